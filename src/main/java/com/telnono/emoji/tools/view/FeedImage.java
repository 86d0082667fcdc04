/*
 * Extends ImageView so the image fills the width it is given and takes its height from the
 * drawable's aspect ratio.
 */
package com.telnono.emoji.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FeedImage extends ImageView {

    public FeedImage(Context context) {
        super(context);
    }

    public FeedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size part of the spec is used whatever its mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With no drawable, or one of no known width, the plain ImageView measure applies.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Multiplying before dividing keeps integer precision: a drawable of 400×300 at width 1080
        // gives 300 * 1080 / 400 = 810.
        setMeasuredDimension(width, getDrawable().getIntrinsicHeight() * width / getDrawable().getIntrinsicWidth());
    }
}
