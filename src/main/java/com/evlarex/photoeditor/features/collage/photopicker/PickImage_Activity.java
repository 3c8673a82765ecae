/*
 * Collage photo picker: it reuses the parent grid, reads its own limits from the intent and only
 * leaves through the Done button, which opens Collage_Activity.
 */
package com.evlarex.photoeditor.features.collage.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evlarex.photoeditor.activities.Collage_Activity;
import com.evlarex.photoeditor.features.picker.ImagePickerActivity;
import com.evlarex.photoeditor.R;

/**
 * Picks the photos of a collage, between KEY_LIMIT_MIN_IMAGE and KEY_LIMIT_MAX_IMAGE of them.
 */
public class PickImage_Activity extends ImagePickerActivity {
    public int minCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate so it replaces the parent's MAX_COUNT value; with a limit above
        // 1, a tap only toggles a tile and never finishes the screen.
        this.maxCount = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", 9);
        this.minCount = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 2);
        findViewById(R.id.btnDone).setVisibility(View.VISIBLE);
    }

    @Override
    public void done() {
        if (this.selectedPhotos.size() < this.minCount) {
            Toast.makeText(this, "Select at least " + this.minCount + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, Collage_Activity.class).putStringArrayListExtra("KEY_SELECTED_PHOTOS", this.selectedPhotos));
        finish();
    }
}
