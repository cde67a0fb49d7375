/*
 * Inflates the row layout, keeps the bound item and routes click, long-click and hover events to
 * hooks that receive that item. Events before the first bindItem are ignored, since every handler
 * checks for a bound item.
 */
package com.android.netgeargenie.bonjour;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

@TargetApi(14)
public abstract class RvBaseHolder<E> extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    private RvBaseAdapter.OnItemClickListener<E> itemClickListener;
    private E item;

    protected RvBaseHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        super(inflater.inflate(layoutId, parent, false));
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
        this.itemView.setOnHoverListener((v, event) -> handleHover(v, event));
    }

    final void bindItem(E item) {
        // Stored before onBindItem so subclasses can already read getItem there.
        this.item = item;
        onBindItem(item);
    }

    /**
     * Subclasses may override this to handle clicks themselves; the default forwards to the
     * adapter's listener when one is set.
     */
    protected void onClick(View view, E item) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(this, item);
        }
    }

    public final void onClick(View v) {
        if (this.item != null) {
            onClick(v, this.item);
        }
    }

    private boolean handleHover(View v, MotionEvent event) {
        if (this.item != null) {
            return onHover(v, event, this.item);
        }
        return false;
    }

    final void setItemClickListener(RvBaseAdapter.OnItemClickListener<E> listener) {
        this.itemClickListener = listener;
    }

    public E getItem() {
        return this.item;
    }

    protected abstract void onBindItem(E e);

    protected boolean onHover(View v, MotionEvent event, E item) {
        return false;
    }

    public final boolean onLongClick(View v) {
        // Returns false while unbound, leaving the long press unconsumed.
        return this.item != null && onLongClick(v, this.item);
    }

    protected boolean onLongClick(View v, E item) {
        return false;
    }
}
