package com.android.netgeargenie.rapidmonitoring

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class RapidMonitoringVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<RapidMonitoringNavigator>(application, dataManager, schedulerProvider) {

    private var hasRepeatedAfterServerException = false

    fun callRapidMonitoringApi() {
        compositeDisposable.add(dataManager.postRapidMonitoringApi(dataManager, buildRapidMonitoringRequest())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI, throwable -> handleApiResponse(responseAPI, responseAPI?.response, throwable, createStatusListener()) })
    }

    /**
     * The request body is {"command":{"message":"rapid"}}.
     */
    private fun buildRapidMonitoringRequest(): JSONObject = JSONObject().also {
        it.put("command", JSONObject().also {
            it.put("message", "rapid")
        })
    }

    private fun createStatusListener(): WebAPIStatusListener = object : WebAPIStatusListener {
        override fun trueStatus(vararg t: Any?) {
            hasRepeatedAfterServerException = false
            navigator.onScuessOfRapidMonitoringApi()
        }

        override fun falseStatus(vararg t: Any?) {

            // The fourth argument is the server-exception flag; a call with fewer than four
            // arguments throws here.
            val isServerException: Boolean = t[3] as Boolean
            if (isServerException && !hasRepeatedAfterServerException) {
                // Repeats the same request once after a server exception, with no
                // delay.
                hasRepeatedAfterServerException = true
                callRapidMonitoringApi()
            } else {
                // Any other result is reported through the success
                // callback.
                hasRepeatedAfterServerException = false
                navigator.onScuessOfRapidMonitoringApi()
            }
        }

        override fun failureStatus(vararg t: Any?) {
            hasRepeatedAfterServerException = false
            navigator.onScuessOfRapidMonitoringApi()
        }
    }
}
