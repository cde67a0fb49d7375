/*
 * Shows a summary for the selected network, with online and total counts for access points,
 * switches and NAS, and links to that network's settings screens. On resume it fills a map keyed
 * by network name from the saved network list, then fetches the list from the cloud API. The
 * response listener rebuilds the map, picks the first network when none is selected, saves the
 * list and switches between the summary layout and the no-network layout. The map, the session's
 * selected network name and ID, and the dashboard's static needToParseNetworkResponse flag are
 * shared by the resume path, the listener and the UI update. initView runs from onCreateView and
 * sets mActivity, which the request, the listener and the click handlers read.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.EditNetwork;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.WifiFragment;
import com.android.netgeargenie.view.WiredSettings;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworksFragment extends BaseFragment {

    private final String TAG = NetworksFragment.class.getSimpleName();
    /**
     * The three device tiles, the settings rows and the edit row bound here are also the click
     * targets routed through onViewClicked.
     */
    @BindView(R.id.mLlAccessPoint)
    LinearLayout llAccessPoint;
    @BindView(R.id.mLlSwitches)
    LinearLayout llSwitches;
    @BindView(R.id.mLlNAS)
    LinearLayout llNAS;
    @BindView(R.id.mTvOnlineAp)
    CustomTextView mTvOnlineAp;
    @BindView(R.id.mTvTotalAp)
    CustomTextView mTvTotalAp;
    @BindView(R.id.mTvOnlineSwitch)
    CustomTextView mTvOnlineSwitch;
    @BindView(R.id.mTvTotalSwitch)
    CustomTextView totalSwitchTv;
    @BindView(R.id.mTvOnlineNas)
    CustomTextView mTvOnlineNas;
    @BindView(R.id.mTvTotalNas)
    CustomTextView mTvTotalNas;
    @BindView(R.id.wireless_settings_ll)
    LinearLayout wirelessSettingsLl;
    @BindView(R.id.wired_settings_ll)
    LinearLayout wiredSettingsLl;
    @BindView(R.id.storage_ll)
    LinearLayout storageLl;
    @BindView(R.id.firmware_mgnt_ll)
    LinearLayout firmwareMgntLl;
    @BindView(R.id.edit_network_ll)
    LinearLayout editNetworkLl;

    /**
     * mSvParent and mLlNoNetwork are shown as alternatives: the summary scroll view when the map
     * has networks, the no-network layout when it is empty.
     */
    @BindView(R.id.mSvParent)
    ScrollView mSvParent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mTvMsgForAddLocation)
    CustomTextView mTvMsgForAddLocation;
    @BindView(R.id.mIvDividerAp)
    ImageView mIvDividerAp;
    @BindView(R.id.mLlNoNetwork)
    LinearLayout mLlNoNetwork;
    /**
     * Made visible by onResume only when there are no saved networks. Each listener outcome hides
     * it again, so it covers only the first load.
     */
    @BindView(R.id.mLlProgress)
    LinearLayout mLlProgress;
    @BindView(R.id.mImNetworkImage)
    ImageView mImNetworkImage;
    @BindView(R.id.mTvConnectedToCloud)
    CustomTextView ConnectedToCloud;

    private Activity mActivity;
    /**
     * Keyed by network name, not ID, in the order the server returned the networks.
     * updateOnlineDevicesOnUI looks entries up by the session's selected network name.
     */
    private LinkedHashMap<String, GetNetworkModel> mNetworkMap = new LinkedHashMap<>();
    /**
     * Set from the fragment arguments in initView. Together with AppConstants.isFromPush it makes
     * the next request show a blocking refresh dialog, and that request clears both flags.
     */
    private boolean isFromPush = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.networks_fragment, container, false);
        // Binding must come before initView, which touches the progress bar and message view
        // through their bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Refreshes only when this fragment is the dashboard's current fragment and the edit menu is
     * closed. Otherwise resuming changes nothing beyond header and footer visibility.
     */
    @Override
    public void onResume() {
        MainDashBoard.getInstance().manageHeaderVisibility(true);
        MainDashBoard.getInstance().manageFooterVisibility(true);
        if (MainDashBoard.currentFragment instanceof NetworksFragment) {
            MainDashBoard.getInstance().activeNetworkFragment();
            if (!MainDashBoard.isEditMenuOpened) {
                // Lets the listener update the layout and selection. When the flag is false, the
                // listener still saves the list and rebuilds the menu but leaves this screen
                // alone.
                MainDashBoard.needToParseNetworkResponse = true;
                mNetworkMap = new LinkedHashMap<>();
                mNetworkMap.putAll(SaveGlobalInformation.getSavedNetworkList());
                // With no selected network name the saved entries cannot be matched to a
                // selection, so the load starts as if nothing were cached.
                if (TextUtils.isEmpty(SessionManager.getInstance(mActivity).getCurrentSelectedNetwork())) {
                    /**clear the map to prevent the old data*/
                    mNetworkMap = new LinkedHashMap<>();

                }
                // With nothing cached the no-network layout and the inline progress are shown
                // until the response arrives. With cached data the old summary stays visible and
                // callGetNetworkListAPI shows the dashboard progress instead.
                if (mNetworkMap.isEmpty()) {
                    MainDashBoard.getInstance().manageNetworkFragmentHeader();
                    if (mLlNoNetwork != null)
                        mLlNoNetwork.setVisibility(View.VISIBLE);

                    if (mLlProgress != null)
                        mLlProgress.setVisibility(View.VISIBLE);

                    if (mSvParent != null)
                        mSvParent.setVisibility(View.GONE);
                }
                callGetNetworkListAPI();
            }
        } else {
            NetgearUtils.showLog(TAG, "last element is not network fragment");
        }
        super.onResume();
    }

    /**
     * Entry point for callers outside this class after an organization change. It skips onResume's
     * checks and map seeding, so the request uses whatever map is currently held.
     */
    public void setNetworkListForSelectedOrganization() {
        callGetNetworkListAPI();
    }

    /**
     * Sends a GET for the network list when the device is online, and shows an alert without
     * sending anything when it is offline.
     */
    private void callGetNetworkListAPI() {
        if (NetgearUtils.isOnline(mActivity)) {
            // The dashboard progress is only needed when cached content is on screen, because an
            // empty map already has the inline progress layout from onResume.
            if (mNetworkMap != null && !mNetworkMap.isEmpty()) {
            /* Show progress dialog */
                MainDashBoard.getInstance().showProgress();
            }
            NetgearUtils.showLog(TAG, " IS From Push : " + isFromPush);
            // Either push flag triggers the dialog. Both are reset right away, so only one request
            // per push shows it.
            if (isFromPush || AppConstants.isFromPush) {
                NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.refreshing_networks), false);
                isFromPush = false;
                AppConstants.isFromPush = false;
            }
            JSONObject requestBody = new JSONObject();
            int headerType;
            String url;
            // Role "4" uses the v2 endpoint with only the account ID and the token header. Any
            // other role uses v1 with the one-cloud user ID, the organization ID and a trailing
            // "/true", sent with the account header.
            if (SessionManager.getInstance(mActivity).getUserRole().equals("4")) {
                headerType = AppConstants.TOKEN_HEADER;
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/networks/" + SessionManager.getInstance(mActivity).getAccountID()).trim();
            } else {
                headerType = AppConstants.ACCOUNT_HEADER;
                url = (AppConstants.WEBSERVICE_API_URL + "network/v1/networks/" + SessionManager.getInstance(mActivity).getUserOneCloudID() + "/" + SessionManager.getInstance(mActivity).getOrganizationID() + "/true").trim();
            }

            /* Method type 0 is a GET request */
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(url)
                    .isUseParentId(true)
                    .jObjRequest(requestBody)
                    .isShowDialog(false)
                    .contentType("application/json")
                    .headerType(headerType)
                    .build(), handleGetNetworkListResponse());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, false);
        }
    }

    /**
     * Builds the listener for the list request. Success parses and applies the list, a false
     * status is treated as having no networks, and a failure shows the server's message while
     * keeping the saved data.
     */
    private WebAPIStatusListener handleGetNetworkListResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {

                // The map is replaced before parsing starts. If parsing throws partway, the map
                // is refilled from the saved list, and the save and UI steps below are
                // skipped.
                mNetworkMap = new LinkedHashMap<>();

                try {

                    // The listener passes an Object[] in the third argument, and its first element
                    // is the response JSON. A different shape makes the cast throw, which lands in
                    // the catch.
                    JSONObject getNetworkResponse = (JSONObject) ((Object[]) args[2])[0];
                    // getJSONArray throws when networkInfo is missing or is not an array, so such
                    // a response is handled by the catch as well.
                    JSONArray networkJsonArray = getNetworkResponse.getJSONArray("networkInfo");

                    String saveNetworkName = "";
                    String saveNetworkId = "";

                    if (networkJsonArray != null) {
                        for (int i = 0; i < networkJsonArray.length(); i++) {
                            GetNetworkModel networkModel = new GetNetworkModel();
                            String networkName = "";
                            JSONObject currentJsonObject = networkJsonArray.getJSONObject(i);

                            // Each device type block is optional. A missing type, or a missing
                            // total or online key, leaves that count in the model as constructed,
                            // and optInt gives 0 for a value that is not a number.
                            if (currentJsonObject.has("devices")) {
                                JSONObject devicesObject = currentJsonObject.optJSONObject("devices");
                                if (devicesObject != null) {
                                    if (devicesObject.has("NAS")) {
                                        JSONObject nasObject = devicesObject.optJSONObject("NAS");
                                        if (nasObject != null) {
                                            if (nasObject.has("total")) {
                                                networkModel.setTotalNas(nasObject.optInt("total"));
                                            }
                                            if (nasObject.has("online")) {
                                                networkModel.setOnlineNas(nasObject.optInt("online"));
                                            }
                                        } else {
                                            NetgearUtils.showLog(TAG, "nasObject null");
                                        }
                                    }
                                    if (devicesObject.has("SW")) {
                                        JSONObject switchObject = devicesObject.optJSONObject("SW");
                                        if (switchObject != null) {
                                            if (switchObject.has("total")) {
                                                networkModel.setTotalSwitches(switchObject.optInt("total"));
                                            }
                                            if (switchObject.has("online")) {
                                                networkModel.setOnlineSwitches(switchObject.optInt("online"));
                                            }
                                        } else {
                                            NetgearUtils.showLog(TAG, "nasObject null");
                                        }
                                    }
                                    if (devicesObject.has("AP")) {
                                        JSONObject apObject = devicesObject.optJSONObject("AP");
                                        if (apObject != null) {
                                            if (apObject.has("total")) {
                                                networkModel.setTotalAccessPoints(apObject.optInt("total"));
                                            }
                                            if (apObject.has("online")) {
                                                networkModel.setOnlineAccessPoints(apObject.optInt("online"));
                                            }
                                        } else {
                                            NetgearUtils.showLog(TAG, "nasObject null");
                                        }
                                    }

                                } else {
                                    NetgearUtils.showLog(TAG, "devicesObject null");
                                }
                            }

                            // An entry without networkName is stored under the empty-string key. A
                            // later entry with the same name replaces the earlier model, but
                            // LinkedHashMap keeps the first key's position.
                            if (currentJsonObject.has("networkName")) {
                                networkName = currentJsonObject.getString("networkName");
                                networkModel.setmNetworkName(currentJsonObject.getString("networkName"));

                                // Only index 0 feeds the auto-selection. If the first entry lacks
                                // a name or an ID, nothing is auto-selected even when later
                                // entries are complete.
                                if (i == 0) {
                                    saveNetworkName = networkName;
                                }
                            }
                            if (currentJsonObject.has("networkId")) {
                                networkModel.setmNetworkId(currentJsonObject.getString("networkId"));
                                if (i == 0) {
                                    saveNetworkId = currentJsonObject.getString("networkId");
                                }
                            }

                            mNetworkMap.put(networkName, networkModel);
                        }
                    }

                    /* Select the first network if none is selected yet */
                    NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID : " + SessionManager.getInstance(mActivity).getNetworkID());
                    // Auto-selection needs a blank stored ID plus a name and ID from the first
                    // entry. Example: stored ID "", first entry {networkName:"Home",
                    // networkId:"n1"}, so the session gets ID "n1" and name "Home". With a stored
                    // ID of "n7" nothing changes.
                    if (TextUtils.isEmpty(SessionManager.getInstance(mActivity).getNetworkID().trim())
                            && !TextUtils.isEmpty(saveNetworkName) && !TextUtils.isEmpty(saveNetworkId)) {
                        SessionManager.getInstance(mActivity).setNetworkID(saveNetworkId);
                        SessionManager.getInstance(mActivity).setCurrentSelectedNetwork(saveNetworkName);
                    } else {
                        NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID is already there ");
                    }
                    NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID After : " + SessionManager.getInstance(mActivity).getNetworkID());

                    /* Save network list data to preference */
                    SaveGlobalInformation.saveUpdatedNetworkListData(mNetworkMap);
                    /* Hide progress */
                    NetgearUtils.hideProgressDialog();

                    // mActivity is null until initView has run, so the menu and layout updates
                    // below are skipped for a fragment that never created its view.
                    if (mActivity != null) {

                        /* Need to refresh menu list*/
                        MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
                        if (MainDashBoard.needToParseNetworkResponse) {
                            MainDashBoard.getInstance().hideProgress();
                            /**Check here for no network*/
                            if (mNetworkMap != null && mNetworkMap.size() > 0 && mLlNoNetwork != null && mSvParent != null) {
                                mLlNoNetwork.setVisibility(View.GONE);
                                mSvParent.setVisibility(View.VISIBLE);
                                /**update the online total devices data in UI*/
                                updateOnlineDevicesOnUI();
                            } else {
                                mLlNoNetwork.setVisibility(View.VISIBLE);
                                mSvParent.setVisibility(View.GONE);
                                /** Reset the selected network */
                                SessionManager.getInstance(mActivity).setCurrentSelectedNetwork("");
                                SessionManager.getInstance(mActivity).setNetworkID("");
                                /**Delete all network data*/
                                SaveGlobalInformation.deleteAllNetwork();
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Any parse or cast failure ends up here. The map goes back to the saved
                    // list, so the saved list, the selection and the visible layout stay as
                    // they were, and the progress is hidden.
                    NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
                    mNetworkMap = new LinkedHashMap<>();
                    mNetworkMap.putAll(SaveGlobalInformation.getSavedNetworkList());
                    NetgearUtils.hideProgressDialog();
                    if (mActivity != null && MainDashBoard.needToParseNetworkResponse) {
                        MainDashBoard.getInstance().hideProgress();
                    }
                }
                // Runs after both the success path and the catch, so the inline progress is hidden
                // whatever the parse outcome.
                if (mLlProgress != null)
                    mLlProgress.setVisibility(View.GONE);
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (mActivity != null) {
                    MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
                    if (MainDashBoard.needToParseNetworkResponse) {
                        MainDashBoard.getInstance().hideProgress();
                        mLlNoNetwork.setVisibility(View.VISIBLE);
                        mSvParent.setVisibility(View.GONE);
                         /** Reset the selected network */
                        SessionManager.getInstance(mActivity).setCurrentSelectedNetwork("");
                        SessionManager.getInstance(mActivity).setNetworkID("");

                        /**Delete all network data*/
                        SaveGlobalInformation.deleteAllNetwork();
                    }
                    if (mLlProgress != null)
                        mLlProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (mActivity != null) {
                    MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
                    if (MainDashBoard.needToParseNetworkResponse) {
                        MainDashBoard.getInstance().hideProgress();
                        NetgearUtils.hideProgressDialog();
                        if (args != null) {
                            // The listener puts the error text in the first argument, and it is
                            // shown in a dialog with only an OK button and a close button.
                            String errorMessage = (String) args[0];
                            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                    .title("")
                                    .boolIsNeedToShowTitle(false)
                                    .strMsg(errorMessage)
                                    .boolIsNeedToMessage(true)
                                    .btnMsg(mActivity.getResources().getString(R.string.ok))
                                    .boolIsNeedToShowOKBtn(true)
                                    .choiceDialogClickListener(null)
                                    .boolIsNeedToShowCrossButton(true)
                                    .build();
                            showCustomDialog(customDialogBuilder);
                        }
                    }
                    if (mLlProgress != null)
                        mLlProgress.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Fills the six count views from the model of the selected network. Example: selected "Home"
     * with AP total 5 and online 3 gives mTvTotalAp "5" and mTvOnlineAp "3". If the selected name
     * is not in the map, the views keep their current text.
     */
    public void updateOnlineDevicesOnUI() {
        if (mNetworkMap != null) {
            GetNetworkModel networkModel = mNetworkMap.get(SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
            if (networkModel != null) {
                /**NAS*/
                int nasTotal = networkModel.getTotalNas();
                int nasOnline = networkModel.getOnlineNas();
                // The counts are ints, so appending "" turns them into text. Passing the int alone
                // would be read as a string resource ID.
                mTvTotalNas.setText(nasTotal + "");
                mTvOnlineNas.setText(nasOnline + "");

                /**SwitchInfo*/
                int switchTotal = networkModel.getTotalSwitches();
                int switchOnline = networkModel.getOnlineSwitches();
                totalSwitchTv.setText(switchTotal + "");
                mTvOnlineSwitch.setText(switchOnline + "");

                /**ApInfo*/
                int apTotal = networkModel.getTotalAccessPoints();
                int apOnline = networkModel.getOnlineAccessPoints();
                mTvTotalAp.setText(apTotal + "");
                mTvOnlineAp.setText(apOnline + "");
            }
        }
    }


    private void initView() {
        // Every later use of mActivity depends on this assignment, so initView has to run before
        // onResume triggers a request.
        mActivity = getActivity();
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);
        // The push flag comes from the arguments and is read once. It is cleared by the next
        // request.
        if (getArguments() != null && getArguments().containsKey("fromPush")) {
            isFromPush = getArguments().getBoolean("fromPush");
            NetgearUtils.showLog(TAG, " is From Push from bundle : " + isFromPush);
            // Removing the key keeps it from being read again if initView runs a second time with
            // the same arguments.
            getArguments().remove("fromPush");
        }
        mTvMsgForAddLocation.setText(mActivity.getResources().getText(R.string.tap_above_to_create_supported_by_insight));

    }

    /**
     * Device tiles open the dashboard's device list for one type, the settings rows push fragments
     * onto the "tab_network_bar" tab, and the edit and firmware rows start activities.
     */
    @OnClick({R.id.edit_network_ll, R.id.firmware_mgnt_ll, R.id.mLlSwitches, R.id.wireless_settings_ll, R.id.wired_settings_ll, R.id.storage_ll, R.id.mLlAccessPoint, R.id.mLlNAS})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_network_ll:
                startActivity(new Intent(mActivity, EditNetwork.class));
                break;

            case R.id.mLlAccessPoint:
                // The static flag and device type are read by the device list screen, so they are
                // set before the redirect. The type code matches the one passed to
                // redirectToDeviceList.
                AppConstants.boolFromNetworkHealthFragment = true;
                AppConstants.deviceTypeSelected = "AP";
                MainDashBoard.getInstance().redirectToDeviceList("AP");
                break;
            case R.id.mLlSwitches:
                AppConstants.boolFromNetworkHealthFragment = true;
                AppConstants.deviceTypeSelected = "SW";
                MainDashBoard.getInstance().redirectToDeviceList("SW");
                break;
            case R.id.mLlNAS:
                AppConstants.boolFromNetworkHealthFragment = true;
                AppConstants.deviceTypeSelected = "NAS";
                MainDashBoard.getInstance().redirectToDeviceList("NAS");
                break;

            case R.id.firmware_mgnt_ll:
                /* Open firmware management if the user is allowed */
                handleFirwareButtonClick();
                break;

            case R.id.wireless_settings_ll:
                Bundle bundle = new Bundle();
                // Marks the WiFi screen as opened from this screen through its "FromNetwork"
                // argument.
                bundle.putBoolean("FromNetwork", true);
                WifiFragment wifiFragment = new WifiFragment();
                wifiFragment.setArguments(bundle);
                MainDashBoard.getInstance().pushFragments("tab_network_bar", wifiFragment, true);
                break;

            case R.id.wired_settings_ll:
                MainDashBoard.getInstance().pushFragments("tab_network_bar", new WiredSettings(), true);
                break;

            case R.id.storage_ll:
                Bundle storageArgs = new Bundle();
                // The storage screen gets the device type "NAS" as its "device_type" argument.
                storageArgs.putString("device_type", "NAS");
                StorageFragment storageFragment = new StorageFragment();
                storageFragment.setArguments(storageArgs);
                MainDashBoard.getInstance().pushFragments("tab_network_bar", storageFragment, true);
                break;

        }
    }

    /**
     * Opens firmware management based on the user's permission type. Type 3 must pass the
     * subscription feature check and then falls through to type 1, and any other type does
     * nothing.
     */
    private void handleFirwareButtonClick() {
        switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {

            case 3:
                /* Onboarded users need the firmware feature in their plan */
                if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "9")) {
                    break;
                }
            case 1:
                // Pending requests queued under this tag are cancelled before the firmware
                // activity starts.
                AppController.getInstance().cancelPendingRequests("get_network_list_request_key");
                startActivity(new Intent(mActivity, FirmwareManagementActivity.class));
                break;
        }
    }
}
