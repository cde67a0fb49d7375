/*
 * A device-status request runs on a new thread and is observed on the UI thread. Its response, its
 * inner response, any error and a listener from createListener are passed to handleApiResponse of
 * BaseViewModelNew, and the listener's callbacks then publish the details or report the failure. A
 * retry from falseStatus calls callGetDeviceStatusAPI again with the same deviceId, so each
 * attempt adds its own subscription to compositeDisposable.
 */
package com.android.netgeargenie.troubleshoot

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

/**
 * Fetches one device's status (which troubleshooting tools it supports and the state of each
 * test) and posts its details list to mDeviceStatusData. Failures go to the navigator; session and
 * connectivity problems to errorPopupCode (BaseViewModelNew).
 */
class DeviceStatusVM(application: Application, dataManager: DataManager,
                     schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    val mDeviceStatusData = MutableLiveData<List<DeviceStatusResponseModel.DetailsBean>>()

    fun callGetDeviceStatusAPI(deviceId: String) {
        // A null response is passed on with a null inner response rather than dropped.
        compositeDisposable.add(
            dataManager.getDeviceStatusResponse(dataManager, deviceId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response: DeviceStatusResponseModel?, throwable: Throwable? ->
                    handleApiResponse(response, response?.response, throwable, createListener(deviceId))
                })
    }

    private fun createListener(deviceId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // The parsed model is read from index 2 of the arguments. Without a details list,
                // mDeviceStatusData keeps its old value and only the dialog is hidden.
                val details = (arguments[2] as DeviceStatusResponseModel).details
                if (details != null) {
                    mDeviceStatusData.postValue(details)
                } else {
                    NetgearUtils.hideProgressDialog()
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                // Index 3 is the retry flag, as in the other troubleshooting view models.
                if (arguments.size > 3 && arguments[3] as Boolean) {
                    // The progress dialog stays up across the retry, because it is hidden only in
                    // the branch below.
                    callGetDeviceStatusAPI(deviceId)
                } else {
                    NetgearUtils.hideProgressDialog()
                    // The arguments are forwarded unchanged, so the navigator reads the message
                    // from index 0, as PingTestActivity.handleErrorMessage does.
                    navigator?.handleErrorMessage(*arguments)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                navigator?.handleErrorMessage(*arguments)
            }
        }
    }
}
