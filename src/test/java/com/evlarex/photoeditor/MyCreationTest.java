/*
 * Tests for the saved-pictures screens. They write files into the PhotoEditor folder on external
 * storage and give each one a chosen modification time. My Creation is opened through Home with
 * permissions granted, and the tests check its filtering and order, the empty state, the viewer
 * opened from a tile, and deletion. PhotoSave_Activity is checked for the path it shows, the
 * content URI it shares and its rating prompt.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.dialogs.RateDialog;
import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.activities.MyCreation_Activity;
import com.evlarex.photoeditor.activities.PhotoSave_Activity;
import com.evlarex.photoeditor.activities.Picture_Activity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class MyCreationTest extends AppTestCase {
    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
    }

    /**
     * mkdirs and createNewFile both do nothing if the folder or file already exists. The
     * modification time, in milliseconds, is what the screen's newest-first order is checked
     * against.
     */
    private static File save(String name, long modified) throws Exception {
        folder().mkdirs();
        File file = new File(folder(), name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    /** Home's My Creation button, with storage granted, as a user reaches the screen. */
    private static MyCreation_Activity openFromHome() {
        // Permissions are granted first so the click on Home goes straight on to open My Creation.
        grantStorageAndCamera();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.creation).performClick();
        // Idling runs the work the click posted, so the start of My Creation is queued before
        // nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MyCreation_Activity.class, nextStarted(home)).setup().get();
    }

    private static void savedThree() throws Exception {
        // The files are saved out of order on purpose. notes.txt is not a picture, and upper.JPG
        // is the newest but has an upper-case extension. The listing test expects both to be left
        // out, leaving new.png (3,000,000), mid.jpeg (2,000,000) and old.jpg (1,000,000) in that
        // order.
        save("old.jpg", 1_000_000L);
        save("new.png", 3_000_000L);
        save("mid.jpeg", 2_000_000L);
        save("notes.txt", 4_000_000L);
        save("upper.JPG", 5_000_000L);
    }

    @Test
    public void listsOnlyPicturesNewestFirst() throws Exception {
        savedThree();
        MyCreation_Activity activity = openFromHome();
        List<String> names = new ArrayList<>();
        for (File file : activity.images) names.add(file.getName());
        assertEquals(java.util.Arrays.asList("new.png", "mid.jpeg", "old.jpg"), names);
        // Three tiles are laid out, one for each picture kept.
        assertEquals(3, activity.recyclerView.getChildCount());
        assertEquals(View.GONE, activity.emptyText.getVisibility());
    }

    @Test
    public void missingFolderShowsNoImage() {
        // No file is saved here, so the folder may not even exist, and the empty text must still
        // appear.
        MyCreation_Activity activity = openFromHome();
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals("No Image !", activity.emptyText.getText().toString());
    }

    @Test
    public void tapOpensTheViewerWhoseCounterAndTitleFollowThePage() throws Exception {
        savedThree();
        MyCreation_Activity activity = openFromHome();
        // Child 1 is the second newest tile, mid.jpeg; its zero-based position 1 travels in the
        // "pos" extra.
        activity.recyclerView.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        Intent open = nextStarted(activity);
        assertEquals(1, open.getIntExtra("pos", -1));
        Picture_Activity viewer = Robolectric.buildActivity(Picture_Activity.class, open).setup().get();
        // The counter is one-based, so position 1 reads "2" of "3".
        assertEquals("2", viewer.currentText.getText().toString());
        assertEquals("3", viewer.totalText.getText().toString());
        assertEquals("mid.jpeg", viewer.titleText.getText().toString());
        // Moving the pager to page 2 must update both the counter and the title, which shows that
        // they follow the page and not just the starting extra.
        viewer.pager.setCurrentItem(2);
        assertEquals("3", viewer.currentText.getText().toString());
        assertEquals("old.jpg", viewer.titleText.getText().toString());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheFileAndItsTile() throws Exception {
        savedThree();
        MyCreation_Activity activity = openFromHome();
        activity.recyclerView.getChildAt(0).findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the delete item, standing in for a tap on the
        // popup's entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(folder(), "new.png").exists());
        RecyclerView.Adapter<?> adapter = activity.recyclerView.getAdapter();
        // The adapter drops from three items to two once new.png is deleted.
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void saveScreenShowsThePathSharesAContentUriAndAsksForARating() throws Exception {
        File file = save("saved.jpg", 1_000_000L);
        PhotoSave_Activity save = Robolectric.buildActivity(PhotoSave_Activity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        assertEquals(file.getPath(), ((TextView) save.findViewById(R.id.path)).getText().toString());
        // Opening the save screen while is_rated_2 is unset shows the RateDialog at once.
        assertTrue(latestDialog() instanceof RateDialog);

        save.findViewById(R.id.shareLayout).performClick();
        Intent send = nextStarted(save).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.evlarex.photoeditor.provider/external/PhotoEditor/saved.jpg", uri.toString());
        // The picture is shared as a content URI under the app's provider authority, not as a file
        // path, and the read-grant flag lets the receiving app open it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_EDITOR_PRO", 0).edit().putBoolean("is_rated_2", true).commit();
        // Clearing the dialogs recorded so far means any dialog found below can only come from the
        // second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(PhotoSave_Activity.class, new Intent().putExtra("path", file.getPath())).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
