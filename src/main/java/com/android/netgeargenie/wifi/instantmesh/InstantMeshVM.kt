/*
 * Drives the instant-mesh screens: it checks whether discovered devices can join a mesh, loads
 * mesh network details, polls the live state of one satellite or of every satellite in a network,
 * lists satellites visible to the root, and starts or stops locating a device and then reads its
 * LED timer settings. Each request runs on a new thread and is observed on the UI scheduler.
 * handleApiResponse then routes it to one of three listener outcomes. On the false outcome, a true
 * Boolean at args[3] reissues the same call with the same arguments. Mesh info and network results
 * go to the MeshNavigator, and all other results are posted to LiveData fields. The
 * single-satellite poll stores the numeric state in _state, which approxTime, getStateForThirty,
 * getStateProbableReason and getStateTroubleShoot read back later.
 */
package com.android.netgeargenie.wifi.instantmesh

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.data.remote.BlueLedTimerStatusModel
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every subscription is added to compositeDisposable from BaseViewModelNew, and mesh-info and
 * network results are delivered through the navigator rather than LiveData.
 */
class InstantMeshVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<MeshNavigator>(application, dataManager, schedulerProvider) {


    /**
     * Receives the blue LED settings call's error text: failureStatus posts args[0] and
     * falseStatus posts args[1].
     */
    var apiFalse = MutableLiveData<String>()
    /**
     * Status text for the single-satellite poll. It comes from getStateText for most states, or
     * from the connected and error_in_communicating strings when the call does not succeed.
     */
    private val _deviceStatus = MutableLiveData<String>()
    /**
     * Set only when the polled state is 29 or 30, in place of _deviceStatus.
     */
    private val _priStatus = MutableLiveData<String>()
    /**
     * Last numeric state from callGetSatelliteLiveStatus. Because postValue applies on the main
     * thread later, reading value right after a post can still return the previous state.
     */
    private val _state = MutableLiveData<Int>()
    /**
     * A duration that approxTime divides by 60 to get minutes. It is posted only by
     * updateApproxTimeAsPerState.
     */
    private val _approxTime = MutableLiveData<Int>()
    /**
     * Posted false when a poll fails, has no data or reaches a settled state, and posted true
     * while a device is still in progress, so observers can tell whether to poll again.
     */
    private val _pollingStartFlag = MutableLiveData<Boolean>()
    /**
     * Filled only by callGetVisibleSatellitesToRoot, with meshMode already forced to "2" on every
     * entry.
     */
    private val _visibleSatellites = MutableLiveData<List<DiscoveredDeviceModel>>()
    /**
     * Only ever posted true: on failure, on a false outcome without retry, or when the
     * visible-satellite list is empty.
     */
    private val _apiFailed = MutableLiveData<Boolean>()
    /**
     * Status code string taken from args[1] when starting or stopping the locate does not succeed.
     */
    var apiFalseResponseCode = MutableLiveData<String>()
    /**
     * Blue LED timer settings posted after a successful callgetLocateDeviceAPICall, which a
     * successful start-locate call triggers.
     */
    var timerStatusResponse = MutableLiveData<BlueLedTimerStatusModel>()

    /**
     * These getters return the backing MutableLiveData itself, so callers hold the same instance
     * and can also post into it.
     */
    val deviceStatus: MutableLiveData<String>
        get() = _deviceStatus

    val priStatus: MutableLiveData<String>
        get() = _priStatus

    val isPollingStart: MutableLiveData<Boolean>
        get() = _pollingStartFlag

    val visibleSatellites: MutableLiveData<List<DiscoveredDeviceModel>>
        get() = _visibleSatellites

    val isApiFailed: MutableLiveData<Boolean>
        get() = _apiFailed

    /**
     * Picks the stTimeMapping field that matches the current state. If stTimeMapping is null, or
     * the state is not listed (for example 3, 13, 26 or 29), nothing is posted and _approxTime
     * keeps its previous value.
     */
    fun updateApproxTimeAsPerState(deviceInfo: MeshLiveStatusResponse.DeviceInfoBean) {
        deviceInfo.stTimeMapping?.let {
            when(deviceInfo.state) {
                4 -> {
                    _approxTime.postValue(it.deviceIsRebooting)
                }
                25 -> {
                    _approxTime.postValue(it.waitingToBeConnected)
                }
                30 -> {
                    // State 30 posts 0, which approxTime turns into an empty string.
                    _approxTime.postValue(0)
                }
                21 -> {
                    _approxTime.postValue(it.meshSetUpInProgress)
                }
                22 -> {
                    _approxTime.postValue(it.gotIpAddress)
                }
                27 -> {
                    _approxTime.postValue(it.visibleToTheRoot)
                }
                28 -> {
                    _approxTime.postValue(it.connectedToRoot)
                }
                10 -> {
                    _approxTime.postValue(it.configurationInProgress)
                }
                11 -> {
                    _approxTime.postValue(it.firmwareIsUpgrading)
                }
                12 -> {
                    _approxTime.postValue(it.firmwareIsDownloading)
                }
            }
        }
    }

