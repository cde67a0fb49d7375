/*
 * Requests the SSID data for the device IP held by dataManager, runs the request on a new thread
 * and delivers the result on the UI thread. The result goes to handleApiResponse with a listener
 * that turns each outcome into a navigator call. The subscription is kept in compositeDisposable.
 * When a false status carries the refresh-token flag, the listener repeats the same call with the
 * same refresh and silent flags.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class AirBridgeSsidVM(application: Application,
                            dataManager: DataManager,
                            schedulerProvider: SchedulerProvider
) :
    BaseViewModelNew<AirBridgeSsidNavigator>(application, dataManager, schedulerProvider) {

    fun callGetAirBridgeSsidNameApi(refresh: Boolean, silent: Boolean) {
        // Adding the subscription to compositeDisposable lets the base view model dispose of it
        // with the rest.
        compositeDisposable.add(
            dataManager.getAirBridgeSsidName(refresh, silent, dataManager.getAirBridgeDeviceIP())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { model: AirBridgeSsidResponseModel?, e ->
                    this.run {
                        // The two-argument subscribe gets either a model or an error, so the other
                        // one is null; that is why the model fields are read with ?.
                        handleApiResponse(
                            model,
                            model?.statusCode,
                            model?.errorMessage,
                            model?.reasonPhrase,
                            e,
                            getlisener(refresh, silent)
                        )
                    }
                }
        )
    }

    /**
     * Captures refresh and silent so that a retry after a token refresh repeats the request
     * exactly.
     */
    private  fun getlisener(
        refresh: Boolean,
        silent: Boolean
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // Index 1 is read as the refresh-token flag; when it is true, the call is made
                    // again instead of reporting an error.
                    val isRefreshToken = arguments[1] as Boolean
                    if (isRefreshToken) {
                        callGetAirBridgeSsidNameApi(refresh, silent)
                    } else {
                        // Index 0 is the error code passed on to the navigator.
                        val errorcode = arguments[0] as Int
                        navigator.handleAirBridgeSsidFalseStatus(errorcode)
                    }
                }

            }

            override fun trueStatus(vararg arguments: Any?) {
                // trueStatus expects the parsed response model at index 2.
                val loginResponse = arguments[2] as AirBridgeSsidResponseModel
                navigator.handleSucesssOfGetAbSsidApi(loginResponse)

            }

            /**
             * Transport or other failures go to the navigator with no details attached.
             */
            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()

            }

        }
    }

}
