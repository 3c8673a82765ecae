/*
 * Dialog button handler that abandons the collage: it clears the activity's collageState and then
 * finishes the activity.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.evlarex.photoeditor.activities.Collage_Activity;

public class CollageExitDialogListener implements DialogInterface.OnClickListener {

    public final Collage_Activity activity;

    public CollageExitDialogListener(Collage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.collageState = null;
        this.activity.finish();
    }

}
