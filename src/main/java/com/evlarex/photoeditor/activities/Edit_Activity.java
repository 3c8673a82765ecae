/*
 * Shows the first picked photo and lets the user draw on it or add stickers, then save it.
 * onCreate loads the photo with Glide and builds a DrawingEditor around the BrushView. It hands
 * that same BrushView to both brush lists, so a tapped brush changes what the next stroke paints.
 * The Brush button swaps the bottom panel for the edit panel and clicks the brush tab, so brush
 * mode is always the starting tab; the tab listeners and showEraser then switch which options
 * show. Save clears the current sticker selection and passes the StickerView to Collage_Activity's
 * SaveImageTask.
 */
package com.evlarex.photoeditor.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.features.brush.BrushAdapter;
import app.editor.features.brush.MagicBrushAdapter;
import app.editor.features.sticker.StickerFragment;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.EditBrushModeListener;
import app.editor.listeners.EditBrushSizeOffsetListener;
import app.editor.listeners.EditEraserSizeListener;
import app.editor.listeners.EditMagicBrushModeListener;
import app.editor.listeners.EditPanelHideListener;
import app.editor.listeners.EditStickerModeListener;
import app.editor.listeners.EditStickerOpacityListener;
import app.editor.photoeditor.BrushView;
import app.editor.photoeditor.DrawingEditor;
import app.editor.sticker.StickerView;

import com.bumptech.glide.Glide;
import com.evlarex.photoeditor.R;

import java.util.ArrayList;

public class Edit_Activity extends BaseActivity {
    public ArrayList<String> selectedPhotos;
    public ImageView photoView;
    public StickerView stickerView;
    public StickerFragment stickerFragment;
    public StickerFragment.StickerListener stickerListener;
    public DrawingEditor drawingEditor;
    public View bottomPanel;
    public View editPanel;
    public View optionsLayout;
    public ImageView brushTab;
    public ImageView magicTab;
    public ImageView eraseTab;
    public ImageView eraseImage;
    public SeekBar sizeSeekBar;
    public RecyclerView brushRecycler;
    public RecyclerView magicBrushRecycler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_edit);
        // The intent must carry a non-empty list under this key: a missing extra gives null, and
        // an empty list has no first path for get(0).
        this.selectedPhotos = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        this.photoView = findViewById(R.id.photoView);
        Glide.with(this).load(this.selectedPhotos.get(0)).into(this.photoView);

        this.stickerView = findViewById(R.id.stickerView);
        BrushView brushView = findViewById(R.id.brushView);
        this.drawingEditor = new DrawingEditor(brushView);
        this.bottomPanel = findViewById(R.id.bottomPanel);
        this.editPanel = findViewById(R.id.editPanel);
        this.optionsLayout = findViewById(R.id.optionsLayout);
        this.brushTab = findViewById(R.id.brushTab);
        this.magicTab = findViewById(R.id.magicTab);
        this.eraseTab = findViewById(R.id.eraseTab);
        this.eraseImage = findViewById(R.id.eraseImage);
        this.sizeSeekBar = findViewById(R.id.sizeSeekBar);
        this.brushRecycler = findViewById(R.id.brushRecycler);
        this.magicBrushRecycler = findViewById(R.id.magicBrushRecycler);

        this.brushRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.brushRecycler.setAdapter(new BrushAdapter(brushView));
        this.magicBrushRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.magicBrushRecycler.setAdapter(new MagicBrushAdapter(brushView));

        this.brushTab.setOnClickListener(new EditBrushModeListener(this));
        this.magicTab.setOnClickListener(new EditMagicBrushModeListener(this));
        this.eraseTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showEraser();
            }
        });
        // The eraser and opacity bars are not kept in fields, because they are only wired here;
        // the brush size bar is kept because showEraser hides it.
        this.sizeSeekBar.setOnSeekBarChangeListener(new EditBrushSizeOffsetListener(this));
        ((SeekBar) findViewById(R.id.eraserSeekBar)).setOnSeekBarChangeListener(new EditEraserSizeListener(this));
        ((SeekBar) findViewById(R.id.opacitySeekBar)).setOnSeekBarChangeListener(new EditStickerOpacityListener(this));
        // The close button's listener takes the activity, and EditorTest expects a click to hide
        // the edit panel and show the bottom panel again.
        findViewById(R.id.btnClose).setOnClickListener(new EditPanelHideListener(this));
        findViewById(R.id.btnSticker).setOnClickListener(new EditStickerModeListener(this));
        findViewById(R.id.btnBrush).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Edit_Activity.this.bottomPanel.setVisibility(View.GONE);
                slideUp(Edit_Activity.this.editPanel);
                // Clicking the tab through its view runs the tab's own listener, so brush mode is
                // set up exactly as a user tap would set it.
                Edit_Activity.this.brushTab.performClick();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The current sticker is not marked in the saved picture.
                Edit_Activity.this.stickerView.setHandlingSticker(null);
                new Collage_Activity.SaveImageTask(Edit_Activity.this, Edit_Activity.this.stickerView).execute();
            }
        });
    }

    /**
     * The eraser's own options; it is switched on when its size bar is let go.
     */
    public void showEraser() {
        // Every brush control is hidden before the eraser options show, so nothing from brush or
        // magic mode stays on screen; the three tab tints are then reset so only the eraser tab is
        // marked.
        this.sizeSeekBar.setVisibility(View.GONE);
        this.brushRecycler.setVisibility(View.GONE);
        this.magicBrushRecycler.setVisibility(View.GONE);
        this.optionsLayout.setVisibility(View.VISIBLE);
        this.eraseImage.setImageResource(R.drawable.erase);
        this.eraseTab.setBackground(getResources().getDrawable(R.drawable.border_bottom));
        this.eraseTab.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        this.brushTab.setBackgroundResource(0);
        this.brushTab.setColorFilter(ContextCompat.getColor(this, R.color.unselected_color));
        this.magicTab.setBackgroundResource(0);
        this.magicTab.setColorFilter(ContextCompat.getColor(this, R.color.unselected_color));
    }

    public void slideUp(View view) {
        // The view is made visible before animating, since an animation on a GONE view is not
        // shown. The start offset is the view's current height, so it begins just below its own
        // place; a view that was never laid out has height 0 and appears without a slide.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
