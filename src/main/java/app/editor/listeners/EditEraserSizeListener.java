/*
 * Seek bar listener for the eraser on the edit screen. Dragging updates BrushView's eraser width
 * on every progress change, and releasing the thumb switches the drawing editor into eraser mode.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import app.editor.photoeditor.BrushView;

import com.evlarex.photoeditor.activities.Edit_Activity;

/**
 * Maps seek bar progress one-to-one onto eraser size.
 */
public class EditEraserSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final Edit_Activity activity;

    public EditEraserSizeListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean touch) {
        // Progress 40 gives a 40 px eraser stroke on the next touch-down. Strokes already drawn
        // keep their width, because BrushView fixes the width when a stroke starts.
        float size = progress;
        BrushView brushView = activity.drawingEditor.brushView;
        // brushView can be null before the drawing editor is set up; changes are ignored then.
        if (brushView != null) {
            brushView.setBrushEraserSize(size);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Eraser mode switches on only when the user lets go of the thumb, not while dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.drawingEditor.enableEraser();
    }

}
