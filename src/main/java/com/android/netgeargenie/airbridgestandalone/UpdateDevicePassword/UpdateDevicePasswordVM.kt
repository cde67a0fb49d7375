/*
 * Reads the AirBridge device's name and sends it a new username and password, both aimed at the IP
 * address held in `dataManager.airBridgeDeviceIP`. Each request runs on a new thread, its result
 * is observed on the UI thread, and its subscription is added to `compositeDisposable`. Every
 * result goes to the inherited `handleApiResponse` together with a `WebAPIStatusListener`, which
 * turns the true, false and failure outcomes into `navigator` calls. A false status flagged for
 * repeat calls the same request again, so one user action can add several subscriptions.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword

import android.app.Application

import com.android.netgeargenie.airbridgestandalone.insightdevicefound.AirBridgeDeviceResponseModel
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONObject

class UpdateDevicePasswordVM(
    application: Application,
    datamanager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<UpdateDevicePasswordNavigator>(application, datamanager, schedulerProvider) {

    /**
     * Also called by the device-name listener when a false status asks for a repeat.
     */
    fun callGetDeviceNameApi() {
        compositeDisposable.add(
            dataManager.callGetDeviceNameApi(dataManager.airBridgeDeviceIP)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { data, throwable ->
                    handleDeviceNameResult(this, data, throwable)
                }
        )
    }

    fun callUpdateDevicePasswordApi(username: String, enteredPassword: String) {
        // The request body holds exactly two keys, `username` and `password`, taken unchanged from
        // the caller.
        val jsonObjectWPT = JSONObject().apply {
            put("username", username)
            put("password", enteredPassword)
        }

        compositeDisposable.add(
            dataManager.updateDevicePasswordApi(jsonObjectWPT, dataManager.airBridgeDeviceIP)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { data, throwable ->
                    handlePasswordUpdateResult(this, username, enteredPassword, data, throwable)
                }
        )
    }

    private fun createDeviceNameStatusListener(): WebAPIStatusListener = object : WebAPIStatusListener {
        override fun falseStatus(vararg arguments: Any?) {
            if (arguments.isNotEmpty()) {
                // arguments[1] tells whether the call should be repeated
                if (arguments[1] as Boolean) callGetDeviceNameApi()
                else {
                    // Index 0 is cast to `Int` here, while the password listener passes the same
                    // argument to `handleFalseResponse` uncast.
                    val responseCode = arguments[0] as Int
                    navigator.handleFalseResponse(responseCode)
                }
            }
        }

        override fun trueStatus(vararg arguments: Any?) {
            if (arguments.size > 2) {
                // The name comes from the response model's `data.sysCfg.deviceName`. Nothing
                // reaches the navigator when there are two or fewer arguments.
                val devName = (arguments[2] as AirBridgeDeviceResponseModel).data.sysCfg.deviceName
                navigator.handleGetDeviceNameApiSuccess(devName)
            }
        }

        override fun failureStatus(vararg arguments: Any?) {
            navigator.handleFailureResponse()
        }
    }

    /**
     * The credentials are captured so that a repeated request resends exactly what the user
     * entered.
     */
    private fun createPasswordUpdateStatusListener(username: String, enteredPassword: String): WebAPIStatusListener =
        object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // arguments[1] tells whether the call should be repeated
                    if (arguments[1] as Boolean) callUpdateDevicePasswordApi(username, enteredPassword)
                    else navigator.handleFalseResponse(arguments[0])
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                navigator.handleSuccessfulDevicePasswordUpdation()
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }

    /**
     * `viewModel` is always `this` at the call site. A new listener is built for each result, and
     * it is passed to the base class along with the model's status fields, which are null when
     * `data` is null.
     */
    private fun handleDeviceNameResult(
        viewModel: UpdateDevicePasswordVM,
        data: AirBridgeDeviceResponseModel?,
        throwable: Throwable?
    ) {
        viewModel.handleApiResponse(
            data,
            data?.statusCode,
            data?.errorMessage,
            data?.reasonPhrase,
            throwable,
            viewModel.createDeviceNameStatusListener()
        )
    }

    /**
     * Works like `handleDeviceNameResult`, but it also carries the credentials so that the
     * listener can repeat the update.
     */
    private fun handlePasswordUpdateResult(
        viewModel: UpdateDevicePasswordVM,
        username: String,
        enteredPassword: String,
        data: UpdateDevicePasswordResponse?,
        throwable: Throwable?
    ) {
        viewModel.handleApiResponse(
            data,
            data?.statusCode,
            data?.errorMessage,
            data?.reasonPhrase,
            throwable,
            viewModel.createPasswordUpdateStatusListener(username, enteredPassword)
        )
    }
}
