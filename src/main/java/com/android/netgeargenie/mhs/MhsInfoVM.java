/*
 * Fetches data for the hotspot device named by the macAddress argument and exposes each result as
 * LiveData for screens to observe. Each call method starts a DataManager request on a new thread,
 * observes it on the UI scheduler and adds the subscription to the composite disposable. The
 * result or error then goes to handleApiResponse together with a WebAPIStatusListener built for
 * that call. In most listeners, trueStatus posts the response details, falseStatus repeats the
 * call when the token is invalid or else shows the message, and failureStatus shows a generic
 * error. Client details build up across pages in clientInfoList.
 */
package com.android.netgeargenie.mhs;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.connectedclientslist.ClientCountModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MhsInfoVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * This field is static, so it is shared by every instance of this view model. The
     * client-details listener sets it to true only when a page returns at least one entry, and to
     * false on an empty page or on any error.
     */
    public static boolean isLoadMoreRequired;
    /**
     * Receives the CommonPostApiResponse of a reset or reboot request, both from the success
     * branch and from the false branch when the token is valid.
     */
    public MutableLiveData<CommonPostApiResponse> resetRebootSuccess = new MutableLiveData<>();
    private MutableLiveData<MhsDetailsResponseModel.Details> detailsData = new MutableLiveData<>();
    private MutableLiveData<MhsWifiNetworksResponseModel.Details> wifiNetworksData = new MutableLiveData<>();
    private MutableLiveData<ClientCountModel.DetailsBean> clientCountData = new MutableLiveData<>();
    private MutableLiveData<List<MhsClientDetailResponseModel.Detail>> clientDetailsData = new MutableLiveData<>();
    private MutableLiveData<MhsTrafficDetailsModel.Details> trafficDetailsData = new MutableLiveData<>();
    /**
     * Pages build up here: each non-empty page is appended with addAll, and nothing in this class
     * clears the list. It therefore holds every entry received since it was last emptied.
     */
    public List<MhsClientDetailResponseModel.Detail> clientInfoList = new ArrayList<>();


    MhsInfoVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }


    /**
     * RxJava's callback passes either a result or a throwable. The null check keeps a failed
     * request, where the model is null, from dereferencing the model before handleApiResponse
     * receives the error.
     */
    private void onClientCountResult(String macAddress, ClientCountModel responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, clientCountListener(macAddress));
    }

    /**
     * Carries the duration and page index so that the listener can repeat exactly the same page
     * request after an invalid-token reply.
     */
    private void onClientDetailsResult(String macAddress, String duration, int pageIndex, MhsClientDetailResponseModel responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, clientDetailsListener(macAddress, duration, pageIndex));
    }

    private void onDeviceDetailsResult(String macAddress, MhsDetailsResponseModel responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, deviceDetailsListener(macAddress));
    }


    private void onTrafficDetailsResult(String macAddress, MhsTrafficDetailsModel responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, trafficDetailsListener(macAddress));
    }

    private void onWifiNetworksResult(String macAddress, MhsWifiNetworksResponseModel responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, wifiNetworksListener(macAddress));
    }


    private void onResetRebootResult(String macAddress, String label, JSONObject params, CommonPostApiResponse responseModel, Throwable throwable) throws Exception {
        handleApiResponse(responseModel, responseModel != null ? responseModel.getResponse() : null, throwable, resetRebootListener(macAddress, label, params));
    }


    /**
     * The request runs on a new thread and the callback on the UI scheduler, so the listener can
     * touch the progress dialog and the navigator. The subscription is tracked with the view
     * model's other subscriptions in the composite disposable.
     */
    public void callGetMhsConnectedClientCount(String macAddress) {
        getCompositeDisposable().add(getDataManager().getMhsConnectedClientCount(getDataManager(), macAddress)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((mhsConnectedClientCount, throwable)
                        -> onClientCountResult(macAddress, mhsConnectedClientCount, throwable)
                ));
    }

    /**
     * The page number is sent to the data manager as a string, so page 2 becomes "2". It is
     * followed by the filter and then the MAC address, in that order.
     */
    public void callGetMhsConnectedClientDetails(String macAddress, String filter, int currentPageNum) {
        getCompositeDisposable().add(getDataManager().getMhsClientDetails(getDataManager(), String
                .valueOf(currentPageNum), filter, macAddress)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((mhsConnectedClientDetails, throwable)
                        -> onClientDetailsResult(macAddress, filter, currentPageNum, mhsConnectedClientDetails, throwable)
                ));
    }

    public void callGetMhsTrafficDetails(String macAddress) {
        getCompositeDisposable().add(getDataManager().getMhsTrafficDetails(getDataManager(), macAddress)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((trafficDetailsResponseModel, throwable)
                        -> onTrafficDetailsResult(macAddress, trafficDetailsResponseModel, throwable)
                ));
    }

    public void callGetMhsWifiNetworks(String macAddress) {
        getCompositeDisposable().add(getDataManager().getMhsWifiNetworksDetails(getDataManager(), macAddress)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((mhsWifiNetworksResponseModel, throwable)
                        -> onWifiNetworksResult(macAddress, mhsWifiNetworksResponseModel, throwable)
                ));
    }

    void callGetMhsDeviceDetails(String macAddress) {
        getCompositeDisposable().add(getDataManager().getMhsDeviceDetails(getDataManager(), macAddress)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((mhsAllDeviceDetails, throwable)
                        -> onDeviceDetailsResult(macAddress, mhsAllDeviceDetails, throwable)));
    }

    /**
     * The label and JSON body are passed through unchanged and kept by the listener, so an
     * invalid-token retry resends the identical request.
     */
    void callSetResetRebootAPI(String macAddress, String label, JSONObject jsonObject) {
        getCompositeDisposable().add(getDataManager().setResetRebootAPI(getDataManager(), macAddress, label, jsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui()).subscribe((resetRebootResponse, throwable)
                        -> onResetRebootResult(macAddress, label, jsonObject, resetRebootResponse, throwable)));
    }

    private WebAPIStatusListener clientCountListener(String macAddress) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                getNavigator().handleErrorMessage();
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                // The listener expects args[3] to be a Boolean invalid-token flag and args[0] a
                // String message; unboxing a null flag throws.
                boolean isInvalidToken = (Boolean) args[3];
                if (isInvalidToken) {
                    // Each invalid-token reply triggers one more identical request, and nothing in
                    // this listener limits how many times that repeats.
                    callGetMhsConnectedClientCount(macAddress);
                } else {
                    String message = (String) args[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                ClientCountModel responseModel = (ClientCountModel) args[2];
                // Uses postValue rather than setValue, so observers get the value on the main
                // thread. Several posts in quick succession may reach observers as only the last
                // value.
                clientCountData.postValue(responseModel.getDetails());
            }
        };
    }

    private WebAPIStatusListener clientDetailsListener(String macAddress, String label, int currentPageNum) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                // Any error ends paging by clearing the static flag, both here and in falseStatus.
                isLoadMoreRequired = false;
                NetgearUtils.hideProgressDialog();
                getNavigator().handleErrorMessage();
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                isLoadMoreRequired = false;
                boolean isInvalidToken = (Boolean) args[3];
                if (isInvalidToken) {
                    callGetMhsConnectedClientDetails(macAddress, label, currentPageNum);
                } else {
                    String message = (String) args[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                MhsClientDetailResponseModel responseModel = (MhsClientDetailResponseModel) args[2];
                // A non-empty page is appended and allows another load; an empty page leaves the
                // list as it is and ends paging. For example, pages of 10, 10 and 0 entries leave
                // 20 items and the flag set to false.
                if (!responseModel.getDetails().isEmpty()) {
                    clientInfoList.addAll(responseModel.getDetails());
                    isLoadMoreRequired = true;
                } else {
                    isLoadMoreRequired = false;
                }
                // The whole accumulated list is posted, not only the new page, and it is the same
                // list object every time, even after an empty page.
                clientDetailsData.postValue(clientInfoList);
            }
        };
    }

    private WebAPIStatusListener deviceDetailsListener(String macAddress) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... args) {
                boolean isInvalidToken = (Boolean) args[3];
                if (isInvalidToken) {
                    callGetMhsDeviceDetails(macAddress);
                } else {
                    String message = (String) args[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                MhsDetailsResponseModel responseModel = (MhsDetailsResponseModel) args[2];
                detailsData.postValue(responseModel.getDetails());
            }

            @Override
            public void failureStatus(Object... args) {
                getNavigator().handleErrorMessage();
            }
        };
    }

    private WebAPIStatusListener trafficDetailsListener(String macAddress) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                getNavigator().handleErrorMessage();
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                boolean isInvalidToken = (Boolean) args[3];
                if (isInvalidToken) {
                    callGetMhsTrafficDetails(macAddress);
                } else {
                    String message = (String) args[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                MhsTrafficDetailsModel trafficDetailsResponseModel = (MhsTrafficDetailsModel) args[2];
                trafficDetailsData.postValue(trafficDetailsResponseModel.getDetails());
            }
        };
    }

    private WebAPIStatusListener wifiNetworksListener(String macAddress) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                getNavigator().handleErrorMessage();
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                boolean isInvalidToken = (Boolean) args[3];
                if (isInvalidToken) {
                    callGetMhsWifiNetworks(macAddress);
                } else {
                    String message = (String) args[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                MhsWifiNetworksResponseModel mhsWifiNetworksResponseModel = (MhsWifiNetworksResponseModel) args[2];
                wifiNetworksData.postValue(mhsWifiNetworksResponseModel.getDetails());
            }
        };
    }

    /**
     * Here falseStatus is not treated as an error. Unless the token is invalid, the response model
     * in args[2] is posted to resetRebootSuccess just as on success, so observers must inspect the
     * response itself to tell the outcomes apart.
     */
    private WebAPIStatusListener resetRebootListener(String macAddress, String label, JSONObject jsonObject) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                getNavigator().handleErrorMessage();
            }

            @Override
            public void falseStatus(Object... args) {
                // When args is null the method returns before doing anything else. On the
                // invalid-token path, the progress dialog stays up until the repeated call's
                // listener hides it.
                if (args == null) {
                    return;
                }
                boolean isInvalidToken = (Boolean) args[3];
                if (isInvalidToken) {
                    callSetResetRebootAPI(macAddress, label, jsonObject);
                } else {
                    // The dialog is hidden only on the branch that finishes the request. The retry
                    // branch leaves it shown for the next attempt.
                    NetgearUtils.hideProgressDialog();
                    CommonPostApiResponse responseModel = (CommonPostApiResponse) args[2];
                    resetRebootSuccess.postValue(responseModel);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                CommonPostApiResponse responseModel = (CommonPostApiResponse) args[2];
                resetRebootSuccess.postValue(responseModel);
            }
        };
    }

    /**
     * Each getter returns the MutableLiveData object itself, so callers observe the same instance
     * the listeners post to.
     */
    public MutableLiveData<ClientCountModel.DetailsBean> getGetMhsConnectedClientCountApiMutableData() {
        return clientCountData;
    }

    public MutableLiveData<List<MhsClientDetailResponseModel.Detail>> getMhsConnectedClientDetailsApiMutableData() {
        return clientDetailsData;
    }

    public MutableLiveData<MhsTrafficDetailsModel.Details> getMhsTrafficDetailsApiMutableData() {
        return trafficDetailsData;
    }

    public MutableLiveData<MhsWifiNetworksResponseModel.Details> getMhsWifiNetworksMutableData() {
        return wifiNetworksData;
    }

    public MutableLiveData<MhsDetailsResponseModel.Details> getMutableMhsDetailsResponse() {
        return detailsData;
    }
}
