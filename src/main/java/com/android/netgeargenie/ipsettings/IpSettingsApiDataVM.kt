/*
 * Fetches access point and switch IP settings and saves new switch IP settings, each through a
 * DataManager call that is subscribed on a new thread and observed on the UI thread. Each reply
 * goes to the base class handleApiResponse together with a WebAPIStatusListener built for that
 * call. The listener then does one of three things: publishes data to a LiveData, shows a message
 * through the navigator, or repeats the same call with the same arguments. Subscriptions are
 * collected in compositeDisposable. The listeners dereference navigator with !!, so it must be set
 * before an error or false reply arrives.
 */
package com.android.netgeargenie.ipsettings

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONArray
import org.json.JSONObject

class IpSettingsApiDataVM(application: Application?, dataManager: DataManager?, schedulerProvider: SchedulerProvider?)
    : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Receives the ipSetting part of a successful access point fetch. It can be null when the
     * reply carried no ipSetting, and postValue hands it to observers asynchronously.
     */
    val apIpSettingsData = MutableLiveData<ApIpSettingsModel.IpSetting>()
    val swIpSettingsData = MutableLiveData<SwIpSettingsModel.DeviceIpSettings>()
    /**
     * Carries the String taken from a successful save. It is private, but both accessors below
     * return this same object.
     */
    private val swIpSettingSuccess = MutableLiveData<String>()

    fun getSetSwIpSettingSuccess(): MutableLiveData<String> {
        return swIpSettingSuccess
    }

    /**
     * Returns the same LiveData as getSetSwIpSettingSuccess and changes nothing.
     */
    fun setSwIpSettingSuccess(): MutableLiveData<String> {
        return swIpSettingSuccess
    }

    /**
     * The deviceId is captured by the listener, so a retry fetches the same device again.
     */
    fun getApIpSettingApi(deviceId: String) {
        compositeDisposable.add(dataManager.getApIpSettingDetails(dataManager, deviceId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: ApIpSettingsModel?, throwable: Throwable? ->
                    handleApIpSettingResponse(deviceId, response, throwable)
                })
    }

    /**
     * Passes on the model, its ResponseModel (null when the model itself is null) and any
     * throwable, together with a listener tied to this deviceId.
     */
    private fun handleApIpSettingResponse(deviceId: String, response: ApIpSettingsModel?, throwable: Throwable?) {
        handleApiResponse(response, response?.response, throwable, apIpSettingStatusListener(deviceId))
    }

    private fun apIpSettingStatusListener(deviceId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg arguments: Any?) {
                navigator!!.handleErrorMessage( arguments[0] as String)
            }

            override fun falseStatus(vararg arguments: Any?) {
                // Reads the fourth argument as a Boolean. When it is true, the fetch is issued
                // again for the same device; otherwise the first argument is shown as the error
                // message.
                if (arguments[3] as Boolean) {
                    getApIpSettingApi(deviceId)
                } else {
                    navigator!!.handleErrorMessage(arguments[0] as String)
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                // Casts the third argument back to ApIpSettingsModel, so any other type in that
                // position throws ClassCastException.
                val response = arguments[2] as ApIpSettingsModel
                apIpSettingsData.postValue(response.ipSetting)
            }
        }
    }

    /**
     * Mirrors getApIpSettingApi for switches, using the switch model and listener.
     */
    fun getSwIpSettingApi(deviceId: String) {
        compositeDisposable.add(dataManager.getSwIpSettingDetails(dataManager, deviceId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: SwIpSettingsModel?, throwable: Throwable? ->
                    handleSwIpSettingResponse(deviceId, response, throwable)
                })
    }

    private fun handleSwIpSettingResponse(deviceId: String, response: SwIpSettingsModel?, throwable: Throwable?) {
        handleApiResponse(response, response?.response, throwable, swIpSettingStatusListener(deviceId))
    }

    private fun swIpSettingStatusListener(deviceId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg arguments: Any?) {
                navigator!!.handleErrorMessage(arguments[0] as String)
            }

            override fun falseStatus(vararg arguments: Any?) {
                // Same retry rule as the access point listener: true repeats the switch fetch,
                // false shows the first argument.
                if (arguments[3] as Boolean) {
                    getSwIpSettingApi(deviceId)
                } else {
                    navigator!!.handleErrorMessage(arguments[0] as String)
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                val response = arguments[2] as SwIpSettingsModel
                // Publishes deviceIpSettings, which may be null, to swIpSettingsData.
                swIpSettingsData.postValue(response.deviceIpSettings)
            }

        }
    }

    /**
     * Builds the request body before subscribing. All arguments are captured so that a retry from
     * falseStatus resends exactly the same values.
     */
    fun setSwIpSettingApi(deviceId: String, strIpAddress: String, strSubnetMask: String, strDefaultGateway: String, strDnsServer: String, strDnsServer2: String, vlanId: Int, protocolMode: Int) {
        compositeDisposable.add(dataManager.setSwitchIpSettingsApi(dataManager, deviceId, buildSetSwIpSettingsBody(strIpAddress, strSubnetMask, strDefaultGateway, strDnsServer, strDnsServer2, vlanId, protocolMode))
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: SwIpSettingsModel?, throwable: Throwable? ->
                    handleSetSwIpSettingResponse(deviceId, strIpAddress, strSubnetMask, strDefaultGateway, strDnsServer, strDnsServer2, vlanId, protocolMode, response, throwable)
                })
    }


    /**
     * The save reply is parsed as SwIpSettingsModel, the same type the fetch uses.
     */
    private fun handleSetSwIpSettingResponse(deviceId: String, strIpAddress: String, strSubnetMask: String, strDefaultGateway: String, strDnsServer: String, strDnsServer2: String, vlanId: Int, protocolMode: Int, response: SwIpSettingsModel?, throwable: Throwable?) {
        handleApiResponse(response, response?.response, throwable, setSwIpSettingStatusListener(deviceId, strIpAddress, strSubnetMask, strDefaultGateway, strDnsServer, strDnsServer2, vlanId, protocolMode))
    }

    private fun setSwIpSettingStatusListener(deviceId: String, strIpAddress: String, strSubnetMask: String, strDefaultGateway: String, strDnsServer: String, strDnsServer2: String, vlanId: Int, protocolMode: Int): WebAPIStatusListener {
        // Every branch hides the progress dialog first, so the dialog closes whatever the outcome,
        // even just before a retry sends a new request.
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                navigator!!.handleErrorMessage(arguments[0] as String)
            }

            override fun falseStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                if (arguments[3] as Boolean) {
                    setSwIpSettingApi(deviceId, strIpAddress, strSubnetMask, strDefaultGateway, strDnsServer, strDnsServer2, vlanId, protocolMode)
                } else {
                    navigator!!.handleErrorMessage(arguments[0] as String)
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                // Posts the first argument as a String to the success LiveData. The saved settings
                // are not pushed into swIpSettingsData, so observers must fetch again to see them.
                getSetSwIpSettingSuccess().postValue(arguments[0] as String)
            }

        }
    }

    /**
     * Nests deviceIpSettings inside a command of type 5, and that command inside deviceInfo,
     * giving {"deviceInfo":{"command":{"type":5,"deviceIpSettings":{...}}}}.
     */
    private fun buildSetSwIpSettingsBody(ipAdderess: String, subNetMask: String, defaultGateway: String, dnsServer: String, dnsServer2: String?, vlanId: Int, protocolMode: Int): JSONObject {
        val deviceIpSettings = JSONObject()
        deviceIpSettings.put("protocolMode", protocolMode)
        deviceIpSettings.put("ipAddress", ipAdderess)
        deviceIpSettings.put("subnetMask", subNetMask)
        deviceIpSettings.put("defaultGateway", defaultGateway)
        // vlanId and protocolMode go out as JSON numbers, while the fetched model stores both as
        // strings.
        deviceIpSettings.put("mgmtVlanId", vlanId)

        val dnsServerIps = JSONArray()
        // The primary entry is always added, even when it is empty. For example, dnsServer "d1"
        // with dnsServer2 "" gives ["d1"], and with "d2" gives ["d1","d2"].
        dnsServerIps.put(dnsServer)
        if (!dnsServer2.isNullOrEmpty()) dnsServerIps.put(dnsServer2)

        deviceIpSettings.put("dnsServer", dnsServerIps)

        val command = JSONObject()
        command.put("type", 5)
        command.put("deviceIpSettings", deviceIpSettings)

        val commands = JSONObject()
        commands.put("command", command)

        val body = JSONObject()
        body.put("deviceInfo", commands)

        return body
    }

}
