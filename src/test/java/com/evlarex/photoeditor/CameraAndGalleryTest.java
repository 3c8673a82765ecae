/*
 * Runs Home's camera and gallery paths through to the editor, with storage and camera permissions
 * granted up front.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import com.evlarex.photoeditor.activities.Edit_Activity;
import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.features.picker.ImagePickerActivity;
import com.evlarex.photoeditor.features.picker.widget.Square_ItemLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CameraAndGalleryTest extends AppTestCase {
    private static Home_Activity homeWithPermissions() {
        // Granted before the activity is built, so Home starts with the permissions already held.
        grantStorageAndCamera();
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    @Test
    public void cameraPhotoOpensInTheEditor() throws Exception {
        Home_Activity home = homeWithPermissions();
        home.findViewById(R.id.btnCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = nextStarted(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI uses the app's FileProvider authority, and Home keeps the file's path as
        // its first selected photo.
        assertEquals("com.evlarex.photoeditor.provider", output.getAuthority());

        // the camera app writes the photo into the file behind the uri
        String path = home.photoSelection.selectedPhotos.get(0);
        Files.copy(Paths.get("src/main/assets/stickers/sticker_2.png"), new File(path).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // No result data is sent, so the editor intent can only carry the path Home kept before
        // starting the camera.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = nextStarted(home);
        assertEquals(Collections.singletonList(path), edit.getStringArrayListExtra("SELECTED_PHOTOS"));
        Edit_Activity editor = Robolectric.buildActivity(Edit_Activity.class, edit).setup().get();
        // Waits until Glide, which loads off the main thread, has set the photo on the view.
        idleUntil(() -> editor.photoView.getDrawable() != null);
    }

    @Test
    public void galleryShowsSquareTilesAndATapOpensThatPhoto() {
        // The paths are listed newest first, because the fake provider returns them unsorted.
        devicePhotos("/sdcard/DCIM/new.jpg", "/sdcard/DCIM/old.jpg");
        Home_Activity home = homeWithPermissions();
        home.findViewById(R.id.btnEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, nextStarted(home)).setup().get();

        // Child 1 is the second entry of the newest-first list, which is the older photo.
        assertEquals(2, picker.recyclerView.getChildCount());
        View tile = picker.recyclerView.getChildAt(1);
        assertTrue(tile instanceof Square_ItemLayout);
        assertEquals(tile.getWidth(), tile.getHeight(), 1); // the grid splits its width in whole pixels
        // The picker's limit is 1 here, so the tap opens the editor at once and finishes the
        // picker.
        tile.performClick();
        assertEquals(Collections.singletonList("/sdcard/DCIM/old.jpg"),
                nextStarted(picker).getStringArrayListExtra("SELECTED_PHOTOS"));
        assertTrue(picker.isFinishing());
    }
}
