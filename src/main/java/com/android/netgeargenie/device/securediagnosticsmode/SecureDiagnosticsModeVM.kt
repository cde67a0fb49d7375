/*
 * Reads and changes a device's secure diagnostics mode through the data manager and publishes the
 * results as LiveData. Each request runs on a new thread, is observed on the UI scheduler and is
 * held in compositeDisposable. Its outcome goes to handleApiResponse with a listener built for
 * that call, which either posts the SDMResponse, sends the same request again, or hands an error
 * message to the navigator.
 */
package com.android.netgeargenie.device.securediagnosticsmode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class SecureDiagnosticsModeVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    // Holds the result of the status request
    val sdmGetLiveData = MutableLiveData<SDMResponse>()

    // Holds the result of the status update
    val sdmSetLiveData = MutableLiveData<SDMResponse>()

    /**
     * Builds the set request body with one status key holding the given value, as in {"status":
     * status}.
     */
    private fun buildStatusJson(status: String): JSONObject {
        return JSONObject().apply {
            put("status", status)
        }
    }

    /**
     * Passes the whole response, its inner ResponseModel and any error to handleApiResponse. The
     * get listener keeps deviceId so that a resend repeats this exact call.
     */
    fun getSDMStatusAPI(deviceId: String) {
        compositeDisposable.add(
            dataManager.getSDMStatusAPI(dataManager.userOneCloudID, deviceId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(
                        response,
                        response?.response,
                        throwable,
                        createGetListener(deviceId)
                    )
                }
        )
    }

    /**
     * The JSON body is built before subscribing. The set listener keeps both deviceId and status,
     * so a resend uses the same values.
     */
    fun setSDMStatusApi(deviceId: String, status: String) {
        val json = buildStatusJson(status)
        compositeDisposable.add(
            dataManager.setSDMStatusAPI(dataManager.userOneCloudID, deviceId, json)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(
                        response,
                        response?.response,
                        throwable,
                        createSetListener(deviceId, status)
                    )
                }
        )
    }

    /**
     * Sends successes to sdmSetLiveData and errors to the navigator with false as the second
     * argument, while the get listener passes true.
     */
    private fun createSetListener(deviceId: String, status: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // The third argument is cast to SDMResponse; an empty argument list leaves the
                    // LiveData unchanged.
                    sdmSetLiveData.value = arguments[2] as SDMResponse
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                // The fourth argument tells whether the request should be sent again
                val reauthenticate = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                // A true flag calls setSDMStatusApi again, which adds a new subscription;
                // otherwise the first argument is shown as the error message.
                if (reauthenticate) {
                    setSDMStatusApi(deviceId, status)
                } else if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0] as String, false)
                }
            }

            /**
             * Failures skip the resend check and pass the first argument straight to the
             * navigator.
             */
            override fun failureStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0] as String, false)
                }
            }
        }
    }

    /**
     * Works like the set listener but posts to sdmGetLiveData, resends through getSDMStatusAPI and
     * passes true to handleErrorMessage.
     */
    private fun createGetListener(deviceId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    sdmGetLiveData.value = arguments[2] as SDMResponse
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                // The fourth argument tells whether the request should be sent again
                val reauthenticate = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                // A true flag repeats the status request for the same deviceId; with no arguments,
                // nothing is shown.
                if (reauthenticate) {
                    getSDMStatusAPI(deviceId)
                } else if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0] as String, true)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0] as String, true)
                }
            }
        }
    }

}
