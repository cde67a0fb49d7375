/*
 * Sends the apply call to the AirBridge device and reports the outcome to ApplyApiNavigator.
 * callapplyapi runs the request on a new thread and observes the result on the UI thread. It
 * passes the response, or the error, to the inherited handleApiResponse together with
 * statusListener. The listener's callbacks then call the matching navigator method or start the
 * request again.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword

import android.annotation.SuppressLint
import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class SysApplyVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<ApplyApiNavigator>(
    application,
    dataManager,
    schedulerProvider
) {

    // Calls the SysApply API on the AirBridge device
    @SuppressLint("CheckResult")
    fun callapplyapi() {
        // The model and the throwable can each be null here, so the fields are read with ?. and
        // the throwable is passed on beside them.
        compositeDisposable.add(
            dataManager
                .sysApplyApi(dataManager.airBridgeDeviceIP)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { sysApplyModel, throwable ->
                    handleApiResponse(
                        sysApplyModel,
                        sysApplyModel?.statusCode,
                        sysApplyModel?.errorMessage,
                        sysApplyModel?.reasonPhrase,
                        throwable,
                        statusListener
                    )
                }
        )
    }

    // Handle status here...
    private val statusListener: WebAPIStatusListener
        get() = object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                navigator.handleSysApplySuccess()
            }

            // An empty argument array does nothing; otherwise arguments[1] is read as a Boolean
            // and arguments[0] as an Int.
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    if (arguments[1] as Boolean) {
                        // This starts the whole request again; each read of the statusListener
                        // getter builds a new listener object, and the loop goes on as long as
                        // arguments[1] comes back true.
                        callapplyapi()
                    } else {
                        navigator.handleApplyFalseResponse(arguments[0] as Int)
                    }
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleFailureResponse()
            }
        }
}
