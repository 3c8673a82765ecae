/*
 * Runnable that ends the splash screen: it starts Home_Activity, then finishes the splash activity
 * so Back does not return to it.
 */
package app.editor.listeners;

import android.content.Intent;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.activities.Splash_Activity;

public class SplashToHomeRunnable implements Runnable {

    public final Splash_Activity activity;

    public SplashToHomeRunnable(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, Home_Activity.class));
        this.activity.finish();
    }

}
