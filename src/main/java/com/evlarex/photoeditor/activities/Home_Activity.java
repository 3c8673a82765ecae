/*
 * Runs the home screen: each tile click either opens another screen, starts a share chooser, shows
 * the rating dialog, or asks for runtime permissions through Dexter and hands the outcome to a
 * per-feature listener. The PhotoPicker field is created in onCreate and reused by
 * onActivityResult, which for request code 1 processes the picked result and opens the editor with
 * the selected photos. onResume keeps a launch counter in the PHOTO_EDITOR_PRO preferences and
 * uses it to show the rating dialog periodically, while back presses show an exit dialog instead
 * of leaving directly.
 */
package com.evlarex.photoeditor.activities;

import a.b.k.r;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.editor.dialogs.ExitDialog;
import app.editor.dialogs.RateDialog;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.HomeCameraPermissionListener;
import app.editor.listeners.HomePermissionListener;
import app.editor.listeners.HomePermissionErrorListener;
import app.editor.listeners.HomeCameraPermissionErrorListener;
import app.editor.listeners.HomePickImagePermissionListener;
import app.editor.listeners.HomeCreationPermissionErrorListener;
import app.editor.listeners.HomePickImagePermissionErrorListener;
import app.editor.listeners.HomeCreationPermissionListener;
import app.editor.media.picker.core.PhotoPicker;

import com.evlarex.photoeditor.R;
import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;

public class Home_Activity extends BaseActivity {
    public PhotoPicker photoSelection;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK goes to super; with RESULT_OK, only request code 1
        // is acted on and others are dropped.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1) {
            // The picker is normally built in onCreate; this rebuilds it when the field is null so
            // the handling below never dereferences null.
            if (this.photoSelection == null) {
                this.photoSelection = new PhotoPicker(this);
            }
            // processResult is posted to the main thread's message queue instead of being called
            // inline, so it runs after this method returns.
            new Handler().post(new Runnable() {
                public final void run() {
                    Home_Activity.this.photoSelection.processResult();
                }
            });
            Intent intent = new Intent(getApplicationContext(), Edit_Activity.class);
            intent.putExtra("SELECTED_PHOTOS", this.photoSelection.selectedPhotos);
            startActivity(intent);
        }
    }

    /**
     * Does not call super, so pressing back never finishes the activity by itself; the exit dialog
     * is shown every time.
     */
    public void onBackPressed() {
        new ExitDialog(this).show();
    }

    public ViewGroup contentRoot;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        // setNavigationBarColor exists only from API 21, so the tint is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#424160"));
        }
        setContentView(R.layout.activity_home);
        contentRoot = findViewById(android.R.id.content);
        RelativeLayout settingButton = findViewById(R.id.btn_Setting);
        // Both the btn_Setting row and the separate setting view below open Settings_Activity, one
        // through the shared listener and one through its own.
        settingButton.setOnClickListener(clickListener);
        RelativeLayout shareButton = findViewById(R.id.btnShare);
        RelativeLayout rateButton = findViewById(R.id.btnRate);
        RelativeLayout myCreationButton = findViewById(R.id.rv_my_creation);
        myCreationButton.setOnClickListener(clickListener);
        findViewById(R.id.btnEdit).setOnClickListener(clickListener);
        findViewById(R.id.creation).setOnClickListener(clickListener);
        findViewById(R.id.btnCamera).setOnClickListener(clickListener);
        findViewById(R.id.btnCollage).setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        rateButton.setOnClickListener(clickListener);
        // Created up front so onActivityResult normally finds it ready.
        this.photoSelection = new PhotoPicker(this);

        final View settingView = findViewById(R.id.setting);
        settingView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Home_Activity.this.startActivity(new Intent(Home_Activity.this, Settings_Activity.class));
            }
        });
        NativeAdLayout nativeAdLayout = findViewById(R.id.nativeAd11);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder11);
        TextView textSpaceForAds = findViewById(R.id.spaceforads);
        r.a(this, adPlaceholder);
    }


    // Evento Click
    public View.OnClickListener clickListener = new View.OnClickListener() {
        // Dispatches on the clicked view's id; any id not listed falls through the switch and does
        // nothing.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.creation:
                case R.id.rv_my_creation:
                    // Both creation entries ask for read and write storage; Dexter reports the
                    // combined grant result to HomeCreationPermissionListener and request errors
                    // to the matching error listener, and onSameThread delivers those callbacks on
                    // the calling thread.
                    Dexter.withActivity(Home_Activity.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new HomeCreationPermissionListener(Home_Activity.this))
                            .withErrorListener(new HomeCreationPermissionErrorListener(Home_Activity.this))
                            .onSameThread()
                            .check();
                    break;
                case R.id.btnEdit:

                    // Editing needs the same two storage permissions; only the listener pair
                    // differs, so the follow-up action lives in HomePermissionListener.
                    Dexter.withActivity(Home_Activity.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new HomePermissionListener(Home_Activity.this))
                            .withErrorListener(new HomePermissionErrorListener(Home_Activity.this))
                            .onSameThread()
                            .check();

                    break;

                case R.id.btnShare:
                    // Shares a plain-text store link built from this app's package name, so the
                    // link follows whatever package id is installed.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + Home_Activity.this.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    Home_Activity.this.startActivity(Intent.createChooser(intent, "Choose"));
                    break;

                case R.id.btnRate:
                    open();
                    break;
                case R.id.btn_Setting:
                    Home_Activity.this.startActivity(new Intent(Home_Activity.this, Settings_Activity.class));
                    break;
                case R.id.btnCamera:
                    // Camera capture adds the CAMERA permission to the two storage ones; all three
                    // are checked in one request and reported together.
                    Dexter.withActivity(Home_Activity.this)
                            .withPermissions(Manifest.permission.CAMERA
                                    , Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new HomeCameraPermissionListener(Home_Activity.this))
                            .withErrorListener(new HomeCameraPermissionErrorListener(Home_Activity.this))
                            .onSameThread()
                            .check();
                    break;
                case R.id.btnCollage:
                    Dexter.withActivity(Home_Activity.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new HomePickImagePermissionListener(Home_Activity.this))
                            .withErrorListener(new HomePickImagePermissionErrorListener(Home_Activity.this))
                            .onSameThread()
                            .check();
                    break;
            }
        }
    };

    /**
     * Shared by the Rate button and the periodic prompt in onResume.
     */
    private void open() {
        new RateDialog(this, false).show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is skipped entirely once is_rated_2 is true; the flag defaults to false when
        // it was never written.
        if (!getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO", MODE_PRIVATE).getBoolean("is_rated_2", false)) {
            // counter defaults to 1 and is incremented on every resume below, so the dialog
            // appears on resumes that read 6, 12, 18 and so on: the first resume reads 1 and
            // stores 2, the sixth reads 6 and prompts.
            if (getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO", MODE_PRIVATE).getInt("counter", 1) % 6 == 0) {
                open();
            }
        }
        Context applicationContext = getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("PHOTO_EDITOR_PRO", MODE_PRIVATE).edit();
        // Increments from a fresh read of the stored value; apply updates the in-memory
        // preferences at once and writes to disk asynchronously.
        edit.putInt("counter", applicationContext.getSharedPreferences("PHOTO_EDITOR_PRO", MODE_PRIVATE).getInt("counter", 1) + 1);
        edit.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

}
