/*
 * Sends a new device name to the AirBridge device at the address DataManager holds, and reports
 * the result to a PostDeviceNameNavigator. The name is wrapped in a JSON body, and the response is
 * typed as AirBridgeDeviceResponseModel. The base handleApiResponse gets a listener that holds the
 * name, so a false status can resend it.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.AirBridgeDeviceResponseModel
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class PostDeviceNameVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<PostDeviceNameNavigator>(application,dataManager, schedulerProvider) {

    /*Post Device Name*/
    fun callPostDeviceNameApi(deviceName: String?) {
        val jsonObject = JSONObject()
        // The name may be null. JSONObject.put with a null value removes the key, so the body is
        // then empty.
        jsonObject.put("device_name", deviceName)
        compositeDisposable.add(dataManager.postDeviceName(dataManager.airBridgeDeviceIP, jsonObject)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response: AirBridgeDeviceResponseModel?, error: Throwable? ->
                handleApiResponse(response,response?.statusCode,response?.errorMessage,response?.reasonPhrase,error, statusListener(deviceName))
            })
    }

    private fun statusListener(deviceName: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // A true arguments[1] resends the same name; otherwise arguments[0] is an Int code
                // for handleFalseStatus.
                if (arguments.isNotEmpty()) if (arguments[1] as Boolean) callPostDeviceNameApi(deviceName) else navigator.handleFalseStatus(arguments[0] as Int)
            }

            override fun trueStatus(vararg arguments: Any?) {navigator.handlePostDeviceNameSucccess()}
            override fun failureStatus(vararg arguments: Any?) {navigator.handleFailureResponse()}
        }
    }
}
