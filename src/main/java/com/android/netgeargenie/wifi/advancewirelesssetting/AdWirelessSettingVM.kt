/*
 * Loads advanced wireless settings for the user's cloud ID, turns them into per-band LiveData for
 * the screen, and posts edited settings back. Requests run on a new thread and deliver on the UI
 * thread, where handleApiResponse routes each result to a WebAPIStatusListener built for that
 * call. On a successful load, the band list is stored in infoData first, and then each band fills
 * its operate-mode list, channel-width list and defaults. Because infoData is kept,
 * postChannelWidthAsPerBand can be called again later when the user picks another mode. Bands are
 * matched by four fixed strings, and any other band name fills no per-band field.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingResponse.DetailsBean
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingResponse.InfoBean
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingResponse.InfoBean.ModesBean
import org.json.JSONObject

class AdWirelessSettingVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {
    /**
     * Posted only when a load succeeds and the response has a non-null details object.
     */
    var mDetailsData: MutableLiveData<DetailsBean?> = MutableLiveData()
    /**
     * Band entries of the last successful load; postChannelWidthAsPerBand reads it to find modes
     * and widths.
     */
    private var infoData: MutableLiveData<List<InfoBean>> = MutableLiveData()
    /**
     * Mode names per band in response order: Wlan0 is "2.4GHz", Wlan1 is "5GHz or 5GHz Low", Wlan2
     * is "5GHz High", and the 6 GHz list is the separate field below.
     */
    var mWlan0OperateModeList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    var mWlan1OperateModeList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    var mWlan2OperateModeList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    var mWlan_6_ghz_OperateModeList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    /**
     * Channel widths for the chosen mode per band, in the same band order as the mode lists; Wlan3
     * holds "6GHz".
     */
    var mWlan0ChannelWidthList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    var mWlan1ChannelWidthList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    var mWlan2ChannelWidthList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    var mWlan3ChannelWidthList: MutableLiveData<MutableList<String?>?> = MutableLiveData()
    /**
     * Set to the name of each band whose isSupported is not "Yes".
     */
    var strSupportedBand: MutableLiveData<String?> = MutableLiveData()
    /**
     * Default operate mode per band, posted on every successful load even when the band has no
     * modes.
     */
    var strDefaultMode24: MutableLiveData<String?> = MutableLiveData()
    var strDefaultMode5Low: MutableLiveData<String?> = MutableLiveData()
    var strDefaultMode5High: MutableLiveData<String?> = MutableLiveData()
    var strDefaultMode6: MutableLiveData<String?> = MutableLiveData()
    /**
     * Default channel width of the mode last matched by postChannelWidthAsPerBand for that band.
     */
    var strDefaultWidth24: MutableLiveData<String?> = MutableLiveData()
    var strDefaultWidth5Low: MutableLiveData<String?> = MutableLiveData()
    var strDefaultWidth5High: MutableLiveData<String?> = MutableLiveData()
    val strDefaultWidth6Ghz = MutableLiveData<String?>()

    /**
     * Every result goes through handleGetResult, so createGetStatusListener decides between
     * success, a repeated request and an error message.
     */
    fun getAdWirelessSetting() {
        compositeDisposable.add(dataManager.getAdvanceWirelessSettings(dataManager.userOneCloudID)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response: AdWirelessSettingResponse?, throwable: Throwable? ->
                handleGetResult(
                    this,
                    response,
                    throwable
                )
            })
    }

    /**
     * The post listener keeps jsonRequest and mActivity, so a retry resends the same body and the
     * messages use this activity's strings.
     */
    fun postAdWirelessSetting(mActivity: Activity, jsonRequest: JSONObject) {
        compositeDisposable.add(dataManager.postAdvanceWirelessSettings(dataManager.userOneCloudID, jsonRequest)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response: AdRfSettingPostResponse?, throwable: Throwable? ->
                handlePostResult(
                    this, mActivity, jsonRequest, response,
                    throwable
                )
            })
    }

    /**
     * Hides the progress dialog before any warning, so an error never leaves the progress dialog
     * showing; an empty message still raises the warning dialog.
     */
    private fun showErrorMessage(strMessage: String) {
        NetgearUtils.hideProgressDialog()
        if (strMessage.isNotEmpty()) {
            navigator.handleErrorMessage(strMessage, getApplication().resources.getString(R.string.warning))
        } else {
            navigator.handleErrorMessage("", getApplication().resources.getString(R.string.warning))
        }
    }

    /**
     * Collects the channel widths of mode strOperateMode in band strBand and posts them to that
     * band's width list. Example: band "5GHz High" with a mode M listing widths 20, 40 and 80
     * posts those three to mWlan2ChannelWidthList and posts M's default width to
     * strDefaultWidth5High. If no mode matches, or infoData is empty, an empty list is posted. An
     * unknown band posts nothing. If a mode name repeats, its widths are appended and the last
     * default wins.
     */
    fun postChannelWidthAsPerBand(strOperateMode: String, strBand: String) {
        val modeWidthList = ArrayList<String?>()
        // This reads infoData.value, which handleSettingResponse sets before it applies the band
        // settings.
        if (!infoData.value.isNullOrEmpty()) for (infoBean in infoData.value!!) {
            if (infoBean.band == strBand && infoBean.modes.isNotEmpty()) {
                for (modesBean in infoBean.modes) {
                    if (strOperateMode == modesBean.modeName && modesBean.channelWidths.isNotEmpty()) {
                        when (strBand) {
                            "2.4GHz" -> strDefaultWidth24.postValue(modesBean.defaultChannelWidth)
                            "5GHz or 5GHz Low" -> strDefaultWidth5Low.postValue(modesBean.defaultChannelWidth)
                            "5GHz High" -> strDefaultWidth5High.postValue(modesBean.defaultChannelWidth)
                            "6GHz" -> strDefaultWidth6Ghz.postValue(modesBean.defaultChannelWidth)
                        }
                        modeWidthList.addAll(modesBean.channelWidths)
                    }
                }
            }
        }
        // Runs even when nothing matched, so the width list left by a previous mode is replaced by
        // an empty one.
        when (strBand) {
            "2.4GHz" -> mWlan0ChannelWidthList.postValue(modeWidthList)
            "5GHz or 5GHz Low" -> mWlan1ChannelWidthList.postValue(modeWidthList)
            "5GHz High" -> mWlan2ChannelWidthList.postValue(modeWidthList)
            "6GHz" -> mWlan3ChannelWidthList.postValue(modeWidthList)
        }
    }

    /**
     * Fills one band's fields in order: the unsupported flag, then the mode list and the widths
     * for the default mode, then the default mode itself. With no modes, only the flag and the
     * default mode are set.
     */
    private fun applyBandSettings(infoBean: InfoBean) {
        val isSupported = infoBean.isSupported
        val strBand = infoBean.band
        val strDefaultMode = infoBean.defaultMode
        // Any value other than exactly "Yes" counts as unsupported. Each unsupported band is set at
        // once (this runs on the main thread), so the observer gets every one, not just the last.
        if (isSupported != "Yes") {
            strSupportedBand.value = strBand
        }
        if (!infoBean.modes.isEmpty()) {
            setOperateModes(infoBean.modes, strBand)
            postChannelWidthAsPerBand(strDefaultMode, strBand)
        }
        when (strBand) {
            "2.4GHz" -> strDefaultMode24.postValue(strDefaultMode)
            "5GHz or 5GHz Low" -> strDefaultMode5Low.postValue(strDefaultMode)
            "5GHz High" -> strDefaultMode5High.postValue(strDefaultMode)
            "6GHz" -> strDefaultMode6.postValue(strDefaultMode)
        }
    }

    /**
     * Keeps the order of the modes and any null names; the only caller here passes a non-empty
     * list.
     */
    private fun setOperateModes(modes: List<ModesBean>, strBand: String?) {
        val modesList = ArrayList<String?>()
        for (modesBean in modes) {
            modesList.add(modesBean.modeName)
        }
        when (strBand) {
            "2.4GHz" -> mWlan0OperateModeList.postValue(modesList)
            "5GHz or 5GHz Low" -> mWlan1OperateModeList.postValue(modesList)
            "5GHz High" -> mWlan2OperateModeList.postValue(modesList)
            "6GHz" -> mWlan_6_ghz_OperateModeList.postValue(modesList)
        }
    }
    private fun handleGetResult(vm: AdWirelessSettingVM, response: AdWirelessSettingResponse?, e: Throwable?) {
        vm.handleApiResponse(response, response?.response, e, vm.createGetStatusListener())
    }
    private fun handlePostResult(
        vm: AdWirelessSettingVM,
        mActivity: Activity,
        jsonRequest: JSONObject,
        response: AdRfSettingPostResponse?,
        e: Throwable?
    ) {
        vm.handleApiResponse(response, response?.response, e, vm.createPostStatusListener(mActivity, jsonRequest))
    }

    /**
     * infoData is set with .value rather than postValue, so it is already readable when
     * applyBandSettings calls postChannelWidthAsPerBand just below. An empty info list is treated
     * as an error with an empty message.
     */
    private fun handleSettingResponse(response: AdWirelessSettingResponse) {
        if (response.info.isNotEmpty()) {
            infoData.value = response.info
            for (infoBean in response.info) {
                applyBandSettings(infoBean)
            }
            if (response.details != null) mDetailsData.postValue(response.details)
        } else {
            navigator.handleErrorMessage("")
        }
    }

    /**
     * Any entry with status false marks a retry and adds its device name and response code to the
     * failure map. status must be non-null, because !! throws otherwise. An empty info list
     * reports success.
     */
    private fun showPostResults(mActivity: Activity, info: List<AdRfSettingPostResponse.InfoBean>) {
        var isRetry = false
        var hashMap = HashMap<String?, ArrayList<String?>?>()
        if (info.isNotEmpty()) {
            for (inf in info) {
                if (!inf.status!!) {
                    isRetry = true
                    hashMap = CommonCodeUtils.getFailureHashMap(inf.deviceName, inf.responseCode, hashMap)
                }
            }
            showPostFailures(mActivity, isRetry, hashMap)
        } else {
            navigator.handleErrorMessage(
                mActivity.resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
                mActivity.resources.getString(R.string.success)
            )
        }
    }

    /**
     * isRetry false means no device failed, so the success dialog is shown; otherwise the failure
     * map becomes one warning message, passed with true as the third argument.
     */
    private fun showPostFailures(mActivity: Activity, isRetry: Boolean, hashMap: HashMap<String?, ArrayList<String?>?>) {
        if (!isRetry) navigator.handleErrorMessage(
            mActivity.resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
            mActivity.resources.getString(R.string.success)
        ) else {
            val failureMessage: String = CommonCodeUtils.createFailToAddDevice(mActivity, hashMap)
            navigator.handleErrorMessage(failureMessage, mActivity.resources.getString(R.string.warning), true)
        }
    }

    /**
     * trueStatus takes the response from argument index 2. In falseStatus, a true Boolean at index
     * 3 repeats the load; otherwise the String at index 0 is shown as the message. No arguments,
     * or failureStatus, shows an empty warning.
     */
    private fun createGetStatusListener(): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                handleSettingResponse(arguments[2] as AdWirelessSettingResponse)
            }

            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    if (arguments[3] as Boolean) {
                        getAdWirelessSetting()
                    } else {
                        showErrorMessage(arguments[0] as String)
                    }
                } else {
                    showErrorMessage("")
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorMessage("")
            }
        }
    }

    /**
     * Works like the load listener, except that a retry resends the same jsonRequest, and a
     * success with null or empty info shows the applied-configuration success message.
     */
    private fun createPostStatusListener(mActivity: Activity, jsonRequest: JSONObject): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val postResponse = arguments[2] as AdRfSettingPostResponse
                if (!postResponse.info.isNullOrEmpty()) {
                    showPostResults(mActivity, postResponse.info!!)
                } else {
                    navigator.handleErrorMessage(mActivity.resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
                            mActivity.resources.getString(R.string.success)
                    )
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    if (arguments[3] as Boolean) {
                        postAdWirelessSetting(mActivity, jsonRequest)
                    } else {
                        showErrorMessage(arguments[0] as String)
                    }
                } else {
                    showErrorMessage("")
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorMessage("")
            }
        }
    }
}
