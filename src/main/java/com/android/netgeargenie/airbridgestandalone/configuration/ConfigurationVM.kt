package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application

import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailsResponse
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONObject

/**
 * ViewModel responsible for managing configuration-related operations,
 * such as retrieving device configuration and posting SSID details.
 * It extends [BaseViewModelNew] and utilizes [ConfigurationNavigator]
 * for communicating results back to the UI layer.
 *
 * This ViewModel handles API calls to fetch device configurations,
 * post SSID details, and manage the response statuses, ensuring that
 * the UI is updated appropriately based on the results of these operations.
 */
class ConfigurationVM (application: Application,
                       dataManager: DataManager,
                       schedulerProvider: SchedulerProvider): BaseViewModelNew<ConfigurationNavigator>(application, dataManager, schedulerProvider) {

    /**
         * Calls the API to retrieve the device configuration information.
         * This method subscribes to the single returned by the data manager,
         * processes the response, and updates the navigator accordingly.
         */
        fun callGetDeviceConfigurationApi() {
            // The request runs on a new thread and its result is observed on the UI scheduler, so
            // every listener callback and navigator call below runs on the UI thread.
            compositeDisposable.add(
                    dataManager.getDeviceConfigurationsApi(dataManager.airBridgeDeviceIP)
                            .subscribeOn(schedulerProvider.newThread())
                            .observeOn(schedulerProvider.ui())
                            .subscribe { clientDetailModel: DeviceConfigurationResponseModel?, throwable: Throwable? ->
                                handleApiResponse(
                                        clientDetailModel,
                                        clientDetailModel?.statusCode,
                                        clientDetailModel?.errorMessage,
                                        clientDetailModel?.reasonPhrase,
                                        throwable,
                                        createDeviceConfigStatusListener()
                                )
                            }
            )
        }


        /**
         * Posts the SSID details to the device management API.
         *
         * @param jsonObject JSON object containing the SSID details to be posted.
         */
        fun callpostSsidDetailsApi(jsonObject:JSONObject) {
            // The nullable model and the throwable are both passed to handleApiResponse, which
            // picks falseStatus, trueStatus or failureStatus on this listener.
            compositeDisposable.add(
                    dataManager.postManagementSsidDetails(jsonObject, dataManager.airBridgeDeviceIP)
                            .subscribeOn(schedulerProvider.newThread())
                            .observeOn(schedulerProvider.ui())
                            .subscribe { clientDetailModel: SsidDetailsResponse?, throwable: Throwable? ->
                                handleApiResponse(
                                        clientDetailModel
                                        , clientDetailModel?.statusCode
                                        , clientDetailModel?.errorMessage
                                        , clientDetailModel?.reasonPhrase
                                        , throwable
                                        , createSsidDetailsStatusListener(jsonObject)
                                )
                            }
            )
        }

    // Helper method to handle the API response status
    private fun createDeviceConfigStatusListener(): WebAPIStatusListener {
        // A fresh listener is built for each call, and its retry path always targets the
        // configuration endpoint.
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // A true flag at index 1 re-issues the same request instead of reporting;
                    // otherwise index 0 holds the status code passed to the navigator.
                    val refreshThread = arguments[1] as Boolean
                    if (refreshThread) {
                        // Each retry adds a new subscription to compositeDisposable, so clearing
                        // it also cancels a pending retry.
                        callGetDeviceConfigurationApi() // refresh Thread
                    } else {
                        val statusCode = arguments[0] as Int
                        navigator.handleFalseStatus(statusCode)
                    }
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                val model = arguments[2] as Any  // The response object passed from API
                navigator.handleApiSuccess(model)
            }

            /**
             * Failure gets no retry here; only the flag in falseStatus triggers one.
             */
            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }
    }

    // Helper method to handle the API response status
    private fun createSsidDetailsStatusListener(jsonObject:JSONObject): WebAPIStatusListener {
        // The listener captures jsonObject, so a retry re-posts the same SSID payload rather than
        // rebuilding it.
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // Same layout as the configuration listener: index 1 decides between
                    // re-posting and reporting the status code at index 0.
                    val refreshThread = arguments[1] as Boolean
                    if (refreshThread) {
                        callpostSsidDetailsApi(jsonObject) // refresh Thread
                    } else {
                        val statusCode = arguments[0] as Int
                        navigator.handleFalseStatus(statusCode)
                    }
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                val model = arguments[2] as Any  // The response object passed from API
                navigator.handleApiSuccess(model)
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }
    }
}
