/*
 * Shows a routing menu screen that asks the injected view model for static route info on every
 * resume when the device is online, and records whether any gateway entries came back. Results and
 * error codes arrive through LiveData observers registered in onCreate. The view model's navigator
 * and these observers are therefore in place before onResume starts the first fetch. The stored
 * gateway list is sent to the gateway screen as a Serializable extra. While VLANListAdapter
 * reports VLAN routing as enabled, hasGatewayInfo decides whether back navigation may leave this
 * screen.
 */
package com.android.netgeargenie.staticroute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.vlan.VLANListAdapter;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoutingActivity extends BaseActivity implements ShowCommonErrorMessageNavigator {
    private final String tag = RoutingActivity.class.getSimpleName();
    Unbinder unbinder;
    private Activity activity;
    private boolean hasGatewayInfo = false;
    @Inject
    RoutingVLANViewModel routingVlanViewModel;
    private List<StaticRouteResponseModel.GatewayInfoBean> gatewayInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so that routingVlanViewModel is set before setNavigator and
        // observeViewModel use it below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing);
        // Binds the two row click targets; the returned Unbinder is released once in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Gives the view model this activity as its ShowCommonErrorMessageNavigator, whose
        // handleErrorMessage hides the progress dialog and shows an alert.
        routingVlanViewModel.setNavigator(this);
        //======Header Manager ======//
        manageHeaderView();

        observeViewModel();
        // Only onBackPressed reads activity, and no back press can arrive before onCreate returns.
        activity = this;

    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes hasGatewayInfo each time the user
        // returns to this screen, for example from the gateway screen after saving, so the
        // back-press check sees current data.
        fetchRouteInfo();
    }

    private void fetchRouteInfo() {
        if (NetgearUtils.isOnline(this)) {
            // The progress dialog shown here is hidden by onRouteInfoReceived on success or by
            // handleErrorMessage on error.
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            routingVlanViewModel.getRouteInfoApiCall();
        } else {
            // When offline, no request is made, so hasGatewayInfo and gatewayInfoList keep their
            // last values; code 0 goes to the shared popup.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * The LiveData observer calls this for each StaticRouteResponseModel the view model posts.
     */
    private void onRouteInfoReceived(StaticRouteResponseModel staticRouteResponseModel) {
        showHideProgressDialog("", View.GONE);
        List<StaticRouteResponseModel.GatewayInfoBean> gatewayInfo = staticRouteResponseModel.getGatewayInfo();
        // A null or empty list clears hasGatewayInfo and gatewayInfoList, so an earlier
        // non-empty result is not kept.
        if (gatewayInfo != null && !gatewayInfo.isEmpty()) {
            hasGatewayInfo = true;
            // The response's own list is stored as is and is what the gateway row later passes on.
            gatewayInfoList = gatewayInfo;
        } else {
            hasGatewayInfo = false;
            gatewayInfoList = new ArrayList<>();
        }
    }

    private void observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so LiveData delivers values only
        // while it is started and removes the observers on destroy.
        routingVlanViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        routingVlanViewModel.getStaticRouteInfo().observe(this, this::onRouteInfoReceived);

    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderViewClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.routing));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    @Override
    public void handleErrorMessage(Object... args) {
        showHideProgressDialog("", View.GONE);
        // This default text is used when no args are given; otherwise the first arg must be a
        // String, or the cast throws ClassCastException.
        String msg = getResources().getString(R.string.some_error_occured_please_try);
        if (args != null && args.length > 0) {
            msg = (String) args[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                msg, getResources().getString(R.string.ok),
                null, true);

    }

    @Override
    public void onBackPressed() {
        // Trace: with VLAN routing enabled and a non-empty gateway list, the activity exits. With
        // routing enabled but no gateway, the flag is cleared and the configure-gateway dialog is
        // shown instead of exiting. Because the flag is now false, a second back press takes the
        // else branch and exits.
        if (VLANListAdapter.isVLANRouteEnable()){
            if (hasGatewayInfo) {
                super.onBackPressed();
            } else {
                VLANListAdapter.setVLANRouteEnable(false);
                CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(activity, activity.getResources().getString(R.string.configure_gateway),
                        activity.getResources().getString(R.string.some_vlan_has_routing_enabled),
                        activity.getResources().getString(R.string.ok_caps), null, true, true);
            }
        }else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ll_routing_vlan, R.id.ll_gateway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_routing_vlan:
                Intent intent = new Intent(RoutingActivity.this, VLANListScreen.class);
                // Passes this class's simple name, "RoutingActivity", under the key "fromScreen".
                intent.putExtra("fromScreen",tag);
                startActivity(intent);
                break;
            case R.id.ll_gateway:
                Intent intentGateway = new Intent(RoutingActivity.this, RoutingGatewayActivity.class);
                // Before any result arrives, this is the empty ArrayList from the field
                // initializer, so the gateway screen receives an empty list and shows no prefilled
                // IP.
                intentGateway.putExtra("Gateway", (Serializable) gatewayInfoList);
                startActivity(intentGateway);
                break;
        }
    }


    /**
     * Header view click listener
     */
    private HeaderViewClickListener createHeaderViewClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The header back arrow reuses onBackPressed, so it applies the same gateway check
                // as the system back key.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                NetgearUtils.showLog(tag, "header right view click");
            }
        };
    }
}
