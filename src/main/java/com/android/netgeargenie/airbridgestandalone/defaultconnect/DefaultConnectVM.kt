/*
 * Logs in to the AirBridge device and stores the token it returns. The call sends a JSON body with
 * the credentials to the device IP kept in DataManager. It runs on a new thread and delivers its
 * result on the UI thread. handleApiResponse then routes the outcome into one of three listener
 * callbacks, each of which tells the navigator. The subscription is added to the inherited
 * compositeDisposable.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class DefaultConnectVM(
    application: Application,
    datamanager: DataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModelNew<DefaulConnectNavigator>(
        application,
        datamanager,
        schedulerProvider
    ) {

    /**
     * Used as the log tag when the token arrives.
     */
    val tag: String = DefaultConnectVM::class.java.simpleName


    /**
     * Call api service for post login
     */
    fun callDefaultConnectPostApi(username: String, enteredPassword: String) {
        // The body carries just the two fields "username" and "password", taken as given with no
        // trimming or checks.
        val loginRequestJObject = JSONObject()
        loginRequestJObject.put("username", username)
        loginRequestJObject.put("password", enteredPassword)
        // The device IP is read on every call, so a retry sends to whatever IP DataManager holds
        // at that moment.
        compositeDisposable.add(dataManager.defaultConnectPostApi(
            loginRequestJObject,
            dataManager.getAirBridgeDeviceIP()
        )
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { logInResponse, throwable ->
                handleApiResponse(
                    logInResponse,
                    logInResponse?.statusCode,
                    logInResponse?.errorMessage,
                    logInResponse?.reasonPhrase,
                    throwable,
                    object : WebAPIStatusListener {
                        override fun falseStatus(vararg args: Any?) {
                            // A retry calls this method again, so it builds a new request and adds
                            // a second subscription to compositeDisposable.
                            if (args.isNotEmpty()) {
                                // args[0] carries the error message and args[1] tells whether the
                                // call should be retried. True repeats the same login with the
                                // same credentials.
                                if (args[1] as Boolean) {
                                    callDefaultConnectPostApi(username, enteredPassword)
                                } else {
                                    navigator.handleErrorMessage(args[0])
                                }
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            // args[2] holds the parsed response body.
                            val logInResponseModel: AirbridgeResponseModel =
                                args[2] as AirbridgeResponseModel
                            // The token may be null, and it is stored as it is.
                            val token: String? = logInResponseModel.data.token
                            NetgearUtils.showInfoLog(tag, "Airbridge token received")
                            // The token is saved before handleSuccessResponse is called, so it is
                            // already in DataManager when the navigator acts.
                            dataManager.setAirbridgeToken(token)
                            navigator.handleSuccessResponse()
                        }

                        override fun failureStatus(vararg args: Any?) {
                            // Any args passed here are ignored, so the navigator gets no detail
                            // about the failure.
                            navigator.handlefailureResponse()
                        }
                    }
                )
            })
    }
}
