/*
 * A RelativeLayout that lays out its children in a square whose side comes from the width its
 * parent offers.
 */
package com.evlarex.photoeditor.features.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Square_ItemLayout extends RelativeLayout {
    public Square_ItemLayout(Context context) {
        super(context);
    }

    public Square_ItemLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public Square_ItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Forces the layout to be square, using the measured width for both dimensions.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for EXACTLY or AT_MOST but gives 0 for
        // UNSPECIFIED, so an unbounded width yields a 0 by 0 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int squareSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Passing EXACTLY for both axes lets RelativeLayout measure children and set the final
        // size, overwriting the provisional one; a 300 px width gives 300 by 300.
        super.onMeasure(squareSpec, squareSpec);
    }
}
