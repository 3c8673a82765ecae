/*
 * Receives the sticker picker's events for the collage screen: a chosen asset is wrapped in an
 * AssetSticker built with the application context and added to the collage view.
 */
package app.editor.listeners;

import app.editor.features.sticker.StickerAsset;
import app.editor.features.sticker.StickerFragment;
import app.editor.sticker.AssetSticker;

import com.evlarex.photoeditor.activities.Collage_Activity;

public class CollageStickerListener implements StickerFragment.StickerListener {

    public final Collage_Activity activity;

    public CollageStickerListener(Collage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(StickerAsset sticker) {
        this.activity.collageView.addSticker(new AssetSticker(this.activity.getApplicationContext(), sticker));
    }

    @Override
    public void onStickersEmpty() {
        // Back is pressed only when the collage view itself holds no stickers.
        if(activity.collageView.getStickers().isEmpty())
            activity.onBackPressed();
    }

}
