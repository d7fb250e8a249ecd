/*
 * Holds the doodle screen's views: the picture, the PaintView drawing surface, the paint and erase
 * texts, the colour list, the slider and the header buttons. All are set once in the constructor.
 */
package com.editor.square.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photo.editor.cutout.pic.show.uiview.ColorRecyclerView;
import photo.editor.cutout.pic.show.view.PaintView;

/** Views of scrawl_view: the doodle screen's picture, drawing layer, tools and pen settings. */
public class ScrawlBinding {
    public final LinearLayout root;
    public final ImageView back;
    public final LinearLayout bottomLayout;
    public final ImageView close;
    public final ImageView entry;
    public final TextView erase;
    public final ImageView imageView;
    public final ImageView join;
    public final RelativeLayout layout;
    public final TextView paint;
    public final ColorRecyclerView recyclerview;
    /**
     * Custom PaintView that the doodle is drawn on, kept separate from imageView.
     */
    public final PaintView scrawlView;
    public final SeekBar seekBlur;
    public final TextView size;
    public final TextView tvTitle0;

    /**
     * Every argument is stored as given, without any lookup or null check. The caller must pass
     * views from the same inflated layout, and the binding must not outlive it.
     */
    public ScrawlBinding(LinearLayout root, ImageView back, LinearLayout bottomLayout, ImageView close, ImageView entry,
                         TextView erase, ImageView imageView, ImageView join, RelativeLayout layout, TextView paint,
                         ColorRecyclerView recyclerview, PaintView scrawlView, SeekBar seekBlur, TextView size,
                         TextView tvTitle0) {
        this.root = root;
        this.back = back;
        this.bottomLayout = bottomLayout;
        this.close = close;
        this.entry = entry;
        this.erase = erase;
        this.imageView = imageView;
        this.join = join;
        this.layout = layout;
        this.paint = paint;
        this.recyclerview = recyclerview;
        this.scrawlView = scrawlView;
        this.seekBlur = seekBlur;
        this.size = size;
        this.tvTitle0 = tvTitle0;
    }
}
