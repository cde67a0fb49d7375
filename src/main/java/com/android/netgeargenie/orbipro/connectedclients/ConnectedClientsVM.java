/*
 * Loads two client lists: all connected clients at network level, and the clients offered for
 * address reservation, given a MAC, a reserve value and a flag. Each call method starts an Rx
 * request on a new thread and observes it on the UI scheduler. It then hands the result to the
 * base class's handleApiResponse with a listener built for that request. The listeners publish
 * results through two LiveData fields and send errors to the navigator. When the false-status
 * params flag a token refresh, they reissue the same request.
 */
package com.android.netgeargenie.orbipro.connectedclients;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class ConnectedClientsVM extends BaseViewModelNew<ConnectedClientsNavigator> {

    /**
     * Holds the non-empty connected client list from the network-level request; an empty or
     * missing list is reported as an error instead of being posted.
     */
    private final MutableLiveData<List<WlanClientModel>> connectClientsData = new MutableLiveData<>();
    /**
     * Holds the info entries from the address reservation response, posted exactly as getInfo
     * returns them.
     */
    private final MutableLiveData<ArrayList<ClientResponseForAddRes.InfoBean>> clientsForAddResData = new MutableLiveData<>();

    ConnectedClientsVM(Application application,
                       DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * RxJava BiConsumer callback implementation for Connected Clients List Address Reservation Service Response
     *
     * @param clientsForAddressReservationRes Connected Address Reservation clients list response model reference
     * @param throwable                       throwable reference variable
     */
    private void handleAddressReservationResponse(String clientMac, String reserve, boolean ipAddress1, ClientResponseForAddRes clientsForAddressReservationRes, Throwable throwable) throws Exception {
        // The captured arguments go into the listener so that a refresh retry repeats the call
        // with identical inputs.
        handleApiResponse(clientsForAddressReservationRes, clientsForAddressReservationRes != null ? clientsForAddressReservationRes.getResponse() : null,
                throwable, createAddressReservationListener(clientMac, reserve, ipAddress1));
    }

    /**
     * RxJava BiConsumer callback implementation for Connected Clients List Network Level Service Response
     *
     * @param connectClientsResponse Connected clients list response model reference
     * @param throwable              throwable reference variable
     */
    private void handleNetworkLevelResponse(ConnectClientsResponse connectClientsResponse, Throwable throwable) throws Exception {
        // Passing true makes a false status without refresh go to handleNwLevelFalseCase with the
        // raw params, instead of a plain error message.
        handleApiResponse(connectClientsResponse, connectClientsResponse != null ? connectClientsResponse.getResponse() : null,
                throwable, createNetworkLevelListener(true));
    }

    /**
     * Method that calls the Get Client's List data for the address reservation client's Service API
     */
    public void callGetClientsListAPIForAddressReservation(String clientMac, String reserve, boolean ipAddress1) {
        // The cloud ID is read from the data manager on each call, so a retry after a refresh
        // sends whatever value is stored at that moment.
        getCompositeDisposable().add(getDataManager().getClientsListAPIForAddRes(getDataManager().getUserOneCloudID(), clientMac, reserve, ipAddress1)
                .subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe((clientsForAddressReservationRes, throwable) -> handleAddressReservationResponse(clientMac, reserve, ipAddress1, clientsForAddressReservationRes, throwable)));
    }

    /**
     * Method that calls the Get Connected Clients data List for the Network Level Service API
     */
    public void callGetConnectedClientsNetworkLevelList() {
        // The network ID and cloud ID are both read anew on each call, including the retry issued
        // from the listener.
        getCompositeDisposable().add(getDataManager().getConnectedClientsNwLevelList(getDataManager().getNetworkID(), getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe((connectClientsResponse, throwable) -> handleNetworkLevelResponse(connectClientsResponse, throwable)));
    }

    private WebAPIStatusListener createAddressReservationListener(String clientMac,
                                                                  String reserve,
                                                                  boolean ipAddress1) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                String message = (String) params[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void falseStatus(Object... params) {
                // Slot 3 is unboxed as a boolean and must be present. When it is true, the request
                // is repeated with the captured MAC, reserve value and flag.
                boolean refreshToken = (boolean) params[3];
                if (refreshToken) {
                    callGetClientsListAPIForAddressReservation(clientMac, reserve, ipAddress1);
                } else {
                    String message = (String) params[0];
                    // Without a refresh, a false status is shown the same way as a failure,
                    // through handleErrorMessage with the text in slot 0.
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void trueStatus(Object... params) {
                // The response model arrives in slot 2, and its info list becomes the new
                // reservation data.
                ClientResponseForAddRes clientResponseForAddRes = (ClientResponseForAddRes) params[2];
                clientsForAddResData.postValue(clientResponseForAddRes.getInfo());
            }
        };
    }

    /**
     * fromBaseVM decides how a false status without refresh is reported. When it is true, every
     * param is forwarded to the navigator; when it is false, only the message in slot 0 is shown.
     */
    private WebAPIStatusListener createNetworkLevelListener(boolean fromBaseVM) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                String message = (String) params[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean refreshToken = (boolean) params[3];
                // A refresh retry calls the request method again, which re-reads the network and
                // cloud IDs before sending.
                if (refreshToken) {
                    callGetConnectedClientsNetworkLevelList();
                } else {
                    if (!fromBaseVM) {
                        String message = (String) params[0];
                        getNavigator().handleErrorMessage(message);
                    } else {
                        getNavigator().handleNwLevelFalseCase(params);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                ConnectClientsResponse connectClientsResponse = (ConnectClientsResponse) params[2];
                // The response, its status block and the client list must all be non-null; any gap
                // falls through to the same no-clients message as an empty list.
                if (connectClientsResponse != null &&
                        connectClientsResponse.getResponse() != null &&
                        connectClientsResponse.getConnectedClientsInfo() != null) {
                    List<WlanClientModel> connectedClientsInfo = connectClientsResponse.getConnectedClientsInfo();
                    // Example: a list of three entries is posted to observers. An empty list posts
                    // nothing, and the navigator gets the no_connected_clients string instead, so
                    // observers keep their previous value.
                    if (!connectedClientsInfo.isEmpty()) {
                        connectClientsData.postValue(connectClientsResponse.getConnectedClientsInfo());
                    } else {
                        getNavigator().handleErrorMessage(getApplication().getString(R.string.no_connected_clients));
                    }
                } else {
                    getNavigator().handleErrorMessage(getApplication().getString(R.string.no_connected_clients));
                }
            }
        };
    }

    /**
     * Get method for clients list for address reservation MutableLiveData reference
     *
     * @return Clients list MutableLiveData for address reservation
     */
    public MutableLiveData<ArrayList<ClientResponseForAddRes.InfoBean>> getClientsForAddResMutableData() {
        return clientsForAddResData;
    }

    /**
     * Get method for clients list MutableLiveData reference
     *
     * @return Clients list MutableLiveData
     */
    public MutableLiveData<List<WlanClientModel>> getConnectClientsMutableData() {
        return connectClientsData;
    }
}
