/*
 * Holds a path relative to assets/, such as "stickers/" plus a file name.
 */
package app.editor.features.sticker;

/**
 * A sticker picture under assets/, by its path there.
 */
public class StickerAsset {
    public final String path;

    public StickerAsset(String path) {
        this.path = path;
    }
}
