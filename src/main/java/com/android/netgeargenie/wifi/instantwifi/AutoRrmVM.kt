/*
 * Sends the optimise-now request for auto RRM on a new thread and handles the result on the UI
 * thread. The result goes to the base class's handleApiResponse along with a listener from
 * optimiseListener. That listener hides the progress dialog and then shows an error through the
 * navigator, or posts the parsed response to optimiseDetails for observers. On a false status with
 * the retry flag set, it repeats the call instead.
 */
package com.android.netgeargenie.wifi.instantwifi

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class AutoRrmVM(application: Application, dataManager: DataManager,
                schedulerProvider: SchedulerProvider) :
        BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    //Data member
    var optimiseDetails = MutableLiveData<AutoRrmOptimiseResponse>()

    //private member
    private val onPerformOptimiseResponse : (vm: AutoRrmVM, jObjReq: JSONObject, retry: Boolean, response: AutoRrmOptimiseResponse?, throwable: Throwable?) -> Unit = {
        vm, jObjReq, retry, response, throwable -> vm.handleApiResponse(response,response?.response, throwable, vm.optimiseListener(jObjReq,retry))
    }

    /**
     * call api.
     */
    fun callOptimiseNowAPI(jObjReq : JSONObject, retry: Boolean) {
        // The subscription is added to compositeDisposable, and the request and retry flag are
        // passed to the callback so that a retry can resend them.
        compositeDisposable.add(dataManager.optimiseNowApiCall(dataManager, jObjReq,retry)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    onPerformOptimiseResponse((this@AutoRrmVM), jObjReq, retry, response, throwable)
                })
    }

    private fun optimiseListener(jObjReq : JSONObject, retry: Boolean): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg statusValue: Any?) {
                NetgearUtils.hideProgressDialog()
                val message: String = statusValue[0] as String
                navigator.handleErrorMessage(message)
            }

            override fun falseStatus(vararg statusValue: Any?) {
                // Index 3 holds a Boolean retry flag. When it is true, the same request is sent
                // again with the same retry argument and the dialog stays up. Otherwise the
                // message at index 0 is shown.
                if (statusValue[3] as Boolean) callOptimiseNowAPI(jObjReq, retry)
                else {
                    NetgearUtils.hideProgressDialog()
                    val message: String = statusValue[0] as String
                    navigator.handleErrorMessage(message)
                }
            }
            override fun trueStatus(vararg statusValue: Any?) {
                NetgearUtils.hideProgressDialog()
                // Index 2 holds the parsed response, and postValue delivers it to observers of
                // optimiseDetails.
                val optimise = statusValue[2] as AutoRrmOptimiseResponse
                optimiseDetails.postValue(optimise)
            }
        }
    }
}
