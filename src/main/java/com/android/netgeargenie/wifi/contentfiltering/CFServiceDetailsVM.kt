/*
 * Finds the marketplace category for content filtering or business VPN and posts it to
 * categoryDetail for observers. The list cached in the data manager is tried first; if it is
 * missing, the navigator is asked to start the API call. A successful API response is cached and
 * passed through the same matching step. Every failure path calls onCategoryFailure on the
 * navigator.
 */
package com.android.netgeargenie.wifi.contentfiltering

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel
import com.android.netgeargenie.subscription.vpnsubscription.VpnSubscriptionNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class CFServiceDetailsVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<VpnSubscriptionNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Gets a value only when a category with a non-empty id is found; postValue lets a caller off
     * the main thread set it.
     */
    private var categoryDetail = MutableLiveData<MarketplaceCategoryModel.DetailsBean>()

    /**
     * Runs the request on a new thread and handles the result on the UI thread. The disposable is
     * kept in compositeDisposable so it can be cleared with the view model.
     */
    fun callMarketPlaceCategoryListApi(isFromCF: Boolean) {
        compositeDisposable.add(getDataManager()
            .getMarketplaceCategoryApi(getDataManager().getUserOneCloudID())
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, throwable ->
                handleApiResponse(
                    response,
                    response?.getResponse(),
                    throwable,
                    createStatusListener(isFromCF)
                )
            })
    }

    private fun createStatusListener(isFromCF: Boolean): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * A new listener is built for each response, so this value never carries over between
             * calls.
             */
            var marketplaceCategoryModel: MarketplaceCategoryModel? = null
            override fun trueStatus(vararg objects: Any) {
                // The model is read from the third argument only; with fewer than three arguments
                // it stays null, and the empty-message failure below is reported.
                if (objects.isNotEmpty() && objects.size > 2) {
                    marketplaceCategoryModel = objects[2] as MarketplaceCategoryModel
                }
                if (null != marketplaceCategoryModel && null != marketplaceCategoryModel!!.getDetails()) {
                    getDataManager().setMarketPlaceCategoryList(marketplaceCategoryModel!!.getDetails())
                    cfProductCategory(marketplaceCategoryModel!!.getDetails(), isFromCF)
                } else {
                    navigator.onCategoryFailure("")
                }
            }

            /**
             * Passes the first argument on as the failure message when there is one, and otherwise
             * an empty message.
             */
            override fun falseStatus(vararg objects: Any) {
                if (objects.isNotEmpty())
                    navigator.onCategoryFailure(objects[0] as String)
                else
                    navigator.onCategoryFailure("")
            }

            override fun failureStatus(vararg objects: Any) {
                navigator.onCategoryFailure("")
            }
        }
    }


    fun cfProductCategory(details: List<MarketplaceCategoryModel.DetailsBean>, isFromCF: Boolean) {
        getDataManager().setMarketPlaceCategoryList(details);
        // The probe starts out carrying only a category type; isFromCF picks "ContentFiltering" or
        // "BusinessVPN".
        var detailsFromList = MarketplaceCategoryModel.DetailsBean()
        if (isFromCF) {
            detailsFromList.setCategoryType("ContentFiltering")
        } else {
            detailsFromList.setCategoryType("BusinessVPN")
        }
        // The match relies on DetailsBean equality against this probe. If nothing matches, the
        // probe itself stays in use.
        if (details.contains(detailsFromList)) {
            val position = details.indexOf(detailsFromList)
            detailsFromList = details[position]
        }
        // An empty or null category id means no match was found or the match lacks an id, so
        // failure is reported.
        if (!TextUtils.isEmpty(detailsFromList.getCategoryId())) {
            categoryDetail.postValue(detailsFromList)
        } else {
            navigator.onCategoryFailure("")
        }
    }

    /**
     * Treats a null or empty cache as missing and hands the API call to the navigator instead of
     * calling the API directly.
     */
    fun checkMarketplaceCategoryListExists(isFromCF : Boolean) {
        val details: List<MarketplaceCategoryModel.DetailsBean>? =
            getDataManager().getMarketplaceCategoryList()
        if (details != null && details.size > 0) {
            cfProductCategory(details, isFromCF)
        } else {
            navigator.callCategoryListApi()
        }
    }

    fun returnCategoryDetail(): MutableLiveData<MarketplaceCategoryModel.DetailsBean> {
        return categoryDetail
    }

}
