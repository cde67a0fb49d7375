/*
 * Loads instant captive portal license details and marketplace categories for a subscription
 * screen, publishing results through LiveData and sending failures to the navigator. Each API call
 * runs on a new thread and is observed on the UI thread. The response goes through
 * handleApiResponse to an anonymous WebAPIStatusListener, whose trueStatus, falseStatus or
 * failureStatus decides the outcome. A successful license response is normalised in
 * manageICPServicesResponse and posted to instantCPModel, which the banner, status and
 * service-list queries read afterwards. Category lists go through vpnProductCategory, which caches
 * them in DataManager so checkMarketplaceCategoryListExists can skip the network call later.
 */
package com.android.netgeargenie.subscription.icpsubscription

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class InstantCPSubscriptionVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<InstantCPNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Holds the captive portal category chosen by vpnProductCategory; screens observe it through
     * returnCategoryDetail.
     */
    private val categoryDetail = MutableLiveData<MarketplaceCategoryModel.DetailsBean>()

    /**
     * Latest license details. Every failure path of the license listener posts null here, so the
     * query methods below fall back to their defaults.
     */
    val instantCPModel: MutableLiveData<InstantCPModel.DetailsBean> = MutableLiveData()

    /**
     * Keeps "0" until a response reports a positive Wi-Fi device credit count; a later response
     * with zero credits does not reset it.
     */
    var wifiDeviceCredits = "0"
        private set

    fun returnCategoryDetail(): MutableLiveData<MarketplaceCategoryModel.DetailsBean> {
        return categoryDetail
    }

    fun callGetICPLicenseDetails(isVpnUser: Boolean) {

        // VPN users query the organization selected for VPN, while other users query the account's
        // organization.
        val organizationID: String = if (isVpnUser) dataManager.selectedOrganizationForVPNUser else dataManager.organizationID

        // The subscription is added to compositeDisposable so it can be disposed along with the
        // view model.
        compositeDisposable.add(dataManager.getICPLicenseDetails(dataManager.userOneCloudID, organizationID).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { `vpnServiceDetail`, throwable -> handleLicenseResponse(this, isVpnUser, `vpnServiceDetail`, throwable) })

    }

    private fun handleLicenseResponse(vm: InstantCPSubscriptionVM, isVpnUser: Boolean, `vpnServiceDetail`: InstantCPModel?, throwable: Throwable?) {
        vm.handleApiResponse(`vpnServiceDetail`, `vpnServiceDetail`?.response, throwable, vm.licenseStatusListener(isVpnUser))
    }

    /**
     * A new listener is built for each request so that a retry from falseStatus reuses the same
     * isVpnUser choice.
     */
    private fun licenseStatusListener(isVpnUser: Boolean): WebAPIStatusListener {
        return object : WebAPIStatusListener {

            var vpnServiceDetailsModel: InstantCPModel? = null

            override fun failureStatus(vararg arguments: Any) {

                // Clearing the model makes isShowBannerForNoSubscription return false,
                // calculateVpnStatus return "1" and returnICPServiceList return an empty list.
                instantCPModel.postValue(null)

                NetgearUtils.showLog("ICP", "failureStatus" + arguments)

                if (arguments.isNotEmpty()) {
                    navigator.onGetFailure(arguments[0] as String, "")
                } else {
                    navigator.onGetFailure("", "")
                }

            }

            override fun falseStatus(vararg arguments: Any) {

                // The fourth argument is read as a session flag; when it is true the same request
                // is sent again instead of reporting a failure.
                val session = if (arguments.isNotEmpty()) {
                    arguments[3] as Boolean
                } else {
                    false
                }

                if (session) {
                    callGetICPLicenseDetails(isVpnUser)
                } else {
                    instantCPModel.postValue(null)

                    val strMsg: String
                    var strResponseCode = ""

                    // The message comes from the first argument and the response code from the
                    // second, when one is present.
                    if (arguments.isNotEmpty()) {

                        strMsg = (arguments[0] as String)

                        if (arguments.size >= 2)
                            strResponseCode = (arguments[1] as String)

                    } else {
                        strMsg = ""
                    }

                    NetgearUtils.showLog("ICP", "$strMsg : strMsg, strResponseCode : $strResponseCode")

                    navigator.onGetFailure(strMsg, strResponseCode)
                }
            }

            override fun trueStatus(vararg arguments: Any) {

                // The model is taken from the third argument; with two or fewer arguments it stays
                // null and the navigator gets an empty failure.
                if (arguments.size > 2) vpnServiceDetailsModel = arguments[2] as InstantCPModel

                NetgearUtils.showLog("ICP", "trueStatus : " + vpnServiceDetailsModel?.response)

                if (vpnServiceDetailsModel != null && vpnServiceDetailsModel?.details != null) {
                    vpnServiceDetailsModel?.details?.let { manageICPServicesResponse(it) }
                } else {
                    navigator.onGetFailure("", "")
                }
            }

        }
    }

    /**
     * Each count string is parsed to an int and written back only when it is positive, so a value
     * such as "05" is stored as "5". Zero or negative results leave the received string unchanged.
     */
    fun manageICPServicesResponse(vpnServiceDetailsModel: InstantCPModel.DetailsBean) {

        NetgearUtils.showLog("ICP", "manageICPServicesResponse : " + vpnServiceDetailsModel.availableCredits)

        val availableCredits = NetgearUtils.convertStringToInt(vpnServiceDetailsModel.availableCredits)
        val totaldevices = NetgearUtils.convertStringToInt(vpnServiceDetailsModel.totaldevices)
        val wifiDeviceCredits = NetgearUtils.convertStringToInt(vpnServiceDetailsModel.wifiDeviceCredits)

        if (availableCredits > 0) vpnServiceDetailsModel.availableCredits = availableCredits.toString()
        if (totaldevices > 0) vpnServiceDetailsModel.totaldevices = totaldevices.toString()
        if (wifiDeviceCredits > 0) {
            vpnServiceDetailsModel.wifiDeviceCredits = wifiDeviceCredits.toString()
            // Also stored on the view model so that later reads do not need the LiveData value.
            this.wifiDeviceCredits = vpnServiceDetailsModel.wifiDeviceCredits!!
        }

        instantCPModel.postValue(vpnServiceDetailsModel)
    }

    /**
     * Returns true only when a model has been posted and both its current and previous service
     * lists are empty; with no model it returns false.
     */
    fun isShowBannerForNoSubscription(): Boolean {

        // No current and no previous services means there is no subscription
        if (instantCPModel.value != null) {
            return instantCPModel.value?.licenseDetails?.currentServices?.size!! <= 0 && instantCPModel.value?.licenseDetails?.previousServices?.size!! <= 0
        }

        return false

    }

    /**
     * Returns the model's instantCpStatus, or "1" when no model has been posted or the status is
     * null or empty.
     */
    fun calculateVpnStatus(): String {

        if (instantCPModel.value != null) {

            return if (!TextUtils.isEmpty(instantCPModel.value?.instantCpStatus)) {
                instantCPModel.value?.instantCpStatus!!

            } else {
                "1"
            }

        }

        return "1"
    }

    /**
     * Type 0 selects current services and any other value selects previous services. The result is
     * an empty list when no model is posted, and null when the chosen list is null. toMutableList
     * returns a copy, so callers can change it without touching the model.
     */
    internal fun returnICPServiceList(type: Int): MutableList<InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean>? {

        var alist: MutableList<InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean>? = ArrayList()

        if (instantCPModel.value != null) {
            if (type == 0) {
                alist = instantCPModel.value?.licenseDetails?.currentServices?.toMutableList()
            } else {
                alist = instantCPModel.value?.licenseDetails?.previousServices?.toMutableList()
            }
        }

        return alist
    }

    fun callMarketPlaceCategoryListApi() {
        compositeDisposable.add(dataManager.getMarketplaceCategoryApi(dataManager.userOneCloudID).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { marketplaceCategoryModel, throwable -> handleMarketplaceResponse(this, marketplaceCategoryModel, throwable) })
    }

    private fun handleMarketplaceResponse(vm: InstantCPSubscriptionVM, marketplaceCategoryModel: MarketplaceCategoryModel?, throwable: Throwable?) {
        vm.handleApiResponse(marketplaceCategoryModel, marketplaceCategoryModel?.response, throwable, marketplaceStatusListener())
    }

    /**
     * Works like the license listener: a set session flag retries the request, and other outcomes
     * end in onCategoryFailure.
     */
    private fun marketplaceStatusListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {

            var marketplaceCategoryModel: MarketplaceCategoryModel? = null

            override fun failureStatus(vararg arguments: Any) {
                navigator.onCategoryFailure("")
            }

            override fun falseStatus(vararg arguments: Any) {

                if (arguments.isNotEmpty()) {
                    val session = arguments[3] as Boolean
                    if (session) {
                        callMarketPlaceCategoryListApi()
                    } else {
                        navigator.onCategoryFailure(arguments[0] as String)
                    }
                } else {
                    navigator.onCategoryFailure("")
                }

            }

            override fun trueStatus(vararg arguments: Any) {

                if (arguments.size >= 2) marketplaceCategoryModel = arguments[2] as MarketplaceCategoryModel

                if (marketplaceCategoryModel != null) {

                    val details = marketplaceCategoryModel?.details

                    if (details != null) {

                        dataManager.setMarketPlaceCategoryList(details)//Store all categories to check later

                        // vpnProductCategory stores the same list again, then picks the captive
                        // portal entry from it.
                        vpnProductCategory(details)

                    } else {
                        navigator.onCategoryFailure("")
                    }

                } else {
                    navigator.onCategoryFailure("")
                }

            }

        }
    }

    /**
     * Uses the cached categories when there are any. Otherwise the navigator is asked to start the
     * category API, so the fetch goes through the view layer.
     */
    fun checkMarketplaceCategoryListExists() {

        val marketplaceCategoryList = dataManager.marketplaceCategoryList

        if (marketplaceCategoryList == null || marketplaceCategoryList.isEmpty()) {
            navigator.callCategoryListApi()
        } else {
            vpnProductCategory(marketplaceCategoryList)
        }

    }

    fun vpnProductCategory(categories: List<MarketplaceCategoryModel.DetailsBean>) {

        dataManager.setMarketPlaceCategoryList(categories)

        // This probe object is matched with contains and indexOf, so finding the real entry
        // depends on how DetailsBean defines equality.
        var productCategory = MarketplaceCategoryModel.DetailsBean()
        productCategory.categoryType = "CaptivePortal"

        if (categories.contains(productCategory)) {//check instant cp exists or not
            productCategory = categories[categories.indexOf(productCategory)]
        }

        // Only a category with a non-empty categoryId is posted. Otherwise, for example when no
        // entry matched the probe, onCategoryFailure("") is sent.
        if (!TextUtils.isEmpty(productCategory.categoryId)) {
            categoryDetail.postValue(productCategory)
        } else {
            navigator.onCategoryFailure("")
        }
    }

}
