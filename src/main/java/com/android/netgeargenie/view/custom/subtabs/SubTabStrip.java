/*
 * Horizontal container for the tab views that also paints the selection indicator beneath them.
 * SubTabLayout calls updateIndicator with a page index and scroll fraction. onDraw then draws a 3
 * dp bar along the bottom edge, spanning the selected tab or a blend of its bounds with the next
 * tab's while scrolling, followed by a full-width bottom border. Indicator colors come from a
 * colorizer that cycles through the given colors by position.
 */
package com.android.netgeargenie.view.custom.subtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.android.netgeargenie.R;

public class SubTabStrip extends LinearLayout {
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    private final SimpleTabColorizer colorizer;
    private int selectedPosition;
    private float selectionOffset;

    SubTabStrip(Context context) {
        this(context, null);
    }

    SubTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout normally skips onDraw; this turns it on so the bars are painted.
        setWillNotDraw(false);
        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, outValue, true);
        final int themeForegroundColor = outValue.data;
        // The border uses the theme's colorPrimary with its alpha replaced by 0x26, which is 38 of
        // 255.
        final int bottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
        colorizer = new SimpleTabColorizer();
        // The default is a single color, so every tab uses it until setSelectedIndicatorColors is
        // called.
        colorizer.setIndicatorColors(Color.YELLOW);
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);
        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    private static int withAlpha(int color, byte alpha) {
        // Keeps the red, green and blue of color and replaces only its alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    void updateStrip() {
        invalidate();
    }

    void updateIndicator(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Linear blend toward the next tab. At offset 0.25 with left edges 0 and 200, the
            // result is 0.25*200 + 0.75*0 = 50, a quarter of the way across.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            selectedIndicatorPaint.setColor(colorizer.getIndicatorColor(selectedPosition));
            // The bar covers the bottom selectedIndicatorThickness pixels between the blended left
            // and right edges.
            canvas.drawRect(left, Float.parseFloat(String.valueOf(height)) - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }
        canvas.drawRect(0, Float.parseFloat(String.valueOf(height)) - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    void setSelectedIndicatorColors(int... colors) {
        colorizer.setIndicatorColors(colors);
        invalidate();
    }

    private static class SimpleTabColorizer implements SubTabLayout.TabColorizer {
        private int[] indicatorColors;

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        @Override
        public final int getIndicatorColor(int position) {
            // Cycles through the colors by position. With two colors, position 3 uses index 3 % 2
            // = 1.
            return indicatorColors[position % indicatorColors.length];
        }
    }
}
