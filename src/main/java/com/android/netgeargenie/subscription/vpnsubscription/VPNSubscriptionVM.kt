/*
 * Fetches VPN license details and marketplace categories through DataManager, works out the free
 * group and user credits, and publishes the results through LiveData for the screen to read. Each
 * API call subscribes on a new thread, is observed on the UI scheduler, and passes its result
 * through handleApiResponse to a fresh WebAPIStatusListener. When a false status carries a true
 * flag at index 3, that listener repeats the same call; otherwise it reports to the navigator.
 * Category lookups use the list cached in dataManager when it is not empty, and otherwise ask the
 * navigator to fetch it. The credit checks and getters read the latest value of
 * vpnServiceDetailsLiveData, and return defaults while that value is null.
 */
package com.android.netgeargenie.subscription.vpnsubscription

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServiceDetailsModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class VPNSubscriptionVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<VpnSubscriptionNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Holds the details bean after manageVPNServicesResponse has added its derived credit counts
     * and service lists. The failure paths set it to null.
     */
    private var vpnServiceDetailsLiveData = MutableLiveData<VpnServicesModel.DetailsBean>()
    private var categoryDetailLiveData = MutableLiveData<MarketplaceCategoryModel.DetailsBean>()
    /**
     * Both checkVPNCreditsExists and checkVPNUserCreditsExists write here, so the value reflects
     * whichever of them ran last.
     */
    private var creditsAvailableLiveData = MutableLiveData<Boolean>()

    fun getVpnServiceDetails(): MutableLiveData<VpnServicesModel.DetailsBean> {
        return vpnServiceDetailsLiveData
    }

    fun isCreditsAvailable(): MutableLiveData<Boolean> {
        return creditsAvailableLiveData
    }

    fun returnCategoryDetail(): MutableLiveData<MarketplaceCategoryModel.DetailsBean> {
        return categoryDetailLiveData
    }

    /**
     * A null model or missing details goes to onGetFailure with an empty message and an empty
     * error code, and LiveData is left unchanged.
     */
    private fun handleVpnServices(model: VpnServicesModel?) {
        if (model == null || model.details == null) {
            navigator.onGetFailure("", "")
            return
        }
        val details = model.details
        manageVPNServicesResponse(details)
    }

    /**
     * Falls back to "1" when no details have arrived or vpnStatus is null or empty.
     */
    fun calculateVpnStatus(): String {
        return if (vpnServiceDetailsLiveData.value?.vpnStatus.isNullOrEmpty()) {
            "1"
        } else vpnServiceDetailsLiveData.value!!.vpnStatus!!
    }

    fun callGetVPNLicenseDetails(forVpnUser: Boolean) {
        // forVpnUser picks the organization stored for VPN users instead of the current
        // organization ID. A retry from the listener passes the same flag again.
        val organizationID = if (forVpnUser) dataManager.selectedOrganizationForVPNUser else dataManager.organizationID
        compositeDisposable.add(
            dataManager.getVpnLicenseDetails(dataManager.userOneCloudID, organizationID)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(response, response?.response, throwable, vpnServicesListener(forVpnUser))
                }
        )
    }

    fun callMarketPlaceCategoryListApi() {
        compositeDisposable.add(
            dataManager.getMarketplaceCategoryApi(dataManager.userOneCloudID)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(response, response?.response, throwable, categoryListener())
                }
        )
    }

    fun callMarketPlaceCategoryListApiForMultiPacks() {
        compositeDisposable.add(
            dataManager.getMarketplaceCategoryApi(dataManager.userOneCloudID)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleApiResponse(response, response?.response, throwable, multiPacksCategoryListener())
                }
        )
    }

    /**
     * This method does not fetch on a cache miss; it only tells the navigator, which is expected
     * to call callMarketPlaceCategoryListApi.
     */
    fun checkMarketplaceCategoryListExists() {
        val marketPlaceCategoryList = dataManager.marketplaceCategoryList
        if (marketPlaceCategoryList.isNullOrEmpty()) {
            navigator.callCategoryListApi()
        } else {
            vpnProductCategory(marketPlaceCategoryList)
        }
    }

    fun checkMarketplaceCategoryListExistsForMultiPacks() {
        val marketPlaceCategoryList = dataManager.marketplaceCategoryList
        if (marketPlaceCategoryList.isNullOrEmpty()) {
            navigator.callCategoryListApi()
        } else {
            multiPacksProductCategory(marketPlaceCategoryList)
        }
    }

    /**
     * Credits count as available when derived group credits are positive, or when the free group
     * credit is below the free group count. For example, freeVpnGroupsCredit "2" and freeVpnGroups
     * "3" give true even with zero group credits.
     */
    fun checkVPNCreditsExists() {
        var creditFlag = 0
        var deviceFlag = false
        if (vpnServiceDetailsLiveData.value != null) {
            // intAvailableGroupCredits is only assigned by manageVPNServicesResponse when
            // positive; otherwise the bean keeps its own value.
            creditFlag = vpnServiceDetailsLiveData.value!!.intAvailableGroupCredits
            deviceFlag = NetgearUtils.convertStringToInt(vpnServiceDetailsLiveData.value!!.freeVpnGroupsCredit) <
                    NetgearUtils.convertStringToInt(vpnServiceDetailsLiveData.value!!.freeVpnGroups)
        }
        if (creditFlag > 0 || deviceFlag) {
            creditsAvailableLiveData.postValue(true)
        } else {
            creditsAvailableLiveData.postValue(false)
        }
    }

    fun checkVPNUserCreditsExists() {
        // When no details have arrived, the count is 0, so false is posted.
        val userCreditFlag = vpnServiceDetailsLiveData.value?.getIntAvailableUserCredits ?: 0
        if (userCreditFlag > 0) {
            creditsAvailableLiveData.postValue(true)
        } else {
            creditsAvailableLiveData.postValue(false)
        }
    }

    fun getFreeGroupDevicesCount(): Int {
        // The elvis operator returns 0 both when no details exist and when the field is null.
        val freeVpnDevices = vpnServiceDetailsLiveData.value?.freeVpnDevices ?: return 0
        return NetgearUtils.convertStringToInt(freeVpnDevices)
    }

    fun getFreeGroupUsersCount(): Int {
        val freeVpnUsers = vpnServiceDetailsLiveData.value?.freeVpnUsers ?: return 0
        return NetgearUtils.convertStringToInt(freeVpnUsers)
    }

    /**
     * Falls back to "0" when no details have arrived or the grace period is null or empty.
     */
    fun getVpnGracePeriod(): String {
        return if (vpnServiceDetailsLiveData.value?.vpnGracePeriod.isNullOrEmpty()) {
            "0"
        } else vpnServiceDetailsLiveData.value!!.vpnGracePeriod!!
    }

    fun manageVPNServicesResponse(vpnServiceDetailsModel: VpnServicesModel.DetailsBean) {
        // Available credits are credits minus totals. For example, groupCredits "10" and
        // totalGroups "7" give 3. With "5" and "7" the result is -2, so the field below is not
        // assigned.
        val availableGroups = NetgearUtils.convertStringToInt(vpnServiceDetailsModel.groupCredits) -
                NetgearUtils.convertStringToInt(vpnServiceDetailsModel.totalGroups)
        val availableUsers = NetgearUtils.convertStringToInt(vpnServiceDetailsModel.userCredits) -
                NetgearUtils.convertStringToInt(vpnServiceDetailsModel.totalUsers)
        if (availableGroups > 0)
            vpnServiceDetailsModel.intAvailableGroupCredits = availableGroups

        if (availableUsers > 0)
            vpnServiceDetailsModel.getIntAvailableUserCredits = availableUsers

        // Current Vpn Services
        if (vpnServiceDetailsModel.licenseDetails == null) {
            // Without license details, the bean is posted with its credit counts but without
            // current or previous lists assigned.
            vpnServiceDetailsLiveData.postValue(vpnServiceDetailsModel)
            return
        }

        // Status "1" marks current services and "2" marks previous ones. Entries with any other
        // status land in neither list.
        val currentServices: List<VpnServiceDetailsModel> = vpnServiceDetailsModel.licenseDetails.filter {
            it.status.equals("1")
        }

        //  previous Vpn Services
        val previousServices: List<VpnServiceDetailsModel> = vpnServiceDetailsModel.licenseDetails.filter {
            it.status.equals("2")
        }

        vpnServiceDetailsModel.currentServices = currentServices
        vpnServiceDetailsModel.previousServices = previousServices

        // postValue delivers on the main thread. Until that happens, value still returns the
        // previous bean, so checks called right after this may see stale data.
        vpnServiceDetailsLiveData.postValue(vpnServiceDetailsModel)
    }

    /**
     * An isPrevious of 0 selects current services, and any other number selects previous ones.
     * With no details, the result is an empty list.
     */
    internal fun returnVpnServiceList(isPrevious: Int): List<VpnServiceDetailsModel>? {
        return if (vpnServiceDetailsLiveData.value == null) mutableListOf() else
            if (isPrevious == 0) vpnServiceDetailsLiveData.value?.currentServices else vpnServiceDetailsLiveData.value?.previousServices
    }

    /**
     * Caches the list, then finds the "InsightPremium" entry by building a probe bean and using
     * contains and indexOf. The match therefore depends on DetailsBean's equals. On a miss, the
     * probe itself is checked, and it fails unless it has a non-empty categoryId.
     */
    fun multiPacksProductCategory(categories: List<MarketplaceCategoryModel.DetailsBean>) {
        // Storing the list lets later checkMarketplaceCategoryListExists calls skip the network
        // request.
        dataManager.setMarketPlaceCategoryList(categories)
        val categoryBean = MarketplaceCategoryModel.DetailsBean()
        categoryBean.setCategoryType("InsightPremium")
        val categoryModel =
            if (categories.contains(categoryBean)) categories[categories.indexOf(categoryBean)] else categoryBean
        if (!TextUtils.isEmpty(categoryModel.categoryId)) {
            categoryDetailLiveData.postValue(categoryModel)
        } else {
            navigator.onCategoryFailure("")
        }
    }

    /**
     * Same lookup as multiPacksProductCategory, but it finds the "VPNProducts" category.
     */
    fun vpnProductCategory(categories: List<MarketplaceCategoryModel.DetailsBean>) {
        dataManager.setMarketPlaceCategoryList(categories)
        val categoryBean = MarketplaceCategoryModel.DetailsBean()
        categoryBean.setCategoryType("VPNProducts")
        val categoryModel =
            if (categories.contains(categoryBean)) categories[categories.indexOf(categoryBean)] else categoryBean
        if (!TextUtils.isEmpty(categoryModel.categoryId)) {
            categoryDetailLiveData.postValue(categoryModel)
        } else {
            navigator.onCategoryFailure("")
        }
    }

    private fun categoryListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            var marketplaceCategoryModel: MarketplaceCategoryModel? =
                null

            /**
             * Any non-empty arguments array must hold at least four entries, because index 3 is
             * read as the token flag. When the flag is true, the same request is sent again;
             * otherwise index 0 is the failure message.
             */
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    val onOneCloudToken = arguments[3] as Boolean
                    if (onOneCloudToken) {
                        callMarketPlaceCategoryListApi()
                    } else {
                        navigator.onCategoryFailure(arguments[0] as String)
                    }
                } else
                    navigator.onCategoryFailure("")
            }

            override fun trueStatus(vararg arguments: Any?) {
                // Index 2 holds the parsed model. Each call gets a new listener, so without it the
                // field stays null and the call ends in onCategoryFailure.
                if (arguments.isNotEmpty() && arguments.size > 2) {
                    marketplaceCategoryModel =
                        arguments[2] as MarketplaceCategoryModel
                }
                if (marketplaceCategoryModel == null || marketplaceCategoryModel?.details == null) {
                    navigator.onCategoryFailure("")
                    return
                }
                // vpnProductCategory stores this same list again before it searches it.
                dataManager.setMarketPlaceCategoryList(marketplaceCategoryModel?.details)
                vpnProductCategory(marketplaceCategoryModel?.details!!)
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.onCategoryFailure("")
            }
        }
    }

    private fun multiPacksCategoryListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            var marketplaceCategoryModel: MarketplaceCategoryModel? =
                null

            /**
             * Same handling as categoryListener, except that a true token flag repeats the
             * multi-pack request.
             */
            override fun falseStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty()) {
                    val onOneCloudToken = arguments[3] as Boolean
                    if (onOneCloudToken) {
                        callMarketPlaceCategoryListApiForMultiPacks()
                    } else {
                        navigator.onCategoryFailure(arguments[0] as String)
                    }
                } else
                    navigator.onCategoryFailure("")
            }

            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty() && arguments.size > 2) {
                    marketplaceCategoryModel =
                        arguments[2] as MarketplaceCategoryModel
                }
                if (marketplaceCategoryModel == null || marketplaceCategoryModel?.details == null) {
                    navigator.onCategoryFailure("")
                    return
                }
                dataManager.setMarketPlaceCategoryList(marketplaceCategoryModel?.details)
                multiPacksProductCategory(marketplaceCategoryModel?.details!!)
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.onCategoryFailure("")
            }
        }
    }

    private fun vpnServicesListener(forVpnUser: Boolean): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            var vpnServiceDetailsModel: VpnServicesModel? = null

            override fun failureStatus(vararg arguments: Any?) {
                // Clearing the LiveData makes every getter fall back to its default ("1", "0", 0
                // or an empty list).
                vpnServiceDetailsLiveData.postValue(null)
                if (arguments.isNotEmpty())
                    navigator.onGetFailure(arguments[0] as String, "")
                else
                    navigator.onGetFailure("", "")
            }

            override fun falseStatus(vararg arguments: Any?) {
                // With no arguments, the flag is false, so the call falls through to onGetFailure
                // with empty strings.
                val onOneCloudToken = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                if (onOneCloudToken) {
                    callGetVPNLicenseDetails(forVpnUser)
                } else {
                    vpnServiceDetailsLiveData.postValue(null)
                    var strMessage = ""
                    val strError = if (arguments.isNotEmpty()) {
                        strMessage = arguments[0] as String
                        if (arguments.size >= 2) arguments[1] as String else ""
                    } else ""
                    // Error codes "23012" and "23011" still have their model at index 2 processed.
                    // The non-null post from handleVpnServices then replaces the null posted just
                    // above.
                    if (strError.isNotEmpty() && (strError == "23012" || strError == "23011")) {
                        handleVpnServices(arguments[2] as VpnServicesModel)
                    } else {
                        navigator.onGetFailure(strMessage, strError)
                    }
                }
            }

            /**
             * If fewer than three arguments arrive, the model stays null and handleVpnServices
             * reports a failure.
             */
            override fun trueStatus(vararg arguments: Any?) {
                if (arguments.isNotEmpty() && arguments.size > 2) {
                    vpnServiceDetailsModel =
                        arguments[2] as VpnServicesModel
                }
                handleVpnServices(vpnServiceDetailsModel)
            }
        }
    }
}
