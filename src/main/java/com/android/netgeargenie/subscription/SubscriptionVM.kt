/*
 * Loads the user's subscription status and the plan catalog, publishes them as LiveData, and
 * issues basic-free-plan and reactivation requests. Each request runs on a new thread and is
 * observed on the UI scheduler. Its result goes to the base class's handleApiResponse together
 * with a WebAPIStatusListener built here. For the status call, that listener passes the JSON to
 * SubscriptionPlanControl, whose response listener replaces planBeans and posts the info and the
 * plans. For state changes, a numeric code picks the success action and the error text, and a true
 * fourth status argument re-issues the same request.
 */
package com.android.netgeargenie.subscription

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.control.SubscriptionPlanControl
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.models.PlansBean
import com.android.netgeargenie.models.SubscriptionUserInfo
import com.android.netgeargenie.models.SubscriptionUserPlan
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class SubscriptionVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModelNew<SubscriptionNavigator>(application, dataManager, schedulerProvider) {

    /**
     * To handle all the subscription plan flow variables
     */
    private val userPlans = MutableLiveData<List<SubscriptionUserPlan>>()
    private val userInfo = MutableLiveData<SubscriptionUserInfo>()
    /**
     * Keyed by plan name such as "InsightBasic". It is seeded in init and replaced on each parsed
     * status response. While it is null, lookups fall back to "" or "0".
     */
    private var planBeans: Map<String, PlansBean>? = null
    /**
     * Parsed from info.noTrialOpt with NetgearUtils.convertStringToInt on each successful status
     * response.
     */
    private var noTrialOpt = 0

    /**
     * Converts the cached plan list into the name-keyed map, so plan-id and price lookups work
     * before any status call returns.
     */
    init{
        val mPlans : List<PlansBean>? = SubscriptionPlanControl.getInstance().returnPlanList()
        planBeans = SubscriptionPlanControl.getInstance().updateFeatureListInCache(mPlans)
    }

    fun returnUserPlans(): MutableLiveData<List<SubscriptionUserPlan>>{
        return userPlans
    }

    fun returnUserInfo(): MutableLiveData<SubscriptionUserInfo>{
        return userInfo
    }

    /**
     * Handle subscription api response
     */
    private fun onPlanStatusError(vm: SubscriptionVM, jsonObject: JSONObject?, e: Throwable?) {
        // The status call's callback always lands here with the raw JSON and any error, so success
        // and failure both go through handleApiError.
        vm.handleApiError(e, jsonObject)
    }

    /**
     * With z true the code is 9, so success navigates back. With z false the code is 0, so success
     * refetches status and failure shows the basic-start error. Plan key "0" makes a retry call
     * callStartBasicFreeAccount again with the same z.
     */
    private fun onStartBasicFreeResponse(
        z: Boolean,
        vm: SubscriptionVM,
        api: ResponseAPI?,
        e: Throwable?
    ) {
        if (z) {
            vm.handleApiResponse(api, api?.response, e, vm.onUpdateSubscriptionStateResponse(9, "0", z))
        } else {
            vm.handleApiResponse(api, api?.response, e, vm.onUpdateSubscriptionStateResponse(0, "0", z))
        }
    }

    private fun handleApiError(e: Throwable?, jsonObject: JSONObject?) {
        handleApiResponse(jsonObject, ParsingUtils.parseResponseModel(jsonObject), e, createStatusListener())
    }

    /**
     * With z true the code is 3, giving the premium-trial-started screen and the trial error text.
     * With z false the code is 1, giving a status refetch and the reactivate error text. Plan key
     * "1" routes retries to reactivateSubscription.
     */
    private fun onReactivateResponse(
        z: Boolean,
        vm: SubscriptionVM,
        api: ResponseAPI?,
        e: Throwable?
    ) {
        if (z) {
            vm.handleApiResponse(api, api?.response, e, vm.onUpdateSubscriptionStateResponse(3, "1", z))
        } else {
            vm.handleApiResponse(api, api?.response, e, vm.onUpdateSubscriptionStateResponse(1, "1", z))
        }
    }

    /**
     * The codes match those given to onUpdateSubscriptionStateResponse. Code 9 has no entry, so
     * its failures show the generic message.
     */
    fun getErrorMessage(code: Int): String {
        return when (code) {
            3 -> getApplication().resources.getString(R.string.failed_to_start_premium_trial)
            2 -> getApplication().resources.getString(R.string.failed_to_cancel_subscription)
            1 -> getApplication().resources.getString(R.string.unable_to_reactivate_subscription)
            0 -> getApplication().resources.getString(R.string.unable_to_start_basic_subscription)
            else -> getApplication().resources.getString(R.string.some_error_occurred)
        }
    }

    private fun handlePlanStatusResponse(
        info: SubscriptionUserInfo,
        list: List<SubscriptionUserPlan>
    ) {
        // The control's result picks the branch. Both 1 and 2 show the country-not-supported
        // warning, but only 1 formats its text with dataManager.freeDevicesCount. Only 0 publishes
        // the data, and any other value just hides the progress dialog.
        when(SubscriptionPlanControl.getInstance().returnWhetherSubscribedPlanExists()){
            1 -> getNavigator().warningCountryNotSupported(
                getApplication().resources.getString(R.string.country_not_supported),
                String.format(
                    getApplication().resources.getString(R.string.country_not_suppoted_after_basic_eol),
                    dataManager.freeDevicesCount
                )
            )
            2 -> getNavigator().warningCountryNotSupported(
                getApplication().resources.getString(R.string.country_not_supported),
                getApplication().resources.getString(R.string.country_not_suppoted_after_basic_eol)
            )
            0 -> {
                // postValue may be called from any thread; info is posted before the plan list.
                userInfo.postValue(info)
                userPlans.postValue(list)
            }
            else -> {NetgearUtils.hideProgressDialog()}
        }
    }

    /**
     * Queries status for the current account id and device id. It is also re-run on retries and
     * after successful state updates that have no dedicated screen.
     */
    fun callGetSubscriptionPlanStatusAPI() {
        compositeDisposable.add(
            dataManager.getSubscriptionsDetails(
                dataManager, NetgearUtils.getAccountId(false, true),
                dataManager.deviceId, true
            ).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe { s, e -> onPlanStatusError(this, s, e) })
    }

    /**
     * Sends the id found under "InsightBasic"; if planBeans lacks that key, the id sent is an
     * empty string.
     */
    fun callStartBasicFreeAccount(z: Boolean) {
        compositeDisposable.add(
            dataManager.startBasicFreePlan(dataManager, getPlanId(
                "InsightBasic"
            )
            )
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe { theResponse, throwable ->
                    onStartBasicFreeResponse(
                        z,
                        this,
                        theResponse,
                        throwable
                    )
                })
    }

    /**
     * Returns "" when planBeans is null, when the key is missing or when the bean's planId is
     * null.
     */
    fun getPlanId(strPlan: String) : String{
        if(planBeans?.containsKey(strPlan) == true)
            return planBeans?.get(strPlan)?.planId ?: ""
        else
            return ""
    }

    fun reactivateSubscription(z: Boolean) {
        compositeDisposable.add(
            dataManager.reactivateSubscription(dataManager)
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe { api: ResponseAPI?, throwable ->
                    onReactivateResponse(
                        z,
                        this,
                        api,
                        throwable
                    )
                })
    }

    /**
     * Falls back to "0" in the same three cases as getPlanId.
     */
    fun returnFreeDeviceCountInBasic(): String{
        if(planBeans?.containsKey("InsightBasic") == true)
            return planBeans?.get("InsightBasic")?.freeDevices ?:"0"
        else
            return "0"
    }

    /**
     * Returns "" for an unknown plan. For example, price "9.99", currency "USD" and period 0 give
     * the _per_mo string formatted with "9.99 USD".
     */
    fun returnPremiumPrice(strPrmPlan: String, period: Int): String{
        var strPrice = ""
        if(planBeans?.containsKey(strPrmPlan) == true){
            val pricePlanModel = planBeans!![strPrmPlan]!!
            val strPriceVal = pricePlanModel.getPrice()
            val strCurency = pricePlanModel.getCurrency()
            strPrice = returnPricePerDevice(strPriceVal, strCurency, period)
        }
        return strPrice
    }

    /**
     * The currency is appended after a space only when it is non-empty. A period other than 0 or 1
     * leaves the value without a suffix.
     */
    fun returnPricePerDevice(strPriceVal: String, strCurrency: String, period: Int): String{
        var strPerDeviceVal = strPriceVal
        if (!TextUtils.isEmpty(strCurrency))
            strPerDeviceVal = String.format("%s %s", *arrayOf(strPerDeviceVal, strCurrency))
        // 0 = monthly, 1 = yearly
        if (period == 0)
            strPerDeviceVal = String.format(
                getApplication().resources.getString(R.string._per_mo),
                strPerDeviceVal
            )
        else if (period == 1)
            strPerDeviceVal = String.format(
                getApplication().resources.getString(R.string._per_yr),
                strPerDeviceVal)
        return strPerDeviceVal
    }

    /**
     * Failure always reports onFailure with an empty message. falseStatus refetches only when the
     * fourth argument is true. trueStatus needs at least three arguments and treats the third as
     * the response JSON.
     */
    private fun createStatusListener(): WebAPIStatusListener{
        return object : WebAPIStatusListener{
            override fun failureStatus(vararg p0: Any?) {
                navigator.onFailure("")
            }

            override fun falseStatus(vararg p0: Any?) {
                if (p0.isNotEmpty() && p0[3] as Boolean) {
                    callGetSubscriptionPlanStatusAPI()
                }
                else
                    navigator.onFailure("")
            }

            override fun trueStatus(vararg p0: Any?) {
                if (p0.size > 2) {
                    val jsonObject = p0[2] as JSONObject
                    SubscriptionPlanControl.getInstance().manageSubscriptionAPIResponse(
                        jsonObject,
                        createResponseListener()
                    )
                }
                else
                    navigator.onFailure("")
            }
        }
    }

    private fun createResponseListener(): WebAPIResponseListener{
        return object : WebAPIResponseListener{
            override fun onFailOfResponse(vararg p0: Any?) {
                navigator.onFailure("")
            }

            /**
             * Expects the user info first and the plan map second. The map replaces planBeans, so
             * later price and id lookups use the fresh catalog.
             */
            override fun onSuccessOfResponse(vararg p0: Any?) {
                var info: SubscriptionUserInfo? = null
                var list: List<SubscriptionUserPlan>? = null
                if(p0.isNotEmpty()) {
                    info = p0[0] as SubscriptionUserInfo
                    planBeans = p0[1] as HashMap<String, PlansBean>
                    noTrialOpt = NetgearUtils.convertStringToInt(info.noTrialOpt)
                    list = info.userPlans
                }
                // An empty argument list and a null plan list both end in onFailure.
                if(list != null){
                    handlePlanStatusResponse(info!!,list)
                }
                 else
                     navigator.onFailure("")
            }
        }
    }

    /**
     * code selects the error text and the success action, planKey selects which request a retry
     * re-issues, and flag is passed unchanged to that retry.
     */
    private fun onUpdateSubscriptionStateResponse(code: Int, planKey: String, flag: Boolean): WebAPIStatusListener{
        return object : WebAPIStatusListener{
            override fun failureStatus(vararg p0: Any?) {
                var strMsg = getErrorMessage(code)
                // A message supplied as the first argument overrides the default text for the
                // code.
                if (p0.isNotEmpty())
                    strMsg = p0[0] as String
                navigator.failureSetAPI(strMsg)
            }

            override fun falseStatus(vararg p0: Any?) {
                if (p0.isNotEmpty() && p0[3] as Boolean) {
                    if ("0" == planKey)
                        callStartBasicFreeAccount(flag)
                    else
                        reactivateSubscription(flag)
                }
                else
                    navigator.failureSetAPI(getErrorMessage(code))
            }

            override fun trueStatus(vararg p0: Any?) {
                // Codes 9, 3 and 2 each have a dedicated navigator action. Every other code, which
                // here means 0 and 1, refetches status so that the LiveData shows the new plan
                // state.
                when (code) {
                    9 -> navigator.onStartBasicGoToBackScreen()
                    3 -> navigator.onPremiumTrialStarted()
                    2 -> navigator.onSubscriptionCancelled()
                    else -> callGetSubscriptionPlanStatusAPI()
                }
            }
        }
    }

}
