/*
 * Dexter multi-permission callback for the home screen's camera action: when every requested
 * permission is granted it launches the camera intent built by photoSelection under request code
 * 1, reporting any failure with a toast. Rationale prompts are skipped by continuing the request
 * at once, and a permanent denial passes the activity to r.d.
 */
package app.editor.listeners;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import a.b.k.r;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.util.List;

public class HomeCameraPermissionListener implements MultiplePermissionsListener {

    public final Home_Activity activity;

    public HomeCameraPermissionListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues straight to the system request without showing a rationale.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            try {
                // createCameraIntent can throw IOException; the photo result returns to the
                // activity under request code 1.
                this.activity.startActivityForResult(this.activity.photoSelection.createCameraIntent(), 1);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException e2) {
                // no activity can handle the intent
                Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }
        // Checked separately from the grant branch: a report with permissions denied but none
        // permanently runs neither branch.
        if (report.isAnyPermissionPermanentlyDenied()) {
            r.d(this.activity);
        }
    }

}
