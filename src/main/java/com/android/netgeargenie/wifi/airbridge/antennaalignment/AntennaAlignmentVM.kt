/*
 * Polls signal strengths on two independent timers. Every 30 seconds the strength timer sends a
 * request for one master id and copies each entry of the response's "details" object into a cached
 * map, then flags strengthMLD. Every 5 seconds the display timer reads only the cached value for
 * one MAC address and posts it to displayMLD, with no network call. Each start method does nothing
 * while its timer is running, so a stop call must come before a restart with different arguments.
 */
package com.android.netgeargenie.wifi.airbridge.antennaalignment

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import org.json.JSONObject

import java.util.concurrent.TimeUnit

class AntennaAlignmentVM(application: Application, dataManager: DataManager,
                         schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    /**
     * A zero delay makes both timers tick at once, so a strength request goes out as soon as
     * polling starts.
     */
    private var initialDelay = 0
    private val strengthPollIntervalSeconds = 30
    private val displayPollIntervalSeconds = 5

    private var signalStrengthDisposable: Disposable? = null
    private var displayDisposable: Disposable? = null
    /**
     * Entries are overwritten per key and never removed, so a key missing from later responses
     * keeps its last value.
     */
    private val signalStrengths = HashMap<String, String>()
    private val strengthMLD = MutableLiveData<Boolean>()
    private val displayMLD = MutableLiveData<String>()

    /**
     * Each request is added to compositeDisposable. handleApiResponse receives the raw response,
     * its parsed model (null when the response is null) and a listener that routes the outcome.
     */
    private fun requestSignalStrength(masterId: String) {
        compositeDisposable.add(dataManager.fetchSignalStrength(dataManager, masterId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(
                        response,
                        if (response != null) ParsingUtils.parseResponseModel(
                            response
                        ) else null, throwable,
                        createStatusListener(masterId)
                    )
                }
        )
    }

    private fun postDisplayStrength(macAddress: String) {
        NetgearUtils.showLog("TAG", " strength vlaue " + signalStrengths[macAddress])
        // Posts null when the map has no entry for this MAC yet. This can happen on the first
        // display tick, which fires at the same moment the first asynchronous request is only
        // being sent.
        displayMLD.postValue(signalStrengths[macAddress])
    }

    private fun parseStrengthDetails(response: JSONObject) {
        // A missing or non-object "details" leaves the map unchanged, but strengthMLD still posts
        // true.
        if (response.has("details")) {
            val details = response.optJSONObject("details")
            if (details != null) {
                val keys = details.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // optString stores every value as text; for example, a details value of -60 is
                    // stored as "-60".
                    signalStrengths.put(key, details.optString(key))
                }
            }
        }
        strengthMLD.postValue(true)
    }

    fun startSignalDisplayPolling(macAddress: String) {
        // The null guard stops a second timer from starting and keeps the first caller's
        // macAddress in use.
        if (displayDisposable == null) {
            // Ticks at 0, 5, 10 … seconds.
            val schedule = Observable.interval(initialDelay.toLong(), displayPollIntervalSeconds.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        postDisplayStrength(macAddress)
                    }
            displayDisposable = schedule
        }
    }

    fun startSignalStrengthPolling(masterId: String) {
        if (signalStrengthDisposable == null) {
            // Ticks at 0, 30, 60 … seconds. Each tick sends a new request whether or not the
            // previous one has answered.
            val schedule = Observable.interval(initialDelay.toLong(), strengthPollIntervalSeconds.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        requestSignalStrength(masterId)
                    }
            signalStrengthDisposable = schedule
        }
    }

    fun stopSignalDisplayPolling() {
        if (displayDisposable != null) {
            // The field is cleared only after disposing, which lets a later start call create a
            // new timer.
            if (!displayDisposable!!.isDisposed) {
                displayDisposable!!.dispose()
                displayDisposable = null
            }
        }
    }

    fun stopSignalPolling() {
        if (signalStrengthDisposable != null) {
            if (!signalStrengthDisposable!!.isDisposed) {
                signalStrengthDisposable!!.dispose()
                signalStrengthDisposable = null
            }
        }
    }

    /**
     * Returns the live data itself, so callers observe the same instance that parseStrengthDetails
     * posts to.
     */
    fun getStrengthMLD(): MutableLiveData<Boolean> {
        return strengthMLD
    }

    fun getDisplayMLD(): MutableLiveData<String> {
        return displayMLD
    }

    /**
     * A new listener per request captures masterId, so a retry from falseStatus asks for the same
     * id.
     */
    private fun createStatusListener(masterId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // A true fourth argument (the session was refreshed) retries the request at once.
                // Otherwise the first argument is shown as the error message.
                val run = if (arguments.size > 3) arguments[3] as Boolean else false
                if (run) {
                    requestSignalStrength(masterId)
                } else {
                    navigator.handleErrorMessage(arguments[0] as String)
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                // The third argument is taken as the response JSON whose details are cached.
                parseStrengthDetails(arguments[2] as JSONObject)
            }

            override fun failureStatus(vararg arguments: Any?) {
                // The first argument is cast to String and shown as the error.
                navigator.handleErrorMessage(arguments[0] as String)
            }
        }
    }
}
