/*
 * Fetches notifications and deletes single notifications through the DataManager, running each
 * call on a new thread and handling its result on the UI thread. Every result goes to the base
 * class's handleApiResponse together with a WebAPIStatusListener built for that request. The
 * listener's trueStatus, falseStatus and failureStatus then decide whether to update the LiveData,
 * notify the navigator or repeat the request. Subscriptions are added to the base class's
 * composite disposable.
 */
package com.android.netgeargenie.notifications;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;

public class NotificationsVM extends BaseViewModelNew<NotificationsNavigator> {

    /**
     * Exposed through getNotificationListResponse. Only the list listener's trueStatus writes to
     * it, with postValue and a non-null response.
     */
    private MutableLiveData<NotificationListApiResponse> notificationListResponse = new MutableLiveData<>();
    NotificationsVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * The user's cloud id and network id are read from DataManager at call time. offset is also
     * carried into the listener, so a retry requests the same offset again.
     */
    void fetchNotificationList(int offset) {
        getCompositeDisposable().add(getDataManager().getNotificationList(offset, getDataManager().getUserOneCloudID(), getDataManager().getNetworkID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleNotificationListResponse(offset, response, throwable)));
    }

    /**
     * The request body is built before subscribing, so a JSONException from building it reaches
     * the caller and no call is made.
     */
    void deleteNotification(String notificationId, String macId) throws JSONException {
        DeleteNotificationRequest deleteNotificationRequest = APIRequestUtils.getDeleteNotificationRequest(notificationId, macId);
        getCompositeDisposable().add(getDataManager().deleteNotification(getDataManager(), deleteNotificationRequest)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleDeleteNotificationResponse(notificationId, macId, response, throwable)));
    }

    private void handleNotificationListResponse(int index, NotificationListApiResponse response, Throwable throwable) throws Exception {
        ResponseModel responseModel = null;
        if (response != null) {
            responseModel = response.getResponse();
        }
        handleApiResponse(response, responseModel, throwable, notificationListListener(index));

    }

    private void handleDeleteNotificationResponse(String alarmId, String macId, DeleteNotificationApiResponse response, Throwable throwable) throws Exception {
        ResponseModel responseModel = null;
        if (response != null) {
            responseModel = response.getResponse();
        }
        handleApiResponse(response, responseModel, throwable, deleteNotificationListener(alarmId, macId));

    }


    private WebAPIStatusListener notificationListListener(int index) {
        WebAPIStatusListener webAPIStatusListener = new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // args[2] is cast to the parsed list reply; the null check stops a success without
                // a body from posting null.
                NotificationListApiResponse response = (NotificationListApiResponse) args[2];
                if (response != null) {
                    notificationListResponse.postValue(response);
                }
            }

            @Override
            public void falseStatus(Object... args) {

                // When args[3] is true, the same offset is fetched again. Otherwise the reply's
                // ResponseModel goes to the navigator.
                if ((boolean) args[3]) {
                    fetchNotificationList(index);
                } else {
                    NotificationListApiResponse response = (NotificationListApiResponse) args[2];
                    getNavigator().manageNotificationFalseResponse(response.getResponse());
                }
            }

            @Override
            public void failureStatus(Object... args) {
                String message = (String) args[0];
                getNavigator().showNotificationWarningPopUpOnApi(message);

            }
        };

        return webAPIStatusListener;
    }


    /**
     * The second parameter receives macId from handleDeleteNotificationResponse and is passed back
     * in as macId on a retry.
     */
    private WebAPIStatusListener deleteNotificationListener(String notificationId, String networkId) {
        WebAPIStatusListener webAPIStatusListener = new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {

                getNavigator().manageDeleteNotificationApiResponse(notificationId);
            }

            @Override
            public void falseStatus(Object... args) {

                if ((boolean) args[3]) {
                    try {
                        // A retry rebuilds the request from the same two ids. JSONException is
                        // wrapped in an unchecked exception because this listener method cannot
                        // throw it.
                        deleteNotification(notificationId, networkId);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // When no retry is flagged, the warning is shown with an empty message.
                    getNavigator().showNotificationWarningPopUpOnApi("");
                }
            }

            @Override
            public void failureStatus(Object... args) {
                String message = (String) args[0];
                getNavigator().showNotificationWarningPopUpOnApi(message);

            }
        };

        return webAPIStatusListener;
    }

    MutableLiveData<NotificationListApiResponse> getNotificationListResponse() {
        return notificationListResponse;
    }

}
