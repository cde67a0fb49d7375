// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb, not served by any registry here): a
// pull-to-refresh layout built on androidx's SwipeRefreshLayout, which draws its own circle (the custom
// header and circle colours are not taken over).
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void setDefaultCircleBackgroundColor(int color) {
    }

    public void setDefaultCircleProgressColor(int color) {
    }

    public void setDefaultCircleShadowColor(int color) {
    }

    public void setHeaderView(View header) {
    }

    public void setTargetScrollWithLayout(boolean scrollWithLayout) {
    }
}
