/*
 * Connects the sticker sheet to the edit screen. A picked sticker is loaded as an AssetSticker and
 * added to stickerView, which centres it and makes it current. An empty close is passed to the
 * back handling.
 */
package app.editor.listeners;

import app.editor.features.sticker.StickerAsset;
import app.editor.features.sticker.StickerFragment;
import app.editor.sticker.AssetSticker;

import com.evlarex.photoeditor.activities.Edit_Activity;

/**
 * Feeds stickers chosen in the sticker sheet into the editor's sticker view.
 */
public class EditStickerListener implements StickerFragment.StickerListener {

    public final Edit_Activity activity;

    public EditStickerListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(StickerAsset sticker) {
        // AssetSticker throws IllegalArgumentException when the asset cannot be opened, and that
        // exception propagates out of the sheet's click.
        this.activity.stickerView.addSticker(new AssetSticker(this.activity.getApplicationContext(), sticker));
    }

    @Override
    public void onStickersEmpty() {
        // Leaves the screen only when the photo holds no stickers at all.
        if (activity.stickerView.getStickers().isEmpty())
            activity.onBackPressed();
    }

}
