/*
 * Drives the two network calls of the ping test screen: posting a ping command for a device serial
 * number, and fetching the result for a device id. Each call runs on a new thread, and its outcome
 * arrives on the UI scheduler. There the model, its response and any error go to handleApiResponse
 * with a listener built here. The listeners read positional arguments, hide the progress dialog
 * and report to the navigator, except that a post failure flagged for refresh resends the same
 * request.
 */
package com.android.netgeargenie.troubleshoot.pingtest

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.troubleshoot.TriggerTroubleshootResponse
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONArray
import org.json.JSONObject

class PingTestActivityVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<PingTestActivityNavigator>(application, dataManager, schedulerProvider) {

    /**
     * The subscription is added to compositeDisposable, and the callback runs on the UI scheduler,
     * so the navigator is called from there.
     */
    fun callGetPingTestResultAPI(deviceId: String) {
        compositeDisposable.add(dataManager.getPingTestResponse(dataManager, deviceId)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe({pingTestActivityModel, error ->
                onPingTestResponse(deviceId, pingTestActivityModel, error)
            }))
    }

    /**
     * All six arguments are also captured by the post listener, so a refresh can resend them
     * unchanged.
     */
    fun callPingTestPostAPI(hostName: String, timeout: String, interval: String, size: String, count: String, deviceSerialNo: String) {

        val serviceParameters = buildPingTestRequest(hostName, timeout, interval, size, count, deviceSerialNo)
        compositeDisposable.add(dataManager.triggerDNSLookup(serviceParameters, dataManager).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
            .subscribe({ triggerResponse , error ->
                onTriggerTroubleshootResponse(hostName, timeout, interval, size, count, deviceSerialNo, triggerResponse, error)
            }))

    }

    /**
     * Example result:
     * {"serialNo":["SN1"],"command":[{"commandParam":"host","ipVersion":"4","pingTimeout":"5",…,"commandType":"3"}]}.
     * It holds one command object and one serial number, each in a single-element array.
     */
    private fun buildPingTestRequest(hostName: String, timeout: String, interval: String, packetSize: String, packetCount: String, serialNo: String): JSONObject {

        val jsonRequest = JSONObject()

        try {
            val commandLinkArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("commandParam", hostName)
            jsonObject.put("ipVersion",  "4")
            jsonObject.put("pingTimeout", timeout)
            jsonObject.put("pingInterval", interval)
            jsonObject.put("packetSize", packetSize)
            jsonObject.put("pingCount", packetCount)
            jsonObject.put("commandType",  "3")
            commandLinkArray.put(jsonObject)

            val serialNoArray = JSONArray()
            serialNoArray.put(serialNo)

            jsonRequest.put("serialNo", serialNoArray)
            jsonRequest.put("command", commandLinkArray)

        } catch (e: Exception) {
            // The exception is only logged, so the caller still sends whatever fields were added
            // before it, possibly an empty object.
            NetgearUtils.showLog("", "print exception : "+e.message)
        }

        return jsonRequest
    }

    private fun onPingTestResponse(deviceId: String, pingTestActivityModel: PingTestActivityModel?, error: Throwable?) {

        // The response is read with a safe call, so a null model passes a null response along with
        // the error.
        handleApiResponse(pingTestActivityModel, pingTestActivityModel?.response, error, createPingResultListener(deviceId))
    }

    private fun onTriggerTroubleshootResponse(hostName: String, timeout: String, interval: String, packetSize: String, packetCount: String, serialNo: String, triggerTroubleshootResponse: TriggerTroubleshootResponse?, error: Throwable?) {

        handleApiResponse(triggerTroubleshootResponse, triggerTroubleshootResponse?.response, error, createPingPostListener(hostName, timeout, interval, packetSize, packetCount, serialNo))
    }

    /**
     * Present details count as a result to show; without them, the response code becomes a user
     * message, reported as a failure with an empty first argument.
     */
    private fun notifyPingTestResult(pingTestActivityModel: PingTestActivityModel) {

        NetgearUtils.hideProgressDialog()

        val pingTestModelDetails = pingTestActivityModel.details

        if (pingTestModelDetails != null) {
            navigator.onPingTestGetResultSuccess(pingTestModelDetails)

        } else {
            val errorMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(application, pingTestActivityModel.response)
            navigator.onPingTestGetResultFailure("", errorMsg)
        }
    }

    /**
     * Unlike notifyPingTestResult, present details are reported as a failure with an empty message
     * rather than as a success.
     */
    private fun notifyPingTestFailure(pingTestActivityModel: PingTestActivityModel) {

        NetgearUtils.hideProgressDialog()

        val pingTestModelDetails = pingTestActivityModel.details

        if (pingTestModelDetails != null) {
            navigator.onPingTestGetResultFailure(pingTestModelDetails, "")

        } else {
            val errorMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(application, pingTestActivityModel.response)
            navigator.onPingTestGetResultFailure("", errorMsg)
        }
    }

    /**
     * The model is expected at index 2 of the arguments. trueStatus reads it without a size check,
     * while the other two callbacks do nothing when fewer than three arguments arrive, leaving the
     * progress dialog shown.
     */
    private fun createPingResultListener(deviceId: String):WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg msg: Any?) {
                val pingTestActivityModel: PingTestActivityModel? = msg.get(2) as PingTestActivityModel
                notifyPingTestResult(pingTestActivityModel!!)
            }

            override fun falseStatus(vararg msg: Any?) {
                if (msg.size >= 3) {
                    val pingTestActivityModel: PingTestActivityModel? = msg.get(2) as PingTestActivityModel
                    notifyPingTestFailure(pingTestActivityModel!!)
                }
            }

            override fun failureStatus(vararg msg: Any?) {
                if (msg.size >= 3) {
                    val pingTestActivityModel: PingTestActivityModel? = msg.get(2) as PingTestActivityModel
                    notifyPingTestFailure(pingTestActivityModel!!)
                }
            }
        }

    }


    private fun createPingPostListener(hostName: String, timeout: String, interval: String, packetSize: String, packetCount: String, serialNo: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Success passes no data to the navigator; it only hides the dialog and signals the
             * post went through.
             */
            override fun trueStatus(vararg msg: Any?) {
                NetgearUtils.hideProgressDialog()
                navigator.onPingTestPostSuccess()
            }

            override fun falseStatus(vararg msg: Any?) {
                // The fourth argument tells whether the request should be sent again
                val isRefresh = if (msg.size >= 4) msg[3] as Boolean else false

                // On refresh, the progress dialog stays visible while the same six values are
                // posted again through a new subscription.
                if (isRefresh) {
                    callPingTestPostAPI(hostName, timeout, interval, packetSize, packetCount, serialNo)

                } else {
                    NetgearUtils.hideProgressDialog()
                    var message = ""
                    var responseCode = ""

                    // Index 0 is the response code and index 1 the message. For example, ("E1",
                    // "Busy", x, false) reports onPingTestPostFailure("E1", "Busy"), and no
                    // arguments reports two empty strings.
                    if (msg.isNotEmpty()) {
                        responseCode = msg[0] as String
                        if (msg.size >= 2) {
                            message = msg[1] as String
                        }
                    }
                    navigator.onPingTestPostFailure(responseCode, message)
                }
            }

            override fun failureStatus(vararg msg: Any?) {
                NetgearUtils.hideProgressDialog()

                // Only the response code is forwarded, using the navigator's one-argument failure
                // form.
                val responseCode = if (msg.isNotEmpty()) msg.get(0) as String else ""
                navigator.onPingTestPostFailure(responseCode)
            }
        }
    }
}
