/*
 * Shows the wireless clients of one access point and lets the user narrow them with a text search
 * and a filter dialog. onCreateView reads the serial number and device name from the fragment
 * arguments, then requests the AP's connected clients with a GET call. The response is parsed into
 * ConnClientModel entries, and their 2.4 GHz and 5 GHz client lists are merged into one flat list
 * that backs the adapter. The filter dialog and the search box both work on that flat list. The
 * filter result replaces the list, and the search only narrows what the adapter displays.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.WifiClientsAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ApCliFilterDialog;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.ConnClientModel;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApClientsFragment extends BaseFragment implements View.OnClickListener {

    String TAG = ApClientsFragment.class.getSimpleName();

    private Activity mActivity;
    private View mView;
    /**
     * Flat list of every client across both bands. The filter dialog callback replaces it, so text
     * searches then run over the filtered set.
     */
    private List<WlanClientModel> mListWifiClients = new ArrayList<>();
    /**
     * Parsed response with one entry per AP. The wlan0 and wlan1 lists are kept apart until
     * populateFields merges them.
     */
    private List<ConnClientModel> mListConnClients = new ArrayList<>();
    private WifiClientsAdapter mAdapter;
    private String mStrDevName = "", mStrSerialNum = "", mStrDevType = "";
    private EditText mEtFilter;

    private ExpandableListView mLv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: mActivity is set in initializeViews before the adapter and status bar use
        // it, and the serial number is read before the URL is built.
        mView = inflater.inflate(R.layout.activity_wifi_clients, container, false);
        initializeViews(mView);
        initObjects();
        NetgearUtils.statusBarColor(mActivity, true);
        getIntentData();
        // The filter dialog keeps its selections in static fields, so they are cleared here to
        // stop choices made on an earlier screen from carrying over.
        resetFilterObjects();
        assignClicks();
        manageHeaderView();
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        callGetWifiClientList();
        return mView;
    }

    @Override
    public void onResume(){
        // Hides the dashboard's own header and footer on every resume, because this screen draws
        // its own header in manageHeaderView.
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    private void resetFilterObjects() {
        ApCliFilterDialog.listWifiClients = new ArrayList<>();
        ApCliFilterDialog.listAP = new ArrayList<>();
        ApCliFilterDialog.listOS = new ArrayList<>();
        ApCliFilterDialog.listBand = new ArrayList<>();
        ApCliFilterDialog.intIdCheckedRadioBtn = 0;
    }

    private void callGetWifiClientList() {
        // For example, serial SN1 gives WEBSERVICE_API_URL +
        // "monitoring/v1/SN1/AP/connectedClient".
        String strUrl = AppConstants.WEBSERVICE_API_URL + "monitoring/v1/" + mStrSerialNum + "/AP/connectedClient";
        strUrl = strUrl.trim();
        // method type 0 is GET
        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(strUrl)
                .jObjRequest(null)
                .isShowDialog(true)
                .loaderMsg(mActivity.getResources().getString(R.string.loader_getting_clients))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        callAPI(apiJsonObjectRequestBuilder, handleGetWifiClientListResponse());
    }

    private WebAPIStatusListener handleGetWifiClientListResponse() {

        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    // The success payload is read from arguments[2], an Object[] whose first
                    // element is the response JSON.
                    Object[] objectArrray = (Object[]) arguments[2];
                    JSONObject connectedClientsJsonObject = (JSONObject) objectArrray[0];
                    mListConnClients = parseAPIResponse(connectedClientsJsonObject);
                    NetgearUtils.showLog(TAG, "arguments != null");
                } else {
                    NetgearUtils.showErrorLog(TAG, " Argumentes are null");
                }

                // If arguments were null, mListConnClients keeps its earlier value, which starts
                // as an empty list, and the view is redrawn from that.
                if (mListConnClients != null) {
                    // Replaces the contents of the shown list.
                    populateFields(mListConnClients);
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
            }

            @Override
            public void failureStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    // The failure message is expected as the first argument and is shown in a
                    // dialog that has no title and an OK button.
                    String strMsg = (String) arguments[0];
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(strMsg)
                            .boolIsNeedToMessage(true)
                            .btnMsg(mActivity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true).build();
                    showCustomDialog(customDialogBuilder);
                }
            }
        };

    }

    private void populateFields(List<ConnClientModel> listApClients) {
        // Clears and refills the list object in place, then notifies the adapter. For example, 3
        // wlan0 clients and 2 wlan1 clients give 5 rows, with the 2.4 GHz clients listed first.
        mListWifiClients.clear();
        for (int i = 0; i < listApClients.size(); i++) {
            mListWifiClients.addAll(listApClients.get(i).getWlan0ClientModel());
            mListWifiClients.addAll(listApClients.get(i).getWlan1ClientModel());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initObjects() {
        mAdapter = new WifiClientsAdapter(mActivity, mListWifiClients, true);
        mLv.setAdapter(mAdapter);
    }

    private void initializeViews(View mView) {
        // Sets mActivity here because initObjects, manageHeaderView and the request all use it
        // afterwards.
        mActivity = getActivity();
        mEtFilter = (EditText) mView.findViewById(R.id.mEtFilter);
        mLv = (ExpandableListView) mView.findViewById(R.id.mLv);
    }

    private void getIntentData() {
        // Each key overrides its "" default only when it is present with a non-null value. A
        // missing serial number leaves the URL segment blank.
        if (getArguments() != null) {
            if (getArguments().containsKey("device_type"))
                if (getArguments().getString("device_type") != null)
                    mStrDevType = getArguments().getString("device_type");

            if (getArguments().containsKey("serialNo"))
                if (getArguments().getString("serialNo") != null)
                    mStrSerialNum = getArguments().getString("serialNo");

            if (getArguments().containsKey("device_name"))
                if (getArguments().getString("device_name") != null)
                    mStrDevName = getArguments().getString("device_name");
        }
    }


    /**
     * method to initialize the header
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, mView,
                false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true,
                getString(R.string.txt_heading_screen_wireless_clients));
        // The subheading shows the network currently selected in the session.
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false,
                R.drawable.filter, "");
    }


    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Opens the filter dialog with the current flat list. Every assignment to
                // mListWifiClients in this class is an ArrayList, so the Serializable cast holds.
                FragmentManager fm = getChildFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mListWifiClients);
                bundle.putString("comingFrom", ApClientsFragment.class.getSimpleName());
                ApCliFilterDialog dialogFragment = ApCliFilterDialog.newInstance(bundle, filteredList -> {
                    String strText = mEtFilter.getText().toString().trim();
                    // A copy of the dialog's result becomes the new base list. Any text already in
                    // the search box is applied again on top of it, so both filters stay in
                    // effect.
                    mListWifiClients = new ArrayList<>(filteredList);
                    if (TextUtils.isEmpty(strText))
                        mAdapter.updateList(filteredList);
                    else
                        applySearchFilter(strText.toLowerCase(), filteredList);
                });
                dialogFragment.show(fm, "Sample Fragment");
            }
        };
    }

    public void assignClicks() {
        mEtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lowercased to match applySearchFilter's
                // case-insensitive comparison. An empty box shows the whole current list again.
                String strText = s.toString().trim().toLowerCase();
                if (!TextUtils.isEmpty(strText))
                    applySearchFilter(strText, mListWifiClients);
                else
                    mAdapter.updateList(mListWifiClients);
            }
        });
    }

    /**
     * Case-insensitive substring match on MAC, IP address or host name, where strQuery must
     * already be lowercase. For example, "phone" matches host "Kitchen-Phone". Only the adapter's
     * view changes, and the source list stays the same.
     */
    private void applySearchFilter(String strQuery, List<WlanClientModel> listFullWifiClients) {
        List<WlanClientModel> listFilteredClients = new ArrayList<>();
        for (WlanClientModel model : listFullWifiClients) {
            if (model.getMacAddress().toLowerCase().contains(strQuery) ||
                    model.getClientIpAddress().toLowerCase().contains(strQuery) ||
                    model.getHostName().toLowerCase().contains(strQuery)) {
                listFilteredClients.add(model);
            }
        }
        mAdapter.updateList(listFilteredClients);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    private List<ConnClientModel> parseAPIResponse(JSONObject response) {
        List<ConnClientModel> listConnClientModel = new ArrayList<>();
        // Expected path: deviceMonitoringInfo.wirelessCliList.wlan0 and wlan1. If
        // deviceMonitoringInfo is absent, the next lookup throws NullPointerException, and the
        // catch returns an empty list.
        try {
            if (response != null) {
                JSONObject deviceMonitoringInfoJsonObject = response.optJSONObject("deviceMonitoringInfo");
                JSONObject wirelessCliListJsonObject = deviceMonitoringInfoJsonObject.optJSONObject("wirelessCliList");
                ConnClientModel connClientModel = new ConnClientModel();
                // Without wirelessCliList, nothing is added and the result is empty. Otherwise
                // exactly one ConnClientModel is added, named after this device.
                if (wirelessCliListJsonObject != null) {
                    JSONArray wirelessClientsArrayWlan0 = wirelessCliListJsonObject.optJSONArray("wlan0");
                    JSONArray wirelessClientsArrayWlan1 = wirelessCliListJsonObject.optJSONArray("wlan1");
                    List<WlanClientModel> listWlan0ClientModels = new ArrayList<>();
                    List<WlanClientModel> listWlan1ClientModels = new ArrayList<>();
                    // wlan0 clients are tagged "2.4 GHz" and wlan1 clients "5 GHz". A missing band
                    // array leaves that band as an empty list.
                    if (wirelessClientsArrayWlan0 != null)
                        listWlan0ClientModels = ParsingUtils.getWlanList(wirelessClientsArrayWlan0, mStrDevName, "2.4 GHz");
                    if (wirelessClientsArrayWlan1 != null)
                        listWlan1ClientModels = ParsingUtils.getWlanList(wirelessClientsArrayWlan1, mStrDevName, "5 GHz");
                    connClientModel.setWlan0ClientModel(listWlan0ClientModels);
                    connClientModel.setWlan1ClientModel(listWlan1ClientModels);
                    connClientModel.setApName(mStrDevName);
                    listConnClientModel.add(connClientModel);
                }
            } else {
                NetgearUtils.showErrorLog(TAG, "response is null");
            }
        } catch (Exception exp) {
            NetgearUtils.showLog(TAG, "print exception : " + exp.getMessage());
        }
        return listConnClientModel;
    }
}
