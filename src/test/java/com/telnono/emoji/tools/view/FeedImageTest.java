/*
 * Measures FeedImage directly, without a parent layout. Width is forced to 600 with an EXACTLY
 * spec and height is left UNSPECIFIED, so FeedImage's own rule sets the height. One test checks
 * that height follows the drawable's proportions; the other checks that a missing drawable, or one
 * with no intrinsic size, still measures.
 */
package com.telnono.emoji.tools.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // A 200 by 100 drawable is twice as wide as tall, so a width of 600 gives 600 * 100 / 200
        // = 300.
        assertEquals(300, image.getMeasuredHeight());
    }

    @Test
    public void imageWithNoDrawableOrNoKnownWidthMeasuresWithoutCrashing() {
        FeedImage image = new FeedImage(RuntimeEnvironment.getApplication());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // First pass has no drawable, the second a ColorDrawable, whose intrinsic width and height
        // are -1; both keep the 600 width and need a non-negative height.
        image.measure(widthSpec, heightSpec);
        assertEquals(600, image.getMeasuredWidth());

        image.setImageDrawable(new ColorDrawable(0xFF000000));
        image.measure(widthSpec, heightSpec);
        assertEquals(600, image.getMeasuredWidth());
        assertTrue(image.getMeasuredHeight() >= 0);
    }
}
