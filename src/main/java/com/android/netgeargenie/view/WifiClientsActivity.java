/*
 * Shows the wireless clients of the current network in an expandable list, with a text search box
 * and a filter dialog. Clients come either from the caller's bundle or, when the caller is
 * HealthWirelessFragment, from a GET to the network's wifiClients endpoint. The reply's
 * networkInfo entries are parsed into per-AP models and flattened into mListWifiClients, the same
 * list the adapter was built on. The text watcher and the filter dialog callback both narrow that
 * list and pass the result to mAdapter.updateList, while the dialog callback also replaces
 * mListWifiClients, so later searches run on the filtered set.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.WifiClientsAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.HealthWirelessFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.WifiCliFilterDialog;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.ConnClientModel;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List of Wifi Clients
 */
public class WifiClientsActivity extends BaseActivity {

    String TAG = WifiClientsActivity.class.getSimpleName();
    private Activity mActivity;

    //Manage Views
    private ExpandableListView mLv;
    /**
     * Search box whose trimmed, lowercased text is matched against each client's MAC address, IP
     * address and host name.
     */
    private EditText mEtFilter;

    //Adapter
    private WifiClientsAdapter mAdapter;

    //Global Objects
    private List<WlanClientModel> mListWifiClients = new ArrayList<>();
    /**
     * Per-AP groups of 2.4 GHz and 5 GHz clients, filled from the intent bundle or from the API
     * reply; populateFields flattens them into mListWifiClients.
     */
    private List<ConnClientModel> mListConnClients = new ArrayList<>();
    /**
     * Class name of the screen that opened this one; it stays empty when the bundle has no
     * comingFrom key, which selects the bundle-list path in getIntentData.
     */
    private String mStrComingFrom = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_clients);
        // Order matters: views must exist before initObjects attaches the adapter to mLv, and the
        // adapter must exist before getIntentData, because populateFields calls
        // notifyDataSetChanged on it.
        initializeViews();
        initObjects();
        NetgearUtils.statusBarColor(mActivity, true);
        getIntentData();
        // Clears the filter dialog's static selections so choices from an earlier visit do not
        // carry over into this one.
        resetFilterObjects();
        assignClicks();
        manageHeaderView();
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Api call for Get WiFiClients List
     */
    private void callGetWifiClientsApi() {
        // Empty body; the request is a GET and its only parameter, the network ID, goes in the URL
        // path.
        JSONObject jsonObject = new JSONObject();
        NetgearUtils.showLog(TAG, "" + jsonObject);

        String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/" +
                SessionManager.getInstance(mActivity).getNetworkID() + "/wifiClients";

        strUrl = strUrl.trim();
        NetgearUtils.showLog(TAG, "Get WifiClient API Url : " + strUrl + "\n Request : \n" + jsonObject);

        // method type 0 is GET
        ApiJsonObjectRequestBuilder apiBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(strUrl)
                .jObjRequest(jsonObject)
                .isShowDialog(true)
                .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        // The listener built below parses the reply and fills the list shown by the adapter.
        callAPI(apiBuilder, handleGetWifiClientListResponse());
    }

    /**
     * Response Getting for Get WiFiClients API
     *
     * @return
     */
    private WebAPIStatusListener handleGetWifiClientListResponse() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();

                try {
                    if (arguments != null) {
                        // The JSON body is taken as the first element of the array in the third
                        // argument; a different shape throws, is caught below and leaves
                        // mListConnClients unchanged.
                        JSONObject jsonRes = (JSONObject) ((Object[]) arguments[2])[0];

                        mListConnClients = (parseAPIResponse(jsonRes));

                        NetgearUtils.showLog(TAG, "Arguments != null");

                    } else {
                        NetgearUtils.showErrorLog(TAG, " Arguments are null");
                    }

                    // Also runs when arguments were null, in which case the list still holds
                    // whatever it held before, such as the groups read from the intent.
                    if (mListConnClients != null) {
                        populateFields(mListConnClients);
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(TAG, ex.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                // A false status only closes the loader; nothing is shown to the user.
                NetgearUtils.hideProgressDialog();
            }

            @Override
            public void failureStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    // The first argument is taken as the error text and shown in an alert with a
                    // single OK button.
                    String strMsg = (String) arguments[0];
                    NetgearUtils.showLog(TAG, " Response : " + strMsg);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, strMsg, true,
                            mActivity.getResources().getString(R.string.ok), true, null, true);
                }
            }
        };
    }


    /**
     * Parse Api Response for Getting WiFi Clients data
     *
     * @param response
     * @return
     */
    private List<ConnClientModel> parseAPIResponse(JSONObject response) {
        // Each networkInfo entry becomes one ConnClientModel. A null response or a missing
        // networkInfo array gives an empty list, and an exception midway returns the models built
        // so far.
        List<ConnClientModel> listConnClients = new ArrayList<>();
        ConnClientModel connClientModel = null;
        JSONArray networkInfoArr, jArr0, jArr1;
        JSONObject jsonObject;
        List<WlanClientModel> listWlan0 = null, listWlan1 = null;
        try {
            if (response != null) {
                networkInfoArr = response.optJSONArray("networkInfo");
                if (networkInfoArr != null) {
                    for (int i = 0; i < networkInfoArr.length(); i++) {
                        jsonObject = networkInfoArr.getJSONObject(i);

                        listWlan0 = new ArrayList<>();
                        listWlan1 = new ArrayList<>();
                        connClientModel = new ConnClientModel();

                        // wlan0 carries the 2.4 GHz clients and wlan1 the 5 GHz clients, both
                        // tagged with the AP name, so a reply listing two APs gives two models,
                        // each holding two band lists.
                        jArr0 = jsonObject.optJSONArray("wlan0ConnectedClients");
                        jArr1 = jsonObject.optJSONArray("wlan1ConnectedClients");

                        String strApName = jsonObject.optString("apName");

                        listWlan0 = ParsingUtils.getWlanList(jArr0, strApName, "2.4 GHz");
                        listWlan1 = ParsingUtils.getWlanList(jArr1, strApName, "5 GHz");

                        connClientModel.setWlan0ClientModel(listWlan0);
                        connClientModel.setWlan1ClientModel(listWlan1);
                        connClientModel.setApName(strApName);

                        listConnClients.add(connClientModel);
                    }

                }
            } else {
                NetgearUtils.showErrorLog(TAG, "response is null");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return listConnClients;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //Custom Methods
    private void resetFilterObjects() {
        // These static fields belong to the filter dialog and outlive this activity, so they are
        // replaced with empty lists and the checked radio index is set back to 0.
        WifiCliFilterDialog.listWifiClients = new ArrayList<>();
        WifiCliFilterDialog.listAP = new ArrayList<>();
        WifiCliFilterDialog.listOS = new ArrayList<>();
        WifiCliFilterDialog.listBand = new ArrayList<>();
        WifiCliFilterDialog.intIdCheckedRadioBtn = 0;
    }

    /**
     * Appends both band lists of every AP to mListWifiClients, then notifies the adapter. Existing
     * entries are not cleared, so each call adds to what is already there.
     */
    private void populateFields(List<ConnClientModel> listConnClients) {

        for (int i = 0; i < listConnClients.size(); i++) {
            mListWifiClients.addAll(listConnClients.get(i).getWlan0ClientModel());
            mListWifiClients.addAll(listConnClients.get(i).getWlan1ClientModel());
        }
        mAdapter.notifyDataSetChanged();
    }

    /* set the data to UI */
    private void initObjects() {
        // The adapter is given mListWifiClients itself, so populateFields can add to that list and
        // then needs only notifyDataSetChanged.
        mAdapter = new WifiClientsAdapter(mActivity, mListWifiClients, true);
        mLv.setAdapter(mAdapter);
    }

    private void initializeViews() {
        // Kept as a field so the anonymous listeners and helpers can use the activity as a
        // Context.
        mActivity = WifiClientsActivity.this;

        mLv = (ExpandableListView) findViewById(R.id.mLv);
        mEtFilter = (EditText) findViewById(R.id.mEtFilter);
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            // Extras are nested in a Bundle stored under the key bundle; connClientList holds the
            // per-AP client groups and comingFrom holds the caller's class name.
            Bundle bundle = getIntent().getExtras().getBundle("bundle");

            if (bundle != null) {
                if (bundle.containsKey("connClientList")) {
                    mListConnClients = (List<ConnClientModel>) bundle.get("connClientList");
                }
                if (bundle.containsKey("comingFrom")) {
                    mStrComingFrom = bundle.getString("comingFrom");
                }
            }

            // Only a launch from HealthWirelessFragment fetches from the server. Any other caller,
            // including one that sends no comingFrom, shows the passed list. Without extras
            // nothing is loaded.
            if (mStrComingFrom.equals(HealthWirelessFragment.class.getName())) {
                //fetch the wifi clients from the server when opened from HealthWirelessFragment
                callGetWifiClientsApi();
            } else {
                populateFields(mListConnClients);
            }
        }
    }

    private void manageHeaderView() {
        // The left header view is the back icon and the right one is the filter icon; their clicks
        // go to manageHeaderClick.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false , manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_screen_wireless_clients));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.filter, "");
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

                FragmentManager fm = getSupportFragmentManager();
                Bundle bundle = new Bundle();
                // The dialog gets the list currently held as its input; after an earlier filter,
                // that list is already the narrowed set.
                bundle.putSerializable("list", (Serializable) mListWifiClients);
                WifiCliFilterDialog.newInstance(bundle, list -> {
                    String strSearch = mEtFilter.getText().toString().trim();
                    // The filter result replaces mListWifiClients, so later text searches and the
                    // next dialog run work on it. A non-empty search box is applied again, so both
                    // filters hold.
                    mListWifiClients = new ArrayList<>(list);

                    if (TextUtils.isEmpty(strSearch)) {
                        mAdapter.updateList(list);
                    } else {
                        applySearchFilter(strSearch.toLowerCase(),list);
                    }

                }).show(fm, "Sample Fragment");

            }
        };
    }

    private void assignClicks() {


        mEtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String strSearch = s.toString();
                strSearch = strSearch.trim().toLowerCase();
                // A blank search shows the whole current list. Otherwise matching is a
                // case-insensitive substring test, so typing AB matches a MAC address containing
                // ab.
                if (!TextUtils.isEmpty(strSearch)) {
                    applySearchFilter(strSearch,mListWifiClients);
                } else {
                    mAdapter.updateList(mListWifiClients);
                }
            }
        });
    }

    /**
     * Builds a new list, so the list passed in is left intact. strSearch must already be
     * lowercased, as both callers ensure. A client matches when any of the three fields contains
     * the text.
     */
    private void applySearchFilter(String strSearch, List<WlanClientModel> listWlanClientModels) {
        List<WlanClientModel> listWlanClients = null;
        listWlanClients = new ArrayList<>();
        for (WlanClientModel clientModel : listWlanClientModels) {

            if ((clientModel.getMacAddress().toLowerCase().contains(strSearch)
                    || clientModel.getClientIpAddress().toLowerCase().contains(strSearch)
                    || clientModel.getHostName().toLowerCase().contains(strSearch))) {

                listWlanClients.add(clientModel);

            }

        }
        mAdapter.updateList(listWlanClients);
    }
}
