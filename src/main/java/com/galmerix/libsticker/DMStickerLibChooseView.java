/*
 * Builds a sticker picker panel from an inflated layout: a grid of stickers, six emoji tab icons
 * and a back button. The grid's adapter draws from a sticker manager created for STICKER1, and
 * currentType records that same type. Clicks go to separate listener objects, each given this view
 * so they can reach its public fields (current type, icons, adapter, grid) directly. The host
 * receives results through OnStickerChooseListener, stored by the setter, and resetEmojiIcons
 * returns all six tabs to their plain drawables.
 */
package com.galmerix.libsticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmerix.libsticker.sticker.DMStickerManager;

import modules.stickers.ui.BackClickListener;
import modules.stickers.ui.EmojiFiveClickListener;
import modules.stickers.ui.EmojiFourClickListener;
import modules.stickers.ui.EmojiOneClickListener;
import modules.stickers.ui.EmojiSixClickListener;
import modules.stickers.ui.EmojiThreeClickListener;
import modules.stickers.ui.EmojiTwoClickListener;
import modules.stickers.ui.StickerGridItemClickListener;
import modules.stickers.ui.grid.StickerGridAdapter;

import lib.core.app.AppHolder;

import org.nordavia.lib.resource.DMWBRes;

public class DMStickerLibChooseView extends FrameLayout{
    /**
     * Stays null until setOnStickerChooseListener is called.
     */
    public OnStickerChooseListener stickerListener;

    /**
     * Must name the same type as the manager given to the adapter; both start as STICKER1 in the
     * constructor.
     */
    public DMStickerManager.EStickerType currentType;
    public ImageView emojiView1;
    public ImageView emojiView2;
    public ImageView emojiView3;
    public ImageView emojiView4;
    public ImageView emojiView5;
    public ImageView emojiView6;
    public StickerGridAdapter stickerAdapter;
    public GridView stickerGrid;

    public DMStickerLibChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dm_sticker_lib_choose_view, this, true);
        // Alpha runs from 0 to 255, so 95 leaves the background at about 37% opacity.
        findViewById(R.id.layout_bg).getBackground().setAlpha(95);
        emojiView1 = findViewById(R.id.img_imoji_1);
        // The first tab starts in its selected look because the grid first shows STICKER1.
        emojiView1.setImageResource(R.drawable.dm_emoji_one_select);
        stickerGrid = findViewById(R.id.sticker_gridView);
        stickerAdapter = new StickerGridAdapter();
        stickerAdapter.setContext(getContext());
        DMStickerManager manager = new DMStickerManager(getContext(), DMStickerManager.EStickerType.STICKER1);
        currentType = DMStickerManager.EStickerType.STICKER1;
        stickerAdapter.setStickerManager(manager);
        stickerGrid.setAdapter(stickerAdapter);
        // Every click listener below gets this view rather than a callback, so it can change the
        // fields and call the host listener itself.
        findViewById(R.id.vChooseStickerBack).setOnClickListener(new BackClickListener(this));
        stickerGrid.setOnItemClickListener(new StickerGridItemClickListener(this));
        emojiView1.setOnClickListener(new EmojiOneClickListener(this));
        emojiView2 = findViewById(R.id.img_imoji_2);
        emojiView2.setOnClickListener(new EmojiTwoClickListener(this));
        emojiView3 = findViewById(R.id.img_imoji_3);
        emojiView3.setOnClickListener(new EmojiThreeClickListener(this));
        emojiView4 = findViewById(R.id.img_imoji_4);
        emojiView4.setOnClickListener(new EmojiFourClickListener(this));
        emojiView5 = findViewById(R.id.img_imoji_5);
        emojiView5.setOnClickListener(new EmojiFiveClickListener(this));
        emojiView6 = findViewById(R.id.img_imoji_6);
        emojiView6.setOnClickListener(new EmojiSixClickListener(this));
        final LinearLayout layoutGroupcontainer = findViewById(R.id.ly_group_container);
        Context context1 = getContext();
        // Width is in pixels; it is converted to dp for the 510 dp test below.
        int px = context1.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px screen at density 3 is 360 dp, not above 510, so the minimum width
        // becomes 510 dp, that is 1530 px, wider than the screen. A 600 dp screen just gets its
        // full width.
        if (AppHolder.pxToDp(context1, px) > 510)
            layoutGroupcontainer.setMinimumWidth(AppHolder.getScreenWidth(getContext()));
        else
            layoutGroupcontainer.setMinimumWidth(AppHolder.dpToPx(getContext(), 510));
    }

    /**
     * Static and takes the view as an argument; it sets only the unselected drawables, so a caller
     * that highlights a tab must set that tab's selected drawable after this call.
     */
    public static void resetEmojiIcons(DMStickerLibChooseView dmStickerLibChooseView){
        dmStickerLibChooseView.emojiView1.setImageResource(R.drawable.dm_emoji_one);
        dmStickerLibChooseView.emojiView2.setImageResource(R.drawable.dm_emoji_two);
        dmStickerLibChooseView.emojiView3.setImageResource(R.drawable.dm_emoji_three);
        dmStickerLibChooseView.emojiView4.setImageResource(R.drawable.dm_emoji_four);
        dmStickerLibChooseView.emojiView5.setImageResource(R.drawable.dm_emoji_five);
        dmStickerLibChooseView.emojiView6.setImageResource(R.drawable.dm_emoji_six);
    }

    /**
     * Contract for the host: a chosen sticker resource, or a press of the back button.
     */
    public interface OnStickerChooseListener {
        void onStickerSelected(DMWBRes localStickerRes);

        void onBackClicked();
    }

    public void setOnStickerChooseListener(OnStickerChooseListener onStickerChooseListener) {
        this.stickerListener = onStickerChooseListener;
    }
}
