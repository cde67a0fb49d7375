/*
 * Screen for editing the routing interface addresses of one VLAN on the switches that support it.
 * onCreate reads the VLAN from the intent extra "vlan", filters its switch rows and gives that
 * list to a SubnetListAdapter. The adapter reports edits back through onEnableDisableSaveButton.
 * Save (after an address uniqueness check) or Clear then sends the same switchList to the injected
 * view model. The view model answers through LiveData observed here, or through handleErrorMessage
 * in its role as navigator, and a successful answer shows a summary dialog whose OK closes the
 * screen.
 */
package com.android.netgeargenie.staticroute;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SubnetListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;

public class RoutingVLANConfiguration extends BaseActivity implements SubnetListAdapter.EnableDisableSaveButtonListener, ShowCommonErrorMessageNavigator {

    /**
     * Stays null when the intent has no "vlan" extra; setupSubnetList then builds no list at all.
     */
    private VlanConfigBean vlanConfig;
    /**
     * Rows shown by the adapter and sent to the view model. Going by the request builder, entry 0
     * carries the subnet mask and the later entries are switches. The list is replaced by the
     * adapter's list whenever the adapter asks to enable Save.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean> switchList = new ArrayList<>();
    private Activity activity;
    private String vlanName = "";
    /**
     * Rebuilt on every uniqueness check from rows 1 onward.
     */
    private ArrayList<String> ipAddresses;

    Unbinder unbinder;
    @BindView(R.id.subnetList)
    RecyclerView subnetListView;

    @Inject
    RoutingVLANConfigurationViewModel viewModel;

    @BindView(R.id.save_routing_btn)
    CustomButton btnSaveRouting;

    @BindView(R.id.clear_routing_btn)
    CustomTextView btnClearRouting;

    /**
     * Appends to switchList rather than replacing it, so it expects to run once per screen. A
     * non-null primary status must parse as an integer, or parseInt throws NumberFormatException.
     */
    private void filterSwitchList() {
        // Keep only switches that support VLAN routing, then drop those whose primary status is 43.
        if (vlanConfig.getSwitchListInfo() != null) {
            for (int position = 0; position < vlanConfig.getSwitchListInfo().size(); position++) {
                String routingVlanSupported= vlanConfig.getSwitchListInfo().get(position).isRoutingVlanSupported();
                if ("1".equals(routingVlanSupported)) {
                    switchList.add(vlanConfig.getSwitchListInfo().get(position));
                }
            }
        }
        for (int position = 0; position < switchList.size(); position++) {
            if (switchList.get(position).getPriStatus() != null) {
                if (43 == Integer.parseInt(switchList.get(position).getPriStatus())) {
                    switchList.remove(switchList.get(position));
                    // Step back after a removal so the element that shifted into this index is
                    // also checked; with statuses [43, 43, 1], both 43 rows are removed and only
                    // the 1 remains.
                    position--;
                }
            }
        }
    }

    /**
     * Enabling also needs the isWritable utility check to pass; if it fails, the button stays
     * disabled even when the adapter asks for it.
     */
    private void setSaveButtonEnabled(boolean isEnabled) {
        if (isEnabled && NetgearUtils.isWritable(activity, false)) {
            btnSaveRouting.setEnabled(true);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            btnSaveRouting.setEnabled(false);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * Adapter callback. A request to enable is honoured only if the adapter's list is empty or at
     * least one row is marked modified, and a request to disable passes straight through. The
     * adapter's list also replaces switchList, so a later Save or Clear sends the edited rows.
     */
    @Override
    public void onEnableDisableSaveButton(boolean isEnabled, List<StaticRouteResponseModel.SwitchListInfoBean> switchList) {

        if (isEnabled) {
            this.switchList = switchList;
            boolean isAllowEnable = this.switchList.isEmpty();
            for (StaticRouteResponseModel.SwitchListInfoBean switchInfo : this.switchList) {
                if (switchInfo.isModified()) {
                    isAllowEnable = true;
                    break;
                }
            }

            isEnabled = isAllowEnable;
        }
        setSaveButtonEnabled(isEnabled);
    }

    private void readVlanFromIntent() {
        Intent vlanIntent = getIntent();
        // Without the extra, vlanName stays empty and the header title is blank.
        if (vlanIntent.hasExtra("vlan")) {
            Object object = vlanIntent.getSerializableExtra("vlan");
            vlanConfig = (VlanConfigBean) object;
            if (vlanConfig != null) {
                vlanName = vlanConfig.getName();
            }
        }
    }

    /**
     * ButterKnife binds both buttons to this handler. Clear sends a delete for the current
     * switchList with no uniqueness check.
     */
    @OnClick({R.id.save_routing_btn, R.id.clear_routing_btn})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.save_routing_btn) {
            onSaveRoutingClicked();
        } else if (viewId == R.id.clear_routing_btn) {
            deleteRoutingVLANConfigurationApiCall(vlanConfig.getVlanId());
        }
    }

