package app.editor.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.editor.features.brush.BrushAdapter;

import com.evlarex.photoeditor.R;
import com.evlarex.photoeditor.activities.Edit_Activity;

/**
 * Switches to plain brush drawing: brush list shown, brush tab highlighted, size reset.
 */
public class EditBrushModeListener implements View.OnClickListener {

    public final Edit_Activity activity;

    public EditBrushModeListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrushAdapter editModeAdapter;
        activity.sizeSeekBar.setVisibility(View.VISIBLE);     // show the size seek bar
        activity.brushRecycler.setVisibility(View.VISIBLE);   // make visible the brush mode ui
        // Requires the brush recycler's adapter to be a BrushAdapter, otherwise the cast throws.
        editModeAdapter = (BrushAdapter) activity.brushRecycler.getAdapter();
        editModeAdapter.selectedIndex = 0;
        activity.brushRecycler.scrollToPosition(0); // select the first brush in the list
        editModeAdapter.notifyDataSetChanged();

        activity.optionsLayout.setVisibility(View.GONE);
        activity.magicBrushRecycler.setVisibility(View.GONE);   // hide the magic brush list


        activity.eraseImage.setImageResource(R.drawable.erase);  // set resource

        activity.magicTab.setBackgroundResource(0);
        activity.magicTab.setColorFilter(ContextCompat.getColor(activity, R.color.unselected_color));

        activity.eraseTab.setBackgroundResource(0);
        activity.eraseTab.setColorFilter(ContextCompat.getColor(activity, R.color.unselected_color));

        activity.brushTab.setBackground(activity.getResources().getDrawable(R.drawable.border_bottom));
        activity.brushTab.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));

        // Draw mode 2 here, against mode 3 in the magic brush listener.
        activity.drawingEditor.brushView.setDrawMode(2);
        activity.drawingEditor.setBrushDrawingMode(true);


        // reset the seek bar to 20; setProgress fires the seek bar's change listener only when the
        // value actually differs.
        activity.sizeSeekBar.setProgress(20);
    }

}
