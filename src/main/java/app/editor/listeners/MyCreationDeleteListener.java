/*
 * Confirm-button handler that deletes one saved picture: it removes the file at path, drops the
 * entry at position from the adapter's static images list, asks the media scanner to rescan the
 * file and refreshes the list.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evlarex.photoeditor.activities.MyCreation_Activity;

import java.io.File;

public class MyCreationDeleteListener implements DialogInterface.OnClickListener {

    public final MyCreation_Activity.ImageAdapter adapter;
    public final String path;
    public final int position;

    public MyCreationDeleteListener(MyCreation_Activity.ImageAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(path);
        // A file that stays on disk keeps its entry.
        if (!file.delete() && file.exists()) {
            Toast.makeText(adapter.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
            return;
        }
        // position must still index this picture; the list is static, so every user of
        // ImageAdapter.images sees the removal.
        MyCreation_Activity.ImageAdapter.images.remove(position);
        // Scanning the now-missing file lets the media store update its record so galleries stop
        // listing it.
        Intent intentFilescan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        adapter.activity.sendBroadcast(intentFilescan);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Picture" + " Delete" + " Successfully", Toast.LENGTH_SHORT).show();
    }

}
