/*
 * Lists image paths from MediaStore, shows them in a three-column grid and keeps the picked paths
 * in selectedPhotos in tap order. Each tile click turns its adapter position into a path and
 * passes it to onPhotoClick. That method toggles the path, then either finishes at once or redraws
 * the grid so the overlays follow selectedPhotos. done passes the list on; subclasses replace done
 * and the limits to send the photos elsewhere.
 */
package com.evlarex.photoeditor.features.picker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.BaseActivity;

import com.bumptech.glide.Glide;
import com.evlarex.photoeditor.R;
import com.evlarex.photoeditor.activities.Edit_Activity;

import java.util.ArrayList;

/**
 * The device's photos, newest first, as square tiles. A tap picks a photo, or unpicks it, up to
 * MAX_COUNT; with one to pick, the tap goes straight on.
 */
public class ImagePickerActivity extends BaseActivity {
    public ArrayList<String> photos = new ArrayList<>();
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    public int maxCount;
    public RecyclerView recyclerView;

    public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView photo;
        public View selected;

        public PhotoHolder(View view) {
            super(view);
            this.photo = view.findViewById(R.id.iv_photo);
            this.selected = view.findViewById(R.id.v_selected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes photos directly, which holds because the adapter shows
            // photos one to one.
            onPhotoClick(ImagePickerActivity.this.photos.get(getAdapterPosition()));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_image_picker);
        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 1);
        // Only the DATA column is requested, so each row's path is at column 0.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves photos empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                this.photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        this.recyclerView = findViewById(R.id.rv_photos);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setAdapter(new RecyclerView.Adapter<PhotoHolder>() {
            @Override
            public PhotoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_item, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(PhotoHolder holder, int i) {
                String path = ImagePickerActivity.this.photos.get(i);
                Glide.with(ImagePickerActivity.this).load(path).into(holder.photo);
                // Set on every bind, in both directions, because recycled holders keep the
                // previous tile's visibility.
                holder.selected.setVisibility(ImagePickerActivity.this.selectedPhotos.contains(path) ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getItemCount() {
                return ImagePickerActivity.this.photos.size();
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                done();
            }
        });
    }

    public void onPhotoClick(String path) {
        // remove returns true when the path was already picked, so a second tap unpicks it; a new
        // path is added only while below maxCount. With maxCount 3 and three picked, a fourth tap
        // changes nothing.
        if (!this.selectedPhotos.remove(path) && this.selectedPhotos.size() < this.maxCount) {
            this.selectedPhotos.add(path);
        }
        if (this.maxCount == 1) {
            done();
        } else {
            // Rebinding every tile is what refreshes the overlays; no single item is notified.
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Hands the picked photos to the editor.
     */
    public void done() {
        startActivity(new Intent(this, Edit_Activity.class).putStringArrayListExtra("SELECTED_PHOTOS", this.selectedPhotos));
        finish();
    }
}
