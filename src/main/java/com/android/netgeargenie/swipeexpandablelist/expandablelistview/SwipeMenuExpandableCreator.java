package com.android.netgeargenie.swipeexpandablelist.expandablelistview;

import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;

/**
 * Fills the swipe menu of a group row or of a child row when the row is made.
 */
public interface SwipeMenuExpandableCreator {
    void createGroup(SwipeMenu menu);

    void createChild(SwipeMenu menu);
}
