package com.android.netgeargenie.swipeexpandablelist.expandablelistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenuItem;

/**
 * A list row: the adapter's content view with its swipe menu beside it. The menu is hidden until
 * the row is swiped towards it, and a tap on one of its buttons reports the row and the button.
 */
class SwipeMenuRow extends LinearLayout {
    private final View content;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    int groupPosition;
    int childPosition;

    SwipeMenuRow(Context context, View content, SwipeMenu menu, int menuStickTo) {
        super(context);
        setOrientation(HORIZONTAL);
        this.content = content;
        this.menu = menu;
        menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        menuView.setVisibility(GONE);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(context);
            button.setBackground(item.getBackground());
            button.setImageDrawable(item.getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(v -> onItemClick(index));
            menuView.addView(button, new LayoutParams(item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        LayoutParams contentParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        LayoutParams menuParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // menuStickTo 0 keeps the menu on the left of the content, otherwise it sits on the right
        if (menuStickTo == 0) {
            addView(menuView, menuParams);
            addView(content, contentParams);
        } else {
            addView(content, contentParams);
            addView(menuView, menuParams);
        }
    }

    View getContent() {
        return content;
    }

    boolean hasMenu() {
        return !menu.getMenuItems().isEmpty();
    }

    boolean isOpen() {
        return menuView.getVisibility() == VISIBLE;
    }

    void open() {
        if (hasMenu()) {
            menuView.setVisibility(VISIBLE);
        }
    }

    void close() {
        menuView.setVisibility(GONE);
    }

    private void onItemClick(int index) {
        if (getParent() instanceof SwipeMenuExpandableListView) {
            ((SwipeMenuExpandableListView) getParent()).onMenuItemClick(this, menu, index);
        }
        close();
    }
}
