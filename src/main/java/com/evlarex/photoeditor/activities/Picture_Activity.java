/*
 * Shows the saved images full screen in a ViewPager, starting at the position passed as "pos",
 * with a page counter, the file name as title, and back and share buttons. The file list is not
 * passed in the intent: it is read from the static images field of MyCreation_Activity's adapter,
 * so that adapter must have been created first. Page changes update the counter, title and
 * currentPath, and the share button shares whatever currentPath holds at that moment.
 */
package com.evlarex.photoeditor.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evlarex.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class Picture_Activity extends AppCompatActivity {
    public PictureAdapter adapter;
    public String currentPath;
    public TextView currentText;
    public ImageView shareButton;
    public TextView titleText;
    public TextView totalText;

    public ViewPager pager;
    /**
     * Static reference to the shared list, read by both the activity and PictureAdapter.
     */
    public static ArrayList<File> pictures;
    public int startPosition;
    public ImageView backButton;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture);
        pictures = MyCreation_Activity.ImageAdapter.images;
        Intent intent = getIntent();
        // The initial share target comes from the "Pic" extra and is replaced by the page's path
        // once a page is selected.
        this.currentPath = intent.getStringExtra("Pic");
        this.startPosition = intent.getIntExtra("pos", 0);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder11);
        this.adapter = new PictureAdapter(this);
        this.totalText = findViewById(R.id.total);
        this.currentText = findViewById(R.id.current);
        this.titleText = findViewById(R.id.tv_title);
        this.backButton = findViewById(R.id.iv_back);
        this.shareButton = findViewById(R.id.iv_share);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Picture_Activity.this.finish();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareImage(Picture_Activity.this.currentPath);
            }
        });
        this.pager = findViewById(R.id.pager);
        this.pager.setAdapter(this.adapter);
        // The page listener is attached after setCurrentItem, so the starting page does not
        // trigger onPageSelected and the texts are set by hand; e.g. pos 2 in a list of 5 shows 3
        // and 5 and the third file's name.
        this.pager.setCurrentItem(this.startPosition);
        this.currentText.setText(String.valueOf(this.startPosition + 1));
        this.totalText.setText(String.valueOf(pictures.size()));
        // startPosition must be a valid index into pictures or this get throws.
        this.titleText.setText(pictures.get(this.startPosition).getName());
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Picture_Activity.this.currentText.setText(String.valueOf(i + 1));
                Picture_Activity.this.titleText.setText(Picture_Activity.pictures.get(i).getName());
                Picture_Activity.this.currentPath = Picture_Activity.pictures.get(i).getPath();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void shareImage(String path) {
        File file = new File(path);
        // Above API 23 a content URI from the package's .provider FileProvider is used; at API 23
        // and below a raw file URI is built from the path.
        Uri fromFile = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : Uri.parse("file://" + path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fromFile);
        startActivity(Intent.createChooser(intent, "Share Image "));
    }

    public class PictureAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public PictureAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return Picture_Activity.pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page key is the inflated view itself, so an identity comparison is enough; the
            // cast requires the pager_item root to be a LinearLayout.
            return view == ((LinearLayout) obj);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // Inflated without attaching and then added by hand, since PagerAdapter leaves adding
            // the page to the container up to the adapter.
            View inflate = this.inflater.inflate(R.layout.pager_item, viewGroup, false);
            Glide.with(this.context).load(Picture_Activity.pictures.get(i).getPath()).into((ImageView) inflate.findViewById(R.id.imageView));
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // Removes the view added in instantiateItem when the pager drops that page.
            viewGroup.removeView((LinearLayout) obj);
        }
    }
}
