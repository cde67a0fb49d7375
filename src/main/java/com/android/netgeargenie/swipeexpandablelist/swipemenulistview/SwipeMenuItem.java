/*
 * Holds the look of one swipe-menu button, read by SwipeMenuRow when it builds the button.
 */
package com.android.netgeargenie.swipeexpandablelist.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a row's swipe menu: its background, icon and width in pixels.
 */
public class SwipeMenuItem {
    /**
     * Used only to resolve icon resources in setIcon.
     */
    private final Context context;
    private Drawable background;
    private Drawable icon;
    /**
     * Pixels; 0, the default, makes SwipeMenuRow size the button to its content.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * The drawable is looked up once, at this call, through the stored context.
     */
    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
