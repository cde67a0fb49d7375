// Stand-in for WheelPicker (cn.aigestudio.wheelpicker, not served by any registry here): a vertical
// wheel that draws its items around the centre row, scrolls and snaps by drag or tap, and reports the
// item that comes to rest in the centre.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int itemHeight;
    private List data = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int position;
    private float scroll;
    private float downY;
    private float downScroll;
    private boolean dragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View. This stub reads none of the wheel's own XML attributes and
     * fixes the text at 18sp. The library instead reads its styled attributes here, such as text
     * size and visible item count.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(paint.getTextSize() * 2);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        setSelectedItemPosition(Math.min(position, Math.max(0, this.data.size() - 1)));
        requestLayout();
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemPosition(int position) {
        this.position = Math.max(0, Math.min(position, data.size() - 1));
        scroll = this.position * itemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return position;
    }

    public int getCurrentItemPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : data) {
            width = Math.max(width, paint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(
                resolveSize((int) width + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int nearest = Math.round(scroll / itemHeight);
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * itemHeight - scroll;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            paint.setColor(i == nearest ? Color.BLACK : Color.GRAY);
            paint.setAlpha(Math.round(255 * (1 - distance * 0.8f)));
            paint.setTypeface(i == nearest ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downScroll = scroll;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged |= Math.abs(event.getY() - downY) > touchSlop;
                if (dragged) {
                    float max = (data.size() - 1) * itemHeight;
                    scroll = Math.max(0, Math.min(max, downScroll + downY - event.getY()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target = dragged ? Math.round(scroll / itemHeight)
                        : position + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                select(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                select(Math.round(scroll / itemHeight));
                return true;
            default:
                return false;
        }
    }

    private void select(int target) {
        int old = position;
        setSelectedItemPosition(target);
        if (position != old && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }
}
