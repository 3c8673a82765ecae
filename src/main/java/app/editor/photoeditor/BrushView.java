/*
 * Touch-driven drawing layer. Each ACTION_DOWN fixes the current colour, width, eraser flag and,
 * in mode 3, the magic brush into a new Stroke. Each ACTION_MOVE extends the last stroke's path
 * and stamp points, and onDraw replays every stroke in order inside one offscreen layer.
 * DrawingEditor sets drawingEnabled and eraser; the setters only affect strokes started after they
 * are called.
 */
package app.editor.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the finger's strokes over the photo: draw mode 2 paints in the brush colour, draw mode 3
 * stamps the current magic brush, and the eraser clears what was drawn.
 */
public class BrushView extends View {

    /**
     * One stroke with the paint it was made with; a magic stroke stamps its brush at each point.
     */
    public static class Stroke {
        public final Paint paint;
        public final MagicBrush magicBrush;
        public final Path path = new Path();
        public final ArrayList<PointF> stamps = new ArrayList<>();

        public Stroke(Paint paint, MagicBrush magicBrush) {
            this.paint = paint;
            this.magicBrush = magicBrush;
        }
    }

    /**
     * Drawn in list order, so later strokes, eraser strokes included, cover the earlier ones.
     */
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Only the value 3 is tested, so any other value draws like mode 2.
     */
    public int drawMode = 2;
    public boolean drawingEnabled;
    public boolean eraser;
    public float brushSize = 30;
    public float eraserSize = 50;
    public int brushColor = Color.BLACK;
    public MagicBrush currentMagicBrush;

    public BrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public void setBrushEraserSize(float eraserSize) {
        this.eraserSize = eraserSize;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public void setCurrentMagicBrush(MagicBrush magicBrush) {
        this.currentMagicBrush = magicBrush;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A layer of its own, so the eraser clears strokes and not the photo beneath.
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : this.strokes) {
            // Plain and eraser strokes draw their path. The eraser paint uses CLEAR, so its path
            // wipes pixels of earlier strokes inside the layer.
            if (stroke.magicBrush == null) {
                canvas.drawPath(stroke.path, stroke.paint);
                continue;
            }
            // Each stamp fills a square one stroke width wide. With width 30, a point at (100,100)
            // maps to the rectangle from 85 to 115 on both axes.
            float half = stroke.paint.getStrokeWidth() / 2;
            for (PointF point : stroke.stamps) {
                canvas.drawBitmap(stroke.magicBrush.stamp, null,
                        new RectF(point.x - half, point.y - half, point.x + half, point.y + half), stroke.paint);
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drawing is disabled leaves the touch to the views underneath.
        if (!this.drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(this.brushColor);
            // The width is chosen once here, so a size change during a gesture does not alter the
            // stroke in progress.
            paint.setStrokeWidth(this.eraser ? this.eraserSize : this.brushSize);
            if (this.eraser) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            // The eraser takes precedence over magic mode: an eraser stroke never carries a brush,
            // so it is always drawn as a cleared path.
            Stroke stroke = new Stroke(paint, !this.eraser && this.drawMode == 3 ? this.currentMagicBrush : null);
            stroke.path.moveTo(x, y);
            stroke.stamps.add(new PointF(x, y));
            this.strokes.add(stroke);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !this.strokes.isEmpty()) {
            // The isEmpty check covers a move that arrives with no earlier down, for example when
            // drawing was enabled in the middle of a gesture.
            Stroke stroke = this.strokes.get(this.strokes.size() - 1);
            stroke.path.lineTo(x, y);
            // Stamps lie one brush width apart.
            PointF last = stroke.stamps.get(stroke.stamps.size() - 1);
            // With width 30, a move 20 px from the last stamp adds none, and a move 31 px away
            // adds a new stamp.
            if (Math.hypot(x - last.x, y - last.y) >= stroke.paint.getStrokeWidth()) {
                stroke.stamps.add(new PointF(x, y));
            }
        }
        // Other actions, such as ACTION_UP, add nothing but still trigger a redraw and are
        // consumed.
        invalidate();
        return true;
    }
}
