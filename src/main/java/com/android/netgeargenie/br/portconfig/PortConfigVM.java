/*
 * Builds and sends the port configuration request and turns each reply into navigator calls.
 * setPortConfig picks one of two JSON shapes by isFromApDashboard, runs the call on a new thread
 * and observes it on the UI scheduler. It hands the result to handleApiResponse with a listener. A
 * false status whose arg[3] is true sends the same call again; otherwise the reply text goes to
 * showFailureResponse. fetchPortConfigStatus follows the same path and, on success, posts the
 * device info to the live data. The two filter methods match VLAN beans against id lists for the
 * screen's wheel.
 */
package com.android.netgeargenie.br.portconfig;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to perform the background process task for the port configuration module.
 *
 */
public class PortConfigVM
        extends BaseViewModelNew<PortConfigNavigator> {

    //notify for port config status
    private final MutableLiveData<PortConfigModel.DeviceInfoBean> deviceInfoLiveData;

    /**
     * The live data starts empty and receives a value only from a successful status fetch.
     */
    PortConfigVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
        deviceInfoLiveData = new MutableLiveData<>();
    }


    /**
     * on response
     *
     * @param deviceId
     * @param portId
     * @param deviceType
     * @param isFromApDashboard
     * @param portConfigModel
     * @param throwable
     * @throws Exception
     */
    private void onPortStatusResponse(String deviceId, String portId, String deviceType, boolean isFromApDashboard, PortConfigModel portConfigModel, Throwable throwable) throws Exception {
        // When the call fails the model can be null, so a null response is passed along with the
        // throwable.
        handleApiResponse(portConfigModel, portConfigModel != null ? portConfigModel.getResponse() : null, throwable,
                createStatusListener(deviceId, portId, deviceType, isFromApDashboard));
    }

    /**
     * On Response Method
     *
     * @param deviceId
     * @param portDescription
     * @param vlanId
     * @param portId
     * @param deviceType
     * @param isFromApDashboard
     * @param portConfigModel
     * @param throwable
     * @throws Exception
     */
    private void onSetPortConfigResponse(String deviceId, String portDescription, String vlanId, String portId,
                                         String deviceType, boolean isFromApDashboard,
                                         PortConfigModel portConfigModel, Throwable throwable) throws Exception {
        handleApiResponse(portConfigModel, portConfigModel != null ? portConfigModel.getResponse() : null, throwable,
                createSetConfigListener(deviceId, portDescription, vlanId, portId, deviceType, isFromApDashboard));
    }

    /**
     * Method to build the vlan Json
     */
    private JSONObject buildApPortConfigJson(String defaultVlan, String portId) {
        // The body is portVlanId plus a ports array holding portId. On a JSON error the navigator
        // gets a failure with no arguments, and the partly filled object is still returned and
        // sent.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(portId);
            jsonObject.put("portVlanId", defaultVlan);
            jsonObject.put("ports", jsonArray);

        } catch (JSONException e) {
            getNavigator().showFailureResponse();
        }
        return jsonObject;
    }

    /**
     * Method to build the vlan Json
     */
    private JSONObject buildPortConfigJson(String description, String defaultVlan, String portId) {
        // The body nests deviceInfo, then command, then brLanPortConfig, which holds description,
        // portVlanId and a one-element ports array. The command also carries the type value 9.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_deviceInfo = new JSONObject();
        JSONObject jsonObject_command = new JSONObject();
        JSONObject jsonObject_brLanPortConfig = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonArray.put(portId);
            jsonObject_brLanPortConfig.put("description", description);
            jsonObject_brLanPortConfig.put("portVlanId", defaultVlan);
            jsonObject_brLanPortConfig.put("ports", jsonArray);

            jsonObject_command.put("brLanPortConfig", jsonObject_brLanPortConfig);
            jsonObject_command.put("type", 9);

            jsonObject_deviceInfo.put("command", jsonObject_command);

            jsonObject.put("deviceInfo", jsonObject_deviceInfo);
        } catch (JSONException e) {
            getNavigator().showFailureResponse();
        }

        return jsonObject;
    }

    /**
     * Interaction with the DataManager for retrieving the port configuration status.
     */
    void fetchPortConfigStatus(String deviceId, String portId, String deviceType, boolean isFromApDashboard) {
        // The subscription is added to the composite so it is tracked with the view model's other
        // calls.
        getCompositeDisposable().add(
                getDataManager()
                        .getPortConfigStatus(deviceId, portId, deviceType, isFromApDashboard, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((portConfigModel, throwable) -> onPortStatusResponse(deviceId, portId,
                                deviceType, isFromApDashboard, portConfigModel, throwable)));
    }

    /**
     * Method to compare the list of all the vlans and device vlans and return only the matching one
     *
     * @param deviceInfo
     */
    public List<VlanConfigBean> getFilteredVlanList(PortConfigModel.DeviceInfoBean deviceInfo, List<VlanConfigBean> vlanList) {
        // Output order follows the device id list, then vlanList order, and duplicates in either
        // list repeat entries. With device ids "20","10" and beans "10","20","30", the result is
        // the "20" bean, then the "10" bean. A new list is always returned, empty when deviceInfo
        // is null or has no ids.
        List<VlanConfigBean> filteredList = new ArrayList<>();
        if (deviceInfo != null && !deviceInfo.getVlanId().isEmpty()) {
            for (int i = 0; i < deviceInfo.getVlanId().size(); i++) {
                if (vlanList != null) {
                    for (int j = 0; j < vlanList.size(); j++) {
                        if ((deviceInfo.getVlanId().get(i)).equals(vlanList.get(j).getVlanId())) {
                            filteredList.add(vlanList.get(j));
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Same matching as getFilteredVlanList, but against a plain id list; null or empty input gives
     * an empty list.
     */
    public List<VlanConfigBean> getFilteredVlanListAP(List<String> defaultVlanList, List<VlanConfigBean> vlanList) {
        List<VlanConfigBean> filteredList = new ArrayList<>();
        if (defaultVlanList != null && !defaultVlanList.isEmpty()) {
            for (int i = 0; i < defaultVlanList.size(); i++) {
                if (vlanList != null) {
                    for (int j = 0; j < vlanList.size(); j++) {
                        if (defaultVlanList.get(i).equals(vlanList.get(j).getVlanId())) {
                            filteredList.add(vlanList.get(j));
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Interaction with the DataManager for setting the port configuration.
     */
    void setPortConfig(String deviceId, String portDescription, String vlanId, String portId, String deviceType, boolean isFromApDashboard) {

        JSONObject jsonObject;
        // Only the non access point body carries the description.
        if (isFromApDashboard) {
            jsonObject = buildApPortConfigJson(vlanId, portId);
        } else {
            jsonObject = buildPortConfigJson(portDescription, vlanId, portId);
        }
        // Results come back on the UI scheduler, so the listener can touch the navigator directly.
        getCompositeDisposable().add(
                getDataManager()
                        .setPortConfig(deviceId, jsonObject, deviceType, isFromApDashboard, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((portConfigModel, throwable) -> onSetPortConfigResponse(deviceId, portDescription,
                                vlanId, portId, deviceType, isFromApDashboard, portConfigModel, throwable)));
    }

    /**
     * implementation of {@link WebAPIStatusListener} to handle the response of API calls.
     *
     * @param deviceId          Id of the device
     * @param portId-           Port Selected
     * @param deviceType-       Type of Device
     * @param isFromApDashboard- from ap dashboard
     */
    private WebAPIStatusListener createStatusListener(String deviceId, String portId, String deviceType, boolean isFromApDashboard) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arg) {
                // The model is taken from arg[2].
                if (arg != null) {
                    // The model is read from arg[2]. Success posts its device info and then tells
                    // the navigator through onSuccessResponse.
                    PortConfigModel portConfigModel = (PortConfigModel) arg[2];
                    deviceInfoLiveData.postValue(portConfigModel.getDeviceInfo());
                    getNavigator().onSuccessResponse();
                }
            }

            @Override
            public void failureStatus(Object... arg) {
                String responsetext = (String) arg[0];
                getNavigator().showFailureResponse(responsetext);
            }

            @Override
            public void falseStatus(Object... arg) {
                // arg[3] decides between asking for the status again with the same arguments and
                // showing the reply text held in arg[0].
                Boolean deviceStatus = (Boolean) arg[3];
                if (deviceStatus) {
                    fetchPortConfigStatus(deviceId, portId, deviceType, isFromApDashboard);
                } else {
                    String responsetext = (String) arg[0];
                    getNavigator().showFailureResponse(responsetext);
                }


            }
        };
    }

    /**
     * implementation of {@link WebAPIStatusListener} to handle the response of API calls.
     *
     * @param deviceId
     * @param portDescription
     * @param vlanId
     * @param portId
     * @param deviceType
     * @param isFromApDashboard
     */
    private WebAPIStatusListener createSetConfigListener(String deviceId, String portDescription, String vlanId, String portId, String deviceType, boolean isFromApDashboard) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arg) {
                // Success ignores the reply arguments and just notifies the screen.
                getNavigator().onSuccessResponse();
            }

            @Override
            public void failureStatus(Object... arg) {
                String responsetext = (String) arg[0];
                getNavigator().showFailureResponse(responsetext);
            }

            @Override
            public void falseStatus(Object... arg) {
                Boolean deviceStatus = (Boolean) arg[3];
                if (deviceStatus) {
                    // Re-sends through setPortConfig, which rebuilds the JSON from the same
                    // arguments.
                    setPortConfig(deviceId, portDescription, vlanId, portId, deviceType, isFromApDashboard);
                } else {
                    String responsetext = (String) arg[0];
                    getNavigator().showFailureResponse(responsetext);
                }
            }
        };
    }

    /**
     * Retrieval of notifying mutableLiveDate.
     */
    MutableLiveData<PortConfigModel.DeviceInfoBean> getMutableLiveData() {
        // Returns the same instance on each call.
        return deviceInfoLiveData;
    }
}