    private void onSaveRoutingClicked() {
        // Duplicate addresses block the request and show an error dialog in its place.
        if (isIpAddressUnique()) {
            setRoutingVLANConfigurationApiCall(vlanConfig.getVlanId());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(activity, activity.getResources().getString(R.string.error) , activity.getResources().getString(R.string.ip_address_must_be_unique), activity.getResources().getString(R.string.ok_caps), null, true, true);
        }
    }

    private boolean isIpAddressUnique() {
        Set<String> uniqueValues = new HashSet<>();
        collectIpAddresses();
        for (String value : ipAddresses) {
            if (uniqueValues.contains(value)) {
                return false; // Duplicate found
            } else {
                uniqueValues.add(value);
            }
        }
        return true;
    }

    private void onSetVlanResponse(StaticRouteResponseModel response) {
        // Dismiss the progress dialog shown when the request started, before the result dialog
        // appears.
        showHideProgressDialog("", View.GONE);
        showResponseDialog(response);
    }

    /**
     * Error codes from the view model reuse the offline/session popup. Successful set and delete
     * responses both arrive through the same LiveData.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getSetVlanConfigurationResponse().observe(this, this::onSetVlanResponse);
    }

    private void collectIpAddresses() {
        ipAddresses = new ArrayList<>();
        // Starts at 1 because entry 0 is the subnet-mask row, not a switch address.
        for (int index = 1; index < switchList.size(); index++) {
            StaticRouteResponseModel.SwitchListInfoBean switchInfo = switchList.get(index);
            ipAddresses.add(switchInfo.getIpAddress());
        }
    }

    /**
     * Set-route failures take precedence: if there are any, delete failures and the success text
     * are not looked at. Each failure is matched to a shown switch by device id, ignoring case,
     * and adds a line such as "Switch1-<message>". Failures for devices not in switchList add
     * nothing. Nothing is shown for a null response.
     */
    private void showResponseDialog(StaticRouteResponseModel response) {
        StringBuilder message = new StringBuilder();
        if (response != null) {
            if (!response.getVlanRouteFailureInfo().isEmpty()) {
                List<StaticRouteResponseModel.RouteFailureInfoBean> failureRouteInfo = response.getVlanRouteFailureInfo();
                if (!failureRouteInfo.isEmpty()) {
                    for (StaticRouteResponseModel.SwitchListInfoBean switchInfo : switchList) {
                        for (StaticRouteResponseModel.RouteFailureInfoBean failureInfo : failureRouteInfo) {
                            if (switchInfo.getDeviceId().equalsIgnoreCase(failureInfo.getDeviceId())) {
                                message.append(switchInfo.getName()).append("-").append(MessagesAccToResponseCodes.getMessageAccToRespCode(this, NetgearUtils.getResponseModel(failureInfo.getResponseCode(), failureInfo.getMessage()))).append(" \n");
                            }
                        }
                    }
                }
            } else if (!response.getDeleteVlanRouteFailureInfo().isEmpty()) {
                List<StaticRouteResponseModel.RouteFailureInfoBean> failureRouteInfo = response.getDeleteVlanRouteFailureInfo();
                if (!failureRouteInfo.isEmpty()) {
                    for (StaticRouteResponseModel.SwitchListInfoBean switchInfo : switchList) {
                        for (StaticRouteResponseModel.RouteFailureInfoBean failureInfo : failureRouteInfo) {
                            if (switchInfo.getDeviceId().equalsIgnoreCase(failureInfo.getDeviceId())) {
                                message.append(switchInfo.getName()).append("-").append(MessagesAccToResponseCodes.getMessageAccToRespCode(this, NetgearUtils.getResponseModel(failureInfo.getResponseCode(), failureInfo.getMessage()))).append(" \n");
                            }
                        }
                    }
                }
            } else if (!response.getDeviceInfo().isEmpty() && TextUtils.isEmpty(message.toString())) {
                // Reached only when both failure lists are empty, so the message is still empty
                // here and the success text applies whenever device info is present.
                message = new StringBuilder(activity.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect));
            }

            // Fallback to the text for the overall response code, also reached when failures
            // matched no shown switch.
            if (TextUtils.isEmpty(message.toString())) {
                message = new StringBuilder(MessagesAccToResponseCodes.getMessageAccToRespCode(activity, response.getResponse()));
            }

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    message.toString(),
                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // Acknowledging the result closes this screen.
                            finish();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before super.onCreate so viewModel is set. Binding must come before
        // setupSubnetList, which uses the bound views, and setNavigator must come before any
        // request so that errors reach handleErrorMessage.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vlan_routing_configure);
        unbinder = ButterKnife.bind(this);
        viewModel.setNavigator(this);
        // Kept for the dialog helpers and the adapter, which take an Activity.
        activity=this;
        readVlanFromIntent();
        manageHeaderView();
        setupSubnetList();
        observeViewModel();

    }

