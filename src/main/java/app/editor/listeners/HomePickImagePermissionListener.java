/*
 * Dexter callback for starting a collage from the home screen: when every permission is granted it
 * opens PickImage_Activity with a minimum of 2 and a maximum of 9 images, the result returning
 * under request code 1001. A permanent denial passes the activity to r.d.
 */
package app.editor.listeners;

import android.content.Intent;

import a.b.k.r;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.features.collage.photopicker.PickImage_Activity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class HomePickImagePermissionListener implements MultiplePermissionsListener {

    public final Home_Activity activity;

    public HomePickImagePermissionListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues without showing a rationale.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(this.activity, PickImage_Activity.class);
            intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
            // The picked images return to the activity's onActivityResult under request code 1001.
            this.activity.startActivityForResult(intent, 1001);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            r.d(this.activity);
        }
    }

}
