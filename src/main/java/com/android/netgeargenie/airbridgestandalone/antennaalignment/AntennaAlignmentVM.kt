/*
 * Fetches antenna alignment data for the device at dataManager.airBridgeDeviceIP and passes the
 * outcome to the navigator. The request runs on a new thread, and its result is observed on the UI
 * thread. handleApiResponse chooses one listener callback: success passes the reply model, false
 * status either retries or reports a code, and failure notifies the navigator.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.app.Application

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class AntennaAlignmentVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<AntennaAlignmentNavigator>(application, dataManager, schedulerProvider) {
    /**
     * Get Antenna alignment data
     */
    fun callGetAlignmentApi(isShowDialog: Boolean, isToastRequired: Boolean) {
        // Adding the subscription to compositeDisposable lets it be disposed with the ViewModel's
        // other subscriptions.
        compositeDisposable.add(
            dataManager.getAntennaAlignmentApi(isShowDialog, isToastRequired, dataManager.airBridgeDeviceIP)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { antennaAlignmentResponseModel, throwable ->
                    handleApiResponse(antennaAlignmentResponseModel, antennaAlignmentResponseModel?.statusCode, antennaAlignmentResponseModel?.errorMessage, antennaAlignmentResponseModel?.reasonPhrase, throwable, object : WebAPIStatusListener {
                        override fun trueStatus(vararg arguments: Any?) {
                            // Depends on handleApiResponse placing the reply model at index 2;
                            // anything else there throws ClassCastException.
                            navigator.handleGetAntennaAlignmentSuccess(arguments[2] as AntennaAlignmentResponseModel)
                        }

                        override fun falseStatus(vararg arguments: Any?) {
                            // Empty arguments mean neither a retry nor a navigator call happens.
                            if (arguments.isNotEmpty()) {
                                // Index 1 is a retry flag and index 0 is a status code. A retry
                                // starts a new request with the same dialog and toast flags.
                                if (arguments[1] as Boolean) {
                                    // Retry requested by the response handler
                                    callGetAlignmentApi(isShowDialog, isToastRequired)
                                } else {
                                    navigator.handleFalseStatus(arguments[0] as Int)
                                }
                            }
                        }

                        override fun failureStatus(vararg arguments: Any?) {
                            // Failure ignores any arguments, so the navigator gets no error
                            // detail.
                            navigator.handleFailureResponse()
                        }
                    })
                })
    }
}
