/*
 * Sends the what's-new status flag to the server for the current user and reports the outcome to
 * the navigator. The request runs on a new thread and its result is observed on the UI thread,
 * with the subscription held in compositeDisposable. handleApiResponse receives a listener that
 * maps true status to onSuccessWhatsNew and failure to onFailureWhatsNew. A false status triggers
 * a retry only when a session flag is passed.
 */
package com.android.netgeargenie.insightwhatsnew

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class WhatsNewApiVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<WhatsNewApiNavigator?>(application, dataManager, schedulerProvider) {
    fun callSetWhatsNewApi() {
        compositeDisposable.add(
                dataManager
                        .whatsNewInsightSetApi(dataManager.userOneCloudID, buildStatusRequest())
                        .subscribeOn(schedulerProvider.newThread())
                        .observeOn(schedulerProvider.ui())
                        .subscribe { respond: ResponseAPI?, throwable: Throwable? ->
                            handleApiResponse(respond, respond?.response, throwable, createStatusListener())
                        })
    }

    private fun buildStatusRequest(): JSONObject {
        val json = JSONObject()
        // The body is {"status":"1"}, with the flag sent as a string.
        json.put("status", "1")

        return json
    }

    private fun createStatusListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg objects: Any?) {
                // navigator must be attached before a response arrives; the !! throws if it is
                // null.
                navigator!!.onFailureWhatsNew("")
            }

            override fun falseStatus(vararg objects: Any?) {
                // When any arguments are passed, there must be at least four, and index 3 must be
                // a Boolean session flag. True repeats the same call, while false or no arguments
                // reports failure.
                val isSession = if (objects.isNotEmpty()) {
                    objects[3] as Boolean
                } else {
                    false
                }
                if (isSession) {
                    callSetWhatsNewApi()
                } else {
                    navigator!!.onFailureWhatsNew("")
                }
            }

            override fun trueStatus(vararg objects: Any?) {
                navigator!!.onSuccessWhatsNew()
            }
        }
    }

}
