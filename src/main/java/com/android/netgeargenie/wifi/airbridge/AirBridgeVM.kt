/*
 * Drives the AirBridge screens. Each public call method builds a JSON body or passes ids to
 * DataManager, runs the Rx call on a new thread and observes it on the UI scheduler. It then hands
 * the outcome to handleApiResponse together with a listener made for that call. Listeners post
 * results into the MutableLiveData fields and hide the progress dialog on most paths. When the
 * flag at index 3 of their arguments is true, they repeat the same call with the arguments they
 * captured. The channel table loaded by callGetChannelList feeds getChannelWidthArray and
 * getChannels, so both return empty lists until it arrives. CPU data is either loaded once or
 * polled on a timer, and onCleared stops that timer. The remaining members are view helpers: field
 * checks and error texts, traffic unit scaling, bar data sets, and chart axis formatters, one of
 * which keeps the last day label as state.
 */
package com.android.netgeargenie.wifi.airbridge

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.BrRebootResponse
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * View-model of the AirBridge screens.
 *
 * Runs the AirBridge API calls, exposes their results as [MutableLiveData]s and
 * offers view helpers (validations, error texts, axis formatters, BarDataSet builders).
 */
class AirBridgeVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<AirBridgeNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Log tag used by every NetgearUtils.showLog call in this class.
     */
    val tag: String = AirBridgeVM::class.java.simpleName

    /**
     * Filled by groupListListener only when the group list has entries. An empty list posts false
     * to isAirBridgeGroupAvailable instead.
     */
    val airBridgeGroups = MutableLiveData<MutableList<GetAirBridgeGroupResponse.DetailsBean>>()
    /**
     * Written by channelListListener and read directly by getChannelWidthArray and getChannels,
     * which treat a null value as no channels.
     */
    var mChannelList: MutableLiveData<MutableList<ChannelListResponse.DetailsBean>> = MutableLiveData()
    /**
     * This class posts only false here: for an empty group list, for response code 40006, for a
     * missing single group, or when a single-group call fails.
     */
    val isAirBridgeGroupAvailable = MutableLiveData<Boolean>()
    /**
     * Receives the groupId of the first detail returned after a group is added.
     */
    val airBridgeGroupID = MutableLiveData<String>()
    /**
     * Each post is a fresh one-element list built by addDiscoveredDevice, so a new post replaces
     * the previous value and does not add to it.
     */
    val addedDeviceList = MutableLiveData<ArrayList<DiscoveredDeviceModel>>()
    val deviceDetailInfo = MutableLiveData<AirBridgeDeviceInfoResponse.DetailsBean>()
    /**
     * Holds the three-part array from parseNameYourDeviceResponse: passed devices, failed devices,
     * and failed devices keyed by result code.
     */
    val changeNameResponse = MutableLiveData<Array<Any>>()
    /**
     * Fed by both the rename listener and the reboot listener, so an observer sees failures from
     * either call.
     */
    val changeNameFailure = MutableLiveData<String>()
    /**
     * Carries message text, not the code: a localized reboot message for code 1020, otherwise the
     * server's message.
     */
    val rebootResponseCode = MutableLiveData<String>()
    /**
     * Receives the string at index 0 of a successful delete.
     */
    val deleteABGrpSuccess = MutableLiveData<String>()
    val channelListFailureMsg = MutableLiveData<String>()
    /**
     * Posted only when the single-group response has details.
     */
    val abGroup = MutableLiveData<GetSingleABGroupResponse.DetailsBean>()
    val abGroupUpdateList = MutableLiveData<AbGroupUpdateResponse>()
    /**
     * Receives the details of a successful device configuration update.
     */
    val abDeviceConfig = MutableLiveData<AirBridgeDeviceConfigResponse.DetailsBean>()
    /**
     * Posted only when the notification details and their totalAlarmCount are both non-null.
     */
    val abGroupNotification = MutableLiveData<ABNotificationResponse.DetailsBean.TotalAlarmCountBean>()
    /**
     * Shared by the one-shot CPU call and the polling, so it holds whichever result arrived last.
     */
    val abCpuUtilizationData = MutableLiveData<MutableList<ABCpuUtilizationResponse.DetailsBean>>()
    /**
     * Only non-empty traffic lists are posted. An empty or missing list leaves the previous value
     * in place.
     */
    val abTrafficData =
        MutableLiveData<MutableList<ABTrafficResponse.DetailsBean.TrafficDataBean>>()
    val abPrefixValidationData =
        MutableLiveData<MutableList<ABPrefixValidationResponse.DetailsBean>>()
    /**
     * When adding a device fails, this gets either the message mapped from the response code or
     * the raw error string.
     */
    val addDeviceFailedMsg = MutableLiveData<String>()
    /**
     * Set to true when adding a device fails with response code 30112, in place of posting a
     * message.
     */
    val noDeviceMLD = MutableLiveData<Boolean>()
    /**
     * Set by postGroupFailure, which both the group list listener and the device info listener
     * use.
     */
    val isAirBridgeGroupFailure = MutableLiveData<Boolean>()

    // Same LiveData as mChannelList.
    val channelDetail: MutableLiveData<MutableList<ChannelListResponse.DetailsBean>>
        get() = mChannelList

    // Initial delay of the CPU polling, in seconds.
    private var pollingInitialDelay = 0

    // Period of the CPU polling, in seconds.
    private val pollingPeriod = 30

    /**
     * Subscription of the polling timer; startCpuDataPolling treats a non-null value as polling
     * already running. It is not added to compositeDisposable, so stopCpuDataPolling and onCleared
     * dispose it directly.
     */
    private var cpuPollingDisposable: Disposable? = null

    // Last day label shown on the line chart axis.
    private var lastDateLabel: String = ""

    /**
     * Hides the progress dialog before the navigator reports the error code. Used by the config,
     * update and add-group listeners.
     */
    private fun notifyFailure(errorCode: String) {
        NetgearUtils.hideProgressDialog()
        navigator.onFailureAirBridge(errorCode)
    }

    /**
     * Maps an API channel width to its display text, the inverse of toApiChannelWidth. Any other
     * value gives an empty string.
     */
    fun getChannelString(strWidth: String): String = when (strWidth) {
        "HT20" -> "20 MHz"
        "HT40" -> "40 MHz"
        "HT80" -> "80 MHz"
        else -> ""
    }

    // Converts a displayed channel width to the value the API expects.
    private fun toApiChannelWidth(strChannelWidth: String): String = when (strChannelWidth) {
        "20 MHz" -> "HT20"
        "40 MHz" -> "HT40"
        "80 MHz" -> "HT80"
        else -> ""
    }

    /**
     * Lists display widths for the first channel group whose greenMode matches. Widths other than
     * HT20, HT40 and HT80 are skipped. Returns an empty list when the channel table is not loaded,
     * is empty, or has no matching group. Example: HT20 with channels [36, 40] and HT80 with []
     * give ["20 MHz"].
     */
    fun getChannelWidthArray(strGreenMode: String): ArrayList<String> {
        val lstChannelWidth = ArrayList<String>()
        val list = mChannelList.value
        if (list != null && list.isNotEmpty()) {
            list.find { it.greenMode == strGreenMode }?.let { selectedBean ->
                if (selectedBean.channels.isNotEmpty()) {
                    for (channel in selectedBean.channels) {
                        // Widths with no channels are left out, so every width offered has at
                        // least one channel to pick.
                        if (channel.channelList.isEmpty()) {
                            continue
                        }
                        // Two entries with the same width would each add a label, so the result
                        // can contain repeats.
                        when (channel.channelWidth) {
                            "HT20" -> lstChannelWidth.add("20 MHz")
                            "HT40" -> lstChannelWidth.add("40 MHz")
                            "HT80" -> lstChannelWidth.add("80 MHz")
                        }
                    }
                }
            }
        }
        return lstChannelWidth
    }

    /**
     * Returns the channel numbers for a display width and greenMode. The width is first turned
     * into its API form, so "40 MHz" looks for HT40, and an unknown width looks for an empty width
     * string. Every group with a matching greenMode is checked, and a later match overwrites an
     * earlier one.
     */
    fun getChannels(strChannelWidth: String, strGreenMode: String): ArrayList<Int> {
        val list = mChannelList.value
        var listChannels = ArrayList<Int>()
        val strChannelNum = toApiChannelWidth(strChannelWidth)
        if (list != null && list.isNotEmpty()) {
            for (channelGrpReq in list) {
                if (strGreenMode == channelGrpReq.greenMode && channelGrpReq.channels.isNotEmpty()) {
                    // singleOrNull gives null when no entry, or more than one entry, has this
                    // width. The group is then skipped and the earlier result stays.
                    val channelBean = channelGrpReq.channels.singleOrNull { strChannelNum == it.channelWidth }
                    if (channelBean != null) {
                        // The cast hands back the bean's own list object, not a copy.
                        listChannels = channelBean.channelList as ArrayList<Int>
                    }
                }
            }
        }
        return listChannels
    }

    /**
     * Builds the two bar series in the order rx then tx, both with empty labels, coloured from the
     * azure and tx_color colour resources.
     */
    fun getBarDataList(
        rxListBarEntries: ArrayList<BarEntry>,
        txListBarEntries: ArrayList<BarEntry>
    ): ArrayList<BarDataSet> {
        val dataSets = ArrayList<BarDataSet>()
        //Rx Data
        val rxDataSet = BarDataSet(rxListBarEntries, "")
        rxDataSet.color = ContextCompat.getColor(application, R.color.azure)
        //Tx Data
        val txDataSet = BarDataSet(txListBarEntries, "")
        txDataSet.color = ContextCompat.getColor(application, R.color.tx_color)
        dataSets.add(rxDataSet)
        dataSets.add(txDataSet)
        return dataSets
    }

    /**
     * True only for a non-empty name that NetgearUtils.isValidSsidName accepts and whose length is
     * 1 to 32. showErrorForSsidField applies the same test to decide whether to show its error.
     */
    fun validationForSsidField(strText: String): Boolean {
        return !(strText.isEmpty() || !NetgearUtils.isValidSsidName(strText) || strText.length !in 1..32)
    }

    /**
     * True only for an alphanumeric name of 2 to 20 characters. showErrorForAirBridgeGroupName
     * checks the same rules one by one to pick a message.
     */
    fun validateForAirBridgeGroupName(strText: String): Boolean {
        return !(strText.isEmpty() || !NetgearUtils.isAlphaNumeric(strText) ||
                strText.length !in 2..20
                )
    }

    /**
     * Builds the update body as a single groupInfo object, not the one-element array used by
     * buildAddGroupRequest. It holds the name, region, ssidInfo, a wifiRadio5G block and the
     * device list. The display channel width is turned back into the API form. A JSONException is
     * only logged, so the returned object can be partly filled.
     */
    fun getUpdateABGroupRequest(
        abGroupReq: AbGroupConfigurationRequest,
        deviceList: List<GetSingleABGroupResponse.DetailsBean.DeviceListBean>
    ): JSONObject {
        val requestObject = JSONObject()
        try {
            val groupInfoObj = JSONObject()
            groupInfoObj.put("grpName", abGroupReq.grpName)
            groupInfoObj.put("wirelessCountryRegion", abGroupReq.wirelessRegion)
            val secInfoObj: JSONObject = JSONObject().apply {
                put("ssid", abGroupReq.ssid)
                put("password", abGroupReq.password)
            }
            groupInfoObj.put("ssidInfo", secInfoObj)

            val wifiRadioObj = JSONObject()
            wifiRadioObj.put("channelWidth", toApiChannelWidth(abGroupReq.channelWidth))
            wifiRadioObj.put("channel", abGroupReq.channel)
            wifiRadioObj.put("airBridgeMode", abGroupReq.airBridgeMode)
            wifiRadioObj.put("greenMode", abGroupReq.abGreenMode)
            groupInfoObj.put("wifiRadio5G", wifiRadioObj)

            // Each device goes in with its id and its isMaster value as abDeviceMode. An empty
            // device list yields an empty array.
            val deviceListArr = JSONArray()
            for (deviceDetails in deviceList) {
                val deviceListObj: JSONObject = JSONObject().apply {
                    put("deviceId", deviceDetails.deviceId)
                    put("abDeviceMode", deviceDetails.isMaster)
                }
                deviceListArr.put(deviceListObj)
            }
            groupInfoObj.put("deviceList", deviceListArr)
            requestObject.put("groupInfo", groupInfoObj)
        } catch (e: JSONException) {
            NetgearUtils.showLog(tag, e.message)
        }

        return requestObject
    }

    /**
     * Picks the largest unit that any rx or tx value reaches once NetgearUtils.getValueInKbMbOrGb
     * formats it, so one scale fits every bar. Starts at KB, and TB ends the loop at once.
     * Example: entries whose formatted text contains MB, then GB, then MB give GB. An empty list
     * gives KB.
     */
    fun getTrafficMaxUnit(trafficData: List<ABTrafficResponse.DetailsBean.TrafficDataBean>): String {
        var trafficUnit = "KB"
        for (trafficDetail in trafficData) {
            val rx = NetgearUtils.getValueInKbMbOrGb(trafficDetail.rx.toDouble())
            val tx = NetgearUtils.getValueInKbMbOrGb(trafficDetail.tx.toDouble())
            when {
                rx!!.contains("TB") || tx!!.contains("TB") -> {
                    trafficUnit = "TB"
                    break
                }

                rx.contains("GB") || tx!!.contains("GB") -> trafficUnit = "GB"

                // This branch only raises KB to MB, so a GB found earlier is not lowered.
                rx.contains("MB") || tx!!.contains("MB") -> {
                    if (trafficUnit != "GB") {
                        trafficUnit = "MB"
                    }
                }
            }
        }

        return trafficUnit
    }

    /**
     * Scales a raw value to the unit chosen by getTrafficMaxUnit. The first division by 1024
     * always happens, so KB and any unknown unit divide by 1024 only, MB by 1024², GB by 1024³ and
     * TB by 1024⁴. Example: 5,242,880 with MB gives 5242880 / 1024 / 1024 = 5.0.
     */
    fun getConvertedValue(strMaxUnit: String, value: Double): Double {
        var dValue = value
        dValue /= 1024.0
        when (strMaxUnit) {
            "MB" -> dValue /= 1024.0
            "GB" -> dValue /= 1048576.0
            "TB" -> dValue /= 1073741824.0
        }
        return dValue
    }

    /**
     * Returns a formatter that treats the axis value as an index into timeStampArray. toInt drops
     * the fraction, and an index outside the array, negative included, gives an empty label. Each
     * timestamp string is parsed with NetgearUtils.convertStringToInt and read as epoch seconds.
     */
    fun xAxisBarChartValueFormatter(
        timeStampArray: Array<String>,
        strSelected: String
    ): IAxisValueFormatter {
        return IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            val timestamp: String = try {
                timeStampArray[position]
            } catch (e: ArrayIndexOutOfBoundsException) {
                return@IAxisValueFormatter ""
            }

            // The selected range decides the label style in formatTrafficTimestamp.
            formatTrafficTimestamp(NetgearUtils.convertStringToInt(timestamp), strSelected)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatTrafficTimestamp(timeStamp: Int, strSelected: String): String {
        // The value is widened to Long before multiplying, because an Int above 2,147,483 seconds
        // would overflow when multiplied by 1000.
        val getTimeInMillis = timeStamp.toLong() * 1000
        val formatDate = SimpleDateFormat("dd MMM")
        val sdfTime = SimpleDateFormat("HH:mm")
        var hours: String = sdfTime.format(Date(getTimeInMillis))
        if (strSelected == "week" || strSelected == "month") {
            hours = formatDate.format(Date(getTimeInMillis))
        }
        return hours
    }

    /**
     * Same index lookup as the bar chart formatter, but the timestamp is read as a Long of
     * seconds. The label comes from formatAxisTimestamp, which remembers the last day shown.
     */
    fun xAxisLineChartValueFormatter(timeStampArray: Array<String>): IAxisValueFormatter =
        IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            val timestamp: String = try {
                timeStampArray[position]
            } catch (e: ArrayIndexOutOfBoundsException) {
                return@IAxisValueFormatter ""
            }

            formatAxisTimestamp(NetgearUtils.convertStringToLong(timestamp))
        }

    /**
     * Gives the time of day unless the day changed since the previous call, in which case it gives
     * the day. On the very first call lastDateLabel is empty, so it shows the time and only
     * records the day. Example: points at 22:00 and 23:00 on one day, then 01:00 the next day,
     * give "22:00", "23:00", then the new day's "dd MMM" text. Because lastDateLabel is a field,
     * results depend on the order of calls and carry over between formatters. Month names are in
     * English.
     */
    private fun formatAxisTimestamp(getTimeInMillis: Long): String {
        val getTimeInThousandMillis = getTimeInMillis * 1000
        val formatDate = SimpleDateFormat("dd MMM", Locale.ENGLISH)
        val sdfTime = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val date: String = formatDate.format(Date(getTimeInThousandMillis))
        val hours: String = sdfTime.format(Date(getTimeInThousandMillis))
        var xAxisDateTimeValue: String
        if (date != this.lastDateLabel) {
            if (!TextUtils.isEmpty(this.lastDateLabel)) {
                this.lastDateLabel = date
                xAxisDateTimeValue = date
            } else {
                this.lastDateLabel = date
                xAxisDateTimeValue = hours
            }
        } else {
            xAxisDateTimeValue = hours
        }
        return xAxisDateTimeValue
    }

    /**
     * Maps info[0].responseCode to a user message through MessagesAccToResponseCodes. It returns
     * an empty string when that key is absent, so addDeviceListener can fall back to another text.
     */
    private fun extractErrorMessage(response: JSONObject): String {
        var msg = ""
        if (response.has("info")) {
            val jsonArray = response.optJSONArray("info")
            if (!jsonArray.isNull(0)) {
                val `object` = jsonArray.get(0) as JSONObject
                if (`object`.has("responseCode")) {
                    msg = MessagesAccToResponseCodes.getMessageAccToRespCode(
                        application,
                        `object`.optString("responseCode"), ""
                    )
                }
            }
        }
        return msg
    }

    /**
     * Copies only the keys present in the response into a new DiscoveredDeviceModel, so missing
     * keys keep the model's defaults. The model is then posted as a one-element list on
     * addedDeviceList.
     */
    private fun addDiscoveredDevice(deviceObj: JSONObject) {
        val model = DiscoveredDeviceModel()
        if (deviceObj.has("deviceType")) {
            model.deviceType = deviceObj.optString("deviceType")
        }
        if (deviceObj.has("macAddress")) {
            model.deviceMacAddress = deviceObj.optString("macAddress")
        }
        if (deviceObj.has("model")) {
            model.modelNumber = deviceObj.optString("model")
        }
        if (deviceObj.has("deviceId")) {
            model.deviceId = deviceObj.optString("deviceId")
        }
        if (deviceObj.has("deviceName")) {
            model.name = deviceObj.optString("deviceName")
        }
        if (deviceObj.has("serialNo")) {
            model.serialNumber = deviceObj.optString("serialNo")
        }
        val discoveredDeviceList = ArrayList<DiscoveredDeviceModel>()
        discoveredDeviceList.add(model)
        addedDeviceList.postValue(discoveredDeviceList)
    }

    /**
     * Response shape for user role "4". It matches buildDeviceRequest, which sends deviceInfo as
     * one object for that role.
     */
    private fun handleDeviceInfoObject(response: JSONObject) {
        if (response.has("deviceInfo")) {
            val deviceObj = response.optJSONObject("deviceInfo")
            addDiscoveredDevice(deviceObj!!)
        }
    }

    /**
     * Response shape for other roles: the device is the first element of the info array. Any
     * exception, including the one from a null first element, is logged and nothing is posted.
     */
    private fun handleInfoArray(response: JSONObject) {
        try {
            if (response.has("info")) {
                val jsonArray = response.optJSONArray("info")
                if (jsonArray != null && jsonArray.length() > 0) {
                    val deviceObj = jsonArray.optJSONObject(0)
                    addDiscoveredDevice(deviceObj!!)
                }
            }
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, e.message)
        }
    }

    /**
     * Adds a device to a group. Unlike most calls here, the parsed model given to the listener
     * comes from ParsingUtils.parseResponseModel instead of response.response, and the listener
     * reads it as a JSONObject.
     */
    fun callAddAirBridgeDevice(
        strSerialNum: String,
        strGroupID: String,
        strDeviceMode: String,
        strMacAddress: String
    ) {
        // The request runs on a new thread and the result is delivered on the UI scheduler. As
        // with every call here, the disposable joins compositeDisposable.
        val disposable = dataManager.addAirBridgeDevice(
            dataManager,
            this.buildDeviceRequest(strSerialNum, strGroupID, strDeviceMode, strMacAddress)
        ).subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response,
                    if (response != null) ParsingUtils.parseResponseModel(response) else null, error,
                    this.addDeviceListener(strSerialNum, strGroupID, strDeviceMode, strMacAddress)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Fetches one device's details. Success posts to deviceDetailInfo without hiding the progress
     * dialog.
     */
    fun callGetAirBridgeInfo(strSerialNum: String?) {
        val disposable = dataManager.getAirBridgeDeviceInfo(dataManager, strSerialNum)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.deviceInfoListener(strSerialNum)
                )
            }
        compositeDisposable.add(disposable)

    }

    /**
     * The body shape depends on dataManager.userRole: role "4" sends deviceInfo as a single
     * object, and any other role sends a one-element array. addDeviceListener reads the response
     * in the matching shape. Name and model go out empty, and deviceType is the na_without_slash
     * text.
     */
    private fun buildDeviceRequest(
        strSerialNum: String,
        strGroupId: String,
        strDeviceMode: String,
        strMacAddress: String
    ): JSONObject {
        val rootObj = JSONObject()
        try {
            val deviceObj = JSONObject()
            deviceObj.put("deviceName", "")
            deviceObj.put("deviceType", application.resources.getString(R.string.na_without_slash))
            deviceObj.put("serialNo", strSerialNum)
            deviceObj.put("model", "")
            deviceObj.put("macAddress", strMacAddress)
            deviceObj.put("devicePlateform", "ANDROID")
            deviceObj.put("abGroupId", strGroupId)
            deviceObj.put("abDeviceMode", strDeviceMode)

            if (dataManager.userRole == "4") {
                rootObj.put("deviceInfo", deviceObj)
            } else {
                val jsonDeviceArr = JSONArray()
                jsonDeviceArr.put(deviceObj)
                rootObj.put("deviceInfo", jsonDeviceArr)
            }
        } catch (e: JSONException) {
            NetgearUtils.showLog(tag, "print exception : " + e.message)
        }
        return rootObj
    }

    /**
     * Loads all groups. groupListListener routes the outcome to airBridgeGroups,
     * isAirBridgeGroupAvailable or isAirBridgeGroupFailure.
     */
    fun callGetAirBridgeGroup() {
        val disposable = dataManager.getAirBridgeGroups(dataManager)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.groupListListener()
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Loads the channel table that getChannelWidthArray and getChannels read. A null group id is
     * passed to DataManager as it is.
     */
    fun callGetChannelList(strGroupID: String?) {
        val disposable = dataManager.getChannelList(dataManager, strGroupID)
            .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.channelListListener(strGroupID)
                )
            }
        compositeDisposable.add(disposable)

    }

    /**
     * Creates a group from form values. The retry path in addGroupListener resends the same eight
     * values.
     */
    fun callAddAirBridge(
        strGroupName: String,
        strSSID: String,
        strPass: String,
        strChannelWidth: String,
        strChannelNum: String,
        strCountryRegion: String,
        strABGMode: String,
        strGreenMode: String
    ) {
        val disposable = dataManager.addAirBridge(
            dataManager, buildAddGroupRequest(
                strGroupName, strSSID, strPass,
                strChannelWidth, strChannelNum, strCountryRegion, strABGMode, strGreenMode
            )
        ).subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.addGroupListener(
                        strGroupName, strSSID, strPass,
                        strChannelWidth, strChannelNum, strCountryRegion, strABGMode, strGreenMode
                    )
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Builds the add body. Here groupInfo is a one-element array, unlike the single object in
     * getUpdateABGroupRequest, and wirelessCountry is sent empty next to the chosen region. The
     * display channel width is turned into its API form, so an unrecognised width is sent as an
     * empty string.
     */
    private fun buildAddGroupRequest(
        strGroupName: String,
        strSSID: String,
        strPass: String,
        strChannelWidth: String,
        strChannelNum: String,
        strCountryRegion: String,
        strABGMode: String,
        strGreenMode: String
    ): JSONObject {
        val rootObj = JSONObject()
        try {
            val groupInfoObj: JSONObject = JSONObject().apply {
                put("grpName", strGroupName)
                put("wirelessCountryRegion", strCountryRegion)
                put("wirelessCountry", "")
            }

            val securityInfoObj: JSONObject = JSONObject().apply {
                put("ssid", strSSID)
                put("password", strPass)
            }
            groupInfoObj.put("ssidInfo", securityInfoObj)

            val wirelessRadioObj: JSONObject = JSONObject().apply {
                put("channelWidth", toApiChannelWidth(strChannelWidth))
                put("channel", strChannelNum)
                put("airBridgeMode", strABGMode)
                put("greenMode", strGreenMode)
            }
            groupInfoObj.put("wifiRadio5G", wirelessRadioObj)
            val groupArr = JSONArray()
            groupArr.put(groupInfoObj)
            rootObj.put("groupInfo", groupArr)
        } catch (e: JSONException) {
            NetgearUtils.showLog(tag, e.message)
        }
        return rootObj
    }

    /**
     * Sends a device configuration. The first argument is dataManager.userOneCloudID, not the
     * DataManager itself as in the other calls.
     */
    fun callAirBridgeDeviceConfiguration(resObj: JSONObject, deviceId: String) {
        val disposable = dataManager.updateAirBridgeDeviceConfig(
            dataManager.userOneCloudID, resObj, deviceId
        ).subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.deviceConfigListener(resObj, deviceId)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Deletes a group. Success posts the string at index 0 to deleteABGrpSuccess, and failures go
     * to the navigator.
     */
    fun callDeleteAirBridgeGroup(strGroupID: String?) {
        val disposable = dataManager.deleteAirBridgeApi(dataManager, strGroupID)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.deleteGroupListener(strGroupID)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Sends a body built by getUpdateABGroupRequest. On success the whole response is posted, not
     * just its details.
     */
    fun callUpdateAirBridge(resObj: JSONObject, strGroupID: String) {
        val disposable = dataManager.updateAirBridge(dataManager, resObj, strGroupID)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.updateGroupListener(resObj, strGroupID)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Loads one group. A missing group or any failure posts false to isAirBridgeGroupAvailable.
     */
    fun callGetSingleAirBridgeGroup(strGrpId: String) {

        val disposable = dataManager.getSingleAirBridgeGroups(strGrpId, dataManager)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.singleGroupListener(strGrpId)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Loads traffic for a device; the mode string is passed to DataManager unchanged.
     */
    fun callAirBridgeDeviceTraffic(strSerialNum: String, strMode: String) {
        val disposable = dataManager.fetchAbDeviceTraffic(dataManager, strSerialNum, strMode)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.trafficListener(strSerialNum, strMode)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Loads the group's alarm count. Failures only hide the dialog, and nothing is posted.
     */
    fun callAirBridgeNotification(strGroupID: String) {
        val disposable = dataManager.fetchAbGroupNotification(dataManager, strGroupID)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.notificationListener(strGroupID)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Renames devices in one request. As in callAddAirBridgeDevice, the model comes from
     * ParsingUtils.parseResponseModel, and renameListener splits it with
     * parseNameYourDeviceResponse.
     */
    fun callRenameYourDevice(changeNameList: List<DiscoveredDeviceModel>) {
        val disposable = dataManager.changeDeviceNameApi(
            dataManager,
            this.buildRenameRequest(changeNameList)
        ).subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response,
                    if (response != null) ParsingUtils.parseResponseModel(response) else null, error,
                    this.renameListener(changeNameList)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Adds one deviceInfo entry per device, in list order, with its id and new name. An empty list
     * sends an empty array.
     */
    private fun buildRenameRequest(renameDevices: List<DiscoveredDeviceModel>): JSONObject {
        val rootJSON = JSONObject()
        try {
            val deviceInfoArr = JSONArray()

            for (i in renameDevices.indices) {
                val deviceObj = JSONObject()
                val strDeviceID = renameDevices[i].deviceId
                val strDeviceName = renameDevices[i].name
                NetgearUtils.showLog(
                    tag,
                    " Device ID : $strDeviceID Device NAme : $strDeviceName"
                )
                deviceObj.put("deviceId", strDeviceID)
                deviceObj.put("deviceName", strDeviceName)
                deviceInfoArr.put(deviceObj)
            }
            rootJSON.put("deviceInfo", deviceInfoArr)
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, e.message)
        }
        return rootJSON
    }

    /**
     * Splits a rename response into passed devices, failed devices, and failed devices grouped by
     * resultCode. They are returned in that order in an Array<Any>, which callers must cast by
     * position. A null response, a missing deviceInfo key or any exception while parsing leaves
     * the collections as far as they were filled.
     */
    fun parseNameYourDeviceResponse(response: JSONObject?): Array<Any> {
        val passedDevices = ArrayList<GetDeviceListModel>()
        val failedDevicesList = ArrayList<GetDeviceListModel>()
        val failedDevicesMap: MutableMap<String, ArrayList<GetDeviceListModel>> =
            HashMap<String, ArrayList<GetDeviceListModel>>()
        try {
            if (response != null) {
                if (response.has("deviceInfo")) {
                    val responseArray = response.getJSONArray("deviceInfo")
                    // Values carry over to the next entry when a key is missing there.
                    var resultCode = ""
                    var message = ""
                    var status = false
                    var deviceId = ""
                    var deviceSerial = ""
                    // Example: [{status:false, resultCode:"E1", deviceId:"a"}, {deviceId:"b"}]
                    // gives two failed devices, both with code E1 and status false, and the map
                    // holds E1 → [a, b].
                    for (i in 0 until responseArray.length()) {
                        val devices = GetDeviceListModel()
                        val responseObject = responseArray.getJSONObject(i)
                        if (responseObject.has("resultCode")) {
                            resultCode = responseObject.getString("resultCode")
                        }
                        if (responseObject.has("message")) {
                            message = responseObject.getString("message")
                        }
                        if (responseObject.has("status")) {
                            status = responseObject.getBoolean("status")
                        }
                        if (responseObject.has("deviceId")) {
                            deviceId = responseObject.getString("deviceId")
                        }
                        if (responseObject.has("serialNo")) {
                            deviceSerial = responseObject.getString("serialNo")
                        }
                        devices.resultCode = resultCode
                        devices.message = message
                        devices.isStatus = status
                        devices.deviceId = deviceId
                        devices.deviceSerial = deviceSerial
                        // A device passes when status is true, or when resultCode is 9001 in any
                        // letter case, even if status is false.
                        if (status) {
                            passedDevices.add(devices)
                        } else if (resultCode.equals("9001", ignoreCase = true)) {
                            passedDevices.add(devices)
                        } else {
                            failedDevicesList.add(devices)
                            // Failures with an empty resultCode go into the failed list but not
                            // into the map. That only happens when no earlier entry supplied a
                            // code.
                            if (!TextUtils.isEmpty(resultCode)) {
                                if (failedDevicesMap.containsKey(resultCode)) {
                                    val list = failedDevicesMap[resultCode]
                                    list!!.add(devices)
                                    failedDevicesMap[resultCode] = list
                                } else {
                                    val list = ArrayList<GetDeviceListModel>()
                                    list.add(devices)
                                    failedDevicesMap[resultCode] = list
                                }
                            }
                        }
                    }
                } else {
                    NetgearUtils.showLog(tag, "deviceinfo key not found")
                }
            } else {
                NetgearUtils.showLog(tag, "response object null")
            }
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, "print exception2 : " + e.message)
        }
        return arrayOf(passedDevices, failedDevicesList, failedDevicesMap)
    }

    /**
     * One-shot CPU load. Polling uses fetchCpuUtilization instead, and both post to
     * abCpuUtilizationData.
     */
    fun callGetCpuUtilizationApi(strSerialNum: String) {
        val disposable = dataManager.callGetCpuUtilization(dataManager, strSerialNum)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.cpuListener(strSerialNum)
                )
            }
        compositeDisposable.add(disposable)

    }

    /**
     * Loads prefix validation data for a device and a region. Failures only hide the dialog.
     */
    fun callGetABPrefixValidationApi(strSerialNum: String, strRegion: String) {
        val disposable = dataManager.callGetABPrefixValidation(dataManager, strSerialNum, strRegion)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.prefixValidationListener(strSerialNum, strRegion)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Reboots a device using the body from buildRebootRequest. rebootListener captures the id for
     * the retry.
     */
    fun callAirBridgeReboot(strDeviceID: String?) {
        val disposable =
            dataManager.getAirBridgeReboot(strDeviceID, buildRebootRequest(), dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, error ->
                    this.handleApiResponse(
                        response, response?.response, error,
                        this.rebootListener(strDeviceID)
                    )
                }
        compositeDisposable.add(disposable)
    }

    /**
     * The body is deviceInfo.command with type 1 and reboot 1. "1".toInt() puts the number 1 in
     * the JSON, not a string.
     */
    private fun buildRebootRequest(): JSONObject {
        var requestObj = JSONObject()
        try {
            val deviceInfoObj = JSONObject()
            val commandObj: JSONObject = JSONObject().apply {
                put("type", "1".toInt())
                put("reboot", 1)
            }

            deviceInfoObj.put("command", commandObj)
            requestObj.put("deviceInfo", deviceInfoObj)
        } catch (e: JSONException) {
            NetgearUtils.showLog(tag, "print json exception : " + e.message)
        }
        return requestObj
    }

    /**
     * Shows the text for the first rule that fails, checked in the order empty, not alphanumeric,
     * length outside 2 to 20. The view is hidden when every rule passes. It is made visible first,
     * so each error branch only has to set the text.
     */
    fun showErrorForAirBridgeGroupName(strText: String, tvError: CustomTextView) {
        tvError.visibility = View.VISIBLE
        if (strText.isEmpty()) {
            tvError.text = application.getString(R.string.air_group_can_not_empty)
        } else if (!NetgearUtils.isAlphaNumeric(strText)) {
            tvError.text = application.getString(R.string.airbridge_group_name_alphanumeric)
        } else {
            val grpCnameLength = strText.length
            if (grpCnameLength !in 2..20) {
                tvError.text = application.getString(R.string.airbridge_group_name_length_range)
            } else {
                tvError.visibility = View.GONE
            }
        }
    }

    /**
     * Uses one generic message for every SSID rule, matching validationForSsidField.
     */
    fun showErrorForSsidField(strText: String, tvSsidError: CustomTextView) {
        tvSsidError.visibility = View.VISIBLE
        if (strText.isEmpty() || !NetgearUtils.isValidSsidName(strText) ||
            strText.length !in 1..32
        ) {
            tvSsidError.text = application.getString(R.string.err_invalid_ssid_name)
        } else {
            tvSsidError.visibility = View.GONE
        }
    }

    /**
     * Sets the error on the TextInputLayout itself; only emptiness is checked.
     */
    fun showErrorForEmptyField(strText: String, tilPassword: TextInputLayout) {
        if (strText.isEmpty()) {
            tilPassword.isErrorEnabled = true
            tilPassword.error = application.getString(R.string.fields_cannot_be_empty)
        } else {
            tilPassword.isErrorEnabled = false
        }
    }

    /**
     * Length bounds come from the min_length_ssid_pswd and max_length_ssid_pswd integer resources,
     * and both bounds count as valid.
     */
    fun showErrorForSecurityField(strText: String, tvSecurityError: CustomTextView) {
        if (strText.isEmpty()
            || strText.length < application.resources.getInteger(R.integer.min_length_ssid_pswd)
            || strText.length > application.resources.getInteger(R.integer.max_length_ssid_pswd)
        ) {
            tvSecurityError.visibility = View.VISIBLE
            tvSecurityError.text = application.getString(R.string.err_invalid_security)
        } else {
            tvSecurityError.visibility = View.GONE
        }
    }

    /**
     * Starts the timer only if none is stored. A second call, even with another serial number,
     * does nothing until stopCpuDataPolling clears the field. With the initial delay at 0, the
     * first fetch runs at once and then every 30 seconds. The tick value is ignored.
     */
    fun startCpuDataPolling(strSerialNum: String) {
        if (cpuPollingDisposable == null) {
            val interval = Observable.interval(
                this.pollingInitialDelay.toLong(),
                this.pollingPeriod.toLong(), TimeUnit.SECONDS
            )
            cpuPollingDisposable = interval
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { l: Long? -> this.fetchCpuUtilization(strSerialNum) }
        }
    }

    /**
     * Each tick starts its own request, whose disposable joins compositeDisposable, so a slow
     * response does not hold back the next tick.
     */
    private fun fetchCpuUtilization(strSerialNum: String) {
        val disposable = dataManager.callGetCpuUtilizationStat(dataManager, strSerialNum)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                this.handleApiResponse(
                    response, response?.response, error,
                    this.cpuPollListener(strSerialNum)
                )
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Disposes and clears the timer so that startCpuDataPolling can start it again. A fetch
     * already started is not in this disposable, so it can still post.
     */
    fun stopCpuDataPolling() {
        if (cpuPollingDisposable != null && !cpuPollingDisposable!!.isDisposed) {
            cpuPollingDisposable!!.dispose()
            cpuPollingDisposable = null
        }
    }

    /**
     * The timer is not in compositeDisposable, so it is stopped here before super.onCleared runs.
     */
    override fun onCleared() {
        stopCpuDataPolling()
        super.onCleared()
    }

    /**
     * The listeners below read their arguments by position: index 0 as an error or status string,
     * 1 as a response code, 2 as the parsed response, and 3 as a flag that makes falseStatus
     * repeat the call when true. Here the captured strGroupID is the device id that
     * callAirBridgeReboot received.
     */
    private fun rebootListener(strGroupID: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as BrRebootResponse
                // When response.response is null, the dialog is hidden but nothing is posted.
                if (response.response != null) {
                    val code = response.response.responseCode
                    if (!code.isNullOrEmpty()
                        && "1020" == code
                    ) {
                        rebootResponseCode.postValue(application.getString(R.string.device_reboot_message))
                    } else {
                        rebootResponseCode.postValue(response.response.message)
                    }
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                // Index 3 is read only when arguments exist; with none, the flag counts as false.
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callAirBridgeReboot(strGroupID)
                } else {
                    NetgearUtils.hideProgressDialog()
                    val strErrorCode = objects[0] as String
                    changeNameFailure.postValue(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val strErrorCode = objects[0] as String
                changeNameFailure.postValue(strErrorCode)
            }
        }
    }

    private fun groupListListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Non-empty details go to airBridgeGroups. An empty list is reported as no groups, not
             * as an error.
             */
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as GetAirBridgeGroupResponse
                if (!response.details.isEmpty()) {
                    airBridgeGroups.postValue(response.details.toMutableList())
                } else {
                    isAirBridgeGroupAvailable.postValue(false)
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callGetAirBridgeGroup()
                } else {
                    val strResponseCode = objects[1] as String
                    // Response code 40006 is treated as no groups, not as a failure.
                    if ("40006" == strResponseCode) {
                        NetgearUtils.hideProgressDialog()
                        isAirBridgeGroupAvailable.postValue(false)
                    } else {
                        postGroupFailure()
                    }
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                postGroupFailure()
            }
        }
    }

    private fun deviceInfoListener(strDeviceID: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Success does not hide the progress dialog. Null details report an empty error code
             * to the navigator.
             */
            override fun trueStatus(vararg objects: Any?) {
                val response = objects[2] as AirBridgeDeviceInfoResponse
                if (response.details != null) {
                    deviceDetailInfo.postValue(response.details)
                } else {
                    navigator.onFailureAirBridge("")
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callGetAirBridgeInfo(strDeviceID)
                } else {
                    val strErrorCode = objects[0] as String
                    navigator.onFailureAirBridge(strErrorCode)
                }
            }

            /**
             * A transport failure here posts isAirBridgeGroupFailure, the same signal a failed
             * group list sends.
             */
            override fun failureStatus(vararg objects: Any?) {
                postGroupFailure()
            }
        }
    }

    private fun channelListListener(strGroupID: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                // The details are copied into a new mutable list and posted before the dialog is
                // hidden.
                val response = objects[2] as ChannelListResponse
                mChannelList.postValue(response.details.toMutableList())
                NetgearUtils.hideProgressDialog()
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callGetChannelList(strGroupID)
                } else {
                    val strErrorCode = objects[0] as String
                    postChannelListFailure(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                val strErrorCode = objects[0] as String
                postChannelListFailure(strErrorCode)
            }
        }
    }

    private fun notificationListener(strGroupID: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as ABNotificationResponse
                // Nothing is posted when the details or the count are missing.
                if (response.details?.totalAlarmCount != null) {
                    abGroupNotification.postValue(response.details!!.totalAlarmCount)
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callAirBridgeNotification(strGroupID)
                } else {
                    NetgearUtils.hideProgressDialog()
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
            }
        }
    }

    private fun renameListener(
        changeDeviceName: List<DiscoveredDeviceModel>
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Success leaves the progress dialog up and posts the three-part array to
             * changeNameResponse.
             */
            override fun trueStatus(vararg objects: Any?) {
                val response = objects[2] as JSONObject
                val arrayObject = parseNameYourDeviceResponse(response)
                changeNameResponse.postValue(arrayObject)
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callRenameYourDevice(changeDeviceName)
                } else {
                    NetgearUtils.hideProgressDialog()
                    val strErrorCode = objects[0] as String
                    changeNameFailure.postValue(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val strErrorCode = objects[0] as String
                changeNameFailure.postValue(strErrorCode)
            }
        }
    }

    private fun deviceConfigListener(resObj: JSONObject, deviceID: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Posts the new configuration details after hiding the dialog. Both failure paths go
             * through notifyFailure to the navigator.
             */
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as AirBridgeDeviceConfigResponse
                abDeviceConfig.postValue(response.details)
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callAirBridgeDeviceConfiguration(resObj, deviceID)
                } else {
                    val strErrorCode = objects[0] as String
                    notifyFailure(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                val strErrorCode = objects[0] as String
                notifyFailure(strErrorCode)
            }
        }
    }

    private fun singleGroupListener(strGrpId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Success leaves the progress dialog as it is; only the failure paths hide it, via
             * markGroupUnavailable.
             */
            override fun trueStatus(vararg objects: Any?) {
                val response = objects[2] as GetSingleABGroupResponse
                if (response.details != null) {
                    abGroup.postValue(response.details)
                } else {
                    isAirBridgeGroupAvailable.postValue(false)
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callGetSingleAirBridgeGroup(strGrpId)
                } else {
                    markGroupUnavailable()
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                markGroupUnavailable()
            }
        }
    }

    private fun cpuListener(strSerialNum: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Posts a new mutable copy of the CPU details. Failures only hide the dialog.
             */
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as ABCpuUtilizationResponse
                abCpuUtilizationData.postValue(response.details.toMutableList())
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callGetCpuUtilizationApi(strSerialNum)
                } else {
                    NetgearUtils.hideProgressDialog()
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
            }
        }
    }

    /**
     * Same handling as cpuListener, but the retry goes through fetchCpuUtilization, so a repeated
     * poll uses the same DataManager call as the timer.
     */
    private fun cpuPollListener(strSerialNum: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as ABCpuUtilizationResponse
                abCpuUtilizationData.postValue(response.details.toMutableList())
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    fetchCpuUtilization(strSerialNum)
                } else {
                    NetgearUtils.hideProgressDialog()
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
            }
        }
    }

    private fun updateGroupListener(resObj: JSONObject, strGroupID: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                // Success leaves the dialog up and posts the whole response object.
                val response = objects[2] as AbGroupUpdateResponse
                abGroupUpdateList.postValue(response)
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callUpdateAirBridge(resObj, strGroupID)
                } else {
                    val strErrorCode = objects[0] as String
                    notifyFailure(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                val strErrorCode = objects[0] as String
                notifyFailure(strErrorCode)
            }
        }
    }

    private fun deleteGroupListener(strGroupID: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                // The string at index 0 is posted as the delete status.
                val strStatus = objects[0] as String
                deleteABGrpSuccess.postValue(strStatus)
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callDeleteAirBridgeGroup(strGroupID)
                } else {
                    NetgearUtils.hideProgressDialog()
                    val strErrorCode = objects[0] as String
                    navigator.onFailureAirBridge(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val strErrorCode = objects[0] as String
                navigator.onFailureAirBridge(strErrorCode)
            }
        }
    }

    private fun trafficListener(strSerialNum: String, strMode: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as ABTrafficResponse
                // Only a non-empty traffic list is posted, so abTrafficData keeps its previous
                // value when there is no traffic.
                if (response.details?.trafficData != null && !response.details!!
                        .trafficData.isEmpty()
                ) {
                    abTrafficData.postValue(response.details!!.trafficData.toMutableList())
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callAirBridgeDeviceTraffic(strSerialNum, strMode)
                } else {
                    NetgearUtils.hideProgressDialog()
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
            }
        }
    }

    private fun prefixValidationListener(
        strSerialNum: String,
        strRegion: String
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                // Posts a new mutable copy of the prefix details. Failures only hide the dialog.
                val response = objects[2] as ABPrefixValidationResponse
                abPrefixValidationData.postValue(response.details.toMutableList())
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callGetABPrefixValidationApi(strSerialNum, strRegion)
                } else {
                    NetgearUtils.hideProgressDialog()
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
            }
        }
    }

    private fun addGroupListener(
        strGroupName: String,
        strSSID: String,
        strPass: String,
        strChannelWidth: String,
        strChannelNum: String,
        strCountryRegion: String,
        strABGMode: String,
        strGreenMode: String
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                // Only the first detail's groupId is used. An empty details list posts nothing and
                // leaves the dialog as it is.
                val apiResponse = objects[2] as AddAirBridgeGroupResponse
                if (!apiResponse.details.isEmpty()) {
                    val strGroupID = apiResponse.details[0].groupId
                    airBridgeGroupID.postValue(strGroupID)
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callAddAirBridge(
                        strGroupName, strSSID, strPass,
                        strChannelWidth, strChannelNum, strCountryRegion, strABGMode, strGreenMode
                    )
                } else {
                    val strErrorCode = objects[0] as String
                    notifyFailure(strErrorCode)
                }
            }

            override fun failureStatus(vararg objects: Any?) {
                val strErrorCode = objects[0] as String
                notifyFailure(strErrorCode)
            }
        }
    }

    private fun addDeviceListener(
        strSerialNum: String,
        strGroupID: String,
        strDevMode: String,
        strMacAddress: String
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = objects[2] as JSONObject
                // The role check mirrors buildDeviceRequest: role "4" expects a deviceInfo object,
                // and other roles expect an info array.
                if (dataManager.userRole == "4") {
                    handleDeviceInfoObject(response)
                } else {
                    handleInfoArray(response)
                }
            }

            override fun falseStatus(vararg objects: Any?) {
                val bEnabled = if (objects.isNotEmpty()) objects[3] as Boolean else false
                if (bEnabled) {
                    callAddAirBridgeDevice(strSerialNum, strGroupID, strDevMode, strMacAddress)
                } else if (objects.size >= 2) {
                    NetgearUtils.hideProgressDialog()
                    val strErrorCode = objects[1] as String
                    val parsedObj = objects[2] as JSONObject
                    var msg = extractErrorMessage(parsedObj)
                    if (msg.isEmpty()) {
                        msg = objects[0] as String
                    }
                    if ("30112" == strErrorCode) {
                        noDeviceMLD.postValue(true)
                    } else {
                        NetgearUtils.hideProgressDialog()
                        addDeviceFailedMsg.postValue(msg)
                    }
                }
            }

            /**
             * A transport failure posts the raw string at index 0 as the message.
             */
            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                val strErrorCode = objects[0] as String
                addDeviceFailedMsg.postValue(strErrorCode)
            }
        }
    }

    /**
     * Shared by both failure paths of the channel list listener.
     */
    private fun postChannelListFailure(strErrorCode: String) {
        NetgearUtils.hideProgressDialog()
        channelListFailureMsg.postValue(strErrorCode)
    }

    /**
     * Used by group list failures other than 40006 and by the device info transport failure.
     */
    private fun postGroupFailure() {
        NetgearUtils.hideProgressDialog()
        isAirBridgeGroupFailure.postValue(true)
    }

    /**
     * Used by both failure paths of the single-group listener.
     */
    private fun markGroupUnavailable() {
        NetgearUtils.hideProgressDialog()
        isAirBridgeGroupAvailable.postValue(false)
    }

}
