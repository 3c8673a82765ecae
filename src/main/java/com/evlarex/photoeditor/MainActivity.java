/*
 * Minimal AppCompat screen whose only behaviour is inflating R.layout.activity_main when it is
 * created.
 */
package com.evlarex.photoeditor;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        // The superclass runs first so that AppCompat is set up before the layout is inflated.
        super.onCreate(bundle);
        // Only sets a layout; no listeners or state.
        setContentView(R.layout.activity_main);
    }


}
