// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar, not served by any registry here): a seek bar
// over whole steps from bsb_min to bsb_max (layout attributes, 0 and 100 by default) that reports the
// value picked.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import com.android.netgeargenie.R;

public class BubbleSeekBar extends AppCompatSeekBar {
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);
    }

    private final int min;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        min = Math.round(a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0));
        setMax(Math.round(a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100)) - min);
        setProgress(a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, min));
        a.recycle();
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress) - min);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                // Both callbacks fire on every step change, with the float equal to the whole
                // value. The library can give a fractional float, and it calls
                // getProgressOnFinally only once the thumb settles after a drag.
                listener.onProgressChanged(BubbleSeekBar.this, min + step, min + step, fromUser);
                listener.getProgressOnFinally(BubbleSeekBar.this, min + step, min + step, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.getProgressOnActionUp(BubbleSeekBar.this, min + getProgress(), min + getProgress());
            }
        });
    }
}
