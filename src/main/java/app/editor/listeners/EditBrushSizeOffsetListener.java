/*
 * Seek bar listener that turns slider progress into the brush size of the Edit screen's drawing
 * editor; touch start and stop are ignored, so every progress change, from the user or from code,
 * resizes at once.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import app.editor.photoeditor.BrushView;

import com.evlarex.photoeditor.activities.Edit_Activity;

public class EditBrushSizeOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public final Edit_Activity activity;

    public EditBrushSizeOffsetListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean touch) {
        // Fixed offset of 10: progress 0 gives size 10, progress 20 gives 30.
        float size = progress + 10;
        BrushView brushView = activity.drawingEditor.brushView;
        // No brush view yet means the change is dropped.
        if (brushView != null) {
            brushView.setBrushSize(size);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
