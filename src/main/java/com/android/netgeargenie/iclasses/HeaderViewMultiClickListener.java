/*
 * Header callback for taps on the left view, the right view and a third view that receives the
 * tapped ImageView.
 */
package com.android.netgeargenie.iclasses;

import android.widget.ImageView;

public interface HeaderViewMultiClickListener {
    void onClickOfHeaderLeftView();

    void onClickOfHeaderRightView();

    void onClickOfHeaderLeftToRightView(ImageView imageView);
}
