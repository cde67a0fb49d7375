/*
 * Header callback for taps on its left, right and center views.
 */
package com.android.netgeargenie.iclasses;

public interface HeaderWithEditNameClickListener {
    void onClickOfHeaderLeftView();

    void onClickOfHeaderRightView();

    void onClickOfHeaderCenterView();
}
