/*
 * Fetches a device's radio and channel data and splits it into per-band LiveData lists of
 * operating-mode names, channel-width names and labelled channel entries for a screen to observe.
 * callGetRadioAndChannels runs the request on a new thread, delivers the result on the UI
 * scheduler, and passes it to handleApiResponse with a listener that processes the model, retries,
 * or reports failure to the navigator. Processing posts the RF settings, then, for each band
 * present, finds the radio for this device model and band, posts its mode names and posts the
 * widths of the current mode, and finally posts the whole model. In both post helpers, "5GHz Low"
 * and "5GHz" feed the same slot.
 */
package com.android.netgeargenie.wifi.radioandchannel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class RadioAndChannelVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<RadioAndChannelNavigator>(application, dataManager, schedulerProvider) {

    private val radioChannelInfo: MutableLiveData<RadioAndChannelsModel> = MutableLiveData()
    private val rfSettings: MutableLiveData<RfSettingsModel> = MutableLiveData()
    private val wlan0OperateModeList: MutableLiveData<List<String>> = MutableLiveData()
    private val wlan1OperateModeList: MutableLiveData<List<String>> = MutableLiveData()
    private val wlan2OperateModeList: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Receives the 6GHz mode names; unlike the other band lists it is a public var with no getter.
     */
    var mWlan2_6OperateModeList: MutableLiveData<List<String>> = MutableLiveData()
    private val wlan0ChannelWidthList: MutableLiveData<List<String>> = MutableLiveData()
    private val wlan1ChannelWidthList: MutableLiveData<List<String>> = MutableLiveData()
    private val wlan2ChannelWidthList: MutableLiveData<List<String>> = MutableLiveData()
    var mWlan2_6ChannelWidthList: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Keeps only each entry's width text; a band string outside the four cases posts nothing, and
     * postValue lets this run off the main thread.
     */
    private fun postChannelWidths(widths: List<ChannelList.ChannelWidth>, band: String) {
        val list = widths.map { it.width }
        when (band) {
            "2.4GHz" -> wlan0ChannelWidthList.postValue(list)
            "5GHz Low", "5GHz" -> wlan1ChannelWidthList.postValue(list)
            "5GHz High" -> wlan2ChannelWidthList.postValue(list)
            "6GHz" -> mWlan2_6ChannelWidthList.postValue(list)
        }
    }

    private fun postOperateModes(modes: List<ChannelList.ModesModel>, band: String) {
        val list = modes.map { it.modeName }
        when (band) {
            "2.4GHz" -> wlan0OperateModeList.postValue(list)
            "5GHz Low", "5GHz" -> wlan1OperateModeList.postValue(list)
            "5GHz High" -> wlan2OperateModeList.postValue(list)
            "6GHz" -> mWlan2_6OperateModeList.postValue(list)
        }
    }

    /**
     * A null rfSettings skips every band step, but the whole model is still posted to
     * radioChannelInfo at the end.
     */
    private fun processRadioResponse(model: RadioAndChannelsModel, modelName: String) {
        model.rfSettings?.let { rfSettings.postValue(it) }

        model.rfSettings?.mBand24GHzRadioChannelSettingModel?.let { validModel ->
            getChannelWidthInfo(modelName, model, validModel.band, validModel.operateMode)?.let {
                postChannelWidths(it, validModel.band)
            }
        }
        model.rfSettings?.mBand5GHzRadioChannelSettingModel?.let { validModel ->
            getChannelWidthInfo(modelName, model, validModel.band, validModel.operateMode)?.let {
                postChannelWidths(it, validModel.band)
            }
        }
        model.rfSettings?.mBand5GHzHighRadioChannelSettingModel?.let { validModel ->
            getChannelWidthInfo(modelName, model, validModel.band, validModel.operateMode)?.let {
                postChannelWidths(it, validModel.band)
            }
        }
        model.rfSettings?.mBand6GHzRadioChannelSettingModel?.let { validModel ->
            getChannelWidthInfo(modelName, model, validModel.band, validModel.operateMode)?.let {
                postChannelWidths(it, validModel.band)
            }
        }
        radioChannelInfo.postValue(model)
    }

    /**
     * A new listener is built for each request and captures the serial number and model name, so a
     * retry can issue the same request again.
     */
    private fun createStatusListener(serialNumber: String, modelName: String) = object : WebAPIStatusListener {
        var radioAndChannelsModel: RadioAndChannelsModel? = null
        override fun trueStatus(vararg objects: Any?) {
            NetgearUtils.showLog("trueStatus", "trueStatus called")
            // The model is read from index 2; with fewer than three arguments the field stays null
            // and the failure path reports an empty message.
            if (objects.isNotEmpty() && objects.size > 2) {
                radioAndChannelsModel = objects[2] as RadioAndChannelsModel
            }

            radioAndChannelsModel?.let { processRadioResponse(it, modelName) } ?: navigator.onGetFailure("")
        }

        override fun falseStatus(vararg objects: Any?) {

            // the fourth argument tells whether the request should be retried
            val retry: Boolean = if (objects.isNotEmpty()) {
                objects[3] as Boolean
            } else {
                false
            }
            if (retry) {
                // Reissues the whole request with a fresh listener; this method keeps no retry
                // count.
                callGetRadioAndChannels(serialNumber, modelName)
            } else {
                if (objects.isNotEmpty()) {
                    // Index 0 is taken as the message to show.
                    navigator.onGetFailure(objects[0] as String)
                } else {
                    navigator.onGetFailure("")
                }
            }
        }

        override fun failureStatus(vararg objects: Any?) {
            if (objects.isNotEmpty()) {
                navigator.onGetFailure(objects[0] as String)
            } else {
                navigator.onGetFailure("")
            }
        }
    }

    fun callGetRadioAndChannels(mSerialNumber: String, modelName: String) {
        // The subscription is added to compositeDisposable; the callback gets either a model or a
        // throwable and passes both on, with the model's response field when present.
        compositeDisposable.add(dataManager.getRadioAndChannelInfo(dataManager, mSerialNumber)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { radioAndChannelsModel, throwable ->
                handleApiResponse(radioAndChannelsModel, radioAndChannelsModel?.response, throwable, createStatusListener(mSerialNumber, modelName))
            })
    }

    /**
     * Rederives widths for one band only, for example after a new mode is picked; a band string
     * matching none of the branches does nothing.
     */
    fun filterResponseOnOperateModeSelection(radioAndChannelsModel: RadioAndChannelsModel, modelName: String, mExpectedBand: String, mOperateMode: String) {
        if ("2.4GHz" == mExpectedBand) {
            getChannelWidthInfo(modelName, radioAndChannelsModel, mExpectedBand, mOperateMode)?.let {
                postChannelWidths(it, mExpectedBand)
            }
        }
        if ("5GHz Low" == mExpectedBand || "5GHz" == mExpectedBand) {
            getChannelWidthInfo(modelName, radioAndChannelsModel, mExpectedBand, mOperateMode)?.let {
                postChannelWidths(it, mExpectedBand)
            }
        }
        if ("5GHz High" == mExpectedBand) {
            getChannelWidthInfo(modelName, radioAndChannelsModel, mExpectedBand, mOperateMode)?.let {
                postChannelWidths(it, mExpectedBand)
            }

        }
        if ("6GHz" == mExpectedBand) {
            getChannelWidthInfo(modelName, radioAndChannelsModel, mExpectedBand, mOperateMode)?.let {
                postChannelWidths(it, mExpectedBand)
            }
        }

    }


    /**
     * Returns null, posting nothing, when the model or channel list is null or empty, no entry
     * matches modelName, radios is empty, or no radio has the band; if a radio is found its modes
     * are posted even when none matches mOperateMode, and null is returned.
     */
    fun getChannelWidthInfo(modelName: String, model: RadioAndChannelsModel?, mExpectedBand: String, mOperateMode: String): List<ChannelList.ChannelWidth>? = model?.channelList?.takeIf { it.isNotEmpty() }
        ?.find { it.model == modelName }?.radios?.takeIf { it.isNotEmpty() }?.firstOrNull { it.band == mExpectedBand }?.let { radio ->
        postOperateModes(radio.modes, mExpectedBand)
        radio.modes.firstOrNull { it.modeName == mOperateMode }?.channelWidths
    }

    private fun parseChannelNumber(channelLabel: String): Int {
        // Reads the text before the first "/", so "149/5745 (DFS)" gives 149; a label without "/"
        // gives 0, and a non-numeric prefix throws.
        return channelLabel.substringBefore("/", "0").toInt()
    }

    /**
     * Builds the labelled channel list for one width of one band, sorted by channel number.
     */
    fun returnChannelListAsPerWidth(widthValue: String, list: List<ChannelList.ChannelWidth>?, radioAndChannelsModel: RadioAndChannelsModel, band: String): List<String> {
        val listOfChannels = mutableListOf<String>()
        var validWidth = widthValue
        // an entry without a width switches the wanted width to empty
        val path: ChannelList.ChannelWidth? = list?.find {
            if (TextUtils.isEmpty(it.width)) validWidth = ""
            it.width == validWidth
        }
        // Each channel group adds entries labelled with its own type.
        path?.channels?.forEach { channels ->
            run channels@{
                listOfChannels.addAll(buildChannelEntries(channels.type, channels, radioAndChannelsModel, band))
            }
        }
        // Compares numbers rather than strings, so "6/…" sorts before "36/…" instead of after it.
        return listOfChannels.sortedWith { o1, o2 ->
            this@RadioAndChannelVM.parseChannelNumber(o1) - this@RadioAndChannelVM.parseChannelNumber(o2)
        }
    }

    private fun buildChannelEntries(type: String?, channels: ChannelList.Channels?, model: RadioAndChannelsModel, band: String): List<String> {
        val list = mutableListOf<String>()
        if (channels != null) channels.list.forEach { s ->
            val frequency = getFrequencyForChannel(s, if (band == "6GHz") model.frequency2Six else model.frequency)
            // Known types add a suffix in parentheses; a null or unknown type gives a plain
            // "number/frequency" label, and a missing frequency leaves the part after "/" empty.
            when (type) {
                "DFS" -> list.add("$s/$frequency (DFS)")
                "AFC" -> list.add("$s/$frequency (AFC)")
                "AFC + PSC" -> list.add("$s/$frequency (AFC + PSC)")
                "PSC" -> list.add("$s/$frequency (PSC)")
                else -> list.add("$s/$frequency")
            }
        }
        return list
    }

    /**
     * Hands out the MutableLiveData itself, so callers can set values as well as observe them.
     */
    fun returnRadioChannelInfo(): MutableLiveData<RadioAndChannelsModel> {
        return radioChannelInfo
    }

    private fun getFrequencyForChannel(channelNumber: String, frequencies: List<FrequencyModel>?): String {
        // Case-sensitive linear search that returns the first matching frequency; a null list or
        // no match gives an empty string.
        frequencies?.forEach { f ->
            if (channelNumber.equals(f.number, false)) {
                return f.frequency
            }
        }
        return ""
    }

    /**
     * These getters cover the 2.4GHz, 5GHz and 5GHz High slots; the 6GHz lists are reached through
     * their public fields.
     */
    fun returnWlan0OperateModeList(): MutableLiveData<List<String>> {
        return wlan0OperateModeList

    }

    fun returnWlan1OperateModeList(): MutableLiveData<List<String>> {
        return wlan1OperateModeList

    }

    fun returnWlan2OperateModeList(): MutableLiveData<List<String>> {
        return wlan2OperateModeList

    }

    fun returnWlan0ChannelWidthList(): MutableLiveData<List<String>> {
        return wlan0ChannelWidthList
    }

    fun returnWlan1ChannelWidthList(): MutableLiveData<List<String>> {
        return wlan1ChannelWidthList
    }

    fun returnWlan2ChannelWidthList(): MutableLiveData<List<String>> {
        return wlan2ChannelWidthList
    }
}
