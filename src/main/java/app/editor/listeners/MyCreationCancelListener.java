/*
 * Cancel-button handler for the delete confirmation on the creations screen; it adds nothing to
 * the dialog's default closing on click.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.evlarex.photoeditor.activities.MyCreation_Activity;

public class MyCreationCancelListener implements DialogInterface.OnClickListener {

    public MyCreationCancelListener(MyCreation_Activity.ImageAdapter adapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
