/*
 * Picasso target that collects one downscaled bitmap per successful or failed load into a list
 * and, once the list holds count entries, fills the collage view of the collage activity. Portrait
 * images are shrunk before being stored, and a failed load is counted as a 1x1 empty bitmap so the
 * batch can still complete. Picasso keeps only a weak reference to a Target, so the activity's
 * targets collection keeps this callback alive until it removes itself at the end of
 * onBitmapLoaded.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evlarex.photoeditor.activities.Collage_Activity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class CollageBitmapLoadCallback implements Target {

    public final Collage_Activity activity;
    public final ArrayList bitmaps;
    public final int count;

    public CollageBitmapLoadCallback(Collage_Activity activity, ArrayList bitmaps, int count) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        int i = 0;
        float width =  bitmap.getWidth();
        float height =  bitmap.getHeight();
        // ratio is max(1, height/width): 1 for square or landscape images, above 1 for portrait
        // ones; for 400x800 it is 2, giving a scaled 200x400 bitmap whose height equals the
        // original width.
        float ratio  = Math.max(width /width , height/ width);
        Bitmap imageBitmap = null;
        if(ratio > 1) {
            width = width / ratio;
            height = height / ratio;
            imageBitmap = Bitmap.createScaledBitmap(bitmap, (int)width, (int)height, false);
        } else {
            imageBitmap = bitmap;
        }

        this.bitmaps.add(imageBitmap);

        // Only the call that brings the list to exactly count entries lays out the collage.
        if (this.bitmaps.size() == this.count) {
            if (this.activity.selectedImages.size() < this.activity.puzzleLayout.getAreaCount()) {
                // fewer images than areas: reuse the loaded bitmaps in turn
                while (true) {
                    if (i < this.activity.puzzleLayout.getAreaCount()) {
                        // i % size cycles through the loaded bitmaps, so 2 bitmaps over 4 areas
                        // are placed as 0, 1, 0, 1.
                        this.activity.collageView.addPiece((Bitmap) this.bitmaps.get(i % this.bitmaps.size()));
                        i++;
                    } else {
                        break;
                    }
                }
            } else {
                this.activity.collageView.addPieces(this.bitmaps);
            }
        }
        this.activity.targets.remove(this);
    }

    /**
     * The 1x1 bitmap gives a ratio of 1, so it is stored unscaled; the null source is never read.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        // An image that can't be loaded still completes its part of the batch, as an empty piece.
        onBitmapLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

}
