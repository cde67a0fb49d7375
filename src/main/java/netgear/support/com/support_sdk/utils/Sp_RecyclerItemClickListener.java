/*
 * Turns touches on a RecyclerView into item click and long-click callbacks that carry adapter
 * positions. A GestureDetector, fed from onInterceptTouchEvent, returns true on a single tap-up.
 * That makes onInterceptTouchEvent call onItemClick and consume the event. Its long-press handler
 * finds the child under the press and calls onLongItemClick.
 */
package netgear.support.com.support_sdk.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class Sp_RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onLongItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    @Nullable
    private GestureDetector gestureDetector;

    public Sp_RecyclerItemClickListener(Context context, @NonNull final RecyclerView recyclerView, final OnItemClickListener clickListener) {
        itemClickListener = clickListener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {

                // A press over empty space gives null, so no callback fires.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (childView != null && itemClickListener != null) {

                    // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a view that
                    // is being removed.
                    itemClickListener.onLongItemClick(recyclerView.getChildAdapterPosition(childView));
                }
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {

        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // Because of short-circuiting, the detector is fed only events that land on a child. Among
        // those, it returns true only for the tap-up.
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {

            itemClickListener.onItemClick(childView, view.getChildAdapterPosition(childView));

            // Intercepting sends the rest of the gesture to this listener's empty onTouchEvent
            // instead of the item's views.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
