/*
 * Fetches a network's device list and its access-point list through the data manager, turns the
 * replies into GetDeviceListModel objects and stores them globally. The device-list reply alone is
 * also posted to a LiveData the screen observes. Each API call runs on a new thread and is
 * observed on the UI thread, then goes through handleApiResponse with a listener whose three
 * callbacks handle an error message, a retry or a payload. Separately, callers can filter a device
 * list by type or merge locally discovered devices into it, matched by serial number or MAC
 * address.
 */
package com.android.netgeargenie.networkdevicelist;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.wacvlansupport.ApDeviceListModel;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkDeviceListVM extends BaseViewModelNew<NetworkDeviceListNavigator> {


    /**
     * Log tag used by every log call in this view model.
     */
    private String tag = NetworkDeviceListVM.class.getSimpleName();
    /**
     * Only the network device-list path posts here; the access-point list is saved globally but
     * never posted.
     */
    private MutableLiveData<ArrayList<GetDeviceListModel>> deviceListLiveData = new MutableLiveData<>();

    NetworkDeviceListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);


    }

    /**
     * Builds a "wlan0channel,wlan1channel" string from the row's Channels object. For
     * {"wlan0":{"channel":"6"}} the result is "6,"; with no Channels object it is ","; if wlan0 or
     * wlan1 is present but not an object, getJSONObject throws, the catch logs it and "" is
     * returned.
     */
    private String parseChannels(JSONObject object) {
        String channels = "";
        String wl0 = "";
        String wl1 = "";
        try {
            JSONObject channelsObj = object.optJSONObject("Channels");
            if (channelsObj != null) {

                if (channelsObj.has("wlan0")) {
                    JSONObject wlanObj = channelsObj.getJSONObject("wlan0");
                    wl0 = wlanObj.optString("channel");
                }

                if (channelsObj.has("wlan1")) {
                    JSONObject wlanObj = channelsObj.getJSONObject("wlan1");
                    wl1 = wlanObj.optString("channel");
                }
            }
            // The comma is always written, even when one or both radios are missing, so the
            // position of each value is kept.
            channels = wl0 + "," + wl1;
        } catch (Exception e) {
            NetgearUtils.showErrorLog(tag, "print exc :" + e.getMessage());
        }


        return channels;
    }

    /**
     * A null model is passed on with a null status so handleApiResponse can still act on the
     * throwable.
     */
    private void onApDeviceListResponse(ApDeviceListModel apDeviceListModel, Throwable throwable) throws Exception {
        handleApiResponse(apDeviceListModel, apDeviceListModel != null ? apDeviceListModel.getResponse() : null, throwable, createApResponseListener());
    }

    /**
     * The raw JSON goes along with its parsed status; args[2] in the device-list listener's
     * trueStatus is expected to be this JSONObject.
     */
    private void onDeviceListResponse(JSONObject jsonObject, Throwable throwable) throws Exception {
        handleApiResponse(jsonObject, jsonObject != null ? ParsingUtils.parseResponseModel(jsonObject) : null, throwable, createDeviceListResponseListener());
    }


    /**
     * Maps each entry of the deviceInfo array to a GetDeviceListModel, copying only the keys
     * present, so absent fields keep the model's defaults. Nothing is saved or posted when the
     * response is null or has no deviceInfo array; an empty array saves and posts an empty list.
     */
    private void parseDeviceList(JSONObject response) {
        if (response != null) {

            JSONArray deviceArray = response.optJSONArray("deviceInfo");
            ArrayList<GetDeviceListModel> dataList = new ArrayList<GetDeviceListModel>();
            if (deviceArray != null) {
                for (int i = 0; i < deviceArray.length(); i++) {

                    GetDeviceListModel infoModel = new GetDeviceListModel();

                    // The element is cast to JSONObject, so deviceInfo is expected to hold objects
                    // only.
                    JSONObject row = (JSONObject) deviceArray.opt(i);
                    if (row.has("deviceType"))
                        infoModel.setDeviceType(row.optString("deviceType"));
                    if (row.has("macAddress"))
                        infoModel.setMacAddress(row.optString("macAddress"));
                    if (row.has("ipSettings"))
                        infoModel.setIpSettings(row.optString("ipSettings"));
                    if (row.has("powerConsumed"))
                        infoModel.setPowerConsumed(row.optString("powerConsumed"));
                    if (row.has("model"))
                        infoModel.setDeviceModel(row.optString("model"));
                    if (row.has("Clients"))
                        infoModel.setClients(row.optString("Clients"));
                    if (row.has("numOfActivePorts"))
                        infoModel.setNumOfActivePorts(row.optString("numOfActivePorts"));
                    if (row.has("deviceId"))
                        infoModel.setDeviceId(row.optString("deviceId"));
                    if (row.has("deviceName"))
                        infoModel.setDeviceName(row.optString("deviceName"));
                    if (row.has("customGroupId"))
                        infoModel.setCustomGroupId(row.optString("customGroupId"));
                    if (row.has("groupName"))
                        infoModel.setGroupName(row.optString("groupName"));
                    if (row.has("Channels")) {
                        try {
                            infoModel.setChannels(parseChannels(row));
                        } catch (Exception e) {
                            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
                            infoModel.setChannels(row.optString("Channels"));
                        }

                    }
                    // Status fields are read as ints; optInt gives 0 when the value can't be read
                    // as a number.
                    if (row.has("deviceStatus"))
                        infoModel.setDeviceStatus(row.optInt("deviceStatus"));
                    if (row.has("priStatus"))
                        infoModel.setPriStatus(row.optInt("priStatus"));
                    if (row.has("serialNo"))
                        infoModel.setDeviceSerial(row.optString("serialNo"));

                    if (row.has("firmwareVersion"))
                        infoModel.setFirmwareVersion(row.optString("firmwareVersion"));

                    if (row.has("isPrivateVlanSupported"))
                        infoModel.setIsPrivateVlanSupported(row.optString("isPrivateVlanSupported"));
                    if (row.has("isVideoVlanSupported"))
                        infoModel.setIsVideoVlanSupported(row.optString("isVideoVlanSupported"));
                    if (row.has("meshMode"))
                        infoModel.setMeshMode(row.optString("meshMode"));
                    if (row.has("remoteMgmtSt"))
                        infoModel.setRemoteMgmtSt(row.optString("remoteMgmtSt"));

                    //region vlanList
                    if (row.has("vlan")) {
                        // Null or non-object vlan entries are skipped, and the VLAN list is only
                        // set when "vlan" really is an array; otherwise the model's VLAN list is
                        // left untouched.
                        JSONArray vlanArray = row.optJSONArray("vlan");
                        List<GetDeviceListModel.Vlan> vlanList = new ArrayList<>();
                        if (vlanArray != null) {
                            for (int j = 0; j < vlanArray.length(); j++) {
                                GetDeviceListModel.Vlan vlan = new GetDeviceListModel.Vlan();
                                JSONObject vlanObj = vlanArray.optJSONObject(j);
                                if (vlanObj != null) {
                                    if (vlanObj.has("vlanId")) {
                                        vlan.setVlanId(vlanObj.optString("vlanId"));
                                    }
                                    if (vlanObj.has("interVlanRoutingStatus")) {
                                        vlan.setInterVlanRoutingStatus(vlanObj.optInt("interVlanRoutingStatus"));
                                    }
                                    if (vlanObj.has("deviceManagement")) {
                                        vlan.setDeviceManagement(vlanObj.optInt("deviceManagement"));
                                    }
                                    vlanList.add(vlan);
                                }
                            }
                            infoModel.setVlanList(vlanList);
                        }
                    }

                    if (row.has("wanMode")) {
                        infoModel.setWanMode(row.optString("wanMode"));
                    }
                    if (row.has("is32VlanSupp")) {
                        infoModel.setIs32VlanSupp(row.optString("is32VlanSupp"));
                    }


                    dataList.add(infoModel);

                }
                // Runs once after the loop, so the whole list is stored and posted together.
                saveAndPostDeviceList(dataList);
            }
        } else NetgearUtils.showErrorLog(tag, "response is null");
    }

    /**
     * The stored map has exactly one entry, keyed by the current network ID, so the saved data is
     * tied to the network the request was made for. postValue delivers the list to observers on
     * the main thread.
     */
    private void saveAndPostDeviceList(ArrayList<GetDeviceListModel> dataList) {
        LinkedHashMap<String, List<GetDeviceListModel>> deviceListHashtable = new LinkedHashMap<>();
        deviceListHashtable.put(getDataManager().getNetworkID(), dataList);
        SaveGlobalInformation.saveUpdatedDeviceListAccordingToNetworkListData(deviceListHashtable);
        deviceListLiveData.postValue(dataList);
    }

    /**
     * Converts every detail entry and saves the result, even when the list is empty or details is
     * null, so an empty reply replaces any earlier AP list.
     */
    private void handleApDeviceList(ApDeviceListModel apDeviceListModel) {
        ArrayList<GetDeviceListModel> deviceList = new ArrayList<>();
        if (apDeviceListModel.getDetails() != null && !apDeviceListModel.getDetails().isEmpty()) {

            for (int i = 0; i < apDeviceListModel.getDetails().size(); i++) {
                deviceList.add(toDeviceListModel(apDeviceListModel.getDetails().get(i)));
            }
        }
        SaveGlobalInformation.saveApDeviceList(deviceList);
    }

    //update devicelist from discovered devices
    private void updateDeviceFromDiscovered(int localIndex, int discoveredIndex, List<GetDeviceListModel> localList, List<DiscoveredDeviceModel> discoveredDeviceModelList) {
        // Both status fields are overwritten with the same fixed value for any matched device.
        localList.get(localIndex).setDeviceStatus(15);
        localList.get(localIndex).setPriStatus(15);
        // An empty discovered name falls back to the model number, so the device always gets a
        // display name from the discovered data.
        if (TextUtils.isEmpty(discoveredDeviceModelList.get(discoveredIndex).getName())) {
            localList.get(localIndex).setDeviceName(discoveredDeviceModelList.get(discoveredIndex).getModelNumber());
        } else {
            localList.get(localIndex).setDeviceName(discoveredDeviceModelList.get(discoveredIndex).getName());
        }


        // These two fields are only copied when the discovered device has them, so existing local
        // values survive a null.
        if (discoveredDeviceModelList.get(discoveredIndex).isSWitchV10() != null) {
            localList.get(localIndex).setSWitchV10(discoveredDeviceModelList.get(discoveredIndex).isSWitchV10());
        }
        if (discoveredDeviceModelList.get(discoveredIndex).getDhcpMode() != null) {
            localList.get(localIndex).setDhcpMode(discoveredDeviceModelList.get(discoveredIndex).getDhcpMode());
        }

        // MAC, IP, model and security settings are copied unconditionally, including nulls.
        localList.get(localIndex).setMacAddress(discoveredDeviceModelList.get(discoveredIndex).getDeviceMacAddress());
        localList.get(localIndex).setIpSettings(discoveredDeviceModelList.get(discoveredIndex).getIp());
        localList.get(localIndex).setDeviceModel(discoveredDeviceModelList.get(discoveredIndex).getModelNumber());
        localList.get(localIndex).setEnhanceSecurity(discoveredDeviceModelList.get(discoveredIndex).getEnhanceSecurity());

        // Devices typed "SW" or "SWITCH" take their firmware from the image 1 version; all other
        // types use the general firmware version. getDeviceType() must not be null here.
        if (discoveredDeviceModelList.get(discoveredIndex).getDeviceType().equals("SW"))
            localList.get(localIndex).setFirmwareVersion((discoveredDeviceModelList.get(discoveredIndex).getImage1FwVersion()));
        else if (discoveredDeviceModelList.get(discoveredIndex).getDeviceType().equals("SWITCH"))
            localList.get(localIndex).setFirmwareVersion((discoveredDeviceModelList.get(discoveredIndex).getImage1FwVersion()));
        else
            localList.get(localIndex).setFirmwareVersion((discoveredDeviceModelList.get(discoveredIndex).getFirmwareVersion()));
    }

    /**
     * Copies the AP detail fields, including the VLAN support flag, VLAN count and maximum VLANs,
     * into a device-list model; fields the detail bean lacks keep their defaults.
     */
    private GetDeviceListModel toDeviceListModel(ApDeviceListModel.DetailsBean detailsBean) {
        GetDeviceListModel deviceListModel = new GetDeviceListModel();
        deviceListModel.setDeviceId(detailsBean.getDeviceId());
        deviceListModel.setDeviceType(detailsBean.getDeviceType());
        deviceListModel.setDeviceName(detailsBean.getDeviceName());
        deviceListModel.setIsVlanFeatureSupport(detailsBean.isVlanFeatureSupport());
        deviceListModel.setNoOfVlanAp(detailsBean.getNumberOfVlans());
        deviceListModel.setIpSettings(detailsBean.getIpSettings());
        deviceListModel.setDeviceStatus(detailsBean.getDeviceStatus());
        deviceListModel.setDeviceSerial(detailsBean.getSerialNo());
        deviceListModel.setDeviceModel(detailsBean.getModel());
        deviceListModel.setMacAddress(detailsBean.getMacAddress());
        deviceListModel.setRemoteMgmtSt(detailsBean.getRemoteMgmtSt());
        deviceListModel.setMaxVlanSupportedAp(detailsBean.getMaxvlans());
        return deviceListModel;
    }


    /**
     * The disposable is kept in the composite so it can be disposed with the others; the response
     * handler runs on the UI thread.
     */
    public void callGetApDeviceListApi() {
        getCompositeDisposable().add(getDataManager().getAPDeviceList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onApDeviceListResponse(response, throwable)));
    }

    /**
     * Same threading as the AP call; a reply marked for reload re-enters this method through the
     * listener.
     */
    public void callGetDeviceListApi() {
        getCompositeDisposable().add(getDataManager().getNetworkDeviceList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onDeviceListResponse(response, throwable)));
    }

    /**
     * Returns a new list of the devices whose type equals deviceType, ignoring case. The special
     * value "BR_PR" matches both "BR" and "PR", so "br_pr" keeps a "Br" device and a "pr" device.
     * deviceType must be non-null for other values; the input list is not changed.
     */
    public List<GetDeviceListModel> getFileterdDeviceList(List<GetDeviceListModel>
                                                                  deviceList, String deviceType) {

        List<GetDeviceListModel> lDeviceList = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            NetgearUtils.showLog(tag, " Device Type in device lkst : " + deviceList.get(i).getDeviceType());
            if ("BR_PR".equalsIgnoreCase(deviceType)) {
                if ("BR".equalsIgnoreCase(deviceList.get(i).getDeviceType()) || "PR".equalsIgnoreCase(deviceList.get(i).getDeviceType())) {
                    lDeviceList.add(deviceList.get(i));
                }

            } else {
                if (deviceType.equalsIgnoreCase(deviceList.get(i).getDeviceType()))
                    lDeviceList.add(deviceList.get(i));
            }
        }

        return lDeviceList;
    }

    /**
     * Updates deviceList in place and returns the same list. For each discovered device only the
     * first matching local entry is updated (the break stops the inner loop); if two discovered
     * devices match the same local entry, the later one wins. Cost is discovered count times local
     * count.
     */
    public List<GetDeviceListModel> getUpdatedLocalDeviceList(List<GetDeviceListModel> deviceList, List<DiscoveredDeviceModel> discoveredDeviceModels) {
        for (int i = 0; i < discoveredDeviceModels.size(); i++) {
            for (int j = 0; j < deviceList.size(); j++) {
                if (isSameDevice(discoveredDeviceModels.get(i), deviceList.get(j))) {
                    updateDeviceFromDiscovered(j, i, deviceList, discoveredDeviceModels);
                    break;
                }
            }
        }
        return deviceList;
    }

    //match device serial and device mac id's
    boolean isSameDevice(DiscoveredDeviceModel discoveredDeviceModel, GetDeviceListModel getDeviceListModel) {
        return (!TextUtils.isEmpty(discoveredDeviceModel.getSerialNumber()) && !TextUtils.isEmpty(getDeviceListModel.getDeviceSerial()) &&
                discoveredDeviceModel.getSerialNumber().equalsIgnoreCase(getDeviceListModel.getDeviceSerial())) ||
                (!TextUtils.isEmpty(discoveredDeviceModel.getMacAddress()) && !TextUtils.isEmpty(getDeviceListModel.getMacAddress()) &&
                NetgearUtils.getMACString(getDeviceListModel.getMacAddress()).equalsIgnoreCase(
                        NetgearUtils.getMACString(discoveredDeviceModel.getMacAddress())) &&
                getDeviceListModel.getDeviceStatus() == 2);
    }

    /**
     * The listener reads fixed positions from its args: [0] is the error message, [2] the payload,
     * [3] the reload flag.
     */
    private WebAPIStatusListener createApResponseListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                String errorMsgToShow = (String) args[0];
                getNavigator().showNwDeviceWarningPopUpOnApi(errorMsgToShow);
            }

            @Override
            public void falseStatus(Object... args) {
                // Reload true repeats the request; false hands the false reply to the navigator.
                boolean reLoad = (Boolean) args[3];
                if (reLoad)
                    callGetApDeviceListApi();
                else getNavigator().manageNwDeviceFalseResponse();

            }

            @Override
            public void trueStatus(Object... args) {
                // A null payload is ignored, so the stored AP list is left as it was.
                ApDeviceListModel apDeviceListModel = (ApDeviceListModel) args[2];
                if (apDeviceListModel != null) {
                    handleApDeviceList(apDeviceListModel);
                }
            }
        };
    }

    private WebAPIStatusListener createDeviceListResponseListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                String errorMsgToShow = (String) args[0];
                getNavigator().showNwDeviceWarningPopUpOnApi(errorMsgToShow);
            }

            @Override
            public void falseStatus(Object... args) {
                // Same retry rule as the AP listener, but it re-issues the device-list call.
                boolean reLoad = (Boolean) args[3];
                if (reLoad)
                    callGetDeviceListApi();
                else getNavigator().manageNwDeviceFalseResponse();

            }

            @Override
            public void trueStatus(Object... args) {

                // parseDeviceList handles a null here by logging only, without notifying the
                // navigator.
                JSONObject jsonObject = (JSONObject) args[2];
                parseDeviceList(jsonObject);
            }
        };
    }

    /**
     * Exposes the mutable LiveData itself, so callers can observe it and also set values on it.
     */
    public MutableLiveData<ArrayList<GetDeviceListModel>> getNwDeviceListMutableData() {
        return deviceListLiveData;
    }
}
