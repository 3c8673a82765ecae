/*
 * Runs collage making from Home's Collage button through picking, building, stickers, saving and
 * leaving. Three PNG files from the app's assets serve as the device's photos.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.evlarex.photoeditor.activities.Collage_Activity;
import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.activities.PhotoSave_Activity;
import com.evlarex.photoeditor.features.collage.photopicker.PickImage_Activity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CollageTest extends AppTestCase {
    /**
     * Absolute paths let both the fake MediaStore rows and the photo loaders open the files from
     * the test's working directory.
     */
    private static final String[] PHOTOS = new String[3];

    static {
        for (int i = 0; i < 3; i++) PHOTOS[i] = new File("src/main/assets/stickers/sticker_" + (i + 1) + ".png").getAbsolutePath();
    }

    /** Home's Collage button, with storage granted and three photos on the device. */
    private static PickImage_Activity openPicker() {
        devicePhotos(PHOTOS);
        grantStorageAndCamera();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.btnCollage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(PickImage_Activity.class, nextStarted(home)).setup().get();
    }

    private static Collage_Activity openCollage() {
        // Starts the collage directly with all three paths, skipping Home and the picker.
        return Robolectric.buildActivity(Collage_Activity.class, new Intent()
                .putStringArrayListExtra("KEY_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(PHOTOS)))).setup().get();
    }

    @Test
    public void fewerThanTwoPhotosMakeNoCollage() {
        PickImage_Activity picker = openPicker();
        picker.recyclerView.getChildAt(0).performClick();
        picker.findViewById(R.id.btnDone).performClick();
        // The message carries the minimum of 2, and since nothing is started the picker stays
        // open.
        assertEquals("Select at least 2 photos", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(picker));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void threePickedPhotosOpenTheCollage() {
        PickImage_Activity picker = openPicker();
        // With a limit above 1, each tap only toggles a tile.
        for (int i = 0; i < 3; i++) {
            picker.recyclerView.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the tiles are laid out again between taps
        }
        picker.findViewById(R.id.btnDone).performClick();
        Intent collage = nextStarted(picker);
        assertEquals(Collage_Activity.class.getName(), collage.getComponent().getClassName());
        // The paths arrive in tap order, which here is also the grid order.
        assertEquals(Arrays.asList(PHOTOS), collage.getStringArrayListExtra("KEY_SELECTED_PHOTOS"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void everyAreaGetsAPieceTakesStickersAndSaves() throws Exception {
        Collage_Activity collage = openCollage();
        idleUntil(() -> !collage.collageView.pieces.isEmpty());
        // Three photos give a 2x2 layout of 4 areas.
        assertEquals(4, collage.puzzleLayout.getAreaCount());
        assertEquals(4, collage.collageView.pieces.size());
        // The spare fourth area gets the same Bitmap object as the first photo, not a copy.
        assertSame(collage.collageState.get(0), collage.collageView.pieces.get(3));

        collage.findViewById(R.id.btnSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker sheet is found by its fragment tag, and its view is the list itself.
        RecyclerView sheet = (RecyclerView) collage.getSupportFragmentManager().findFragmentByTag("stickers").getView();
        sheet.getChildAt(1).performClick();
        assertEquals(1, collage.collageView.getStickers().size());

        collage.findViewById(R.id.btnSave).performClick();
        Intent saved = nextStarted(collage);
        assertEquals(PhotoSave_Activity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("path")).exists());
    }

    @Test
    public void aPhotoThatFailsToLoadLeavesTheOthersInTheCollage() throws Exception {
        Collage_Activity collage = Robolectric.buildActivity(Collage_Activity.class, new Intent()
                .putStringArrayListExtra("KEY_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(PHOTOS[0], PHOTOS[1], "/missing.png")))).setup().get();
        idleUntil(() -> !collage.collageView.pieces.isEmpty());
        // The missing file still leaves all 4 areas filled, and no load is left waiting in
        // targets.
        assertEquals(4, collage.collageView.pieces.size());
        assertTrue(collage.targets.isEmpty());
    }

    @Test
    public void backAsksAndExitDropsTheCollage() {
        Collage_Activity collage = openCollage();
        collage.onBackPressed();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertNull(collage.collageState);
        assertTrue(collage.isFinishing());
    }
}
