/*
 * Fetches switch model capabilities and switch port info for the wired-ports flow, then tells a
 * WiredNavigator to continue or to show an error. The check methods ask the data manager whether
 * the model lists are already known; if not, they set fetchPortInfoAfterCapability and ask the
 * navigator to start the capability call. The capability success listener stores the returned
 * model lists and then either fetches port info or moves on with an empty list. Port info is
 * parsed into SwitchPortInfoModel lists for the next screen, and both failure paths clear the data
 * manager's switch-model-list-updated flag and report a message.
 */
package com.android.netgeargenie.wired;

import android.app.Application;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.PortCapabilityModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WiredPortScreensVm extends BaseViewModelNew<WiredNavigator> {
    /**
     * Shared by the check methods and the capability success listener. True means port info is
     * fetched once capabilities arrive, and false means the flow moves on with an empty list. It
     * must be set before the capability response is handled, because the listener reads it only
     * then.
     */
    private boolean fetchPortInfoAfterCapability = true;

    public WiredPortScreensVm(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Called again from the capability listener when a false status reports a regenerated token.
     * The response reaches onPortCapabilityResponse on the UI scheduler.
     */
    public void callModelCapabilityApi() {
        getCompositeDisposable().add(getDataManager().getSwitchCapabilities()
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onPortCapabilityResponse));
    }

    public void callPortInfoApi() {
        // With no network ID, nothing is requested and the default port info failure is reported.
        if (!TextUtils.isEmpty(getDataManager().getNetworkID())) {
            getCompositeDisposable().add(getDataManager().getSwPortInfoAPI(getDataManager())
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::onPortInfoResponse));
        } else {
            onSwitchPortInfoFailure();
        }
    }

    /**
     * Covers the case where only model lists are needed. If the lists are present it moves on at
     * once with no port info; otherwise it fetches capabilities and then moves on with an empty
     * list.
     */
    public void checkOnlySwitchModelListAndMoveForward() {
        if (getDataManager().isSwitchModelList()) {
            getNavigator().moveToNextScreen(Collections.emptyList());
        } else {
            fetchPortInfoAfterCapability = false;
            getNavigator().callPortCapabilityAPI();
        }
    }

    /**
     * Covers the case where port info is needed. If the lists are present it asks for port info
     * directly; otherwise capabilities are fetched first, and the capability listener then
     * requests port info.
     */
    public void checkSwitchModelListUpdatedAndMoveNext() {
        if (getDataManager().isSwitchModelList()) {
            getNavigator().callPortInfoAPI();
        } else {
            fetchPortInfoAfterCapability = true;
            getNavigator().callPortCapabilityAPI();
        }
    }

    private void onPortInfoResponse(JSONObject response, Throwable throwable) {
        // The raw JSON goes to handleApiResponse as the result and the parsed ResponseModel as its
        // status part; the port info listener later reads the JSON back from results[2].
        ResponseModel responseModel = ParsingUtils.parseResponseModel(response);
        handleApiResponse(response, responseModel, throwable, createPortInfoListener());
    }

    private void onPortCapabilityResponse(JSONObject response, Throwable throwable) {
        PortCapabilityModel portCapabilityModel = parsePortCapabilityResponse(response);
        // When parsing yields null, the response is dropped and neither the listener nor the
        // navigator is called.
        if (portCapabilityModel != null) {
            handleApiResponse(portCapabilityModel, portCapabilityModel.getResponse(), throwable, createPortCapabilityListener());
        }
    }

    /**
     * Turns the JSON into a PortCapabilityModel and makes sure it carries a response model with a
     * display message. A null JSON logs an error and yields an empty model, and a model without a
     * response object gets one with an empty code and message.
     */
    private PortCapabilityModel parsePortCapabilityResponse(JSONObject response) {
        PortCapabilityModel portCapabilityModel = new PortCapabilityModel();
        if (response != null) {
            portCapabilityModel = new Gson().fromJson(response.toString(), PortCapabilityModel.class);
        } else {
            NetgearUtils.showErrorLog("exception", "response is null");
        }
        if (portCapabilityModel != null && portCapabilityModel.getResponse() == null) {
            ResponseModel responseModel = new ResponseModel();
            responseModel.setResponseCode("");
            responseModel.setMessage("");
            portCapabilityModel.setResponse(responseModel);
        }
        if (portCapabilityModel != null) {
            // The message is replaced by the text looked up for the response, overwriting any
            // message the server sent.
            String message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), portCapabilityModel.getResponse());
            portCapabilityModel.getResponse().setMessage(message);
        }
        return portCapabilityModel;
    }


    private WebAPIStatusListener createPortCapabilityListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... results) {
                PortCapabilityModel portCapabilityModel = null;
                // Guards against a null or short results array before the model is read from
                // results[2].
                if (results != null && results.length > 2) {
                    portCapabilityModel = (PortCapabilityModel) results[2];
                }
                if (portCapabilityModel != null) {
                    // The updated flag is set before the lists are stored. Each list is stored
                    // only when non-null, so a section missing from the response leaves what the
                    // data manager held before.
                    getDataManager().setSwitchModelListUpdated(true);
                    if (portCapabilityModel.getSwModelInfo() != null) {
                        getDataManager().setSwitchModelList(portCapabilityModel.getSwModelInfo());
                    }
                    if (portCapabilityModel.getBrModelInfo() != null) {
                        getDataManager().setBrModelList(portCapabilityModel.getBrModelInfo());
                    }
                    if (portCapabilityModel.getPrModelInfo() != null) {
                        getDataManager().setPrModelList(portCapabilityModel.getPrModelInfo());
                    }
                    if (portCapabilityModel.getOrbiModelInfo() != null) {
                        getDataManager().setOrbiModelList(portCapabilityModel.getOrbiModelInfo());
                    }
                    if (portCapabilityModel.getApModelInfo() != null) {
                        getDataManager().setApModelList(portCapabilityModel.getApModelInfo());
                    }
                    if (portCapabilityModel.getSuppSwPortsSpeeds() != null) {
                        getDataManager().setSuppSpeedList(portCapabilityModel.getSuppSwPortsSpeeds());
                    }
                    // Decided by whichever check method last set the flag before this response
                    // arrived.
                    if (fetchPortInfoAfterCapability) {
                        callPortInfoApi();
                    } else {
                        getNavigator().moveToNextScreen(Collections.emptyList());
                    }
                } else {
                    // No arguments are passed, so a missing model is reported with the default
                    // model-list message.
                    onSwitchModelListFailure();
                }

            }

            @Override
            public void falseStatus(Object... results) {
                // results[3] is read as the token-regenerated flag; when it is true the capability
                // call is repeated with a fresh listener.
                boolean isTokenReGenerated = (boolean) results[3];
                if (isTokenReGenerated) {
                    callModelCapabilityApi();
                } else {
                    onSwitchModelListFailure(results);
                }
            }

            @Override
            public void failureStatus(Object... results) {
                onSwitchModelListFailure(results);
            }
        };
    }


    private WebAPIStatusListener createPortInfoListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... results) {
                // Null or short results are reported as failures: with one or two elements
                // results[0] becomes the message, and with null the default message is used.
                if (results == null || results.length <= 2) {
                    onSwitchPortInfoFailure(results);
                    return;
                }
                JSONObject response = (JSONObject) results[2];
                try {
                    List<SwitchPortInfoModel> switchPortInfoModelList = ParsingUtils.parseSwPortsInfoResponse(response);
                    getNavigator().moveToNextScreen(switchPortInfoModelList);
                } catch (JSONException e) {
                    // A parse error passes no arguments, so the default port-info message is
                    // shown.
                    onSwitchPortInfoFailure();
                }
            }

            @Override
            public void falseStatus(Object... results) {
                boolean isTokenReGenerated = (boolean) results[3];
                if (isTokenReGenerated) {
                    callPortInfoApi();
                } else {
                    onSwitchPortInfoFailure(results);
                }
            }

            @Override
            public void failureStatus(Object... results) {
                onSwitchPortInfoFailure(results);
            }
        };
    }

    /**
     * Shared failure path for port info. It clears the switch-model-list-updated flag, then shows
     * results[0] as the message when any argument is given and the failed_to_get_switch_port_info
     * string otherwise. For example, a call with no arguments receives an empty array and shows
     * the resource text.
     */
    private void onSwitchPortInfoFailure(Object... results) {
        getDataManager().setSwitchModelListUpdated(false);
        String getErrMsg = getApplication().getResources().getString(R.string.failed_to_get_switch_port_info);
        if (results != null && results.length > 0)
            getErrMsg = (String) results[0];
        getNavigator().onFailure(getErrMsg);
    }

    /**
     * Follows the same pattern as the port-info failure, with the
     * unable_to_fetch_switch_model_list string as the default message.
     */
    private void onSwitchModelListFailure(Object... results) {
        getDataManager().setSwitchModelListUpdated(false);
        String getErrMsg = getApplication().getResources().getString(R.string.unable_to_fetch_switch_model_list);
        if (results != null && results.length > 0)
            getErrMsg = (String) results[0];
        getNavigator().onFailure(getErrMsg);
    }
}
