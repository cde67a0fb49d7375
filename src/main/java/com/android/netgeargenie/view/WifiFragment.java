/*
 * Shows a Wi-Fi summary for the currently selected network: its wireless networks (SSIDs), the
 * access-point and client counts, and On/Off labels for URL filtering, MAC ACL, fast roaming and
 * the fbPageStatus feature. Each onResume shows all loaders and starts a fixed chain of GET
 * requests: wireless networks, device list, Wi-Fi clients, URL filter, fast roaming, then fb page
 * status. Every handler in the chain except the last starts the next request in its success, false
 * and failure paths before it parses its own result, and an offline check in any step stops the
 * chain and hides every loader. The needToParseAPI flag is set in onResume and cleared in onPause
 * and onBackPressed, so chained handlers ignore responses that arrive after the screen is left.
 * Parsed values stay in fields so row clicks can pass them to detail screens, and onActivityResult
 * updates the labels from what those screens return.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SsidDetailsAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CaptiveFBConfigModel;
import com.android.netgeargenie.models.ConnClientModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.MacInfoModel;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment behind the Wi-Fi dashboard tab; it is also the click listener for every tappable row,
 * and onClick dispatches on the view id. All state lives in instance fields that the response
 * handlers fill in and the click handlers read.
 */
public class WifiFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mIvAddNet, mIvArrowAccessPoint, mIvArrowWifiClients;
    private TextView mTvWifiNetwork, mTvAddNetwork, mTvCountAccPoints, mTvUrlFilStatus, mTvMacAclStatus, mTvFastRoamingStatus, mTvFacebookWifiStatus, mTvCountWifiCli,
            mTvNoWifiNetworks, mTvAddNewSSID;

    /**
     * Host activity captured in onCreate; every helper below uses it for resources, dialogs,
     * intents and session lookups, so none of them may run before onCreate.
     */
    private Activity mActivity;
    private View mRootView;
    private LinearLayout mLlUrlFiltering, mLlFastroaming, mLlFacebookWifi, mLlWifiClients, mLlAccessPoints,ll_to_be_hide,mLlAutoRrm;
    private ListView mLvSsidDetails;
    private RelativeLayout securityProgress, clientsProgress, wifiDevicesProgress, wifiNetworksProgress, llAdvanceSettingProgress;
    /**
     * Parsed wireless networks; replaced by a new list on every parseAPIResponse call rather than
     * appended to.
     */
    private ArrayList<VLANInfoModel> mSSIDMemberList;
    private SsidDetailsAdapter mAdapSsidDetail;


    String TAG = WifiFragment.class.getSimpleName();
    /**
     * Defaults to true and is overwritten from the "FromNetwork" argument in getIntentData;
     * initializeViews reads it to show or hide the ll_to_be_hide section.
     */
    boolean FromNetwork = true;


    /**
     * Read once from the session when the fragment object is constructed; it feeds the header
     * subheading and the empty-list message, so it is not refreshed if the selected network
     * changes later.
     */
    private String networkName = SessionManager.getInstance(mActivity).getCurrentSelectedNetwork();
    /**
     * All start empty. An empty mFacebookWifiStatus makes the fb row click do nothing until the
     * status request has answered, and an empty mStrMobilityStatus is shown as Off by
     * updateUIForFastRoaming.
     */
    private String urlFilteringStatus = "", mStrMacAclStatus = "", mStrMobilityStatus = "", mStrMobilityId = "", mFacebookWifiStatus = "";
    /**
     * URL blacklist from the last URL-filter response; handed to the UrlFiltering screen as
     * "url_list" and stays null until that response is parsed.
     */
    private ArrayList<String> mUrlList;
    /**
     * Only the devices whose type is "AP"; null until the first device-list response, which is why
     * openAPListFragment and updateUIAccToResult check for null as well as for an empty list.
     */
    private ArrayList<GetDeviceListModel> mAPList;
    /**
     * Gate read by every chained response handler; set true in onResume and false in onPause and
     * onBackPressed so late responses neither touch the views nor start the next request.
     */
    private boolean needToParseAPI = true;

    /**
     * Starts as an empty list so the false and failure paths of the clients request can still
     * count it (giving zero) before any successful response.
     */
    private List<ConnClientModel> mListConnClients = new ArrayList<>();

    /**
     * MAC whitelist entries from the last URL-filter response; replaced as a whole each time that
     * response is parsed.
     */
    private List<MacInfoModel> mListMacInfo = new ArrayList<>();

    /**
     * True only when the last client count was above zero; openWifiClientClass opens the clients
     * screen only while it is set.
     */
    private boolean mBoolWifiClientsConn = false;
    /**
     * Resizes a ListView to the full height of all its rows so it can sit inside a scrolling
     * parent without scrolling itself. Each row is built through the adapter and measured at the
     * list's current width, and the heights are summed with the dividers between rows. Does
     * nothing when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        if (adapter != null) {
            int listviewwidth = listview.getWidth();
            // Uses the list's current width with UNSPECIFIED mode, so rows are measured without a
            // width limit; if the list has not been laid out yet its width is 0.
            int widthSpecs = View.MeasureSpec.makeMeasureSpec(listviewwidth, View.MeasureSpec.UNSPECIFIED);
            int totalheight = 0;
            View view = null;

            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing the previous row back as convertView lets a recycling adapter reuse one
                // view for every measurement instead of inflating a new one per row.
                view = adapter.getView(i, view, listview);

                if(i == 0){
                    // Only the first row gets layout params with wrap-content height before being
                    // measured; later rows are measured as the adapter returns them.
                    view.setLayoutParams(new ViewGroup.LayoutParams(widthSpecs, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.measure(widthSpecs, View.MeasureSpec.UNSPECIFIED);
                totalheight += view.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listview.getLayoutParams();
            // Adds one divider between each pair of rows; for example 3 rows of 120 px with a 2 px
            // divider give 360 + 2 × 2 = 364 px.
            params.height = totalheight + (listview.getDividerHeight() * (adapter.getCount() - 1));
            listview.setLayoutParams(params);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getIntentData and the status-bar call, and before onCreateView runs,
        // because all view setup reads mActivity.
        mActivity = getActivity();
        // Runs in onCreate so FromNetwork is already known when initializeViews decides the
        // ll_to_be_hide visibility in onCreateView.
        getIntentData();
        NetgearUtils.statusBarColor(mActivity, true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_wifi, container, false);
        // Views must be looked up first, because assignClicks and manageHeaderView both use the
        // fields initializeViews fills in.
        initializeViews(mRootView);
        assignClicks();
        manageHeaderView(mRootView);
        return mRootView;
    }


    @Override
    public void onResume() {
        // The dashboard's own header and footer are hidden because this fragment shows its own
        // header set up in manageHeaderView.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        // Re-arms the handlers, shows every loader and restarts the whole request chain from its
        // first step, so the screen reloads each time it comes back to the front.
        needToParseAPI = true;
        showAllProgressBars();
        getSsidList();
        super.onResume();

    }

    /**
     * Turns on all five loading overlays; only overlays that are GONE are changed, so an INVISIBLE
     * one stays invisible.
     */
    private void showAllProgressBars() {
        if (wifiNetworksProgress.getVisibility() == View.GONE) {
            wifiNetworksProgress.setVisibility(View.VISIBLE);
        }
        if (wifiDevicesProgress.getVisibility() == View.GONE) {
            wifiDevicesProgress.setVisibility(View.VISIBLE);
        }
        if (clientsProgress.getVisibility() == View.GONE) {
            clientsProgress.setVisibility(View.VISIBLE);
        }
        if (securityProgress.getVisibility() == View.GONE) {
            securityProgress.setVisibility(View.VISIBLE);
        }
        if (llAdvanceSettingProgress.getVisibility() == View.GONE) {
            llAdvanceSettingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off all five loading overlays; used when the device is offline, which ends the request
     * chain so no handler would hide them otherwise.
     */
    private void hideAllProgressBars() {
        if (wifiNetworksProgress.getVisibility() == View.VISIBLE) {
            wifiNetworksProgress.setVisibility(View.GONE);
        }
        if (wifiDevicesProgress.getVisibility() == View.VISIBLE) {
            wifiDevicesProgress.setVisibility(View.GONE);
        }
        if (clientsProgress.getVisibility() == View.VISIBLE) {
            clientsProgress.setVisibility(View.GONE);
        }
        if (securityProgress.getVisibility() == View.VISIBLE) {
            securityProgress.setVisibility(View.GONE);
        }
        if (llAdvanceSettingProgress.getVisibility() == View.VISIBLE) {
            llAdvanceSettingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before cancelling so that any callback still delivered after this
        // point is ignored by the needToParseAPI checks.
        needToParseAPI = false;
        cancelAllAPICalls();
        super.onPause();
    }

    /**
     * Initialize the application UI
     */
    private void initializeViews(View mRootView) {
        // Looks up every view of fragment_wifi into its field; findViewById returns null for an id
        // missing from the layout, and the later setVisibility calls would then throw.
        mTvWifiNetwork = (TextView) mRootView.findViewById(R.id.mTvWifiNetwork);
        mTvAddNetwork = (TextView) mRootView.findViewById(R.id.mTvAddNetwork);
        mTvCountAccPoints = (TextView) mRootView.findViewById(R.id.mTvCountAccPoints);
        mTvUrlFilStatus = (TextView) mRootView.findViewById(R.id.mTvUrlFilStatus);
        mTvMacAclStatus = (TextView) mRootView.findViewById(R.id.mTvMacAclStatus);
        mTvFastRoamingStatus = (TextView) mRootView.findViewById(R.id.mTvFastRoamingStatus);
        mTvFacebookWifiStatus = (TextView) mRootView.findViewById(R.id.mTvFacebookwifiStatus);
        mTvCountWifiCli = (TextView) mRootView.findViewById(R.id.mTvCountWifiCli);
        mTvNoWifiNetworks = (TextView) mRootView.findViewById(R.id.mTvNoWifiNetworks);
        mTvAddNewSSID = (TextView) mRootView.findViewById(R.id.mTvAddNewSSID);
        mLvSsidDetails = (ListView) mRootView.findViewById(R.id.mLvSsidDetails);
        mIvAddNet = (ImageView) mRootView.findViewById(R.id.mIvAddNet);
        securityProgress = (RelativeLayout) mRootView.findViewById(R.id.securityProgress);
        clientsProgress = (RelativeLayout) mRootView.findViewById(R.id.clientsProgress);
        wifiDevicesProgress = (RelativeLayout) mRootView.findViewById(R.id.wifiDevicesProgress);
        wifiNetworksProgress = (RelativeLayout) mRootView.findViewById(R.id.wifiNetworksProgress);
        llAdvanceSettingProgress = (RelativeLayout) mRootView.findViewById(R.id.advanceProgress);
        mLlUrlFiltering = (LinearLayout) mRootView.findViewById(R.id.mLlUrlFiltering);
        mLlFastroaming = (LinearLayout) mRootView.findViewById(R.id.mLlFastroaming);
        mLlFacebookWifi = (LinearLayout) mRootView.findViewById(R.id.mLlFacebookwifi);
        // The fb Wi-Fi row is forced visible here regardless of its visibility in the layout.
        mLlFacebookWifi.setVisibility(View.VISIBLE);
        mLlWifiClients = (LinearLayout) mRootView.findViewById(R.id.mLlWifiClients);
        mLlAccessPoints = (LinearLayout) mRootView.findViewById(R.id.mLlAccessPoints);
        ll_to_be_hide = (LinearLayout) mRootView.findViewById(R.id.ll_to_be_hide);
        mLlAutoRrm = (LinearLayout) mRootView.findViewById(R.id.mLlAutoRrm);


        // FromNetwork was set in getIntentData; when false, the ll_to_be_hide block is hidden.
        if (!FromNetwork) {
            ll_to_be_hide.setVisibility(View.GONE);
        } else {
            ll_to_be_hide.setVisibility(View.VISIBLE);
        }


        // Disabled so the URL filtering row ignores taps until updateUIForFiltering re-enables it
        // after the URL-filter data has arrived.
        mLlUrlFiltering.setEnabled(false);

        // Html.fromHtml renders any markup held in the string resource instead of showing it as
        // literal tags.
        mTvAddNetwork.setText(Html.fromHtml(mActivity.getResources().getString(R.string.txt_heading_add_network_caps)));

        mIvArrowAccessPoint = (ImageView) mRootView.findViewById(R.id.mIvArrowAccessPoint);
        mIvArrowWifiClients = (ImageView) mRootView.findViewById(R.id.mIvArrowWifiClients);
    }

    /**
     * Second step of the chain: asks for the network's device list, whose "AP" entries give the
     * access-point count. When offline it hides all loaders and the chain stops here without a
     * dialog.
     */
    private void callGetApApi() {
        if (NetgearUtils.isOnline(mActivity)) {

            if (wifiDevicesProgress.getVisibility() == View.GONE)
                wifiDevicesProgress.setVisibility(View.VISIBLE);
            // The request is built by APIRequestUtils.getDeviceListAPI, and the response goes to
            // handleGetDeviceListAPIResponse.
            callAPI(APIRequestUtils.getDeviceListAPI(mActivity, false),
                    handleGetDeviceListAPIResponse());

        } else {
            hideAllProgressBars();
        }

    }

    /**
     * Handles the device-list response. Success and false status are handled the same way: both
     * parse the payload and count the access points, while failure shows the error and reports a
     * count of 0. In all three paths the clients request is started first.
     */
    private WebAPIStatusListener handleGetDeviceListAPIResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {

                // Skipped entirely once the fragment has been paused or left, so no views are
                // touched and the chain does not continue.
                if (needToParseAPI) {
                    wifiDevicesProgress.setVisibility(View.GONE);
                    // Started before parsing so the chain continues even when this payload cannot
                    // be used.
                    callGetWifiClientsApi();
                    if (arguments != null) {
                        // The third argument is an array whose first element is the JSON response
                        // body; the same shape is read by every handler in this class.
                        final Object object[] = (Object[]) arguments[2];
                        final List<GetDeviceListModel> tempDeviceList = ParsingUtils.parseGetDeviceListResponse(mActivity, (JSONObject) object[0]);
                        int count = 0;
                        mAPList = new ArrayList<>();
                        if (tempDeviceList != null) {
                            for (int i = 0; i < tempDeviceList.size(); i++) {
                                // Device types are compared ignoring case, so "AP" and "ap" both
                                // count; for types ["AP", "switch", "ap"] mAPList gets two entries
                                // and count is 2.
                                if (tempDeviceList.get(i).getDeviceType().equalsIgnoreCase("AP")) {
                                    mAPList.add(tempDeviceList.get(i));
                                    count++;
                                }
                            }

                            /**
                             * Now update the UI as per the result
                             */
                            updateUIAccToResult(count);
                        }
                    }
                }

            }

            @Override
            public void falseStatus(Object... arguments) {
                if (needToParseAPI) {
                    // Same handling as trueStatus: the body of a false status is still parsed for
                    // access points.
                    wifiDevicesProgress.setVisibility(View.GONE);
                    callGetWifiClientsApi();
                    if (arguments != null) {
                        final Object object[] = (Object[]) arguments[2];
                        final List<GetDeviceListModel> tempDeviceList = ParsingUtils.parseGetDeviceListResponse(mActivity, (JSONObject) object[0]);
                        mAPList = new ArrayList<>();
                        int count = 0;
                        if (tempDeviceList != null) {
                            for (int i = 0; i < tempDeviceList.size(); i++) {
                                if (tempDeviceList.get(i).getDeviceType().equalsIgnoreCase("AP")) {
                                    mAPList.add(tempDeviceList.get(i));
                                    count++;
                                }
                            }

                            /**
                             * Now update the UI as per the result
                             */
                            updateUIAccToResult(count);
                        }
                    }

                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                if (needToParseAPI) {
                    // The failure path still moves the chain on to the clients request before
                    // showing the error dialog.
                    wifiDevicesProgress.setVisibility(View.GONE);
                    callGetWifiClientsApi();
                    if (arguments != null) {
                        final String errorMsg = (String) arguments[0];

                        NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                mActivity, "", false, errorMsg, true, mActivity
                                        .getResources().getString(R.string.ok), true, null, true);
                    }
                    // Shows 0 even when no error text was supplied; mAPList is not reset here, so
                    // the arrow still follows the list kept from an earlier load.
                    updateUIAccToResult(0);
                }
            }
        };
    }

    /**
     * Writes the access-point count and shows the drill-down arrow only when mAPList holds at
     * least one device, matching the check in openAPListFragment.
     */
    private void updateUIAccToResult(int count) {

        /**
         * Update the count of access points
         */
        mTvCountAccPoints.setText(count + "");

        /**
         * Now show/hide the arrow accordingly
         */
        if (mAPList != null && mAPList.size() > 0) {
            // The arrow follows the stored list rather than the count argument, so a failure-path
            // count of 0 can still show the arrow from an earlier load.
            mIvArrowAccessPoint.setVisibility(View.VISIBLE);
        } else {
            mIvArrowAccessPoint.setVisibility(View.GONE);
        }
    }

    /**
     * To execute API for getting the wireless networks of the selected network
     */
    private void getSsidList() {

        // First step of the chain. When offline it shows the no-internet warning and hides every
        // loader, so no later step starts.
        if (NetgearUtils.isOnline(mActivity)) {
            if (wifiNetworksProgress.getVisibility() == View.GONE)
                wifiNetworksProgress.setVisibility(View.VISIBLE);
            JSONObject jObj = new JSONObject();
            String networkId = SessionManager.getInstance(mActivity).getNetworkID();
            // Endpoint path is network/v1/config/<networkId>/wirelessNetwork, using the network id
            // stored in the session.
            String getWirelessNetworkUnderAccountUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/" + "config/" + networkId + "/wirelessNetwork";
            getWirelessNetworkUnderAccountUrl = getWirelessNetworkUnderAccountUrl.trim();

            NetgearUtils.showLog(TAG, "Get wireless network API Url : " + getWirelessNetworkUnderAccountUrl + "\n Request : \n" + jObj);

            // A GET with an empty JSON body and no blocking dialog, because the screen shows
            // inline loaders instead; sent with the account header.
            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(getWirelessNetworkUnderAccountUrl)
                    .jObjRequest(jObj).isShowDialog(false)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(jsonObjectRequestBuilder, handleGetWirelessNetwoksUnderNetworkAPIResponse());

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity, mActivity.getResources().getString(R.string.warning), false, mActivity.getResources().getString(
                            R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
            hideAllProgressBars();
        }

    }

    /**
     * Get wireless networks of the selected network api response
     */
    private WebAPIStatusListener handleGetWirelessNetwoksUnderNetworkAPIResponse() {
        // Handles the wireless-network list. In every gated path it hides the networks loader and
        // starts the device-list request before handling its own result.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {

                try {
                    // The try block means an exception thrown while parsing ends in the empty-list
                    // state instead of escaping the callback.
                    if (needToParseAPI) {
                        wifiNetworksProgress.setVisibility(View.GONE);
                        // Device-list request is started before parsing, so a parse error here
                        // does not stop the chain.
                        callGetApApi();
                        if (arguments != null) {
                            final Object object[] = (Object[]) arguments[2];
                            JSONObject mResponse = (JSONObject) object[0];
                            parseAPIResponse(mResponse);
                        } else {
                            // No arguments to read, so the "no wireless networks" message is
                            // shown.
                            manageWifiNetworkListVisible(false);
                        }
                    }

                } catch (Exception e) {
                    // Any exception here, including a bad payload cast, falls back to the
                    // empty-list message.
                    manageWifiNetworkListVisible(false);
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (needToParseAPI) {
                    // A false status is treated as "no networks" rather than as an error, so no
                    // dialog is shown.
                    wifiNetworksProgress.setVisibility(View.GONE);
                    callGetApApi();
                    manageWifiNetworkListVisible(false);
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                // The list is set to empty before the needToParseAPI check, so this runs even
                // after the fragment has been paused.
                manageWifiNetworkListVisible(false);
                if (needToParseAPI) {
                    wifiNetworksProgress.setVisibility(View.GONE);
                    callGetApApi();
                    NetgearUtils.hideProgressDialog();
                    if (arguments != null) {
                        final String errorMsg = (String) arguments[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                mActivity, "", false, errorMsg, true, mActivity
                                        .getResources().getString(R.string.ok), true, null, true);
                    }
                }
            }
        };
    }

    /**
     * Turns the clients response into one ConnClientModel per entry of "networkInfo", each holding
     * its AP name, its 2.4 GHz clients from "wlan0ConnectedClients" and its 5 GHz clients from
     * "wlan1ConnectedClients". Returns an empty list for a null body or a missing array; if an
     * entry fails to parse, the models built before it are still returned.
     */
    private List<ConnClientModel> parseAPIResponseWifiClients(JSONObject mResponse) {

        List<ConnClientModel> listConnClient = new ArrayList<>();
        try {
            if (mResponse != null) {
                JSONArray networkInfoArray = mResponse.optJSONArray("networkInfo");
                if (networkInfoArray != null) {
                    for (int i = 0; i < networkInfoArray.length(); i++) {
                        JSONObject apNetworkInfo = networkInfoArray.getJSONObject(i);
                        List<WlanClientModel> allAPAllBandsWifiClientList = new ArrayList<>();
                        List<WlanClientModel> allAPAllBandsWifiClientList5Ghz = new ArrayList<>();
                        ConnClientModel connClientModel = new ConnClientModel();
                        JSONArray wlan0ConnectArray = apNetworkInfo.optJSONArray("wlan0ConnectedClients");
                        JSONArray wlan1ConnectArray = apNetworkInfo.optJSONArray("wlan1ConnectedClients");
                        String apName = apNetworkInfo.optString("apName");
                        // The band label passed to getWlanList is "2.4 GHz" for wlan0 here and "5
                        // GHz" for wlan1 below.
                        List<WlanClientModel> wlan0ClientList = ParsingUtils.getWlanList(wlan0ConnectArray, apName, "2.4 GHz");

                        List<WlanClientModel> wlan1ClientList = ParsingUtils.getWlanList(wlan1ConnectArray, apName, "5 GHz");
                        connClientModel.setWlan0ClientModel(wlan0ClientList);
                        connClientModel.setWlan1ClientModel(wlan1ClientList);
                        connClientModel.setApName(apName);
                        listConnClient.add(connClientModel);
                    }
                }
            } else {
                NetgearUtils.showErrorLog(TAG, "response is null");
            }
        } catch (Exception e) {
            // The exception is only logged; the method still returns whatever was collected before
            // the failure.
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return listConnClient;
    }

    /**
     * parse api response
     *
     * @param mResponse
     */
    private void parseAPIResponse(JSONObject mResponse) {
        // Builds a VLANInfoModel for each entry of "wirelessNetworks" and hands the list to
        // updateUIForList. If the key is missing the list view keeps its earlier state, and an
        // exception partway through means updateUIForList is not called at all.
        mSSIDMemberList = new ArrayList<>();
        try {
            if (mResponse != null) {

                // A response without this key leaves the list and empty-message visibility as they
                // were before.
                if (mResponse.has("wirelessNetworks")) {

                    JSONArray mAllNetworksArray = mResponse.getJSONArray("wirelessNetworks");

                    if (mAllNetworksArray != null) {
                        for (int i = 0; i < mAllNetworksArray.length(); i++) {
                            VLANInfoModel vlanInfoModel = new VLANInfoModel();
                            JSONObject eachVlan = mAllNetworksArray.getJSONObject(i);

                            // Each has() check guards a getString, which would throw on a missing
                            // key; fields with missing keys are left unset on the model.
                            if (eachVlan.has("vlanId"))
                                vlanInfoModel.setVlanId(eachVlan.getString("vlanId"));

                            if (eachVlan.has("wirelessNetworkPassword"))
                                vlanInfoModel.setWirelessNetworkPassword(eachVlan.getString("wirelessNetworkPassword"));

                            if (eachVlan.has("wirelessNetworkId"))
                                vlanInfoModel.setWirelessnetworkID(eachVlan.getString("wirelessNetworkId"));


                            if (eachVlan.has("wirelessNetworkName"))
                                vlanInfoModel.setWirelessnetworkName(eachVlan.getString("wirelessNetworkName"));


                            if (eachVlan.has("isCaptivePortalOn"))
                                vlanInfoModel.setIsCaptivePortalOn(eachVlan.getString("isCaptivePortalOn"));


                            // optString gives an empty string when "authentication" is missing, so
                            // this field is always set.
                            vlanInfoModel.setAuthentication(eachVlan.optString("authentication"));


                            mSSIDMemberList.add(vlanInfoModel);


                        }


                        // Called even for an empty array, which then shows the "no wireless
                        // networks" message.
                        updateUIForList(mSSIDMemberList);


                    } else {
                        NetgearUtils.showLog(TAG, "mAllNetworksArray null");
                    }
                }


            } else {
                NetgearUtils.showLog(TAG, "mResponse null");

            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Shows either the SSID list or the empty-state message; the empty message is the
     * all_access_points_below string filled with the network name.
     */
    private void manageWifiNetworkListVisible(boolean isValid) {
        if (isValid) {

            mLvSsidDetails.setVisibility(View.VISIBLE);
            mTvNoWifiNetworks.setVisibility(View.GONE);
        } else {
            mLvSsidDetails.setVisibility(View.GONE);
            mTvNoWifiNetworks.setVisibility(View.VISIBLE);
            // String.format puts networkName into the resource's format placeholder.
            mTvNoWifiNetworks.setText(String.format(mActivity.getResources().getString(R.string.all_access_points_below), networkName));
        }


    }

    /**
     * Third step of the chain: loads the clients connected to each AP of the network. When offline
     * it shows the warning dialog and hides every loader, ending the chain.
     */
    private void callGetWifiClientsApi() {
        if (NetgearUtils.isOnline(mActivity)) {

            if (clientsProgress.getVisibility() == View.GONE)
                clientsProgress.setVisibility(View.VISIBLE);
            JSONObject jObj = new JSONObject();
            NetgearUtils.showLog(TAG, jObj + "");

            /**
             * getting the wifi client list of the network
             */
            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/" + SessionManager.getInstance(mActivity).getNetworkID() + "/wifiClients";

            // Endpoint path is network/v1/<networkId>/wifiClients, with no "config/" segment,
            // unlike the wireless-network and URL-filter requests.
            url = url.trim();

            NetgearUtils.showLog(TAG, "Get WifiClient API Url : " + url + "\n Request : \n" + jObj);

            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(url).jObjRequest(jObj).isShowDialog(false)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            // The response goes to handleGetWifiClientListResponse, which then starts the
            // URL-filter request.
            callAPI(jsonObjectRequestBuilder, handleGetWifiClientListResponse());

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity, mActivity.getResources().getString(R.string.warning), false,
                    mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
            hideAllProgressBars();
        }
    }

    /**
     * Set the adapter for the wireless networks listview
     *
     * @param ssidList
     */
    private void updateUIForList(ArrayList<VLANInfoModel> ssidList) {

        // A null list skips the adapter and the visibility change, but the list is still resized
        // below.
        if (ssidList != null) {
            // The adapter shows WirelessNetworksModel rows, so each parsed entry is copied over.
            List<WirelessNetworksModel> networks = new ArrayList<>();
            for (VLANInfoModel ssid : ssidList) {
                WirelessNetworksModel network = new WirelessNetworksModel();
                network.setVlanId(ssid.getVlanId());
                network.setWirelessNetworkId(ssid.getWirelessnetworkID());
                network.setWirelessNetworkName(ssid.getWirelessnetworkName());
                network.setWirelessNetworkPassword(ssid.getWirelessNetworkPassword());
                network.setIsCaptivePortalOn(ssid.getIsCaptivePortalOn());
                network.setAuthentication(ssid.getAuthentication());
                networks.add(network);
            }
            // A new adapter is built on every load, so rows from earlier loads are dropped rather
            // than merged.
            mAdapSsidDetail = new SsidDetailsAdapter(mActivity, networks, true, false, false, "", "", "");
            mLvSsidDetails.setAdapter(mAdapSsidDetail);
            mAdapSsidDetail.notifyDataSetChanged();
            // An empty list still gets an adapter, but the empty-state message replaces the list
            // view.
            if (ssidList.size() > 0) {
                manageWifiNetworkListVisible(true);
            } else {
                manageWifiNetworkListVisible(false);
            }
        }
        // Runs after the adapter is set so the measured height matches the rows just loaded; the
        // list is sized to show every row.
        setListViewHeightBasedOnChildren(mLvSsidDetails);
    }

    /**
     * Fourth step of the chain: loads the URL filter settings, whose response also carries the MAC
     * ACL status and whitelist. When offline it shows the warning and hides all loaders.
     */
    private void getUrlFilteringAPI() {
        if (NetgearUtils.isOnline(mActivity)) {
            if (securityProgress.getVisibility() == View.GONE)
                securityProgress.setVisibility(View.VISIBLE);
            JSONObject jObj = new JSONObject();
            String networkId = SessionManager.getInstance(mActivity).getNetworkID();
            // Endpoint path is network/v1/config/<networkId>/urlFilter.
            String getUrlFilterUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/" + "config/" + networkId + "/urlFilter";
            getUrlFilterUrl = getUrlFilterUrl.trim();

            NetgearUtils.showLog(TAG, "URL Filtering API Url : " + getUrlFilterUrl + "\n Request : \n" + jObj);

            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(getUrlFilterUrl)
                    .jObjRequest(jObj).isShowDialog(false)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(jsonObjectRequestBuilder, handleGetUrlFilteringResponse());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity, mActivity.getResources().getString(R.string.warning), false,
                    mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources()
                            .getString(R.string.ok), true, null, true);
            hideAllProgressBars();
        }

    }

    /**
     * Fifth step of the chain: loads fast roaming settings. It shares llAdvanceSettingProgress
     * with the fb status step, so that loader stays up across both requests.
     */
    private void getFastRoamingEnableAPI() {
        if (NetgearUtils.isOnline(mActivity)) {

            if (llAdvanceSettingProgress.getVisibility() == View.GONE)
                llAdvanceSettingProgress.setVisibility(View.VISIBLE);

            JSONObject jObj = new JSONObject();
            String networkId = SessionManager.getInstance(mActivity).getNetworkID();
            // Endpoint path is network/v1/fastRoaming/<networkId>, with the network id at the end.
            String getFastRoamingUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/" + "fastRoaming/" + networkId;
            getFastRoamingUrl = getFastRoamingUrl.trim();

            NetgearUtils.showLog(TAG, "Fast Roaming API Url : " + getFastRoamingUrl + "\n Request : \n" + jObj);

            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(getFastRoamingUrl)
                    .jObjRequest(jObj).isShowDialog(false)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(jsonObjectRequestBuilder, handleGetFastRoamingApiResponse());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity, mActivity.getResources().getString(R.string.warning), false,
                    mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources()
                            .getString(R.string.ok), true, null, true);
            hideAllProgressBars();
        }

    }


    /**
     * Last step of the chain: loads the fbPageStatus value. No network id is placed in the path,
     * and the request is sent with the network header instead of the account header.
     */
    private void getFacebookWifiStatus() {
        if (NetgearUtils.isOnline(mActivity)) {

            if (llAdvanceSettingProgress.getVisibility() == View.GONE)
                llAdvanceSettingProgress.setVisibility(View.VISIBLE);

            JSONObject jObj = new JSONObject();
            String getFacebookwifiStatusUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/" + "fbPageStatus";
            getFacebookwifiStatusUrl = getFacebookwifiStatusUrl.trim();

            NetgearUtils.showLog(TAG, "Facebook wifi status API Url : " + getFacebookwifiStatusUrl + "\n Request : \n" + jObj);

            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(getFacebookwifiStatusUrl)
                    .jObjRequest(jObj).isShowDialog(false)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build();
            callAPI(jsonObjectRequestBuilder, handleGetFacebookWifiStatusApiResponse());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity, mActivity.getResources().getString(R.string.warning), false,
                    mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources()
                            .getString(R.string.ok), true, null, true);
            hideAllProgressBars();
        }

    }

    /**
     * Url filtering api response
     */
    private WebAPIStatusListener handleGetUrlFilteringResponse() {
        // Handles the URL-filter response; in every gated path it hides the security loader and
        // starts the fast roaming request before parsing.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {

                try {
                    if (needToParseAPI) {
                        // Hiding the loader first matters: updateUIForFiltering enables the URL
                        // filtering row only when this overlay is GONE.
                        securityProgress.setVisibility(View.GONE);
                        getFastRoamingEnableAPI();
                        if (arguments != null) {
                            final Object object[] = (Object[]) arguments[2];
                            JSONObject mResponse = (JSONObject) object[0];
                            // Parsing fills urlFilteringStatus, mUrlList, mListMacInfo and the two
                            // status labels.
                            parseUrlFilteringAPIResponse(mResponse);
                        } else {
                            NetgearUtils.showLog(TAG, "arguments null");
                        }
                    }


                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (needToParseAPI) {
                    securityProgress.setVisibility(View.GONE);
                    // A false status only continues the chain; the filtering labels and the
                    // disabled URL row are left as they were.
                    getFastRoamingEnableAPI();
                }
            }

            @Override
            public void failureStatus(Object... arguments) {

                if (needToParseAPI) {
                    securityProgress.setVisibility(View.GONE);
                    getFastRoamingEnableAPI();
                    if (arguments != null) {
                        final String errorMsg = (String) arguments[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                mActivity, "", false,errorMsg, true, mActivity
                                        .getResources().getString(R.string.ok), true, null, true);
                    }
                    // With an empty status and empty list the labels show Off, urlFilteringStatus
                    // becomes "0", mStrMacAclStatus becomes "2" and the URL row is enabled.
                    ArrayList<String> lst = new ArrayList<>();
                    updateUIForFiltering("", lst, "");
                }

            }
        };
    }


    /**
     * Get Fast roaming enable api response
     */
    private WebAPIStatusListener handleGetFastRoamingApiResponse() {
        // Handles the fast roaming response. It never hides llAdvanceSettingProgress; that overlay
        // is hidden by the fb status handler, which it starts in every gated path.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {

                try {
                    if (needToParseAPI) {
                        // The fb status request starts before this response is parsed, keeping the
                        // chain going even if parsing fails.
                        getFacebookWifiStatus();
                        if (arguments != null) {
                            final Object object[] = (Object[]) arguments[2];
                            JSONObject mResponse = (JSONObject) object[0];
                            parseFastRoamingAPIResponse(mResponse);
                        } else {
                            NetgearUtils.showLog(TAG, "arguments null");
                        }
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (needToParseAPI) {
                    // A false status leaves the fast roaming label unchanged.
                    getFacebookWifiStatus();
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                if (needToParseAPI) {
                    getFacebookWifiStatus();
                    if (arguments != null) {
                        final String errorMsg = (String) arguments[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                mActivity, "", false, errorMsg, true, mActivity
                                        .getResources().getString(R.string.ok), true, null, true);
                    }
                    // Shows the status kept from an earlier successful load, or Off when none has
                    // been parsed yet.
                    updateUIForFastRoaming(mStrMobilityStatus);
                }

            }
        };
    }


    /**
     * Get facebook wifi status api response
     */
    private WebAPIStatusListener handleGetFacebookWifiStatusApiResponse() {
        // Handles the final fbPageStatus response; it hides the advanced-settings loader and
        // starts no further request, so the chain ends here.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {

                try {
                    if (needToParseAPI) {
                        llAdvanceSettingProgress.setVisibility(View.GONE);
                        if (arguments != null) {
                            final Object object[] = (Object[]) arguments[2];
                            JSONObject mResponse = (JSONObject) object[0];
                            // Parsing sets mFacebookWifiStatus, which the fb row click reads to
                            // choose its next screen.
                            parseFacebookStatusAPIResponse(mResponse);
                        } else {
                            NetgearUtils.showLog(TAG, "arguments null");
                        }
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }

            }

            @Override
            public void falseStatus(Object... arguments) {
                if (needToParseAPI) {
                    // A false status leaves mFacebookWifiStatus unchanged, so an empty value keeps
                    // the row click inactive.
                    llAdvanceSettingProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                if (needToParseAPI) {
                    llAdvanceSettingProgress.setVisibility(View.GONE);
                    if (arguments != null) {
                        final String errorMsg = (String) arguments[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                mActivity, "", false, errorMsg, true, mActivity
                                        .getResources().getString(R.string.ok), true, null, true);
                    }
                }

            }
        };
    }

    /**
     * parse fast roaming api
     *
     * @param mResponse
     */
    private void parseFastRoamingAPIResponse(JSONObject mResponse) {
        // Reads "mobilityId" and "status" from the "fastRoaming" object into fields. A missing key
        // keeps the value from an earlier load, since the fields are not cleared first.
        try {
            if (mResponse != null) {
                JSONObject fastroamingobj;
                if (mResponse.has("fastRoaming")) {
                    fastroamingobj = mResponse.optJSONObject("fastRoaming");
                    if (fastroamingobj != null) {
                        if (fastroamingobj.has("mobilityId")) {
                            mStrMobilityId = fastroamingobj.optString("mobilityId");
                        }
                        if (fastroamingobj.has("status")) {
                            mStrMobilityStatus = fastroamingobj.optString("status");
                        }

                    }
                }


            } else {
                NetgearUtils.showLog(TAG, "responseObject null");

            }
            // Runs even for a null response, showing the last known status.
            updateUIForFastRoaming(mStrMobilityStatus);

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

    }

    /**
     * parse facebook wifi status
     *
     * @param mResponse
     */
    private void parseFacebookStatusAPIResponse(JSONObject mResponse) {
        // Reads "isFbRegistered" from "fbwifiInfo" into mFacebookWifiStatus; a missing key keeps
        // the earlier value.
        try {
            if (mResponse != null) {
                JSONObject fbwifiInfo;
                if (mResponse.has("fbwifiInfo")) {
                    fbwifiInfo = mResponse.optJSONObject("fbwifiInfo");
                    if (fbwifiInfo != null) {

                        if (fbwifiInfo.has("isFbRegistered")) {
                            mFacebookWifiStatus = fbwifiInfo.optString("isFbRegistered");
                        }


                    }
                }


            } else {
                NetgearUtils.showLog(TAG, "responseObject null");
            }
            // Runs for a null response too, so the label shows the last known value, or Off while
            // it is still empty.
            updateUIForFacebookWifiStatus(mFacebookWifiStatus);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

    }

    /**
     * Parse url filtering api response
     *
     * @param mResponse
     */
    private void parseUrlFilteringAPIResponse(JSONObject mResponse) {
        // Reads the URL filter status, URL blacklist, MAC ACL status and MAC whitelist from
        // "networkInfo". Results are gathered in locals and copied to the fields only at the end,
        // so an exception partway through leaves the earlier field values and the labels
        // untouched.
        try {
            String status = "";
            String macAclStatus = "";
            // These locals hide the fields of the same name; the fields are assigned from them
            // after parsing completes.
            List<MacInfoModel> mListMacInfo = new ArrayList<>();
            ArrayList<String> mUrlList = new ArrayList<>();

            if (mResponse != null) {

                JSONObject networkInfo;
                if (mResponse.has("networkInfo")) {
                    networkInfo = mResponse.optJSONObject("networkInfo");
                    if (networkInfo != null) {

                        if (networkInfo.has("urlAclStatus")) {
                            status = networkInfo.optString("urlAclStatus");
                        }

                        if (networkInfo.has("urlBlackList")) {
                            JSONArray blackListArray = networkInfo.optJSONArray("urlBlackList");
                            if (blackListArray != null) {
                                for (int i = 0; i < blackListArray.length(); i++) {
                                    // The cast expects every blacklist element to be a string; any
                                    // other type throws, which is caught below and skips the field
                                    // updates.
                                    String URL = (String) blackListArray.get(i);
                                    mUrlList.add(URL);
                                }
                            }
                        }

                        if (networkInfo.has("macAclStatus")) {
                            macAclStatus = networkInfo.optString("macAclStatus");
                        }

                        if (networkInfo.has("macWhiteList")) {
                            networkInfo.optString("macWhiteList");
                        }
                        if (networkInfo.has("macBlackList")) {
                            networkInfo.optString("macBlackList");
                        }

                        // Whitelist entries sit under whiteListMacAclName.macWhiteList; each
                        // object gives a device name and MAC, and null entries are skipped.
                        if (networkInfo.has("whiteListMacAclName")) {
                            JSONObject macWhiteListobj = networkInfo.optJSONObject("whiteListMacAclName");
                            if (macWhiteListobj != null) {
                                if (macWhiteListobj.has("macWhiteList")) {
                                    JSONArray macArray = macWhiteListobj.optJSONArray("macWhiteList");
                                    if (macArray != null) {
                                        for (int i = 0; i < macArray.length(); i++) {
                                            JSONObject macObj = macArray.optJSONObject(i);
                                            if (macObj != null) {
                                                MacInfoModel macInfoModel = new MacInfoModel();
                                                macInfoModel.setDevName(macObj.optString("deviceName"));
                                                macInfoModel.setMac(macObj.optString("mac"));
                                                mListMacInfo.add(macInfoModel);
                                            }
                                        }

                                    }
                                }


                            }
                        }


                    } else {
                        NetgearUtils.showLog(TAG, "networkInfo null");
                    }
                }


            } else {
                NetgearUtils.showLog(TAG, "mResponse null");
            }
            // Fields are updated only here, after every key has been read without an exception.
            urlFilteringStatus = status;
            this.mUrlList = mUrlList;
            this.mListMacInfo = mListMacInfo;
            updateUIForFiltering(urlFilteringStatus, this.mUrlList, macAclStatus);


        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Update UI for fast roaming
     */
    private void updateUIForFastRoaming(String status) {
        // Only the exact string "1" shows On; "0", empty or any other value shows Off.
        if (status.equals("1")) {
            mTvFastRoamingStatus.setText(mActivity.getResources().getString(R.string.on));
        } else {
            mTvFastRoamingStatus.setText(mActivity.getResources().getString(R.string.off));
        }
    }

    /**
     * Updaate UI for facebook wifi status
     */
    private void updateUIForFacebookWifiStatus(String status) {

        // Only "1" shows On; an empty status from a response without isFbRegistered shows Off.
        if (status.equals("1")) {
            mTvFacebookWifiStatus.setText(mActivity.getResources().getString(R.string.on));
        } else {
            mTvFacebookWifiStatus.setText(mActivity.getResources().getString(R.string.off));
        }
    }

    /**
     * Update ui for url filtering and mac acl
     */

    private void updateUIForFiltering(String status, ArrayList<String> mUrlList, String macAclStatus) {
        // Applies the URL filter and MAC ACL results to the labels and fields. The URL row becomes
        // tappable only once the security overlay is GONE, which the URL-filter handlers ensure
        // before calling this.
        if (securityProgress != null)
            if (securityProgress.getVisibility() == View.GONE) {
                mLlUrlFiltering.setEnabled(true);
            }
        if (mTvUrlFilStatus != null) {
            // A non-empty status is stored as given and shows On only for "1".
            if (status != null && !status.isEmpty()) {
                urlFilteringStatus = status;
                if (status.equals("1")) {
                    mTvUrlFilStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvUrlFilStatus.setText(mActivity.getResources().getString(R.string.off));
                }
            } else {
                // An empty status is stored as "0", so the UrlFiltering screen later receives "0"
                // rather than an empty string, and the label shows Off.
                urlFilteringStatus = "0";
                if (status.equals("1")) {
                    mTvUrlFilStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvUrlFilStatus.setText(mActivity.getResources().getString(R.string.off));
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mTvUrlFilStatus is null");
        }

        // A null list keeps the blacklist from an earlier load.
        if (mUrlList != null) {
            this.mUrlList = mUrlList;
        }

        /**
         * Mac Acl
         */
        if (mTvMacAclStatus != null) {
            // For the MAC ACL, "0" and "1" show On here, as in the ACL result in onActivityResult.
            // An empty value is stored as "2" and shown as Off.
            if (macAclStatus != null && !macAclStatus.isEmpty()) {
                mStrMacAclStatus = macAclStatus;

                if (macAclStatus.equals("0") || macAclStatus.equals("1")) {
                    mTvMacAclStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvMacAclStatus.setText(mActivity.getResources().getString(R.string.off));
                }
            } else {
                mStrMacAclStatus = "2";
                mTvMacAclStatus.setText(mActivity.getResources().getString(R.string.off));
            }
        } else {
            NetgearUtils.showLog(TAG, "mTvMacAclStatus is null");
        }

    }

    /**
     * Builds a spannable text prefixed with an enlarged plus sign
     *
     * @param assignMeMesg text shown after the plus sign
     */
    private SpannableString generatePlusSignSpannableText(String assignMeMesg) {
        // Builds the text "<plus><message>" with the plus sign at 5.5× size in black and the
        // message at 8.3× size in gray, both in normal style. For a one-character plus sign and
        // "Add", the ranges are 0–1 and 1–4.
        String plusSign = getString(R.string.txt_heading_plus);
        SpannableString span = new SpannableString(plusSign + assignMeMesg);
        span.setSpan(new RelativeSizeSpan(5.5f), 0, plusSign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(8.3f), plusSign.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.NORMAL), 0, span.length(), 0);
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, plusSign.length(), 0);
        span.setSpan(new ForegroundColorSpan(Color.GRAY), plusSign.length(), span.length(), 0);

        return span;
    }

    /**
     * This method is used to get the intent data
     */
    private void getIntentData() {

        // Reads the optional boolean "FromNetwork" argument; when absent the field keeps its
        // default of true.
        if (getArguments() != null && getArguments().containsKey("FromNetwork")) {
            FromNetwork = getArguments().getBoolean("FromNetwork");
        }
    }

    /**
     * Sets up this fragment's header inside mRootView: "wifi" title, the network name as
     * subheading, a back icon on the left and an add icon on the right, with the header loader
     * hidden. The taps go to manageHeaderClick.
     */
    public void manageHeaderView(View mRootView) {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, mRootView, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.wifi));
        HeaderViewManager.getInstance().setSubHeading(true, networkName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Left icon acts as back; right icon opens AddDeviceOptionsScreen for an AP device.
     */
    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Only permission types 1 and 3 open the add-device screen; every other value
                // ignores the tap.
                switch (NetgearUtils.getUserPermissionType(mActivity, true, true)) {
                    case 1:
                    case 3:
                        Intent apIntent = new Intent(mActivity, AddDeviceOptionsScreen.class);
                        // The "AP" device_type extra tells the add-device screen which kind of
                        // device is being added.
                        apIntent.putExtra("device_type", "AP");
                        startActivity(apIntent);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Routes all tappable views to onClick; the header icons are handled separately by
     * manageHeaderClick.
     */
    public void assignClicks() {
        mIvAddNet.setOnClickListener(this);
        mTvAddNetwork.setOnClickListener(this);
        mLlUrlFiltering.setOnClickListener(this);
        mLlAccessPoints.setOnClickListener(this);
        mLlWifiClients.setOnClickListener(this);
        mTvAddNewSSID.setOnClickListener(this);
        mLlAutoRrm.setOnClickListener(this);
        mLlFastroaming.setOnClickListener(this);
        mLlFacebookWifi.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Stops the handlers and cancels pending requests before the back navigation runs, as
        // onPause does.
        needToParseAPI = false;
        cancelAllAPICalls();
        super.onBackPressed();

        return false;
    }

    /**
     * Cancels pending requests queued under these four tag strings; the fast roaming, fb status
     * and fb config requests are left running, and their handlers depend on needToParseAPI (the
     * config one does not check it).
     */
    private void cancelAllAPICalls() {
        AppController.getInstance().cancelPendingRequests("get_wireless_networks_under_network_request_key");
        AppController.getInstance().cancelPendingRequests("get_device_list_request_key");
        AppController.getInstance().cancelPendingRequests("get_wifi_clients_api_key");
        AppController.getInstance().cancelPendingRequests("get_url_filtering_request_key");

    }

    @Override
    public void onClick(View view) {
        // Add-network taps and the access-point row open directly; each other row first passes a
        // permission gate.
        switch (view.getId()) {
            case R.id.mIvAddNet:
                openAddNetScreen();
                break;
            case R.id.mTvAddNetwork:
                openAddNetScreen();
                break;
            case R.id.mLlUrlFiltering:
                // Permission gate used by every gated row: type 1 passes, type 3 passes only if
                // the subscription allows the given feature code, and any other type returns
                // without opening anything.
                switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {
                    case 1:
                        break;
                    case 3:
                        if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed
                                (mActivity, "19"))
                            return;
                        break;
                    default:
                        return;
                }
                openUrlFilteringClass();
                break;
            case R.id.mLlAutoRrm:
                switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {
                    case 1:
                        break;
                    case 3:
                        if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed
                                (mActivity, "24"))
                            return;
                        break;
                    default:
                        return;
                }
                startActivity(new Intent(mActivity, AutoRRM.class));
                break;
            case R.id.mLlAccessPoints:
                openAPListFragment();
                break;
            case R.id.mLlWifiClients:
                switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {
                    case 1:
                        break;
                    case 3:
                        if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed
                                (mActivity, "22"))
                            return;
                        break;
                    default:
                        return;
                }
                openWifiClientClass();
                break;
            case R.id.mTvAddNewSSID:
                switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {
                    case 1:
                        break;
                    case 3:
                        if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed
                                (mActivity, "15"))
                            return;
                        break;
                    default:
                        return;
                }
                // Request code 202 makes onActivityResult reload the SSID list when the add-SSID
                // screen returns RESULT_OK.
                startActivityForResult(new Intent(mActivity, AddNewSsidActivity.class), 202);
                break;
            case R.id.mLlFastroaming:
                switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {
                    case 1:
                        break;
                    case 3:
                        if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed
                                (mActivity, "26"))
                            return;
                        break;
                    default:
                        return;
                }
                // Both this screen and the URL filtering screen use request code 115;
                // onActivityResult only acts on a 115 result that carries "url_status".
                callFastRoamingClass();
                break;
            case R.id.mLlFacebookwifi:
                switch (NetgearUtils.getUserPermissionType(mActivity, true, false)) {
                    case 1:
                        break;
                    case 3:
                        if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed
                                (mActivity, "99"))
                            return;
                        break;
                    default:
                        return;
                }

                // Empty means the status request has not answered yet, so the tap does nothing;
                // "1" first loads the page config, and any other value opens the configure screen
                // directly with that status.
                if (!mFacebookWifiStatus.isEmpty()) {
                    if (mFacebookWifiStatus.equals("1")) {
                        callGetFbPageConfigStatusApi();
                    } else {
                        Intent mFacebookwifiIntent = new Intent(mActivity, CaptiveFacebookConfigureActivity.class);
                        mFacebookwifiIntent.putExtra("isFbRegistered", mFacebookWifiStatus);
                        startActivity(mFacebookwifiIntent);
                    }
                }


                break;
            default:
                break;
        }
    }


    /**
     * Call Get FBPage Config Status Api
     **/
    public void callGetFbPageConfigStatusApi() {
        // Loads the fb page configuration and then opens the configure screen from the result. It
        // shows a blocking progress dialog, which every outcome of getFbPageConfigStatusHandler
        // hides; exceptions while building the request are only logged.
        try {
            JSONObject jObj = new JSONObject();
            final String facebookwifi = AppConstants.WEBSERVICE_API_URL + "network/v1/" + "fbPageConfigStatus";
            final String getFacebookwifiUrl = facebookwifi.trim();
            NetgearUtils.showLog(TAG, "Get Fb Page Config Status Url : " + getFacebookwifiUrl + "\n Request : \n" + jObj);

            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(getFacebookwifiUrl)
                    .jObjRequest(jObj).isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build();
            callAPI(jsonObjectRequestBuilder, getFbPageConfigStatusHandler());
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Handler Network Status Of Fb Page Config on Response
     */
    private WebAPIStatusListener getFbPageConfigStatusHandler() {
        // Not gated by needToParseAPI, so a response arriving after the fragment has been left
        // still parses and may start an activity.
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    final Object object[] = (Object[]) arguments[2];
                    JSONObject mResponse = (JSONObject) object[0];
                    // The configure screen is opened from the parse step, not from here.
                    parseFacebookConfigStatusAPIResponse(mResponse);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(TAG, "false Status");
            }

            @Override
            public void failureStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(TAG, "failure Status");
            }
        };
    }

    /**
     * Parse FB Status
     */
    private void parseFacebookConfigStatusAPIResponse(JSONObject mResponse) {
        // Maps "fbwifiInfo" onto CaptiveFBConfigModel with Gson and opens
        // CaptiveFacebookConfigureActivity. Page name and allowHttps are passed only when a page
        // name other than a single space is present; otherwise only the registration status is
        // passed.
        try {
            if (mResponse != null) {
                JSONObject fbwifiInfo;
                if (mResponse.has("fbwifiInfo")) {
                    fbwifiInfo = mResponse.optJSONObject("fbwifiInfo");
                    if (fbwifiInfo != null) {
                        CaptiveFBConfigModel fbConfigModel = new Gson().fromJson(fbwifiInfo.toString(), CaptiveFBConfigModel.class);
                        // A page name of exactly one space counts as no configured page, so the
                        // screen opens without the prefilled values.
                        if (fbConfigModel != null && !fbConfigModel.getFbPageName().equals(" ")) {
                            Intent fbIntent = new Intent(mActivity, CaptiveFacebookConfigureActivity.class);
                            fbIntent.putExtra("fbPageName", fbConfigModel.getFbPageName());
                            fbIntent.putExtra("allowHttps", fbConfigModel.getAllowHttps());
                            fbIntent.putExtra("isFbRegistered", mFacebookWifiStatus);
                            startActivity(fbIntent);
                        } else {
                            Intent fbIntent = new Intent(mActivity, CaptiveFacebookConfigureActivity.class);
                            fbIntent.putExtra("isFbRegistered", mFacebookWifiStatus);
                            startActivity(fbIntent);
                        }
                    }
                }


            } else {
                NetgearUtils.showLog(TAG, "responseObject null");

            }


        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

    }


    /**
     * Passes the current fast roaming status and mobility id to the FastRoaming screen; both are
     * empty strings if no fast roaming response has been parsed yet.
     */
    private void callFastRoamingClass() {
        Intent intent = new Intent(mActivity, FastRoaming.class);
        intent.putExtra("fast_roaming_status", mStrMobilityStatus);
        intent.putExtra("mobility_id", mStrMobilityId);
        startActivityForResult(intent, 115);
    }


    /**
     * Passes the current URL filter status and blacklist; mUrlList may still be null if the
     * URL-filter response has not been parsed.
     */
    private void openUrlFilteringClass() {
        Intent intent = new Intent(mActivity, UrlFiltering.class);
        intent.putExtra("url_status", urlFilteringStatus);
        intent.putExtra("url_list", mUrlList);
        startActivityForResult(intent, 115);
    }

    /**
     * Opens the access-point list only when at least one AP was found, pushing ShowSwitchList onto
     * the "tab_network_bar" stack with the list and device type "AP".
     */
    private void openAPListFragment() {

        if (mAPList != null && mAPList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_list", mAPList);
            bundle.putString("device_type", "AP");
            ShowSwitchList fragmentAttach = new ShowSwitchList();
            fragmentAttach.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_network_bar", fragmentAttach, true);
        }
    }


    /**
     * Opens the clients screen only when the last count was above zero; the per-AP list is passed
     * inside a bundle under "connClientList".
     */
    private void openWifiClientClass() {
        if (mBoolWifiClientsConn) {
            Intent wifiClientsIntent = new Intent(mActivity, WifiClientsActivity.class);
            Bundle wifiClientsBundle = new Bundle();
            wifiClientsBundle.putSerializable("connClientList", (Serializable) mListConnClients);
            wifiClientsIntent.putExtra("bundle", wifiClientsBundle);
            startActivity(wifiClientsIntent);

        }
    }

    /**
     * Opens the add-network screen with isFromAddDevice set; no permission check is made for this
     * action.
     */
    private void openAddNetScreen() {
        Intent addNetworkIntent = new Intent(mActivity, AddNetworkScreen.class);
        addNetworkIntent.putExtra("isFromAddDevice", true);
        startActivity(addNetworkIntent);
    }


    /**
     * Makes the list ask its parent not to intercept touches, so a scrolling parent does not take
     * the gesture; returning false lets the list handle the event as usual.
     */
    private void setOnTouchListenerForListView(ListView lv) {
        lv.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Code 202 reloads the SSID list, code 115 with
        // "url_status" updates the URL filter label, and the MAC ACL settings code updates the MAC
        // ACL label.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 202) {
                getSsidList();
            } else if (requestCode == 115 && data != null && data.hasExtra("url_status")) {
                // The returned status replaces urlFilteringStatus, so the next open of the
                // UrlFiltering screen starts from it; only "1" shows On.
                urlFilteringStatus = data.getStringExtra("url_status");
                if (urlFilteringStatus.equals("1")) {
                    mTvUrlFilStatus.setText(mActivity.getResources().getString(R.string.on));
                } else {
                    mTvUrlFilStatus.setText(mActivity.getResources().getString(R.string.off));
                }
            } else if (requestCode == AppConstants.REQ_CODE_MAC_ACL_SETTINGS) {
                // If "aclStatus" is missing, the stored mStrMacAclStatus is shown again; "0" and
                // "1" show On, any other value shows Off.
                if (data != null) {
                    if (data.hasExtra("aclStatus")) {
                        mStrMacAclStatus = data.getStringExtra("aclStatus");
                    }
                    if (mStrMacAclStatus != null) {
                        if (mStrMacAclStatus.equals("0") || mStrMacAclStatus.equals("1")) {
                            mTvMacAclStatus.setText(getString(R.string.on));
                        } else {
                            mTvMacAclStatus.setText(getString(R.string.off));
                        }
                    }
                }
            }

        }


    }


    /**
     * Handles the clients response; in every gated path it hides the clients loader and starts the
     * URL-filter request before counting clients.
     */
    private WebAPIStatusListener handleGetWifiClientListResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {

                // The progress dialog is hidden before the flag check, so this runs even after the
                // fragment has been left.
                NetgearUtils.hideProgressDialog();
                try {
                    if (needToParseAPI) {
                        clientsProgress.setVisibility(View.GONE);
                        getUrlFilteringAPI();
                        if (arguments != null) {
                            final Object object[] = (Object[]) arguments[2];
                            JSONObject mResponse = (JSONObject) object[0];
                            // The parse always returns a list, possibly empty; when arguments are
                            // null the list from the previous load is kept and counted again.
                            mListConnClients = parseAPIResponseWifiClients(mResponse);
                            NetgearUtils.showLog(TAG, "arguments != null");
                        } else {
                            NetgearUtils.showErrorLog(TAG, " Argumentes are null");
                        }
                        // The parser never returns null, so this check only guards a list kept
                        // from elsewhere.
                        if (mListConnClients != null) {
                            setWifiClientsCount(mListConnClients);
                        }
                    }

                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }


            }

            @Override
            public void falseStatus(Object... arguments) {

                if (needToParseAPI) {
                    // A false status recounts the list kept from the last successful load (empty
                    // at first), so the label keeps its earlier value.
                    clientsProgress.setVisibility(View.GONE);
                    getUrlFilteringAPI();
                    if (mListConnClients != null) {
                        setWifiClientsCount(mListConnClients);
                    }
                }

            }

            @Override
            public void failureStatus(Object... arguments) {

                if (needToParseAPI) {
                    clientsProgress.setVisibility(View.GONE);
                    getUrlFilteringAPI();
                    if (arguments != null) {
                        final String errorMsg = (String) arguments[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                mActivity, "", false, errorMsg, true, mActivity
                                        .getResources().getString(R.string.ok), true, null, true);
                    }
                    // On failure the kept list is recounted as well, so an earlier total survives
                    // a failed reload.
                    setWifiClientsCount(mListConnClients);
                }

            }
        };
    }

    /**
     * Shows the total count of wifi clients
     *
     * @param mListConnClients connected clients per access point
     */
    private void setWifiClientsCount(List<ConnClientModel> mListConnClients) {

        // Sums the 2.4 GHz and 5 GHz client lists across every AP, treating a null band list as 0;
        // for example AP1 with 3 + 2 and AP2 with 0 + 4 gives 9.
        int WifiClientcount = 0;
        if (mListConnClients != null) {
            for (ConnClientModel model : mListConnClients) {
                int size1 = 0, size2 = 0;
                if (model.getWlan0ClientModel() != null) {
                    size1 = model.getWlan0ClientModel().size();
                }
                if (model.getWlan1ClientModel() != null) {
                    size2 = model.getWlan1ClientModel().size();
                }

                WifiClientcount = WifiClientcount + size1 + size2;

            }
        }
        // The arrow and mBoolWifiClientsConn are set together, so the clients row opens its screen
        // exactly when the arrow is shown.
        if (WifiClientcount > 0) {
            mIvArrowWifiClients.setVisibility(View.VISIBLE);
            mBoolWifiClientsConn = true;

        } else {
            mIvArrowWifiClients.setVisibility(View.GONE);
            mBoolWifiClientsConn = false;
        }
        mTvCountWifiCli.setText("" + (WifiClientcount));

    }


}
