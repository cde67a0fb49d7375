/*
 * A ScrollView that reports every scroll-offset change to one optional ClientListNavigator. The
 * listener is set through setScrollViewListener. With none set, or after passing null, it behaves
 * as a plain ScrollView.
 */
package com.android.netgeargenie.connectedclientslist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import org.jetbrains.annotations.Nullable;

public final class ScrollViewExt extends ScrollView {
    @Nullable
    private ClientListNavigator clientListNavigator;

    public ScrollViewExt(@Nullable Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ScrollViewExt(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScrollViewExt(@Nullable Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Copies the field to a local so the null check and the call use the same reference, even
        // if the listener is replaced in between.
        ClientListNavigator navigator = this.clientListNavigator;
        if (navigator != null) {
            navigator.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public final void setScrollViewListener(@Nullable ClientListNavigator clientListNavigator) {
        this.clientListNavigator = clientListNavigator;
    }
}
