/*
 * Collage editor screen. onCreate reads the photo paths from "KEY_SELECTED_PHOTOS", sizes a
 * PuzzleLayout by their count and starts one Picasso load per path, each with a callback that
 * shares collageState. The sticker button opens the sticker sheet with a collage listener. The
 * save button clears the current sticker and saves collageView as a JPEG through SaveImageTask,
 * and back asks for confirmation before leaving.
 */
package com.evlarex.photoeditor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.editor.features.sticker.StickerFragment;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.CollageBitmapLoadCallback;
import app.editor.listeners.CollageDismissDialogListener;
import app.editor.listeners.CollageExitDialogListener;
import app.editor.listeners.CollageMediaScanListener;
import app.editor.listeners.CollageStickerListener;

import com.evlarex.photoeditor.R;
import com.evlarex.photoeditor.features.collage.CollageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Collage_Activity extends BaseActivity {
    public ArrayList<String> selectedImages;
    public CollageView.PuzzleLayout puzzleLayout;
    public CollageView collageView;
    /**
     * Picasso holds its targets only weakly, so keeping them in this list keeps the callbacks
     * alive until their loads finish.
     */
    public ArrayList<Target> targets = new ArrayList<>();
    /**
     * The loaded bitmaps, shared by every load callback.
     */
    public ArrayList<Bitmap> collageState = new ArrayList<>();

    /**
     * Writes what a view shows as a .jpg into PhotoEditor, then opens the save screen.
     */
    public static class SaveImageTask {
        public final Activity activity;
        public final View view;

        public SaveImageTask(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        /**
         * Runs synchronously on the calling thread, both the capture and the file write.
         */
        public void execute() {
            // The bitmap matches the view's current size. A 1080 by 1080 view needs about 4.7 MB
            // at 4 bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
            this.view.draw(new Canvas(bitmap));
            File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
            dir.mkdirs();
            // The name comes from the millisecond clock, so each save makes a new file rather than
            // replacing the last one.
            File file = new File(dir, "Photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the top of JPEG's 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this.activity, "Could not save the picture", Toast.LENGTH_SHORT).show();
                // Returning here skips the scan and the save screen, so PhotoSave_Activity only
                // opens for a file that was written.
                return;
            }
            // The scan runs asynchronously, and the save screen opens right away without waiting
            // for it.
            MediaScannerConnection.scanFile(this.activity, new String[]{file.getPath()}, null, new CollageMediaScanListener(this));
            // The saved file's path is passed to the save screen as the "path" extra.
            this.activity.startActivity(new Intent(this.activity, PhotoSave_Activity.class).putExtra("path", file.getPath()));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_collage);
        // getStringArrayListExtra returns null when the extra is missing, and the size call below
        // would then throw, so callers must always pass it.
        this.selectedImages = getIntent().getStringArrayListExtra("KEY_SELECTED_PHOTOS");
        // The layout is built from the count alone; for example, three selected photos give
        // PuzzleLayout(3).
        this.puzzleLayout = new CollageView.PuzzleLayout(this.selectedImages.size());
        this.collageView = findViewById(R.id.collageView);
        this.collageView.puzzleLayout = this.puzzleLayout;
        for (String path : this.selectedImages) {
            // Every callback gets the same collageState list and the total number of photos.
            CollageBitmapLoadCallback target = new CollageBitmapLoadCallback(this, this.collageState, this.selectedImages.size());
            this.targets.add(target);
            // Decodes each image to at most 1024 px on each side, keeping its aspect ratio.
            // onlyScaleDown leaves smaller images at their own size.
            Picasso.get().load(new File(path)).resize(1024, 1024).centerInside().onlyScaleDown().into(target);
        }
        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is set on the fragment returned by show, before its view is
                // created.
                StickerFragment.show(Collage_Activity.this).listener = new CollageStickerListener(Collage_Activity.this);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The current sticker is cleared first, then the view is captured on this same
                // thread.
                Collage_Activity.this.collageView.setHandlingSticker(null);
                new SaveImageTask(Collage_Activity.this, Collage_Activity.this.collageView).execute();
            }
        });
    }

    /**
     * Back asks first, so the collage is not lost by accident.
     */
    @Override
    public void onBackPressed() {
        // Exit and Cancel each get a listener that holds this activity, and what each button does
        // is decided there.
        new AlertDialog.Builder(this)
                .setMessage("Exit without saving the collage?")
                .setPositiveButton("Exit", new CollageExitDialogListener(this))
                .setNegativeButton("Cancel", new CollageDismissDialogListener(this))
                .show();
    }
}