    /**
     * Sends the serial numbers in list order. For example, two devices with serials S1 and S2 give
     * {"deviceInfo":["S1","S2"]}, and an empty list sends an empty array. Every outcome ends in
     * navigator.getMeshSupportInfo with the same device list.
     */
    fun callGetMeshInfo(deviceList: ArrayList<DiscoveredDeviceModel>) {
        val serialNumberArray = JSONObject()
        val parameterArray = JSONArray()

        for (deviceInfo in deviceList) {
            val deviceSerialNumberJson = deviceInfo.serialNumber
            parameterArray.put(deviceSerialNumberJson)
        }
        // The request body is this object, which holds the serial array under the key
        // "deviceInfo".
        serialNumberArray.put("deviceInfo", parameterArray)

        compositeDisposable.add(
            dataManager.getMeshInfo(dataManager, serialNumberArray)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{
                        responseAPI: MeshInfoResponse?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {

                        // Stays null unless trueStatus assigns it. A null value makes
                        // handleMeshInfoResponse report both flags false with no info.
                        var meshInfoResponse: MeshInfoResponse? = null

                        // A failed request is reported as "not meshable" rather than as an error,
                        // so the navigator still receives the device list.
                        override fun failureStatus(vararg args: Any?) {
                            showMeshSupportWithoutInfo(deviceList)
                        }

                        // When args[3] is true, the whole request is rebuilt and sent again from
                        // the same deviceList. Otherwise the devices are reported as unsupported.
                        override fun falseStatus(vararg args: Any?) {
                            var boolean = false
                            if (args.isNotEmpty()) {
                                boolean = args[3] as Boolean
                            }
                            if (boolean) {
                                callGetMeshInfo(deviceList)
                            } else {
                                showMeshSupportWithoutInfo(deviceList)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            // Hides the progress dialog before the navigator is told the result.
                            NetgearUtils.hideProgressDialog()

                            if (args.size >= 2) {
                                meshInfoResponse = args[2] as MeshInfoResponse
                            }
                            handleMeshInfoResponse(deviceList, meshInfoResponse)
                        }

                    })
                }
        )
    }

    /**
     * Hides the progress dialog and reports both flags false with null info, so the screen
     * proceeds without mesh details.
     */
    private fun showMeshSupportWithoutInfo(arrDiscoveredDevices: ArrayList<DiscoveredDeviceModel>) {
        NetgearUtils.hideProgressDialog()
        navigator.getMeshSupportInfo(false, false, arrDiscoveredDevices, null)
    }

    /**
     * Both flags are true only when isMeshable and isAddedDeviceMeshable are both true. For
     * example, isMeshable true with isAddedDeviceMeshable false gives (false, false, info), so the
     * navigator still gets the deviceInfo. A null response or null deviceInfo passes null instead.
     */
    private fun handleMeshInfoResponse(arrDiscoveredDevices: ArrayList<DiscoveredDeviceModel>, meshInfoResponse: MeshInfoResponse?) {
        if (meshInfoResponse?.deviceInfo != null) {
            if (meshInfoResponse.deviceInfo.isMeshable && meshInfoResponse.deviceInfo.isAddedDeviceMeshable) {
                navigator.getMeshSupportInfo(true, true, arrDiscoveredDevices, meshInfoResponse.deviceInfo)
            } else  {
                navigator.getMeshSupportInfo(false, false, arrDiscoveredDevices, meshInfoResponse.deviceInfo)
            }
        } else {
            navigator.getMeshSupportInfo(false, false, arrDiscoveredDevices, null)
        }
    }

