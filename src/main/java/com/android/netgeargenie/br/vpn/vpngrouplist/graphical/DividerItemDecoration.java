/*
 * Draws a divider drawable below every visible child of a RecyclerView, spanning the list's width
 * inside its left and right padding.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist.graphical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Chosen once in the constructor; its intrinsic height sets how tall each divider band is.
     */
    private Drawable mDivider;

    /**
     * Uses the warm grey divider, with start padding when shown in {@link AddDevicesToVPN}.
     */
    public DividerItemDecoration(Context context) {

        mDivider = ContextCompat.getDrawable(context, R.drawable.list_divider_warm_grey);
        // The padded variant is used only when the context is itself an AddDevicesToVPN instance;
        // any other context keeps the plain warm grey divider.
        if (context instanceof AddDevicesToVPN) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.list_divider_warm_grey_with_start_padding);
        }
    }

    /**
     * Runs after the items have drawn, so the dividers paint over item content rather than beneath
     * it.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin: a child with bottom 120 px
            // and margin 8 px gets a divider from 128 to 128 plus the drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
