/*
 * Posts a new SSID name and passphrase to the AirBridge device and reports the result to
 * UpdateSsidPasswordNavigator. callUpdateSsidPasswordApi builds the JSON body, sends it on a new
 * thread and observes on the UI thread. It gives the response to the inherited handleApiResponse
 * with a listener built for the same name and password, so a retry resends them unchanged.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword

import android.annotation.SuppressLint
import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class UpdateSsidPasswordVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<UpdateSsidPasswordNavigator>(
    application,
    dataManager,
    schedulerProvider
) {

    /**
     * Log tag taken from UpdateSSIDPassword's simple class name; only the success log uses it.
     */
    private val tag:String? = UpdateSSIDPassword::class.java.simpleName

    @SuppressLint("CheckResult")
    fun callUpdateSsidPasswordApi(ssidName:String, enteredPassword:String) {

        // For name "Home" and password "secret123" the body is
        // {"enable":true,"ssid_name":"Home","passphrase":"secret123"}; enable is always true.
        val reqBody = JSONObject()
        reqBody.put("enable", true)
        reqBody.put("ssid_name", ssidName)
        reqBody.put("passphrase", enteredPassword)

        compositeDisposable.add(
            dataManager
                .updateSsidPasswordPostApi(reqBody,dataManager.airBridgeDeviceIP)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { sysApplyModel, throwable ->
                    handleApiResponse(
                        sysApplyModel,
                        sysApplyModel?.statusCode,
                        sysApplyModel?.errorMessage,
                        sysApplyModel?.reasonPhrase,
                        throwable,
                        statusListener(ssidName,enteredPassword)
                    )
                }
        )
    }


    // Handle status here...
    private fun statusListener (ssidName:String, enteredPassword:String): WebAPIStatusListener
    {
        // A new listener is made on every call, and it captures ssidName and enteredPassword for
        // the retry branch.
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.showLog(tag, "success")
                navigator.handleSuccessfulSSIDPasswordUpdation()
            }

            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()){
                // When arguments[1] is true, the identical request is sent again; when it is
                // false, arguments[0] goes to the navigator uncast, whereas SysApplyVM casts it to
                // Int.
                if (arguments[1] as Boolean){
                    callUpdateSsidPasswordApi(ssidName,enteredPassword)
                }
                else
                    navigator.handleApplyFalseResponse(arguments[0])}
            }

            /**
             * A failure result goes straight to handleFailureResponse, with no retry.
             */
            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }
    }

}
