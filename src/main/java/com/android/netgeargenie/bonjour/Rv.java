/*
 * Extends RecyclerView to switch between itself and an empty view according to the adapter's item
 * count, and to supply context-menu info for a long-pressed child. An observer on the current
 * adapter reruns the empty check on every data change, and setAdapter moves it from the old
 * adapter to the new one.
 */
package com.android.netgeargenie.bonjour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Rv extends RecyclerView {
    private View emptyView;

    private ContextMenu.ContextMenuInfo mContextMenuInfo;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public Rv(Context context) {
        super(context);
    }

    public Rv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until both an empty view and an adapter exist; with 0 items the empty view is
     * shown and the list is hidden, otherwise the reverse.
     */
    private void updateEmptyState() {
        final Adapter<?> adapter = getAdapter();
        if (emptyView != null && adapter != null) {
            final boolean emptyViewVisible = adapter.getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistered from the previous adapter so its later changes no longer toggle this view.
        final Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // Run once on attach, because registering the observer does not fire it for data already
        // present.
        updateEmptyState();
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // Only children that map to an adapter position get a menu; the info is stored for
        // getContextMenuInfo, which the framework queries while building the menu.
        try {
            final int position = getChildAdapterPosition(originalView);
            if (position != NO_POSITION) {
                ViewHolder holder = getChildViewHolder(originalView);
                mContextMenuInfo = new RvContextMenuInfo(holder);
                return super.showContextMenuForChild(originalView);
            }
        } catch (ClassCastException e) {
            return false;
        }
        return false;
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return mContextMenuInfo;
    }

    public static class RvContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public RvContextMenuInfo(ViewHolder targetViewHolder) {
            holder = targetViewHolder;
            // Position and id are captured when the menu opens, so they describe the item as it
            // was at that moment.
            position = targetViewHolder.getAdapterPosition();
            id = targetViewHolder.getItemId();
        }

        public final ViewHolder holder;
        public final int position;
        public final long id;
    }
}
