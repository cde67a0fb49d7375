/*
 * Runs the SSID screen's server calls and turns their results into calls on the screen's
 * navigator. The calls are add, update, delete, get detail, policy enable/disable, manual MAC ACL
 * device and ad-rate details. Each public or package-private call method subscribes to a
 * DataManager single on a new thread and observes it on the UI thread. Each result then passes
 * through a small forwarding pair into the base class's handleApiResponse, together with a
 * WebAPIStatusListener built for that call. The listener's true, false and failure callbacks map
 * to navigator methods, and a false status whose params[3] flag is set re-issues the same call
 * with the same arguments. SSID detail JSON is parsed into SsidDetailModel, and add/update
 * successes build per-AP failure text from the response's networkInfo array.
 */
package com.android.netgeargenie.ssid;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.AdvancedSettingsModel;
import com.android.netgeargenie.models.RateLimitModel;
import com.android.netgeargenie.models.SecurityModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateDetailsModel;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen results go through getNavigator(), except ad-rate details and their errors, which are
 * published through the two LiveData fields.
 */
public class SsidVM extends BaseViewModelNew<SsidVmNavigator> {

    /**
     * Tag passed to every NetgearUtils log call in this class.
     */
    private final String logTag = SsidVM.class.getSimpleName();
    /**
     * Filled only by the ad-rate true status; postValue keeps just the latest value, so an
     * observer that is not active sees only the most recent details.
     */
    private MutableLiveData<AdvanceRateDetailsModel> adRateDetails = new MutableLiveData<>();
    /**
     * Error text for the ad-rate call alone, taken from params[0] on its false or failure status;
     * every other call reports errors through the navigator instead.
     */
    private MutableLiveData<String> strErrorMessage = new MutableLiveData<>();

    /**
     * Package-private, so only code in this package can construct the view model directly.
     */
    SsidVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Reorders the subscriber's arguments into the order handleEnableDisablePolicyResponse takes;
     * ssidID lands in that method's parameter named userName.
     */
    private void handleEnableDisablePolicyResult(final String oneCloudID, final String ssidID, final JSONObject userJsonObject,
                                                 final JSONObject response, final Throwable error) {
        handleEnableDisablePolicyResponse(response, error, oneCloudID, ssidID, userJsonObject);
    }

    /**
     * Reorders the subscriber's (response, error) pair so the SSID id can be carried through to
     * the listener for a possible retry.
     */
    private void handleSsidDetailResult(final String ssidId, final JSONObject response, final Throwable error) {
        handleSsidDetailResponse(response, error, ssidId);
    }

    /**
     * The second string parameter actually holds the SSID id from handleEnableDisablePolicyResult
     * and is only handed on to the listener for a retry.
     */
    private void handleEnableDisablePolicyResponse(final JSONObject response, final Throwable error,
                                                   final String oneCloudID, final String userName,
                                                   final JSONObject userJsonObject) {
        // A fresh listener per response lets its callbacks capture this call's exact arguments,
        // which a retry needs to repeat the request unchanged.
        WebAPIStatusListener listener = enableDisablePolicyListener(oneCloudID, userName, userJsonObject);
        // handleApiResponse gets the raw JSON, the response model ParsingUtils extracts from it
        // and any transport error; the callbacks it fires receive their values in params by
        // position.
        handleApiResponse(response, ParsingUtils.parseResponseModel(response), error, listener);
    }

    private void handleSsidDetailResponse(final JSONObject response, final Throwable error, final String ssidId) {
        WebAPIStatusListener listener = ssidDetailListener(ssidId);
        handleApiResponse(response, ParsingUtils.parseResponseModel(response), error, listener);
    }

    /**
     * Shared by the detail call's false and failure paths; with null params it falls back to the
     * generic some_error_occurred string, otherwise params[0] must be a String.
     */
    private void reportSsidDetailFailure(final Object[] params) {
        NetgearUtils.hideProgressDialog();
        if (params != null) {
            String errorMsg = (String) params[0];
            NetgearUtils.showLog(logTag, " Response : " + errorMsg);
            getNavigator().onFailureOfGetSSIDDetailAPI(errorMsg);
        } else {
            getNavigator().onFailureOfGetSSIDDetailAPI(getApplication().getResources().getString(R.string.some_error_occurred));
        }
    }

