/*
 * Edits the routing of one VLAN: a shared subnet mask plus one IP address per switch, shown in a
 * list and then either saved or cleared. The VLAN from the "vlan" extra supplies the title and the
 * rows; SubnetListAdapter shows copies of them and reports edits back through
 * onEnableDisableSaveButton, which replaces mDeviceList and decides whether Save is enabled. Save
 * checks that switch addresses are unique and sends the changed rows; Clear sends the device IDs
 * with routes. The view model's results come back through LiveData into the popup methods, and the
 * result dialog's OK closes the screen.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SubnetListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.DeleteVlanRouteFailureInfo;
import com.android.netgeargenie.models.StaticRouteResponse;
import com.android.netgeargenie.models.SwitchListInfo;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.models.VlanRouteFailureInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.viewmodels.RoutingVLANConfigurationViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.lang.reflect.Type;

import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutingVLANConfiguration extends BaseActivity implements
        SubnetListAdapter.EnableDisableSaveButtonListener {

    private final String TAG = RoutingVLANConfiguration.class.getSimpleName();

    @BindView(R.id.clear_routing_btn)
    CustomTextView btnClearRouting;
    @BindView(R.id.subnetList)
    RecyclerView subnetListView;
    @BindView(R.id.save_routing_btn)
    CustomButton btnSaveRouting;

    private Activity mActivity;
    private RoutingVLANConfigurationViewModel mRoutingVLANConfigurationViewModel;
    /**
     * Addresses of the rows after the first, rebuilt by prepareIpAddressList on every Save so it
     * reflects the latest edits.
     */
    private ArrayList<String> mIpAddressList;
    /**
     * Row 0 holds the subnet mask and each later row is one switch; updateUI replaces it with the
     * VLAN's list, which may be null, and each accepted adapter edit replaces it again.
     */
    private ArrayList<SwitchListInfo> mDeviceList = new ArrayList<>();
    /**
     * VLAN from the "vlan" extra; its ID goes into both the save and the clear requests.
     */
    private VLANInfoModel mVlanInfoModel;
    /**
     * Header title; stays empty when no VLAN name arrives.
     */
    private String mStrTitle = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vlan_routing_configure);
        ButterKnife.bind(this);
        mActivity = this;
        // getIntents must run first, because manageHeaderView reads mStrTitle and updateUI reads
        // mVlanInfoModel.
        getIntents();
        manageHeaderView();
        updateUI();

        mRoutingVLANConfigurationViewModel = new ViewModelProvider(RoutingVLANConfiguration.this).get(RoutingVLANConfigurationViewModel.class);
        mRoutingVLANConfigurationViewModel.getErrorPopUpCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        mRoutingVLANConfigurationViewModel.getLoaderVisibility().observe(this, showLoader -> showHideProgressDialog(getString(R.string.please_wait), showLoader));
        mRoutingVLANConfigurationViewModel.getResponseCodeWithMessage().observe(this, this::showPopUpWithMessage);
        // A separate observer handles the parsed save or clear result, while showPopUpWithMessage
        // always shows its message as an error.
        mRoutingVLANConfigurationViewModel.getSetVlanConfigurationResponse().observe(this,this::showPopUpOnVLANConfigurationResponse);
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this,
                null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, mStrTitle);
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true,
                false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false,
                false, 0, "");
    }

    private HeaderViewClickListener manageHeaderClick() {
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

    /**
     * If the extra is missing or null, mVlanInfoModel stays null and updateUI builds no list.
     */
    private void getIntents() {
        Intent intent = getIntent();
        if (intent.hasExtra("vlan")) {
            mVlanInfoModel = (VLANInfoModel) intent.getSerializableExtra("vlan");
            if (mVlanInfoModel != null) {
                mStrTitle = mVlanInfoModel.getName();
            }
        }
    }

    /**
     * Only response[1] is read; it is mapped to text, with the generic error as fallback, and no
     * listener is passed, so nothing here closes the screen.
     */
    private void showPopUpWithMessage(Object response[]) {
        String strMessage = "";
        String errMessage = (String) response[1];
        if (!TextUtils.isEmpty(errMessage)) {
            strMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), errMessage);
        }
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = getString(R.string.some_error_occurred);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                mActivity.getResources().getString(R.string.txt_heading_alert_warning),
                false,
                strMessage,
                true,
                mActivity.getResources().getString(R.string.ok),
                true, null,
                true);
    }

    @OnClick({R.id.save_routing_btn, R.id.clear_routing_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_routing_btn:
                if (isValidFields()) {
                    try {
                        JSONObject request = new JSONObject();
                        JSONObject vlanRouteInfo = new JSONObject();
                        JSONArray vlanRouteList = new JSONArray();
                        // the first row holds the subnet mask
                        SwitchListInfo switchListInfo = mDeviceList.get(0);
                        // Row 0's ipAddress field carries the mask, so it is read with
                        // getIpAddress and attached to every row sent.
                        String mSubnetmask = switchListInfo.getIpAddress();
                        for (int i = 1; i < mDeviceList.size(); i++) {
                            SwitchListInfo renameSwitchListInfo = mDeviceList.get(i);
                            if (renameSwitchListInfo.isModified() || switchListInfo.isModified()) {
                                JSONObject vlans = new JSONObject();
                                vlans.put("deviceId", renameSwitchListInfo.getDeviceId());
                                vlans.put("ipAddress", renameSwitchListInfo.getIpAddress());
                                vlans.put("subnetMask", mSubnetmask);
                                // Every row is sent with a fixed ipMtu of "1500".
                                vlans.put("ipMtu", "1500");
                                if (renameSwitchListInfo.isModified()) {
                                    vlans.put("previousIpAddress", renameSwitchListInfo.getPreviousIpAddress());
                                } else {
                                    vlans.put("previousIpAddress", "0.0.0.0");
                                }
                                if (switchListInfo.isModified()) {
                                    // Since the mask lives in row 0's ipAddress field, its old
                                    // value is read from getPreviousIpAddress once the mask has
                                    // been edited.
                                    vlans.put("previousSubnetMask", switchListInfo.getPreviousIpAddress());
                                } else {
                                    vlans.put("previousSubnetMask", switchListInfo.getPreviousSubnetMask());
                                }
                                vlanRouteList.put(vlans);
                            }
                        }
                        vlanRouteInfo.put("vlanRouteList", vlanRouteList);
                        request.put("vlanRouteInfo", vlanRouteInfo);
                        // The body is {"vlanRouteInfo": {"vlanRouteList": [...]}}; the list is
                        // empty when no row is marked modified.
                        mRoutingVLANConfigurationViewModel.setRoutingVLANConfigurationApiCall(SessionManager.getInstance(mActivity).getNetworkID(), mVlanInfoModel.getVlanId(), request);
                    } catch (JSONException e) {
                        NetgearUtils.showLog(TAG, "exception -" + e.getMessage());
                    }
                } else {
                    // Duplicate addresses block the request and show the "must be unique" dialog
                    // instead.
                    CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(mActivity,
                            mActivity.getResources().getString(R.string.error),
                            true,
                            mActivity.getResources().getString(R.string.ip_address_must_be_unique),
                            true,
                            mActivity.getResources().getString(R.string.ok_caps),
                            true, null,
                            true,
                            true);
                }
                break;

            case R.id.clear_routing_btn:
                try {
                    JSONObject request = new JSONObject();
                    JSONObject deleteVlanRouteInfo = new JSONObject();
                    JSONArray vlanRouteList = new JSONArray();
                    // Each row with an enabled route is listed by device ID only, and row 0 is
                    // included if it is flagged; the body is {"deleteVlanRouteInfo":
                    // {"vlanRouteList": [...]}} and may hold an empty list.
                    for (SwitchListInfo switchListInfo : mDeviceList) {
                        if (switchListInfo.isRouteEnable()) {
                            JSONObject vlans = new JSONObject();
                            vlans.put("deviceId", switchListInfo.getDeviceId());
                            vlanRouteList.put(vlans);
                        }
                    }
                    deleteVlanRouteInfo.put("vlanRouteList", vlanRouteList);
                    request.put("deleteVlanRouteInfo", deleteVlanRouteInfo);
                    mRoutingVLANConfigurationViewModel.deleteRoutingVLANConfigurationApiCall(SessionManager.getInstance(mActivity).getNetworkID(), mVlanInfoModel.getVlanId(), request);
                } catch (JSONException e) {
                    NetgearUtils.showLog(TAG, "exception -" + e.getMessage());
                }
                break;
        }
    }

    private boolean isValidFields() {
        Set<String> uniqueStrings = new HashSet<>();
        prepareIpAddressList();
        for (String ipAddress : mIpAddressList) {
            if (uniqueStrings.contains(ipAddress)) {
                return false;
            }
            uniqueStrings.add(ipAddress);
        }
        return true;
    }


    /**
     * Builds the list only when a VLAN arrived. Clear is shown only if the VLAN already has
     * routes, and Save starts disabled until the adapter reports a modified row; with a null
     * device list both buttons are hidden.
     */
    private void updateUI() {
        if (mVlanInfoModel != null) {
            mDeviceList = mVlanInfoModel.getSwitchListInfo();
            if (mDeviceList != null) {
                // Rows are copied into the adapter's bean type through convert, so edits stay in
                // the adapter's objects until onEnableDisableSaveButton copies them back into
                // mDeviceList.
                SubnetListAdapter subnetListAdapter = new SubnetListAdapter(this, convert(mDeviceList, new TypeToken<List<StaticRouteResponseModel.SwitchListInfoBean>>() {}.getType()), false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                subnetListView.setLayoutManager(layoutManager);
                subnetListView.setAdapter(subnetListAdapter);
                if (mVlanInfoModel.getVlanRoute() != null && mVlanInfoModel.getVlanRoute().length > 0) {
                    btnClearRouting.setVisibility(View.VISIBLE);
                } else {
                    btnClearRouting.setVisibility(View.GONE);
                }
                enableDisableSaveButton(false);

            } else {
                btnClearRouting.setVisibility(View.GONE);
                btnSaveRouting.setVisibility(View.GONE);
            }
        }
    }

    private void prepareIpAddressList() {
        mIpAddressList = new ArrayList<>();
        // Row 0 is skipped because it holds the mask, not a switch address.
        for (int i = 1; i < mDeviceList.size(); i++) {
            SwitchListInfo subnetListRecyclerData = mDeviceList.get(i);
            mIpAddressList.add(subnetListRecyclerData.getIpAddress());
        }
    }

    /**
     * Builds the result text from the first case that applies: per-device save failures, then
     * per-device delete failures, then a success line when the response lists devices. Lines
     * follow mDeviceList order as "name-message", one per matching failure, so a device with two
     * failures gets two lines. Empty text falls back to the generic error, and a null response
     * shows nothing.
     */
    private void showPopUpOnVLANConfigurationResponse(StaticRouteResponse mStaticRouteResponse){
        StringBuilder stringBuilder = new StringBuilder();
        if (mStaticRouteResponse != null) {
            VlanRouteFailureInfo[] mVlanRouteFailureInfo = mStaticRouteResponse.getVlanRouteFailureInfo();
            if (mVlanRouteFailureInfo != null && mVlanRouteFailureInfo.length > 0) {
                ArrayList<VlanRouteFailureInfo> mVlanRouteFailureList = new ArrayList<>(Arrays.asList(mVlanRouteFailureInfo));
                if (mVlanRouteFailureList.size() > 0) {
                    for (SwitchListInfo mSwitchListInfo : mDeviceList) {
                        for (VlanRouteFailureInfo mfVlanRouteFailureList : mVlanRouteFailureList) {
                            // Save failures without a response code, or whose device ID matches no
                            // row (case ignored), add no line.
                            if (!(mSwitchListInfo.getDeviceId() != null &&
                                    mSwitchListInfo.getDeviceId().equalsIgnoreCase(mfVlanRouteFailureList.getDeviceId()) &&
                                    mfVlanRouteFailureList.getResponseCode() != null)) continue;
                            stringBuilder.append(mSwitchListInfo.getName());
                            stringBuilder.append("-");
                            stringBuilder.append(MessagesAccToResponseCodes.getMessageAccToRespCode(RoutingVLANConfiguration.this, mfVlanRouteFailureList.getResponseCode()));
                            stringBuilder.append(" \n");
                        }
                    }
                }
            } else {
                DeleteVlanRouteFailureInfo[] mDeleteVlanRouteFailureInfo = mStaticRouteResponse.getDeleteVlanRouteFailureInfo();
                if (mDeleteVlanRouteFailureInfo != null && mDeleteVlanRouteFailureInfo.length > 0) {
                    ArrayList<DeleteVlanRouteFailureInfo> mDeleteVlanRouteFailureInfoList = new ArrayList<>(Arrays.asList(mDeleteVlanRouteFailureInfo));
                    if (mDeleteVlanRouteFailureInfoList.size() > 0) {
                        for (SwitchListInfo mSwitchListInfo : mDeviceList) {
                            for (DeleteVlanRouteFailureInfo mDeleteVlanRouteFailureInfoData : mDeleteVlanRouteFailureInfoList) {
                                // Unlike the save branch, delete failures are listed even when
                                // their response code is null.
                                if (mSwitchListInfo.getDeviceId() != null &&
                                        mSwitchListInfo.getDeviceId().equalsIgnoreCase(mDeleteVlanRouteFailureInfoData.getDeviceId())) {
                                    stringBuilder.append(mSwitchListInfo.getName());
                                    stringBuilder.append("-");
                                    stringBuilder.append(MessagesAccToResponseCodes.getMessageAccToRespCode(RoutingVLANConfiguration.this, mDeleteVlanRouteFailureInfoData.getResponseCode()));
                                    stringBuilder.append(" \n");
                                }
                            }
                        }
                    }
                } else {
                    if (mStaticRouteResponse.getDeviceInfo() != null && mStaticRouteResponse.getDeviceInfo().length > 0
                            && TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder = new StringBuilder(mActivity.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect));
                    }
                }
            }
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder = new StringBuilder(getString(R.string.some_error_occurred));
            }
            // Every result shown here, failures included, finishes the activity on OK.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                    mActivity.getResources().getString(R.string.txt_heading_alert_warning),
                    false,
                    stringBuilder.toString(),
                    true,
                    mActivity.getResources().getString(R.string.ok),
                    true, new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            finish();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    },
                    true);
        }

    }


    /**
     * Only the enabled state differs between the two cases; the background is the same drawable
     * either way.
     */
    private void enableDisableSaveButton(boolean flag) {
        if (flag) {
            btnSaveRouting.setEnabled(true);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            btnSaveRouting.setEnabled(false);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    @Override
    public void onEnableDisableSaveButton(boolean flag, List<StaticRouteResponseModel.SwitchListInfoBean> modifiedList) {
        boolean isValid = flag;
        if (flag) {
            this.mDeviceList = convert(modifiedList, new TypeToken<ArrayList<SwitchListInfo>>() {}.getType());
            for (SwitchListInfo mSwitchList : this.mDeviceList) {
                if (mSwitchList.isModified()) {
                    isValid = true;
                    break;
                } else {
                    isValid = false;
                }
            }
        }
        enableDisableSaveButton(isValid);
    }

    /** The subnet adapter holds StaticRouteResponseModel beans, which carry the same fields as the models here. */
    private static <T> T convert(Object source, Type type) {
        // Serialises source to JSON and reads it back as the target type, so fields are matched by
        // name and a field the target type lacks is dropped.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), type);
    }
}
