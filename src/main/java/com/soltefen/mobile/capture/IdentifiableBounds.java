/*
 * Pairs a string identifier with the visible on-screen rectangle of an item.
 */
package com.soltefen.mobile.capture;

import android.graphics.Rect;

public interface IdentifiableBounds {

    String getIdentifier();

    Rect getVisibleBounds();
}
