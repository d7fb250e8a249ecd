package app.bottombar;

import android.widget.SeekBar;

import photo.editor.cutout.pic.show.uiview.ScrawlView;

public class StrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final ScrawlView scrawlView;

    public StrokeWidthListener(ScrawlView view) {
        this.scrawlView = view;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Progress is used directly as the stroke width, e.g. 12 gives 12.0. Both paints are set, so
     * the eraser matches the drawn stroke, and the label shows the same integer.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.scrawlView.binding.scrawlView.drawPaint.setStrokeWidth((float) seekBar.getProgress());
        this.scrawlView.binding.scrawlView.eraserPaint.setStrokeWidth((float) seekBar.getProgress());
        this.scrawlView.binding.size.setText(String.format("%d", Integer.valueOf(seekBar.getProgress())));
    }
}
