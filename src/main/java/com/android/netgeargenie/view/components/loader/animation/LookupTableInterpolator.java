/*
 * Maps animation progress to output by linear interpolation between evenly spaced samples in a
 * table.
 */
package com.android.netgeargenie.view.components.loader.animation;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {
    private final float mStepSize;
    private final float[] mValues;

    public LookupTableInterpolator(float values[]) {
        mValues = values;
        mStepSize = 1f / (mValues.length - 1);

    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        } else if (input <= 0f) {
            return 0f;
        }
        // Needs at least two values. With five values the step is 0.25: input 0.3 gives position 1
        // and weight 0.2, so the output is v1 plus 0.2 of (v2 minus v1). The min keeps position+1
        // in range.
        final int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
        final float quantized = position * mStepSize;
        final float difference = input - quantized;
        final float weight = difference / mStepSize;
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
