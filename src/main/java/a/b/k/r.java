package a.b.k;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hooks the screens call for ads and for permissions refused for good. No ad network is built in,
 * so the ad hooks show no ad.
 */
public class r {

    /**
     * Native ad hook: with no ad to load, the placeholder is hidden.
     */
    public static void a(Activity activity, FrameLayout adPlaceholder) {
        adPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Permissions denied for good can only be granted from the app's system settings page.
     */
    public static void d(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs permissions to use this feature. You can grant them in app settings.")
                .setPositiveButton("Go to settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Interstitial ad hook: no ad is shown.
     */
    public static void e(Context context) {
    }
}
