/*
 * Click handler that opens the sticker picker on the Edit screen: it deselects any sticker on the
 * canvas, shows the picker sheet and wires a new EditStickerListener to it.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.features.sticker.StickerFragment;

import com.evlarex.photoeditor.activities.Edit_Activity;

public class EditStickerModeListener implements View.OnClickListener {

    public final Edit_Activity activity;

    public EditStickerModeListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerView.setHandlingSticker(null);    // clear the handled sticker
        activity.stickerFragment = StickerFragment.show(activity);
        activity.stickerListener = new EditStickerListener(activity); // receives the stickers picked in the sheet
        // The activity and the fragment hold the same listener instance.
        activity.stickerFragment.listener = activity.stickerListener;
    }

}
