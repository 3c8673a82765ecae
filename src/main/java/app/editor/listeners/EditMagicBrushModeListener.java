/*
 * Click handler for the magic tab on the edit screen. It rearranges Edit_Activity's views: the
 * size bar and magic list are shown, the brush list and options are hidden, the magic tab is
 * underlined and tinted with the accent colour, and the other tabs are reset. It then gives
 * BrushView the first magic brush in draw mode 3 and resets the magic list's highlight to item 0.
 */
package app.editor.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.editor.features.brush.MagicBrushAdapter;
import app.editor.photoeditor.MagicBrush;

import com.evlarex.photoeditor.R;
import com.evlarex.photoeditor.activities.Edit_Activity;

/**
 * Switches to magic-brush drawing: magic brush list shown, magic tab highlighted, first magic
 * brush loaded.
 */
public class EditMagicBrushModeListener implements View.OnClickListener {

    public final Edit_Activity activity;

    public EditMagicBrushModeListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MagicBrushAdapter editModeAdapter;
        activity.sizeSeekBar.setVisibility(View.VISIBLE);     // show the size seek bar
        activity.brushRecycler.setVisibility(View.GONE);   // hide the brush list
        activity.optionsLayout.setVisibility(View.GONE);
        activity.magicBrushRecycler.setVisibility(View.VISIBLE);   // show the magic brush list


        activity.eraseImage.setImageResource(R.drawable.erase);  // set resource

        activity.magicTab.setBackground(activity.getResources().getDrawable(R.drawable.border_bottom)); // set below line visible
        activity.magicTab.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));

        // Background resource 0 removes the underline from the tabs that are not selected.
        activity.eraseTab.setBackgroundResource(0);
        activity.eraseTab.setColorFilter(ContextCompat.getColor(activity, R.color.unselected_color));

        activity.brushTab.setBackgroundResource(0);
        activity.brushTab.setColorFilter(ContextCompat.getColor(activity, R.color.unselected_color));

        // Requires getMagicBrushes to return at least one brush; index 0 matches the selection set
        // below.
        MagicBrush magicBrush = MagicBrushAdapter.getMagicBrushes(activity.getApplicationContext()).get(0);
        // getMagicBrushes reads and decodes every asset again on each click. This brush is
        // therefore a new object, separate from the adapter's item 0, although both come from the
        // same file.
        activity.drawingEditor.brushView.setCurrentMagicBrush(magicBrush);
        // Draw mode 3 is used here, while the plain brush listener uses mode 2.
        activity.drawingEditor.brushView.setDrawMode(3);
        // setBrushDrawingMode also clears the eraser flag, so this click leaves eraser mode even
        // if the size bar last turned it on.
        activity.drawingEditor.setBrushDrawingMode(true);

        // Requires the magic recycler's adapter to be a MagicBrushAdapter, otherwise the cast
        // throws.
        editModeAdapter = (MagicBrushAdapter) activity.magicBrushRecycler.getAdapter();
        // Kept at 0 so the highlighted item matches the brush set above.
        editModeAdapter.selectedIndex = 0;
        activity.magicBrushRecycler.scrollToPosition(0); // select the first magic brush in the list
        // A full rebind returns the previously chosen item to 60 percent scale.
        editModeAdapter.notifyDataSetChanged();
    }

}
