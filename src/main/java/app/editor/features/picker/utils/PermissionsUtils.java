/*
 * Storage read and write permissions, kept in one array so they are requested together.
 */
package app.editor.features.picker.utils;

import android.Manifest;

public class PermissionsUtils {
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
