/*
 * Media-scanner completion callback created by the collage save task; when the scan of a saved
 * file completes, it takes no further action.
 */
package app.editor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evlarex.photoeditor.activities.Collage_Activity;

public class CollageMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public CollageMediaScanListener(Collage_Activity.SaveImageTask shareImage) {

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
