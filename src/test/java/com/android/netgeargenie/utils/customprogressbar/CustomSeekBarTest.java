/*
 * Lays out a CustomSeekBar at 200 by 20 and gives it two items of 25 and 50 percent. It then draws
 * the bar onto a Canvas subclass whose drawRect records each rectangle and paint colour instead of
 * painting. The first segment covers 25% of 200, from 0 to 50. The second starts at 50 and ends at
 * 200, the full width, although 50% alone would stop it at 150.
 */
package com.android.netgeargenie.utils.customprogressbar;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The usage bar (PoE budget, storage) draws one segment per item, in its colour and share of the width. */
@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarTest {

    @Test
    public void drawsEachItemAsItsShareOfTheWidthAndTheLastReachesTheEdge() {
        CustomSeekBar bar = new CustomSeekBar(ApplicationProvider.getApplicationContext());
        // Layout fixes the width of 200 that the segment lengths are computed from; without it the
        // bar would have no width.
        bar.layout(0, 0, 200, 20);
        bar.initData(Arrays.asList(item(android.R.color.holo_red_dark, 25), item(android.R.color.holo_green_dark, 50)));
        List<Rect> rects = new ArrayList<>();
        List<Integer> colours = new ArrayList<>();
        bar.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                // A copy is kept, so any later change to the same Rect object cannot alter what
                // was recorded.
                rects.add(new Rect(r));
                colours.add(paint.getColor());
            }
        });
        assertEquals(2, rects.size());
        assertEquals(0, rects.get(0).left);
        assertEquals(50, rects.get(0).right);
        assertEquals(50, rects.get(1).left);
        assertEquals(200, rects.get(1).right);
        // Items hold colour resource ids, while the paint carries the resolved colour, so the
        // expected value is resolved through the context.
        assertEquals(bar.getContext().getColor(android.R.color.holo_red_dark), (int) colours.get(0));
        assertEquals(bar.getContext().getColor(android.R.color.holo_green_dark), (int) colours.get(1));
    }

    /**
     * Builds one item from a colour resource id and a percentage of the bar's width.
     */
    private static ProgressItem item(int color, float percent) {
        ProgressItem item = new ProgressItem();
        item.color = color;
        item.progressItemPercentage = percent;
        return item;
    }
}
