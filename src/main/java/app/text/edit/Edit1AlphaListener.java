/*
 * Maps a SeekBar's progress onto the background alpha of the edit view's text view and redraws the
 * view on every change. The touch start and stop callbacks do nothing.
 */
package app.text.edit;

import android.widget.SeekBar;

import org.nordavia.instatextview.edit.DMEditTextView;

public class Edit1AlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final DMEditTextView editView;

    public Edit1AlphaListener(DMEditTextView editView) {
        this.editView = editView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is inverted: progress 0 sets 255, progress 100 sets 155, and progress 255 sets
        // 0.
        editView.textView.setBgAlpha(255 - progress);
        editView.textView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No implementation needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No implementation needed
    }
}
