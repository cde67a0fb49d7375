/*
 * Runs a DNS lookup on a remote device for the screen behind DNSLookupNavigator. A POST command
 * asks the device with a given serial number to resolve a domain, and a separate GET fetches the
 * result. Both calls run on a new thread and deliver on the UI scheduler. Each response goes to
 * the base class's handleApiResponse together with a listener built here, and that listener turns
 * the outcome into navigator callbacks. The caller starts and stops polling, which repeats the GET
 * on a timer, and resolved addresses are published through mIPListMutableData.
 */
package com.android.netgeargenie.troubleshoot.dnslookup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.troubleshoot.TriggerTroubleshootResponse
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class DNSLookupVM(application: Application, dataManager: DataManager,
                  schedulerProvider: SchedulerProvider
) :
    BaseViewModelNew<DNSLookupNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Polling waits 3 seconds before the first GET and then repeats every 3 seconds, so requests
     * go out at 3 s, 6 s, 9 s and so on after start.
     */
    private val initialDelaySeconds = 3
    private val pollingPeriodSeconds = 3
    /**
     * Holds the running timer, and a non-null value means polling is active. It is kept outside
     * compositeDisposable, so only stopProgressPolling ends it.
     */
    var progressPollingDisposable: Disposable? = null
    /**
     * Receives the IP list of the latest result that carried one, via postValue.
     */
    internal val mIPListMutableData = MutableLiveData<List<DNSLookupResponse.IPModel>>()

    /**
     * Builds the JSON body and sends it. The serial and domain are passed on to the response
     * handler so that a retry can resend the identical request.
     */
    fun callLookupNowPostAPI(serialNumber: String, domainName: String) {
        // {"command":[{"commandParam":<domain>,"commandType":"1"}],"serialNo":[<serial>]}
        val commandArray = JSONArray()
        val commandTypesJSONObject = JSONObject()
        commandTypesJSONObject.put("commandParam", domainName)
        // The command type goes out as the string "1", not as a number.
        commandTypesJSONObject.put("commandType", "1")
        commandArray.put(commandTypesJSONObject)

        val serialNoArray = JSONArray()
        // serialNo is a JSON array even though it holds a single serial here.
        serialNoArray.put(serialNumber)

        val lookupNowPostJSONObj = JSONObject()
        lookupNowPostJSONObj.put("serialNo", serialNoArray)
        lookupNowPostJSONObj.put("command", commandArray)

        // Holding the subscription in compositeDisposable lets the base view model dispose it
        // together with the others.
        compositeDisposable.add(
            dataManager.triggerDNSLookup(lookupNowPostJSONObj,dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: TriggerTroubleshootResponse?, throwable: Throwable? ->
                    onLookupNowPostResponse(serialNumber,
                        domainName,response,throwable)
                })
    }

    /**
     * The same deviceId is handed to the result listener, which reuses it when it resends the GET.
     */
    fun callGetDNSResultAPI(deviceId: String) {
        compositeDisposable.add(
            dataManager.getDNSLookupResponse(dataManager,deviceId).
            subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui()).subscribe { response: DNSLookupResponse?, throwable: Throwable? ->
                    onGetDnsResultResponse(deviceId, response, throwable)
                })
    }

    private fun onGetDnsResultResponse(serial: String, response: DNSLookupResponse?, throwable: Throwable?) {
        handleApiResponse(
            response, response?.response, throwable,
            createDnsResultListener(serial)
        )
    }

    private fun onLookupNowPostResponse(serial: String, domain: String, response: TriggerTroubleshootResponse?, throwable: Throwable?) {
        handleApiResponse(
            response, response?.response, throwable,
            createLookupNowPostListener(serial, domain)
        )
    }

    /**
     * A new listener is built for each POST response and captures that request's serial and
     * domain.
     */
    private fun createLookupNowPostListener(serial: String, domain: String): WebAPIStatusListener {
        return object :WebAPIStatusListener{
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                navigator.onDNSLookupPostSuccess()
            }

            override fun falseStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                // The disconnected flag is read from the fourth argument whenever any arguments
                // are present. With no arguments it is false.
                val disconnected =
                    if (arguments.isNotEmpty()){ arguments[3] as Boolean }else{ false }
                if (disconnected) {
                    // A true flag resends the same POST, and the navigator hears no failure for
                    // this attempt.
                    callLookupNowPostAPI(serial, domain)
                } else {
                    // The failure message is the first argument, or an empty string when there are
                    // no arguments.
                    val message =
                        if (arguments.isNotEmpty())
                        { arguments[0] as String }
                        else { "" }
                    navigator.onDNSLookupPostFailure(message)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                if (arguments.isNotEmpty()) {
                    navigator.onDNSLookupPostFailure(arguments[0] as String)
                } else {
                    navigator.onDNSLookupPostFailure("")
                }
            }

        }
    }
    /**
     * The result model is stored in a field of this listener object. Because a new listener is
     * built per response, results never carry over between polls.
     */
    private fun createDnsResultListener(serial: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            var dnsLookupResponseModel: DNSLookupResponse? = null
            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.size >= 2) {
                    // The result model is taken from the third argument.
                    dnsLookupResponseModel = arguments[2] as DNSLookupResponse
                }

                // If no details are present, the navigator still gets a success call, with domain,
                // status, time and error all empty.
                val details = dnsLookupResponseModel?.details
                var domain = ""
                var status = ""
                var errorCode = ""
                var reqTime = ""
                if (details != null) {
                    domain = details.domainName?:""
                    status = details.status?:""
                    // A status code is turned into readable text. For example "-2" becomes the
                    // name_or_service_not_known string, while an unlisted code or a null code
                    // gives "".
                    errorCode = details.statusCode?.let { resolveErrorCodeMessage(it) }?:""
                    reqTime = details.reqAt?:""
                    if (details.ipListResponse != null) {
                        // The IP list is posted only when the response contains one, so observers
                        // keep the previous list otherwise.
                        mIPListMutableData.postValue(details.ipListResponse)
                    }
                }
                navigator.onDNSLookupGetResultSuccess(domain, status, reqTime, errorCode)
            }

            override fun falseStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val disconnected =
                    if (arguments.isNotEmpty()) {
                        arguments[3] as Boolean
                    } else { false }
                if (disconnected) {
                    // A true disconnected flag repeats the GET for the same device instead of
                    // reporting failure.
                    callGetDNSResultAPI(serial)
                } else {
                    var message = ""
                    var status = ""
                    if (arguments.isNotEmpty()) {
                        message = arguments[0] as String
                        if (arguments.size >= 2) {
                            // The status is the second argument when at least two arguments are
                            // present, otherwise "".
                            status = arguments[1] as String
                        }
                    }
                    navigator.onDNSLookupGetResultFailure(message, status)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                if (arguments.isNotEmpty()) {
                    // On failureStatus the navigator always receives an empty status.
                    navigator.onDNSLookupGetResultFailure(arguments[0] as String, "")
                } else {
                    navigator.onDNSLookupGetResultFailure("", "")
                }
            }
        }
    }
    /**
     * Maps the codes "-1" through "-11" to localized strings. Any other value, including "0",
     * returns "".
     */
    private fun resolveErrorCodeMessage(code: String): String {
        var message = ""
        when (code) {
            "-1" -> message = application.getString(R.string.bad_value_for_ai_flags)
            "-2" -> message = application.getString(R.string.name_or_service_not_known)
            "-3" -> message =
                application.getString(R.string.temporary_failure_in_name_resolution)

            "-4" -> message =
                application.getString(R.string.non_recoverable_failure_in_name_resolution)

            "-5" -> message =
                application.getString(R.string.no_address_associated_with_hostname)

            "-6" -> message =
                application.getString(R.string.ai_family_not_supported)

            "-7" -> message =
                application.getString(R.string.ai_socktype_not_supported)

            "-8" -> message =
                application.getString(R.string.servname_not_supported_for_ai_socktype)

            "-9" -> message =
                application.getString(R.string.address_family_for_hostname_not_supported)

            "-10" -> message = application.getString(R.string.memory_allocation_failure)
            "-11" -> message = application.getString(R.string.system_error)
        }
        return message
    }
    /**
     * The null check keeps a second call from starting another timer. While one is active, the
     * first deviceId stays in use. Each tick calls callGetDNSResultAPI, which adds a new
     * subscription to compositeDisposable.
     */
    fun startProgressPolling(deviceId: String) {
        if (progressPollingDisposable == null) {
            progressPollingDisposable = Observable.interval(
                initialDelaySeconds.toLong(),
                pollingPeriodSeconds.toLong(),
                TimeUnit.SECONDS
            )
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.newThread())
                .subscribe { timer: Long? ->
                    callGetDNSResultAPI(deviceId)
                }
        }
    }
    /**
     * Disposes the timer so that no further GETs are scheduled.
     */
    fun stopProgressPolling() {
            progressPollingDisposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                    // The field is reset to null only when this call disposes a live timer, and a
                    // null field is what lets startProgressPolling begin again.
                    progressPollingDisposable = null
                }
            }
    }
}
