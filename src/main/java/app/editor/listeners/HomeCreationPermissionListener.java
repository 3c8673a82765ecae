/*
 * Dexter callback guarding entry to the saved-creations screen: once all requested permissions are
 * granted it starts MyCreation_Activity, and a permanent denial passes the activity to r.d.
 */
package app.editor.listeners;

import android.content.Intent;

import a.b.k.r;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.activities.MyCreation_Activity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class HomeCreationPermissionListener implements MultiplePermissionsListener {

    public final Home_Activity activity;

    public HomeCreationPermissionListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Skips any rationale and lets the request proceed.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.startActivity(new Intent(this.activity, MyCreation_Activity.class));
        }
        // Permissions denied but not permanently lead to no action at all.
        if (report.isAnyPermissionPermanentlyDenied()) {
            r.d(this.activity);
        }
    }

}
