/*
 * Loads the satellite list for a device and starts a single-device firmware upgrade. Each runs as
 * an Rx call off the main thread, delivers its result on the UI scheduler and is tracked in the
 * base class's composite disposable. Both results go through handleApiResponse with a per-call
 * WebAPIStatusListener that captures the device id, so a false status flagged for retry can send
 * the same request again. List data is posted to satellites, a finished upgrade posts true to
 * upgraded, and list error payloads go to mldSatelliteFailure; other errors are passed to the
 * navigator.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.FwSingleDeviceUpgradeAPiResponse;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

import org.json.JSONException;

public class SatellitesVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Receives the inner response model of a false-status list reply whose error code is not
     * 18003. The value is set with postValue, so the listener may run on any thread.
     */
    public MutableLiveData<ResponseModel> mldSatelliteFailure = new MutableLiveData<>();

    private MutableLiveData<List<SatelliteInfoModel>> satellites = new MutableLiveData<>();
    private MutableLiveData<Boolean> upgraded = new MutableLiveData<>();

    SatellitesVM(Application application,
                 DataManager dataManager,
                 SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    private void onSatellitesResponse(String deviceId, SatelliteListRes response, Throwable throwable) throws Exception {
        // Passes the whole response, its inner response model and any error to the base handler,
        // together with a listener bound to this deviceId. The inner model is null when the
        // response itself is null.
        handleApiResponse(response,
                response != null ? response.getResponse() : null,
                throwable,
                satellitesStatusListener(deviceId));
    }

    private void onUpgradeResponse(String deviceId, FwSingleDeviceUpgradeAPiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response,
                response != null ? response.getResponse() : null,
                throwable,
                upgradeStatusListener(deviceId));
    }

    public void callGetSatellitesApi(String deviceId) {
        // Combines the user's cloud id from DataManager with deviceId. The request runs on a new
        // thread and the callback runs on the UI scheduler. The subscription is added to the
        // composite disposable, so clearing it disposes a call still in flight.
        getCompositeDisposable().add(
                getDataManager()
                        .getSatellitesList(getDataManager().getUserOneCloudID(),deviceId)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((res, throwable) -> onSatellitesResponse(deviceId, res, throwable)));
    }

    /**
     * Unlike the list request, this one subscribes on the io scheduler. It declares JSONException,
     * which the retry path in upgradeStatusListener rethrows wrapped in a RuntimeException.
     */
    void upgradeFirmware(String deviceId) throws JSONException {
        getCompositeDisposable().add(
                getDataManager()
                        .upgradeFwOnSingleDevice(getDataManager(), deviceId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((res, throwable) -> onUpgradeResponse(deviceId, res, throwable)));

    }

    private WebAPIStatusListener satellitesStatusListener (String deviceId){
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... objects) {
                // objects[3] is read as a Boolean retry flag. When it is true, the list request is
                // sent again for the same captured deviceId and no error is shown.
                if ((Boolean) objects[3]) {
                    callGetSatellitesApi(deviceId);
                } else if (objects.length > 0) {
                    NetgearUtils.hideProgressDialog();
                    // objects[1] holds the error code. A null code becomes an empty string, so the
                    // 18003 comparison below simply fails.
                    String errorCode = objects[1] != null ? objects[1].toString() : "";
                    // For code 18003 the navigator gets the code itself as the message, and
                    // nothing is posted to mldSatelliteFailure.
                    if (getNavigator() != null && "18003".equalsIgnoreCase(errorCode)) {
                        getNavigator().handleErrorMessage("18003", false);
                    } else {
                        if (getNavigator() != null) {
                            getNavigator().handleErrorMessage(objects[0], false);
                        }
                        if (objects.length > 1) {
                            // objects[2] is cast to the SatelliteListRes of this call, and its
                            // inner response model is posted for observers.
                            SatelliteListRes cloudApiCallErrorResponse = (SatelliteListRes) objects[2];
                            mldSatelliteFailure.postValue(cloudApiCallErrorResponse.getResponse());
                        }
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // satellites is updated only when both the response and its list are non-null;
                // otherwise the previous value stays and nothing is posted.
                SatelliteListRes satelliteSettingsRes =
                        (SatelliteListRes) objects[2];
                if (satelliteSettingsRes != null) {
                    if (satelliteSettingsRes.getSatelliteInfoModel() != null) {
                        satellites.postValue(satelliteSettingsRes.getSatelliteInfoModel());
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                getNavigator().handleErrorMessage(objects[0], false);
            }
        };
    }

    private WebAPIStatusListener upgradeStatusListener (String deviceId){
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // Any true status counts as a finished upgrade; the payload objects are not
                // inspected.
                upgraded.postValue(true);
            }

            @Override
            public void failureStatus(Object... objects) {
                getNavigator().handleErrorMessage("", false);
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects != null && objects.length > 0) {
                    // Uses the same retry flag at index 3 as the list listener: when true, the
                    // upgrade is requested again for the captured deviceId.
                    if ((Boolean) objects[3]) {
                        try {
                            upgradeFirmware(deviceId);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        // Other false statuses pass the message in objects[0] with true as the
                        // second argument, whereas the list listener passes false.
                        getNavigator().handleErrorMessage(objects[0], true);
                    }
                } else {
                    // A null or empty argument list still reports an error, with an empty message.
                    getNavigator().handleErrorMessage("", true);
                }
            }
        };
    }



    /**
     * Returns the MutableLiveData itself rather than a read-only view, so holders can both observe
     * it and post to it.
     */
    public MutableLiveData<List<SatelliteInfoModel>> getSatellites() {
        return satellites;
    }

    public MutableLiveData<Boolean> isUpgraded() {
        return upgraded;
    }
}
