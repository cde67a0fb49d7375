/*
 * View model that turns the screen's row list into JSON requests to set or delete VLAN routing. It
 * sends them through the data manager on a new thread and handles results on the UI thread. Each
 * result goes through handleApiResponse with a status listener: success posts the response to
 * setVlanConfigurationResponse and sets a static flag on VLANListScreen, a true retry flag resends
 * the same request, and other failures go to the navigator's handleErrorMessage. The navigator
 * must be set before a result arrives.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutingVLANConfigurationViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Shared by set and delete, since both success paths post here; the observer can only tell
     * them apart by the response's failure lists.
     */
    private MutableLiveData<StaticRouteResponseModel> setVlanConfigurationResponse = new MutableLiveData<>();

    RoutingVLANConfigurationViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Lists only route-enabled switches, producing
     * {"deleteVlanRouteInfo":{"vlanRouteList":[{"deviceId":...}]}}, with an empty array when none
     * are enabled. Unlike the set request, row 0 is not skipped.
     */
    private JSONObject createDeleteRoutingJson(List<StaticRouteResponseModel.SwitchListInfoBean> switchList) throws JSONException {
        JSONObject deleteVlanRouteInfo = new JSONObject();
        JSONObject deleteVlanRouteListInfo = new JSONObject();
        JSONArray vlanRouteListArray = new JSONArray();

        for (StaticRouteResponseModel.SwitchListInfoBean switchInfo : switchList) {
            if (switchInfo.isRouteEnable()) {
                JSONObject vlanRouteListObject = new JSONObject();
                vlanRouteListObject.put("deviceId", switchInfo.getDeviceId());
                vlanRouteListArray.put(vlanRouteListObject);
            }
        }
        deleteVlanRouteListInfo.put("vlanRouteList", vlanRouteListArray);

        deleteVlanRouteInfo.put("deleteVlanRouteInfo", deleteVlanRouteListInfo);
        return deleteVlanRouteInfo;
    }

    /**
     * The response code is read only when a response arrived; otherwise handleApiResponse gets
     * just the throwable.
     */
    private void onDeleteRoutingResponse(String vlanId, List switchList, StaticRouteResponseModel response, Throwable throwable) throws Exception {
        handleApiResponse(response,
                (response != null ? response.getResponse() : null),
                throwable,
                createDeleteStatusListener(vlanId, switchList));
    }

    private void onSetRoutingResponse(String vlanId, List switchList, StaticRouteResponseModel response, Throwable throwable) throws Exception {
        handleApiResponse(response,
                (response != null ? response.getResponse() : null),
                throwable,
                createSetStatusListener(vlanId, switchList));
    }

    public JSONObject createJsonForSetRoutingVLAN(List<StaticRouteResponseModel.SwitchListInfoBean> switchList) throws JSONException {
        JSONObject setVlanRouteInfo = new JSONObject();
        JSONObject setVlanRouteListInfo = new JSONObject();
        JSONArray vlanRouteListArray = new JSONArray();

        StaticRouteResponseModel.SwitchListInfoBean subnetMaskInfo = switchList.get(0);
        String subnetMask = subnetMaskInfo.getIpAddress();

        for (int position = 1; position < switchList.size(); position++) {

            StaticRouteResponseModel.SwitchListInfoBean switchInfo = switchList.get(position);

            if (switchInfo.isModified() || subnetMaskInfo.isModified()) {
                JSONObject vlanRouteListObject = new JSONObject();
                vlanRouteListObject.put("deviceId", switchInfo.getDeviceId());
                vlanRouteListObject.put("ipAddress", switchInfo.getIpAddress());
                vlanRouteListObject.put("subnetMask", subnetMask);
                vlanRouteListObject.put("ipMtu", "1500");
                if (switchInfo.isModified()) {
                    vlanRouteListObject.put("previousIpAddress", switchInfo.getPreviousIpAddress());
                } else {
                    vlanRouteListObject.put("previousIpAddress", "0.0.0.0");
                }
                // An edited mask row keeps its old mask in previousIpAddress; an unedited one
                // supplies previousSubnetMask.
                if (subnetMaskInfo.isModified()) {
                    vlanRouteListObject.put("previousSubnetMask", subnetMaskInfo.getPreviousIpAddress());
                } else {
                    vlanRouteListObject.put("previousSubnetMask", subnetMaskInfo.getPreviousSubnetMask());
                }
                vlanRouteListArray.put(vlanRouteListObject);
            }
        }
        setVlanRouteListInfo.put("vlanRouteList", vlanRouteListArray);

        setVlanRouteInfo.put("vlanRouteInfo", setVlanRouteListInfo);
        return setVlanRouteInfo;
    }


    public void deleteRoutingVLANConfigurationApiCall(final String vlanId, List<StaticRouteResponseModel.SwitchListInfoBean> switchList) throws JSONException {
        JSONObject vlanRequestJson = createDeleteRoutingJson(switchList);
        // Network work runs on a new thread and the result is delivered on the UI thread, which
        // the listener's setValue needs. The disposable is kept in the base class's composite.
        getCompositeDisposable().add(getDataManager().deleteRoutingVLANConfiguration(vlanId, vlanRequestJson, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onDeleteRoutingResponse(vlanId, switchList, response, throwable)));
    }

    public void setRoutingVLANConfigurationApiCall(final String vlanId, List<StaticRouteResponseModel.SwitchListInfoBean> switchList) throws JSONException {
        JSONObject vlanRequestJson = createJsonForSetRoutingVLAN(switchList);
        // setRoutingVLANConfiguration takes the data manager as its first argument, unlike the
        // delete call.
        getCompositeDisposable().add(getDataManager().setRoutingVLANConfiguration(getDataManager(), vlanId, vlanRequestJson)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onSetRoutingResponse(vlanId, switchList, response, throwable)));
    }


    private WebAPIStatusListener createDeleteStatusListener(String vlanId, List<StaticRouteResponseModel.SwitchListInfoBean> switchList) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... objects) {
                // objects[3] is a Boolean retry flag. When it is true, the same request is rebuilt
                // from the same list and sent again, and no attempt count is kept here.
                if ((Boolean) objects[3]) {
                    try {
                        deleteRoutingVLANConfigurationApiCall(vlanId, switchList);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String failureMessage = (String) objects[0];
                    getNavigator().handleErrorMessage(failureMessage);
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // objects[2] carries the parsed response. Any successful delete sets the static
                // flag on VLANListScreen.
                VLANListScreen.isStaticRouteConfigured = true;
                StaticRouteResponseModel response = (StaticRouteResponseModel) objects[2];
                setVlanConfigurationResponse.setValue(response);
            }

            @Override
            public void failureStatus(Object... objects) {
                String failureMessage = (String) objects[0];
                getNavigator().handleErrorMessage(failureMessage);
            }
        };
    }

    private WebAPIStatusListener createSetStatusListener(String vlanId, List<StaticRouteResponseModel.SwitchListInfoBean> switchList) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... objects) {
                // Same retry rule as the delete listener: the set request is rebuilt from the
                // unchanged list.
                if ((Boolean) objects[3]) {
                    try {
                        setRoutingVLANConfigurationApiCall(vlanId, switchList);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String failureMessage = (String) objects[0];
                    getNavigator().handleErrorMessage(failureMessage);
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // Any successful set also sets the static VLANListScreen flag before the response
                // reaches the observer.
                VLANListScreen.isStaticRouteConfigured = true;
                StaticRouteResponseModel response = (StaticRouteResponseModel) objects[2];
                setVlanConfigurationResponse.setValue(response);
            }

            @Override
            public void failureStatus(Object... objects) {
                String failureMessage = (String) objects[0];
                getNavigator().handleErrorMessage(failureMessage);
            }
        };
    }


    public MutableLiveData<StaticRouteResponseModel> getSetVlanConfigurationResponse() {
        return setVlanConfigurationResponse;
    }
}
