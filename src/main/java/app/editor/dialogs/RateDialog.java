/*
 * Rating prompt set up wholly in the constructor. Rate stores a flag in the "PHOTO_EDITOR_PRO"
 * preferences, then opens the store page for this package. Later dismisses the dialog, and also
 * finishes the calling activity when finishOnLater is true.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks for a rating. Rating is remembered in "is_rated_2", which stops the prompts on the home and
 * save screens.
 */
public class RateDialog extends AlertDialog {

    /**
     * finishOnLater closes the calling screen along with the dialog when the user declines.
     */
    public RateDialog(final Activity activity, final boolean finishOnLater) {
        super(activity);
        setTitle("Rate us");
        setMessage("Enjoying the app? Please rate it.");
        setButton(BUTTON_POSITIVE, "Rate", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The flag is written before the store page opens, and apply queues the write
                // without blocking the click.
                activity.getSharedPreferences("PHOTO_EDITOR_PRO", Context.MODE_PRIVATE).edit().putBoolean("is_rated_2", true).apply();
                // The link is built from the running package name, so it always points at the
                // package that is actually installed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        setButton(BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (finishOnLater) {
                    activity.finish();
                }
            }
        });
    }
}
