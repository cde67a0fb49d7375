// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry here): a
// ListView whose rows slide left on a horizontal swipe to show the buttons the menu creator made;
// a tap on a button reports the row and button, and the row closes unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener itemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener stateListener;
    private Row touched;
    private Row open;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            View child = getChildAt(position - getFirstVisiblePosition());
            touched = child instanceof Row ? (Row) child : null;
            if (open != null && open != touched) {
                open.close();
            }
            startOffset = touched == null ? 0 : touched.offset;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touched == null || touched.menuWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(touched.position);
                    }
                }
                if (swiping) {
                    float x = Math.max(-touched.menuWidth(), Math.min(0, startOffset + ev.getX() - downX));
                    touched.slide(x);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Only the drag distance decides the outcome here: past half the menu width
                    // opens the row. The library's rows also open on a fast fling.
                    if (-touched.offset > touched.menuWidth() / 2f) {
                        touched.open();
                    } else {
                        touched.close();
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touched.position);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return touched != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** A list row: the adapter's view, with the menu's buttons just past its right end. */
    private final class Row extends FrameLayout {
        final LinearLayout menuView = new LinearLayout(getContext());
        final SwipeMenu menu = new SwipeMenu();
        View content;
        int position;
        float offset;

        Row(View content) {
            super(SwipeMenuListView.this.getContext());
            if (creator != null) {
                creator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                menuView.addView(button(menu.items.get(i), i));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            setContent(content);
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            slide(0);
        }

        void slide(float x) {
            offset = x;
            content.setTranslationX(x);
            menuView.setTranslationX(menuWidth() + x);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            slide(offset);
        }

        int menuWidth() {
            return menuView.getWidth();
        }

        /**
         * The row jumps to its open position at once, while the library animates opening and
         * closing with a scroller.
         */
        void open() {
            slide(-menuWidth());
            open = this;
            if (stateListener != null) {
                stateListener.onMenuOpen(position);
            }
        }

        void close() {
            slide(0);
            if (open == this) {
                open = null;
            }
            if (stateListener != null) {
                stateListener.onMenuClose(position);
            }
        }

        /**
         * Buttons show only the icon here; titleSize and titleColor are stored but never drawn.
         * The library's buttons also show a title text.
         */
        private View button(SwipeMenuItem item, int index) {
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setLayoutParams(new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            if (item.icon != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.icon);
                button.addView(icon);
            }
            button.setOnClickListener(v -> {
                if (itemClickListener == null || !itemClickListener.onMenuItemClick(position, menu, index)) {
                    close();
                }
            });
            return button;
        }
    }

    /** Wraps the app's adapter so that each of its views sits in a Row. */
    private final class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = inner.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new Row(content);
            } else {
                row.setContent(content);
            }
            row.position = position;
            return row;
        }
    }
}
