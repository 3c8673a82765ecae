/*
 * Dexter callback that, once all requested permissions are granted, opens ImagePickerActivity for
 * a single image under request code 233. Before launching it rechecks READ_EXTERNAL_STORAGE itself
 * and, if that is missing, asks for the storage permission set through ActivityCompat with request
 * code 2 instead of opening the picker. A permanent denial in the report passes the activity to
 * r.d.
 */
package app.editor.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import a.b.k.r;

import app.editor.features.picker.utils.PermissionsUtils;

import com.evlarex.photoeditor.activities.Home_Activity;
import com.evlarex.photoeditor.features.picker.ImagePickerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class HomePermissionListener implements MultiplePermissionsListener {

    public final Home_Activity activity;

    public HomePermissionListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Picker options: one image at most, no preview, no camera entry; the bundle is
            // attached only if the picker is launched.
            bundle.putInt("MAX_COUNT", 1);
            bundle.putBoolean("PREVIEW_ENABLED", false);
            bundle.putBoolean("SHOW_CAMERA", false);
            boolean granted = true;
            // Storage read access is checked again before launching.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            if (!granted) {
                // The answer arrives in the activity's onRequestPermissionsResult under code 2;
                // the picker is not opened in this call.
                ActivityCompat.requestPermissions(activity, PermissionsUtils.STORAGE_PERMISSIONS, 2);
            }
            if (granted) {
                intent.setClass(activity, ImagePickerActivity.class);
                intent.putExtras(bundle);
                // The chosen image returns to the activity's onActivityResult under request code
                // 233.
                activity.startActivityForResult(intent, 233);
            }
        }
        // Checked independently of the grant branch, so a plain denial does nothing.
        if (report.isAnyPermissionPermanentlyDenied()) {
            r.d(this.activity);
        }
    }

}
