/*
 * Sends the two chosen security question ids and their answers for one device to the server, and
 * reports the outcome to the screen. submitSecurityAnswers builds the request, runs the call on a
 * new thread and delivers the response on the UI scheduler to onSecurityAnswerResponse. That
 * method hands the response to the base class's handleApiResponse, together with a listener built
 * by createStatusListener. The listener sends failures and refused statuses to the navigator's
 * handleErrorMessage, and may submit the same answers again. It posts the message of a successful
 * response into resultLiveData, which the screen observes through getResultLiveData.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONException;

public class SecurityQuestionsViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Holds the message of the last successful submission; it is written only from trueStatus and
     * only when the response carries a non-null body.
     */
    private final MutableLiveData<String> resultLiveData = new MutableLiveData<>();


    SecurityQuestionsViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * On api response implementation
     *
     * @param deviceId   String
     * @param quesId1    String
     * @param answer1    String
     * @param quesId2    String
     * @param answer2    String
     * @param responseAPI ResponseAPI
     * @param throwable  throwable

     */
    private void onSecurityAnswerResponse(String deviceId, String quesId1, String answer1, String quesId2,
                                          String answer2, ResponseAPI responseAPI, Throwable throwable) throws Exception {

        // The response body is read only when responseAPI is non-null, so a call that ends with a
        // throwable and no response still reaches handleApiResponse. A new listener is built for
        // each response so that it captures these exact answers for a possible resubmit.
        handleApiResponse(responseAPI, responseAPI != null ? responseAPI.getResponse() : null, throwable, createStatusListener(deviceId, quesId1, answer1, quesId2, answer2));
    }

    /**
     * Submit security answers to the server
     *
     * @param deviceId   String
     * @param quesId1    String
     * @param answer1    String
     * @param quesId2    String
     * @param answer2    String
     * @throws JSONException JSONException
     */
    void submitSecurityAnswers(String deviceId, String quesId1, String answer1, String quesId2, String answer2)
            throws JSONException {

        // Builds the request body from the two id/answer pairs; the device id and the user's cloud
        // id are passed to the call itself rather than put in the body.
        SecurityQuesAnsRequest orbiSecurityQARequest = APIRequestUtils.getOrbiSecurityQARequest(quesId1,
                answer1, quesId2, answer2);

        // The subscription is added to the composite disposable, so the view model owns it;
        // results arrive on the UI scheduler, so the listener can call the navigator directly.
        getCompositeDisposable().add(getDataManager().setSecurityQuesAns(getDataManager().getUserOneCloudID(), deviceId, orbiSecurityQARequest)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseAPI, throwable) ->
                        onSecurityAnswerResponse(deviceId, quesId1, answer1, quesId2, answer2, responseAPI, throwable)));
    }

    /**
     * Create the status listener to handle success, failure and false status
     *
     * @return WebAPIStatusListener
     */
    private WebAPIStatusListener createStatusListener(final String deviceId, final String quesId1, final String answer1, final String quesId2, final String answer2) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... parameters) {
                String message = (String) parameters[0];
                getNavigator().handleErrorMessage(message);
            }

            @Override
            public void falseStatus(Object... parameters) {
                // parameters[3] chooses between retrying and reporting: when true, the same device
                // id, question ids and answers go through submitSecurityAnswers again; otherwise
                // parameters[0] is shown as the error message.
                boolean isFalseStatusNeedToDo = (boolean) parameters[3];
                if (isFalseStatusNeedToDo) {
                    try {
                        submitSecurityAnswers(deviceId, quesId1, answer1, quesId2, answer2);
                    } catch (JSONException e) {
                        NetgearUtils.showErrorLog("", e.getMessage());
                    }
                } else {
                    String message = (String) parameters[0];
                    getNavigator().handleErrorMessage(message);
                }

            }

            @Override
            public void trueStatus(Object... parameters) {
                ResponseAPI responseAPI = (ResponseAPI) parameters[2];
                 String message = (String) parameters[0];
                // Only a response with a non-null body counts as success; otherwise nothing is
                // posted and the screen stays as it is. Because postValue is used, the observer
                // receives the value on the main thread.
                if (responseAPI != null && responseAPI.getResponse() != null) {
                    resultLiveData.postValue(message);
                }
            }
        };
    }

    MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

}
