/*
 * Dexter error callback for the home screen's camera permission request. It only shows a short
 * toast and leaves the screen as it is.
 */
package app.editor.listeners;

import android.widget.Toast;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Same fixed toast as the other Home error listeners, whatever the DexterError is.
 */
public class HomeCameraPermissionErrorListener implements PermissionRequestErrorListener {

    public final Home_Activity activity;

    public HomeCameraPermissionErrorListener(Home_Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is retried and the error value is dropped, so the user has to start the camera
     * action again.
     */
    @Override
    public void onError(DexterError dexterError) {
        // Built on the application context, so the toast holds no reference to the activity.
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

}
