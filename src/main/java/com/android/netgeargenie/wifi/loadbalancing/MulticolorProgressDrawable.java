/*
 * Draws a horizontal bar split into coloured segments, one per ProgressItem, each sized by its
 * percentage of the SeekBar's current width. draw lays segments left to right, each starting where
 * the previous one ended, and forces the last one to reach the right edge. Alpha and colour filter
 * requests are ignored.
 */
package com.android.netgeargenie.wifi.loadbalancing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.utils.customprogressbar.ProgressItem;

import java.util.List;

public class MulticolorProgressDrawable extends Drawable {

    /**
     * The list reference is kept, not copied, so changes made to it show up on the next draw.
     */
    private List<ProgressItem> items;
    private SeekBar seekBar;
    private Context context;

    public MulticolorProgressDrawable(List<ProgressItem> items, SeekBar seekBar, Context context) {
        this.items = items;
        this.seekBar = seekBar;
        this.context = context;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A null or empty list draws nothing; otherwise seekBar must be non-null, and a width of 0
        // before layout gives zero-width segments.
        if (items != null && !items.isEmpty()) {
            int prevSize = 0;

            int totalWidth = seekBar.getWidth();
            int totalHeight = seekBar.getHeight();
            int thumbOffset = seekBar.getThumbOffset();

            for (int i = 0; i < items.size(); i++) {
                ProgressItem progressItem = this.items.get(i);

                Paint paint = new Paint();
                // color holds a colour resource id, resolved through the context on every draw.
                paint.setColor(ContextCompat.getColor(context, progressItem.color));

                // Widths are truncated: with width 99 and two items of 50, the first segment ends
                // at 49 and the second at 98, which the next step stretches to 99.
                int currentSize = (int) ((totalWidth * progressItem.progressItemPercentage) / 100) + prevSize;

                // stretch the last item to the seekBar's end
                if (i == items.size() - 1 && currentSize != totalWidth) {
                    currentSize = totalWidth;
                }

                Rect progressRect = new Rect();
                // Insets the bar by half the thumb offset top and bottom, rounded down: an offset
                // of 7 leaves 3 pixels at each edge.
                progressRect.set(prevSize, thumbOffset / 2, currentSize, totalHeight - (thumbOffset / 2));
                canvas.drawRect(progressRect, paint);

                prevSize = currentSize;
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter( @Nullable ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return 0;
    }
}