    /**
     * Loads mesh network details for deviceId. The result ends in navigator.onSuccessMeshNetwork
     * with the deviceInfo, or in onFailureMeshNetwork with a message.
     */
    fun callGetMeshNetworkInfo(deviceId: String) {
        compositeDisposable.add(
            dataManager.getMeshNetworkInfo(
                dataManager,
                deviceId
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{
                        responseAPI: MeshNetworkResponse?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        // The failure message is args[0]. showFailureMessage hides the progress
                        // dialog before forwarding it.
                        override fun failureStatus(vararg args: Any?) {
                            if (args.isNotEmpty()) {
                                showFailureMessage(args[0] as String)
                            }
                        }

                        // When args[3] is true, the request is reissued for the same deviceId.
                        // Otherwise args[0] is shown as the failure text.
                        override fun falseStatus(vararg args: Any?) {
                            var boolean = false
                            if (args.isNotEmpty()) {
                                boolean = args[3] as Boolean
                            }
                            if (boolean) {
                                callGetMeshNetworkInfo(deviceId)
                            } else {
                                showFailureMessage(args[0] as String)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            NetgearUtils.hideProgressDialog()
                            val meshNetworkResponse = args[2] as MeshNetworkResponse

                            // A successful response without deviceInfo is treated as a failure and
                            // shows the generic some_error_occurred string.
                            if (meshNetworkResponse.deviceInfo != null) {
                                navigator.onSuccessMeshNetwork(meshNetworkResponse.deviceInfo!!)
                            } else {
                                navigator.onFailureMeshNetwork(getApplication().getString(R.string.some_error_occurred))
                            }
                        }

                    })
                }
        )
    }

    /**
     * Hides the progress dialog first, then passes the text to navigator.onFailureMeshNetwork.
     */
    fun showFailureMessage(strMsg: String) {
        NetgearUtils.hideProgressDialog()
        navigator.onFailureMeshNetwork(strMsg)
    }

    /**
     * Returns 30 only when the applied _state is exactly 30. Any other state, including null
     * before the first poll, returns 0.
     */
    fun getStateForThirty() = if (30 == _state.value) {
        30
    } else 0

    /**
     * Builds a new mutable list of probable reasons from string-array resources on every call.
     * States 11 and 12 share the firmware array, and 25 and 26 share the not-visible array. Null
     * and unlisted states such as 1, 5, 29 or 30 fall back to not_available_this_time.
     */
    fun getStateProbableReason(): MutableList<String> = when (_state.value) {
        3 -> {
            getApplication().resources.getStringArray(R.array.reason_waiting_for_first_connect).toMutableList()
        }
        4 -> {
            getApplication().resources.getStringArray(R.array.reason_rebooting).toMutableList()
        }
        11 -> {
            getApplication().resources.getStringArray(R.array.reason_firmware).toMutableList()
        }
        12 -> {
            getApplication().resources.getStringArray(R.array.reason_firmware).toMutableList()
        }
        10 -> {
            getApplication().resources.getStringArray(R.array.reason_configuration_push).toMutableList()
        }
        13 -> {
            getApplication().resources.getStringArray(R.array.reason_device_is_disconnected).toMutableList()
        }
        21 -> {
            getApplication().resources.getStringArray(R.array.reason_mesh_setup).toMutableList()
        }
        22 -> {
            getApplication().resources.getStringArray(R.array.reason_got_ip_address).toMutableList()
        }
        25 -> {
            getApplication().resources.getStringArray(R.array.reason_not_visible_in_network).toMutableList()
        }
        26 -> {
            getApplication().resources.getStringArray(R.array.reason_not_visible_in_network).toMutableList()
        }
        27 -> {
            getApplication().resources.getStringArray(R.array.reason_visible_in_network).toMutableList()
        }
        28 -> {
            getApplication().resources.getStringArray(R.array.reason_connected_to_root).toMutableList()
        }
        else -> {
            getApplication().resources.getStringArray(R.array.not_available_this_time).toMutableList()
        }
    }

    /**
     * Function to get the approximate time
     */

    val approxTime: String
        get() {
            // Builds the text from scratch on each read. A null or zero duration yields an empty
            // string.
            var strTime = ""
            if ((_approxTime.value != null) && _approxTime.value != 0) {
                val approxTime = _approxTime.value!!
                // Uses integer division, so the remainder is dropped. For example, 150 gives 2 and
                // the plural minutes string, 119 gives 1 and the singular minute string, and 45
                // gives 0 and falls through to "45" with the seconds string.
                val minutes = approxTime/60
                if (minutes == 1) {
                    strTime = "$minutes ${getApplication().getString(R.string.small_minute)}"
                } else if (minutes > 1) {
                    strTime = "$minutes ${getApplication().getString(R.string.small_minutes)}"
                } else {
                    strTime = "$approxTime ${getApplication().getString(R.string.small_second)}"
                }
            }
            return strTime
        }

