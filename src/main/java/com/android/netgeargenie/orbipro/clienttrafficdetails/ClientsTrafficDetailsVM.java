/*
 * Fetches traffic details for one client MAC over a 7-day or 30-day window and exposes the
 * resulting network info list as LiveData. callGetClientsTrafficDetails starts an Rx request on a
 * new thread, and the result is delivered on the UI scheduler. The base class's handleApiResponse
 * then routes it to a listener built for that request by createTrafficDetailsListener. That
 * listener publishes the data or reports errors through the navigator. When the false-status
 * params flag a token refresh, it reissues the request with the same window and MAC.
 */
package com.android.netgeargenie.orbipro.clienttrafficdetails;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkDetailsModel;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkInfoModel;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

public class ClientsTrafficDetailsVM extends BaseViewModelNew<ClientTrafficDetailsNavigator> {

    /**
     * Holds the latest network info list; it is written only by postValue on the success path and
     * read by observers through the getter.
     */
    private final MutableLiveData<List<HealthWiFiTrafficNetworkInfoModel>> trafficDetailsData = new MutableLiveData<>();

    ClientsTrafficDetailsVM(Application application,
                            DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * RxJava BiConsumer callback implementation for Client Traffic Details Service Response
     *
     * @param trafficDetailsModel Traffic details models
     * @param throwable           throwable reference variable
     */
    private void handleTrafficDetailsResponse(boolean is30Day, String macID, HealthWiFiTrafficNetworkDetailsModel trafficDetailsModel, Throwable throwable) throws Exception {
        // The null check keeps a null model, which the BiConsumer receives when the request
        // errors, from throwing here; in that case the inner response is passed as null.
        handleApiResponse(trafficDetailsModel, trafficDetailsModel != null ? trafficDetailsModel.getResponse() : null,
                throwable, createTrafficDetailsListener(is30Day, macID));
    }

    /**
     * Method that calls the client Traffic details Service API
     */
    public void callGetClientsTrafficDetails(boolean is30Day, String macID) {
        // The window string is derived from the flag, so the refresh retry, which calls back here
        // with the same flag, sends the same value.
        String timestamp = getDurationParam(is30Day);
        // The disposable joins the view model's composite with its other subscriptions. The
        // BiConsumer form of subscribe receives either a model or a throwable, and the other
        // argument is null.
        getCompositeDisposable().add(getDataManager()
                .getClientsTrafficDetails(getDataManager(), macID, timestamp)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((trafficDetailsModel, throwable) ->
                        handleTrafficDetailsResponse(is30Day, macID, trafficDetailsModel, throwable)));
    }

    // Duration parameter sent with the traffic details request
    private String getDurationParam(boolean is30Day) {
        // Worked values: is30Day false yields "7day", and true yields "30days"; these strings are
        // sent exactly as written.
        return (!is30Day) ? "7day" : "30days";
    }

    private WebAPIStatusListener createTrafficDetailsListener(boolean is30Day, String macID) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                // Failure params carry the error text in slot 0.
                String message = (String) params[0];
                getNavigator().handleFailureErrorMessage(message);
            }

            @Override
            public void falseStatus(Object... params) {
                // Slot 3 is unboxed as a boolean, so it must be present and non-null or the cast
                // throws. When it is true, the same MAC and window are requested again instead of
                // showing an error.
                boolean refreshToken = (boolean) params[3];
                if (refreshToken) {
                    callGetClientsTrafficDetails(is30Day, macID);
                } else {
                    String message = (String) params[0];
                    // Slot 1 carries the timestamp that goes to the navigator together with the
                    // message.
                    String timestamp = (String) params[1];
                    getNavigator().handleFalseErrorMessage(message, timestamp);
                }
            }

            @Override
            public void trueStatus(Object... params) {
                // The parsed model arrives in slot 2; the check below covers both a missing model
                // and a model without network info.
                HealthWiFiTrafficNetworkDetailsModel healthWiFiTrafficModel = (HealthWiFiTrafficNetworkDetailsModel) params[2];

                if (healthWiFiTrafficModel != null && healthWiFiTrafficModel.getNetworkInfo() != null) {
                    // postValue may be called from any thread and reaches observers on the main
                    // thread; several quick posts can collapse into the last one.
                    trafficDetailsData.postValue(healthWiFiTrafficModel.getNetworkInfo());
                } else {
                    getNavigator().handleNetworkInfoNullErrorCase();
                }
            }
        };
    }

    /**
     * Get method for clients traffic details MutableLiveData reference
     *
     * @return Clients Traffic details Mutable LiveData
     */
    public MutableLiveData<List<HealthWiFiTrafficNetworkInfoModel>> getClientsTrafficDetailsMutableData() {
        return trafficDetailsData;
    }
}
