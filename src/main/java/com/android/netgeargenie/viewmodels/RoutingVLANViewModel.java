/*
 * Fetches a configuration's route info from the web service and reshapes it into per-VLAN models
 * that observers read through LiveData. getRouteInfoApiCall builds a GET request and hands it to
 * callAPI with the listener from getRouteInfoApiHandler. On success the JSON is parsed with Gson
 * into a StaticRouteResponse, published as is, and then passed to prepareDataForVlanList. That
 * method builds a VLAN list and a subnet-domain list, and each VLAN gets a per-switch list from
 * getSwitchListWithRouteEnableData. On a false status or a failure, a two-slot message/code array
 * is published instead, and every callback hides the loader. generateSubnetAddress is a separate
 * helper that masks an IPv4 address.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.MemberWirelessNetworks;
import com.android.netgeargenie.models.StaticRouteResponse;
import com.android.netgeargenie.models.SubnetDomain;
import com.android.netgeargenie.models.SwitchListInfo;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.models.VlanListInfo;
import com.android.netgeargenie.models.VlanRoute;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class RoutingVLANViewModel extends BaseViewModel {
    private final String TAG = RoutingVLANViewModel.class.getSimpleName();

    /**
     * Holds a two-slot array: index 0 is the message and index 1 is the response code, as filled
     * by setResponseCodeWithMessage.
     */
    private MutableLiveData<Object[]> mResponseCodeWithMessage = new MutableLiveData<>();
    /**
     * Receives the parsed route response before the derived VLAN and subnet lists are built from
     * it.
     */
    private MutableLiveData<StaticRouteResponse> mStaticRouteInfo = new MutableLiveData<>();
    /**
     * Holds one VLANInfoModel per VLAN, in the order the server returned them.
     */
    private MutableLiveData<ArrayList<VLANInfoModel>> mVLANList = new MutableLiveData<>();
    /**
     * Holds only the VLANs that have a subnet domain, so it can be shorter than the VLAN list and
     * is matched to it by vlanId.
     */
    private MutableLiveData<ArrayList<SubnetDomain>> mSubNets = new MutableLiveData<>();

    public RoutingVLANViewModel(@NonNull Application application) {
        super(application);
    }

    /* Get RouteInfo API Call */

    public void getRouteInfoApiCall(String configurationId, boolean isShowDialog) {
        try {
            // The configuration id is spliced straight into the path, so a null id becomes the
            // literal text "null" in the URL.
            String dtsAPiUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + configurationId + "/routeInfo";
            dtsAPiUrl = dtsAPiUrl.trim();
            // The GET carries an empty JSON object as its body, and the request builder still
            // expects a request object.
            JSONObject requestObject = new JSONObject();
            NetgearUtils.showLog(TAG, "Get route info api url : " + dtsAPiUrl + "\n Request : \n" + requestObject);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    // 0 = GET
                    .methodType(0)
                    .url(dtsAPiUrl)
                    .jObjRequest(requestObject)
                    .isShowDialog(isShowDialog)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            // The listener returned here decides which LiveData is updated once the web call
            // completes.
            callAPI(apiJsonObjectRequestBuilder, getRouteInfoApiHandler());
        } catch (Exception e) {
            // An exception while building the request is only logged, and no LiveData is updated
            // in that case.
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Response callback handler
     * triggers when we get response data
     */
    private WebAPIStatusListener getRouteInfoApiHandler() {
        // A new listener is created for each call, and all three callbacks write to the shared
        // LiveData fields of this view model.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // The loader is hidden with postValue, which works from any thread, while the data
                // fields below use setValue, which must run on the main thread.
                ldIntLoaderVisibility.postValue(View.GONE);
                if (objects != null) {
                    // Expects the third argument to be an Object[] whose first element is the
                    // response JSONObject, and any other shape throws a ClassCastException.
                    Object[] result = (Object[]) objects[2];
                    JSONObject jsonObject = (JSONObject) result[0];
                    StaticRouteResponse staticRouteResponse = new Gson().fromJson(String.valueOf(jsonObject), StaticRouteResponse.class);

                    // The raw response is published before the VLAN and subnet lists, so its
                    // observers are notified first.
                    mStaticRouteInfo.setValue(staticRouteResponse);
                    prepareDataForVlanList(staticRouteResponse);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (objects != null) {
                    Object[] result = (Object[]) objects[2];
                    JSONObject jsonObject = (JSONObject) result[0];

                    // Only a nested "response" object is reported, and a false status without one
                    // publishes nothing beyond hiding the loader.
                    if (jsonObject.has("response")) {
                        JSONObject response = jsonObject.optJSONObject("response");
                        setResponseCodeWithMessage(response, "");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (objects != null) {
                    // On failure, the first argument is taken as the error text, and the code slot
                    // is set to an empty string.
                    String message = (String) objects[0];
                    setResponseCodeWithMessage(null, message);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }
        };
    }

    public MutableLiveData<Object[]> getResponseCodeWithMessage() {
        return mResponseCodeWithMessage;
    }

    /**
     * Set response code, message
     */
    private void setResponseCodeWithMessage(JSONObject resObj, String message) {
        // When a key is missing from the response object, its slot stays null rather than becoming
        // an empty string.
        Object[] codeMessageArray = new Object[2];
        if (resObj != null) {
            if (resObj.has("message")) {
                codeMessageArray[0] = resObj.optString("message");
            }

            if (resObj.has("responseCode")) {
                codeMessageArray[1] = resObj.optString("responseCode");
            }
        } else {
            NetgearUtils.showLog(TAG, "json object null");
            // The null branch is the transport-failure case, where only a plain message exists.
            codeMessageArray[0] = message;
            codeMessageArray[1] = "";
        }

        // Observers always receive a fresh array, so an identical message still triggers a new
        // notification.
        mResponseCodeWithMessage.setValue(codeMessageArray);
    }

    /**
     * Prepare vlan list
     */
    private void prepareDataForVlanList(StaticRouteResponse staticRouteResponse) {
        // The lists are filled locally and published in one step, so observers never see a
        // half-built list.
        ArrayList<VLANInfoModel> vlanList = new ArrayList<>();
        ArrayList<SubnetDomain> subnetDomainArrayList = new ArrayList<>();

        if (staticRouteResponse != null) {
            SwitchListInfo[] switchListInfos = staticRouteResponse.getSwitchListInfo();
            VlanListInfo[] vlanListInfoArray = staticRouteResponse.getVlanListInfo();

            // With a null or empty VLAN array neither LiveData is set, and observers keep whatever
            // value they already held.
            if (vlanListInfoArray != null && vlanListInfoArray.length > 0) {
                for (VlanListInfo vlanListInfo : vlanListInfoArray) {
                    VLANInfoModel vlanInfoModel = new VLANInfoModel();
                    vlanInfoModel.setName(vlanListInfo.getName());
                    vlanInfoModel.setVlanId(vlanListInfo.getVlanId());
                    vlanInfoModel.setQosProfile(vlanListInfo.getQosConfig());
                    VlanRoute[] vlanRoutesArray = vlanListInfo.getVlanRoute();
                    vlanInfoModel.setVlanRoute(vlanRoutesArray);

                    // Collect the subnet domain of this vlan
                    if (vlanListInfo.getSubnetDomain() != null) {
                        // A VLAN without a subnet domain is skipped here but still appears in the
                        // VLAN list.
                        SubnetDomain subnetDomain = new SubnetDomain();
                        subnetDomain.setSubnetDomain(vlanListInfo.getSubnetDomain());
                        subnetDomain.setVlanId(vlanListInfo.getVlanId());
                        subnetDomainArrayList.add(subnetDomain);
                    }

                    // Without switches, the VLAN's switch list is left unset instead of holding
                    // only the header entry.
                    if (switchListInfos != null && switchListInfos.length > 0) {
                        // Switch list with the route data of this vlan
                        ArrayList<SwitchListInfo> switchListInfoArrayList = getSwitchListWithRouteEnableData(switchListInfos, vlanRoutesArray);
                        vlanInfoModel.setSwitchListInfo(switchListInfoArrayList);
                    }

                    // Set membersWirelessNetworks
                    if (vlanListInfo.getMemberWirelessNetworks() != null) {
                        // Each wireless network is wrapped in a VLANInfoModel holding only its id
                        // and name, and the count is stored alongside for display.
                        ArrayList<VLANInfoModel> memberwiresslessNetworkLIst = new ArrayList<>();
                        for (MemberWirelessNetworks memberWirelessNetworks : vlanListInfo.getMemberWirelessNetworks()) {
                            VLANInfoModel wirelessNetworkObj = new VLANInfoModel();
                            wirelessNetworkObj.setMemberwirelessNetworkId(memberWirelessNetworks.getWirelessNetworkId());
                            wirelessNetworkObj.setWirelessnetworkName(memberWirelessNetworks.getWirelessNetworkName());
                            memberwiresslessNetworkLIst.add(wirelessNetworkObj);
                        }
                        vlanInfoModel.setWirelessNetworkList(memberwiresslessNetworkLIst);
                        vlanInfoModel.setWirelessSSIDSize(memberwiresslessNetworkLIst.size());
                    }
                    vlanList.add(vlanInfoModel);
                }

                // Both lists are set together, and only after every VLAN has been processed.
                mVLANList.setValue(vlanList);
                mSubNets.setValue(subnetDomainArrayList);
            }
        }
    }

    /**
     * Get switch list with the route data (subnet mask, ip address, mtu) of the vlan
     *
     * @return - list with a header entry followed by one entry per switch
     */
    public ArrayList<SwitchListInfo> getSwitchListWithRouteEnableData(SwitchListInfo[] switchListInfos, VlanRoute[] vlanRoutesArray) {
        // Builds new SwitchListInfo objects instead of editing the inputs, so each VLAN gets its
        // own copies of the same switches.
        ArrayList<SwitchListInfo> switchListInfoArrayList = new ArrayList<>();

        // The header entry is added even when there are no routes, so switch i always sits at
        // index i + 1; for example, 2 switches give a list of 3.
        SwitchListInfo headerPosSwitchInfo = new SwitchListInfo();
        if (vlanRoutesArray != null && vlanRoutesArray.length > 0) {
            headerPosSwitchInfo.setSubnetMask(vlanRoutesArray[0].getSubnetMask());
            headerPosSwitchInfo.setIpAddress(vlanRoutesArray[0].getSubnetMask());
            headerPosSwitchInfo.setPreviousIpAddress(vlanRoutesArray[0].getSubnetMask());
        }
        switchListInfoArrayList.add(headerPosSwitchInfo);

        for (SwitchListInfo switchListInfo : switchListInfos) {
            SwitchListInfo switchListInfoObj = new SwitchListInfo();
            switchListInfoObj.setName(switchListInfo.getName());
            switchListInfoObj.setDeviceId(switchListInfo.getDeviceId());
            switchListInfoObj.setSerialNo(switchListInfo.getSerialNo());

            // A switch with no matching route keeps only its name, id and serial number, and
            // routeEnable is never set for it.
            if (vlanRoutesArray != null && vlanRoutesArray.length > 0) {
                for (VlanRoute vlanRoute : vlanRoutesArray) {
                    // Each switch must have a non-null device id for this comparison, and if
                    // several routes share an id, the last one wins.
                    if (switchListInfo.getDeviceId().equals(vlanRoute.getDeviceId())) {
                        switchListInfoObj.setSubnetMask(vlanRoute.getSubnetMask());
                        switchListInfoObj.setIpAddress(vlanRoute.getIpAddress());
                        // The previous IP starts equal to the current one, so later edits can be
                        // compared against the server value.
                        switchListInfoObj.setPreviousIpAddress(vlanRoute.getIpAddress());
                        switchListInfoObj.setRouteEnable(true);
                        switchListInfoObj.setIpMtu(vlanRoute.getIpMtu());
                    }
                }
            }
            switchListInfoArrayList.add(switchListInfoObj);
        }

        return switchListInfoArrayList;
    }


    /**
     * @return generate subnet address with subnet mask and ip address
     */
    public String generateSubnetAddress(String ipAddress, String subnetMask) {
        StringBuilder subnetAddresStrBuilder = new StringBuilder("");

        // Returns an empty string unless both values are non-empty and pass the IP check.
        if (!TextUtils.isEmpty(ipAddress) && !TextUtils.isEmpty(subnetMask)
                && NetgearUtils.isIPAddressValidate(ipAddress) && NetgearUtils.isIPAddressValidate(subnetMask)) {

            // The dot must be escaped because split takes a regular expression.
            String[] ipAddressParts = ipAddress.split("\\.");
            String[] subnetAddressParts = subnetMask.split("\\.");

            for (int i = 0; i < ipAddressParts.length; i++) {
                int subnetAddressAND = Integer.parseInt(ipAddressParts[i]) & Integer.parseInt(subnetAddressParts[i]);
                if (subnetAddresStrBuilder.length() == 0) {
                    subnetAddresStrBuilder = new StringBuilder(String.valueOf(subnetAddressAND));
                } else {
                    subnetAddresStrBuilder.append(".");
                    subnetAddresStrBuilder.append(String.valueOf(subnetAddressAND));
                }
            }
        }

        return subnetAddresStrBuilder.toString();
    }


    /**
     * Returns the live instance itself, so callers can both observe it and change its value.
     */
    public MutableLiveData<StaticRouteResponse> getStaticRouteInfo() {
        return mStaticRouteInfo;
    }

    /**
     * Filled only by prepareDataForVlanList after a successful route-info call.
     */
    public MutableLiveData<ArrayList<VLANInfoModel>> getVLANList() {
        return mVLANList;
    }

    public MutableLiveData<ArrayList<SubnetDomain>> getSubNets() {
        return mSubNets;
    }
}
