/*
 * Posts SSID settings, with the two band flags, to the AirBridge device at the address DataManager
 * holds, and reports the outcome to the navigator. The response fields and any error go to the
 * base handleApiResponse along with a listener built from the same flags and body, so a false
 * status can resend the identical request.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class PostAirBridgeSsidVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<PostAirBridgeSsidNavigator>(application,dataManager, schedulerProvider) {

    fun callPostAirbridgeSsidApi(_2dot4GHzFlag: Boolean, _5GHzFlag: Boolean, postAirBridgeSsidBody: JSONObject) {
        // The subscription is kept in the base compositeDisposable. The request runs on
        // newThread() and the callback on ui().
        compositeDisposable.add(dataManager.postAirBridgeSsid(_2dot4GHzFlag, _5GHzFlag, dataManager.airBridgeDeviceIP, postAirBridgeSsidBody)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response: AirBridgeSsidResponseModel?, error: Throwable? ->
                handleApiResponse(response,response?.statusCode,response?.errorMessage,response?.reasonPhrase,error, statusListener(_2dot4GHzFlag, _5GHzFlag, postAirBridgeSsidBody))
            })
    }

    private fun statusListener(_2dot4GHzFlag: Boolean, _5GHzFlag: Boolean, postAirBridgeSsidBody: JSONObject): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // An empty arguments array does nothing. If arguments[1] is true, the request is
                // sent again with the same flags and body; otherwise arguments[0] is read as an
                // Int code for handleFalseStatus.
                if (arguments.isNotEmpty()) if (arguments[1] as Boolean) callPostAirbridgeSsidApi(_2dot4GHzFlag, _5GHzFlag, postAirBridgeSsidBody) else navigator.handleFalseStatus(arguments[0] as Int)
            }
            override fun trueStatus(vararg arguments: Any?) {navigator.handlPostAirBridgeSsidApiSuccess()}
            override fun failureStatus(vararg arguments: Any?) {navigator.handleFailureResponse()}
        }
    }
}
