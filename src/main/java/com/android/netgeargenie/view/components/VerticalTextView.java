/*
 * Draws its text turned a quarter turn and reuses CustomTextView's asset font loading. Measurement
 * runs TextView's layout with width and height swapped. Drawing then rotates the canvas so the
 * horizontal layout reads vertically.
 */
package com.android.netgeargenie.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

public class VerticalTextView extends CustomTextView {
    /**
     * True turns the text clockwise so it reads top to bottom; false turns it counterclockwise.
     */
    final boolean rotateRight;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int gravity = getGravity();

        // Bottom vertical gravity selects counterclockwise rotation and is replaced by top,
        // keeping the horizontal bits; every other gravity rotates clockwise.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateRight = false;
        } else {
            rotateRight = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout.draw paints with this TextPaint and this override bypasses TextView's own
        // drawing, so the current state color is copied in first.
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        canvas.save();
        if (rotateRight) {
            // Moving the origin to the right edge before turning 90 degrees keeps the rotated text
            // inside the view; the other branch uses the bottom edge with -90.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a slot 40 wide and 200 tall is measured as 200 wide and 40 tall, giving say 200
        // by 30, and is reported back swapped as 30 by 200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
