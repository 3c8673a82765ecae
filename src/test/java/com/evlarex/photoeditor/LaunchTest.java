/*
 * Starts the app the way a launcher does: it looks up the package's launch intent, builds that
 * activity and waits until it finishes. It then checks that the activity it started is
 * Home_Activity and builds Home from that same intent. Finally it walks Home's visible view tree,
 * prints every text it finds and requires a "Collage" label.
 */
package com.evlarex.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evlarex.photoeditor.activities.Home_Activity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher, as a user does, and prints what the home screen shows. */
public class LaunchTest extends AppTestCase {
    @Test
    public void startReachesHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This resolves the manifest's MAIN/LAUNCHER activity; if there is none it returns null
        // and the test fails on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        // Passing the intent the launcher activity sent gives Home the same extras it would get in
        // the app.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        StringBuilder shown = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), shown);
        System.out.println("Home screen shows:" + shown);
        assertTrue(shown.toString().contains("[Collage]"));
    }

    /**
     * Walks the tree depth first and appends each visible TextView, Buttons included, as "
     * [text]". A view that is not VISIBLE is skipped together with its whole subtree, so a hidden
     * layout holding a "Collage" button adds nothing.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
