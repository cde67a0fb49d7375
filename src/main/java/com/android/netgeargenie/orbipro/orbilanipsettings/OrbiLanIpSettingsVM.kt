/*
 * Loads and saves an Orbi device's LAN IP and DHCP settings through DataManager, running each call
 * on a new thread and delivering results on the UI thread. The get call fills mutableLanIpInfo,
 * while the set call builds a nested JSON body from the form values and reservation list and
 * reports its outcome through the navigator. Each call passes its result to handleApiResponse with
 * a WebAPIStatusListener made for that call, and that listener can send the same request again
 * when falseStatus carries a retry flag. Small helpers check the start and end addresses, look up
 * reservations and derive default DHCP range addresses.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.LanIpSettingGetResponse
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OrbiLanIpSettingsVM constructor(application: Application?, dataManager: DataManager?, schedulerProvider: SchedulerProvider?) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {
    private val tag = OrbiLanIpSettingsVM::class.java.simpleName
    /**
     * Only the get listener's trueStatus writes here, using postValue, so the value can be set
     * from any thread.
     */
    val mutableLanIpInfo: MutableLiveData<LanIpSettingGetResponse> =  MutableLiveData()


    @SuppressLint("CheckResult")
    fun callOrbiGetLanIpSettingApi(mStrDeviceId: String?) {
        // The disposable is kept in compositeDisposable. The two-argument lambda receives either
        // the response or the Throwable, and both go to handleApiResponse together with a listener
        // bound to this device id.
        compositeDisposable.add(dataManager.getOrbiLanIpSetting(dataManager, mStrDeviceId).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe { baseResponse: LanIpSettingGetResponse?, t: Throwable? ->
                    handleApiResponse(baseResponse,baseResponse?.response, t, getWebApiStatusListener(mStrDeviceId)) })

    }


    @SuppressLint("CheckResult")
    fun callSetOrbiLanIpSettingApi(
            mStrDeviceId: String,
            strExternalIp: String,
            strSubnetMask: String,
            strStartIp: String,
            strEndIp: String,
            dhcpEnabled: Int,
            mIpResList: List<LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean>
    ) {

        // This is built outside the try below, so a JSONException thrown while building the body
        // is not caught by that catch.
        val jsonObject = getJsonRequestSetLanIpSetting(
                strExternalIp,
                strSubnetMask,
                strStartIp,
                strEndIp,
                dhcpEnabled,
                mIpResList
        )
        // Logs the full request body, including reservation IPs, MACs and device names.
        NetgearUtils.showErrorLog(tag, "request :$jsonObject")
        try {
            compositeDisposable.add(dataManager.setOrbiLanIpSetting(dataManager, mStrDeviceId, jsonObject)
                    .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                    .subscribe { responseAPI: ResponseAPI?, t: Throwable? ->
                        onLanIpSettingsResponse(mStrDeviceId,strExternalIp,strSubnetMask,strStartIp,strEndIp,dhcpEnabled,mIpResList,responseAPI,t) })
        } catch (ex: JSONException) {
            NetgearUtils.showErrorLog(tag, ex.message)
        }
    }

    /** Handles the set-LAN-IP response; also reached through app.callbacks.OrbiLanIpSettingsResponseCallback. */
    fun onLanIpSettingsResponse(mStrDeviceId: String, strExternalIp: String, strSubnetMask: String, strStartIp: String, strEndIp: String, dhcpEnabled: Int,
                                mIpResList: List<LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean>, responseAPI: ResponseAPI?, t: Throwable?) {
        // A new listener captures every original argument, so a retry in falseStatus can resend
        // exactly the same settings. The values passed here are non-null parameters, so the !!
        // checks in that retry succeed.
        handleApiResponse(responseAPI, responseAPI?.response, t, getWebApiStatusListener(mStrDeviceId,strExternalIp,strSubnetMask,strStartIp,strEndIp,dhcpEnabled,mIpResList))
    }


    /*
     * Builds the request body for setting the LAN IP settings
     * */
    @Throws(JSONException::class)
    private fun getJsonRequestSetLanIpSetting(
            strExternalIp: String,
            strSubnetMask: String,
            strStartIp: String,
            strEndIp: String,
            dhcpEnabled: Int,
            dhcpReservationList: List<LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean>
    ): JSONObject {
        val deviceInfo = JSONObject()
        val lanIpSettingsJson = JSONObject()
        val objectIpAddrRes = JSONArray()
        // An empty reservation list still sends "ipAddrRes" as an empty array. Each entry copies
        // only ip, mac and deviceName.
        for (i in 0 until dhcpReservationList.size) {
            val reservationJson = JSONObject()
            reservationJson.put("ip", dhcpReservationList[i].ip)
            reservationJson.put("mac", dhcpReservationList[i].mac)
            reservationJson.put("deviceName", dhcpReservationList[i].deviceName)
            objectIpAddrRes.put(reservationJson)
        }
        lanIpSettingsJson.put("lanIp", strExternalIp)
        lanIpSettingsJson.put("lanSubnet", strSubnetMask)
        lanIpSettingsJson.put("startIp", strStartIp)
        lanIpSettingsJson.put("endIp", strEndIp)
        lanIpSettingsJson.put("dhcpEnabled", dhcpEnabled)
        lanIpSettingsJson.put("ipAddrRes", objectIpAddrRes)

        // The result nests as {"deviceInfo":{"command":{"lanIpSettings":{...},"type":10}}}. "type"
        // sits next to lanIpSettings inside command.
        val commandJsonObject = JSONObject()
        commandJsonObject.put("lanIpSettings", lanIpSettingsJson)
        commandJsonObject.put("type", 10)
        deviceInfo.put("command", commandJsonObject)
        val device_info = JSONObject()
        device_info.put("deviceInfo", deviceInfo)
        return device_info
    }

    /*
     * Checks that the last octet of the start IP is not greater than that of the end IP
     * */
    fun checkStartIpLessThanEndIp(lanStartAddress: String?, lanEndAddress: String?): Boolean {
        val start = NetgearUtils.getLastDigitOfIP(lanStartAddress)
        val end = NetgearUtils.getLastDigitOfIP(lanEndAddress)
        // TextUtils.isEmpty treats null as empty, so a null or empty start returns false before
        // start!! is reached. The comparison uses <=, so equal values pass: for example, 10 and
        // 200 give true, and 50 and 50 give true.
        return (!TextUtils.isEmpty(end)
                && !TextUtils.isEmpty(start) && NetgearUtils.convertStringToInt(start!!) <= NetgearUtils.convertStringToInt(
                end
        ))
    }

    /**
     * Returns true on the first exact, case-sensitive string match with an entry's ip. It compares
     * the strings without trimming, and an empty list gives false.
     */
    fun isIpExistInReserveList(strIP: String, resList: ArrayList<LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean>): Boolean {
        for (dataIp in resList) {
            if (strIP == dataIp.ip) {
                return true
            }
        }
        return false
    }

    fun setDefaultEndIP(addressExternalIP: String?): String {
        val threeDigitIP = NetgearUtils.getFirstThreeDigitIp(addressExternalIP)
        return "$threeDigitIP.254"
    }

    fun setDefaultStartIP(addressExternalIP: String?): String {
        val threeDigitIP = NetgearUtils.getFirstThreeDigitIp(addressExternalIP)
        return "$threeDigitIP.2"
    }


    /**
     * The callbacks read the vararg by position: index 0 holds a message String, index 2 the
     * response object and index 3 the retry Boolean. A wrong type at any of these positions makes
     * the cast throw.
     */
    private fun getWebApiStatusListener(
            deviceId: String?
    ): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                mutableLanIpInfo.postValue(objects[2] as LanIpSettingGetResponse)
            }

            override fun failureStatus(vararg objects: Any?) {
                val message = objects[0] as String
                navigator!!.handleErrorMessage(message)
            }

            override fun falseStatus(vararg objects: Any?) {
                val isRetryToApply = objects[3] as Boolean
                if (isRetryToApply) {
                    // Sends the get request again for the same device. Each new call builds a
                    // fresh listener, so further retries depend only on the flag reported next
                    // time.
                    callOrbiGetLanIpSettingApi(deviceId)
                } else {
                    val errorMessage = objects[0] as String
                    navigator!!.handleErrorMessage(errorMessage)
                }
            }
        }
    }


    /**
     * Works like the get listener, but it keeps the submitted settings for a resend and shows a
     * confirmation instead of posting data.
     */
    private fun getWebApiStatusListener(deviceId: String?, strExternalIp: String?, strSubnetMask: String?, strStartIp: String?, strEndIp: String?, dhcpEnabled: Int, mIpResList: List<LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean>?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                val responseAPI = objects[2] as ResponseAPI
                var message: String = objects[0] as String
                // Code "9000" is compared case-sensitively and "9001" case-insensitively. Either
                // one replaces the message at index 0 with a localized string, and any other code
                // keeps that message.
                if (responseAPI.response.responseCode == "9000") {
                    message = application.resources.getString(R.string.your_configuration_changes_are_in_progress)
                } else if (responseAPI.response.responseCode.equals("9001", ignoreCase = true)) {
                    message = application.resources.getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online)
                }
                // The success path uses the two-argument overload with true, while both failure
                // paths use the one-argument form.
                navigator!!.handleErrorMessage(message, true)
            }

            override fun failureStatus(vararg objects: Any?) {
                val message: String = objects[0] as String
                navigator!!.handleErrorMessage(message)
            }

            override fun falseStatus(vararg objects: Any?) {
                val isRetryToApply = objects[3] as Boolean
                if (isRetryToApply) {
                    // Resends the same set request with the captured values, which builds the JSON
                    // body again from them.
                    callSetOrbiLanIpSettingApi(
                            deviceId!!,
                            strExternalIp!!,
                            strSubnetMask!!,
                            strStartIp!!,
                            strEndIp!!,
                            dhcpEnabled,
                            mIpResList!!
                    )
                } else {
                    val errorMessage: String = objects[0] as String
                    navigator!!.handleErrorMessage(errorMessage)
                }
            }
        }
    }



}
