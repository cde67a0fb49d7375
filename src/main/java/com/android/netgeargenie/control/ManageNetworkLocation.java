/*
 * Loads the account's networks from the web service and turns each entry into a GetNetworkModel
 * with switch and access point counts before routing the user on. checkNetworkExistance starts the
 * flow on a new instance: parseNetworkData shows a progress dialog and sends a role-dependent GET
 * request, and the status listener hands the networkInfo array to processNetworkData. That method
 * stores the list through SaveGlobalInformation, makes the first entry the current network if none
 * is saved, and starts the next screen with request code 201. Offline, unparsable or failed
 * responses end in a retry dialog, and an invalid session repeats the request.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.AddNetworkScreen;
import com.android.netgeargenie.view.AvailableNetworksActivity;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the network list, stores it and opens either the available networks
 * screen or the add network screen.
 */

public class ManageNetworkLocation {
    /**
     * Filled by injection during the constructor; supplies the user role, the ids for the URL and
     * the saved current network.
     */
    @Inject
    DataManager prefManagerDef;
    private String mCTAG = ManageNetworkLocation.class.getSimpleName();

    public ManageNetworkLocation() {
        // Injection runs here, so prefManagerDef is set before any other method of this instance
        // runs.
        AppController.getInstance().getAppComp().inject(this);
    }

