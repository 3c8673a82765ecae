/*
 * Per-item popup menu on the creations screen. A click builds a PopupMenu anchored on the tapped
 * view, inflates pic_item_popup and dispatches the chosen entry by id: delete asks for
 * confirmation, open with and share hand the file to other apps, and open starts Picture_Activity.
 * position is fixed when the listener is created, but the static images list is read only when an
 * item is picked, so it must still hold an entry at that index.
 */
package app.editor.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.evlarex.photoeditor.R;
import com.evlarex.photoeditor.activities.MyCreation_Activity;
import com.evlarex.photoeditor.activities.Picture_Activity;

import java.io.File;

public class MyCreationItemMenuListener implements View.OnClickListener {

    public final MyCreation_Activity.ImageAdapter adapter;
    public final int position;

    public MyCreationItemMenuListener(MyCreation_Activity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(this.adapter.activity, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete: {
                        // Path and name are read now, at menu-click time.
                        String path = MyCreation_Activity.ImageAdapter.images.get(position).getPath();
                        String name = MyCreation_Activity.ImageAdapter.images.get(position).getName();
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                        builder.setTitle(name);
                        builder.setMessage("Selected Picture will also be deleted from Gallery.");
                        // The delete listener keeps this path and position; the entry is removed
                        // only after the user confirms.
                        builder.setPositiveButton("Delete", new MyCreationDeleteListener(adapter, path, position));
                        builder.setNegativeButton("Cancel", new MyCreationCancelListener(adapter));
                        builder.create().show();
                        break;
                    }
                    case R.id.action_open_with: {
                        String path = MyCreation_Activity.ImageAdapter.images.get(position).getPath();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String packageName = adapter.activity.getApplicationContext().getPackageName();
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider in the manifest; getUriForFile throws
                        // IllegalArgumentException for a path outside its configured roots.
                        intent.setDataAndType(FileProvider.getUriForFile(adapter.activity, packageName + ".provider", new File(path)),
                                "image/*");
                        // Lets the viewing app read the content URI; setFlags replaces any other
                        // flags.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        adapter.activity.startActivity(intent);
                        break;
                    }
                    case R.id.action_open:
                        // Same extras as a plain thumbnail click: the path under "Pic" and the
                        // index under "pos".
                        adapter.activity.startActivity(new Intent(adapter.activity, Picture_Activity.class).putExtra("Pic", MyCreation_Activity.ImageAdapter.images.get(position).getPath()).putExtra("pos", position));
                        break;
                    case R.id.add_share: {
                        String path = MyCreation_Activity.ImageAdapter.images.get(position).getPath();
                        File file = new File(path);
                        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                                ? FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".provider", file)
                                : Uri.parse("file://" + path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        adapter.activity.startActivity(Intent.createChooser(intent, "Share Image "));
                        break;
                    }
                }
                // True for every id, including ones not handled above, marks the click as
                // consumed.
                return true;
            }
        });
        popup.inflate(R.menu.pic_item_popup);
        popup.show();

    }

}
