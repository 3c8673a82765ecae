package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's native ad container: a plain FrameLayout, since no ad network is
 * rebuilt here and no ad is shown.
 */
public class NativeAdLayout extends FrameLayout {
    /**
     * Only the constructor that layout inflation calls is provided.
     */
    public NativeAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
