package com.android.netgeargenie.swipeexpandablelist.swipemenulistview;

import android.view.View;

/**
 * A row's content view and whether it is the recycled view handed in (true) or a newly made one.
 */
public class ContentViewWrapper {
    private final View view;
    private final boolean reUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        this.view = view;
        this.reUsable = reUsable;
    }

    public View getView() {
        return view;
    }

    public boolean isReUsable() {
        return reUsable;
    }
}
