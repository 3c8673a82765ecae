/*
 * Dexter error callback for the home screen's permission requests; any request error, whatever its
 * kind, is reported only as a short generic toast.
 */
package app.editor.listeners;

import android.widget.Toast;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class HomePermissionErrorListener implements PermissionRequestErrorListener {

    public final Home_Activity activity;

    public HomePermissionErrorListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {
        Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

}
