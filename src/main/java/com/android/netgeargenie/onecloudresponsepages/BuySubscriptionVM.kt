/*
 * Turns launch-intent extras into the address and header title of an in-app web page that handles
 * payments, plan changes and service purchases. intentData must run first: it stores the extras in
 * fields, picks a header string and builds a payment URL, a category URL or the portal redirect,
 * posting results to LiveData. getCookies later reads the same comingFrom value to set cookies for
 * the loaded URL, and continueUrl returns whichever portal address was stored last.
 */
package com.android.netgeargenie.onecloudresponsepages

import android.app.Application
import android.content.Intent
import android.webkit.CookieManager

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel.DetailsBean
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider

class BuySubscriptionVM internal constructor(application: Application, dataManager: DataManager,
                                             schedulerProvider: SchedulerProvider)
    : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {
    private val tag = BuySubscriptionVM::class.java.simpleName

    /**
     * Launch source set by intentData, which also drives getCookies and subsType: 0 means payment,
     * 2 means portal redirect, and 1, 3, 4, 7 and 8 mean category pages; any other value posts
     * nothing.
     */
    private var comingFrom: Int = 0
    /**
     * Updated with postValue, so the value reaches observers on the main thread after the call
     * returns, and only the latest pending value is delivered.
     */
    private var oneCloudUrl = MutableLiveData<String>()
    private var headerString = MutableLiveData<String>()
    /**
     * Replaced by the data manager's portal URL whenever either URL builder runs, and by a
     * redirect form in getCookies case 2; continueUrl returns the latest value.
     */
    private var insightPortalUrl: String = "https://portal.example/"
    private var currentPlanId = ""
    /**
     * A value of 0 is raised to 1 before a payment URL is built.
     */
    private var newDeviceCredits: Int = 0
    private var deviceCredits: Int = 0
    private var planId = ""

    /**
     * isBuyDeviceCredits selects the payment action. 0 sends action 1 with currentPlanId and the
     * primary plan as old plan; 1 sends action 2; 2 sends action 5, moving from currentPlanId to
     * planId; 3 sends action 6 with only the primary plan id. Any other value posts the payment
     * URL without a query.
     */
    private fun buildPaymentUrl(isBuyDeviceCredits: Int) {

        // Example: with newDeviceCredits 0 and deviceCredits -3, the query carries
        // newDeviceCredits=1 and deviceCredits=0, and the fields keep those adjusted values.
        if (newDeviceCredits == 0){
            newDeviceCredits = 1
        }

        if (deviceCredits<0){
            deviceCredits = 0
        }

        var paymentURL: String = dataManager.getPaymentPagesUrl()
        insightPortalUrl = dataManager.getInsightWebPortalUrl()
        when (isBuyDeviceCredits) {
            0 -> {
                paymentURL += "?action=1&planId=" + currentPlanId +
                        "&oldPlanId=" + dataManager.getPrimaryPlanId() +
                        "&deviceCredits=" + deviceCredits +
                        "&newDeviceCredits=" + newDeviceCredits +
                        "&tokenType=v2" +
                        "&continue=" + insightPortalUrl
                NetgearUtils.showLog(tag, " ADD First Payment : $paymentURL")
            }
            1 -> {
                paymentURL += "?action=2&planId=" + currentPlanId +
                        "&continue=" + insightPortalUrl +
                        "&deviceCredits=" + deviceCredits +
                        "&newDeviceCredits=" + newDeviceCredits +
                        "&tokenType=v2"
                NetgearUtils.showLog(tag, " ADD Device Credits : $paymentURL")
            }
            2 -> {
                paymentURL += "?action=5&planId=" + planId +
                        "&oldPlanId=" + currentPlanId +
                        "&continue=" + insightPortalUrl +
                        "&deviceCredits=" + deviceCredits +
                        "&newDeviceCredits=" + newDeviceCredits +
                        "&tokenType=v2"
                NetgearUtils.showLog(tag, " Upgrade : $paymentURL")
            }
            3 -> {
                paymentURL += "?action=6&planId=" + dataManager.getPrimaryPlanId() +
                        "&continue=" + insightPortalUrl +
                        "&tokenType=v2"
                NetgearUtils.showLog(tag, " edit info : $paymentURL")
            }
        }
        oneCloudUrl.postValue(paymentURL)
    }

    /**
     * Every branch appends the portal continue URL, the user role and application=mobile, plus the
     * category and app ids, except device support, which sends only the app id. The path differs:
     * productlisting for partner and VPN products, captiveportal for the three service types and
     * InsightPremium, prosupport_product for device support. An unknown type posts the bare
     * products URL.
     */
    private fun buildCategoryUrl(categoryDetail: DetailsBean) {
        var categoryUrl: String = dataManager.getAlcProductsUrl()
        insightPortalUrl = dataManager.getInsightWebPortalUrl()
        when (categoryDetail.categoryType) {
            "PartnersOfferings", "VPNProducts" -> {
                categoryUrl += "/productlisting?" +
                        "category_id=" + categoryDetail.categoryId +
                        "&app_id=" + categoryDetail.appId +
                        "&continue=" + insightPortalUrl +
                        "&user_type=" + dataManager.getUserRole() +
                        "&application=mobile"
                NetgearUtils.showLog(tag, "Product List URL : $categoryUrl")
            }
            "BusinessVPN", "ContentFiltering", "CaptivePortal" -> {
                categoryUrl += "/captiveportal?" +
                        "category_id=" + categoryDetail.categoryId +
                        "&app_id=" + categoryDetail.appId +
                        "&continue=" + insightPortalUrl +
                        "&user_type=" + dataManager.getUserRole() +
                        "&application=mobile"
                NetgearUtils.showLog(tag, "CaptivePortal URL : $categoryUrl")
                // The early returns skip the final post, so each call posts exactly one URL.
                oneCloudUrl.postValue(categoryUrl)
                return
            }
            "InsightPremium" -> {
                categoryUrl += "/captiveportal?" +
                        "category_id=" + categoryDetail.categoryId +
                        "&app_id=" + categoryDetail.appId +
                        "&continue=" + insightPortalUrl +
                        "&user_type=" + dataManager.getUserRole() +
                        "&application=mobile"
                NetgearUtils.showLog(tag, "Multi Pack Buy Packs Final URL : $categoryUrl")
                oneCloudUrl.postValue(categoryUrl)
                return
            }
            "DeviceSupport" -> {
                categoryUrl += "/prosupport_product?" +
                        "app_id=" + categoryDetail.appId +
                        "&continue=" + insightPortalUrl +
                        "&user_type=" + dataManager.getUserRole() +
                        "&application=mobile"
                NetgearUtils.showLog(tag, "Device Support Url : $categoryUrl")
                oneCloudUrl.postValue(categoryUrl)
                return
            }
        }
        oneCloudUrl.postValue(categoryUrl)
    }

    /**
     * Extras missing from the intent leave the fields at their previous values, except
     * paymentType, which starts at 0 on each call.
     */
    fun intentData(mIntent: Intent) {
        var paymentType = 0

        if (mIntent.hasExtra("comingFrom")) {
            comingFrom = mIntent.getIntExtra("comingFrom", 0)
        }

        if (mIntent.hasExtra("newDeviceCredits")) {
            newDeviceCredits = mIntent.getIntExtra("newDeviceCredits", 0)
        }

        if (mIntent.hasExtra("deviceCredits")) {
            deviceCredits = mIntent.getIntExtra("deviceCredits", 0)
        }

        if (mIntent.hasExtra("isBuyDeviceCredits")) {
            paymentType = mIntent.getIntExtra("isBuyDeviceCredits", 0)
        }

        if (mIntent.hasExtra("currentPlanId")) {
            currentPlanId = mIntent.getStringExtra("currentPlanId") + ""
        }

        if (mIntent.hasExtra("planId")) {
            planId = mIntent.getStringExtra("planId") + ""
        }

        var categoryDetail: DetailsBean? = null
        if (mIntent.hasExtra("categoryDetail")) {
            categoryDetail = mIntent.getSerializableExtra("categoryDetail") as DetailsBean
        }

        // Case 2 posts the portal URL with a redirect fragment and needs no category or payment
        // data; case 3 differs from 1, 4, 7 and 8 only in its header string.
        when (comingFrom) {
            0 -> {
                headerString.postValue(getApplication().getString(R.string.netgear_insight))
                buildPaymentUrl(paymentType)
            }
            2 -> {
                headerString.postValue(getApplication().getString(R.string.insight_services_header))
                oneCloudUrl.postValue(dataManager.getInsightWebPortalUrl() + "#/redirectToCloudportal")
            }
            1 -> {
                // Example: comingFrom 1 without a categoryDetail extra posts neither a header nor
                // a URL, because the let block is skipped.
                categoryDetail?.let {
                    headerString.postValue(getApplication().getString(R.string.insight_services_header))
                    buildCategoryUrl(it)
                }
            }
            4, 7, 8 -> {
                categoryDetail?.let {
                    headerString.postValue(getApplication().getString(R.string.insight_services_header))
                    buildCategoryUrl(it)
                }
            }
            3 -> {
                categoryDetail?.let {
                    headerString.postValue(getApplication().getString(R.string.netgear_insight))
                    buildCategoryUrl(it)
                }
            }
        }
    }

    /**
     * Call this after intentData, since it reads comingFrom. Payment pages get only the token
     * cookie, and category pages also get the user email. The portal redirect gets one
     * redirectCookies entry carrying email, user id, token and continue URL. An unmatched value
     * sets no cookie.
     */
    fun getCookies(cookieManager: CookieManager, strUrl: String) {
        when (comingFrom) {
            0 -> {
                cookieManager.setCookie(strUrl, "token=" + dataManager.getAccessToken())
            }
            1, 3, 4, 7, 8 -> {
                cookieManager.setCookie(strUrl, "user_email=" + dataManager.getUserEmailId())
                cookieManager.setCookie(strUrl, "token=" + dataManager.getAccessToken())
            }
            2 -> {
                // This also changes the value that continueUrl returns from now on.
                insightPortalUrl = "${dataManager.getInsightWebPortalUrl()}%23/insightAppServices"
                cookieManager.setCookie(strUrl, "redirectCookies=user_email=${dataManager.getUserEmailId()}&userId=${dataManager.getUserInfo().id}&token=${dataManager.getAccessToken()}&continueURL=$insightPortalUrl&redirectPlatform=insightApp&redirectPage=insightServices")
            }
        }
    }

    /**
     * Returns 0 unless intentData has read a comingFrom extra.
     */
    fun subsType(): Int {
        return comingFrom
    }

    fun continueUrl(): String {
        return insightPortalUrl
    }

    fun returnHeaderString(): MutableLiveData<String>? {
        return headerString
    }

    fun returnOneCloudUrl(): MutableLiveData<String>? {
        return oneCloudUrl
    }
}
