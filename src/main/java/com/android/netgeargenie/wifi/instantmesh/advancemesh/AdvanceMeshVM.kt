/*
 * Reads and writes a device's advanced mesh settings through DataManager, and maps a root device's
 * band code to a channel. Each call runs on a new thread and is observed on the UI scheduler. Its
 * outcome, an error or a response, goes to handleApiResponse with a fresh WebAPIStatusListener. A
 * successful read lands in advanceConfig, and a successful write goes to the navigator. A false
 * status with its retry flag set sends the same request again; otherwise the navigator shows the
 * message.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse
import org.json.JSONObject

class AdvanceMeshVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<AdvanceMeshNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Holds the most recently fetched config, set only from the read listener's trueStatus.
     */
    val advanceConfig: MutableLiveData<AdvanceMeshConfigResponse> = MutableLiveData()
    fun getAdvanceMeshConfig(deviceId: String) {
        // The subscription is kept in compositeDisposable along with the view model's other
        // subscriptions. The lambda gets a response or an error, and both are passed on together
        // with a listener tied to this deviceId.
        compositeDisposable.add(dataManager.getAdvanceMeshConfigs(deviceId, dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: AdvanceMeshConfigResponse?, error: Throwable? ->
                    handleApiResponse(response, response?.response, error, createConfigListener(deviceId))
                })
    }

    private fun createConfigListener(deviceId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // The fourth argument tells whether the request should be sent again
                val check = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                // A true flag starts the whole fetch again for the same deviceId, with a new
                // listener. Otherwise the first argument is shown as the error text.
                if (check) {
                    getAdvanceMeshConfig(deviceId)
                } else {
                    navigator.showError(arguments[0] as String)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.showError(arguments[0] as String)
            }

            override fun trueStatus(vararg arguments: Any?) {
                // The third argument carries the parsed config. postValue hands it to observers on
                // the main thread.
                advanceConfig.postValue(arguments[2] as AdvanceMeshConfigResponse)
            }
        }
    }

    /**
     * Works like getAdvanceMeshConfig, but sends reqObj as the settings to apply.
     */
    fun setAdvMeshConfig(deviceId: String, reqObj: JSONObject) {
        compositeDisposable.add(dataManager.setAdvMeshConfigs(deviceId, reqObj, dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI: ResponseAPI?, error: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, error, createSetConfigListener(deviceId, reqObj))
                })
    }

    private fun createSetConfigListener(deviceId: String, reqObj: JSONObject): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg arguments: Any?) {
                // Both error paths hide the progress dialog here; trueStatus does not.
                NetgearUtils.hideProgressDialog()
                navigator.showError(arguments[0] as String)
            }

            override fun falseStatus(vararg arguments: Any?) {
                // The fourth argument tells whether the request should be sent again
                val check = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                if (check) {
                    // A retry sends the same request body again.
                    setAdvMeshConfig(deviceId, reqObj)
                } else {
                    NetgearUtils.hideProgressDialog()
                    navigator.showError(arguments[0] as String)
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                // On success, the first argument is passed to the navigator as a message string.
                navigator.onAdvMeshConfigUpdate(arguments[0] as String)
            }
        }
    }

    /**
     * Band "1" reads wlan0Channel, "2" reads wlan1Channel, and "3" depends on the model. Band "4"
     * gives wlan2SixChannel only when isSupported is exactly "Yes", so "yes" gives "". Any other
     * band code gives "".
     */
    fun getChannelForBand(rootDetails: MeshNetworkResponse.DeviceInfoBean.RootInfoBean, isSupported: String): String {
        return when (rootDetails.band) {
            "1" -> resolveBand1Channel(rootDetails)
            "2" -> resolveBand2Channel(rootDetails)
            "3" -> resolveBand3Channel(rootDetails)
            "4" -> if (isSupported == "Yes") rootDetails.wlan2SixChannel else ""
            else -> ""
        }
    }

    private fun resolveBand1Channel(rootDetails: MeshNetworkResponse.DeviceInfoBean.RootInfoBean): String {
        return rootDetails.wlan0Channel
    }

    private fun resolveBand2Channel(rootDetails: MeshNetworkResponse.DeviceInfoBean.RootInfoBean): String {
        return rootDetails.wlan1Channel
    }

    private fun resolveBand3Channel(rootDetails: MeshNetworkResponse.DeviceInfoBean.RootInfoBean): String {
        // Models in this list report their band-3 channel in wlan1Channel, and any other model
        // uses wlan2Channel. For example, WAX615 gives wlan1Channel, while a model not in the list
        // gives wlan2Channel.
        return if (rootDetails.model !in listOf("WAX610",
                        "WAX610W",
                        "WAX610W",
                        "WAX605",
                        "WAX610E",
                        "WAX610Y",
                        "WAX608Y",
                        "WAX615",
                        "WAX618")
        )
            rootDetails.wlan2Channel
        else rootDetails.wlan1Channel
    }
}
