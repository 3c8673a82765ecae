/*
 * Draws a collage from a grid layout sized by the photo count. Bitmaps are added in order, each
 * one is drawn into its grid area, and the inherited sticker drawing comes afterwards.
 * puzzleLayout has to be set before the first draw, since dispatchDraw reads it without a check.
 */
package com.evlarex.photoeditor.features.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import app.editor.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: each piece fills one area of the puzzle layout, in order, with stickers on top.
 */
public class CollageView extends StickerView {

    /**
     * A grid with just enough cells for its photos, about as many columns as rows.
     */
    public static class PuzzleLayout {
        public final int columns;
        public final int rows;

        public PuzzleLayout(int photoCount) {
            // For 3 photos, columns = ceil(1.73) = 2 and rows = ceil(1.5) = 2, giving 4 areas with
            // one left over; 5 photos give 3 columns and 2 rows. photoCount must be at least 1.
            this.columns = (int) Math.ceil(Math.sqrt(photoCount));
            this.rows = (int) Math.ceil(photoCount / (double) this.columns);
        }

        public int getAreaCount() {
            return this.columns * this.rows;
        }

        public Rect getArea(int index, int width, int height) {
            int column = index % this.columns;
            int row = index / this.columns;
            // Areas run row by row, so index 4 with 3 columns is column 1, row 1. Multiplying
            // before dividing makes each area's right edge equal the next one's left edge; for a
            // width of 1000 the columns run 0–333, 333–666 and 666–1000.
            return new Rect(column * width / this.columns, row * height / this.rows,
                    (column + 1) * width / this.columns, (row + 1) * height / this.rows);
        }
    }

    public PuzzleLayout puzzleLayout;
    public final ArrayList<Bitmap> pieces = new ArrayList<>();

    public CollageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void addPiece(Bitmap bitmap) {
        this.pieces.add(bitmap);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Pieces past the area count, and areas past the piece count, are simply not drawn.
        for (int i = 0; i < this.pieces.size() && i < this.puzzleLayout.getAreaCount(); i++) {
            Bitmap piece = this.pieces.get(i);
            Rect area = this.puzzleLayout.getArea(i, getWidth(), getHeight());
            // Cropped about the centre to the area's shape, so the piece fills it.
            float scale = Math.max(area.width() / (float) piece.getWidth(), area.height() / (float) piece.getHeight());
            int cropWidth = (int) (area.width() / scale);
            int cropHeight = (int) (area.height() / scale);
            int left = (piece.getWidth() - cropWidth) / 2;
            int top = (piece.getHeight() - cropHeight) / 2;
            canvas.drawBitmap(piece, new Rect(left, top, left + cropWidth, top + cropHeight), area, null);
        }
        super.dispatchDraw(canvas);
    }
}
