/*
 * Keeps items in a list, binds each one to an RvBaseHolder and passes an optional click listener
 * to new holders; subclasses only create the holders.
 */
package com.android.netgeargenie.bonjour;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class RvBaseAdapter<E> extends RecyclerView.Adapter<RvBaseHolder<E>> {
    protected static final int NO_POSITION = -1;
    protected List<E> mItems = new ArrayList();
    private OnItemClickListener<E> itemClickListener;

    /**
     * Calls equals on each stored item, so entries must not be null; returns -1 when nothing
     * matches.
     */
    public int indexOf(E item) {
        for (int i = 0; i < this.mItems.size(); i++) {
            if (this.mItems.get(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    public void setItems(List<E> items) {
        // Keeps the caller's list itself, so later changes to it appear only after a notify call.
        this.mItems = items;
        notifyDataSetChanged();
    }

    public final void onBindViewHolder(RvBaseHolder<E> holder, int position) {
        holder.bindItem(this.mItems.get(position));
    }

    public int getItemCount() {
        return this.mItems.size();
    }

    public final RvBaseHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        RvBaseHolder<E> holder = createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        // The listener reaches holders only when they are created, so set it before the list first
        // lays out.
        if (this.itemClickListener != null) {
            holder.setItemClickListener(this.itemClickListener);
        }
        return holder;
    }

    protected abstract RvBaseHolder<E> createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType);

    public List<E> getItems() {
        return this.mItems;
    }

    public void setItems(E[] items) {
        // Arrays.asList gives a fixed-size list backed by the array, so adding to or removing from
        // getItems then throws.
        setItems(Arrays.asList(items));
    }

    public void setItems(Set<E> set) {
        // Copied in the set's iteration order, which then fixes the display order.
        List<E> list = new ArrayList(set.size());
        list.addAll(set);
        setItems(list);
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener<E> {
        void onItemClick(RvBaseHolder<E> rvBaseHolder, E e);
    }
}
