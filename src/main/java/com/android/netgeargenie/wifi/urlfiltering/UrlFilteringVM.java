/*
 * Runs the URL filtering screen's three server calls: fetching the current rules, toggling one
 * rule, and deleting one. Each call runs on a new thread and delivers its result on the UI
 * scheduler. Each response goes through handleApiResponse together with a WebAPIStatusListener
 * built for that call, and the listener routes success, a false status and a failure to the
 * UrlFilteringNavigator. Fetched network info is published through urlFilteringLiveData, while
 * toggle and delete outcomes go only to the navigator. When a false status reports a regenerated
 * token, the listener repeats the same call with the arguments it captured.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.UrlFilteringApiResponse;

import org.json.JSONException;

public class UrlFilteringVM extends BaseViewModelNew<UrlFilteringNavigator> {
    /**
     * Holds the network info from the latest successful fetch. The fetch listener writes it with
     * postValue, and getUrlFilteringMutableData exposes it to observers.
     */
    private final MutableLiveData<UrlFilteringApiResponse.NetworkInfoBean> urlFilteringLiveData = new MutableLiveData<>();

    UrlFilteringVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * The response is passed both as the whole result and, when not null, as its embedded response
     * model. A null response leaves that model null, so the outcome then rests on the throwable
     * and on handleApiResponse.
     */
    private void onGetUrlFilteringResponse(UrlFilteringApiResponse urlFilteringApiResponse, Throwable throwable) throws Exception {
        handleApiResponse(urlFilteringApiResponse,
                urlFilteringApiResponse != null ? urlFilteringApiResponse.getResponse() : null,
                throwable, createGetUrlFilteringStatusListener());
    }

    /**
     * The parameters are captured into the listener so that a retry after token regeneration
     * resends the identical toggle request. urlId comes first here, while
     * enableDisableConfigUrlFiltering takes netID first.
     */
    private void onEnableDisableUrlFilteringResponse(final String urlId, final String networkId, final String binlist, final String dmac, final boolean enbl, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, responseAPI != null ? responseAPI.getResponse() : null, throwable,
                createEnableDisableStatusListener(urlId, networkId, binlist, dmac, enbl));
    }

    private void onDeleteUrlFilteringResponse(final String netID, final String binlist, final String dMac, final String strUrlID, ResponseAPI responseAPI, Throwable throwable) throws Exception {
        handleApiResponse(responseAPI, responseAPI != null ? responseAPI.getResponse() : null, throwable,
                createDeleteStatusListener(netID, binlist, dMac, strUrlID));
    }

    /**
     * The subscription is added to the composite disposable so it is disposed together with the
     * view model. The request runs on a new thread, and the callback runs on the UI scheduler,
     * where the navigator is called.
     */
    public void callGetUrlFilteringApi() {
        getCompositeDisposable().add(getDataManager().getUrlFilteringAPI(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((urlFilteringApiResponse, throwable) -> onGetUrlFilteringResponse(urlFilteringApiResponse, throwable)));
    }


    void deleteUrlFiltering(final String netID, final String binlist, final String dMac,
                            final String strUrlID) throws JSONException {
        // If building the request body throws JSONException, the exception reaches the caller
        // before any request is sent.
        UrlFilteringRequest urlFilteringRequest = APIRequestUtils.getDeleteUrlFilteringRequest(netID, binlist, dMac, strUrlID);

        getCompositeDisposable().add(getDataManager().deleteURLFiltering(getDataManager(), urlFilteringRequest)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> {
                    // The captured arguments are passed along so the delete listener can retry the
                    // same deletion.
                    onDeleteUrlFilteringResponse(netID, binlist, dMac, strUrlID, responseAPI, throwable);
                }));
    }

    void enableDisableConfigUrlFiltering(final String netID, final String binlist, final String dMac,
                                         final String strUrlID, final boolean enable) throws JSONException {
        // The enable flag goes into the request body, and the same arguments are kept for a retry
        // after token regeneration.
        UrlFilteringRequest urlFilteringRequest = APIRequestUtils.getUrlFilteringRequest(netID, binlist, dMac, strUrlID, enable);

        getCompositeDisposable().add(getDataManager().enableDisableConfigURLFiltering(getDataManager(), urlFilteringRequest)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) -> {
                    onEnableDisableUrlFilteringResponse(strUrlID, netID, binlist, dMac, enable, responseAPI, throwable);
                }));
    }

    /**
     * Builds the delete listener. The code reads results[2] as the ResponseAPI on success,
     * results[3] as the token-regenerated flag, and results[0] as the error text.
     */
    private WebAPIStatusListener createDeleteStatusListener(final String netID, final String binlist,
                                                            final String dMac, final String strUrlID) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... results) {
                ResponseAPI responseAPI = (ResponseAPI) results[2];
                // Success is reported only when a response object is present; a null one produces
                // no navigator call.
                if (responseAPI != null)
                    getNavigator().handleDeleteApiTrueStatus();
            }

            @Override
            public void falseStatus(Object... results) {
                boolean isTokenReGenerated = (boolean) results[3];

                // A regenerated token lets the request be retried as it is, so the same deletion
                // is issued again with a fresh listener; otherwise the error text goes to the
                // navigator.
                if (isTokenReGenerated) {
                    try {
                        deleteUrlFiltering(netID, binlist, dMac, strUrlID);
                    } catch (JSONException e) {
                        // The checked JSONException from rebuilding the request is wrapped, so it
                        // leaves the callback as an unchecked exception.
                        throw new RuntimeException(e);
                    }
                } else {
                    String strError = (String) results[0];
                    getNavigator().handleFailureCase(strError);
                }
            }

            @Override
            public void failureStatus(Object... results) {
                String strError = (String) results[0];
                getNavigator().handleFailureCase(strError);
            }
        };
    }

    /**
     * Reads results in the same layout as the delete listener. A successful toggle reports the
     * rule ID, and a plain false status goes to a toggle-specific navigator method, while a
     * failure uses the shared failure handler.
     */
    private WebAPIStatusListener createEnableDisableStatusListener(final String urlId, final String networkId,
                                                                   final String binlist, final String dmac,
                                                                   final boolean enbl) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... results) {
                ResponseAPI responseAPI = (ResponseAPI) results[2];
                if (responseAPI != null)
                    getNavigator().handleEnableDisableApiTrueStatus(urlId);
            }

            @Override
            public void falseStatus(Object... results) {
                boolean isTokenReGenerated = (boolean) results[3];

                if (isTokenReGenerated) {
                    try {
                        // The arguments follow enableDisableConfigUrlFiltering's order: network
                        // ID, binlist, MAC, then the rule ID and the flag.
                        enableDisableConfigUrlFiltering(networkId, binlist, dmac, urlId, enbl);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String strError = (String) results[0];
                    getNavigator().handleEnableDisableApiFalseStatus(strError);
                }
            }

            @Override
            public void failureStatus(Object... results) {
                String strError = (String) results[0];
                getNavigator().handleFailureCase(strError);
            }
        };
    }


    /**
     * On success, the fetched model's network info is posted to the live data. A false status
     * either re-runs the fetch after token regeneration or notifies the navigator without a
     * message, and a failure passes results[0] as the error text.
     */
    private WebAPIStatusListener createGetUrlFilteringStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... results) {
                UrlFilteringApiResponse urlFilteringApiResponse = (UrlFilteringApiResponse) results[2];
                // postValue hands the value to observers on the main thread, whichever thread
                // calls it.
                urlFilteringLiveData.postValue(urlFilteringApiResponse.getNetworkInfo());
            }

            @Override
            public void falseStatus(Object... results) {
                boolean isTokenReGenerated = (boolean) results[3];
                if (isTokenReGenerated) {
                    callGetUrlFilteringApi();
                } else
                    getNavigator().manageUrlFilteringApiFalseResponse();
            }

            @Override
            public void failureStatus(Object... results) {
                String strError = (String) results[0];
                getNavigator().manageUrlFilteringFailureResponse(strError);
            }
        };
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and set values on it.
     */
    public MutableLiveData<UrlFilteringApiResponse.NetworkInfoBean> getUrlFilteringMutableData() {
        return urlFilteringLiveData;
    }
}
