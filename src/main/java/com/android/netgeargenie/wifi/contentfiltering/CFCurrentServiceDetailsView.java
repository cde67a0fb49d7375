package com.android.netgeargenie.wifi.contentfiltering;

import android.content.res.Resources;
import android.os.Bundle;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.toolbar.ToolbarManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.BackActionListener;
import com.android.netgeargenie.view.BaseActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public final class CFCurrentServiceDetailsView extends BaseActivity {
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
        ToolbarManager.getInstance().init(this, null, false, this.createToolbarCallback());
        ToolbarManager toolbarManager = ToolbarManager.getInstance();
        boolean showTitle = true;
        Resources resources = this.getResources();
        toolbarManager.setTitle(showTitle, resources.getString(R.string.subscription_details));
        ToolbarManager.getInstance().setLeftIcon(true, false, R.drawable.back, "");
        ToolbarManager.getInstance().setRightIcon(false, false, R.drawable.help_icon, "");
        ToolbarManager.getInstance().setShadow(false, true);
    }

    private final BackActionListener createToolbarCallback() {
        return (BackActionListener) (new BackActionListener() {

            @Override
            public void onHelpClicked() {
            }

            @Override
            public void onBackClicked() {
                CFCurrentServiceDetailsView.this.onBackPressed();
            }
        });
    }
}
