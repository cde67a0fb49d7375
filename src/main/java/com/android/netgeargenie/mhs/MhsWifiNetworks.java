/*
 * Lists the Wi-Fi networks (SSID settings) of one hotspot device, identified by the deviceId
 * intent extra. onCreate wires the view model, header and observer. fetchWifiNetworks then shows a
 * progress dialog and requests the networks, or shows a no-connection dialog when offline. Each
 * emission of the view model's data goes to showWifiNetworks, which shows either the list or the
 * empty-state text.
 */
package com.android.netgeargenie.mhs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class MhsWifiNetworks extends BaseActivity implements ShowCommonErrorMessageNavigator {

    private Activity activity;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @Inject
    MhsInfoVM mhsInfoViewModel;
    @BindView(R.id.mRlvWifiNetworks)
    RecyclerView mRlvWifiNetworks;
    @BindView(R.id.mTvNoWifiNetworks)
    CustomTextView mTvNoWifiNetworks;
    /**
     * Stays empty when the launching intent has no deviceId extra, and is sent as is.
     */
    private String deviceId = "";

    private void fetchWifiNetworks() {
        if (NetgearUtils.isOnline(activity)) {
            // Progress is shown only on the online path; handleErrorMessage passes View.GONE to
            // showHideProgressDialog on failure.
            NetgearUtils.showProgressDialog(this,getString(R.string.please_wait),false);
            mhsInfoViewModel.callGetMhsWifiNetworks(deviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * A null details object, a null wifiSettings or an empty SSID list all hide the list and show
     * the empty-state text; otherwise each emission builds a new adapter that replaces the
     * previous one.
     */
    private void showWifiNetworks(MhsWifiNetworksResponseModel.Details details){
        if (details != null && (details.getWifiSettings() != null)){
            // getSsidSettings() must not return null here, since isEmpty is called on it directly.
            if (!details.getWifiSettings().getSsidSettings().isEmpty()){
                mRlvWifiNetworks.setVisibility(View.VISIBLE);
                mTvNoWifiNetworks.setVisibility(View.GONE);

                List<MhsWifiNetworksResponseModel.Details.WifiSettings.SsidSetting> ssidSettingList = details.getWifiSettings().getSsidSettings();

                MhsWifiNetworksAdapter mhsWifiNetworksAdapter = new MhsWifiNetworksAdapter(activity,ssidSettingList);
                // The layout manager is set again each time, together with the new adapter.
                mRlvWifiNetworks.setLayoutManager(new LinearLayoutManager(activity));
                mRlvWifiNetworks.setAdapter(mhsWifiNetworksAdapter);
            }else {
                mRlvWifiNetworks.setVisibility(View.GONE);
                mTvNoWifiNetworks.setVisibility(View.VISIBLE);
            }
        }else {
            mRlvWifiNetworks.setVisibility(View.GONE);
            mTvNoWifiNetworks.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("deviceId")) {
                deviceId = intent.getStringExtra("deviceId");
            }
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.wifi_networks));
        // The subheading is passed false here, unlike on the traffic screen.
        HeaderViewManager.getInstance().setSubHeading(false, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    @Override
    public void handleErrorMessage(Object... args) {
        // Runs before the dialog so a failed request does not leave the progress dialog from
        // fetchWifiNetworks on screen.
        showHideProgressDialog("",View.GONE);
        // args[0] must be a String or null; null or empty falls back to the generic error text.
        String errorMsg = (String) args[0];
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.some_error_occurred);
        }
        // Passing a null listener means the dialog is given no button callbacks.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok), null, false);
    }

    //=================================================================Common Overridden Methods==========================================================================//

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.mhs_wifi_networks);
        // Binding happens before activity is set, but both come before any method that uses them.
        unbinder = ButterKnife.bind(this);
        activity = this;
        mhsInfoViewModel.setNavigator(this);
        getIntentData();
        manageHeaderView();
        // The observer is registered before the request, so showWifiNetworks gets the response.
        observeWifiNetworks();
        fetchWifiNetworks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; this is the one unbind call, since a second would throw.
        unbinder.unbind();
    }

    //=========================================Listeners Implementation==========================================//

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The back icon acts like the system back button.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    //=========================================Other Use Methods==========================================//

    private void observeWifiNetworks(){
        // Lifecycle-bound, so showWifiNetworks runs only while this activity is active.
        mhsInfoViewModel.getMhsWifiNetworksMutableData().observe(this,this::showWifiNetworks);
    }

}