    //Trouble shoot view
    fun getStateTroubleShoot(): MutableList<String> = when (_state.value) {
        // Uses the same state keys and pairings as getStateProbableReason (11/12 and 25/26 share
        // arrays), but with troubleshooting arrays. Null or unlisted states share the
        // not_available_this_time fallback.
        3 -> {
            getApplication().resources.getStringArray(R.array.trouble_waiting_for_first_connect).toMutableList()
        }
        4 -> {
            getApplication().resources.getStringArray(R.array.trouble_rebooting).toMutableList()
        }
        11 -> {
            getApplication().resources.getStringArray(R.array.trouble_firmware).toMutableList()
        }
        12 -> {
            getApplication().resources.getStringArray(R.array.trouble_firmware).toMutableList()
        }
        10 -> {
            getApplication().resources.getStringArray(R.array.trouble_configuration_push).toMutableList()
        }
        13 -> {
            getApplication().resources.getStringArray(R.array.trouble_device_is_disconnected).toMutableList()
        }
        21 -> {
            getApplication().resources.getStringArray(R.array.trouble_mesh_setup).toMutableList()
        }
        22 -> {
            getApplication().resources.getStringArray(R.array.trouble_got_ip_address).toMutableList()
        }
        25 -> {
            getApplication().resources.getStringArray(R.array.trouble_not_visible_in_network).toMutableList()
        }
        26 -> {
            getApplication().resources.getStringArray(R.array.trouble_not_visible_in_network).toMutableList()
        }
        27 -> {
            getApplication().resources.getStringArray(R.array.trouble_visible_in_network).toMutableList()
        }
        28 -> {
            getApplication().resources.getStringArray(R.array.trouble_connected_to_root).toMutableList()
        }
        else -> {
            getApplication().resources.getStringArray(R.array.not_available_this_time).toMutableList()
        }
    }

    /**
     * Function to get frequency and channel
     */
    fun getChannelStringForRoot(satellite: MeshNetworkResponse.DeviceInfoBean.SatelliteDetailsBean, strSpace: String, isSupportedKey: String):String {
        // Each entry is ghz_ch formatted with the band label first and the channel second. The 2.4
        // GHz and 5 GHz low entries always appear, even with an empty channel. For example, wlan0
        // "6", wlan1 "", wlan2 "149", no six channel and strSpace " " give "<2.4 GHz, 6>, <5 GHz
        // low, empty>, <5 GHz high, 149>".
        val channelsBuilder = StringBuilder("")
        if (satellite.wlan0Channel.isNotEmpty()) {
            channelsBuilder.append(
                String.format(
                    getApplication().getString(R.string.ghz_ch), getBand("1"), satellite.wlan0Channel
                )
            )
        } else {
            channelsBuilder.append(
                String.format(getApplication().getString(R.string.ghz_ch), getBand("1"), "")
            )
        }
        // The separator is a comma followed by the caller-supplied strSpace. It is added before
        // each later entry, never after the last one.
        channelsBuilder.append(",")
        channelsBuilder.append(strSpace)
        if (satellite.wlan1Channel.isNotEmpty()) {
            channelsBuilder.append(
                String.format(
                    getApplication().getString(R.string.ghz_ch), getBand("2"), satellite.wlan1Channel
                )
            )
        } else {
            channelsBuilder.append(String.format(getApplication().getString(R.string.ghz_ch), getBand("2"), ""))
        }

        // The 5 GHz high entry and its separator are added only when wlan2Channel is non-empty.
        if (satellite.wlan2Channel.isNotEmpty()) {
            channelsBuilder.append(",")
            channelsBuilder.append(strSpace)
            channelsBuilder.append(
                String.format(
                    getApplication().getString(R.string.ghz_ch), getBand("3"), satellite.wlan2Channel
                )
            )
        }

        // The 6 GHz entry needs both a non-empty wlan2SixChannel and isSupportedKey equal to
        // exactly "Yes". This is a case-sensitive match, so "yes" leaves the entry out.
        if (satellite.wlan2SixChannel.isNotEmpty() && isSupportedKey == "Yes") {
            channelsBuilder.append(",")
            channelsBuilder.append(strSpace)
            channelsBuilder.append(
                String.format(
                    getApplication().getString(R.string.ghz_ch), getBand("4"), satellite.wlan2SixChannel
                )
            )
        }
        return channelsBuilder.toString()
    }

