/*
 * Builds a horizontally scrolling colour picker: a full-size RecyclerView filled from
 * ColorListBuilder's list, with taps routed back through a ColorListenerAdapter to whichever
 * ColorBgListener is set. The listener can be set at any time after construction, because the
 * adapter reads colorListener afresh on each tap.
 */
package app.editor.colorbg;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.nordavia.lib.resource.DMWBRes;

import shared.lib.core.resource.ColorResource;

/**
 * RecyclerView 显示 ColorResource的数据的地方
 */
public class ColorBgView extends FrameLayout {

    public Context context;
    public ColorAdapter adapter;

    /**
     * Null until setOnColorBgListener is called; taps still update the selection while it is null.
     */
    public ColorBgListener colorListener;

    public interface ColorBgListener {
        /**
         * index is the item's position in ColorListBuilder's list, where 0 is the "none" entry.
         */
        public void onColorSelected(ColorResource resource, int index);
    }

    public ColorBgView(Context c) {
        super(c);
        this.context = c;
        RecyclerView recycleView = new RecyclerView(c);
        addView(recycleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocusFromTouch();

        ColorListBuilder colorListBuilder = new ColorListBuilder(this.context);
        List<DMWBRes> colorResourceList = colorListBuilder.colors;
        //Adapter
        adapter = new ColorAdapter(context, colorResourceList);
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        ColorListenerAdapter listenerAdapter = new ColorListenerAdapter(this);
        adapter.listener = listenerAdapter;
    }

    public void setOnColorBgListener(ColorBgListener colorListener) {
        this.colorListener = colorListener;
    }
}
