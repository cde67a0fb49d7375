/*
 * Shows a routing menu with three rows and holds gateway and switch data fetched through
 * RoutingVLANViewModel. onCreate binds the views, builds the header and subscribes to the view
 * model's loader, error, message and static-route LiveData. Each onResume requests route info for
 * the session's network, and the static-route observer then refreshes isGatewayEnable,
 * mGatewayInfoList and mSwitchListInfo. Clicks pass those lists as extras to the gateway and
 * host-table screens; the host-table screen opens only after a notice dialog is confirmed. Back
 * navigation is held once while VLANListAdapter reports VLAN routing enabled but no gateway is
 * known.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.VLANListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GatewayInfo;
import com.android.netgeargenie.models.SwitchListInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.viewmodels.RoutingVLANViewModel;

import java.util.ArrayList;
import java.util.Arrays;

public class RoutingActivity extends BaseActivity {

    /**
     * Also sent as the "fromScreen" extra so VLANListScreen can tell it was opened from here.
     */
    private final String TAG = RoutingActivity.class.getSimpleName();
    /**
     * Assigned in onCreate and used as the context for dialogs and for the session lookup in
     * callGetStaticRouteInfoApi.
     */
    private Activity mActivity;
    private RoutingVLANViewModel mRoutingVLANViewModel;
    @BindView(R.id.ll_gateway)
    LinearLayout llGateWay;
    @BindView(R.id.ll_host_table)
    LinearLayout llHostTable;

    @BindView(R.id.ll_routing_vlan)
    LinearLayout llRoutingVlan;
    /**
     * Replaced only by a non-empty switch array, so an empty or missing array keeps the previous
     * list.
     */
    private ArrayList<SwitchListInfo> mSwitchListInfo = new ArrayList<>();
    /**
     * Holds the host-table intent between the row click and the notice dialog's positive button.
     */
    private Intent intentStaticRouting;
    /**
     * Stays false until a route response containing at least one gateway arrives.
     */
    private boolean isGatewayEnable = false;
    private ArrayList<GatewayInfo> mGatewayInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing);

        // Must follow setContentView so the bound ids exist in the hierarchy.
        ButterKnife.bind(this);
        manageHeaderView();

        mActivity = this;

        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, so a pending request is not lost on rotation.
        mRoutingVLANViewModel = new ViewModelProvider(this).get(RoutingVLANViewModel.class);

        // Observers bound to this lifecycle only deliver while the activity is started.
        mRoutingVLANViewModel.getLoaderVisibility().observe(this, isShowLoading -> {
            showHideProgressDialog(getString(R.string.please_wait), isShowLoading);
        });

        mRoutingVLANViewModel.getErrorPopUpCode().observe(this, result -> {
            showPopupForSessionInvalidAndNoInternetAccess(result);
        });

        mRoutingVLANViewModel.getResponseCodeWithMessage().observe(this, objects -> {
            showPopUpWithMessage(objects);
        });

        // A null or empty gateway array clears the cached gateway state.
        mRoutingVLANViewModel.getStaticRouteInfo().observe(this, staticRouteResponse -> {

            GatewayInfo[] gatewayInfo = staticRouteResponse.getGatewayInfo();
            SwitchListInfo[] switchInfo = staticRouteResponse.getSwitchListInfo();

            if(gatewayInfo != null && gatewayInfo.length > 0) {
                // Follows the latest response, so a removed gateway clears it again.
                // onBackPressed relies on this flag.
                isGatewayEnable = true;
                mGatewayInfoList = new ArrayList<>(Arrays.asList(gatewayInfo));
            } else {
                isGatewayEnable = false;
                mGatewayInfoList = new ArrayList<>();
            }

            // Unlike the gateway branch, there is no else here: a response without switches leaves
            // the earlier switch list in place.
            if(switchInfo != null && switchInfo.length > 0) mSwitchListInfo = new ArrayList<>(Arrays.asList(switchInfo));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs every time the screen returns to the foreground, for example after
        // RoutingGatewayActivity closes, so isGatewayEnable reflects the current gateways before
        // back is pressed.
        callGetStaticRouteInfoApi(mRoutingVLANViewModel);
    }

    @OnClick({R.id.ll_routing_vlan, R.id.ll_gateway, R.id.ll_host_table})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_routing_vlan:
                startActivity(new Intent(this, VLANListScreen.class).putExtra("fromScreen",TAG));
                break;

            case R.id.ll_gateway:
                startActivity(new Intent(this, RoutingGatewayActivity.class).putExtra("Gateway",mGatewayInfoList));
                break;

            case R.id.ll_host_table:
                // The intent is built now but only started from the dialog's positive button.
                intentStaticRouting = new Intent(this, StaticRoutingActivity.class)
                        .putExtra("SWITCH",mSwitchListInfo);
                showNotice();
                break;
        }
    }

    private void showNotice() {
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title(getString(R.string.string_notice))
                .boolIsNeedToShowTitle(true)
                .strMsg(getResources().getString(R.string.notice_for_static_rout_msg))
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Starts the intent from the most recent host-table click, carrying the
                        // switch list as it was at that moment.
                        startActivity(intentStaticRouting);
                    }

                    @Override
                    public void onClickOfNegative() {
                        // do nothing
                    }
                })
                .boolIsNeedToShowCrossButton(true)
                .build());

    }

    private void callGetStaticRouteInfoApi(RoutingVLANViewModel routingVLANViewModel) {
        // The route request always targets the network ID held by SessionManager at the time of
        // each resume.
        String networkID = SessionManager.getInstance(mActivity).getNetworkID();
        routingVLANViewModel.getRouteInfoApiCall(networkID, true);
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this,
                null, false, manageHeaderClick());
        HeaderViewManager.getInstance()
                .setHeading(true, getResources().getString(R.string.routing));
        HeaderViewManager.getInstance().setSubHeading(true,
                SessionManager.getInstance(this).getCurrentSelectedNetwork());
        // Shows the back drawable on the left and hides the right side, which is why the
        // right-click handler below is empty.
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The header back icon goes through onBackPressed, so it gets the same gateway
                // check as the system back key.
                onBackPressed();
            }
            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Trace: routing enabled and no gateway means the first back press resets the adapter flag
        // and shows the configure-gateway alert without leaving; a second press then takes the
        // outer else branch and leaves. With a gateway, the screen closes at once.
        if (VLANListAdapter.isVLANRouteEnable()) {
            if (isGatewayEnable) {
                super.onBackPressed();
            } else {
                VLANListAdapter.setVLANRouteEnable(false);
                CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(mActivity, mActivity.getResources().getString(R.string.configure_gateway),
                        true, mActivity.getResources().getString(R.string.some_vlan_has_routing_enabled),
                        true, mActivity.getResources().getString(R.string.ok_caps),
                        true, null,
                        true, true);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Response code to retrieve the message and display it on the screen.
     *
     * @param objects Object array
     */
    private void showPopUpWithMessage(Object[] objects) {
        String message = "";
        // Only index 1 is read, and it must be a String or the cast throws; index 0 is not used
        // here.
        String responseCode = (String) objects[1];

        if (!TextUtils.isEmpty(responseCode)) {
            message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(),
                    responseCode);
        }
        // Falls back to the generic error text when the code is empty or maps to no message.
        String finalMessage = TextUtils.isEmpty(message) ? getString(R.string.some_error_occurred) : message;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                mActivity.getResources().getString(R.string.txt_heading_alert_warning), false,
                finalMessage,
                true, mActivity.getResources().getString(R.string.ok),
                true, null, true);
    }
}
