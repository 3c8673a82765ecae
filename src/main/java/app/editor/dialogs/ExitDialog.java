/*
 * Confirmation dialog built entirely in the constructor. Yes calls finishAffinity, and No has a
 * null listener, so it only dismisses the dialog.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks before leaving the app; No keeps the user where they are.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(final Activity activity) {
        super(activity);
        setTitle("Exit");
        setMessage("Do you want to exit?");
        setButton(BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity finishes this activity and the ones below it in the same task.
                activity.finishAffinity();
            }
        });
        setButton(BUTTON_NEGATIVE, "No", (DialogInterface.OnClickListener) null);
    }
}
