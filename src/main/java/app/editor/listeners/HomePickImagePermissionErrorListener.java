/*
 * Dexter error callback for the home screen's image-pick permission request. It shows a short
 * toast and does nothing else.
 */
package app.editor.listeners;

import android.widget.Toast;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Fixed toast for any Dexter error, shown on the activity context; the error is not inspected.
 */
public class HomePickImagePermissionErrorListener implements PermissionRequestErrorListener {

    public final Home_Activity activity;

    public HomePickImagePermissionErrorListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {
        // There is no retry, so picking must be started again by the user.
        Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

}
