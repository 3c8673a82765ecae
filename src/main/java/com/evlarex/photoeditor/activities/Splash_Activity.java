/*
 * Shows the splash layout and, 1500 ms later, runs SplashToHomeRunnable on this thread's looper;
 * nothing else happens here.
 */
package com.evlarex.photoeditor.activities;

import android.os.Bundle;
import android.os.Handler;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.SplashToHomeRunnable;

import com.evlarex.photoeditor.R;

public class Splash_Activity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashToHomeRunnable(this), 1500);
    }
}
