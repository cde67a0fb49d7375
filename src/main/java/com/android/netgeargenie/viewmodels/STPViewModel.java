/*
 * Backs the spanning-tree settings screen. It fetches the network's STP configuration and reshapes
 * each switch's ports and LAGs into the selectable port-grid models. It tracks which ports and
 * LAGs are chosen per serial number, then builds and posts the set request. Data flows from the
 * GET response through parseSTPConfigurationsResponse, updateStpConfigToDisplayFormat and
 * CreateSwitchInfo, which merge API port states into the device list prepared by
 * updateSwitchListWithPorts; that method must run before the GET response arrives for the port
 * selection maps to be filled. Two pairs of serial-number maps are shared: the updated pair takes
 * every later selection change, while the plain pair holds snapshots copied during parsing, and
 * returnSetAPICall picks one pair depending on whether RSTP is enabled.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.FailureResponseModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.stp.NetworkLevelResponseModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.STPConfigurationsModel;
import com.android.netgeargenie.stp.STPSwitchModel;
import com.android.netgeargenie.models.StpApiResponseSwitchInfo;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-screen state. getStpModeList must be called before the index and label conversions
 * below, since until then both indices are 0 and both labels are null.
 */
public class STPViewModel extends BaseViewModel {

    private final String mTAG = STPViewModel.class.getName();

    /**
     * 0 -> STP , 1 -> RSTP
     */
    private String mStrStp; // this string value is used for alert value purpose as well and STP is 0
    /**
     * Set by getStpModeList; it is 0 before that call and 0 after it because the STP label is
     * added to the list first.
     */
    private int mIndexOfSTP;
    /**
     * Compared against the picker label in convertSTPModeValueToSendInAPI and returned by
     * returnSelectedPickerValue for the RSTP index.
     */
    private String mStrRSTP; // this string value is used for alert value purpose as well and RSTP is 2 as per API
    /**
     * Set by getStpModeList; compared against the picker index in returnSelectedPickerValue and
     * returned for API mode "2" in convertSTPModeAPIValueToIndex.
     */
    private int mIndexOfRSTP;

    /**
     * Carries transport failures from both requests; the second FailureResponseModel argument is 0
     * for the GET and 1 for the SET, so observers can tell which request failed.
     */
    private final MutableLiveData<FailureResponseModel> failArguments = new MutableLiveData<>();
    /**
     * Set when a request returns a false status, tagged 0 or 1 in the same way as failArguments.
     */
    private final MutableLiveData<FailureResponseModel> falseArguments = new MutableLiveData<>();
    /**
     * Posted after every SET true status, including partial failures, so observers must read the
     * ResponseModel status rather than treat any value as success.
     */
    private final MutableLiveData<ResponseModel> mSuccessResponse = new MutableLiveData<>(); // success response

    /**
     * Posted after each successful parse, even when the parsed model is null; returnSetAPICall
     * also reads its stpMode when RSTP is disabled.
     */
    private final MutableLiveData<STPConfigurationsModel> mStpConfigurations = new MutableLiveData<>(); // original response

    /**
     * Keyed by switch serial number with port names as values; a key mapped to null means the
     * switch is known but has no selected ports. Read by the SET request when RSTP is enabled.
     */
    private HashMap<String, List<String>> mUpdatedSelectedPortList = null; // to track active changes of selected ports
    /**
     * Keyed by serial number with LAG ids, not the L-prefixed display names, as values; filled
     * while parsing LAGs and by addValuesInSelectedLAGList.
     */
    private HashMap<String, List<String>> mUpdatedSelectedLagList = null; // to track active changes of selected LAG

    /**
     * Deep copy of mUpdatedSelectedPortList taken during parsing, so later user edits to the
     * updated lists do not reach it; used by the SET request when RSTP is disabled.
     */
    private HashMap<String, List<String>> mSelectedPortList = null; // to track changes of selected ports other than active changes
    /**
     * Deep copy of mUpdatedSelectedLagList taken after each switch's LAGs are parsed; paired with
     * mSelectedPortList for the request sent with RSTP disabled.
     */
    private HashMap<String, List<String>> mSelectedLagList = null; // to track changes of selected LAG other than active changes

    /**
     * Stays null until updateSwitchListWithPorts runs; while it is null or empty,
     * updateAlreadyStpPorts keeps the API-built models and no port selections are recorded.
     */
    private MutableLiveData<ArrayList<SwitchPortMembersModel>> mSwPortListData; // data which is used to fill SW device and their ports data


    /**
     * Only passes the application to BaseViewModel; nothing is loaded until the fetch methods are
     * called.
     */
    public STPViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * return a list of STP modes
     *
     * @param strStp
     * @param strRSTP
     * @return
     */
    public List<String> getStpModeList(String strStp, String strRSTP) {
        // STP goes in first and RSTP second, so with distinct labels the indices become 0 and 1;
        // the labels are kept because the picker and API conversions compare against them.
        List<String> stpModeList = new ArrayList<>();
        mStrStp = strStp;
        mStrRSTP = strRSTP;
        stpModeList.add(mStrStp);
        stpModeList.add(mStrRSTP);
        mIndexOfSTP = stpModeList.indexOf(mStrStp);
        mIndexOfRSTP = stpModeList.indexOf(mStrRSTP);
        return stpModeList;
    }