    /**
     * Function to get frequency and channel for WAX devices
     */
    fun getChannelStringForRootWAX(satellite: MeshNetworkResponse.DeviceInfoBean.SatelliteDetailsBean, strSpace: String):String {
        // The WAX variant always gives exactly two entries, built from wlan0 and wlan1 with
        // getWAXBand labels. The wlan2 and six-GHz channels are never read here.
        val channelsBuilder = StringBuilder("")
        if (satellite.wlan0Channel.isNotEmpty()) {
            channelsBuilder.append(
                String.format(
                    getApplication().getString(R.string.ghz_ch), getWAXBand("1"), satellite.wlan0Channel
                )
            )
        } else {
            channelsBuilder.append(
                String.format(getApplication().getString(R.string.ghz_ch), getWAXBand("1"), "")
            )
        }
        channelsBuilder.append(",")
        channelsBuilder.append(strSpace)
        if (satellite.wlan1Channel.isNotEmpty()) {
            channelsBuilder.append(
                String.format(
                    getApplication().getString(R.string.ghz_ch), getWAXBand("2"), satellite.wlan1Channel
                )
            )
        } else {
            channelsBuilder.append(String.format(getApplication().getString(R.string.ghz_ch), getWAXBand("2"), ""))
        }
        return channelsBuilder.toString()
    }


    /**
     * Keys "1" to "4" are the positions getChannelStringForRoot passes for wlan0, wlan1, wlan2 and
     * wlan2Six. Any other key gives an empty label.
     */
    fun getBand(key: String): String = when (key) {
        "1" -> getApplication().getString(R.string._2_4_ghz)
        "2" -> getApplication().getString(R.string._5_ghz_low)
        "3" -> getApplication().getString(R.string._5_ghz_hi)
        "4" -> getApplication().getString(R.string._6_ghz)
        else -> ""
    }

    /**
     * Function getWAXBand to get bands for WAX devices
     */

    fun getWAXBand(key: String): String = when (key) {
        "1" -> getApplication().getString(R.string._2_4_ghz)
        "2" -> getApplication().getString(R.string._5_ghz)
        "3" -> getApplication().getString(R.string._5_ghz)
        else -> ""
    }

    /**
     * Function to poll the live status of a single satellite
     */

    fun callGetSatelliteLiveStatus(serialNum: String) {
        // On success the state is posted first, then the approximate time, then the status text
        // and polling flag. All three come from the same deviceInfo, so they describe one
        // response.
        compositeDisposable.add(
            dataManager.getSatelliteLiveStatus(serialNum, dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{ responseAPI: MeshLiveStatusResponse?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        // A failed call stops polling and shows error_in_communicating. _state is
                        // left unchanged.
                        override fun failureStatus(vararg args: Any?) {
                            _pollingStartFlag.postValue(false)
                            _deviceStatus.postValue(getApplication().getString(R.string.error_in_communicating))
                        }

                        override fun falseStatus(vararg args: Any?) {
                            var boolean = false
                            if (args.isNotEmpty()) {
                                boolean = args[3] as Boolean
                            }
                            if (boolean) {
                                callGetSatelliteLiveStatus(serialNum)
                            } else {
                                // args[1] holds the response status code. The code "29008" is
                                // shown as the connected text, and any other code is shown as the
                                // communication error. Polling stops in both cases.
                                val status = args[1] as String
                                if (status == "29008") {
                                    _deviceStatus.postValue(getApplication().getString(R.string.connected))
                                } else {
                                    _deviceStatus.postValue(getApplication().getString(R.string.error_in_communicating))
                                }
                                _pollingStartFlag.postValue(false)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            NetgearUtils.hideProgressDialog()
                            // A success without deviceInfo stops polling but leaves the status
                            // text and _state unchanged.
                            val meshLiveStatus = args[2] as MeshLiveStatusResponse
                            if (meshLiveStatus.deviceInfo != null) {
                                _state.postValue(meshLiveStatus.deviceInfo.state)
                                updateApproxTimeAsPerState(meshLiveStatus.deviceInfo)
                                manageStartStopPolling(meshLiveStatus.deviceInfo)
                            } else {
                                _pollingStartFlag.postValue(false)
                            }
                        }

                    })
                }
        )
    }

    /**
     * States other than 29 and 30 update the status text, while 29 and 30 update priStatus
     * instead. Only 29 stops polling. For example, state 21 shows mesh_setup_in_progress and posts
     * true, state 30 posts priStatus and true, and state 29 posts priStatus and false.
     */
    fun manageStartStopPolling(deviceInfo: MeshLiveStatusResponse.DeviceInfoBean) {
        if ((29 != deviceInfo.state) && (30 != deviceInfo.state)) {
            _deviceStatus.postValue(getStateText(deviceInfo.state))
        } else {
            _priStatus.postValue(deviceInfo.priStatus)
        }

        if (29 == deviceInfo.state)
            _pollingStartFlag.postValue(false)
        else
            _pollingStartFlag.postValue(true)
    }

