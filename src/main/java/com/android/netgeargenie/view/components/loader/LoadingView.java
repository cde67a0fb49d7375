/*
 * Draws a spinning arc loader: the whole canvas rotates continuously while the arc repeatedly
 * grows and then shrinks from its tail. A Ring holds the arc's angles, inset, color and stroke.
 * Animator callbacks update the Ring and invalidate, and onDraw reads it to draw one arc. start
 * builds fresh animators on a reset ring when none exist; stop ends and drops them and resets the
 * ring. Attach, detach and visibility changes drive these two calls, and the ring survives
 * instance-state round trips inside SavedState.
 */
package com.android.netgeargenie.view.components.loader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.android.netgeargenie.R;

public class LoadingView extends View {

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF arcBounds = new RectF();
    private Ring ring;
    private Paint paint;
    private Rect bounds;
    /**
     * Fraction of a full turn, 0 to 1, fed by the spin animator; onDraw rotates by 360 times this
     * value.
     */
    private float spinProgress;
    /**
     * Drives only the shrink phase and is read when the sweep set is built.
     */
    private Interpolator interpolator;
    private Animator spinAnimator = null;
    private AnimatorSet sweepAnimatorSet = null;
    /**
     * Set before the animators are ended so their end callbacks do not restart the cycle; onDraw
     * also checks it to skip drawing.
     */
    private boolean isStopped = false;
    /**
     * Guards start, so repeated calls from attach and visibility changes leave running animators
     * alone.
     */
    private boolean running = false;
    /**
     * Registered on both the grow animator and the whole sweep set.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // stop sets isStopped before calling end, and end fires this callback; returning here
            // keeps a stopped view from restarting.
            if (isStopped)
                return;
            // When the grow animator ends, its final sweep becomes the offset that the shrink
            // counts down from. When the set ends, it is snapshotted and restarted. Example after
            // reset: the sweep grows from 20 to 300 degrees and the offset becomes 300. The shrink
            // then takes the sweep back to 20 while the start moves from 0 to 280, and the
            // snapshot makes 280 the base for the next cycle.
            if (animation instanceof ValueAnimator) {
                Ring.setSweepOffset(ring, Ring.getSweepAngle(ring));
            } else if (animation instanceof AnimatorSet) {
                ring.takeSnapshot();
                sweepAnimatorSet.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public LoadingView(final Context context) {
        this(context, null);
    }

    public LoadingView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Attribute indices used here are 0 color, 1 progress style, 2 center radius, 3 ring style and
     * 4 stroke width, with defaults of 3.5 dp stroke and 15 dp radius. Without attributes the
     * interpolator stays null and the stroke width is the ring's 0.
     */
    public LoadingView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        interpolator = null;
        spinProgress = 0.0f;
        ring = new Ring();
        bounds = new Rect();
        paint = new Paint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Ring.getStrokeWidth(ring));
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingView, 0, 0);
            setColor(array.getInt(0, -16737844));
            setRingStyle(array.getInt(3, 0));
            setProgressStyle(array.getInt(1, 0));
            setStrokeWidth(array.getDimension(4, dpToPx(3.5f)));
            setCenterRadius(array.getDimension(2, dpToPx(15.0f)));
            array.recycle();
        }
    }

    private void createAnimators() {
        // One full canvas turn every 1332 ms, repeating without end; it is linear so the rotation
        // speed stays constant.
        final ValueAnimator spinAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(1332L);
        spinAnimator.setRepeatCount(-1);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(animation -> updateSpinProgress(spinAnimator, animation));
        this.spinAnimator = spinAnimator;
        // The set's listener restarts the sweep cycle each time the set ends.
        sweepAnimatorSet = createSweepAnimatorSet();
        sweepAnimatorSet.addListener(animatorListener);
    }

    // The arc first grows by 280 degrees, then shrinks from its start by the same amount.
    private AnimatorSet createSweepAnimatorSet() {
        final Ring ring = this.ring;
        final AnimatorSet set = new AnimatorSet();
        // Each phase runs 666 ms, so one grow-and-shrink cycle lasts as long as one spin.
        final ValueAnimator growAnimator = ValueAnimator.ofFloat(0.0f, 280.0f).setDuration(666L);
        growAnimator.setInterpolator(new LinearInterpolator());
        growAnimator.addUpdateListener(animation -> advanceRing(ring, animation));
        growAnimator.addListener(animatorListener);
        final ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(0.0f, 280.0f).setDuration(666L);
        // ValueAnimator treats a null interpolator as linear, so a view built without attributes
        // shrinks linearly.
        shrinkAnimator.setInterpolator(interpolator);
        // Shrink updates do not invalidate; the spin animator's per-frame invalidate redraws them.
        shrinkAnimator.addUpdateListener(animation -> updateRingSweep(ring, animation));
        // Shrink starts only after grow ends, so the grow end callback has already stored the
        // offset.
        set.play(shrinkAnimator).after(growAnimator);
        return set;
    }

    private float dpToPx(final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    private void drawRing(final Canvas canvas, final Rect rect) {
        final RectF arcBounds = this.arcBounds;
        final Ring ring = this.ring;
        arcBounds.set(rect);
        // The inset shrinks the box by the same amount on every side; see computeInset.
        this.arcBounds.inset(Ring.getInset(ring), Ring.getInset(ring));
        // useCenter is false, so only the stroked arc is drawn, not a wedge to the center.
        canvas.drawArc(this.arcBounds, Ring.getStartAngle(ring), Ring.getSweepAngle(ring), false, paint);
    }

    private void updateSpinProgress(final ValueAnimator spinAnimator, final ValueAnimator animation) {
        spinProgress = (float) spinAnimator.getAnimatedValue();
        invalidate();
    }

    private void advanceRing(final Ring ring, final ValueAnimator valueAnimator) {
        // For example, an offset of 20 and an animated value of 140 give a 160 degree sweep.
        Ring.setSweepAngle(ring, Ring.getSweepOffset(ring) + (float) valueAnimator.getAnimatedValue());
        invalidate();
    }

    private static void updateRingSweep(final Ring ring, final ValueAnimator valueAnimator) {
        final float sweepOffset = Ring.getSweepOffset(ring);
        final float value = (float) valueAnimator.getAnimatedValue();
        // During the shrink, start plus sweep stays equal to startSnapshot plus sweepOffset, so
        // the arc's head holds still while its tail catches up. Example: snapshot 0, offset 300
        // and value 100 give start 100 and sweep 200.
        Ring.setSweepAngle(ring, sweepOffset - value);
        Ring.setStartAngle(ring, Ring.getStartSnapshot(ring) + value);
    }

    /**
     * Returns the live Rect that onSizeChanged overwrites, not a copy.
     */
    public Rect getBounds() {
        return this.bounds;
    }

    public int getColor() {
        return Ring.getColor2(ring);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stop();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (!isStopped) {
            final Rect bounds = this.getBounds();
            int saveCount = canvas.save();
            // Rotates about the bounds center, so a spinProgress of 0.25 turns the ring 90
            // degrees.
            canvas.rotate(360.0f * this.spinProgress, bounds.exactCenterX(), bounds.exactCenterY());
            this.drawRing(canvas, bounds);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int defaultWidth = (int) this.dpToPx(56.0f);
        final int defaultHeight = (int) this.dpToPx(56.0f);
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so each wrap_content side becomes 56 dp;
        // EXACTLY and UNSPECIFIED sides keep what super.onMeasure set.
        if (widthMode == Integer.MIN_VALUE && heightMode == Integer.MIN_VALUE) {
            this.setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthMode == Integer.MIN_VALUE) {
            this.setMeasuredDimension(defaultWidth, heightSize);
        } else if (heightMode == Integer.MIN_VALUE) {
            this.setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        final SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the ring is restored; paint color, cap and stroke keep the values set at
        // construction.
        ring = SavedState.getRing(savedState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        SavedState.setRing(savedState, ring);
        return savedState;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset depends on the size, stroke and radius, so a later stroke or radius change
        // takes effect only at the next size change.
        this.ring.computeInset(w, h);
        this.bounds.set(0, 0, w, h);
    }

    @Override
    protected void onVisibilityChanged(final View view, final int visibility) {
        super.onVisibilityChanged(view, visibility);
        // onVisibilityChanged also fires for an ancestor's change; INVISIBLE and GONE both stop
        // and reset the loader.
        if (visibility == VISIBLE) {
            this.start();
        } else {
            this.stop();
        }
    }

    /**
     * onDraw centers on this Rect, and onSizeChanged later sets this same object to the full view
     * size.
     */
    public void setBounds(final Rect bounds) {
        this.bounds = bounds;
    }

    public void setCenterRadius(final float radius) {
        Ring.setCenterRadius2(ring, radius);
    }

    public void setColor(final int color) {
        Ring.setColor2(ring, color);
        // The ring keeps the color for getColor, while the paint is what actually draws.
        paint.setColor(color);
    }

    public void setProgressStyle(final int style) {
        // 0 selects FastOutSlowIn and 1 selects linear; other values leave the interpolator
        // unchanged. Only a sweep set built afterwards, after the next stop, uses it.
        if (style != 0) {
            if (style == 1) {
                interpolator = new LinearInterpolator();
            }
        } else {
            interpolator = new FastOutSlowInInterpolator();
        }
    }

    public void setRingStyle(final int style) {
        // 0 gives square stroke ends and 1 round ones; other values leave the cap unchanged.
        if (style != 0) {
            if (style == 1) {
                paint.setStrokeCap(Paint.Cap.ROUND);
            }
        } else {
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    public void setStrokeWidth(final float strokeWidth) {
        Ring.setStrokeWidth2(ring, strokeWidth);
        // The ring's copy feeds computeInset; the paint's copy sets the drawn thickness.
        this.paint.setStrokeWidth(strokeWidth);
    }

    public void start() {
        if (running) {
            return;
        }
        // Animators are null at first and after every stop, so each start after a stop begins from
        // a reset ring.
        if (this.spinAnimator == null || this.sweepAnimatorSet == null) {
            this.ring.reset();
            this.createAnimators();
        }
        this.spinAnimator.start();
        this.sweepAnimatorSet.start();
        running = true;
        isStopped = false;
    }

    public void stop() {
        isStopped = true;
        if (spinAnimator != null) {
            // end jumps to final values and fires onAnimationEnd, which the isStopped flag makes a
            // no-op.
            spinAnimator.end();
            spinAnimator.cancel();
        }
        if (this.sweepAnimatorSet != null) {
            sweepAnimatorSet.end();
            sweepAnimatorSet.cancel();
        }
        this.spinAnimator = null;
        this.sweepAnimatorSet = null;
        running = false;
        // After the reset, invalidate redraws, and onDraw draws nothing while stopped, so the view
        // is blank.
        if (this.ring != null) {
            this.ring.reset();
        }
        this.spinProgress = 0.0f;
        this.invalidate();
    }

    /**
     * The arc's geometry and style, kept in one parcelable value. startAngle and sweepAngle are
     * what gets drawn. sweepOffset and startSnapshot carry each phase's starting point from one
     * half of the cycle to the next.
     */
    static class Ring implements Parcelable {
        public static final Creator<Ring> CREATOR = new Creator<Ring>() {
            @Override
            public Ring createFromParcel(final Parcel parcel) {
                return new Ring(parcel);
            }

            @Override
            public Ring[] newArray(final int size) {
                return new Ring[size];
            }
        };
        private float inset;
        private int color;
        private float strokeWidth;
        private float centerRadius;
        private float startAngle;
        private float startOffset;
        private float sweepAngle;
        private float sweepOffset;
        private float startSnapshot;
        private float sweepSnapshot;

        public Ring() {
            inset = 0.0f;
            strokeWidth = 0.0f;
            centerRadius = 0.0f;
            startAngle = 0.0f;
            startOffset = 0.0f;
            sweepAngle = 0.0f;
            // A fresh ring starts with a 20 degree offset, so the first grow runs from 20 to 300
            // degrees.
            sweepOffset = 20.0f;
            startSnapshot = 0.0f;
            sweepSnapshot = 0.0f;
        }

        static int getColor2(final Ring ring) {
            return ring.color;
        }

        static float getStartAngle(final Ring ring) {
            return ring.startAngle;
        }

        static float getStartSnapshot(final Ring ring) {
            return ring.startSnapshot;
        }

        static float getInset(final Ring ring) {
            return ring.inset;
        }

        static float getStrokeWidth(final Ring ring) {
            return ring.strokeWidth;
        }

        static float getSweepAngle(final Ring ring) {
            return ring.sweepAngle;
        }

        static float getSweepOffset(final Ring ring) {
            return ring.sweepOffset;
        }

        static void setColor2(final Ring ring, final int color) {
            ring.color = color;
        }

        static void setCenterRadius2(final Ring ring, final float centerRadius) {
            ring.centerRadius = centerRadius;
        }

        static void setStartAngle(final Ring ring, final float startAngle) {
            ring.startAngle = startAngle;
        }

        static void setStrokeWidth2(final Ring ring, final float strokeWidth) {
            ring.strokeWidth = strokeWidth;
        }

        static void setSweepAngle(final Ring ring, final float sweepAngle) {
            ring.sweepAngle = sweepAngle;
        }

        static void setSweepOffset(final Ring ring, final float sweepOffset) {
            ring.sweepOffset = sweepOffset;
        }

        /**
         * Color, stroke, radius and inset are kept; only the animation angles return to their
         * starting values.
         */
        public void reset() {
            startOffset = 0.0f;
            startAngle = 0.0f;
            sweepOffset = 20.0f;
            sweepAngle = 0.0f;
            startSnapshot = 0.0f;
        }

        /**
         * Called between cycles: the current start becomes the base for the next shrink, and the
         * current sweep becomes the base for the next grow.
         */
        public void takeSnapshot() {
            startSnapshot = startAngle;
            sweepOffset = sweepAngle;
            sweepSnapshot = startOffset;
        }

        // Without a center radius the arc is inset by half the stroke so it stays inside the view.
        public void computeInset(int width, int height) {
            int min = Math.min(width, height);
            // Example: a 100 by 80 view with radius 30 gives an inset of 40 - 30 = 10 on each
            // side; with no radius and a stroke of 7, the inset is ceil(3.5) = 4.
            if (this.centerRadius <= 0.0f || min < 0) {
                this.inset = (float) Math.ceil(this.strokeWidth / 2.0f);
            } else {
                this.inset = min / 2.0f - this.centerRadius;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // This write order must match the read order in Ring(Parcel), with color last.
            parcel.writeFloat(inset);
            parcel.writeFloat(strokeWidth);
            parcel.writeFloat(centerRadius);
            parcel.writeFloat(startAngle);
            parcel.writeFloat(startOffset);
            parcel.writeFloat(sweepAngle);
            parcel.writeFloat(sweepOffset);
            parcel.writeFloat(startSnapshot);
            parcel.writeFloat(sweepSnapshot);
            parcel.writeInt(color);
        }

        protected Ring(Parcel in) {
            inset = in.readFloat();
            strokeWidth = in.readFloat();
            centerRadius = in.readFloat();
            startAngle = in.readFloat();
            startOffset = in.readFloat();
            sweepAngle = in.readFloat();
            sweepOffset = in.readFloat();
            startSnapshot = in.readFloat();
            sweepSnapshot = in.readFloat();
            color = in.readInt();
        }
    }

    /**
     * Wraps the superclass state and adds the ring, written after the super state and read back in
     * the same order.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
        private Ring ring;

        static Ring getRing(final SavedState savedState) {
            return savedState.ring;
        }

        static void setRing(final SavedState savedState, final Ring ring) {
            savedState.ring = ring;
        }

        private SavedState(final Parcel parcel) {
            super(parcel);
            // Ring's own class loader is passed so its parcelable can be recreated.
            this.ring = parcel.readParcelable(Ring.class.getClassLoader());
        }

        public SavedState(final Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeParcelable(this.ring, flags);
        }
    }
}
