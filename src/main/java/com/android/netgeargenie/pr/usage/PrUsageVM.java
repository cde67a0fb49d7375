/*
 * Loads three sets of usage data for one device, namely clients per VLAN, client graph and traffic
 * graph, and publishes each result through its own LiveData for the screen to observe. Each fetch
 * method subscribes to a DataManager call on the newThread scheduler, observes on the ui
 * scheduler, and passes the response, its response code and any error to handleApiResponse
 * together with a listener built for that request. The listener then posts data on success,
 * reports errors through the navigator, or on a concurrent-user error issues the same request
 * again with the same arguments.
 */
package com.android.netgeargenie.pr.usage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

public class PrUsageVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * The four LiveData objects are created once in the constructor and the getters return these
     * same instances, so observers can attach before any fetch finishes.
     */
    MutableLiveData<PrClientGraphResponse.DetailsBean> clientGrpListLiveData;
    MutableLiveData<List<ConnClientPerVlanResponse.DetailsInfoBean.VlanInfoBean>> vlanListLiveData;
    MutableLiveData<ConnClientPerVlanResponse.DetailsInfoBean> statsDetailsLiveData;
    MutableLiveData<List<PrTrafficResponse.InfoBean>> trafficListLiveData;

    /**
     * The constructor is package-private, so instances come from code in this package such as the
     * module's providePrUsageVM method.
     */
    PrUsageVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
        clientGrpListLiveData = new MutableLiveData<>();
        statsDetailsLiveData = new MutableLiveData<>();
        vlanListLiveData = new MutableLiveData<>();
        trafficListLiveData = new MutableLiveData<>();
    }

    private void onConnClientPerVlanResponse(String deviceID, ConnClientPerVlanResponse response, Throwable throwable) throws Exception {
        // response is allowed to be null here, in which case a null response code goes to
        // handleApiResponse along with the throwable.
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createConnClientPerVlanListener(deviceID));
    }

    private void onClientGrpResponse(String deviceId, boolean scanResultFlag, PrClientGraphResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createClientGrpListener(deviceId, scanResultFlag));
    }

    private void onTrafficResponse(String deviceId, boolean scanResultFlag, PrTrafficResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, createTrafficListener(deviceId, scanResultFlag));
    }

    /**
     * This method is used to call conn client per vlan api
     *
     * @param deviceId device id
     */
    public void callConnClientPerVlanApi(String deviceId) {
        // Adding the subscription to the composite disposable lets it be disposed together with
        // the other subscriptions held there.
        getCompositeDisposable()
                .add(getDataManager().getConnClientPerVlanApi(getDataManager(), deviceId)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                onConnClientPerVlanResponse(deviceId, response,
                                        throwable)));
    }

    /**
     * This method is used to get client graph data
     *
     * @param deviceId device id
     */
    void fetchClientGrpData(String deviceId, boolean scanResultFlag) {
        // scanResultFlag is only forwarded to the data call and, through the listener, to any
        // repeated request; this class does not read it otherwise.
        getCompositeDisposable().add(getDataManager().getPrClientGrpDataApi(getDataManager(), deviceId, scanResultFlag)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) ->
                        onClientGrpResponse(deviceId, scanResultFlag, response, throwable)));
    }

    /**
     * This method is used to get traffic graph data
     *
     * @param deviceId device id
     */
    void fetchTrafficData(String deviceId, boolean scanResultFlag) {
        getCompositeDisposable().add(getDataManager().getPrTrafficDataApi(getDataManager(), deviceId, scanResultFlag)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) ->
                        onTrafficResponse(deviceId, scanResultFlag, response, throwable)));
    }

    /**
     * This method is used to create connected client per vlan listener
     *
     * @param deviceID device id
     * @return WebAPIStatusListener
     */
    private WebAPIStatusListener createConnClientPerVlanListener(String deviceID) {
        return new WebAPIStatusListener(){

            @Override
            public void falseStatus(Object... params) {
                // The listeners read their arguments by position: params[3] as the concurrent-user
                // flag, params[2] as the typed response and, in the other two listeners, params[0]
                // as a message; any other order in params would make these casts fail.
                boolean isConcurrentUserError = (boolean) params[3];
                if (isConcurrentUserError) {
                    // A concurrent-user error reissues the request with the same device id,
                    // creating a new subscription and a new listener.
                    callConnClientPerVlanApi(deviceID);
                } else {
                    ConnClientPerVlanResponse response = (ConnClientPerVlanResponse) params[2];
                    // The message shown is looked up from the response code, not taken from
                    // params[0] as in the other two listeners.
                    String errorMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), response.getResponse());
                    getNavigator().handleErrorMessage(errorMessage);
                }

            }

            @Override
            public void failureStatus(Object... params) {
                // This branch shows the navigator's default error message without hiding the
                // progress dialog.
                getNavigator().handleErrorMessage();
            }

            @Override
            public void trueStatus(Object... params) {
                ConnClientPerVlanResponse response = (ConnClientPerVlanResponse) params[2];
                // The progress dialog is hidden and both LiveData objects are updated only when
                // details are present; both values come from the same response, with the VLAN list
                // taken from its details.
                if (response.getDetails() != null) {
                    NetgearUtils.hideProgressDialog();
                    statsDetailsLiveData.postValue(response.getDetails());
                    vlanListLiveData.postValue(response.getDetails().getVlanInfo());
                }
            }
        };
    }

    /**
     * This method is used to create client graph listener
     *
     * @param deviceId device id
     */
    private WebAPIStatusListener createClientGrpListener(String deviceId, boolean scanResultFlag) {
        return new WebAPIStatusListener(){

            @Override
            public void falseStatus(Object... params) {
                boolean isConcurrentUserError = (boolean) params[3];
                if (isConcurrentUserError) {
                    fetchClientGrpData(deviceId, scanResultFlag);
                } else {
                    // Unlike the concurrent-user branch, a final error hides the progress dialog
                    // before the message is shown.
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrClientGraphResponse response = (PrClientGraphResponse) params[2];
                // postValue hands the value over to the main thread, so an observer sees only the
                // latest value if several arrive before it runs.
                clientGrpListLiveData.postValue(response.getDetails());
            }
        };
    }

    /**
     * This method is used to create traffic listener
     *
     * @param deviceId device id
     */
    private WebAPIStatusListener createTrafficListener(String deviceId, boolean scanResultFlag) {
        return new WebAPIStatusListener(){

            @Override
            public void falseStatus(Object... params) {
                boolean isConcurrentUserError = (boolean) params[3];
                if (isConcurrentUserError) {
                    fetchTrafficData(deviceId, scanResultFlag);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrTrafficResponse response = (PrTrafficResponse) params[2];
                // Only the info list of the traffic response is published; the rest of the
                // response is not kept.
                trafficListLiveData.postValue(response.getInfo());
            }
        };
    }

    /**
     * The getters return the mutable objects themselves, so a caller can also post values into
     * them.
     */
    public MutableLiveData<PrClientGraphResponse.DetailsBean> getClientGrpListData() {
        return clientGrpListLiveData;
    }

    public MutableLiveData<ConnClientPerVlanResponse.DetailsInfoBean> getStatsDetails() {
        return statsDetailsLiveData;
    }

    public MutableLiveData<List<ConnClientPerVlanResponse.DetailsInfoBean.VlanInfoBean>> getVlanListData() {
        return vlanListLiveData;
    }

    public MutableLiveData<List<PrTrafficResponse.InfoBean>> getTrafficListData() {
        return trafficListLiveData;
    }
}
