/*
 * Movable bitmap with its own paint. StickerView writes x and y, contains gives hit testing, and
 * draw paints the bitmap unscaled at that corner.
 */
package app.editor.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A picture placed on a sticker view, its top left corner at x, y.
 */
public class BaseSticker {
    public final Bitmap bitmap;
    /**
     * The filter flag smooths the bitmap when the canvas is scaled.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float x;
    public float y;

    public BaseSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public boolean contains(float px, float py) {
        // Right and bottom edges are exclusive: a 100 px wide sticker at x 10 covers 10 up to but
        // not including 110.
        return px >= this.x && py >= this.y && px < this.x + this.bitmap.getWidth() && py < this.y + this.bitmap.getHeight();
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, this.x, this.y, this.paint);
    }
}
