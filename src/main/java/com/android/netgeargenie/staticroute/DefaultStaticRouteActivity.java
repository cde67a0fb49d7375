/*
 * Shows the static routes of one switch, chosen by the serial number passed in the launching
 * intent. A route tap or the header's add button opens the add/edit screen. On each onResume it
 * asks the injected view model to fetch route info when the device is online. The result arrives
 * through observed LiveData, hides the progress dialog and rebuilds the list adapter. The route
 * list field is shared by the adapter and the click handlers, which pass it on as an intent extra
 * together with the device id. Errors reported by the view model come back through
 * handleErrorMessage as an alert.
 */
package com.android.netgeargenie.staticroute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.DefaultStaticRouteListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DefaultStaticRouteActivity extends BaseActivity implements DefaultStaticRouteListAdapter.OnItemClickListener,
        ShowCommonErrorMessageNavigator {


    @Inject
    RoutingVLANViewModel routingVLANViewModel;
    @BindView(R.id.default_static_route_list)
    RecyclerView staticRouteRecyclerView;
    private DefaultStaticRouteListAdapter routeListAdapter;
    private Activity activity;
    Unbinder unbinder;
    private StaticRouteResponseModel.SwitchListInfoBean selectedSwitchInfo;
    private String serialNo = "";
    private String deviceId = "";
    /**
     * Starts empty so that the header add button, which can be pressed before the first response,
     * still passes a non-null list. setupRecyclerView replaces it whole.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean> staticRouteInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_static_route);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);
        // Registering as navigator lets the view model report failures through handleErrorMessage.
        routingVLANViewModel.setNavigator(this);
        activity = this;
        // The extras are read before manageHeaderView, because the sub-heading shows serialNo.
        readIntentExtras();
        manageHeaderView();
        observeViewModel();

    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the same list instance that setupRecyclerView gave the adapter, so the
        // rows and this list stay aligned.
        StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean switchModel = staticRouteInfoList.get(position);
        Intent intent = new Intent(DefaultStaticRouteActivity.this, ADDStaticRouteActivity.class);
        // Unlike the header add path, this path also sends the tapped route and the serial number.
        intent.putExtra("SWITCH", switchModel);
        if (routeListAdapter != null && routeListAdapter.getStaticRouteInfo() != null)
            intent.putExtra("default", routeListAdapter.getStaticRouteInfo());
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("device_list", (Serializable) staticRouteInfoList);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the add/edit screen fetches the
        // routes again.
        loadRouteInfo();
    }

    @Override
    public void handleErrorMessage(Object... objects) {
        // The loader is hidden first so the alert does not appear while it is still spinning.
        showHideProgressDialog("", View.GONE);
        String defaultMessage = getResources().getString(R.string.some_error_occured_please_try);
        String errorMessage;
        // When at least one argument is given, the first is taken as the message text; otherwise
        // the generic string is used.
        if(objects != null && objects.length > 0)
            errorMessage = (String) objects[0];
        else
            errorMessage = defaultMessage;

        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", errorMessage, getResources().getString(R.string.ok), null, true);
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                // The add screen opens only when NetgearUtils.isWritable passes for this activity.
                if(NetgearUtils.isWritable(activity, true)) {
                    Intent intent = new Intent(DefaultStaticRouteActivity.this, ADDStaticRouteActivity.class);
                    intent.putExtra("device_list", (Serializable) staticRouteInfoList);
                    if (routeListAdapter != null && routeListAdapter.getStaticRouteInfo() != null)
                        intent.putExtra("default", routeListAdapter.getStaticRouteInfo());
                    intent.putExtra("device_id", deviceId);
                    DefaultStaticRouteActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }
        };
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.static_route));
        HeaderViewManager.getInstance().setSubHeading(true, serialNo);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void observeViewModel() {

        // Popup codes from the view model and the offline branch of loadRouteInfo (code 0) go to
        // the same popup handler.
        routingVLANViewModel.getErrorPopupCode().observe(this, popUpCode -> {
            showPopupForSessionInvalidAndNoInternetAccess(popUpCode);
        });

        routingVLANViewModel.getStaticRouteInfo().observe(this, this::onStaticRouteInfoReceived);


    }

    private void loadRouteInfo() {
        if (NetgearUtils.isOnline(this)) {
            // Passing 0 (View.VISIBLE) shows the dialog; onStaticRouteInfoReceived hides it with
            // View.GONE when data arrives.
            showHideProgressDialog(getString(R.string.please_wait), 0);
            routingVLANViewModel.getRouteInfoApiCall();
        } else {
            // When offline the API is never called, so the list keeps whatever it showed before.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra leaves the field's initial value in place.
        if (intent.hasExtra("serialNo")) {
            serialNo = intent.getStringExtra("serialNo");
        }
        if (intent.hasExtra("device_id")) {
            deviceId = intent.getStringExtra("device_id");
        }

    }

    private void setupRecyclerView() {

        // A null selectedSwitchInfo gives an empty list. Otherwise the switch's own route list is
        // used directly and shared with the adapter.
        staticRouteInfoList = selectedSwitchInfo != null ? selectedSwitchInfo.getStaticRouteInfo() : new ArrayList<>();
        // A new adapter is built for each response. Because routeListAdapter is replaced, the
        // click handlers read the latest default route info.
        routeListAdapter = new DefaultStaticRouteListAdapter(activity, staticRouteInfoList);
        staticRouteRecyclerView.setAdapter(routeListAdapter);
        staticRouteRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void onStaticRouteInfoReceived(StaticRouteResponseModel responseModel) {
        showHideProgressDialog("", View.GONE);
        handleRouteInfo(responseModel);
    }

    private void handleRouteInfo(StaticRouteResponseModel responseModel) {
        List<StaticRouteResponseModel.SwitchListInfoBean> switchInfoList = responseModel.getSwitchListInfo();
        // An empty switch list still rebuilds the view from whatever selectedSwitchInfo already
        // holds; on the first load that is null, which gives an empty list.
        if (switchInfoList.isEmpty()) {
            setupRecyclerView();
        } else {
            // Only the switch matching this screen's serial number is shown
            for (StaticRouteResponseModel.SwitchListInfoBean switchModel : switchInfoList) {
                // If serialNo is "ABC" and the switches are "XYZ" and "ABC", the second one is
                // chosen. If none match, nothing is rebuilt and the previous list stays on screen.
                if (switchModel.getSerialNo().equals(serialNo)) {
                    selectedSwitchInfo = switchModel;
                    setupRecyclerView();
                    break;
                }
            }
        }
    }
}