    /**
     * The progress dialog goes up before the connection check; after a response it is hidden by
     * processNetworkData or by the listener callbacks.
     */
    private void parseNetworkData(BaseActivity activity, boolean isFromBulkSetup, String prodName) {

        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.
                fetching_network_list),false);
            if (NetgearUtils.isOnline(activity)) {
                JSONObject jObjData = new JSONObject();
                String url ;
                int headerType;
                // Role "4" asks the v2 endpoint by account id with header type 9. Any other role
                // asks the v1 endpoint with the cloud id, organization id and a trailing "true",
                // using header type 3. getUserRole must not return null here.
                if(prefManagerDef.getUserRole().equals("4")){
                    url = AppConstants.WEBSERVICE_API_URL + "network/v2/networks/" + NetgearUtils.getAccountId(false, true);
                    headerType=9;
                }else{
                    url=AppConstants.WEBSERVICE_API_URL + "network/v1/networks/" + prefManagerDef.getUserOneCloudID() + "/" + prefManagerDef.getOrganizationID() + "/true";
                    headerType=3;
                }
                // Strips leading and trailing whitespace that the stored ids could carry into the
                // assembled URL.
                url=url.trim();

                // method type 0 is GET
                activity.callAPI(new ApiJsonObjectRequestBuilder.Builder().
                        methodType(0).
                        url(url).
                        isUseParentId(true).
                        jObjRequest(jObjData).
                        isShowDialog(false).contentType("application/json").
                        headerType(headerType).build(), createStatusListener(activity, isFromBulkSetup, prodName));

            } else {
                // Offline, no request is sent and the user gets the retry dialog directly.
                String strMsgToShow = activity.getResources().getString(R.string.no_internet_connection);
                showRetryDialog(activity, strMsgToShow, isFromBulkSetup, prodName);
            }
    }

    /**
     * The "SW" object is read through processApDeviceCount, so its counts come back in the access
     * point fields and are copied into the switch fields. For example
     * {"SW":{"total":4,"online":3}} gives 4 total and 3 online switches, while the access point
     * counts keep GetNetworkModel's defaults.
     */
    private GetNetworkModel processDeviceCount(JSONObject devicesObj) {

        GetNetworkModel getNetworkModel = new GetNetworkModel();

        if(devicesObj != null) {
            if(devicesObj.has("SW")) {
                JSONObject jsonObjectSW = devicesObj.optJSONObject("SW");
                GetNetworkModel getNetworkModelSW = processApDeviceCount(jsonObjectSW);
                getNetworkModel.setTotalSwitches(getNetworkModelSW.getTotalAccessPoints());
                getNetworkModel.setOnlineSwitches(getNetworkModelSW.getOnlineAccessPoints());

            }

            if(devicesObj.has("AP")) {
                JSONObject jsonObjectAP = devicesObj.optJSONObject("AP");
                GetNetworkModel getNetworkModelAP = processApDeviceCount(jsonObjectAP);
                getNetworkModel.setTotalAccessPoints(getNetworkModelAP.getTotalAccessPoints());
                getNetworkModel.setOnlineAccessPoints(getNetworkModelAP.getOnlineAccessPoints());
            }

        } else {

            NetgearUtils.showLog(mCTAG,"devicesObject null");
        }


        return getNetworkModel;
    }

    /**
     * A missing key leaves that count at the model's default, and a present but non-numeric value
     * becomes 0 through optInt.
     */
    private GetNetworkModel processApDeviceCount(JSONObject jsonObjectData){

        GetNetworkModel getNetworkModel = new GetNetworkModel();

        if(jsonObjectData != null) {
            if(jsonObjectData.has("total")) {
                getNetworkModel.setTotalAccessPoints(jsonObjectData.optInt("total"));
            }

            if(jsonObjectData.has("online")) {
                getNetworkModel.setOnlineAccessPoints(jsonObjectData.optInt("online"));
            }
        } else {

            NetgearUtils.showLog(mCTAG,"APObject null");
        }

        return getNetworkModel;
    }



    /**
     * A missing networkId gives an empty string, which later keeps saveFirstNetwork from storing
     * that entry.
     */
    private String processNetworkID(JSONObject nwJsonObject)throws JSONException {
        if (nwJsonObject.has("networkId")) {
            return nwJsonObject.getString("networkId");
        }
        return "";
    }

    /**
     * Entries are keyed by network name in a LinkedHashMap, so the response order is kept. A
     * repeated name replaces the earlier model but keeps its original position, and a null array
     * gives an empty map.
     */
    private void processNetworkData(Activity activity, JSONArray jsonArrayNwList, boolean isFromBulkSetup, String prodName) throws JSONException {
        String nwName = "";
        String nwID = "";
        String wrkRegion = "";
        String firstNwName = "";
        String firstNwID = "";
        String firstWrkRegion = "";

        LinkedHashMap<String, GetNetworkModel> networkLinkedHashMap = new LinkedHashMap<>();
        GetNetworkModel getNetworkModel;

        if (jsonArrayNwList != null) {
            for (int nw = 0; nw < jsonArrayNwList.length(); nw++) {

                // Entries without "devices" keep this blank model; otherwise it is replaced by the
                // one processDeviceCount builds.
                getNetworkModel = new GetNetworkModel();

                JSONObject jsonObjectList = jsonArrayNwList.getJSONObject(nw);

                if(jsonObjectList.has("devices")) {
                    JSONObject devicesObj = jsonObjectList.optJSONObject("devices");
                    getNetworkModel = processDeviceCount(devicesObj);
                }

                nwName = processNetworkName(jsonObjectList);
                nwID = processNetworkID(jsonObjectList);

                wrkRegion = processNetworkRegion(jsonObjectList);

                getNetworkModel.setmNetworkName(nwName);
                getNetworkModel.setmNetworkId(nwID);
                getNetworkModel.setWirelessRegion(wrkRegion);

                // Only the first entry of the array is remembered as the default network.
                if (nw == 0) {
                    firstNwName = nwName;
                    firstNwID = nwID;
                    firstWrkRegion = wrkRegion;
                }

                networkLinkedHashMap.put(nwName, getNetworkModel);

            }
        }
        // Also runs with empty strings when the array is empty or null, and then saveFirstNetwork
        // stores nothing.
        saveFirstNetwork(firstNwName, firstNwID, firstWrkRegion);
        SaveGlobalInformation.saveUpdatedNetworkListData(networkLinkedHashMap);
        NetgearUtils.hideProgressDialog();
        // An empty map sends the user to AddNetworkScreen; any entry leads to
        // AvailableNetworksActivity.
        openNetworkScreen(activity, !networkLinkedHashMap.isEmpty(), isFromBulkSetup, prodName);
    }

    private String processNetworkName(JSONObject nwJsonObject) throws JSONException {
        if (nwJsonObject.has("networkName")) {
            return nwJsonObject.getString("networkName");
        }
        return "";
    }

    /**
     * optString turns a non-string value into its text instead of throwing, unlike the name and id
     * readers.
     */
    private String processNetworkRegion(JSONObject nwJsonObject){
        if (nwJsonObject.has("wirelessRegion")) {
            return nwJsonObject.optString("wirelessRegion");

        }
        return "";
    }

    /**
     * prodName must not be null, since it is compared case-insensitively with "ORBI". 201 is the
     * request code the calling activity receives in onActivityResult, and nothing starts when
     * activity is null.
     */
    private void openNetworkScreen(Activity activity, boolean isListContainsData, boolean isFromBulkSetup, String prodName){

        if (activity != null) {

            Intent networkScreen = null;
            if (isListContainsData) {
                networkScreen = new Intent(activity, AvailableNetworksActivity.class);
            } else {
                networkScreen = new Intent(activity, AddNetworkScreen.class);
            }
            networkScreen.putExtra("fromScreen", "add_device_flow");
            networkScreen.putExtra("isBulkAddition", isFromBulkSetup);
            networkScreen.putExtra("isOrbiDevice", prodName.equalsIgnoreCase("ORBI"));
            activity.startActivityForResult(networkScreen, 201);
        }
    }

    /**
     * Stores the first network only when no network id is saved yet (blank after trimming) and the
     * name, id and region are all non-empty. For example, a saved id "" with a first entry holding
     * all three values stores all three, while any saved id leaves the stored values unchanged.
     */
    private void saveFirstNetwork(String nwName, String nwID, String wrkRegion) {

        NetgearUtils.showLog(mCTAG , " *&&&&&&&& CUrrent network ID : "+prefManagerDef.getNetworkID());

        if(TextUtils.isEmpty(prefManagerDef.getNetworkID().trim()) &&  !TextUtils.isEmpty(nwName) && !TextUtils.isEmpty(nwID) && !TextUtils.isEmpty(wrkRegion)){
            prefManagerDef.setNetworkID(nwID);
            prefManagerDef.setCurrentSelectedNetwork(nwName);
            prefManagerDef.setWireLessRegion(wrkRegion);
        }else{

            NetgearUtils.showLog(mCTAG , " *&&&&&&&& CUrrent network ID is already there ");
        }

        NetgearUtils.showLog(mCTAG , " *&&&&&&&& CUrrent network ID After : "+prefManagerDef.getNetworkID());
    }

    /**
     * The negative choice only closes the dialog; the positive one restarts the whole fetch
     * through checkNetworkExistance.
     */
    private void showRetryDialog(BaseActivity activity, String strMsgToShow, boolean isFromBulkSetup, String prodName) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strMsgToShow, activity.getResources().getString(R.string.retry_text), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {

            }

            @Override
            public void onClickOfPositive() {
                checkNetworkExistance(activity, isFromBulkSetup, prodName);
            }
        }, true);
    }

    private WebAPIStatusListener createStatusListener(BaseActivity activity, boolean isFromBulkSetup, String prodName) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... result) {

                try {
                    // The response is expected as the first element of an Object[] held in
                    // result[2]. A wrong type or a missing networkInfo key throws into the catch
                    // below.
                    JSONObject responseObjectNetworkList = (JSONObject)((Object[]) result[2])[0];
                    JSONArray nwList = responseObjectNetworkList.getJSONArray("networkInfo");
                    processNetworkData(activity, nwList, isFromBulkSetup, prodName);
                } catch (Exception exception) {
                    NetgearUtils.showLog(mCTAG, "print exception : " + exception.getMessage());
                    NetgearUtils.hideProgressDialog();
                    String strMsgToShow = activity.getResources().getString(R.string.some_error_occurred);
                    showRetryDialog(activity, strMsgToShow, isFromBulkSetup, prodName);
                }
            }

            @Override
            public void falseStatus(Object... result) {

                NetgearUtils.hideProgressDialog();

                if (result != null) {

                    // result[3] flags an invalid session, and the same request is then sent again
                    // with the progress dialog shown anew.
                    boolean isInvaliedSession = (boolean) result[3];

                    if (isInvaliedSession) {
                        parseNetworkData(activity, isFromBulkSetup, prodName);
                    } else {

                        String strMsgToShow = (String) result[0];

                        String status = (String) result[1];

                        // Status "7006" goes straight to AddNetworkScreen without the
                        // isBulkAddition extra. Every other status offers a retry with the
                        // server's message from result[0].
                        if (status.equalsIgnoreCase("7006")) {

                            Intent intent = new Intent(activity, AddNetworkScreen.class);
                            intent.putExtra("fromScreen", "add_device_flow");
                            intent.putExtra("isOrbiDevice", prodName.equalsIgnoreCase("ORBI"));

                            activity.startActivityForResult(intent, 201);

                        } else {
                            showRetryDialog(activity, strMsgToShow, isFromBulkSetup, prodName);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... message) {

                // Nothing is shown when activity or message is null.
                if (activity != null) {

                    NetgearUtils.hideProgressDialog();
                    if (message != null) {

                        String strMsgToShow = (String) message[0];
                        NetgearUtils.showLog(mCTAG, " Response : " + strMsgToShow);

                        showRetryDialog(activity, strMsgToShow, isFromBulkSetup, prodName);
                    }
                }
            }
        };
    }

    /**
     * Runs on a newly constructed and injected object rather than this one, so each attempt,
     * including retries, starts from fresh fields.
     */
    public void checkNetworkExistance(BaseActivity activity, boolean isFromBulkSetup, String prodName) {
        new ManageNetworkLocation().parseNetworkData(activity, isFromBulkSetup, prodName);
    }
}
