/*
 * Wraps a single bitmap; BrushView scales it into a square one stroke width across.
 */
package app.editor.photoeditor;

import android.graphics.Bitmap;

/**
 * A picture that the magic brush stamps along a stroke.
 */
public class MagicBrush {
    public final Bitmap stamp;

    public MagicBrush(Bitmap stamp) {
        this.stamp = stamp;
    }
}
