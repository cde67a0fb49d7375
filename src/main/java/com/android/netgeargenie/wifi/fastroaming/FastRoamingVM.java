/*
 * Sends a fast-roaming status through DataManager and reports the outcome to the screen.
 * enableRoaming runs the call on a new thread and receives the response or error on the UI thread.
 * It then hands them to handleApiResponse with a listener built for that status. Success ends in
 * publishMobilityId, which posts a non-empty mobility ID to mobilityIdLiveData. Error text goes to
 * the navigator's handleErrorMessage, so setNavigator must have been called before a reply
 * arrives.
 */
package com.android.netgeargenie.wifi.fastroaming;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

public class FastRoamingVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
  /**
   * This has no initial value, so an observer gets nothing until the first non-empty ID is posted.
   */
  private final MutableLiveData<String> mobilityIdLiveData = new MutableLiveData<>();

    FastRoamingVM(Application application, DataManager dataManager,
            SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * The subscription is kept in the base class's composite disposable, and the BiConsumer
     * receives either a response or a throwable.
     */
    void enableRoaming(String status) {
        getCompositeDisposable().add(
                getDataManager().enableConfigureFastRoamingApi(status, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
        .subscribe(
            (response, throwable) -> this.handleEnableResponse(status, response, throwable)));
    }

  private WebAPIStatusListener createApiStatusListener(String status) {
    return new WebAPIStatusListener() {

              @Override
              public void failureStatus(Object... objects) {
                String error = (String) objects[0];
                if (!TextUtils.isEmpty(error)) {
                  getNavigator().handleErrorMessage(error);
                }
              }

              @Override
              public void falseStatus(Object... objects) {
                // objects[3] is read as the session-invalid flag; when it is set, the same status
                // is sent again through a fresh enableRoaming call.
                boolean sessionInValid = (boolean) objects[3];
                if (sessionInValid) {
                  enableRoaming(status);
                } else {
                  String error = (String) objects[0];
                  if (!TextUtils.isEmpty(error)) {
                    getNavigator().handleErrorMessage(error);
                  }
                }
              }

              @Override
              public void trueStatus(Object... objects) {
                // The parsed response sits at index 2, so shorter argument arrays are ignored.
                if (objects.length > 2) {
                  FastRoamingEnableApiResponse response = (FastRoamingEnableApiResponse) objects[2];
                  if (response != null) {
                    publishMobilityId(response);
                  }
                }
              }

            };
  }

  private void handleEnableResponse(String status, FastRoamingEnableApiResponse response,
      Throwable throwable) throws Exception {
    ResponseModel responseModel = response != null ? response.getResponse() : null;
    WebAPIStatusListener listener = createApiStatusListener(status);
    handleApiResponse(response, responseModel, throwable, listener);
  }

  private void publishMobilityId(FastRoamingEnableApiResponse response) {
    if (response.getFastRoaming() != null) {
      String mobilityId = response.getFastRoaming().getMobilityId();
      if (!TextUtils.isEmpty(mobilityId)) {
        // postValue accepts the value from any thread and delivers it on the main thread.
        mobilityIdLiveData.postValue(mobilityId);
      }
    }
  }

  MutableLiveData<String> getMobilityIdLiveData() {
    return mobilityIdLiveData;
  }
}
