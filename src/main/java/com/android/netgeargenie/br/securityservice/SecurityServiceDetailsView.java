/*
 * An activity that shows the security-services layout under the shared header bar. onCreate
 * injects dependencies, sets the content view, applies window settings and then configures the
 * header. The header's left back icon goes back, and its right help icon is hidden and does
 * nothing when tapped.
 */
package com.android.netgeargenie.br.securityservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SecurityServiceDetailsView extends BaseActivity {

    public DataManager dataManager;

    public Map<Integer, View> viewCache= new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // dagger.android expects injection to happen before super.onCreate, so this call has to
        // stay first.
        AndroidInjection.inject((Activity)this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insight_security_service);
        AppUtils.applyWindowSettings((Activity)this,true);
        // The header is set up after setContentView so that the layout is already in place when
        // the header manager configures it.
        setupHeader();
    }

    private void setupHeader() {
        HeaderViewManager.getInstance().initializeHeaderView((Activity)this, null, false, this.createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, this.getResources().getString(R.string.security_services));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The first flag hides the help icon, and the right-click callback below is empty to
        // match.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private  HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };

    }
}
