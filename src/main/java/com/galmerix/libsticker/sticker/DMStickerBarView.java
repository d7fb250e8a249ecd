/*
 * A sticker toolbar that pairs a horizontal strip of group tabs with a ViewPager of sticker pages
 * and keeps the chosen tab and the visible page in step both ways. Tapping a tab selects it and
 * moves the pager; swiping the pager selects the matching tab and scrolls the strip to centre it.
 * Sticker taps inside any page arrive at this view's onItemClick, which loads that sticker's
 * bitmap and passes it to a callback built from the listener. The listener type declares nothing,
 * and sticker taps cast it to CollageStickerBarListener, so that is the type a host must set.
 */
package com.galmerix.libsticker.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.galmerix.libsticker.R;
import com.galmerix.libsticker.sticker2.DMStickerModeManager;

import lib.image.bitmap.util.BitmapUtils;
import modules.stickers.ui.bar.GroupTabAdapter;
import modules.stickers.ui.bar.StickerPagerAdapter;

import app.callback.CollageBitmapCallback;
import app.callback.CollageStickerBarListener;

import lib.core.app.AppHolder;

import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.widget.DMWBHorizontalListView;

public class DMStickerBarView extends FrameLayout implements AdapterView.OnItemClickListener {
	public GroupTabAdapter groupAdapter;
	/**
	 * Used for dp conversion and for looking up sticker resources.
	 */
	public Context context;
	public OnStickerBarListener listener;
	public ViewPager pager;
	public DMWBHorizontalListView groupListView;

	public interface OnStickerBarListener {

	}

	public DMStickerBarView(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}

	public DMStickerBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}

	/**
	 * Called by both constructors. The tab listener uses pager, assigned further down; this is
	 * fine because clicks arrive only after this method returns.
	 */
	public void initViews(Context context) {
		LayoutInflater localLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        localLayoutInflater.inflate(R.layout.dm_view_tool_sticker2, this, true);
        findViewById(R.id.layout_close).setOnClickListener(new OnClickListener() {
            public void onClick(View paramView) {
                if (listener != null) {
                    // the close action only requires the listener to be a CollageStickerBarListener
                    CollageStickerBarListener barListener = (CollageStickerBarListener) listener;
                }
            }
        });
        groupListView = findViewById(R.id.group_horizontalListView);
        groupAdapter = new GroupTabAdapter(context);
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is stored and the selection refreshed before notifyDataSetChanged,
                // so the redraw shows the new tab.
                groupAdapter.selectedPosition = position;
                groupAdapter.refreshSelection();
                groupAdapter.notifyDataSetChanged();
                // The tab position is used as the page index, so both adapters must list groups in
                // the same order.
                pager.setCurrentItem(position);
            }

        });
        pager = findViewById(R.id.pager);
        // ViewPager treats limits below 1 as 1, so one page on each side is still kept.
        pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                groupAdapter.selectedPosition = pos;
                groupAdapter.refreshSelection();
                groupAdapter.notifyDataSetChanged();
                // Tabs are 90 dp wide; the offset centres the chosen tab. Example at density 2 on
                // a 1080 px screen: tab width 180 px, page 3 gives 540 + (180 − 1080) / 2 = 90,
                // placing the tab's centre at 630 − 90 = 540, mid-screen.
                int scrollX = pos * AppHolder.dpToPx(context, 90.0F) + (AppHolder.dpToPx(context, 90.0F) - AppHolder.getScreenWidth(context)) / 2;
                groupListView.scrollTo(scrollX);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(context);
        pager.setAdapter(stickerPagerAdapter);
        // This view receives the sticker taps of every page.
        stickerPagerAdapter.setOnStickerItemClickListener(this);
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sticker mode is read from the tapped grid's tag, and the position indexes that
        // mode's resources.
        DMStickerModeManager.StickerMode mode = (DMStickerModeManager.StickerMode) parent.getTag();
        // With no listener set the tap is ignored and no bitmap is loaded.
        if (listener != null) {
            DMWBImageRes res = BitmapUtils.getModeManager(context, mode).getRes(position);
            CollageStickerBarListener barListener = (CollageStickerBarListener) listener;
            // Loading uses the listener's activity; the finished bitmap goes to
            // CollageBitmapCallback, not back to this view.
            res.loadImageBitmap(barListener.activity, new CollageBitmapCallback(barListener));
        }
    }

	/**
	 * Replaces any earlier listener; null makes sticker taps do nothing.
	 */
	public void setOnStickerChooseListener(OnStickerBarListener onStickerBarListener) {
		this.listener = onStickerBarListener;
	}
}
