/*
 * Click handler for a thumbnail on the creations screen that opens Picture_Activity with the
 * picture's path under "Pic" and its index under "pos". The path is read from the static images
 * list at click time with the position fixed at creation.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.evlarex.photoeditor.activities.MyCreation_Activity;
import com.evlarex.photoeditor.activities.Picture_Activity;

public class MyCreationOpenPictureListener implements View.OnClickListener {

    public final MyCreation_Activity.ImageAdapter adapter;
    public final int position;

    public MyCreationOpenPictureListener(MyCreation_Activity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, Picture_Activity.class).putExtra("Pic", MyCreation_Activity.ImageAdapter.images.get(this.position).getPath()).putExtra("pos", this.position));

    }

}
