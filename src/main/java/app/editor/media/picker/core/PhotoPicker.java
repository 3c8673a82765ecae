/*
 * Camera capture helper. createCameraIntent makes an empty IMG_ .jpg file in the shared Pictures
 * folder and records its path as currentPhotoPath and as the only entry of selectedPhotos. It
 * returns an ACTION_IMAGE_CAPTURE intent aimed at that file through FileProvider. After the camera
 * returns, processResult indexes the same path, so createCameraIntent must run first.
 */
package app.editor.media.picker.core;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes a photo with the camera app into a new file of the shared Pictures folder.
 */
public class PhotoPicker {
    public Activity activity;
    public String currentPhotoPath;
    /**
     * Read by the caller as soon as the camera returns, before processResult runs.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public Intent createCameraIntent() throws IOException {
        // The result of mkdirs is ignored. If the folder cannot be made, createTempFile throws
        // IOException to the caller.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // createTempFile puts a random number between the prefix and the suffix, so each call
        // makes a new empty file for the camera to fill.
        File file = File.createTempFile("IMG_", ".jpg", dir);
        this.currentPhotoPath = file.getAbsolutePath();
        // Clearing first keeps only the newest capture in the list.
        this.selectedPhotos.clear();
        this.selectedPhotos.add(this.currentPhotoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through a content uri that the grant flags open to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Lets the gallery know about the new photo.
     */
    public void processResult() {
        MediaScannerConnection.scanFile(this.activity, new String[]{this.currentPhotoPath}, null, null);
    }
}
