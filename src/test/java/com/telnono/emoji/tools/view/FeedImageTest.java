package com.telnono.emoji.tools.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedImageTest {

    @Test
    public void heightFollowsTheDrawableAspectRatio() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(200, 100);
        FeedImage image = new FeedImage(RuntimeEnvironment.getApplication());
        image.setImageDrawable(drawable);

        image.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(600, image.getMeasuredWidth());
        assertEquals(300, image.getMeasuredHeight());
    }
}
