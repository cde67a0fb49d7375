/*
 * Runs two PoE scheduler network calls, a mode update and a deletion, and sends their outcomes to
 * the screen. Each public call subscribes to a DataManager request on a new thread and observes it
 * on the UI scheduler. It then passes the response or error to the base class's handleApiResponse,
 * together with a WebAPIStatusListener built for that request. The listener closes the progress
 * dialog. It reports to the PoeScheduleNavigator, or, when a delete succeeds, to the
 * poeDeletedStatus LiveData. A false status flagged as token-expired repeats the same call with
 * the same arguments.
 */
package com.android.netgeargenie.poeschedule;

import com.android.netgeargenie.models.ResponseModel;
import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONObject;

public class PoeScheduleVM extends BaseViewModelNew<PoeScheduleNavigator> {

    /**
     * Set to true when a delete succeeds; the screen reads it through getPoeDeletedStatus, and
     * this class never posts any other value.
     */
    private MutableLiveData<Boolean> poeDeletedStatus = new MutableLiveData<>();

    /**
     * The constructor is package-private, so only code in this package can construct the view
     * model.
     */
    PoeScheduleVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }


    /**
     * Make api call to edit/update Poe Scheduler mode.
     *
     */
    public void callUpdatePoeSchedulerModeApi(final String webId, final int itemPosition, final String schedulerName,
                                              final JSONObject jsonObject) {
        // The subscription is added to the base class's composite disposable. The BiConsumer
        // receives either a response or a throwable. The request arguments are captured so the
        // listener can repeat the call or report the item position back.
        getCompositeDisposable().add(
                getDataManager().setPoeSchedulerMode(getDataManager(), webId, jsonObject).subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) -> onUpdatePoeSchedulerModeResponse(webId, itemPosition, schedulerName, jsonObject,
                                response, throwable))
        );
    }

    private void onUpdatePoeSchedulerModeResponse(final String webId, final int itemPosition, final String schedulerName,
                                                  final JSONObject jsonObject, final CommonPostApiResponse response,
                                                  final Throwable throwable) throws Exception {
        // message stays null when the request ended with a throwable and there is no response.
        ResponseModel message = null;
        if (response != null) {
            message = response.getResponse();
        }
        // A new listener is built for each response and closes over the original request
        // arguments, which a token-expired retry needs.
        handleApiResponse(response, message, throwable, createUpdateStatusListener(webId, itemPosition, schedulerName, jsonObject));
    }


    /**
     * Make api call to delete poe scheduler.
     *
     */
    public void deletePoeSchedule(final Activity activity, final String deviceID, final String schedulerName) {
        getCompositeDisposable().add(
                getDataManager().deletePoeSchedule(getDataManager(), deviceID).subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, error) -> onDeletePoeScheduleResponse(activity, deviceID, schedulerName, response, error))
        );
    }

    private void onDeletePoeScheduleResponse(final Activity activity, final String deviceID, final String schedulerName,
                                             final CommonPostApiResponse response, final Throwable throwable) throws Exception {
        ResponseModel message = null;
        if (response != null) {
            message = response.getResponse();
        }
        handleApiResponse(response, message, throwable, createDeleteStatusListener(activity, deviceID, schedulerName));
    }

    private WebAPIStatusListener createDeleteStatusListener(final Activity activity, final String deviceID,
                                                            final String schedulerName) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... response) {
                if (response != null) {
                    NetgearUtils.hideProgressDialog();
                    // The failure payload is expected to carry the error text as a String at index
                    // 0.
                    final String message = (String) response[0];
                    getNavigator().handleFailureResponse(message);
                }
            }

            @Override
            public void falseStatus(Object... response) {
                if (response != null) {
                    // In the false-status payload, index 3 holds the token-expired flag and index
                    // 0 the server message, so the array needs at least four entries.
                    final boolean tokenExpired = (boolean) response[3];
                    if (tokenExpired) {
                        // Repeats the delete with the same arguments and leaves the progress
                        // dialog open; the retry's own listener closes it later.
                        deletePoeSchedule(activity, deviceID, schedulerName);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String message = (String) response[0];
                        String string = activity.getResources().getString(R.string.insight_is_unable_to_delete);
                        // The resource format string is filled with the scheduler name, then the
                        // server message is added after a space. For example, with scheduler
                        // "Office" and server text "Timeout", the result is the formatted resource
                        // text followed by " Timeout".
                        message = String.format(string, schedulerName) + " " + message;
                        getNavigator().handleFailureResponse(message);
                    }
                }
            }

            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                // postValue is used rather than setValue, so the value reaches observers on the
                // main thread even when this runs on another thread.
                poeDeletedStatus.postValue(true);
            }
        };
    }

    public MutableLiveData<Boolean> getPoeDeletedStatus() {
        return poeDeletedStatus;
    }

    private WebAPIStatusListener createUpdateStatusListener(final String webId, final int position, final String schedulerName,
                                                            final JSONObject jsonObject) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... response) {
                if (response != null) {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) response[0];

                    // Reports the item back with a false flag before the error text, which mirrors
                    // the true flag sent on success.
                    getNavigator().handleApiResponse(webId, position, schedulerName, false);
                    getNavigator().handleFailureResponse(message);
                }
            }

            @Override
            public void falseStatus(Object... response) {
                if (response != null) {
                    final boolean tokenExpired = (boolean) response[3];
                    if (tokenExpired) {
                        // A token-expired false status repeats the update with identical arguments
                        // and keeps the progress dialog visible.
                        callUpdatePoeSchedulerModeApi(webId, position, schedulerName, jsonObject);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String message = (String) response[0];
                        getNavigator().handleApiResponse(webId, position, schedulerName, false);
                        getNavigator().handleFailureResponse(message);
                    }
                }
            }

            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.hideProgressDialog();

                // Sends webId, position, scheduler name and true. Failures use the same four-value
                // shape, so the navigator can tell the two outcomes apart by the last element.
                getNavigator().handleApiResponse(webId, position, schedulerName, true);
            }
        };
    }
}
