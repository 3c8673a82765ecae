/*
 * Robolectric tests that drive Home_Activity the way a user would: button clicks, repeated pause
 * and resume, the back key, and the storage permission flow. Each test then checks what came out,
 * such as the started intents, the dialogs shown, the toasts, and the flags the activity wrote to
 * the "PHOTO_EDITOR_PRO" shared preferences, which prefs() reads back. The helpers nextStarted,
 * latestDialog and clickDialogButton come from AppTestCase. Two short checks at the end cover
 * MainActivity's layout and AspectRatio.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import app.editor.dialogs.ExitDialog;
import app.editor.dialogs.RateDialog;
import app.ratio.AspectRatio;
import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.activities.Settings_Activity;
import com.karumi.dexter.DexterActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestCase {
    /**
     * setup() takes the activity through create, start and resume, so a launched activity has
     * already resumed once.
     */
    private static Home_Activity launchHome() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    /**
     * Mode 0 is MODE_PRIVATE; the file name must match the one the app writes, or every read here
     * falls back to its default.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_EDITOR_PRO", 0);
    }

    @Test
    public void shareOffersTheStoreLink() {
        Home_Activity home = launchHome();
        home.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real ACTION_SEND intent in EXTRA_INTENT, so the text is checked
        // there rather than on the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.evlarex.photoeditor",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateRemembersTheRatingAndOpensTheStore() {
        Home_Activity home = launchHome();
        home.findViewById(R.id.btnRate).performClick();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog instanceof RateDialog);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("is_rated_2", false));
        // Only the ending is pinned, so the check holds whichever scheme the store link uses.
        assertTrue(nextStarted(home).getDataString().endsWith("id=com.evlarex.photoeditor"));
    }

    @Test
    public void everySixthResumeAsksForARatingUntilRated() {
        ActivityController<Home_Activity> home = Robolectric.buildActivity(Home_Activity.class).setup();
        // setup() was resume 1, and this loop makes resumes 2 to 5, so no dialog has appeared yet;
        // the next resume is the sixth and brings the RateDialog.
        for (int resume = 2; resume <= 5; resume++) home.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
        home.pause().resume();
        assertTrue(latestDialog() instanceof RateDialog);

        // commit() writes synchronously, so the next resume already sees is_rated_2 as true.
        prefs().edit().putBoolean("is_rated_2", true).putInt("counter", 12).commit();
        // Shown dialogs are counted because the earlier RateDialog would still be the latest
        // dialog, which latestDialog() could not tell apart from a new one.
        int shown = ShadowDialog.getShownDialogs().size();
        home.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bothSettingsEntriesOpenSettings() {
        Home_Activity home = launchHome();
        // Two different views are checked, and each click must start Settings_Activity on its own.
        for (int id : new int[]{R.id.btn_Setting, R.id.setting}) {
            home.findViewById(id).performClick();
            assertEquals(Settings_Activity.class.getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void backAsksAndYesLeaves() {
        Home_Activity home = launchHome();
        home.onBackPressed();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog instanceof ExitDialog);
        // The back key alone only opens the ExitDialog; the activity starts finishing only after
        // the positive button is pressed.
        assertFalse(home.isFinishing());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void permanentlyDeniedStorageLeadsToAppSettings() {
        Home_Activity home = launchHome();
        home.findViewById(R.id.btnEdit).performClick();
        // Dexter's request runs through the main looper, so idling it queues the intent that
        // starts DexterActivity.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is built from that intent so that its permission request is recorded by the
        // shadow.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, nextStarted(home)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // denied, and Android would no longer show a rationale: denied for good
        int[] denied = new int[request.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED, with one result for each requested permission.
        java.util.Arrays.fill(denied, -1);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Idling again delivers Dexter's callback to the app, which shows the dialog clicked
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        // This drops the intents started so far, such as the one for DexterActivity, so the next
        // intent checked is the one sent by the dialog's button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent settings = nextStarted(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // "package:" followed by the package name is the data form that
        // ACTION_APPLICATION_DETAILS_SETTINGS uses to open this app's settings page.
        assertEquals("package:com.evlarex.photoeditor", settings.getDataString());
    }

    @Test
    public void aSecondRequestWhileOneIsOpenShowsTheErrorToast() {
        Home_Activity home = launchHome();
        home.findViewById(R.id.btnCollage).performClick();
        // No idle happens between the clicks, so the first permission request is still open when
        // the second one starts.
        home.findViewById(R.id.btnCollage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The trailing space is part of the expected text and must match exactly.
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // android.R.id.content holds the view passed to setContentView, so child 0 is the root of
        // the layout, here a TextView.
        TextView content = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Photo Editor", content.getText().toString());
    }

    @Test
    public void aspectRatioIsWidthOverHeight() {
        // A delta of 0 demands exact equality, so ratio() must compute the same float division as
        // 16f / 9f.
        assertEquals(16f / 9f, new AspectRatio(16, 9).ratio(), 0f);
    }
}
