/*
 * Fetches two facts from an AirBridge device at the IP held by the DataManager and reports them
 * through InsightDeviceFoundNavigator: the device's name, serial and MAC, and its Insight
 * onboarding state. Each call runs a DataManager Single on a new thread and switches to the UI
 * scheduler. It then passes the response or error to the inherited handleApiResponse together with
 * a WebAPIStatusListener. That listener either routes the outcome to a navigator callback or
 * issues the same call again. Every subscription, retries included, is added to the inherited
 * compositeDisposable.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import android.app.Application

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class InsightDeviceFoundVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<InsightDeviceFoundNavigator>(application, dataManager, schedulerProvider) {
    fun callGetDeviceNameApi() {
        // The response fields are read with safe calls because, when the Single ends in error, the
        // subscriber gets a null response and only the error is set.
        compositeDisposable.add(dataManager.callGetDeviceNameApi(dataManager.getAirBridgeDeviceIP())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response: AirBridgeDeviceResponseModel?, error: Throwable? -> handleApiResponse(response, response?.statusCode, response?.errorMessage, response?.reasonPhrase, error, getDeviceNameListener) }))
    }

    fun callGetDeviceOnBoardingStatusApi() {
        // This local name refers to the inherited compositeDisposable itself, not to a new
        // container.
        val compositeDisposable = compositeDisposable

        val getDeviceOnBoardingStatusSingle = dataManager
            .callGetDeviceOnBoardingStatus(dataManager
                .getAirBridgeDeviceIP())
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())

        val disposable = getDeviceOnBoardingStatusSingle.subscribe({
            response: DeviceOnboardingResponseModel?,
            throwable: Throwable? ->
            handleApiResponse(response, response?.statusCode, response?.errorMessage, response?.reasonPhrase, throwable, onboardingStatusListener)
        })

        compositeDisposable.add(disposable)
    }

    /**
     * This is a custom getter, so every read builds a fresh listener and no listener state
     * survives between calls or retries.
     */
    private val getDeviceNameListener: WebAPIStatusListener
        get() = object :WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // The response model is read from index 2. With two or fewer arguments, a success
                // result reaches no navigator call.
                if (arguments.size > 2) {
                    val response = arguments[2] as AirBridgeDeviceResponseModel
                    navigator.handleGetDeviceNameApiSuccess(
                        response.data.sysCfg.deviceName,
                        response.data.serialNumber,
                        response.data.macAddress
                    )
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // A true second argument means the call should be repeated
                    if (arguments[1] as Boolean) {
                        // A retry restarts the whole request with a new subscription and one more
                        // disposable. Nothing in this class limits how many times this repeats.
                        callGetDeviceNameApi()
                    } else {
                        // The first argument is cast to a non-null Int code, so a null value here
                        // would fail the cast.
                        navigator.handleFalseStatus(arguments[0] as Int)
                    }
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                // Any failure leads to the same navigator call, whatever arguments arrive.
                navigator.handleFailureResponse()
            }
        }
    private val onboardingStatusListener: WebAPIStatusListener
        get() = object :WebAPIStatusListener{
            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.size > 2) {
                    val response = arguments[2] as DeviceOnboardingResponseModel
                    // Only the insightOnboard flag from the response data is forwarded.
                    navigator.handleGetDeviceOnboardingStatusSuccess(response.data.insightOnboard)
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // A true second argument means the call should be repeated
                    if (arguments[1] as Boolean) {
                        // As with the device name call, a retry reissues the onboarding query from
                        // the start.
                        callGetDeviceOnBoardingStatusApi()
                    } else {
                        navigator.handleFalseStatus(arguments[0] as Int)
                    }
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }
}