    /**
     * Add ports info along with the Switch List
     *
     * @param deviceUUID
     */
    public void updateSwitchListWithPorts(String deviceUUID) {
        // A new LiveData replaces any earlier one, so the list built for a previous device UUID is
        // dropped before the new one is made.
        mSwPortListData = new MutableLiveData<>();
        // The global list is shallow-copied into a new ArrayList, so the port control works on its
        // own list object rather than the shared one.
        ArrayList<GetDeviceListModel> mSwitchList = new ArrayList<>(SaveGlobalInformation.getOnlyManagedUPNPSwitchList(deviceUUID));// application should have latest
        if (mSwitchList != null) {
            SwitchPortControl switchPortControl = new SwitchPortControl();
            // The control builds an ArrayList.
            ArrayList<SwitchPortMembersModel> switchWithPortData = (ArrayList<SwitchPortMembersModel>) switchPortControl.addPortInfoAlongWithSwitchList(mSwitchList);
            // Only a non-null result is stored; otherwise the new LiveData keeps a null value and
            // updateAlreadyStpPorts skips merging.
            if (switchWithPortData != null) {
                mSwPortListData.setValue(switchWithPortData);
            }
        }
    }

    /**
     * Get STP configurations from API
     */
    public void callGetSTPConfigurationRequest() {
        // The GET sends an empty JSON body and asks for a progress dialog; every branch of the
        // listener hides the loader again.
        JSONObject requestObj = new JSONObject();
        String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v3/spanningTreeInfo";
        strUrl = strUrl.trim();
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(strUrl).headerType(AppConstants.NETWORK_HEADER).jObjRequest(requestObj).isShowDialog(true).build(), handleGetStpConfigurationsAPIResponse());
    }

    /**
     * Each getter returns the same LiveData instance on every call, so observers registered once
     * receive results of later requests too.
     */
    public MutableLiveData<FailureResponseModel> onFailedResponse() {
        return failArguments;
    }

    public MutableLiveData<FailureResponseModel> onFalseResponse() {
        return falseArguments;
    }

    public MutableLiveData<ResponseModel> onSuccessFullyConfigured() {
        return mSuccessResponse;
    }

    public MutableLiveData<STPConfigurationsModel> returnStpConfigurations() {
        return mStpConfigurations;
    }

    /**
     * Get STP configurations API response interface
     */
    private WebAPIStatusListener handleGetStpConfigurationsAPIResponse() {

        // Routes the GET outcome: true parses and publishes the configuration, while false and
        // failure each fill their own LiveData.
        WebAPIStatusListener webAPIStatusListener = new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                if (params != null) {
                    // The response JSON is read from the first element of the Object array passed
                    // as the third argument.
                    Object[] responseArgs = (Object[]) params[2];
                    JSONObject response = (JSONObject) responseArgs[0];
                    // Parse getSTP configuration response
                    parseSTPConfigurationsResponse(response);
                }
                // Hidden after parsing, and also when params is null and nothing was parsed.
                ldIntLoaderVisibility.postValue(View.GONE);
            }

            @Override
            public void falseStatus(Object... params) {
                ldIntLoaderVisibility.postValue(View.GONE);
                // setValue delivers at once and must run on the main thread, unlike the postValue
                // calls around it; tag 0 marks the GET request.
                falseArguments.setValue(new FailureResponseModel(params, 0));
            }

            @Override
            public void failureStatus(Object... params) {
                ldIntLoaderVisibility.postValue(View.GONE);
                failArguments.setValue(new FailureResponseModel(params, 0));
            }
        };
        return webAPIStatusListener;
    }

    /**
     * Parse STP configurations response
     *
     * @param response
     */
    private void parseSTPConfigurationsResponse(JSONObject response) {
        // A null response, or a missing or non-object networkInfo, skips
        // updateStpConfigToDisplayFormat, so mStpConfigurations is not posted in those cases.
        if (response != null) {
            if (response.has("networkInfo")) {
                JSONObject jsonObject = response.optJSONObject("networkInfo");
                if (jsonObject != null) {
                    Gson gson = new Gson();
                    // Gson maps the networkInfo object onto the model by field names; the switch
                    // data is then reshaped for display.
                    STPConfigurationsModel mStpConfModels = gson.fromJson(jsonObject.toString(), STPConfigurationsModel.class);
                    updateStpConfigToDisplayFormat(mStpConfModels);
                }
            }
        }
    }

    /**
     * Parse stp configurations for Display
     *
     * @param stpConfigLevelModel
     * @return
     */
    public STPConfigurationsModel updateStpConfigToDisplayFormat(STPConfigurationsModel stpConfigLevelModel) {
        // A null model skips reshaping but is still posted, so observers of
        // returnStpConfigurations may receive null.
        if (stpConfigLevelModel != null) {
            List<STPSwitchModel> stpFormattedSwitchData = null;
            if (stpConfigLevelModel.getSwitchInfo() != null) {
                List<StpApiResponseSwitchInfo> switchInfoList = stpConfigLevelModel.getSwitchInfo(); // original data
                stpFormattedSwitchData = CreateSwitchInfo(switchInfoList);
                if (stpFormattedSwitchData != null) {
                    // The formatted list is attached to the model passed in, so the caller's
                    // object is changed in place and then returned.
                    stpConfigLevelModel.setmSwitchPortLagInfo(stpFormattedSwitchData);
                }
            }
        }
        mStpConfigurations.postValue(stpConfigLevelModel);
        return stpConfigLevelModel;
    }

    /**
     * Create SwitchInfo data
     *
     * @param switchInfoList
     * @return
     */
    private List<STPSwitchModel> CreateSwitchInfo(List<StpApiResponseSwitchInfo> switchInfoList) {
        // Returns null for a null list and an empty list for an empty one; each API switch yields
        // exactly one STPSwitchModel, in input order.
        if (switchInfoList != null) {
            List<STPSwitchModel> formattedSwitchInfo = new ArrayList<>();
            for (int i = 0; i < switchInfoList.size(); i++) {
                STPSwitchModel stpSwitchModel = new STPSwitchModel();
                stpSwitchModel.setSerialNo(switchInfoList.get(i).getSerialNo());
                stpSwitchModel.setDeviceName(switchInfoList.get(i).getDeviceName());
                List<SwitchPortMembersModel> switchPortLagInfo = null;

                // Ports are first built from the API data, then swapped for the matching
                // device-list model when one exists, which is also where port selections get
                // recorded.
                SwitchPortMembersModel switchPortMembersModel = updatePortInfo(switchInfoList.get(i).getPortInfo(), switchInfoList.get(i).getSerialNo());
                //add the ports into data source
                switchPortMembersModel = updateAlreadyStpPorts(switchPortMembersModel);
                // The child list holds the ports model first and the LAG model second; either may
                // be absent, and it stays null when both are.
                if (switchPortMembersModel != null) {
                    // Set again here because updateAlreadyStpPorts may have returned the
                    // device-list model instead of the one built by updatePortInfo.
                    switchPortMembersModel.setSelectAllClicked(true);
                    switchPortLagInfo = new ArrayList<>();
                    switchPortLagInfo.add(switchPortMembersModel);
                }

                // LAG parsing also fills mUpdatedSelectedLagList and refreshes mSelectedLagList as
                // a side effect.
                SwitchPortMembersModel lagMembersModel = updateLagInfo(switchInfoList.get(i).getLagInfo(), switchInfoList.get(i).getSerialNo());
                if (lagMembersModel != null) {
                    if (switchPortLagInfo == null) {
                        switchPortLagInfo = new ArrayList<>();
                    }
                    switchPortLagInfo.add(lagMembersModel);
                }

                stpSwitchModel.setmChildList(switchPortLagInfo);
                formattedSwitchInfo.add(stpSwitchModel);
            }
            return formattedSwitchInfo;
        }

        return null;
    }

    /**
     * Update port information
     *
     * @param portInfoList
     * @param serialNumber
     * @return
     */
    private SwitchPortMembersModel updatePortInfo(List<StpApiResponseSwitchInfo.PortInfoModel> portInfoList, String serialNumber) {
        // Returns null when the API sends no port list, which leaves the switch without a ports
        // child.
        SwitchPortMembersModel switchPortMembersModel = null;
        if (portInfoList != null) {
            switchPortMembersModel = new SwitchPortMembersModel();
            switchPortMembersModel.setDeviceSerialNumber(serialNumber);
            ArrayList<PortSingleMembersModel> formattedPortInfoList = new ArrayList<>();
            for (int i = 0; i < portInfoList.size(); i++) {
                PortSingleMembersModel portSingleMembersModel = new PortSingleMembersModel();
                portSingleMembersModel.setSerialNumber(serialNumber);
                portSingleMembersModel.setPortName(portInfoList.get(i).getPortId());
                // Only a status of exactly "1" marks the port selected; any other value leaves the
                // model's default selection.
                if (portInfoList.get(i).getStpStatus().equals("1")) {
                    portSingleMembersModel.setSelected(true);
                }
                formattedPortInfoList.add(portSingleMembersModel);
            }
            switchPortMembersModel.setmListOfPort(formattedPortInfoList);
            switchPortMembersModel.setSelectAllClicked(true);
        }
        return switchPortMembersModel;
    }

    /**
     * Update Lag information
     *
     * @param lagInfoList
     * @param serialNumber
     * @return
     */
    private SwitchPortMembersModel updateLagInfo(List<StpApiResponseSwitchInfo.LagInfoModel> lagInfoList, String serialNumber) {
        SwitchPortMembersModel lagPortInfo = null;
        // A null or empty LAG list yields null, so no LAG child row is added for that switch.
        if (lagInfoList != null && !lagInfoList.isEmpty()) {
            ArrayList<PortSingleMembersModel> portMembersModelList = new ArrayList<>();
            SwitchPortMembersModel switchPortMembersModel = new SwitchPortMembersModel();
            ArrayList<String> portNames = new ArrayList<>();
            switchPortMembersModel.setDeviceSerialNumber(serialNumber);
            for (int i = 0; i < lagInfoList.size(); i++) {
                // Each LAG is shown as a pseudo-port; for example, lag ids "1" and "3" give
                // display names "L1" and "L3", while the selection map stores "1" and "3".
                PortSingleMembersModel portSingleMembersModel = makePortModelForLAGId(lagInfoList.get(i).getLagId());
                portNames.add(portSingleMembersModel.getPortName());
                if (lagInfoList.get(i).getStpStatus().equals("1")) {
                    portSingleMembersModel.setSelected(true);
                }
                portSingleMembersModel.setSerialNumber(serialNumber);
                // The serial number must be set before this call because the LAG map is keyed by
                // it.
                addValuesInSelectedLAGList(portSingleMembersModel);
                portMembersModelList.add(portSingleMembersModel);
            }
            // All LAGs of a switch share one row, built from the names gathered in the loop.
            lagPortInfo = addDummyRowForLagInfo(portNames, switchPortMembersModel);
            lagPortInfo.setmListOfPort(portMembersModelList);
            // The snapshot is refreshed after each switch, so after the last switch
            // mSelectedLagList mirrors every LAG selection parsed from the response.
            if (mUpdatedSelectedLagList != null) {
                mSelectedLagList = makeCopyOfHashMap(mUpdatedSelectedLagList);
            }
        }
        return lagPortInfo;
    }

    /**
     * Make a single lag as a single port
     *
     * @param lagId
     * @return
     */
    private PortSingleMembersModel makePortModelForLAGId(String lagId) {
        // An empty or null id returns a bare model with no name or LAG id, and
        // addValuesInSelectedLAGList then skips it because its id is empty.
        PortSingleMembersModel portSingleMembersModel = new PortSingleMembersModel();
        if (!TextUtils.isEmpty(lagId)) {
            portSingleMembersModel.setLagId(lagId);
            portSingleMembersModel.setPortName("L" + lagId);
            portSingleMembersModel.setLaggedPort(true);
            portSingleMembersModel.setPortEnabled(true);
            portSingleMembersModel.setPortNeedToShow(true);
            portSingleMembersModel.setPortType("Non_POE_Ports");
        }
        return portSingleMembersModel;
    }

    /**
     * Multiple lag will be available, so we need to add a list for multiple lag as a single row
     *
     * @param portNames
     * @param switchPortMembersModel
     * @return
     */
    private SwitchPortMembersModel addDummyRowForLagInfo(ArrayList<String> portNames, SwitchPortMembersModel switchPortMembersModel) {
        // With no names the model is returned without row data; otherwise it gets one row with id
        // "1" and a row count of 1.
        if (portNames != null && !portNames.isEmpty()) {
            PortsInRowModel portsInRowModel = new PortsInRowModel();
            portsInRowModel.setRowId("1");
            portsInRowModel.setPorts(portNames);
            ArrayList<PortsInRowModel> mRowList = new ArrayList<>();
            mRowList.add(portsInRowModel);
            switchPortMembersModel.setmPortsInRowModelList(mRowList);
            switchPortMembersModel.setPortsRowCount(1);
        }
        return switchPortMembersModel;
    }

    /**
     * Already Stp enabled ports should be enabled by default at RSTP page
     *
     * @param switchPortMembersModel
     * @return
     */
    private SwitchPortMembersModel updateAlreadyStpPorts(SwitchPortMembersModel switchPortMembersModel) {
        // Nothing is merged when the device list was never prepared or holds no value; the
        // API-built model is then returned unchanged.
        if (mSwPortListData != null && switchPortMembersModel != null) {
            ArrayList<SwitchPortMembersModel> switchPortMembersModelList = mSwPortListData.getValue();
            if (switchPortMembersModelList != null) {
                SwitchPortMembersModel matchedModel = switchPortMembersModel;
                for (int i = 0; i < switchPortMembersModelList.size(); i++) {
                    SwitchPortMembersModel currModel = switchPortMembersModelList.get(i);
                    if (currModel != null) {
                        // Serial numbers are matched ignoring case; if several entries match, the
                        // last one is returned.
                        if (currModel.getDeviceSerialNumber().equalsIgnoreCase(switchPortMembersModel.getDeviceSerialNumber())) {
                            List<PortSingleMembersModel> emptyModel = currModel.getmListOfPort();
                            List<PortSingleMembersModel> updatedMdl = switchPortMembersModel.getmListOfPort();
                            // Ports from the device list keep their own names and order; only
                            // those also found in the API list get their selection copied.
                            if (emptyModel != null && updatedMdl != null) {
                                // iterate and compare the port and update enabled and selected property
                                emptyModel = mapEmptyPortListWithSTPStatus(emptyModel, updatedMdl);
                                currModel.setmListOfPort(emptyModel); // update it in list data
                            }
                            // The device-list model is returned even when a port list was missing,
                            // so the caller then works on the shared object held in
                            // mSwPortListData.
                            matchedModel = currModel;
                        }
                    }
                }
                switchPortMembersModel = matchedModel;
            }
        }
        return switchPortMembersModel;
    }

    /**
     * Map empty port list values with selected ports which comes from STP getStpConfigurations api
     *
     * @param emptyModel
     * @param updatedMdl
     * @return
     */
    private List<PortSingleMembersModel> mapEmptyPortListWithSTPStatus(List<PortSingleMembersModel> emptyModel, List<PortSingleMembersModel> updatedMdl) {
        // Matches by port name ignoring case in a nested loop, so the work grows with the product
        // of both list sizes; each match breaks out to the next device port.
        for (int i = 0; i < emptyModel.size(); i++) {
            PortSingleMembersModel emptyPortModel = emptyModel.get(i);
            for (int m = 0; m < updatedMdl.size(); m++) {
                PortSingleMembersModel updatedModelOfPort = updatedMdl.get(m);
                // The serial number is copied from each API entry before the name check; all API
                // entries of one switch carry the same serial from updatePortInfo, so which entry
                // set it makes no difference.
                emptyPortModel.setSerialNumber(updatedModelOfPort.getSerialNumber());
                if (emptyPortModel.getPortName().equalsIgnoreCase(updatedModelOfPort.getPortName())) {
                    emptyPortModel.setSelected(updatedModelOfPort.isSelected());
                    // Recording goes through addValuesInSelectedPortList, so a matched port that
                    // is not selected is removed from the updated map, or registers its serial
                    // with a null list.
                    addValuesInSelectedPortList(emptyPortModel);
                    if (mUpdatedSelectedPortList != null) {
                        // The snapshot is recopied after every match; the copy left after the last
                        // match is the one a later request uses when RSTP is disabled.
                        mSelectedPortList = makeCopyOfHashMap(mUpdatedSelectedPortList);
                    }
                    break;
                }
            }
        }
        return emptyModel;
    }

    /**
     * Make a copy of map to avoid crash and keeping the values
     *
     * @param currentMap
     * @return
     */
    private HashMap<String, List<String>> makeCopyOfHashMap(HashMap<String, List<String>> currentMap) {
        // The map must not be null, and both callers check this. Each list is copied into a new
        // ArrayList, so adding or removing on the source lists afterwards does not show in the
        // copy; null list values stay null.
        HashMap<String, List<String>> mMapCopy = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : currentMap.entrySet()) {
            List<String> listArray = entry.getValue();
            if (listArray != null) {
                mMapCopy.put(entry.getKey(), new ArrayList<>(entry.getValue())); // here, list also be created to avoid crash, this will only copy elements of listArray;
            } else {
                mMapCopy.put(entry.getKey(), null);
            }
        }
        return mMapCopy;
    }

    /**
     * Return the actual value of stp option
     *
     * @param selectedIndex
     * @return
     */
    public String returnSelectedPickerValue(int selectedIndex) {
        // An index equal to the RSTP index returns the RSTP label, and any other index, including
        // out-of-range ones, returns the STP label. Example: after getStpModeList("STP", "RSTP"),
        // index 1 gives "RSTP", and 0 or 5 gives "STP".
        return selectedIndex == mIndexOfRSTP ? mStrRSTP : mStrStp;
    }

    /**
     * convert stp mode to index to display
     *
     * @param selectedStpValue
     * @return
     */
    public int convertSTPModeAPIValueToIndex(String selectedStpValue) {
        // API mode "2" maps to the RSTP index; null, empty or any other value falls back to the
        // STP index, so "0" gives 0 and "2" gives 1.
        int selectedIndex = mIndexOfSTP;
        if (!TextUtils.isEmpty(selectedStpValue)) {
            if (selectedStpValue.equalsIgnoreCase("2")) { // for RSTP
                selectedIndex = mIndexOfRSTP;
            }
        }
        return selectedIndex;
    }

    /**
     * This method is used to convert the stp value to string to send API request
     *
     * @param stpValueFromSpinner
     * @return
     */
    public String convertSTPModeValueToSendInAPI(String stpValueFromSpinner) {
        // Only a label equal to the stored RSTP label, ignoring case, gives "2"; every other
        // input, including null, gives "0". For example, "rstp" gives "2" when the stored label is
        // "RSTP".
        String stpValue = "0"; // for STP
        if (!TextUtils.isEmpty(stpValueFromSpinner)) {
            if (stpValueFromSpinner.equalsIgnoreCase(mStrRSTP)) { // if rstp is selected, we need to send value as 2
                stpValue = "2";
            }
        }
        return stpValue;
    }

    /**
     * Add current selected ports information in a list which will be used in Set call
     */
    public void addValuesInSelectedPortList(PortSingleMembersModel portMembersModel) {
        // Null input changes nothing but still logs the current map.
        if (portMembersModel != null) {
            if (mUpdatedSelectedPortList == null) {
                mUpdatedSelectedPortList = new HashMap<>();
            }

            String serialNumber = portMembersModel.getSerialNumber();
            String portName = portMembersModel.getPortName();

            // Used only when the serial is not yet a key; a fresh single-element list is stored
            // then.
            List<String> currentSelectedList = new ArrayList<>();
            if (portMembersModel.isSelected()) {
                if (mUpdatedSelectedPortList.containsKey(serialNumber)) {
                    List<String> updatedList = mUpdatedSelectedPortList.get(serialNumber);
                    // A serial mapped to null gets a new list here, and the put below stores it in
                    // place of the null.
                    if (updatedList == null) { // if it is coming as a null, we need to initialize it to avoid crash ;
                        updatedList = new ArrayList<>();
                    }
                    // The contains check keeps each port name once per serial, so selecting the
                    // same port twice has no extra effect.
                    if (!updatedList.contains(portName)) {
                        updatedList.add(portName);
                    }
                    mUpdatedSelectedPortList.put(serialNumber, updatedList);
                } else {
                    currentSelectedList.add(portMembersModel.getPortName());
                    mUpdatedSelectedPortList.put(serialNumber, currentSelectedList);
                }
            } else {
                // if port is unselected.
                updatePortIsDeSelected(serialNumber, portName);
            }
        }
        printSelectedPortList(false);
    }

    /**
     * update remove current selected port information from list
     */
    private void updatePortIsDeSelected(String serialNumber, String portName) {
        // Runs only after addValuesInSelectedPortList has created the map. An unknown serial is
        // added with a null list, so it still produces an entry with an empty port array in the
        // SET request.
        if (mUpdatedSelectedPortList.containsKey(serialNumber)) {
            List<String> updatedList = mUpdatedSelectedPortList.get(serialNumber);
            if (updatedList != null) {
                if (updatedList.contains(portName)) {
                    updatedList.remove(portName);
                }
            }
            mUpdatedSelectedPortList.put(serialNumber, updatedList);
        } else {
            mUpdatedSelectedPortList.put(serialNumber, null);
        }
    }

    /**
     * All ports are selected/unselected
     */
    public void onSelectDeselectAll(String serialNumber, List<PortSingleMembersModel> allPorts, boolean isSelected) {
        // Select-all goes through addValuesInSelectedPortList for each port, so only ports already
        // flagged selected are added, and unflagged ones are removed. A null port list falls
        // through to the clearing branch even when isSelected is true.
        if (isSelected && allPorts != null) {
            for (int m = 0; m < allPorts.size(); m++) {
                PortSingleMembersModel model = allPorts.get(m);
                addValuesInSelectedPortList(model);
            }
        } else {
            // All ports are not selected ( De-selected )
            if (!TextUtils.isEmpty(serialNumber) && mUpdatedSelectedPortList != null) {
                // Clearing only nulls an existing key; an unknown serial is not added, unlike
                // single-port deselection.
                if (mUpdatedSelectedPortList.containsKey(serialNumber)) {
                    mUpdatedSelectedPortList.put(serialNumber, null);
                }
            }
            printSelectedPortList(false);
        }
    }

    /**
     * Logging only: prints each serial's selection count from the updated LAG map or the updated
     * port map.
     */
    private void printSelectedPortList(boolean isLag) {
        HashMap<String, List<String>> selectedMap = isLag ? mUpdatedSelectedLagList : mUpdatedSelectedPortList;
        if (selectedMap != null) {
            for (Map.Entry<String, List<String>> entry : selectedMap.entrySet()) {
                String serialNumber = entry.getKey();
                List<String> selectedPorts = entry.getValue();
                if (selectedPorts != null) {
                    NetgearUtils.showLog(mTAG, " Selected Serial Number : " + serialNumber + " selected port size : " + selectedPorts.size());
                } else {
                    NetgearUtils.showLog(mTAG, " Selected Serial Number : " + serialNumber + " selected port size is null");
                }
            }
        } else {
            NetgearUtils.showLog(mTAG, " mUpdatedSelectedPortList is null");
        }
    }

    /**
     * Call SetSTP configuration API
     *
     * @param isRSTPEnable
     * @param strValue
     */
    public void callSetSTPConfigurationRequest(boolean isRSTPEnable, String strValue) {
        // The body is built from the current selection maps before the request is sent; the SET
        // listener tags its failures with 1.
        JSONObject requestObj = returnSetAPICall(isRSTPEnable, strValue);
        String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v3/config/spanningTree";
        strUrl = strUrl.trim();
        NetgearUtils.showLog(mTAG, " SET STP Command URL : " + strUrl + " Request : " + requestObj);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(strUrl).headerType(AppConstants.NETWORK_HEADER).jObjRequest(requestObj).isShowDialog(true).build(), handleSetStpConfigurationsAPIResponse());
    }

    /**
     * Build the request body of the SET STP API
     *
     * @param isRSTPEnable
     * @param strValue
     */
    public JSONObject returnSetAPICall(boolean isRSTPEnable, String strValue) {
        JSONObject jsonObject = new JSONObject();
        JSONObject stpJsonObject = new JSONObject();
        try {
            // isRSTPEnable chooses the map pair: true sends the updated selections including user
            // edits, and false sends the snapshots taken during parsing.
            JSONArray switchInfoJsonArray = getSelectedPortsJsonArray(isRSTPEnable);
            String mode = convertSTPModeValueToSendInAPI(strValue);

            // With RSTP enabled the status is "1" and the mode comes from the picker label. With
            // it disabled, the mode from the last GET replaces the picker mode when that stored
            // mode is present, so the picker value acts only as a fallback.
            if (isRSTPEnable) {
                stpJsonObject.put("status", "1");
            } else {
                stpJsonObject.put("status", "0"); // send same stp mode which is from getStpConfigurations
                if (mStpConfigurations.getValue() != null) {
                    if (!TextUtils.isEmpty(mStpConfigurations.getValue().getStpMode())) {
                        mode = mStpConfigurations.getValue().getStpMode();
                    }
                }
            }

            stpJsonObject.put("stpMode", mode);
            stpJsonObject.put("switchInfo", switchInfoJsonArray);
            // Example body with RSTP enabled and RSTP picked: stpRstpConfig holds status "1",
            // stpMode "2" and switchInfo entries, each with serialNo, port and lagId arrays.
            jsonObject.put("stpRstpConfig", stpJsonObject);
        } catch (JSONException ex) {
            NetgearUtils.showLog(mTAG, ex.getMessage());
        }
        return jsonObject;
    }

    /**
     * Return a list of selected ports(Updated or selected in previous)
     *
     * @param isUpdated true -> return the updated Active information
     * @return
     * @throws JSONException
     */
    private JSONArray getSelectedPortsJsonArray(boolean isUpdated) throws JSONException {
        HashMap<String, List<String>> selectedPortMap;
        HashMap<String, List<String>> selectedLagMap;
        if (isUpdated) {
            selectedPortMap = mUpdatedSelectedPortList;
            selectedLagMap = mUpdatedSelectedLagList;
        } else {
            selectedPortMap = mSelectedPortList;
            selectedLagMap = mSelectedLagList;
        }

        JSONArray switchInfoJsonArray = new JSONArray();
        // Only serials present in the port map produce entries, so LAG selections for a serial
        // absent from it are not sent.
        if (selectedPortMap != null) {
            for (Map.Entry<String, List<String>> entry : selectedPortMap.entrySet()) {
                String serialNumber = entry.getKey();
                List<String> selectedPorts = entry.getValue();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("serialNo", serialNumber);

                JSONArray portArray = new JSONArray();
                // A null list still yields an entry with an empty port array, which is how a
                // switch with every port deselected is sent.
                if (selectedPorts != null) {
                    for (int m = 0; m < selectedPorts.size(); m++) {
                        String portName = selectedPorts.get(m);
                        portArray.put(NetgearUtils.convertStringToInt(portName)); // send parse int port value to API
                    }
                }

                JSONArray lagIdArray = getLaggedArray(serialNumber, selectedLagMap);
                jsonObject.put("port", portArray);
                jsonObject.put("lagId", lagIdArray); // same way like port array
                switchInfoJsonArray.put(jsonObject);
            }
        }
        return switchInfoJsonArray;
    }

    /**
     * return selected LAG array to set API
     *
     * @param serialNumber
     * @param mUpdatedSelectedLagList
     * @return
     */
    private JSONArray getLaggedArray(String serialNumber, HashMap<String, List<String>> mUpdatedSelectedLagList) {
        // The parameter shadows the field of the same name and receives whichever LAG map was
        // chosen; an unknown serial or a null or empty list gives an empty array.
        JSONArray lagIdArray = new JSONArray();
        if (mUpdatedSelectedLagList != null && mUpdatedSelectedLagList.containsKey(serialNumber)) {
            List<String> updatedList = mUpdatedSelectedLagList.get(serialNumber);
            if (updatedList != null && !updatedList.isEmpty()) {
                for (String strValue : updatedList) {
                    lagIdArray.put(NetgearUtils.convertStringToInt(strValue)); // send updated lag value to API
                }
            }
        }
        return lagIdArray;
    }

    /**
     * SET STP API response interface
     */
    private WebAPIStatusListener handleSetStpConfigurationsAPIResponse() {

        // Routes the SET outcome; unlike the GET listener, it also closes the progress dialog, but
        // only in the true branch.
        WebAPIStatusListener webAPIStatusListener = new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                if (params != null) {
                    Object[] responseArgs = (Object[]) params[2];
                    if (responseArgs != null) {
                        JSONObject response = (JSONObject) responseArgs[0];
                        NetworkLevelResponseModel networkLevelResponseModel = ParsingUtils.parseNetworkLevelResponseModel(response);
                        // A null responseArgs skips handling, so no result is posted to
                        // mSuccessResponse in that case.
                        handleSetSTPTrueStatus(networkLevelResponseModel);
                    }
                }
                NetgearUtils.hideProgressDialog(); // close progress dialog
                ldIntLoaderVisibility.postValue(View.GONE);
            }

            @Override
            public void falseStatus(Object... params) {
                ldIntLoaderVisibility.postValue(View.GONE);
                falseArguments.setValue(new FailureResponseModel(params, 1));
            }

            @Override
            public void failureStatus(Object... params) {
                ldIntLoaderVisibility.postValue(View.GONE);
                failArguments.setValue(new FailureResponseModel(params, 1));
            }
        };
        return webAPIStatusListener;
    }

    /**
     * if one of the network info contains failure response, display error message to User
     *
     * @param networkLevelResponseModel
     */
    public ResponseModel handleSetSTPTrueStatus(NetworkLevelResponseModel networkLevelResponseModel) {
        // Starts as success and turns to failure only if at least one network entry reports a
        // false status.
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatus(true); // default is true
        if (networkLevelResponseModel != null) {
            if (networkLevelResponseModel.getNetworkInfo() != null) {
                List<NetworkLevelResponseModel.NetworkInfoModel> networkLevelInfoList = networkLevelResponseModel.getNetworkInfo();
                StringBuilder mStringBuilder = new StringBuilder();
                int mErrorCode = 0;
                for (int m = 0; m < networkLevelInfoList.size(); m++) {
                    // Collects the serial numbers of failing entries joined by " , "; for example,
                    // entries A ok, B failed and C failed give "B , C" before the helper call.
                    if (!networkLevelInfoList.get(m).isStatus()) { // failure
                        mErrorCode++;
                        // The first failure restarts the builder with its serial instead of
                        // appending, which avoids a leading separator.
                        if (mErrorCode == 1) {
                            mStringBuilder = new StringBuilder(networkLevelInfoList.get(m).getSerialNo());
                        } else {
                            mStringBuilder.append(" , ").append(networkLevelInfoList.get(m).getSerialNo());
                        }
                    }
                }

                // An empty builder means every entry succeeded or the list was empty, so the
                // status stays true and no message is set.
                if (!TextUtils.isEmpty(mStringBuilder.toString())) {
                    String errorMessage = NetgearUtils.attachAndAtLastIndexOfComma(mStringBuilder.toString());
                    responseModel.setStatus(false); // failure
                    responseModel.setMessage(new StringBuilder(errorMessage).toString());
                }
            }
        }
        mSuccessResponse.postValue(responseModel);
        return responseModel;
    }

    /**
     * Add current selected Lag information in a list which will be used in Set call
     */
    public void addValuesInSelectedLAGList(PortSingleMembersModel portMembersModel) {
        // Null input does nothing, not even logging.
        if (portMembersModel != null) {
            if (mUpdatedSelectedLagList == null) {
                mUpdatedSelectedLagList = new HashMap<>();
            }

            String serialNumber = portMembersModel.getSerialNumber();
            // The LAG id, not the L-prefixed display name, is stored; models with an empty id are
            // ignored.
            String portName = portMembersModel.getLagId();
            if (!TextUtils.isEmpty(portName)) {
                if (portMembersModel.isSelected()) {
                    updateLagIsSelected(serialNumber, portName);
                } else {
                    // if port is unselected.
                    updateLagIsDeSelected(serialNumber, portName);
                }
            }
            printSelectedPortList(true);
        }
    }


    /**
     * Remove current selected Lag info from list
     */
    private void updateLagIsDeSelected(String serialNumber, String portName) {
        // Follows the same rules as port deselection: an id is removed if present, and an unknown
        // serial is added with a null list.
        if (mUpdatedSelectedLagList.containsKey(serialNumber)) {
            List<String> updatedList = mUpdatedSelectedLagList.get(serialNumber);
            if (updatedList != null) {
                if (updatedList.contains(portName)) {
                    updatedList.remove(portName);
                }
            }
            mUpdatedSelectedLagList.put(serialNumber, updatedList);
        } else {
            mUpdatedSelectedLagList.put(serialNumber, null);
        }
    }

    /**
     * add current selected Lag info to list
     */
    private void updateLagIsSelected(String serialNumber, String portName) {
        // Adds the id once per serial; a null list is replaced by a new one holding just this id.
        if (mUpdatedSelectedLagList.containsKey(serialNumber)) {
            List<String> updatedList = mUpdatedSelectedLagList.get(serialNumber);
            if (updatedList == null) {
                updatedList = new ArrayList<>();
            }

            if (!updatedList.contains(portName)) {
                updatedList.add(portName);
            }
            mUpdatedSelectedLagList.put(serialNumber, updatedList);
        } else {
            List<String> updatedList = new ArrayList<>();
            updatedList.add(portName);
            mUpdatedSelectedLagList.put(serialNumber, updatedList);
        }
    }
}
