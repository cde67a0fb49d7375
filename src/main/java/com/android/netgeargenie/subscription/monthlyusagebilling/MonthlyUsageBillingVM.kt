/*
 * Runs three monthly usage billing requests: it reads the enable/disable setting, changes it and
 * fetches the account status, then reports the results through LiveData. Each request runs on a
 * new thread, is observed on the UI thread and is added to compositeDisposable. handleApiResponse
 * then routes the result to a WebAPIStatusListener. Listeners read positional arguments: index 0
 * as the message, 2 as the parsed model and 3 as a flag that, when true, makes the listener repeat
 * the same request. Errors from the setting calls go to the navigator, while account-status errors
 * are posted to accountStatusFailLiveData.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONObject

class MonthlyUsageBillingVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(
        application, dataManager, schedulerProvider
    ) {


    /**
     * Receives the UsageBillingModel from a successful read of the setting.
     */
    val enableDisableLiveData: MutableLiveData<UsageBillingModel> = MutableLiveData()
    /**
     * Set to true whenever the change request succeeds; it carries no data from the response.
     */
    val setEnableDisableMLD : MutableLiveData<Boolean> = MutableLiveData()
    val accountStatusSuccessLiveData: MutableLiveData<MUBAccountStatusModel> = MutableLiveData()
    /**
     * Carries the message from a false or failed account-status reply instead of routing it to the
     * navigator.
     */
    val accountStatusFailLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Both the parsed body and its nested response go to handleApiResponse; when the call errors,
     * response is null and only the throwable carries the cause.
     */
    fun getEnableDisableUsageBilling() {
        compositeDisposable.add(
            dataManager.getEnableDisableUsageBilling(dataManager.getUserOneCloudID())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(response, response?.response, throwable, createEnableDisableListener())
                }
        )
    }

    private fun createEnableDisableListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // An empty argument list counts as no refresh; otherwise index 3 decides between
                // repeating the read and showing the message at index 0.
                val shouldRefresh = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                if(shouldRefresh){
                    getEnableDisableUsageBilling()
                }else if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0])
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    // Index 2 is cast to UsageBillingModel; with no arguments nothing is posted.
                    enableDisableLiveData.postValue(arguments[2] as UsageBillingModel)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0])
                }
            }
        }
    }

    /**
     * Sends the status string as the only field of the JSON body, so status "x" becomes
     * {"status":"x"}.
     */
    fun setEnableDisableBilling(status: String) {
        val params = JSONObject().apply {
            put("status", status)
        }

        compositeDisposable.add(
            dataManager.setEnableDisableUsageBilling(dataManager.userOneCloudID, params)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(response, response?.response, throwable, createSetEnableDisableListener(status))
                }
        )
    }

    /**
     * Captures status so that a refresh retry resends the same value.
     */
    private fun createSetEnableDisableListener(status: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                val shouldRefresh = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                if(shouldRefresh){
                    setEnableDisableBilling(status)
                }else if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0])
                }
            }

            override fun trueStatus(vararg arguments: Any?) {
                // Posts true without reading the arguments, so observers learn only that the
                // change succeeded.
                setEnableDisableMLD.postValue(true)
            }

            override fun failureStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    navigator.handleErrorMessage(arguments[0])
                }
            }
        }
    }

    /**
     * Fetches the account status for the current user ID; unlike the other calls, its listener is
     * written inline.
     */
    fun callAccountStatusApi() {
        compositeDisposable.add(
            dataManager.fetchMubAccountStatus(dataManager.getUserOneCloudID())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(response, response?.response, throwable, object : WebAPIStatusListener {
                        override fun trueStatus(vararg arguments: Any?) {
                            if (arguments.isNotEmpty()) {
                                accountStatusSuccessLiveData.postValue(arguments[2] as MUBAccountStatusModel)
                            }
                        }

                        override fun falseStatus(vararg arguments: Any?) {
                            if (arguments.isNotEmpty()) {
                                // Index 3 is read only when arguments exist; true repeats the
                                // fetch, and false posts the index 0 text cast to String.
                                val shouldRefresh = arguments[3] as Boolean
                                if(shouldRefresh){
                                    callAccountStatusApi()
                                }else{
                                    accountStatusFailLiveData.postValue(arguments[0] as String)
                                }
                            }
                        }

                        // Failures use the same LiveData as false replies, so observers cannot
                        // tell the two apart from the posted value alone.
                        override fun failureStatus(vararg arguments: Any?) {
                            if (arguments.isNotEmpty()) {
                                accountStatusFailLiveData.postValue(arguments[0] as String)
                            }
                        }
                    })


                }
        )
    }
}