    /**
     * The header shows the VLAN name over the current network name, and only the back arrow is
     * active.
     */
    private void manageHeaderView() {
        boolean isShowRightImageLogo = false;
        boolean isRightSideMenuVisible = false;
        boolean isRightSideImageLogoVisible = false;

        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, isShowRightImageLogo, createHeaderViewListener());
        HeaderViewManager.getInstance().setHeading(true, vlanName);
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(isRightSideMenuVisible, isRightSideImageLogoVisible, 0, "");
    }

    /**
     * Does nothing when no VLAN arrived. Clear is shown only if the VLAN already has routes, and
     * Save starts disabled until the adapter reports an edit.
     */
    private void setupSubnetList() {
        if (vlanConfig != null) {
            filterSwitchList();
            if (switchList != null) {
                SubnetListAdapter adapter = new SubnetListAdapter(activity, switchList, false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                subnetListView.setLayoutManager(layoutManager);
                subnetListView.setAdapter(adapter);

                if (vlanConfig.getVlanRoute() != null && !vlanConfig.getVlanRoute().isEmpty()) {
                    btnClearRouting.setVisibility(View.VISIBLE);
                } else {
                    btnClearRouting.setVisibility(View.GONE);
                }
                setSaveButtonEnabled(false);
            } else {
                btnClearRouting.setVisibility(View.GONE);
                btnSaveRouting.setVisibility(View.GONE);
            }
        }
    }


    /**
     * When offline, shows the no-internet popup and sends no request. A JSONException while
     * building the body goes to handleErrorMessage, which also dismisses the progress dialog.
     */
    public void deleteRoutingVLANConfigurationApiCall(final String vlanId) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            try {
                viewModel.deleteRoutingVLANConfigurationApiCall(vlanId, switchList);
            } catch (JSONException e) {
                handleErrorMessage();
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }


    /**
     * Same flow as the delete call; the body is built from switchList with the subnet-mask row
     * first.
     */
    public void setRoutingVLANConfigurationApiCall(final String vlanId) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            try {
                viewModel.setRoutingVLANConfigurationApiCall(vlanId, switchList);
            } catch (JSONException e) {
                handleErrorMessage();
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }


    /**
     * Navigator callback used by the view model. A first argument, if present, must be a String
     * and replaces the generic message. It also dismisses any progress dialog.
     */
    @Override
    public void handleErrorMessage(Object... objects) {
        showHideProgressDialog("", View.GONE);
        String errorMsg = getResources().getString(R.string.some_error_occured_please_try);
        if (objects != null && objects.length > 0) {
            errorMsg = (String) objects[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", errorMsg, getResources().getString(R.string.ok), null, true);
    }

    /**
     * Tapping the left header acts as back; the right side is hidden, so its handler does nothing.
     */
    private HeaderViewClickListener createHeaderViewListener() {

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

    @Override
    protected void onDestroy() {
        // Release the ButterKnife view bindings before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
