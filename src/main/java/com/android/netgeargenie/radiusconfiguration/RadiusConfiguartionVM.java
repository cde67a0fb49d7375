/*
 * Loads and saves RADIUS settings at network level, and sends per-switch and per-port RADIUS mode
 * changes. Each public call builds a JSON body, runs the request on a new thread, and observes the
 * result on the UI thread. The result is routed to an on*Result method, which passes it to the
 * base class's handleApiResponse together with a listener from a create*Listener factory. A
 * listener either posts to one of the LiveData fields, shows an error through the navigator, or,
 * when the fourth status element is true, re-sends the same request. Set responses carry
 * per-device info beans, and failed beans are grouped by response code into one combined message.
 */
package com.android.netgeargenie.radiusconfiguration;

import com.android.netgeargenie.models.ResponseModel;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadiusConfiguartionVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Receives the network-level config bean taken from the response model after a successful get.
     */
    public MutableLiveData<RadiusConfigNetLevelModel.RadiusConfigInfoBean> mRadiusConfigNetLevMLD = new MutableLiveData<>();
    /**
     * Receives the message text (first status element) after a successful network-level set.
     */
    public MutableLiveData<String> mRadiusConfigSetApiNetLevMLD = new MutableLiveData<>();

    /**
     * Gets 0 only when a set response has a non-empty info list and every bean in it reports
     * success.
     */
    private MutableLiveData<Integer> successResponseOfRadiusConf = new MutableLiveData<>();
    /**
     * Gets false when the JSON body can't be built, on a failure status, or on a false status that
     * isn't re-sent. Gets true after per-device failures are shown through the navigator on the
     * multiple-switch path.
     */
    private MutableLiveData<Boolean> failureResponseOfRadiusConf = new MutableLiveData<>();
    /**
     * Receives the combined, "<br/>"-joined failure text when some devices fail on the
     * switch-info-list path; this path doesn't touch the failure LiveData.
     */
    private MutableLiveData<String> someConfigsFailedToApply = new MutableLiveData<>();

    /**
     * Package-private; instances are created by RadiusConfigurationModule.
     */
    RadiusConfiguartionVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Sends each switch's radius mode with an empty port list. The lambda keeps the input list so
     * that a re-send through the listener can rebuild the body from the same models.
     */
    void setRadiusConfigurationForSwitches(List<SwitchPortInfoModel> switchPortInfoModelList) {
        try {
            JSONObject radiusJsonObject = buildSwitchesJson(switchPortInfoModelList);
            getCompositeDisposable().add(getDataManager().setRadiusConfiguration(getDataManager(), radiusJsonObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((processResponseModel, throwable) -> onSetSwitchesResult(switchPortInfoModelList, processResponseModel, throwable)));
        } catch (JSONException jsonException) {
            // If building the JSON body fails, no request is sent; observers get false and the
            // navigator shows its generic error.
            failureResponseOfRadiusConf.postValue(false);
            getNavigator().handleErrorMessage();
        }
    }

    /**
     * Fetches the network-level config. A true fourth element in the false status makes the
     * listener call this method again.
     */
    public void callGetRadiusConfigNetLevAPI() {
        getCompositeDisposable().add(getDataManager().getRadiusConfigNetLevAPI(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((modelResponse, throwable) -> onGetNetLevelResult(modelResponse, throwable)));
    }

    /**
     * All nine arguments are captured by the result lambda and then by the listener, so a re-send
     * repeats exactly the same values.
     */
    public void callSetRadiusConfigNetLevAPI(String enable, String authMode, String reauthTime, String
            priIp, String sndIp, String priPort, String sndPort, String priSecret, String sndSecret) {
        getCompositeDisposable().add(getDataManager().setRadiusConfigNetLevAPI(getDataManager(), buildRadiusConfigJson(enable, authMode, reauthTime, priIp, sndIp, priPort, sndPort, priSecret, sndSecret))
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((modelResponse, throwable) -> onSetNetLevelResult(enable, authMode, reauthTime, priIp, sndIp, priPort, sndPort, priSecret, sndSecret, modelResponse, throwable)));
    }

    /**
     * Returns true at the first switch whose current status differs from its default, or the first
     * port with a non-empty auth mode. Unlike buildPortModeInfo, the port check does not compare
     * the port's mode with its default. Example: a switch whose default and current status are
     * both "1", with one port mode "2", gives true. A null or empty list gives false.
     */
    public boolean checkIfRadiusSettingNeedToUpdate(List<SwitchPortMembersModel> listOfSwitchMembersModel) {
        boolean isUpdateNeeded = false;
        if (listOfSwitchMembersModel != null && !listOfSwitchMembersModel.isEmpty()) {
            for (SwitchPortMembersModel singleSwitchMembersModel : listOfSwitchMembersModel) {
                if (!singleSwitchMembersModel.getDefaultRadiusAuthenticationStatus().equals(singleSwitchMembersModel.getRadiusAuthenticationStatus())) {
                    isUpdateNeeded = true;
                    break;
                }

                List<PortSingleMembersModel> listOfPortSingleMembersModel = singleSwitchMembersModel.getmListOfPort();
                if (listOfPortSingleMembersModel != null && !listOfPortSingleMembersModel.isEmpty()) {
                    for (PortSingleMembersModel portSingleMembersModel : listOfPortSingleMembersModel) {
                        if (!TextUtils.isEmpty(portSingleMembersModel.getRadiusAuthMode())) {
                            isUpdateNeeded = true;
                            break;
                        }
                    }
                    // The inner break only leaves the port loop; this one also ends the switch
                    // loop once a change is found.
                    if (isUpdateNeeded) {
                        break;
                    }
                }
            }
        }
        return isUpdateNeeded;
    }

    /**
     * Builds the body with buildMultipleSwitchesJson, which may write "0" into models whose status
     * is empty. The caller's models are therefore changed before the request is sent.
     */
    public void setRadiusConfigurationForMultipleSwitches(List<SwitchPortMembersModel> listOfSwitchPortMembersModel) {
        try {
            JSONObject multipleJsonObject = buildMultipleSwitchesJson(listOfSwitchPortMembersModel);
            getCompositeDisposable().add(getDataManager().setRadiusConfiguration(getDataManager(), multipleJsonObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((processResponseModel, throwable) -> onSetMultipleSwitchesResult(listOfSwitchPortMembersModel, processResponseModel, throwable)));
        } catch (JSONException jsonException) {
            failureResponseOfRadiusConf.postValue(false);
            getNavigator().handleErrorMessage();
        }
    }

    /**
     * The model may be null when the request fails with a throwable, so the response is only read
     * from a non-null model.
     */
    private void onGetNetLevelResult(RadiusConfigNetLevelModel model, Throwable throwable) throws Exception {
        ResponseModel responseModel = model != null ? model.getResponse() : null;
        handleApiResponse(model, responseModel, throwable, createGetNetLevelListener());
    }

    private void onSetNetLevelResult(String enable, String authMode, String reauthTime, String priIp, String sndIp, String priPort, String sndPort, String priSecret, String sndSecret, RadiusConfigNetLevelModel model, Throwable throwable) throws Exception {
        ResponseModel responseObj = model != null ? model.getResponse() : null;
        handleApiResponse(model, responseObj, throwable, createSetNetLevelListener(enable, authMode, reauthTime, priIp, sndIp, priPort, sndPort, priSecret, sndSecret));
    }

    /**
     * Uses listener flags (true, true): partial failures go to someConfigsFailedToApply, and a
     * re-send calls setRadiusConfigurationForSwitches with this list. The members list stays empty
     * because that path only resends the info list.
     */
    private void onSetSwitchesResult(List<SwitchPortInfoModel> list, SetRadiusConfApiResponse resp, Throwable throwable) throws Exception {
        ResponseModel responseModel = resp != null ? resp.getResponse() : null;
        List<SwitchPortMembersModel> emptySwitchPortMembers = new ArrayList<>();
        handleApiResponse(resp, responseModel, throwable, createSetSwitchesListener(true, true, list, emptySwitchPortMembers));
    }

    /**
     * Uses listener flags (false, false): partial failures are shown through the navigator with
     * failure LiveData true, and a re-send rebuilds from the members list.
     */
    private void onSetMultipleSwitchesResult(List<SwitchPortMembersModel> listOfSwitchPortMembersModel, SetRadiusConfApiResponse resp, Throwable throwable) throws Exception {
        ResponseModel responseModel = resp != null ? resp.getResponse() : null;
        List<SwitchPortInfoModel> emptySwitchPortInfo = new ArrayList<>();
        handleApiResponse(resp, responseModel, throwable, createSetSwitchesListener(false, false, emptySwitchPortInfo, listOfSwitchPortMembersModel));
    }

    /**
     * Produces {"radiusServerConfig":[{serialNo, deviceId, name, radiusMode, portModeInfo:[]},
     * ...]}. Every switch is included, and its port array is always empty. The list must be
     * non-null because the loop reads it directly.
     */
    JSONObject buildSwitchesJson(List<SwitchPortInfoModel> switchPortInfoModelList) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (SwitchPortInfoModel switchPortInfoModel : switchPortInfoModelList) {
            JSONObject switchJson = new JSONObject();
            switchJson.put("serialNo", switchPortInfoModel.getSerialNo());
            switchJson.put("deviceId", switchPortInfoModel.getDeviceId());
            switchJson.put("name", switchPortInfoModel.getName());
            switchJson.put("radiusMode", switchPortInfoModel.getRadiusAuthenticationStatus());
            JSONArray portModeInfoArray = new JSONArray();
            switchJson.put("portModeInfo", portModeInfoArray);
            jsonArray.put(switchJson);
        }
        jsonObject.put("radiusServerConfig", jsonArray);
        return jsonObject;
    }

    /**
     * A null or empty list still produces a body, {"radiusServerConfig":[]}.
     */
    private JSONObject buildMultipleSwitchesJson(List<SwitchPortMembersModel> listOfSwitchPortMemberModels) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        if (listOfSwitchPortMemberModels != null && !listOfSwitchPortMemberModels.isEmpty()) {
            jsonArray = buildSwitchRadiusArray(listOfSwitchPortMemberModels);
        }
        jsonObject.put("radiusServerConfig", jsonArray);
        NetgearUtils.showErrorLog("json array", "**" + jsonArray);
        return jsonObject;
    }

    /**
     * Writes the same identity fields as buildSwitchesJson, then adds the radius mode and the
     * changed ports. A switch is appended only when isChanged is set or it has at least one port
     * entry. Example: when isChanged is not set and the switch has no changed port, the switch is
     * left out.
     */
    private JSONArray buildSwitchRadiusArray(List<SwitchPortMembersModel> listOfSwitchPortMemberModels) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        boolean isChanged = false;
        for (SwitchPortMembersModel switchPortMembersModel : listOfSwitchPortMemberModels) {
            JSONObject switchJson = new JSONObject();
            switchJson.put("serialNo", switchPortMembersModel.getDeviceSerialNumber());
            switchJson.put("deviceId", switchPortMembersModel.getDeviceId());
            switchJson.put("name", switchPortMembersModel.getDeviceName());

            if (!switchPortMembersModel.getDefaultRadiusAuthenticationStatus().equals(switchPortMembersModel.getRadiusAuthenticationStatus())) {
                isChanged = true;
            }

            // An empty status is stored back on the model as "0" before it is sent. A later
            // re-send or read of the same model therefore sees "0".
            if (TextUtils.isEmpty(switchPortMembersModel.getRadiusAuthenticationStatus())) {
                switchPortMembersModel.setRadiusAuthenticationStatus("0");
            }
            switchJson.put("radiusMode", switchPortMembersModel.getRadiusAuthenticationStatus());
            JSONArray portModeInfoArray = buildPortModeInfo(switchPortMembersModel);
            switchJson.put("portModeInfo", portModeInfoArray);

            if (isChanged || portModeInfoArray.length() > 0) {
                jsonArray.put(switchJson);
            }
        }
        return jsonArray;
    }

    /**
     * Adds a port only when its mode is non-empty and differs from its default. Example: default
     * "1" and current "2" give {"portId": port name, "authMode": "2"}. The port's name is sent as
     * portId. A null model or port list gives an empty array.
     */
    private JSONArray buildPortModeInfo(SwitchPortMembersModel switchPortMembersModel) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (switchPortMembersModel != null && switchPortMembersModel.getmListOfPort() != null && !switchPortMembersModel.getmListOfPort().isEmpty()) {
            for (PortSingleMembersModel portSingleMembersModel : switchPortMembersModel.getmListOfPort()) {
                if (!TextUtils.isEmpty(portSingleMembersModel.getRadiusAuthMode()) && !portSingleMembersModel.getDefaultRadiusAuthMode().equals(portSingleMembersModel.getRadiusAuthMode())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("portId", portSingleMembersModel.getPortName());
                    jsonObject.put("authMode", portSingleMembersModel.getRadiusAuthMode());
                    jsonArray.put(jsonObject);
                }
            }
        }
        return jsonArray;
    }

    /**
     * On success, the config bean is read from the response model in the third element. On a false
     * status with a true fourth element, the get is re-issued; otherwise the progress dialog is
     * hidden and the first element, if present, is shown as the error.
     */
    private WebAPIStatusListener createGetNetLevelListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    RadiusConfigNetLevelModel model = (RadiusConfigNetLevelModel) objects[2];
                    mRadiusConfigNetLevMLD.postValue(model.getRadiusConfigInfo());
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                if ((boolean) objects[3]) {
                    callGetRadiusConfigNetLevAPI();
                } else {
                    NetgearUtils.hideProgressDialog();
                    String error = (String) objects[0];
                    if (error != null) getNavigator().handleErrorMessage(error);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                String error = (String) objects[0];
                if (error != null) getNavigator().handleErrorMessage(error);
            }
        };
    }

    /**
     * isFailureAsMessage chooses where partial failures are reported; isSwitchAPI chooses which
     * list is re-sent on a false status. Both callers pass the two flags with equal values.
     */
    private WebAPIStatusListener createSetSwitchesListener(boolean isFailureAsMessage, boolean isSwitchAPI, List<SwitchPortInfoModel> listOfSinglePortMembersModel, List<SwitchPortMembersModel> listOfSwitchPortMemberModels) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {

                if (objects != null && objects.length > 1) {
                    // The full set response is read from the third element, and its per-device
                    // info list decides between success and partial failure.
                    SetRadiusConfApiResponse setRadiusConfApiResponse = (SetRadiusConfApiResponse) objects[2];
                    if (setRadiusConfApiResponse != null) {
                        List<SetRadiusConfApiResponse.InfoBean> listOfInfoBeans = setRadiusConfApiResponse.getInfo();
                        processSetResponse(listOfInfoBeans, isFailureAsMessage);
                    }
                }
            }

            @Override
            public void falseStatus(Object... objects) {

                if (objects != null && objects.length > 0) {
                    // A re-send rebuilds the body from the original list, so any status already
                    // rewritten to "0" is sent again as "0".
                    if ((boolean) objects[3]) {
                        if (isSwitchAPI) {
                            setRadiusConfigurationForSwitches(listOfSinglePortMembersModel);
                        } else {
                            setRadiusConfigurationForMultipleSwitches(listOfSwitchPortMemberModels);
                        }
                    } else {

                        // Without a re-send, the first element is the error text, and observers
                        // are told the request failed.
                        String error = (String) objects[0];
                        failureResponseOfRadiusConf.postValue(false);
                        getNavigator().handleErrorMessage(error);
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                if (objects != null) {
                    final String error = (String) objects[0];
                    failureResponseOfRadiusConf.postValue(false);
                    getNavigator().handleErrorMessage(error);
                }
            }
        };
    }

    /**
     * On success, the first element is posted as the message. On a false status, a true fourth
     * element re-sends with the captured values; otherwise the error (first element) is shown with
     * the API-name message (second element).
     */
    private WebAPIStatusListener createSetNetLevelListener(String enable, String authMode, String reauthTime, String
            priIp, String sndIp, String priPort, String sndPort, String priSecret, String sndSecret) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                String message = (String) objects[0];
                mRadiusConfigSetApiNetLevMLD.postValue(message);
            }

            @Override
            public void falseStatus(Object... objects) {
                if ((boolean) objects[3]) {
                    callSetRadiusConfigNetLevAPI(enable, authMode, reauthTime, priIp, sndIp, priPort, sndPort, priSecret, sndSecret);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String error = (String) objects[0];
                    String messageWithApiName = (String) objects[1];
                    if (error != null)
                        getNavigator().handleErrorMessage(error, messageWithApiName);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                String error = (String) objects[0];
                if (error != null) getNavigator().handleErrorMessage(error);
            }
        };
    }

    /**
     * Adds one line per response-code entry and joins the lines with "<br/>" through
     * formatErrorMessage. Example: two beans named S1 and S2 under one code give a single line
     * that lists both names with that code's message. HashMap iteration order is unspecified, so
     * line order may vary. An entry with an empty list still adds a line, with no names and the
     * generic fallback text.
     */
    private String buildErrorMessage(HashMap<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> hashMapOfResponses) {
        String errorMessage = "";

        if (hashMapOfResponses != null) {
            for (Map.Entry<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> space : hashMapOfResponses.entrySet()) {
                String respCode = space.getKey();
                ArrayList<SetRadiusConfApiResponse.InfoBean> value = space.getValue();
                String erroneousSpaceNames = "";
                String responseMessage = "";

                if (value != null && !value.isEmpty()) {
                    erroneousSpaceNames = joinBeanNames(value);
                    // The string code is wrapped into a ResponseModel by NetgearUtils, then mapped
                    // to user-facing text for that code.
                    responseMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication().getApplicationContext(), NetgearUtils.getResponseModel(respCode, ""));
                }

                errorMessage = formatErrorMessage(erroneousSpaceNames, responseMessage, errorMessage);
            }
        }

        return errorMessage;
    }

    /**
     * Joins names with ", " (["A","B","C"] gives "A, B, C"), then passes the result to
     * NetgearUtils.attachAndAtLastIndexOfComma for final formatting.
     */
    private String joinBeanNames(ArrayList<SetRadiusConfApiResponse.InfoBean> beans) {
        StringBuilder erroneousSpaceNames = new StringBuilder("");
        for (int i = 0; i < beans.size(); i++) {
            SetRadiusConfApiResponse.InfoBean bean = beans.get(i);
            if (i == 0) {
                erroneousSpaceNames.append(bean.getName());
            } else {
                erroneousSpaceNames.append(", ").append(bean.getName());
            }
        }
        return NetgearUtils.attachAndAtLastIndexOfComma(erroneousSpaceNames.toString());
    }

    /**
     * Adds the bean to the list kept under its response code as a string, creating the list the
     * first time that code appears. The caller must keep the returned map.
     */
    private HashMap<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> groupBeansByResponseCode(SetRadiusConfApiResponse.InfoBean bean, HashMap<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> hashMapOfResponses) {
        String responseCode = String.valueOf(bean.getResponseCode());
        if (!TextUtils.isEmpty(responseCode)) {
            if (hashMapOfResponses.containsKey(responseCode)) {
                ArrayList<SetRadiusConfApiResponse.InfoBean> beansForCode = hashMapOfResponses.get(responseCode);
                beansForCode.add(bean);
                hashMapOfResponses.put(responseCode, beansForCode);
            } else {
                ArrayList<SetRadiusConfApiResponse.InfoBean> beansForCode = new ArrayList<>();
                beansForCode.add(bean);
                hashMapOfResponses.put(responseCode, beansForCode);
            }
        } else {
            hashMapOfResponses = new HashMap<>();
            ArrayList<SetRadiusConfApiResponse.InfoBean> beansForCode = new ArrayList<>();
            beansForCode.add(bean);
            hashMapOfResponses.put(responseCode, beansForCode);
        }
        return hashMapOfResponses;
    }

    /**
     * Builds {"radioServerConfig": {...}} for the network-level set. Each accounting port defaults
     * to its auth port plus one. Any exception is caught and logged, and the object built so far
     * is returned, so the request is still sent.
     */
    private JSONObject buildRadiusConfigJson(String enable, String authMode, String reauthTime, String priIp,
                                             String sndIp, String priPort, String sndPort, String priSecret, String sndSecret) {
        String priAcctPort = priPort;
        String sndAcctPort = sndPort;
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: priPort "1812" gives accounting port "1813" when the helper parses it as
            // 1812. A null or empty port is sent unchanged as the accounting port.
            if (priPort != null && !priPort.isEmpty()) {
                int priPortInt = NetgearUtils.convertStringToInt(priPort);
                priAcctPort = "" + (priPortInt + 1);
            }
            if (sndPort != null && !sndPort.isEmpty()) {
                int sndPortInt = NetgearUtils.convertStringToInt(sndPort);
                sndAcctPort = "" + (sndPortInt + 1);
            }

            JSONObject radiusConfigServerBean = new JSONObject();
            radiusConfigServerBean.put("radiusServerEnable", enable);
            radiusConfigServerBean.put("priRadIpAddr", priIp);
            radiusConfigServerBean.put("priRadPort", priPort);
            radiusConfigServerBean.put("priRadSharedSecret", priSecret);
            radiusConfigServerBean.put("sndRadIpAddr", sndIp);
            radiusConfigServerBean.put("sndRadPort", sndPort);
            radiusConfigServerBean.put("sndRadSharedSecret", sndSecret);
            // With authMode "0", the accounting fields get fixed address, port-constant and secret
            // values; otherwise they mirror the primary and secondary auth servers. authMode must
            // be non-null, or the exception is caught below and the body is sent without
            // radioServerConfig.
            if (authMode.equalsIgnoreCase("0")) {
                radiusConfigServerBean.put("priAcntIpAddr", "0.0.0.0");
                radiusConfigServerBean.put("priAcntPort", JSON_APIkeyHelper.FIX_PORT_1813);
                radiusConfigServerBean.put("priAcntSharedSecret", "sharedsecret");
                radiusConfigServerBean.put("sndAcntIpAddr", "0.0.0.0");
                radiusConfigServerBean.put("sndAcntPort", JSON_APIkeyHelper.FIX_PORT_1813);
                radiusConfigServerBean.put("sndAcntSharedSecret", "sharedsecret");
            } else {
                radiusConfigServerBean.put("priAcntIpAddr", priIp);
                radiusConfigServerBean.put("priAcntPort", priAcctPort);
                radiusConfigServerBean.put("priAcntSharedSecret", priSecret);
                radiusConfigServerBean.put("sndAcntIpAddr", sndIp);
                radiusConfigServerBean.put("sndAcntPort", sndAcctPort);
                radiusConfigServerBean.put("sndAcntSharedSecret", sndSecret);
            }
            radiusConfigServerBean.put("reauthTime", reauthTime);
            // The same authMode value is also sent as wpaGroupKeyUpdateCondition, and the interval
            // is a fixed number.
            radiusConfigServerBean.put("wpaGroupKeyUpdateCondition", authMode);
            radiusConfigServerBean.put("wpaGroupKeyUpdateIntervalSecond", 1800);
            jsonObject.put("radioServerConfig", radiusConfigServerBean);

        } catch (Exception e) {
            NetgearUtils.showLog("", "print exception : " + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * A null or empty bean list posts nothing, so observers get neither success nor failure. Only
     * beans whose status is false are grouped by response code.
     */
    private void processSetResponse(List<SetRadiusConfApiResponse.InfoBean> responseBeans, boolean isFailureAsMessage) {
        if (responseBeans != null && !responseBeans.isEmpty()) {
            boolean isFailure = false;
            HashMap<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> hashMapOfResponses = new HashMap<>();
            for (int i = 0; i < responseBeans.size(); i++) {
                SetRadiusConfApiResponse.InfoBean bean = responseBeans.get(i);
                if (!bean.getStatus()) {
                    isFailure = true;
                    hashMapOfResponses = groupBeansByResponseCode(bean, hashMapOfResponses);
                }
            }

            if (isFailure) {
                if (isFailureAsMessage) {
                    postSomeConfigsFailed(hashMapOfResponses);
                } else {
                    showErrorMessages(hashMapOfResponses);
                }
            } else {
                successResponseOfRadiusConf.postValue(0);
            }
        }
    }

    /**
     * The navigator shows the message first; then observers get true on the failure LiveData.
     */
    private void showErrorMessages(HashMap<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> hashMapOfResponses) {
        String errorMessage = buildErrorMessage(hashMapOfResponses);
        getNavigator().handleErrorMessage(errorMessage);
        failureResponseOfRadiusConf.postValue(true);
    }

    /**
     * Posts only the message, without any success or failure flag.
     */
    private void postSomeConfigsFailed(HashMap<String, ArrayList<SetRadiusConfApiResponse.InfoBean>> hashMapOfResponses) {
        String errorMessage = buildErrorMessage(hashMapOfResponses);
        someConfigsFailedToApply.postValue(errorMessage);
    }

    /**
     * Fills the unable_to_apply_radius_conf format with the device names and the response text,
     * using the generic error string when the text is empty. The new line is appended to the
     * earlier text after "<br/>".
     */
    private String formatErrorMessage(String erroneousSpaceNames, String responseMessage, String errorMessage) {
        if (TextUtils.isEmpty(responseMessage)) {
            responseMessage = getApplication().getApplicationContext().getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        }

        String formattedMessage = String.format(getApplication().getApplicationContext().getResources().getString(R.string.unable_to_apply_radius_conf), erroneousSpaceNames, responseMessage);

        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage + "<br/>" + formattedMessage;
        }
        return formattedMessage;
    }


    /**
     * Observers read the three result LiveData through these getters; only this ViewModel posts to
     * them.
     */
    public MutableLiveData<Boolean> getFailureResponseOfRadiusConf() {
        return failureResponseOfRadiusConf;
    }

    public MutableLiveData<String> getSomeConfigsFailedToApply() {
        return someConfigsFailedToApply;
    }

    public MutableLiveData<Integer> getSuccessResponseOfRadiusConf() {
        return successResponseOfRadiusConf;
    }

}
