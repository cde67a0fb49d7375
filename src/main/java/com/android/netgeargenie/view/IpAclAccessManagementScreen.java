/*
 * Lets the user pick connected network clients by IP address and add them to a VLAN's IP access
 * list under the current allow or deny policy. onCreate reads the launch bundle, binds views, sets
 * up the header and requests the client list. The response fills connectedClients, which the list
 * adapter shares, and leaves out clients already on the access list for that policy. The header
 * checkbox and the per-row adapter callback keep the selection and the add button in step, with
 * suppressCheckCallback deciding whether a header change spreads to every row. Add either posts
 * the checked clients to the server, when launched from ConfigureVLAN, or merges them into
 * aclSettings and returns that to the caller as the result.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.IpAclConnCliAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.ResponseListenerWithValues;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.AddAclInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.models.IpAclConnCliModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.custom.IPAclCustomDialog;
import com.android.netgeargenie.view.custom.IPAclManualDialog;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IpAclAccessManagementScreen extends AclAccessManagementScreen implements CompoundButton.OnCheckedChangeListener, IpAclConnCliAdapter.IUpdateSelectionStatus {
    private final String logTag = IpAclAccessManagementScreen.class.getSimpleName();
    /**
     * Rows shown in the list. The adapter holds this same list, so adding to it and then calling
     * notifyDataSetChanged updates the screen; each row's checked flag is stored here.
     */
    private final ArrayList<IpAclConnCliModel> connectedClients = new ArrayList<>();
    /**
     * One entry for every client the server returned, including those already on the access list;
     * it is handed to the custom dialog.
     */
    private final ArrayList<IPAclModel> aclModelList = new ArrayList<>();
    private Activity activity;
    private IpAclConnCliAdapter connAdapter;
    private String vlanId = "";
    /**
     * Compared against "Allow " and "Deny ", each with a trailing space, to choose between the
     * white list and the black list.
     */
    private String policyType = "";
    private String aclStatus = "";
    private String comingFrom = "";
    /**
     * Access list settings passed in by the caller; null when none was passed, in which case
     * mergeIntoAclSettings creates one.
     */
    private AclSettingsPojo aclSettings = null;
    /**
     * When true, a change of the header checkbox is copied to every row. updateSelection sets it
     * false only around its own setChecked(false), so that a partly selected list is not cleared.
     */
    private boolean suppressCheckCallback = true;

    /**
     * Values come from a bundle nested under the extra "bundle", not from the extras directly;
     * each field keeps its empty default when its key is absent.
     */
    private void getIntentData() {
        Bundle bundle = null;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras().getBundle("bundle");
        }

        if (bundle != null) {
            if (bundle.containsKey("POLICY_TYPE_SELECTED")) {
                policyType = bundle.getString("POLICY_TYPE_SELECTED");
            }
            if (bundle.containsKey("vLanId")) {
                vlanId = bundle.getString("vLanId");
            }
            if (bundle.containsKey("acl_status")) {
                aclStatus = bundle.getString("acl_status");
            }

            if (bundle.containsKey("comingFrom")) {
                comingFrom = bundle.getString("comingFrom");
            }
            if (bundle.containsKey("IP_ACL_SETTINGS")) {
                aclSettings = (AclSettingsPojo) bundle.getSerializable("IP_ACL_SETTINGS");
            }

            NetgearUtils.showLog(logTag, "mStrPolicySelected : " + policyType + "\n " +
                    "mStrVLanId : " + vlanId + "\n mStrAclStatus : " + aclStatus);
        } else
            NetgearUtils.showLog(logTag, "GetIntent is null");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, and binding comes before init, because init and
        // the later steps use the bound header checkbox and list.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntentData();
        // init must run before initHeaderView and loadConnectedClients, because both read the
        // activity field that init sets.
        init();
        initHeaderView();
        loadConnectedClients();
    }

    @Override
    protected void init() {
        super.init();
        activity = IpAclAccessManagementScreen.this;
        mHeaderCbDeviceSelect.setOnCheckedChangeListener(this);
        connAdapter = new IpAclConnCliAdapter(activity, connectedClients, this);
        // Select-all stays hidden until populateClientList receives a non-empty client list.
        mHeaderCbDeviceSelect.setVisibility(View.GONE);
        // The inherited column heading is reused here to show the IP address label.
        tvMacAddress.setText(activity.getString(R.string.ip_address));
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView");
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    private void initHeaderView() {
        // Only the back arrow is shown and active; the right button is hidden and the header's own
        // loader is turned off.
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.str_access_management));
        // Set Header Left Button
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // Set Header Right Button
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");

        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * Shared by the manual and custom dialogs. On success the first argument must be the updated
     * AclSettingsPojo, which becomes the activity result under IP_ACL_SETTINGS; failures are
     * ignored.
     */
    private ResponseListenerWithValues createManualDialogListener() {
        return new ResponseListenerWithValues() {
            @Override
            public void onSuccessOfResponse(Object... object) {
                if (object != null) {
                    AclSettingsPojo updatedACLPojo = (AclSettingsPojo) object[0];
                    Intent intent = new Intent();
                    intent.putExtra("IP_ACL_SETTINGS", updatedACLPojo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailOfResponse(Object... object) {
            }
        };
    }


    private void loadConnectedClients() {
        // Fetches the clients for the network ID and user ID held in SessionManager; the body is
        // an empty JSON object because this is a GET.
        String strUrl = AppConstants.WEBSERVICE_API_URL + "monitoring/v1/clients/"
                + SessionManager.getInstance(activity).getNetworkID() + "/neighbourInfo/"
                + SessionManager.getInstance(activity).getUserOneCloudID();

        NetgearUtils.showLog(logTag, "strUrl : " + strUrl);

        JSONObject jsonObject = new JSONObject();

        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(strUrl).jObjRequest(jsonObject).isShowDialog(true).isUseSupportUserId(true).headerType(AppConstants.ACCOUNT_HEADER).build();
        callAPI(apiJsonObjectRequestBuilder, createClientListListener());
    }

    /**
     * Posts the given entries as the IP white list for vlanId, together with aclStatus and
     * policyType. The reply goes to the listener from createAddAclListener, which may call this
     * method again with the same list on retry.
     */
    private void submitIpAclSettings(List<IPAclModel> aclModels) {
        String strACLAdd = AppConstants.WEBSERVICE_API_URL + "network/v2/config/" + SessionManager.getInstance(activity).getNetworkID() + "/vlan/" + vlanId + "/ipAclSettings/" + SessionManager.getInstance(activity).getUserOneCloudID();
        strACLAdd = strACLAdd.trim();

        AclSettingsPojo aclPostData = new AclSettingsPojo();
        aclPostData.setIpAclStatus(aclStatus);
        aclPostData.setIpWhiteList(aclModels);
        aclPostData.setStrSelectedIpAclPolicy(policyType);

        try {
            JSONObject jsonObject = APIRequestUtils.getAddIpACLRequestBody(aclPostData);

            NetgearUtils.showLog(logTag, " Add Acl Setting API Url : " + strACLAdd);

            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(strACLAdd).jObjRequest(jsonObject).isShowDialog(true).loaderMsg(activity.getResources().getString(R.string.please_wait)).headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(apiJsonObjectRequestBuilder, createAddAclListener(aclModels));

        } catch (JSONException e) {
            String failureMsg = activity.getResources().getString(R.string.some_error_occurred);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failureMsg, activity.getResources().getString(R.string.ok), null, false);
        }
    }

    private void onAddClicked() {
        NetgearUtils.showLog(logTag, " *********** mLlAddBtn ***********");

        String configureVLAN = ConfigureVLAN.class.getSimpleName();
        // Example: launched from ConfigureVLAN with 2 of 5 rows checked, the 2 entries are posted
        // at once; from any other caller they are appended to aclSettings and returned without a
        // server call.
        if (comingFrom.equals(configureVLAN)) {
            submitIpAclSettings(toCheckedAclModels(connectedClients));
        } else {
            mergeIntoAclSettings(toCheckedAclModels(connectedClients));
            Intent intent = new Intent();
            intent.putExtra("IP_ACL_SETTINGS", aclSettings);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private List<IPAclModel> getExistingIpAclList() {
        List<IPAclModel> list = new ArrayList<>();
        if (aclSettings != null) {
            // Any other policy value, or a null aclSettings, yields a new empty list, so no client
            // is filtered out.
            switch (policyType) {
                case "Deny ":
                    list = aclSettings.getIpBlackList();
                    break;
                case "Allow ":
                    list = aclSettings.getIpWhiteList();
                    break;
            }
        }
        return list;
    }

    private IPAclModel toIpAclModel(IpAclConnCliModel client) {
        IPAclModel ipAclModel = new IPAclModel();
        ipAclModel.setNetworkMask("0.0.0.0");
        ipAclModel.setAccessDirection("2");

        String deviceName = TextUtils.isEmpty(client.getName()) ? activity.getResources().getString(R.string.unknown) : client.getName();
        String ipAddress = client.getMgmtIpAddress() == null ? "" : client.getMgmtIpAddress();

        ipAclModel.setDeviceName(deviceName);
        ipAclModel.setIpAddress(ipAddress);
        return ipAclModel;
    }

    /**
     * Sets the same fields as toIpAclModel plus aclStatus 1, for checked rows only and in list
     * order; the IP is copied as returned, with no empty-string substitution.
     */
    private List<IPAclModel> toCheckedAclModels(List<IpAclConnCliModel> clients) {
        List<IPAclModel> allList = new ArrayList<>();
        for (int i = 0; i < clients.size(); i++) {
            IpAclConnCliModel client = clients.get(i);
            if (client.isChecked()) {
                IPAclModel ipAclModel = new IPAclModel();
                ipAclModel.setNetworkMask("0.0.0.0");
                ipAclModel.setAccessDirection("2");
                ipAclModel.setAclStatus(1);
                ipAclModel.setDeviceName(TextUtils.isEmpty(client.getName())
                        ? activity.getResources().getString(R.string.unknown)
                        : client.getName());
                ipAclModel.setIpAddress(client.getMgmtIpAddress());
                allList.add(ipAclModel);
            }
        }
        return allList;
    }

    /**
     * Returns the checked rows in order and skips null entries; updateSelection compares its size
     * with the full list.
     */
    private List<IpAclConnCliModel> getCheckedClients() {
        List<IpAclConnCliModel> checkedClients = new ArrayList<>();

        if (!connectedClients.isEmpty()) {
            for (int i = 0; i < connectedClients.size(); i++) {
                IpAclConnCliModel macAclModel = connectedClients.get(i);
                if (macAclModel != null && macAclModel.isChecked()) {
                    NetgearUtils.showLog(logTag, "macAclModel.isChecked() : " + macAclModel.isChecked() + "\n " +
                            "macAclModel.getStrMacAddress() : " + macAclModel.getMgmtIpAddress());
                    checkedClients.add(macAclModel);
                }
            }
        }
        return checkedClients;
    }

    private void populateClientList(List<IpAclConnCliModel> clients) {
        // A null or empty response leaves the rows untouched and hides select-all.
        if (clients == null || clients.isEmpty()) {
            mHeaderCbDeviceSelect.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < clients.size(); i++) {
            // Filtering uses List.contains, so it depends on IPAclModel's equals. Example: 3
            // clients, 1 of which is already in the allow list, give 2 rows in connectedClients
            // but 3 entries in aclModelList.
            if (!getExistingIpAclList().contains(toIpAclModel(clients.get(i)))) {
                connectedClients.add(clients.get(i));
            }
            aclModelList.add(toIpAclModel(clients.get(i)));
        }

        // Select-all appears only when at least one row can be added.
        if (!connectedClients.isEmpty())
            mHeaderCbDeviceSelect.setVisibility(View.VISIBLE);
        else
            mHeaderCbDeviceSelect.setVisibility(View.GONE);

        mLvConnectedClientList.setAdapter(connAdapter);
        connAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the new entries to the white list when policyType is "Allow " (ignoring case) and to
     * the black list for any other value, then writes the list back. Example: a white list of 2
     * plus 3 added entries gives 5; duplicates are not removed.
     */
    private void mergeIntoAclSettings(List<IPAclModel> addedClients) {
        if (aclSettings == null) {
            // A new settings object gets only aclStatus from this screen.
            aclSettings = new AclSettingsPojo();
            aclSettings.setIpAclStatus(aclStatus);
        }

        List<IPAclModel> existingList = policyType.equalsIgnoreCase("Allow ")
                ? aclSettings.getIpWhiteList()
                : aclSettings.getIpBlackList();

        if (existingList == null) {
            existingList = new ArrayList<>();
        }
        existingList.addAll(addedClients);

        if (policyType.equalsIgnoreCase("Allow ")) {
            aclSettings.setIpWhiteList(existingList);
        } else {
            aclSettings.setIpBlackList(existingList);
        }
    }

    /**
     * Returns RESULT_OK with no extras; this runs after a server update and on back press.
     */
    private void returnToCaller() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private WebAPIStatusListener createClientListListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                // The third argument is an array whose first element holds the response, which is
                // parsed from its string form.
                Object[] objects = (Object[]) object[2];
                List<IpAclConnCliModel> parsedClients = ParsingUtils.parseConnectedClientsResponse(objects[0].toString());
                populateClientList(parsedClients);
            }

            @Override
            public void falseStatus(Object... object) {
                if (object != null) {
                    // The fourth argument says whether to retry. A retry repeats the whole
                    // request; otherwise the loader closes and select-all stays hidden.
                    boolean isRetry = (Boolean) object[3];
                    if (isRetry) {
                        loadConnectedClients();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        mHeaderCbDeviceSelect.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failureStatus(Object... object) {
            }
        };
    }

    private WebAPIStatusListener createAddAclListener(List<IPAclModel> updatedAclList) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... object) {
                // Shows the message from the first argument, or a generic one when that message is
                // empty.
                if (object != null) {
                    NetgearUtils.hideProgressDialog();
                    String msg = (String) object[0];
                    String failureMsg = TextUtils.isEmpty(msg)
                            ? activity.getResources().getString(R.string.some_error_occurred)
                            : msg;
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failureMsg, activity.getResources().getString(R.string.ok), null, false);
                }
            }

            @Override
            public void falseStatus(Object... object) {
                if (object != null) {
                    // On retry the same entries are posted again; otherwise the server's message
                    // from the first argument is shown as given.
                    boolean isRetry = (Boolean) object[3];
                    if (isRetry) {
                        submitIpAclSettings(updatedAclList);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String msg = (String) object[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, false);
                    }
                }
            }

            @Override
            public void trueStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                if (object != null) {
                    Object[] objects = (Object[]) object[2];
                    // Here the response element is cast to JSONObject, unlike the client list,
                    // which is parsed from a string. If parsing yields null, the screen stays open
                    // with no dialog.
                    AddAclInfoModel aclInfoModel = ParsingUtils.parseAclAdditionResponse((JSONObject) objects[0]);
                    if (aclInfoModel != null) {
                        List<AclFailureInfoModel> mFailureList = aclInfoModel.getmFailureList();
                        int successManual = aclInfoModel.getSuccessManual();

                        // When failures are listed, their text is shown, and after OK the screen
                        // closes only if successManual is above zero. Example: with successManual
                        // 0, OK just dismisses the dialog; with 2, it returns to the caller.
                        if (mFailureList != null && !mFailureList.isEmpty()) {
                            String failureMsg = ParsingUtils.createAclFailureMessage(activity, mFailureList, true);
                            failureMsg = TextUtils.isEmpty(failureMsg) ? activity.getResources().getString(R.string.some_error_occurred) : failureMsg;
                            failureMsg = failureMsg.trim();
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failureMsg,
                                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                                        @Override
                                        public void onClickOfPositive() {
                                            if (successManual > 0) {
                                                returnToCaller();
                                            }
                                        }

                                        @Override
                                        public void onClickOfNegative() {
                                        }
                                    }, false);
                        } else {
                            returnToCaller();
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with no extras, the same result returnToCaller gives after a
        // server update.
        super.onBackPressed();
        returnToCaller();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the header state to every row only while the flag is true, then always resets
        // the flag to true so that the next user tap is applied.
        if (suppressCheckCallback) {
            for (int i = 0; i < connectedClients.size(); i++) {
                connectedClients.get(i).setChecked(isChecked);
            }
            connAdapter.notifyDataSetChanged();
        }
        suppressCheckCallback = true;
    }

    @OnClick({
            R.id.mLlAddBtn,
            R.id.mLlCustomBtn,
            R.id.mLlManualBtn
    })
    public void onViewClicked(View view) {
        // Both dialogs get the current settings and the same result listener, so a success from
        // either one finishes this screen with updated settings; only the custom dialog also
        // receives aclModelList.
        switch (view.getId()) {
            case R.id.mLlManualBtn:
                new IPAclManualDialog(activity, vlanId, policyType, aclStatus, comingFrom, false, null, aclSettings, createManualDialogListener()).show();
                break;

            case R.id.mLlAddBtn:
                onAddClicked();
                break;

            case R.id.mLlCustomBtn:
                new IPAclCustomDialog(activity, vlanId, policyType, aclStatus, comingFrom, false, null, aclSettings, createManualDialogListener(),aclModelList).show();
                break;
        }
    }

    @Override
    public void updateSelection(boolean updated) {
        List<IpAclConnCliModel> checkedClients = getCheckedClients();
        if (connectedClients.size() == checkedClients.size()) {
            suppressCheckCallback = true;
            mHeaderCbDeviceSelect.setChecked(true);
            enableDisableButton(true);
        } else if (!checkedClients.isEmpty()) {
            suppressCheckCallback = false;
            mHeaderCbDeviceSelect.setChecked(false);
            suppressCheckCallback = true;
            enableDisableButton(true);
        } else {
            suppressCheckCallback = true;
            mHeaderCbDeviceSelect.setChecked(false);
            enableDisableButton(false);
        }
    }
}
