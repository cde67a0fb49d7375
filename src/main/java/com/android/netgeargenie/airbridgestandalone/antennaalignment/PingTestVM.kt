/*
 * Sends GET and POST ping-test requests to the AirBridge IP held by dataManager, running each on a
 * new thread and observing the result on the UI scheduler. Each result pair of model and error
 * goes to the inherited handleApiResponse, along with the model's status code, error message and
 * reason phrase and a newly built WebAPIStatusListener. That listener passes the outcome to the
 * navigator as a success, an error code or a failure. When the false status carries the
 * invalid-token flag, it repeats the same call instead. Both calls add their subscriptions to the
 * shared compositeDisposable.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.app.Application

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONObject

class PingTestVM(application: Application, dataManager: DataManager,
                 schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<PingTestNavigator>(application, dataManager, schedulerProvider) {

    /**
     * The device IP is read from dataManager on each call, so a retry from the listener uses the
     * value current at that moment.
     */
    fun callGetPingTestResultApi() {
        compositeDisposable.add(
            dataManager.getPingTestResult(dataManager.airBridgeDeviceIP)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: PingTestResponseModel?, error: Throwable? ->
                    onPingTestResultResponse(this, response, error)
                })
    }

    /**
     * The listener captures the same requestBody instance, so an invalid-token retry posts
     * identical JSON.
     */
    fun callPostPingIpApi(requestBody: JSONObject) {
        compositeDisposable.add(
            dataManager.postPingTestIp(dataManager.airBridgeDeviceIP, requestBody)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: PingTestResponseModel?, error: Throwable? ->
                    onPostPingIpResponse(this, requestBody, response, error)
                })
    }

    private fun createGetPingTestResultListener(): WebAPIStatusListener =
        object : WebAPIStatusListener {
            override fun trueStatus(vararg args: Any?) {
                // On success the parsed model sits at index 2; any other type there throws
                // ClassCastException.
                val pingTestResponseModel = args[2] as PingTestResponseModel
                navigator.handleGetPingTestResultSuccess(pingTestResponseModel)
            }

            override fun falseStatus(vararg args: Any?) {
                // An empty argument array produces no navigator callback at all.
                if (args.isNotEmpty()) {
                    // On an invalid token the flag sits at args[1], and a true value re-issues the
                    // same GET.
                    val isInvalidToken = args[1] as Boolean
                    if (isInvalidToken) {
                        /*Retry the request*/
                        callGetPingTestResultApi()
                    } else {
                        // The code at index 0 reaches the navigator unchanged.
                        val errorCode = args[0] as Int
                        navigator.handleFalseStatus(errorCode)
                    }
                }
            }

            override fun failureStatus(vararg args: Any?) {
                navigator.handleFailureResponse()
            }
        }

    private fun createPostPingIpListener(requestBody: JSONObject): WebAPIStatusListener =
        object : WebAPIStatusListener {
            override fun trueStatus(vararg args: Any?) {
                // POST success carries no payload, so the arguments are ignored.
                navigator.handlePostPingTestSuccess()
            }

            override fun falseStatus(vararg args: Any?) {
                if (args.isNotEmpty()) {
                    // Same check as the GET listener; a retry resends the captured requestBody
                    // unchanged.
                    val isInvalidToken = args[1] as Boolean
                    if (isInvalidToken) {
                        /*Retry the request*/
                        callPostPingIpApi(requestBody)
                    } else {
                        val errorCode = args[0] as Int
                        navigator.handleFalseStatus(errorCode)
                    }
                }
            }

            override fun failureStatus(vararg args: Any?) {
                navigator.handleFailureResponse()
            }
        }

    /**
     * Every field pulled from the model is null when the model is null, which is the case when
     * error is set.
     */
    private fun onPingTestResultResponse(
        viewModel: PingTestVM,
        pingTestResponseModel: PingTestResponseModel?,
        error: Throwable?
    ) = viewModel.handleApiResponse(pingTestResponseModel, pingTestResponseModel?.statusCode,
        pingTestResponseModel?.errorMessage, pingTestResponseModel?.reasonPhrase, error,
        createGetPingTestResultListener()
    )

    /**
     * Builds a new POST listener for each response, carrying requestBody forward for a possible
     * retry.
     */
    private fun onPostPingIpResponse(
        viewModel: PingTestVM,
        requestBody: JSONObject,
        pingTestResponseModel: PingTestResponseModel?,
        error: Throwable?
    ) = viewModel.handleApiResponse(pingTestResponseModel, pingTestResponseModel?.statusCode,
        pingTestResponseModel?.errorMessage, pingTestResponseModel?.reasonPhrase, error,
        createPostPingIpListener(requestBody)
    )
}
