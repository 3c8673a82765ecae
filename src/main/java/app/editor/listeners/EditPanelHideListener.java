package app.editor.listeners;

import android.view.View;

import com.evlarex.photoeditor.activities.Edit_Activity;

/**
 * Returns from the edit panel to the bottom panel.
 */
public class EditPanelHideListener implements View.OnClickListener {

    public final Edit_Activity activity;

    public EditPanelHideListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editPanel.setVisibility(View.GONE);    // hide the edit panel and slide up the bottom panel
        activity.slideUp(activity.bottomPanel);
    }

}
