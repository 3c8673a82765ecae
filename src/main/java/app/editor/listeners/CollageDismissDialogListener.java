/*
 * Dialog button handler that only closes its own dialog, leaving the collage activity and its
 * state as they are.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.evlarex.photoeditor.activities.Collage_Activity;

public class CollageDismissDialogListener implements DialogInterface.OnClickListener {

    public final Collage_Activity activity;

    public CollageDismissDialogListener(Collage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
