/*
 * A ListView that calls a registered load-more listener once scrolling stops with the last item in
 * view. Each constructor registers the list as its own scroll listener. The overridden setter
 * ignores any outside scroll listener, so that registration stays in place. Scroll-state changes
 * go through loadMoreIfAtEnd, which calls onLoadMore, which forwards to the listener if one is
 * set.
 */
package com.android.netgeargenie.iclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener onLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public LoadMoreListView(Context context) {
        super(context);
        registerScrollListener();
    }

    /**
     * Fires only when the scroll state is idle and the last index is visible. For example, 20
     * items give an endCount of 19, so stopping with position 19 on screen loads more.
     */
    private void loadMoreIfAtEnd(AbsListView listView, int scrollState) {
        int endCount = listView.getCount() - 1;

        if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() >= endCount) {
            onLoadMore();
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onLoadMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }



    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerScrollListener();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerScrollListener();
    }

    private void registerScrollListener() {
        super.setOnScrollListener(this);
    }

    /**
     * Drops the given listener, so the list's own scroll handling cannot be replaced.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        loadMoreIfAtEnd(view, scrollState);



    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
