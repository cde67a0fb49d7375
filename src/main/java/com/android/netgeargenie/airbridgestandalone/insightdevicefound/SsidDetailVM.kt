/*
 * Reads the SSID settings of the AirBridge device at the DataManager's stored IP and hands them to
 * SsidDetailsNavigator. callGetSsidDetailsApi subscribes to callGetSsidNameApi on a new thread and
 * observes on the UI scheduler. It feeds the outcome to the inherited handleApiResponse along with
 * a newly made listener. That listener forwards the whole SsidDetailsResponse on success, calls
 * callGetSsidDetailsApi again on retry, or reports a code or a failure to the navigator.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import android.app.Application

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class SsidDetailVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<SsidDetailsNavigator>(application, dataManager, schedulerProvider) {

    fun callGetSsidDetailsApi() {
        compositeDisposable.add(dataManager.callGetSsidNameApi(dataManager.getAirBridgeDeviceIP())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: SsidDetailsResponse?, error: Throwable? ->
                    handleApiResponse(response, response?.statusCode, response?.errorMessage, response?.reasonPhrase, error, createSsidDetailsListener())
                })
    }

    /**
     * Each request gets its own listener object, so nothing carries over between a call and its
     * retries.
     */
    private fun createSsidDetailsListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.size > 2) {
                    val response = arguments[2] as SsidDetailsResponse
                    navigator.handleGetSsidDetailsSuccess(response)
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // A true second argument means the call should be repeated
                    if (arguments[1] as Boolean) {
                        callGetSsidDetailsApi()
                    } else {
                        // The cast is to Int?, so a null first argument reaches the navigator as
                        // null instead of failing.
                        navigator.handleSsidDetailFalseStatus(arguments[0] as Int?)
                    }
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }
    }
}
