/*
 * The header sits in a FrameLayout added as the first child in the constructor, and the first
 * other child is taken as the content and cached. All movement comes down to one offset. Touch
 * moves set it to half the finger's travel, and onLayout puts the header's bottom, and with
 * targetScrollWithLayout the content's top, at it. setRefreshing pins the offset at the trigger
 * distance or at 0. The trigger distance is the header's measured height, or 64dp before it has
 * one.
 */
package com.android.netgeargenie.view.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container of the dashboards and lists. It holds one content view; pulling down
 * while the content is at its top moves it down and shows a header above it (the view given by
 * setHeaderView, or a round progress circle in the default colours). Letting go past the header's
 * height starts a refresh and tells the OnPullRefreshListener; setRefreshing(false) closes it.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /** Told how far the content is pulled, whether letting go now would refresh, and when it does. */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * The offset is half the finger's travel: a 200px drag moves the content 100px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headerContainer;
    private final int touchSlop;
    /**
     * Fallback for when the header measures 0 high; at density 2 it is 128px.
     */
    private final int defaultTriggerDistance;
    /**
     * Found once by getTarget and kept from then on.
     */
    private View target;
    private ProgressBar defaultCircle;
    private OnPullRefreshListener listener;
    private boolean refreshing;
    private boolean targetScrollWithLayout = true;
    private boolean beingDragged;
    /**
     * The last value passed to onPullEnable, so that call fires only on a change.
     */
    private boolean pullEnabled;
    private float downY;
    /**
     * Pixels the header and content are pushed down; setOffset keeps it at 0 or above.
     */
    private int offset;
    private int circleBackgroundColor = 0xFFFFFFFF;
    private int circleProgressColor = 0xFF1E88E5;
    private int circleShadowColor = 0xFF9E9E9E;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        addView(headerContainer);
        // Makes the view call getChildDrawingOrder, which draws the header last.
        setChildrenDrawingOrderEnabled(true);
        setDefaultHeader();
    }

    private void setDefaultHeader() {
        defaultCircle = new ProgressBar(getContext());
        defaultCircle.setIndeterminate(true);
        applyCircleColours();
        // The circle is 40dp square, centred in the header.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = android.view.Gravity.CENTER;
        headerContainer.removeAllViews();
        headerContainer.addView(defaultCircle, params);
    }

    private void applyCircleColours() {
        // Does nothing once setHeaderView has replaced the circle.
        if (defaultCircle == null) {
            return;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(circleBackgroundColor);
        // A 1dp outline in the shadow colour.
        circle.setStroke((int) getResources().getDisplayMetrics().density, circleShadowColor);
        defaultCircle.setBackground(circle);
        defaultCircle.setIndeterminateTintList(ColorStateList.valueOf(circleProgressColor));
    }

    public void setHeaderView(View header) {
        if (header == null) {
            return;
        }
        // Dropping the circle turns the colour setters into no-ops for the new header.
        defaultCircle = null;
        headerContainer.removeAllViews();
        headerContainer.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /** Whether the content moves down with the pull (true) or stays while only the header shows. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setDefaultCircleBackgroundColor(int color) {
        circleBackgroundColor = color;
        applyCircleColours();
    }

    public void setDefaultCircleProgressColor(int color) {
        circleProgressColor = color;
        applyCircleColours();
    }

    public void setDefaultCircleShadowColor(int color) {
        circleShadowColor = color;
        applyCircleColours();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Opens the header at its full height while refreshing, closes it otherwise. Calls no listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Clears the drag flag so the next intercepted gesture starts fresh.
        beingDragged = false;
        setOffset(refreshing ? triggerDistance() : 0);
    }

    private int triggerDistance() {
        // The measured height is 0 before the first measure pass, so the default is used then.
        int height = headerContainer.getMeasuredHeight();
        return height > 0 ? height : defaultTriggerDistance;
    }

    private View getTarget() {
        if (target == null) {
            // The header is skipped; the first other child becomes the content.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private void setOffset(int newOffset) {
        offset = Math.max(0, newOffset);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // An UNSPECIFIED height lets the header take its own height, which then becomes the
        // trigger distance.
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View content = getTarget();
        if (content != null) {
            // The content always fills the whole layout; a pull moves it rather than shrinking it.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int headerHeight = headerContainer.getMeasuredHeight();
        // At offset 0 the header lies wholly above the top edge; at offset 50 its lower 50px show.
        headerContainer.layout(0, offset - headerHeight, width, offset);
        View content = getTarget();
        if (content != null) {
            // With targetScrollWithLayout false, the content stays at 0 and the header slides over
            // it.
            int top = targetScrollWithLayout ? offset : 0;
            content.layout(0, top, width, top + content.getMeasuredHeight());
        }
    }

    /** The header is drawn last, over the content it may cover while the content stays put. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int headerIndex = indexOfChild(headerContainer);
        // With the header at index 0 and one content view, position 0 draws child 1 (the content)
        // and position 1 draws child 0 (the header).
        if (drawingPosition == childCount - 1) {
            return headerIndex;
        }
        return drawingPosition >= headerIndex ? drawingPosition + 1 : drawingPosition;
    }

    private boolean canChildScrollUp() {
        View content = getTarget();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the layout is disabled, refreshing, or the content can still scroll up, the gesture
        // is left to the content, while downY still follows the touch.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            downY = event.getY();
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel beyond the touch slop is taken as a pull; upward moves
                // never intercept.
                if (event.getY() - downY > touchSlop) {
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true keeps the following move and up events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) ((event.getY() - downY) * DRAG_RATE);
                // Moving back above the start point clamps to 0 rather than giving a negative
                // offset.
                if (distance < 0) {
                    distance = 0;
                }
                setOffset(distance);
                if (listener != null) {
                    listener.onPullDistance(distance);
                    // onPullEnable is told only when the answer flips: once on passing the trigger
                    // distance on the way down, and once on dropping below it on the way back.
                    boolean enable = distance >= triggerDistance();
                    if (enable != pullEnabled) {
                        pullEnabled = enable;
                        listener.onPullEnable(enable);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // Only a release can start a refresh; a cancel always closes. With a 128px header,
                // a 300px drag leaves offset 150 and starts one.
                boolean startRefresh = event.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerDistance();
                pullEnabled = false;
                if (startRefresh) {
                    // setRefreshing pins the header at full height before onRefresh runs.
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    // A short pull or a cancel snaps back to the top.
                    setOffset(0);
                }
                return true;
            default:
                return false;
        }
    }
}
