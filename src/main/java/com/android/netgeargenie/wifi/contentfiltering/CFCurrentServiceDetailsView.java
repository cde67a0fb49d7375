/*
 * Activity that shows the cf_current_service layout under a header bar driven by the
 * HeaderViewManager singleton. onCreate injects dependencies before super.onCreate, sets the
 * content and makes the status bar transparent. setupToolbar then sets up the header with a
 * callback whose left view goes back and whose right view does nothing, and gives it the
 * subscription_details title, the back and help icons and the loader setting.
 */
package com.android.netgeargenie.wifi.contentfiltering;

import android.content.res.Resources;
import android.os.Bundle;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.view.BaseActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public final class CFCurrentServiceDetailsView extends BaseActivity {
    /**
     * Filled by AndroidInjection.inject at the start of onCreate.
     */
    @Inject
    public DataManager subscriptionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cf_current_service);

        AppUtils.setStatusBarTransparent(this, true);

        this.setupToolbar();
    }


    private final void setupToolbar() {
        // The header is set up first with the callback; the setters after it act on the same
        // singleton instance.
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, this.createToolbarCallback());
        HeaderViewManager toolbarManager = HeaderViewManager.getInstance();
        boolean showTitle = true;
        Resources resources = this.getResources();
        toolbarManager.setHeading(showTitle, resources.getString(R.string.subscription_details));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * The anonymous listener reaches the activity through CFCurrentServiceDetailsView.this to go
     * back on a left click; a right click is ignored.
     */
    private final HeaderViewClickListener createToolbarCallback() {
        return (HeaderViewClickListener) (new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderRightView() {
            }

            @Override
            public void onClickOfHeaderLeftView() {
                CFCurrentServiceDetailsView.this.onBackPressed();
            }
        });
    }
}