    /**
     * States 25 and 26 share one text. Unlisted states such as 3, 24, 29 or 30 show
     * trying_get_device_info. updateDeviceStatus also uses this mapping for device-list entries.
     */
    private fun getStateText(iState: Int): String =
        when (iState) {
            1 -> getApplication().getString(R.string.connected)
            4 -> getApplication().getString(R.string.device_is_rebooting)
            5 -> getApplication().getString(R.string.taking_long_time_to_connect)
            21 -> getApplication().getString(R.string.mesh_setup_in_progress)
            22 -> getApplication().getString(R.string.got_ip_address)
            10 -> getApplication().getString(R.string.first_config_getting_applied)
            11 -> getApplication().getString(R.string.device_is_upgrading)
            12 -> getApplication().getString(R.string.device_is_downloading)
            13 -> getApplication().getString(R.string.device_is_disconnected)
            25 -> getApplication().getString(R.string.not_visible_in_network)
            26 -> getApplication().getString(R.string.not_visible_in_network)
            27 -> getApplication().getString(R.string.visible_in_network)
            28 -> getApplication().getString(R.string.connected_to_root)
            else -> getApplication().getString(R.string.trying_get_device_info)
        }


    /**
     * Polls every satellite and writes the live states into the caller's mDeviceList entries in
     * place. Because applyNetworkDevices runs with isForPropagationView true, this list is never
     * swapped for the globally saved one. No progress dialog is touched here.
     */
    fun callGetNetworkSatellitesLiveStatus(mDeviceList: List<GetDeviceListModel>) {
        compositeDisposable.add(
            dataManager.getNetworkSatellitesLiveStatus(dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI: SatellitesLiveStatusResponse?, throwable: Throwable? ->
                    handleApiResponse(
                        responseAPI,
                        responseAPI?.response,
                        throwable,
                        object :
                            WebAPIStatusListener {
                            override fun falseStatus(vararg args: Any?) {
                                var boolean = false
                                if (args.isNotEmpty()) {
                                    boolean = args[3] as Boolean
                                }
                                if (boolean) {
                                    callGetNetworkSatellitesLiveStatus(mDeviceList)
                                } else {
                                    _pollingStartFlag.postValue(false)
                                }
                            }

                            override fun trueStatus(vararg args: Any?) {
                                val satellitesStatus = args[2] as SatellitesLiveStatusResponse
                                if ((satellitesStatus.networkInfo != null) && (satellitesStatus.networkInfo.networkDevices != null)) {
                                    val bReboot = updateDeviceLiveStates(satellitesStatus.networkInfo.networkDevices)
                                    // Must be assigned before applyNetworkDevices runs, because
                                    // that call reads currentDeviceList as the target when
                                    // isForPropagationView is true.
                                    currentDeviceList = mDeviceList
                                    applyNetworkDevices(satellitesStatus.networkInfo.networkDevices, bReboot, true)
                                } else {
                                    _pollingStartFlag.postValue(false)
                                }
                            }

                            override fun failureStatus(vararg args: Any?) {
                                _pollingStartFlag.postValue(false)
                            }

                        })
                }
        )
    }

