/*
 * Shows a just-saved image from the file path passed as the "path" extra, prints that path, and
 * lets the user share the file through a FileProvider content URI. On create it also shows the
 * rating dialog unless is_rated_2 is set, and the toolbar up arrow finishes the screen.
 */
package com.evlarex.photoeditor.activities;

import a.b.k.r;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.editor.dialogs.RateDialog;
import app.editor.listeners.BaseActivity;

import com.bumptech.glide.Glide;
import com.evlarex.photoeditor.R;
import com.facebook.ads.NativeAdLayout;

import java.io.File;

public class PhotoSave_Activity extends BaseActivity {
    public NativeAdLayout nativeAd;
    public FrameLayout adPlaceholder;

    public ViewGroup contentRoot;

    /**
     * Wraps the file in a content URI under the fixed authority, which must match a FileProvider
     * declared for this app; getUriForFile throws IllegalArgumentException for a file outside its
     * configured paths. The flags grant the chosen app access to that URI.
     */
    public static void shareImage(PhotoSave_Activity photoSave_Activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(photoSave_Activity.getApplicationContext(), "com.evlarex.photoeditor.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        photoSave_Activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_photo_save);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.save_and_share));

        contentRoot = findViewById(android.R.id.content);

        final Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras with a path string; without extras getExtras
        // returns null and this line throws.
        final String path = extras.getString("path");
        final File file = new File(path);

        Glide.with(getApplicationContext()).load(file).into((ImageView) findViewById(R.id.preview));
        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        ((TextView) findViewById(R.id.path)).setText(path);

        r.e(getApplicationContext());
        findViewById(R.id.shareLayout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PhotoSave_Activity.shareImage(PhotoSave_Activity.this, file);
            }
        });
        // Unlike the counter in Home_Activity, this prompts on every visit until is_rated_2
        // becomes true.
        if (!getSharedPreferences("PHOTO_EDITOR_PRO", MODE_PRIVATE).getBoolean("is_rated_2", false)) {
            new RateDialog(this, false).show();
        }

        nativeAd = findViewById(R.id.nativeAd11);
        adPlaceholder = findViewById(R.id.fl_adplaceholder11);
        TextView textSpaceForAds = findViewById(R.id.spaceforads);
        r.a(this, adPlaceholder);
    }

    /**
     * Handles only the up arrow, returning true after finishing; other items go to super.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
