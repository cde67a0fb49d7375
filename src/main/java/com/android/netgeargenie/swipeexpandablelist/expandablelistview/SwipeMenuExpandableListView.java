/*
 * Decides per gesture whether a touch is a sideways swipe on a SwipeMenuRow, and opens or closes
 * that row's menu. The down point and row are recorded on ACTION_DOWN. The first move past the
 * touch slop that is more horizontal than vertical settles the swipe. After that, the list gets a
 * cancel, and the gesture's remaining moves and its release are consumed. openRow tracks the
 * single open row so that opening another closes it. The adapter reads the creator and menu side
 * back from this view when it builds rows.
 */
package com.android.netgeargenie.swipeexpandablelist.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;

/**
 * An ExpandableListView whose rows open their swipe menu when swiped sideways towards it (and close
 * when swiped back); one row is open at a time. A tap on a menu button is reported to the
 * {@link OnMenuItemClickListenerForExpandable} with the row's group and child position (-1 for a
 * group row) and the button's index.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    /**
     * The boolean result is ignored by onMenuItemClick.
     */
    public interface OnMenuItemClickListenerForExpandable {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    /**
     * Only read when a row is built, so setting it after rows exist affects new or rebuilt rows
     * only.
     */
    private SwipeMenuExpandableCreator menuCreator;
    private OnMenuItemClickListenerForExpandable menuItemClickListener;
    /** 1: the menu sits on the right and opens with a swipe to the left; 0: the other way round. */
    private int mMenuStickTo = 1;
    /**
     * Minimum horizontal travel, in pixels, before a move counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row under the last down event; null when the touch began outside any SwipeMenuRow, and then
     * no swipe starts.
     */
    private SwipeMenuRow touchedRow;
    /**
     * The row whose menu was last opened by a swipe, or null; cleared when that row closes through
     * a swipe back, a menu tap or a new adapter.
     */
    private SwipeMenuRow openRow;
    /**
     * True from the move that started a swipe until the gesture's up or cancel.
     */
    private boolean swiping;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuExpandableCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuExpandableCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * Like the creator, read only when a row is built, so existing rows keep their side.
     */
    public void setmMenuStickTo(int menuStickTo) {
        this.mMenuStickTo = menuStickTo;
    }

    int getMenuStickTo() {
        return mMenuStickTo;
    }

    /**
     * Linking the adapter here is what gives toRow access to the creator and the menu side.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        if (adapter instanceof BaseSwipeMenuExpandableListAdapter) {
            ((BaseSwipeMenuExpandableListAdapter) adapter).setListView(this);
        }
        // Rows of the previous adapter are discarded, so a reference to one would be stale.
        openRow = null;
        super.setAdapter(adapter);
    }

    void onMenuItemClick(SwipeMenuRow row, SwipeMenu menu, int index) {
        // SwipeMenuRow closes itself right after reporting the click, so it must no longer count
        // as open.
        if (openRow == row) {
            openRow = null;
        }
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(row.groupPosition, row.childPosition, menu, index);
        }
    }

    private SwipeMenuRow rowAt(float x, float y) {
        // pointToPosition gives a flat adapter position; getChildAt wants an index among visible
        // children, hence the subtraction.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuRow ? (SwipeMenuRow) child : null;
    }

    /**
     * The down point is recorded here too, because a child view that takes the down keeps it from
     * reaching onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchedRow = rowAt(downX, downY);
            swiping = false;
        }
        // Never intercepts on its own behalf; the list's usual interception still applies.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchedRow = rowAt(downX, downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Checked once per gesture: after swiping turns true, later moves skip this block.
                // Example: slop 24, dx -40, dy 10 passes, since 40 > 24 and 40 > 10.
                if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // With the menu on the right (1) a leftward move (dx < 0) opens it; with it on
                    // the left (0) a rightward move does.
                    boolean towardsMenu = mMenuStickTo == 0 ? dx > 0 : dx < 0;
                    if (towardsMenu && touchedRow.hasMenu()) {
                        if (openRow != null && openRow != touchedRow) {
                            openRow.close();
                        }
                        touchedRow.open();
                        openRow = touchedRow;
                    } else {
                        // A swipe away from the menu, or towards a row with no items, closes that
                        // row.
                        touchedRow.close();
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    // the list stops treating this gesture as a tap or a scroll
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // A copy of the current event, turned into a cancel, ends the list's pressed
                    // state and scrolling for this gesture.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Every move of a swipe is consumed, so the list does not scroll while the row is
                // being swiped.
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release of a swipe is consumed, so it does not also count as a click on the
                // row.
                if (swiping) {
                    swiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Anything not taken by a swipe goes on to normal list handling.
        return super.onTouchEvent(ev);
    }
}
