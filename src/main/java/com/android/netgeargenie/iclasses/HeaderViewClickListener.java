/*
 * Callback for taps on a header's left and right views.
 */
package com.android.netgeargenie.iclasses;

public interface HeaderViewClickListener {
    void onClickOfHeaderLeftView();

    void onClickOfHeaderRightView();
}