    /**
     * Same poll as the network-wide variant, filtered by userType. Here the target list for each
     * network block is looked up from SaveGlobalInformation by networkId instead of being passed
     * in.
     */
    fun callGetSatellitesLiveStatus(userType: String) {
        compositeDisposable.add(
            dataManager.getSatellitesLiveStatus(dataManager, userType)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{ responseAPI: SatellitesLiveStatusResponse?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        override fun failureStatus(vararg args: Any?) {
                            _pollingStartFlag.postValue(false)
                        }

                        override fun falseStatus(vararg args: Any?) {
                            var boolean = false
                            if (args.isNotEmpty()) {
                                boolean = args[3] as Boolean
                            }
                            if (boolean) {
                                callGetSatellitesLiveStatus(userType)
                            } else {
                                _pollingStartFlag.postValue(false)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            val satellitesStatus = args[2] as SatellitesLiveStatusResponse
                            if ((satellitesStatus.networkInfo != null) && (satellitesStatus.networkInfo.networkDevices != null)) {
                                val isReboot = updateDeviceLiveStates(satellitesStatus.networkInfo.networkDevices)

                                applyNetworkDevices(satellitesStatus.networkInfo.networkDevices, isReboot, false)
                            } else {
                                _pollingStartFlag.postValue(false)
                            }
                        }

                    })
                }
        )
    }

    /**
     * The list whose entries updateDeviceStatus mutates. It starts empty, so nothing matches until
     * one of the two network-wide polls sets it. Both polls share it.
     */
    private var currentDeviceList: List<GetDeviceListModel> = ArrayList()

    /**
     * Sets isUpdateLiveState on every device and returns whether any device is still in progress.
     * States 1, 24 and 29 count as settled. For example, states [1, 4] return true, [1, 29] return
     * false, and [30] returns true with the live update turned off. Blocks with null or empty
     * devices are skipped.
     */
    private fun updateDeviceLiveStates(networkDevicesBeanList: List<SatellitesLiveStatusResponse.NetworkInfoBean.NetworkDevicesBean>): Boolean {
        var isAnyDeviceRebootingOrConnecting = false
        for (networkDevicesBean in networkDevicesBeanList) {
            if (networkDevicesBean.devices != null
                && networkDevicesBean.devices.isNotEmpty()
            ) {
                val deviceListBeans = networkDevicesBean.devices
                for (deviceListBean in deviceListBeans) {
                    deviceListBean.isUpdateLiveState = true
                    if ((1 != deviceListBean.state) && (24 != deviceListBean.state) && (29 != deviceListBean.state)) {
                        // State 30 stops the live update but still counts as in progress
                        if (30 == deviceListBean.state) {
                            deviceListBean.isUpdateLiveState = false
                        }
                        isAnyDeviceRebootingOrConnecting = true
                    } else {
                        deviceListBean.isUpdateLiveState = false
                    }
                }
            }
        }
        return isAnyDeviceRebootingOrConnecting
    }

    /**
     * When not for the propagation view, currentDeviceList is replaced before each non-empty
     * block, so the list from the last such block stays in place afterwards. The flag is posted
     * even when no block had devices, and in that case it is false because updateDeviceLiveStates
     * found nothing in progress.
     */
    private fun applyNetworkDevices(
        networkDevicesBeanList: List<SatellitesLiveStatusResponse.NetworkInfoBean.NetworkDevicesBean>,
        isRebootFlag: Boolean,
        isForPropagationView: Boolean
    ) {
        for (networkDevicesBean in networkDevicesBeanList) {
            if (networkDevicesBean.devices != null
                && networkDevicesBean.devices.isNotEmpty()
            ) {
                if (!isForPropagationView) {
                    currentDeviceList =
                        SaveGlobalInformation.getCurrentNetworkDeviceList(networkDevicesBean.networkId)
                }
                updateDeviceStatus(networkDevicesBean.devices, currentDeviceList)
            }
        }
        _pollingStartFlag.postValue(isRebootFlag)
    }

    /**
     * Matches entries by deviceId with a nested loop and copies the fields into the existing
     * objects rather than replacing them. If an ID is duplicated in either list, every matching
     * pair is updated. Entries without a match are left as they were.
     */
    private fun updateDeviceStatus(newDeviceListBeans: List<GetDeviceListModel>, mDeviceListBeans: List<GetDeviceListModel>) {
        for (newDeviceListBean in newDeviceListBeans) {
            for (deviceListBean in mDeviceListBeans) {
                if (deviceListBean.deviceId == newDeviceListBean.deviceId) {
                    deviceListBean.state = newDeviceListBean.state
                    deviceListBean.liveStatus = getStateText(newDeviceListBean.state)
                    deviceListBean.meshMode = newDeviceListBean.meshMode
                    // When the new state is 1, setPriStatus receives that state value itself
                    // rather than the incoming device's getPriStatus().
                    if (deviceListBean.state == 1) {
                        deviceListBean.setPriStatus(newDeviceListBean.state)
                    } else {
                        deviceListBean.setPriStatus(newDeviceListBean.getPriStatus())
                    }
                    deviceListBean.isUpdateLiveState = newDeviceListBean.isUpdateLiveState
                }
            }
        }
    }

    /**
     * Loads the satellites visible to the root for orgId. A non-empty list is posted to
     * visibleSatellites, and every other outcome posts true to isApiFailed.
     */
    fun callGetVisibleSatellitesToRoot(
        orgId: String,
        userRole: String,
        bLogin: Boolean
    ) {
        compositeDisposable.add(
            dataManager.getVisibleSatellitesToRoot(
                orgId,
                userRole,
                bLogin,
                dataManager
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI: GetVisibleSatelliteResponse?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        override fun failureStatus(vararg args: Any?) {
                            _apiFailed.postValue(true)
                        }

                        override fun falseStatus(vararg args: Any?) {
                            var boolean = false
                            if (args.isNotEmpty()) {
                                boolean = args[3] as Boolean
                            }
                            if (boolean) {
                                callGetVisibleSatellitesToRoot(
                                    orgId,
                                    userRole,
                                    bLogin
                                )
                            } else {
                                _apiFailed.postValue(true)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            val getVisibleSatelliteResponse = args[2] as GetVisibleSatelliteResponse
                            if (getVisibleSatelliteResponse.deviceInfo.isNotEmpty()) {
                                for (deviceInfo in getVisibleSatelliteResponse.deviceInfo) {
                                    // The response objects are changed in place before posting, so
                                    // every observer sees meshMode "2".
                                    deviceInfo.meshMode = "2"
                                }
                                _visibleSatellites.postValue(getVisibleSatelliteResponse.deviceInfo)
                            } else {
                                _apiFailed.postValue(true)
                            }
                        }
                    })
                }
        )
    }

    /**
     * Starts locating deviceId using the stored networkID and userOneCloudID. On success it chains
     * callgetLocateDeviceAPICall, so timerStatusResponse is filled only after the start request
     * succeeds.
     */
    fun callStartLocateDeviceAPICall(deviceId: String) {
        compositeDisposable.add(
            dataManager.postStartLocateDeviceApi(
                dataManager.networkID,deviceId,dataManager.userOneCloudID
            ).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{
                        responseAPI: ResponseAPI?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        override fun failureStatus(vararg args: Any?) {
                            NetgearUtils.showLog("tag","<<<<<<<<<<failure status>>>>>>>>>>")
                            if(args.isNotEmpty()){
                                // Unlike callgetLocateDeviceAPICall, failures here post the status
                                // code at args[1] rather than the message at args[0].
                                apiFalseResponseCode.postValue(args[1] as String)
                            }
                        }

                        override fun falseStatus(vararg args: Any?) {
                            // A true args[3] reissues the start request. Otherwise the code at
                            // args[1] is posted when at least two args exist.
                            if (args[3] as Boolean) {
                                callStartLocateDeviceAPICall(deviceId)
                            } else {
                                NetgearUtils.showLog("tag","<<<<<<<<<<false status>>>>>>>>>>")
                                if(args.isNotEmpty() && args.size > 1)
                                    apiFalseResponseCode.postValue(args[1] as String)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            // API call success, now calling api to get data
                            callgetLocateDeviceAPICall(deviceId)
                        }
                    })
                }
        )
    }

    /**
     * Stops locating with the same identifiers as the start call. A successful stop posts nothing
     * and fetches no settings.
     */
    fun callStopLocateDeviceAPICall(deviceId: String) {
        compositeDisposable.add(
            dataManager.postStopLocateDeviceApi(
                dataManager.networkID,deviceId,dataManager.userOneCloudID
            ).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{ responseAPI: ResponseAPI?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        override fun failureStatus(vararg args: Any?) {
                            NetgearUtils.showLog("tag","<<<<<<<<<<failure status>>>>>>>>>>")
                            if(args.isNotEmpty())
                            apiFalseResponseCode.postValue(args[1] as String)
                        }

                        override fun falseStatus(vararg args: Any?) {
                            // A true args[3] reissues the stop request. Otherwise
                            // apiFalseResponseCode receives args[1] when present.
                            if (args[3] as Boolean) {
                                callStopLocateDeviceAPICall(deviceId)
                            } else {
                                NetgearUtils.showLog("tag","<<<<<<<<<<false status>>>>>>>>>>")
                                if(args.isNotEmpty() && args.size > 1)
                                apiFalseResponseCode.postValue(args[1] as String)
                            }
                        }

                        override fun trueStatus(vararg args: Any?) {
                            // Nothing to do once the locate is stopped
                        }
                    })
                }
        )
    }

    /**
     * Fetches the blue LED settings for deviceId. Success posts the model to timerStatusResponse.
     * Errors go to apiFalse: the message at args[0] on failure, and args[1] on a false outcome
     * without retry.
     */
    fun callgetLocateDeviceAPICall(deviceId: String) {
        compositeDisposable.add(
            dataManager.getBlueLedSettings(
                deviceId,
                dataManager.userOneCloudID
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe{ responseAPI: BlueLedTimerStatusModel?, throwable: Throwable? ->
                    handleApiResponse(responseAPI, responseAPI?.response, throwable, object :
                        WebAPIStatusListener {
                        override fun failureStatus(vararg args: Any?) {
                            if(args.isNotEmpty())
                            apiFalse.postValue(args[0] as String)
                        }

                        override fun falseStatus(vararg args: Any?) {
                            // A true retry flag reissues the same settings request for the same
                            // deviceId.
                            if (args[3] as Boolean)
                                callgetLocateDeviceAPICall(deviceId)
                            else if(args.isNotEmpty() && args.size > 1)
                                apiFalse.postValue(args[1] as String)
                        }

                        override fun trueStatus(vararg args: Any?) {
                            if(args.isNotEmpty() && args.size >= 2)
                           timerStatusResponse.postValue(
                                args[2] as BlueLedTimerStatusModel
                            )
                        }
                    })
                }
        )
    }


}
