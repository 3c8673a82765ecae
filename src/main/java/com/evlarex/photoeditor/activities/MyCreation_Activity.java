/*
 * Lists the image files saved in the PhotoEditor folder of external storage, newest first, and
 * shows them as thumbnails in a three-column grid, or a "No Image !" message when there are none.
 * The list is built once in onCreate and handed to ImageAdapter, whose static images field is also
 * read by Picture_Activity to page through the same files. Each thumbnail and its more button get
 * listeners that receive the adapter and the item position.
 */
package com.evlarex.photoeditor.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.MyCreationOpenPictureListener;
import app.editor.listeners.MyCreationItemMenuListener;

import com.bumptech.glide.Glide;
import com.evlarex.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MyCreation_Activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public TextView emptyText;

    public ArrayList<File> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);

        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder11);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_creation);

        emptyText = findViewById(R.id.tv_no);
        recyclerView = findViewById(R.id.pv_recyclerView);
        layoutManager = new GridLayoutManager(MyCreation_Activity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + "/PhotoEditor");
        ArrayList<File> arrayList = new ArrayList<>();
        // listFiles returns null when the folder does not exist, is not a directory or cannot be
        // read, so both blocks below guard against null and leave the list empty.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            System.out.println("Descending order.");
            // LASTMODIFIED_REVERSE sorts by modification time descending, so the most recent save
            // is first in the grid.
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (listFiles != null) {
            for (File imageFile : listFiles) {
                // The extension match is case-sensitive, so a file ending in .JPG is skipped; the
                // contains check drops a File equal to one already added.
                if ((imageFile.getName().endsWith(".jpg") || imageFile.getName().endsWith(".png") || imageFile.getName().endsWith(".jpeg")) && !arrayList.contains(imageFile)) {
                    arrayList.add(imageFile);
                }
            }
        }
        images = arrayList;
        // With no images no adapter is set, so the grid stays empty and only the message shows.
        if (images.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("No Image !");
        } else {
            recyclerView.setAdapter(new ImageAdapter(images, MyCreation_Activity.this));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class ImageAdapter extends RecyclerView.Adapter {
        public Activity activity;
        /**
         * Static, so each new adapter replaces the list for every reader, including
         * Picture_Activity.
         */
        public static ArrayList<File> images;

        public class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView moreButton;
            public ImageView thumbnail;

            public ThumbnailHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.thumbnail);
                this.moreButton = view.findViewById(R.id.more);
            }
        }

        public ImageAdapter(ArrayList<File> arrayList, Activity activity) {
            images = arrayList;
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ThumbnailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creation_item_view, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            // The listeners below capture position i, which indexes this same static list.
            final File file = images.get(i);
            Glide.with(this.activity).load(file.getAbsolutePath()).into(thumbnailHolder.thumbnail);
            thumbnailHolder.thumbnail.setOnClickListener(new MyCreationOpenPictureListener(this, i));
            thumbnailHolder.moreButton.setOnClickListener(new MyCreationItemMenuListener(this, i));

        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
