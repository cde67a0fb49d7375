/*
 * Posts a rapid monitoring request and reports its outcome to the navigator.
 * callRapidMonitoringApi sends the request on a new thread and observes on the UI scheduler. It
 * passes the response, its response field and any error to handleApiResponse, along with a
 * listener built for that call. The listener calls onScuessOfRapidMonitoringApi for success,
 * failure and non-server false statuses alike; only a server exception sends the request again.
 */
package com.android.netgeargenie.rapidmonitoring

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class RapidMonitoringVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<RapidMonitoringNavigator>(application, dataManager, schedulerProvider) {

    fun callRapidMonitoringApi() {
        compositeDisposable.add(dataManager.postRapidMonitoringApi(dataManager, buildRapidMonitoringRequest())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI, throwable -> handleApiResponse(responseAPI, responseAPI?.response, throwable, createStatusListener()) })
    }

    /**
     * Builds the body {"command":{"message":"rapid"}} as a new object on each call, so a repeated
     * request gets its own copy.
     */
    private fun buildRapidMonitoringRequest(): JSONObject = JSONObject().also {
        it.put("command", JSONObject().also {
            it.put("message", "rapid")
        })
    }

    private fun createStatusListener(): WebAPIStatusListener = object : WebAPIStatusListener {
        override fun trueStatus(vararg t: Any?) {
            navigator.onScuessOfRapidMonitoringApi()
        }

        override fun falseStatus(vararg t: Any?) {

            // The fourth listener argument carries the server-exception flag; when it is false,
            // the result is the same navigator call as success.
            val isServerException: Boolean = t[3] as Boolean
            if (isServerException) {
                // Repeats the same request on a server exception, with no delay. BaseViewModelNew
                // reports no server exception for a second one in a row, so it repeats once.
                callRapidMonitoringApi()
            } else {
                navigator.onScuessOfRapidMonitoringApi()
            }
        }

        override fun failureStatus(vararg t: Any?) {
            navigator.onScuessOfRapidMonitoringApi()
        }
    }
}
