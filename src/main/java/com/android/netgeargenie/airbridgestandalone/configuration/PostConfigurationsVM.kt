/*
 * Posts a caller-built configuration JSON body to the AirBridge device at the address DataManager
 * holds, and forwards the outcome to a PostConfigurationsNavigator. The response fields and any
 * error go to the base handleApiResponse along with a listener that keeps the original body, so a
 * false status can send it again.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class PostConfigurationsVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<PostConfigurationsNavigator>(application,dataManager, schedulerProvider) {

    fun callPostConfigurationsApi(postreq: JSONObject)
    {
        // The body is passed on unchanged. The call runs on newThread(), its callback runs on
        // ui(), and the subscription is held in compositeDisposable.
        compositeDisposable.add(dataManager.postAbDevieConfigurations(postreq,dataManager.airBridgeDeviceIP)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response: DeviceConfigurationResponseModel?, error: Throwable? ->
                handleApiResponse(response,response?.statusCode,response?.errorMessage,response?.reasonPhrase,error, statusListener(postreq))
            })
    }


    /** Status listener for web api to handle response as per the status*/
    private fun statusListener(postreq: JSONObject): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // Only a true arguments[1] resends postreq; otherwise arguments[0] is taken as an
                // Int code. An empty array is ignored.
                if (arguments.isNotEmpty()) if (arguments[1] as Boolean) callPostConfigurationsApi(postreq) else navigator.handleFalseStatus(arguments[0] as Int)
            }

            override fun trueStatus(vararg arguments: Any?) {navigator.handlPostConfigurationsApiSuccess()}
            override fun failureStatus(vararg arguments: Any?) {navigator.handleFailureResponse()}
        }
    }
}
