/*
 * Sends a new operating mode to the AirBridge device at the address DataManager holds, and reports
 * the result to a PostDeviceModeNavigator. callPostDeviceModeApi builds the request body itself.
 * The listener from statusListener keeps the mode string, so a false status can rebuild the body
 * and resend it.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

/**ViewModel for Post [DeviceMode] request*/
class PostDeviceModeVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<PostDeviceModeNavigator>(application, dataManager, schedulerProvider) {

    fun callPostDeviceModeApi(deviceMode: String) {
        val jsonObject = JSONObject()
        // The body has the single key opmode, set to the given string; for example, a mode "x"
        // gives {"opmode":"x"}.
        jsonObject.put("opmode", deviceMode)
        compositeDisposable.add(dataManager.postDeviceMode(dataManager.airBridgeDeviceIP, jsonObject)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response: DeviceConfigurationResponseModel?, error: Throwable? ->
                handleApiResponse(response,response?.statusCode,response?.errorMessage,response?.reasonPhrase,error, statusListener(deviceMode))
            })
    }

    private fun statusListener(deviceMode: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // A true arguments[1] calls callPostDeviceModeApi again, which builds a fresh
                // body; otherwise arguments[0] goes to handleFalseStatus as an Int.
                if (arguments.isNotEmpty()) if (arguments[1] as Boolean) callPostDeviceModeApi(deviceMode) else navigator.handleFalseStatus(arguments[0] as Int)
            }

            override fun trueStatus(vararg arguments: Any?) {navigator.handlePostDeviceModeSucccess()}
            override fun failureStatus(vararg arguments: Any?) {navigator.handleFailureResponse()}
        }
    }
}
