/*
 * Runs the editor on one photo from the app's assets, covering brush, magic brush, eraser, panel
 * close, save, stickers and closing the sticker sheet. Touches are sent to the StickerView. The
 * results are read from the BrushView's strokes, the stickers and the activity's views.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.photoeditor.BrushView;
import app.editor.sticker.AssetSticker;
import app.editor.sticker.BaseSticker;
import com.evlarex.photoeditor.activities.Edit_Activity;
import com.evlarex.photoeditor.activities.PhotoSave_Activity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;

public class EditorTest extends AppTestCase {
    private static Edit_Activity openEditor() {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(new File("src/main/assets/stickers/sticker_2.png").getAbsolutePath());
        return Robolectric.buildActivity(Edit_Activity.class,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos)).setup().get();
    }

    /** A finger from one point to another, through the views as the window hands it on. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // The down, move and up events come at 0, 10 and 20 ms, so each drag is one gesture with a
        // single move between its ends.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static BrushView.Stroke lastStroke(Edit_Activity editor) {
        ArrayList<BrushView.Stroke> strokes = editor.drawingEditor.brushView.strokes;
        // The list must hold at least one stroke, or get throws.
        return strokes.get(strokes.size() - 1);
    }

    private static void click(RecyclerView list, int position) {
        // Without a layout pass the list has no children, and getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle(); // lays the list out
        list.getChildAt(position).performClick();
    }

    @Test
    public void brushPaintsInTheChosenColourWithSizeProgressPlusTen() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnBrush).performClick();
        assertEquals(View.GONE, editor.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.editPanel.getVisibility());
        click(editor.brushRecycler, 2);
        // Progress 40 gives a stroke width of 50, because the brush size is the bar's progress
        // plus 10.
        editor.sizeSeekBar.setProgress(40);
        drag(editor.stickerView, 10, 10, 100, 100);
        BrushView.Stroke stroke = lastStroke(editor);
        assertEquals(Color.RED, stroke.paint.getColor());
        assertEquals(50f, stroke.paint.getStrokeWidth(), 0f);
        // A plain brush stroke carries no magic brush.
        assertNull(stroke.magicBrush);
    }

    @Test
    public void magicBrushStampsTheFirstMagicBrushAlongTheStroke() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnBrush).performClick();
        // No brush is tapped in the magic list, so the first one is in use.
        editor.magicTab.performClick();
        drag(editor.stickerView, 10, 10, 200, 10);
        BrushView.Stroke stroke = lastStroke(editor);
        assertEquals(0xFFEC407A, stroke.magicBrush.stamp.getPixel(16, 16));
        // A 190 px drag along one row yields 2 stamps.
        assertEquals(2, stroke.stamps.size());
    }

    @Test
    public void eraserClearsOnceItsBarIsLetGo() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnBrush).performClick();
        editor.eraseTab.performClick();
        assertEquals(View.VISIBLE, editor.optionsLayout.getVisibility());
        assertEquals(View.GONE, editor.sizeSeekBar.getVisibility());
        SeekBar eraserBar = editor.findViewById(R.id.eraserSeekBar);
        // setProgress from code does not call onStopTrackingTouch, so the eraser is not yet on and
        // the stroke has no Xfermode.
        eraserBar.setProgress(70);
        drag(editor.stickerView, 10, 10, 100, 100);
        assertNull(lastStroke(editor).paint.getXfermode());

        // Calling the listener's stop-tracking method stands for letting go of the bar.
        shadowOf(eraserBar).getOnSeekBarChangeListener().onStopTrackingTouch(eraserBar);
        drag(editor.stickerView, 10, 10, 100, 100);
        assertNotNull(lastStroke(editor).paint.getXfermode());
        // Unlike the brush bar, the eraser width is the progress itself, 70, with no offset.
        assertEquals(70f, lastStroke(editor).paint.getStrokeWidth(), 0f);
    }

    @Test
    public void panelCloseGoesBackToTheBottomPanel() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnBrush).performClick();
        editor.findViewById(R.id.btnClose).performClick();
        assertEquals(View.GONE, editor.editPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomPanel.getVisibility());
    }

    @Test
    public void saveWritesAJpgAndOpensTheSaveScreen() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnSave).performClick();
        // The JPG must be written under the PhotoEditor folder of external storage before the
        // click returns, since the listing is read right after it.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Intent next = nextStarted(editor);
        assertEquals(PhotoSave_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getPath(), next.getStringExtra("path"));
    }

    @Test
    public void pickedStickerLandsOnThePhotoTakesTheOpacityAndDrags() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's view is the list of stickers, and position 0 is the first sticker.
        click((RecyclerView) editor.stickerFragment.getView(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.stickerView.getStickers().size());
        BaseSticker sticker = editor.stickerView.getCurrentSticker();
        assertTrue(sticker instanceof AssetSticker);

        ((SeekBar) editor.findViewById(R.id.opacitySeekBar)).setProgress(100);
        // The opacity bar's progress is used unchanged as the paint alpha.
        assertEquals(100, sticker.paint.getAlpha());

        float x = sticker.x;
        float y = sticker.y;
        // Touching 5 px inside the sticker's position and moving by 30,20 drags the sticker by
        // that much and draws no stroke.
        drag(editor.stickerView, x + 5, y + 5, x + 35, y + 25);
        assertEquals(x + 30, sticker.x, 0f);
        assertEquals(y + 20, sticker.y, 0f);
        assertTrue(editor.drawingEditor.brushView.strokes.isEmpty());
    }

    @Test
    public void closingTheSheetWithNoPickGoesBack() {
        Edit_Activity editor = openEditor();
        editor.findViewById(R.id.btnSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissal is handled only after the looper idles, and only then is the editor
        // finishing.
        editor.stickerFragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
