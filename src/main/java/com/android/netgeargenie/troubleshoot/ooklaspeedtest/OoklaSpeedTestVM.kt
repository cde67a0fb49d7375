/*
 * Runs a remote speed test in three steps: it posts a trigger command for a device serial number,
 * fetches results for a device id, and can repeat that fetch on a fixed timer. Each network call
 * runs on a new thread and is observed on the UI thread. Its result goes to handleApiResponse
 * together with a WebAPIStatusListener built for that call. The listener reads its arguments by
 * position and reports to the navigator. When the listener gets a retry flag, it reissues the same
 * call with the same id.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.troubleshoot.TriggerTroubleshootResponse
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class OoklaSpeedTestVM(
    application: Application, dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<OolaSpeedTestNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Non-null only while polling is active, and kept apart from compositeDisposable so it can be
     * cancelled on its own. startProgressPolling checks it so only one timer runs at a time.
     */
    var progressPollingDisposable: Disposable? = null
    private val initialDelaySeconds = 5  // start after 5 seconds
    private val pollingPeriodSeconds = 5  // repeat every 5 seconds

    /**
     * The deviceId is also handed to the listener, so a retry asks again for the same device.
     * Organization, network and user ids are read from dataManager on every call.
     */
    fun callGetOoklaSpeedTestResultAPI(deviceId: String) {
        compositeDisposable.add(
            dataManager.getSpeedTestResponse(
                dataManager.organizationID,
                dataManager.networkID,
                deviceId,
                dataManager.userOneCloudID
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    onSpeedTestResponse(this, deviceId, response, throwable)
                }
        )
    }

    /**
     * Sends the body built by buildTriggerRequest through triggerDNSLookup, and its listener
     * handles the reply.
     */
    fun callOoklaSpeedTestPostAPI(serialNumber: String) {
        compositeDisposable.add(
            dataManager.triggerDNSLookup(buildTriggerRequest(serialNumber), dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    onTriggerResponse(this, serialNumber, response, throwable)
                }
        )
    }

    /**
     * The first tick comes after 5 s and later ticks every 5 s, so fetches start at 5, 10, 15 s
     * and so on. If polling is already running, this call does nothing.
     */
    fun startProgressPolling(deviceId: String) {
        if (progressPollingDisposable == null) {
            progressPollingDisposable =
                Observable.interval(
                    initialDelaySeconds.toLong(),
                    pollingPeriodSeconds.toLong(),
                    TimeUnit.SECONDS
                )
                    .observeOn(schedulerProvider.ui())
                    .subscribeOn(schedulerProvider.newThread())
                    .subscribe { onProgressPollTick(this, deviceId, it) }
        }
    }

    /**
     * Stops future ticks only; fetches already added to compositeDisposable still finish.
     * Resetting the field to null lets startProgressPolling create a new timer.
     */
    fun stopProgressPolling() {
        progressPollingDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                progressPollingDisposable = null
            }
        }
    }


    // Request body: {"serialNo": [serialNumber], "command": [{"commandType": "2"}]}
    private fun buildTriggerRequest(serialNumber: String): JSONObject {
        val array = JSONArray()
        val json = JSONObject()
        // commandType is sent as the string "2", and serialNo and command are both arrays even
        // though each holds one element.
        json.put("commandType", "2")
        array.put(json)
        val serialArray = JSONArray()
        serialArray.put(serialNumber)
        val request = JSONObject()
        request.put("serialNo", serialArray)
        request.put("command", array)
        return request
    }


    /**
     * Listener for result fetches. It reads arguments by position: index 0 is the error code, 1
     * the message, 2 the parsed OoklaSpeedTestResponse and 3 the retry flag. responseCode is the
     * device id that was fetched.
     */
    private fun speedTestStatusListener(responseCode: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // The response sits at index 2, so fewer than three arguments means success is not
                // reported to the navigator.
                if (arguments.isNotEmpty() && arguments.size >= 3)
                    navigator.onTestGetResultSuccess(
                        arguments[2] as OoklaSpeedTestResponse
                    )
            }

            override fun falseStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val isRetryStatus: Boolean =
                    if (arguments.isNotEmpty()) arguments[3] as Boolean else false

                if (isRetryStatus) {
                    // The retry is sent at once, with no delay, after the progress dialog is
                    // hidden.
                    callGetOoklaSpeedTestResultAPI(responseCode)
                } else {
                    val errorCode: String
                    val errorMessage: String
                    // If the code or message is missing, an empty string is passed, so the
                    // navigator always gets two non-null strings.
                    if (arguments.isNotEmpty()) {
                        errorCode = arguments[0] as String

                        errorMessage = if (arguments.size >= 2)
                            arguments[1] as String
                        else
                            ""
                    } else {
                        errorCode = ""
                        errorMessage = ""
                    }
                    navigator.onTestGetResultFailure(
                        errorCode,
                        errorMessage
                    )
                }
            }

            /**
             * Here index 0 carries the message, and it is passed in the navigator's error-code
             * slot with an empty message.
             */
            override fun failureStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                if (arguments.isNotEmpty()) {
                    val errorMessage = arguments[0] as String
                    navigator.onTestGetResultFailure(errorMessage, "")
                } else
                    navigator.onTestGetResultFailure("", "")
            }
        }
    }

    // Trigger post callback
    private fun triggerStatusListener(serialNumber: String): WebAPIStatusListener {
        // Listener for the trigger POST. Success hides the progress dialog and checks the response
        // info, a retry flag reposts the same serial number, and other outcomes go to
        // handlePostFailure.
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val response = arguments[2] as TriggerTroubleshootResponse
                processTriggerResponse(response)
            }

            override fun falseStatus(vararg arguments: Any?) {
                val retry: Boolean = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                if (retry) {
                    callOoklaSpeedTestPostAPI(serialNumber)
                } else {
                    handlePostFailure(if (arguments.isNotEmpty()) arguments[0] as String else "")
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                handlePostFailure(arguments[0] as String)
            }
        }
    }


    /**
     * Only the first info entry is checked. A responseCode of "9006" is turned into a failure
     * whose text comes from MessagesAccToResponseCodes. Any other code, or an empty info list,
     * counts as success.
     */
    private fun processTriggerResponse(response: TriggerTroubleshootResponse) {
        if (response.info.isNotEmpty()) {
            val info = response.info[0]
            if (info.responseCode == "9006") {
                val msg = MessagesAccToResponseCodes.getMessageAccToRespCode(
                    application, info.responseCode, info.message
                )
                handlePostFailure(msg!!)
            } else {
                navigator.onTestPostSuccess()
            }
        } else {
            navigator.onTestPostSuccess()
        }
    }

    /**
     * Both branches pass the message through unchanged; the only difference is that a non-empty
     * message is logged first.
     */
    private fun handlePostFailure(message: String) {
        NetgearUtils.hideProgressDialog()
        if (message.isNotEmpty()) {
            NetgearUtils.showErrorLog("argument", "&&** $message")
            navigator.onTestPostFailure(message)
        } else {
            navigator.onTestPostFailure("")
        }
    }


    /**
     * These static helpers take the view model explicitly and build a new listener for each
     * response received.
     */
    companion object {

        private fun onSpeedTestResponse(
            vm: OoklaSpeedTestVM,
            responseCode: String,
            response: OoklaSpeedTestResponse?,
            throwable: Throwable?
        ) {
            vm.handleApiResponse(
                response,
                response?.response,
                throwable, vm.speedTestStatusListener(
                    responseCode
                )
            )
        }

        private fun onTriggerResponse(
            vm: OoklaSpeedTestVM,
            serialNumber: String,
            response: TriggerTroubleshootResponse?,
            throwable: Throwable?
        ) {
            vm.handleApiResponse(
                response, response?.response, throwable,
                vm.triggerStatusListener(
                    serialNumber
                )
            )
        }

        /**
         * The tick value is ignored. Every tick starts a new fetch without waiting for the last
         * one, so slow responses can overlap.
         */
        private fun onProgressPollTick(
            vm: OoklaSpeedTestVM,
            responseCode: String,
            tick: Long?
        ) {
            vm.callGetOoklaSpeedTestResultAPI(responseCode)
        }

    }
}
