/*
 * Seek bar listener on the Edit screen that applies the slider value as the opacity of the sticker
 * currently selected in the sticker view.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import app.editor.sticker.BaseSticker;

import com.evlarex.photoeditor.activities.Edit_Activity;

public class EditStickerOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final Edit_Activity activity;

    public EditStickerOpacityListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        BaseSticker currentSticker = this.activity.stickerView.getCurrentSticker();
        // With no sticker selected, slider moves are ignored.
        if (currentSticker != null) {
            // Progress is passed unchanged as alpha, so the seek bar's range sets the range of
            // alpha values.
            currentSticker.setAlpha(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
