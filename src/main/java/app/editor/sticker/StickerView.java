/*
 * Frame layout that owns a list of BaseStickers and draws them after its children in insertion
 * order, so later stickers sit on top. A down on a sticker is intercepted from the children and
 * made current. Each following move shifts that sticker by the change since the previous event,
 * tracked in lastX and lastY.
 */
package app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its children; a touch on a sticker makes it the current one and drags it.
 */
public class StickerView extends FrameLayout {
    public final ArrayList<BaseSticker> stickers = new ArrayList<>();
    public BaseSticker currentSticker;
    public float lastX;
    public float lastY;

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The new sticker goes in the middle and becomes the current one.
     */
    public void addSticker(BaseSticker sticker) {
        // In a 1000 px wide view, a 200 px sticker gets x 400. Before layout the width is 0, so
        // the same sticker would get x -100.
        sticker.x = (getWidth() - sticker.bitmap.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.bitmap.getHeight()) / 2f;
        this.stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and can change it.
     */
    public List<BaseSticker> getStickers() {
        return this.stickers;
    }

    public BaseSticker getCurrentSticker() {
        return this.currentSticker;
    }

    public void setHandlingSticker(BaseSticker sticker) {
        this.currentSticker = sticker;
        invalidate();
    }

    /**
     * The topmost sticker under the point, or null.
     */
    public BaseSticker findSticker(float x, float y) {
        // Searching from the end matches the draw order, so overlapping stickers resolve to the
        // one drawn on top.
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            if (this.stickers.get(i).contains(x, y)) {
                return this.stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (BaseSticker sticker : this.stickers) {
            sticker.draw(canvas);
        }
    }

    /**
     * A touch that starts on a sticker is the sticker's, not the children's.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down on empty space sets the current sticker to null, and the gesture is then not
            // consumed.
            setHandlingSticker(findSticker(event.getX(), event.getY()));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.currentSticker != null) {
            this.currentSticker.x += event.getX() - this.lastX;
            this.currentSticker.y += event.getY() - this.lastY;
            invalidate();
        }
        // Updated on every event, the down included, so the first move is measured from the touch
        // point.
        this.lastX = event.getX();
        this.lastY = event.getY();
        // When this returns true the rest of the gesture comes here; when false it falls through.
        return this.currentSticker != null;
    }
}