    /**
     * Every outcome hides the progress dialog except a retry, which leaves it showing while the
     * same request is sent again; the trailing false is passed to all three navigator methods.
     */
    private WebAPIStatusListener enableDisablePolicyListener(final String oneCloudID, final String ssidID, final JSONObject userJsonObject) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                getNavigator().onEnableDisablePolicyTrueStatus(oneCloudID, false);
            }

            @Override
            public void falseStatus(Object... params) {
                // params[3] is the retry flag; when true, the same oneCloudID, SSID id and user
                // JSON are posted again through callEnableDisablePolicy.
                boolean isRetry = (boolean) params[3];
                if (!isRetry) {
                    NetgearUtils.hideProgressDialog();
                    // This listener takes its message from params[1], unlike the others in this
                    // class, which read params[0].
                    String errorMsg = (String) params[1];
                    getNavigator().onEnableDisablePolicyFalseStatus(errorMsg, oneCloudID, false);
                } else {
                    callEnableDisablePolicy(oneCloudID, ssidID, userJsonObject);
                }

            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                getNavigator().onEnableDisablePolicyFailed(oneCloudID, false);
            }
        };
    }

    /**
     * The ssid parameter is the SSID id, kept only so a retry can call callGetSsidDetail with it
     * again.
     */
    private WebAPIStatusListener ssidDetailListener(final String ssid) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                // The true status carries the response JSON at params[2], and parseSsidDetail
                // turns it into the model the screen receives.
                JSONObject response = (JSONObject) params[2];
                SsidDetailModel ssidDetail = parseSsidDetail(response);
                getNavigator().onSuccessOfGetSSIDDetailAPI(ssidDetail);
            }

            @Override
            public void falseStatus(Object... params) {
                // A retry re-issues the detail request; any other false status goes to the same
                // failure report as a transport failure.
                boolean isRetry = (boolean) params[3];
                if (isRetry) {
                    callGetSsidDetail(ssid);
                } else {
                    reportSsidDetailFailure(params);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                reportSsidDetailFailure(params);
            }
        };
    }

    /**
     * Never returns null: a null response yields an empty model. Keys missing from the JSON become
     * optString's empty string or optBoolean's false, unless guarded by has().
     */
    private SsidDetailModel parseSsidDetail(final JSONObject response) {
        SsidDetailModel ssidDetailModel = new SsidDetailModel();
        if (response != null) {
            try {
                NetgearUtils.showLog(logTag, "get ssid details : " + response);
                // When wirelessNetworkInfo is absent, only the top-level fields (aclInfo,
                // vapIndex, selectedMgmtVlanId, arsInfo) can be filled.
                final JSONObject wirelessNetworkInfoObj = response.optJSONObject("wirelessNetworkInfo");
                if (wirelessNetworkInfoObj != null) {
                    ssidDetailModel.setVlanId(wirelessNetworkInfoObj.optString("vlanId"));
                    ssidDetailModel.setIsMPSKEnabled(wirelessNetworkInfoObj.optString("isMPSKEnabled"));
                    ssidDetailModel.setBroadcastStatus(wirelessNetworkInfoObj.optString("broadcastStatus"));
                    ssidDetailModel.setVapProfileStatus(wirelessNetworkInfoObj.optString("vapProfileStatus"));
                    ssidDetailModel.setSsid(wirelessNetworkInfoObj.optString("ssid"));
                    ssidDetailModel.setAccountId(wirelessNetworkInfoObj.optString("accountId"));
                    ssidDetailModel.setIsFbPageSaved(wirelessNetworkInfoObj.optString("isFbPageSaved"));
                    ssidDetailModel.setFbCpStatus(wirelessNetworkInfoObj.optString("fbCpStatus"));
                    ssidDetailModel.setTriBandDevice(wirelessNetworkInfoObj.optBoolean("isTriBandDevice"));
                    ssidDetailModel.setIsOrgWide(wirelessNetworkInfoObj.optString("isOrgWide"));
                    ssidDetailModel.setMdnsEnabled(wirelessNetworkInfoObj.optBoolean("isMdnsEnabled"));
                    ssidDetailModel.setCustProfileEnable(wirelessNetworkInfoObj.optString("custProfileEnable"));
                    // Guarded by has(), but the unconditional encryption set further down
                    // overrides this value either way.
                    if (wirelessNetworkInfoObj.has("encryption")) {
                        ssidDetailModel.setEncryption(wirelessNetworkInfoObj.optString("encryption"));
                    }

                    // The security model is attached even when the security object is missing, so
                    // getSecurity() is non-null but empty in that case.
                    final SecurityModel securityModel = new SecurityModel();
                    final JSONObject securityObj = wirelessNetworkInfoObj.optJSONObject("security");
                    if (securityObj != null) {
                        securityModel.setAuthentication(securityObj.optString("authentication"));
                        securityModel.setOweMode(securityObj.optString("oweMode"));
                        // For authentication values "0", "8" or "112" the password is forced to an
                        // empty string; any other value copies the password from the payload.
                        if (securityModel.getAuthentication() != null &&
                                (securityModel.getAuthentication().equalsIgnoreCase("0")
                                        || securityModel.getAuthentication().equalsIgnoreCase("8")
                                        || securityModel.getAuthentication().equalsIgnoreCase("112"))) {
                            securityModel.setPassword("");
                        } else {
                            securityModel.setPassword(securityObj.optString("password"));
                        }
                    }
                    ssidDetailModel.setSecurity(securityModel);

                    ssidDetailModel.setSecuritySt(wirelessNetworkInfoObj.optString("securitySt"));
                    // Written regardless of presence, so if encryption is absent the model ends
                    // with the empty string optString returns.
                    ssidDetailModel.setEncryption(wirelessNetworkInfoObj.optString("encryption"));
                    ssidDetailModel.setEnable(wirelessNetworkInfoObj.optString("enable"));
                    ssidDetailModel.setVapProfileName(wirelessNetworkInfoObj.optString("vapProfileName"));
                    ssidDetailModel.setNetworkId(wirelessNetworkInfoObj.optString("networkId"));
                    ssidDetailModel.setId(wirelessNetworkInfoObj.optString("id"));

                    // These has() guards leave the model's own default in place when the key is
                    // absent, rather than writing an empty string.
                    if (wirelessNetworkInfoObj.has("radioBand")) {
                        ssidDetailModel.setBand(wirelessNetworkInfoObj.optString("radioBand"));
                    }

                    if (wirelessNetworkInfoObj.has("bandSteeringSt")) {
                        ssidDetailModel.setBandSteering(wirelessNetworkInfoObj.optString("bandSteeringSt"));
                    }
                    if (wirelessNetworkInfoObj.has("fastRoamingSt")) {
                        ssidDetailModel.setFastRoamingSt(wirelessNetworkInfoObj.optString("fastRoamingSt"));
                    }
                    if (wirelessNetworkInfoObj.has("kvrStatus")) {
                        ssidDetailModel.setKvrStatus(wirelessNetworkInfoObj.optString("kvrStatus"));
                    }
                    if (wirelessNetworkInfoObj.has("mloStatus")) {
                        ssidDetailModel.setMloStatus(wirelessNetworkInfoObj.optString("mloStatus"));
                    }

                    // The MPSK list is set only when mpskList exists and is an array. Entries that
                    // are not objects are skipped, so [obj, 5, obj] gives a two-item list.
                    if (wirelessNetworkInfoObj.has("mpskList")) {
                        JSONArray mpskArr = wirelessNetworkInfoObj.optJSONArray("mpskList");
                        MpskDataModel mpskDataModel;
                        List<MpskDataModel> list = new ArrayList<>();
                        if (mpskArr != null) {
                            for (int i = 0; i < mpskArr.length(); i++) {
                                mpskDataModel = new MpskDataModel();

                                final JSONObject mpskObj = mpskArr.optJSONObject(i);
                                if (mpskObj != null) {
                                    if (mpskObj.has("vlanId")) {
                                        mpskDataModel.setVlanId(mpskObj.optString("vlanId"));
                                    }
                                    if (mpskObj.has("keyName")) {
                                        mpskDataModel.setKeyName(mpskObj.optString("keyName"));
                                    }
                                    if (mpskObj.has("passPhrase")) {
                                        mpskDataModel.setPassPhrase(mpskObj.optString("passPhrase"));
                                    }
                                    if (mpskObj.has("selected")) {
                                        mpskDataModel.setSelected(mpskObj.optString("selected"));
                                    }
                                    list.add(mpskDataModel);
                                }
                            }
                            ssidDetailModel.setMpskList(list);
                        }
                    }

                    // Like security, an empty advanced settings model is attached even when
                    // advanceSettings is missing.
                    final AdvancedSettingsModel advancedSettingsModel = new AdvancedSettingsModel();
                    final JSONObject advanceSettingsObj = wirelessNetworkInfoObj.optJSONObject("advanceSettings");
                    if (advanceSettingsObj != null) {
                        advancedSettingsModel.setEnableCaptivePortal(advanceSettingsObj.optString("enableCaptivePortal"));
                        advancedSettingsModel.setTitle(advanceSettingsObj.optString("title"));
                        advancedSettingsModel.setDisplayMessage(advanceSettingsObj.optString("displayMessage"));
                        advancedSettingsModel.setRedirectUrl(advanceSettingsObj.optString("redirectUrl"));
                        advancedSettingsModel.setRedirectUrlStatus(advanceSettingsObj.optString("redirectStatus"));
                        advancedSettingsModel.setSessionTimeout(advanceSettingsObj.optString("sessionTimeout"));
                        advancedSettingsModel.setCaptivePortalLogo(advanceSettingsObj.optString("captivePortalLogo"));
                        advancedSettingsModel.setEnableEula(advanceSettingsObj.optString("enableEula"));
                        advancedSettingsModel.setEulaContent(advanceSettingsObj.optString("eulaContent"));
                        advancedSettingsModel.setEnableRateLimit(advanceSettingsObj.optString("enableRateLimit"));
                        if (advanceSettingsObj.has("clientIsoSt")) {
                            advancedSettingsModel.setClientIsolation(advanceSettingsObj.optString("clientIsoSt"));
                        }
                        if (advanceSettingsObj.has("dynamicVlanSt")) {
                            advancedSettingsModel.setDynamicVlanSt(advanceSettingsObj.optString("dynamicVlanSt"));
                        }
                        if (advanceSettingsObj.has("accessToApSt")) {
                            advancedSettingsModel.setAccessToApSt(advanceSettingsObj.optString("accessToApSt"));
                        }

                        final RateLimitModel rateLimitModel = new RateLimitModel();
                        final JSONObject rateLimitObj = advanceSettingsObj.optJSONObject("rateLimit");
                        // The rate-limit status comes from enableRateLimit on the advanceSettings
                        // object, not from the nested rateLimit object, so it is set even when
                        // rateLimit is absent.
                        rateLimitModel.setRateLimitStatus(advanceSettingsObj.optString("enableRateLimit"));
                        if (rateLimitObj != null) {
                            rateLimitModel.setDownloadRateLimit(rateLimitObj.optString("downloadRateLimit"));
                            rateLimitModel.setUploadRateLimit(rateLimitObj.optString("uploadRateLimit"));
                        }
                        advancedSettingsModel.setRateLimit(rateLimitModel);
                    }
                    // ars is read from inside wirelessNetworkInfo, while arsInfo is read from the
                    // top-level response further down; both map to the same model type.
                    ssidDetailModel.setArs(parseArs(wirelessNetworkInfoObj));
                    ssidDetailModel.setAdvanceSettings(advancedSettingsModel);

                    // A NatMode model is attached whenever the key exists, even when its value is
                    // not an object and the model stays empty.
                    if (wirelessNetworkInfoObj.has("natMode")) {
                        final JSONObject natModeObj = wirelessNetworkInfoObj.optJSONObject("natMode");
                        SsidDetailModel.NatMode natModeModel = new SsidDetailModel.NatMode();
                        if (natModeObj != null) {
                            natModeModel.setStatus(natModeObj.optString("status"));
                            natModeModel.setNetworkAddress(natModeObj.optString("networkAddress"));
                            natModeModel.setSubnet(natModeObj.optString("subnet"));
                            natModeModel.setDns(natModeObj.optString("dns"));
                            natModeModel.setLeaseTime(natModeObj.optString("leaseTime"));
                        }
                        ssidDetailModel.setNatMode(natModeModel);
                    }
                }
                // aclInfo sits at the top level of the response, beside wirelessNetworkInfo rather
                // than inside it.
                if (response.has("aclInfo")) {
                    final JSONObject jObjResponseAclInfo = response.optJSONObject("aclInfo");
                    if (jObjResponseAclInfo != null) {
                        ssidDetailModel.setAclStatus(jObjResponseAclInfo.optString("aclStatus"));
                    }
                }

                if (response.has("vapIndex")) {
                    JSONObject vapIndexObj = response.optJSONObject("vapIndex");
                    if (vapIndexObj != null) {
                        // hasCollision defaults to false; the ssids list is set, possibly empty,
                        // whenever vapIndex is an object.
                        ssidDetailModel.setHasCollision(vapIndexObj.optBoolean("hasCollision"));
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        JSONArray array = vapIndexObj.optJSONArray("ssids");
                        if (array != null) {
                            for (int l = 0; l < array.length(); l++) {
                                stringArrayList.add(array.getString(l));
                            }
                        }
                        ssidDetailModel.setSsids(stringArrayList);
                    }
                }

                if (response.has("selectedMgmtVlanId")) {
                    ssidDetailModel.setSelectedMgmtVlanId(response.optString("selectedMgmtVlanId"));
                }
                ssidDetailModel.setArsInfo(parseArsInfo(response));
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
            }
        } else {
            NetgearUtils.showErrorLog(logTag, "response is null");
        }
        return ssidDetailModel;
    }

    /**
     * Gson maps the ars object's JSON text onto AdvanceRateSelectionModel; null is returned when
     * the key is absent.
     */
    private AdvanceRateSelectionModel parseArs(JSONObject response) {
        AdvanceRateSelectionModel advanceRateSelectionModel = null;
        if (response != null && response.has("ars")) {
            advanceRateSelectionModel = new Gson().fromJson(
                    response.optJSONObject("ars").toString(), AdvanceRateSelectionModel.class);
        }
        return advanceRateSelectionModel;
    }

    /**
     * Same mapping as parseArs, but for the top-level arsInfo key.
     */
    private AdvanceRateSelectionModel parseArsInfo(JSONObject response) {
        AdvanceRateSelectionModel advanceRateSelectionModel = null;
        if (response != null && response.has("arsInfo")) {
            advanceRateSelectionModel = new Gson().fromJson(
                    response.optJSONObject("arsInfo").toString(), AdvanceRateSelectionModel.class);
        }
        return advanceRateSelectionModel;
    }


    /**
     * Captures the raw response because the true status needs its networkInfo array to build the
     * partial-save message.
     */
    private WebAPIStatusListener updateSsidListener(final JSONObject response, final String ssidId, final SsidRequestModel ssidRequestModel) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                // With no params, the dialog is hidden but no navigator callback is made.
                if (params.length > 0) {
                    String status = (String) params[0];
                    notifySsidStatus(response, status, false);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isRetry = (boolean) params[3];
                if (isRetry) {
                    callUpdateSsidApi(ssidId, ssidRequestModel);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String errorMsg = (String) params[0];
                    getNavigator().onUpdateSsidFailure(errorMsg);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String errorMsg = (String) params[0];
                getNavigator().onUpdateSsidFailure(errorMsg);
            }
        };
    }

    /**
     * Shared by add and update successes. It extracts the new wireless network id, collects failed
     * APs by response code, and sends the result to onAddSsidTrueStatus or onUpdateSsidTrueStatus.
     */
    private void notifySsidStatus(final JSONObject response, String status, boolean isAddCall) {
        String ssidNetId = "";
        // ssidNetId stays an empty string unless wirelessNetworkInfo is an object; only the add
        // callback uses it.
        if (response.has("wirelessNetworkInfo")) {
            JSONObject wNetInfoObj = response.optJSONObject("wirelessNetworkInfo");
            if (wNetInfoObj != null) {
                ssidNetId = wNetInfoObj.optString("wirelessNetworkId");
            } else {
                NetgearUtils.showLog(logTag, "wNetInfoObj null");
            }
        } else {
            NetgearUtils.showLog(logTag, "wireless network info not found");
        }

        HashMap<String, ArrayList<String>> map = new HashMap<>();

        // Set once any AP reports a failed status with a device name and response code
        boolean showPartialSave = false;
        // Only when networkInfo is present does the loop run and the status get rebuilt; otherwise
        // the status from params[0] is passed on unchanged.
        if (response.has("networkInfo")) {
            JSONArray networkInfoArray = response.optJSONArray("networkInfo");
            String deviceName, responseCode;

            if (networkInfoArray != null) {
                for (int i = 0; i < networkInfoArray.length(); i++) {
                    JSONObject jObjNetworkInfo = networkInfoArray.optJSONObject(i);
                    if (jObjNetworkInfo != null) {
                        // An entry counts as failed only if deviceType equals "AP" exactly, status
                        // is present and false, and both deviceName and responseCode exist. For
                        // example, {deviceType:"AP", status:false, deviceName:"A1",
                        // responseCode:"9001"} adds A1 under 9001.
                        if (jObjNetworkInfo.has("deviceType")
                                && jObjNetworkInfo.optString("deviceType").equals("AP")) {
                            if (jObjNetworkInfo.has("status")
                                    && !jObjNetworkInfo.optBoolean("status")) {
                                if (jObjNetworkInfo.has("deviceName")
                                        && jObjNetworkInfo.has("responseCode")) {
                                    showPartialSave = true;
                                    deviceName = jObjNetworkInfo.optString("deviceName");
                                    responseCode = jObjNetworkInfo.optString("responseCode");
                                    map = CommonCodeUtils.getFailureHashMap(deviceName, responseCode, map);
                                }
                            }
                        }
                    }
                }
            }

            // Whenever networkInfo is present the incoming status is replaced; with no failed APs
            // the map is empty and the status becomes an empty string.
            status = buildFailureMessage(map);
        }

        if (isAddCall) {
            getNavigator().onAddSsidTrueStatus(status, ssidNetId, showPartialSave);
        } else {
            getNavigator().onUpdateSsidTrueStatus(status, showPartialSave);
        }
    }

    /**
     * Reorders the subscriber's arguments; the request model is carried so a retry can resend it.
     */
    private void handleAddSsidResult(final SsidRequestModel ssidRequestModel,
                                     final JSONObject response, final Throwable error) {
        handleAddSsidResponse(response, error, ssidRequestModel);
    }

    /**
     * Reorders the subscriber's arguments; both the id and the request model are carried for a
     * retry.
     */
    private void handleUpdateSsidResult(final String ssidId, final SsidRequestModel ssidRequestModel,
                                        final JSONObject response, final Throwable error) {
        handleUpdateSsidResponse(response, error, ssidId, ssidRequestModel);
    }

    private void handleUpdateSsidResponse(final JSONObject response, final Throwable error,
                                          final String ssidId, final SsidRequestModel ssidRequestModel) {
        WebAPIStatusListener listener = updateSsidListener(response, ssidId, ssidRequestModel);
        handleApiResponse(response, ParsingUtils.parseResponseModel(response), error, listener);
    }

    /**
     * Shared by the ad-rate false and failure paths; params[0] must be the error String.
     */
    private void reportAdRateError(final Object[] params) {
        NetgearUtils.hideProgressDialog();
        String errorMessage = (String) params[0];
        strErrorMessage.postValue(errorMessage);
    }

    /**
     * Results go to LiveData rather than the navigator, so the screen must observe adRateDetails
     * and strErrorMessage.
     */
    private WebAPIStatusListener adRateDetailsListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                if (params.length > 0) {
                    // The parsed AdvanceRateDetailsModel arrives at params[2]; it is only read
                    // when params is non-empty.
                    final AdvanceRateDetailsModel advanceRateDetailsModel = (AdvanceRateDetailsModel) params[2];
                    adRateDetails.postValue(advanceRateDetailsModel);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isRetry = (boolean) params[3];
                if (isRetry) {
                    callGetAdRateDetailsApi();
                } else {
                    reportAdRateError(params);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                reportAdRateError(params);
            }
        };
    }

    /**
     * Declared throws Exception so it fits the subscriber lambda; it only forwards in the order
     * handleAddManualDeviceResponse expects.
     */
    private void handleAddDeviceMacAclResponse(String ssidNw, boolean showToast, String macAddress, JSONObject userJsonObject, JSONObject response, Throwable error) throws Exception {

        handleAddManualDeviceResponse(response, error, ssidNw, showToast, macAddress, userJsonObject);

    }

    private void handleAddManualDeviceResponse(final JSONObject response, final Throwable error, String ssidNw,
                                               boolean showToast, String macAddress, JSONObject userJsonObject) {
        WebAPIStatusListener listener = addManualDeviceListener(response, ssidNw, showToast, macAddress, userJsonObject);
        handleApiResponse(response, ParsingUtils.parseResponseModel(response), error, listener);
    }

    /**
     * Captures the raw response to read per-device failures, and the MAC and user JSON to repeat
     * the request on retry.
     */
    private WebAPIStatusListener addManualDeviceListener(final JSONObject response, String ssidNw, boolean showToast, String macAddress, JSONObject userJsonObject) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                List failureInfoArrayList = null;
                // failureInfo is parsed only when present, so the navigator receives null when the
                // response lists no failures.
                if (response.has("failureInfo")) {
                    failureInfoArrayList = ParsingUtils.parseFailureInfoOfAclResponse(response);
                }
                getNavigator().onAddManualDeviceSuccess(failureInfoArrayList, ssidNw, showToast);
            }

            @Override
            public void falseStatus(Object... params) {

                boolean isRetry = (boolean) params[3];
                if (isRetry) {
                    addManualDeviceAcl(ssidNw, showToast, macAddress, userJsonObject);
                } else {
                    // A false status without retry is still reported through the success callback,
                    // with a null failure list.
                    getNavigator().onAddManualDeviceSuccess(null, ssidNw, showToast);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                getNavigator().onAddManualDeviceFailed(ssidNw, showToast);
            }
        };
    }

    private void handleAddSsidResponse(final JSONObject response, final Throwable error,
                                       final SsidRequestModel ssidRequestModel) {
        WebAPIStatusListener listener = addSsidListener(response, ssidRequestModel);
        handleApiResponse(response, ParsingUtils.parseResponseModel(response), error, listener);
    }

    /**
     * Captures the raw response for notifySsidStatus and the request model so a retry can resend
     * it through callAddSsidApi.
     */
    private WebAPIStatusListener addSsidListener(final JSONObject response, final SsidRequestModel ssidRequestModel) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                if (params.length > 0) {
                    String status = (String) params[0];
                    notifySsidStatus(response, status, true);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isRetry = (boolean) params[3];
                if (isRetry) {
                    callAddSsidApi(ssidRequestModel);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String errorMsg = (String) params[0];
                    // Unlike update and delete, the add false status also hands the error code at
                    // params[1] to the screen.
                    String errorCode = (String) params[1];
                    getNavigator().onAddSsidFalseStatus(errorMsg, errorCode);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String errorMsg = (String) params[0];
                getNavigator().onAddSsidFailure(errorMsg);
            }
        };
    }


    /**
     * Captures the SSID id so a retry can call deleteSsid2 with it again.
     */
    private WebAPIStatusListener deleteSsidListener(final String ssid) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                // Success text is always the fixed alert_successfully_deleted string; nothing from
                // params is shown.
                String networkResourceDeletedSuss = getApplication().getResources().getString(R.string.alert_successfully_deleted);
                getNavigator().onDeleteSsidSuccess(networkResourceDeletedSuss);

            }

            @Override
            public void falseStatus(Object... params) {
                boolean isRetry = (boolean) params[3];
                if (isRetry) {
                    deleteSsid2(ssid);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String errorMsg = (String) params[0];
                    getNavigator().onDeleteSsidFailure(errorMsg);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String outString = (String) params[0];
                getNavigator().onDeleteSsidFailure(outString);
            }
        };
    }

    /**
     * Builds the request with the selected VLAN id and a false flag (update passes true). An
     * exception thrown while building or subscribing is reported through onAddSsidFailure; stream
     * errors reach the subscriber's error argument instead.
     */
    public void callAddSsidApi(final SsidRequestModel ssidRequestModel) {
        try {
            getCompositeDisposable().add(getDataManager().addSsid(getDataManager(),
                    APIRequestUtils.createRequestJson(ssidRequestModel,
                            ssidRequestModel.getSelectedVlanId(), false))
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response, error) -> handleAddSsidResult(ssidRequestModel, response, error)));
        } catch (Exception ex) {
            getNavigator().onAddSsidFailure(getApplication().getResources()
                    .getString(R.string.some_error_occured_please_try));
        }
    }

    /**
     * Account and network ids are read from DataManager at call time, so a retry uses whatever
     * values are current then.
     */
    public void callGetAdRateDetailsApi() {
        getCompositeDisposable().add(getDataManager().getAdRateDetails(
                getDataManager().getUserOneCloudID(),
                getDataManager().getNetworkID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((advanceRateDetailsModel, error) ->
                        handleAdRateDetailsResponse(advanceRateDetailsModel, error)));
    }

    /**
     * ssidName is the id the update targets and is also what a retry reuses; setup exceptions go
     * to onUpdateSsidFailure.
     */
    public void callUpdateSsidApi(final String ssidName, final SsidRequestModel ssidRequestModel) {
        try {
            getCompositeDisposable().add(getDataManager().updateSSID(getDataManager(), ssidName,
                    APIRequestUtils.createRequestJson(ssidRequestModel,
                            ssidRequestModel.getSelectedVlanId(), true))
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response, error) -> handleUpdateSsidResult(ssidName, ssidRequestModel, response, error)));
        } catch (Exception ex) {
            getNavigator().onUpdateSsidFailure(getApplication().getString(R.string.some_error_occured_please_try));
        }
    }

    /**
     * A null model, for example on a transport error, passes a null response model to
     * handleApiResponse alongside the error.
     */
    private void handleAdRateDetailsResponse(final AdvanceRateDetailsModel advanceRateDetailsModel,
                                             final Throwable error) throws Exception {
        final WebAPIStatusListener listener = adRateDetailsListener();
        handleApiResponse(advanceRateDetailsModel,
                advanceRateDetailsModel != null ? advanceRateDetailsModel.getResponse() : null, error, listener);
    }

    /**
     * Subscription goes into the shared CompositeDisposable like every call here; the result is
     * handled on the UI thread.
     */
    void addManualDeviceAcl(final String ssidNw, boolean showToast, String macAddress, JSONObject userJsonObject) {
        getCompositeDisposable().add(getDataManager()
                .addDeviceMacAcl(macAddress, getDataManager(), userJsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, error) -> handleAddDeviceMacAclResponse(ssidNw, showToast, macAddress, userJsonObject, response, error)));
    }

    /**
     * Entry point for deletion and for its retry; results go through
     * attachParsingWithErrorResponse.
     */
    void deleteSsid2(final String ssid) {
        getCompositeDisposable()
                .add(getDataManager().deleteSsid(getDataManager(), ssid)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, error) -> attachParsingWithErrorResponse(ssid, response, error)));
    }

    /**
     * Feeds the delete result and its embedded response model, or null when there is no result,
     * into handleApiResponse with a fresh delete listener.
     */
    private void attachParsingWithErrorResponse(final String ssid, final ResponseAPI responseAPI,
                                                final Throwable error) throws Exception {
        final WebAPIStatusListener listener = deleteSsidListener(ssid);
        handleApiResponse(responseAPI, responseAPI != null ? responseAPI.getResponse() : null, error, listener);
    }

    /**
     * Builds one message per response code in the map. Keys are response codes and values are the
     * device names that reported them. HashMap gives no fixed order, so the order of the joined
     * paragraphs can vary between runs.
     */
    private String buildFailureMessage(HashMap<String, ArrayList<String>> failDeviceResponseHM) {
        String errorString = "";
        if (failDeviceResponseHM != null) {
            Iterator iterator = failDeviceResponseHM.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry map = (Map.Entry) iterator.next();
                ArrayList<String> deviceNameList = (ArrayList<String>) map.getValue();
                String deviceName = "";
                String commonMsg = "";
                String defaultFailureMessage = "";
                boolean gotUnsuccessfulResponseCode = false;
                // An empty or null device list leaves commonMsg empty, which composeMessage
                // replaces with the generic error text.
                if (deviceNameList != null && !deviceNameList.isEmpty()) {
                    deviceName = joinDeviceNames(deviceNameList);
                    String responseCode = (String) map.getKey();
                    final Resources resources = getApplication().getApplicationContext().getResources();
                    // Each known code selects its own string resource; 8081 and 25013 share one
                    // message.
                    switch (responseCode) {
                        case "8081":
                        case "25013":
                            String partPhrase = buildDevicePhrase(deviceNameList);
                            commonMsg = String.format(resources.getString(R.string.older_firmware_on_ssid), partPhrase);
                            break;
                        case "16166":
                            commonMsg = resources.getString(R.string.device_model_is_not_supported_for_this_feature);
                            break;
                        case "55002":
                            String dP = buildDevicePhrase(deviceNameList);
                            commonMsg = String.format(resources.getString(R.string.need_firmware_upgrade), dP);
                            break;
                        case "25014":
                            commonMsg = resources.getString(R.string.configurations_are_applied_successfully_but_in_order);
                            break;
                        case "9001":
                            // Chooses the singular or plural word by list size, e.g. one device
                            // gives R.string.device.
                            String dev = deviceNameList.size() == 1 ? resources.getString(R.string.device) : resources.getString(R.string.devices);
                            commonMsg = String.format(resources.getString(R.string.device_is_offline_ssid), dev);
                            break;
                        // Any unlisted code is treated as a failure to apply settings and also
                        // gets the wait-and-retry sentence appended.
                        default:
                            gotUnsuccessfulResponseCode = true;
                            String deviceNameCommaSep = buildDevicePhrase(deviceNameList);
                            commonMsg = String.format(resources.getString(R.string.unable_to_apply_settings), deviceNameCommaSep);
                            defaultFailureMessage = resources.getString(R.string.wait_awhile_try_again);
                            break;
                    }
                }
                // Each call appends to errorString, so after two entries the result is
                // "first<br><br>second".
                errorString = composeMessage(deviceName, commonMsg, errorString, gotUnsuccessfulResponseCode, defaultFailureMessage);
            }
        }
        return errorString;
    }

    /**
     * Picks the singular or plural phrase from the list size; one name gives on_this_device.
     */
    private String buildDevicePhrase(ArrayList<String> deviceNameList) {
        final Resources resources = getApplication().getApplicationContext().getResources();
        return deviceNameList.size() == 1 ? resources.getString(R.string.on_this_device)
                : resources.getString(R.string.on_these_devices);
    }

    /**
     * Joins names with ", ", e.g. [A, B, C] gives "A, B, C", then hands the text to
     * NetgearUtils.attachAndAtLastIndexOfComma for its final form.
     */
    private String joinDeviceNames(final ArrayList<String> deviceNameList) {
        StringBuilder deviceName = new StringBuilder("");
        for (int i = 0; i < deviceNameList.size(); i++) {
            String name = deviceNameList.get(i);
            if (i == 0) {
                deviceName.append(name);
            } else {
                deviceName.append(", ").append(name);
            }
        }

        return NetgearUtils.attachAndAtLastIndexOfComma(deviceName.toString());
    }

    /**
     * Formats "commonMsg: deviceName. " plus the default message when flagged. For example, "X",
     * "A1, A2" and true with "W" give "X: A1, A2. W"; with false the result ends in a trailing
     * space.
     */
    private String composeMessage(String deviceName, String commonMsg, String oldMsg,
                                  boolean gotUnsuccessfulResponseCode, String defaultFailureMessage) {
        commonMsg = TextUtils.isEmpty(commonMsg) ? getApplication().getApplicationContext()
                .getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again) : commonMsg;
        commonMsg = commonMsg + ":" + " " + deviceName + "." + " " + (gotUnsuccessfulResponseCode ? defaultFailureMessage : "");
        // The first message is returned alone; each later one is separated from the previous text
        // by two HTML line breaks.
        return !TextUtils.isEmpty(oldMsg) ? oldMsg + "<br><br>" + commonMsg : commonMsg;
    }

    /**
     * Used both by the screen and by the listener's retry, with the same three arguments each
     * time.
     */
    void callEnableDisablePolicy(final String oneCloudId, final String ssidId,
                                 final JSONObject userJsonObject) {
        getCompositeDisposable().add(getDataManager()
                .callEnableDisablePolicyChange(getDataManager(), ssidId, userJsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, error) ->
                        handleEnableDisablePolicyResult(oneCloudId, ssidId, userJsonObject,
                                response, error)));
    }

    /**
     * Used both by the screen and by the detail listener's retry path.
     */
    void callGetSsidDetail(final String ssidId) {
        getCompositeDisposable()
                .add(getDataManager().getSsidDetail(getDataManager(), ssidId)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, error) -> handleSsidDetailResult(ssidId, response, error)));
    }

    /**
     * Returns the live instance itself, so callers can observe it and could also set values on it.
     */
    public MutableLiveData<AdvanceRateDetailsModel> getAdRateDetails() {
        return adRateDetails;
    }

    /**
     * Returns the live instance that reportAdRateError posts to.
     */
    public MutableLiveData<String> getStrErrorMessage() {
        return strErrorMessage;
    }
}
