/*
 * Builds a header click callback for one activity: a left header click runs the activity's back
 * action, and a right header click does nothing.
 */
package com.android.netgeargenie.utils;

import android.app.Activity;

import com.android.netgeargenie.iclasses.HeaderViewClickListener;

public class CommonHeaderCodeUtils {
    /**
     * Header view item click listener callback
     */
    public static HeaderViewClickListener manageHeaderClick(final Activity headerActivity) {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
            }

            @Override
            public void onClickOfHeaderLeftView() {
                // A null activity makes the left click a no-op.
                if (headerActivity != null)
                    headerActivity.onBackPressed();
            }
        };
    }
}
