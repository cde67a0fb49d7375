/*
 * Wraps each content view that a subclass returns in a SwipeMenuRow, so the expandable list can
 * swipe the row open. getGroupView and getChildView unwrap a recycled row, pass its inner content
 * to the subclass, and hand the result to toRow. toRow keeps the recycled row only if it can still
 * hold that content. Otherwise it builds a new row, with a menu filled by the list view's creator.
 * setListView must run before rows are built, or rows get an empty menu and the default right-hand
 * side.
 */
package com.android.netgeargenie.swipeexpandablelist.expandablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.Map;
import java.util.WeakHashMap;

import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.ContentViewWrapper;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;

/**
 * An expandable-list adapter whose rows get a swipe menu. Subclasses make the content of each row
 * (handed back the content of a recycled row, if any) and tell which rows may be swiped; the menu
 * of a swipable row comes from the list view's {@link SwipeMenuExpandableCreator}.
 */
public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Set by SwipeMenuExpandableListView.setAdapter; while null, every row gets an empty menu and
     * menu side 1.
     */
    private SwipeMenuExpandableListView listView;
    /**
     * Remembers whether each row was built as swipable, so a recycled row is rebuilt when the new
     * position differs. Weak keys let rows the list drops be collected.
     */
    private final Map<SwipeMenuRow, Boolean> rowSwipable = new WeakHashMap<>();

    void setListView(SwipeMenuExpandableListView listView) {
        this.listView = listView;
    }

    /**
     * convertView is the content of a recycled row, or null. Return that same view with reUsable
     * true to keep the row; anything else makes toRow build a new one.
     */
    public abstract ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * Read on every getGroupView call; a change of answer for a recycled row forces a new row.
     */
    public abstract boolean isGroupSwipable(int groupPosition);

    public abstract boolean isChildSwipable(int groupPosition, int childPosition);

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view that is not a SwipeMenuRow is treated as no recycled view at all.
        SwipeMenuRow row = convertView instanceof SwipeMenuRow ? (SwipeMenuRow) convertView : null;
        ContentViewWrapper wrapper = getGroupViewAndReUsable(groupPosition, isExpanded, row == null ? null : row.getContent(), parent);
        // -1 as the child position marks a group row, both for the menu creator and for menu click
        // reports.
        return toRow(row, wrapper, groupPosition, -1, isGroupSwipable(groupPosition), parent);
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SwipeMenuRow row = convertView instanceof SwipeMenuRow ? (SwipeMenuRow) convertView : null;
        ContentViewWrapper wrapper = getChildViewAndReUsable(groupPosition, childPosition, isLastChild, row == null ? null : row.getContent(), parent);
        return toRow(row, wrapper, groupPosition, childPosition, isChildSwipable(groupPosition, childPosition), parent);
    }

    /**
     * Example: a row built for a swipable group is recycled for a child where isChildSwipable is
     * false. The cached true does not equal false, so a new row is built with an empty menu.
     */
    private SwipeMenuRow toRow(SwipeMenuRow row, ContentViewWrapper wrapper, int groupPosition, int childPosition, boolean swipable, ViewGroup parent) {
        // A row that has no cached entry makes get return null, which equals neither TRUE nor
        // FALSE, so it is rebuilt.
        if (row == null || !wrapper.isReUsable() || row.getContent() != wrapper.getView()
                || !Boolean.valueOf(swipable).equals(rowSwipable.get(row))) {
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            // A non-swipable row still gets a menu, but an empty one, so hasMenu is false and a
            // swipe towards it closes the row.
            if (swipable && listView != null && listView.getMenuCreator() != null) {
                if (childPosition < 0) {
                    listView.getMenuCreator().createGroup(menu);
                } else {
                    listView.getMenuCreator().createChild(menu);
                }
            }
            // An Android view can have only one parent, so content still attached to an old row is
            // detached before it goes into the new one.
            if (wrapper.getView().getParent() instanceof ViewGroup) {
                ((ViewGroup) wrapper.getView().getParent()).removeView(wrapper.getView());
            }
            row = new SwipeMenuRow(parent.getContext(), wrapper.getView(), menu, listView == null ? 1 : listView.getMenuStickTo());
            rowSwipable.put(row, swipable);
        }
        // Positions are written on every call, reused or not, because menu clicks report them.
        row.groupPosition = groupPosition;
        row.childPosition = childPosition;
        // Closed on each bind so that a recycled row never shows the menu it had open for an
        // earlier position.
        row.close();
        return row;
    }
}
