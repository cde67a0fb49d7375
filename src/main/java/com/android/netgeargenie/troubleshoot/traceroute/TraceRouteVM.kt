/*
 * Runs a trace route for one device from a view model. callTraceRoutePostAPI builds a JSON command
 * and posts it, and callGetTraceRouteResultAPI fetches the result, polling again when the answer
 * asks for a retry. Both calls subscribe on a new thread, deliver on the UI thread and keep their
 * subscriptions in the shared compositeDisposable. Each response goes to handleApiResponse with a
 * WebAPIStatusListener, whose callbacks hide the progress dialog once a final answer is known and
 * report success or failure to the navigator. Nothing in this class ties the fetch to an earlier
 * post, so the view must make the two calls in order.
 */
package com.android.netgeargenie.troubleshoot.traceroute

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

class TraceRouteVM(application: Application, dataManager: DataManager,
                   schedulerProvider: SchedulerProvider
) : BaseViewModelNew<TraceRouteNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Builds the body {"serialNo": [serial], "command": [ {...} ]}, where the serial number and
     * the single command object each sit alone in an array. Every parameter is put as the string
     * it arrives as, with no parsing or range check, so an empty or non-numeric value reaches the
     * server unchanged.
     */
    private fun buildTraceRouteRequest(
        packetPerHop: String,
        maxTtl: String,
        initTtl: String,
        interval: String,
        port: String,
        size: String,
        aSerialNumber: String,
        aCommandParam: String
    ): JSONObject {
        val jsonRequest = JSONObject()
        try {
            val jsonArrayCommandParams = JSONArray()
            val jsonObjParentCommandParams = JSONObject()
            jsonObjParentCommandParams.put("commandParam", aCommandParam)
            jsonObjParentCommandParams.put("size",size)
            // ipVersion and commandType are fixed to the string "4" whatever the caller passes.
            // Only the other seven keys come from parameters.
            jsonObjParentCommandParams.put("ipVersion","4")
            jsonObjParentCommandParams.put("initTtl",initTtl)
            jsonObjParentCommandParams.put("maxTtl",maxTtl)
            jsonObjParentCommandParams.put("port",port)
            jsonObjParentCommandParams.put("packetsPerHop",packetPerHop)
            jsonObjParentCommandParams.put("interval",interval)
            jsonObjParentCommandParams.put("commandType", "4")
            jsonArrayCommandParams.put(jsonObjParentCommandParams)

            val jsonArraySerialNumber = JSONArray()
            jsonArraySerialNumber.put(aSerialNumber)

            //add command params json object to troubleshooting json object
            jsonRequest.put("serialNo",jsonArraySerialNumber)
            jsonRequest.put("command", jsonArrayCommandParams)
        } catch (ne: Exception) {
            // Any exception is only logged, and the method still returns jsonRequest. Because both
            // top-level keys are put last, that object is then either empty or holds only
            // serialNo, and the post goes ahead with it.
            NetgearUtils.showLog("", "print exception : " + ne.message)
        }
        return jsonRequest
    }

    fun callTraceRoutePostAPI(
        hostName: String,
        packetPerHop: String,
        maxTtl: String,
        initTtl: String,
        interval: String,
        port: String,
        size: String,
        deviceSerialNo: String
    ) {
        // Arguments are matched by position: hostName becomes commandParam and deviceSerialNo
        // becomes the single serialNo entry. Swapping the last two would send the host as the
        // serial number.
        val jsonRequest = buildTraceRouteRequest(
            packetPerHop, maxTtl, initTtl, interval, port, size, deviceSerialNo, hostName
        )

        // The request goes out through dataManager.triggerDNSLookup. subscribeOn(newThread) keeps
        // the network call off the main thread, and observeOn(ui) brings the result back so the
        // dialog and navigator are touched only on the UI thread.
        compositeDisposable.add(
            dataManager.triggerDNSLookup(jsonRequest, dataManager).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, error ->
                    val apiResponseObject = response as TriggerTroubleshootResponse?
                    handleApiResponse(
                        apiResponseObject, apiResponseObject?.response, error, object : WebAPIStatusListener {
                            // Success reads nothing from args; the navigator is only told that the
                            // post was accepted.
                            override fun trueStatus(vararg args: Any?) {
                                NetgearUtils.hideProgressDialog()
                                navigator.onTraceRoutePostSuccess()
                            }

                            override fun falseStatus(vararg args: Any?) {
                                NetgearUtils.hideProgressDialog()
                                // args[0] is read as the error code and args[1] as the message. Any
                                // that are missing are sent as empty strings.
                                var errorCode = ""
                                var errorMessage = ""
                                if (args.isNotEmpty()) {
                                    errorCode = args[0] as String
                                    if (args.size >= 2) {
                                        errorMessage = args[1] as String
                                    }
                                }
                                navigator.onTraceRoutePostFailure(errorCode, errorMessage)
                            }

                            override fun failureStatus(vararg args: Any?) {
                                NetgearUtils.hideProgressDialog()
                                var errorMessage = ""
                                if (args.isNotEmpty()) {
                                    errorMessage = args[0] as String
                                }
                                // This uses the one-argument overload of onTraceRoutePostFailure,
                                // so the view gets a message but no error code. With no args the
                                // message is empty.
                                navigator.onTraceRoutePostFailure(errorMessage)
                            }
                        })
                }
        )
    }

    // Polls the trace route result again while the response asks for a retry
    fun callGetTraceRouteResultAPI(deviceId: String) {
        // Each call, including each retry from falseStatus, adds a new subscription to
        // compositeDisposable. Disposing that container ends the polling loop, because a pending
        // request then never reaches its callbacks.
        compositeDisposable.add(
            dataManager.getTraceRouteResponse(dataManager, deviceId).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, error ->
                    val apiResponseObject = response as TraceRouteModel?
                    handleApiResponse(
                        apiResponseObject, apiResponseObject?.response, error, object : WebAPIStatusListener {
                            override fun trueStatus(vararg args: Any?) {
                                // args[2] is cast to TraceRouteModel with no size check, so this
                                // relies on the handler always passing the model third.
                                val responseObject = args[2] as TraceRouteModel
                                NetgearUtils.hideProgressDialog()
                                // A result with details takes the success path. Without details,
                                // MessagesAccToResponseCodes turns the response code into a
                                // message, which is reported as a failure with an empty first
                                // argument even though the status was true.
                                val details = responseObject.details
                                if (details != null) {
                                    navigator.onTraceRouteGetResultSuccess(details)
                                } else {
                                    navigator.onTraceRouteGetResultFailure(
                                        "",
                                        MessagesAccToResponseCodes.getMessageAccToRespCode(
                                            application,
                                            responseObject.response
                                        )
                                    )
                                }
                            }

                            override fun falseStatus(vararg args: Any?) {
                                // The retry flag is read from args[3], so at least four arguments
                                // are expected. A retry reissues the request at once, with no
                                // delay or count, and the progress dialog stays shown until a
                                // non-retry answer arrives.
                                val retry = args[3] as Boolean
                                if (retry) {
                                    callGetTraceRouteResultAPI(deviceId)
                                } else {
                                    // Without a retry, the navigator is called only when this size
                                    // check passes; otherwise no failure is reported and the
                                    // progress dialog is not hidden.
                                    if (args.isNotEmpty() && args.size >= 2) {
                                        val responseObject = args[2] as TraceRouteModel
                                        NetgearUtils.hideProgressDialog()
                                        val details = responseObject.details
                                        if (details != null) {
                                            // Here any details present are sent as the first
                                            // argument of the failure call with an empty message,
                                            // so the view receives the details in place of a
                                            // message looked up from the response code.
                                            navigator.onTraceRouteGetResultFailure(details, "")
                                        } else {
                                            navigator.onTraceRouteGetResultFailure(
                                                "",
                                                MessagesAccToResponseCodes.getMessageAccToRespCode(
                                                    application,
                                                    responseObject.response
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            override fun failureStatus(vararg args: Any?) {
                                // Mirrors the non-retry branch of falseStatus: the same size check
                                // and the same choice between details and a response-code message,
                                // but with no retry.
                                if (args.isNotEmpty() && args.size >= 2) {
                                    val responseObject = args[2] as TraceRouteModel
                                    NetgearUtils.hideProgressDialog()
                                    val details = responseObject.details
                                    if (details != null) {
                                        navigator.onTraceRouteGetResultFailure(details, "")
                                    } else {
                                        navigator.onTraceRouteGetResultFailure(
                                            "",
                                            MessagesAccToResponseCodes.getMessageAccToRespCode(
                                                application,
                                                responseObject.response
                                            )
                                        )
                                    }
                                }
                            }
                        })
                }
        )
    }

}
