/*
 * Runs two API calls for the subscription screen, one to cancel a plan and one to fetch the IM
 * device count, and reports results through LiveData or the navigator. Each call subscribes on a
 * new thread, observes on the UI scheduler and adds its disposable to compositeDisposable. Each
 * result then goes to handleApiResponse together with a WebAPIStatusListener. A true status posts
 * to cancelSuccess or deviceCount. A false status repeats the same call when its fourth argument
 * is true, and otherwise passes the code and message to the navigator; a failure passes only the
 * code. The navigator must be set before any error arrives, since it is dereferenced with !!.
 */
package com.android.netgeargenie.subscription

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONException
import org.json.JSONObject

class CancelSubscriptionVM(application: Application?, manager: DataManager?,
                           provider: SchedulerProvider?) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, manager, provider) {

    private val logTag = CancelSubscriptionVM::class.java.simpleName
    /**
     * Receives the success message of a cancel call, or an empty string when the listener gets
     * fewer than two arguments.
     */
    val cancelSuccess = MutableLiveData<String>()
    /**
     * Receives the IM device count, which is null when the response has no details.
     */
    var deviceCount = MutableLiveData<Int>()

    /**
     * Call Cancel Subscription API
     */
    fun callCancelSubscriptionAPI(planInstanceId: String, planId: String, categoryId: String) {
        // The three ids go to the handler as well, so a retry can rebuild exactly the same
        // request.
        compositeDisposable.add(dataManager.cancelSubscriptionAPI(dataManager, buildCancelRequest(planInstanceId, planId, categoryId))
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI, throwable -> handleCancelResponse(responseAPI, throwable, planInstanceId, planId, categoryId) })
    }

    private fun buildCancelRequest(planInstanceId: String, planId: String, categoryId: String): JSONObject {
        val jsonObject = JSONObject()
        // A JSONException is only logged, and the object built up to that point is still returned
        // and sent.
        try {
            jsonObject.put("planInstanceId", planInstanceId)
            jsonObject.put("planId", planId)
            jsonObject.put("categoryId", categoryId)
        } catch (exc: JSONException) {
            NetgearUtils.showLog(logTag, "exception${exc.message}")
        }
        return jsonObject
    }

    private fun handleCancelResponse(responseAPI: ResponseAPI?, throwable: Throwable?,
                                     planInstanceId: String, planId: String, categoryId: String) {
        handleApiResponse(responseAPI, responseAPI?.response, throwable,
                cancelStatusListener(planInstanceId, planId, categoryId))
    }

    private fun cancelStatusListener(planInstanceId: String, planId: String, categoryId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // With arguments ("code", "Done") the posted message is "Done"; with a single
                // argument it is "".
                val successMessage = if (arguments.size >= 2) arguments[1] as String else ""
                cancelSuccess.postValue(successMessage)
            }

            override fun falseStatus(vararg arguments: Any?) {
                // A true fourth argument sends the same cancel request again instead of showing an
                // error; each retry adds a new subscription to compositeDisposable.
                if (arguments[3] as Boolean) {
                    callCancelSubscriptionAPI(planInstanceId, planId, categoryId)
                } else {
                    val errorCode = arguments[0] as String
                    val errorMessage = arguments[1] as String
                    navigator!!.handleErrorMessage(errorCode, errorMessage)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                // Failures show only the error code, with an empty message.
                val errorCode = arguments[0] as String
                navigator!!.handleErrorMessage(errorCode, "")
            }
        }
    }

    /**
     * Call IM Device Count API
     */
    fun callGetDeviceCountAPI() {
        compositeDisposable.add(dataManager.getDeviceCountAPI(dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseAPI, throwable -> handleDeviceCountResponse(responseAPI, throwable) })
    }

    private fun handleDeviceCountResponse(deviceCountResponse: DeviceCountResponse?, throwable: Throwable?) {
        handleApiResponse(deviceCountResponse, deviceCountResponse?.response, throwable, deviceCountStatusListener())
    }

    private fun deviceCountStatusListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // The third argument is cast to DeviceCountResponse, so handleApiResponse must
                // place the response object at that index.
                val responseApi = arguments[2] as DeviceCountResponse
                deviceCount.postValue(responseApi.details?.imDeviceCount)
            }

            override fun falseStatus(vararg arguments: Any?) {
                // Same retry rule as the cancel listener: the device count call is repeated when
                // the fourth argument is true.
                if (arguments[3] as Boolean) {
                    callGetDeviceCountAPI()
                } else {
                    val errorCode = arguments[0] as String
                    val errorMessage = arguments[1] as String
                    navigator!!.handleErrorMessage(errorCode, errorMessage)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                val errorCode = arguments[0] as String
                navigator!!.handleErrorMessage(errorCode, "")
            }
        }
    }

}
