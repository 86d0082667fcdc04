/*
 * Checks that Globals.getRandomColor returns the resource id of one of R.color.item_1 to item_30,
 * gathered by reflection on the generated R class, and that the colour it resolves to has alpha
 * 255, so it is fully opaque.
 */
package com.telnono.emoji.tools.constant;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.telnono.emoji.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    @Test
    public void randomColorIsOneOfTheThirtyItemColours() throws Exception {
        Set<Integer> itemColors = new HashSet<>();
        for (int i = 1; i <= 30; i++) {
            itemColors.add(R.color.class.getField("item_" + i).getInt(null));
        }
        int colorId = Globals.getRandomColor();
        assertTrue(itemColors.contains(colorId));
        int color = ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorId);
        assertEquals(255, Color.alpha(color));
    }
}
