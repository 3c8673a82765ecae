/*
 * Reads the asset bitmap once, in the constructor, and hands it to BaseSticker. A path that cannot
 * be opened becomes an IllegalArgumentException with the IOException as its cause.
 */
package app.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.editor.features.sticker.StickerAsset;

import java.io.IOException;
import java.io.InputStream;

/**
 * A sticker whose picture is read from assets/.
 */
public class AssetSticker extends BaseSticker {

    public AssetSticker(Context context, StickerAsset asset) {
        super(load(context, asset.path));
    }

    private static Bitmap load(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // try-with-resources closes the stream whether decoding returns or throws.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("No sticker at " + path, e);
        }
    }
}
