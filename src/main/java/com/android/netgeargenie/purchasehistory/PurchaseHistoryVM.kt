/*
 * Loads an organization's purchase history through DataManager and turns it into LiveData that the
 * screen observes and searches. Each API call runs on a new thread, and its result is handled on
 * the UI scheduler. There the base class's handleApiResponse routes it to a true, false or failure
 * callback, and a false status that asks for it repeats the same call. A purchase-history response
 * is parsed in a fixed order: first the category list, then the per-category item lists. Those
 * item lists are named from the categories, labelled, stored in historyInfoList and posted to
 * history. Searching reads only historyInfoList and never calls the API again.
 */
package com.android.netgeargenie.purchasehistory

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.ResponseModel
import com.android.netgeargenie.purchasehistory.filter.PurchaseCategoryModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.Locale

/**
 * Keeps the parsed categories and history between calls, so getCategories, getFilteredList and
 * responseCode answer from the most recently parsed response.
 */
class PurchaseHistoryVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {
    var counter = 0
    /**
     * Posted once per parsed info object. It holds only the categories that have at least one
     * item, after their labels are applied.
     */
    val history: MutableLiveData<List<PurchaseHistoryInfo>> = MutableLiveData()
    /**
     * Receives the organization detail list only when it is non-empty; an empty list is reported
     * through the navigator instead.
     */
    val orgHistoryList: MutableLiveData<List<PurchaseHistoryDetailModel.DetailsBean>> = MutableLiveData()
    /**
     * Unfiltered source for search. Each parse replaces the list instead of clearing it in place,
     * so lists handed out earlier keep their contents.
     */
    private var historyInfoList = ArrayList<PurchaseHistoryInfo>()

    /**
     * Always starts with the All entry, followed by the server categories except usageBilling.
     */
    private var categories: ArrayList<PurchaseCategoryModel> = ArrayList()
    var context: Context? = null
    /**
     * Holds the last non-empty response code; an empty code in a later response leaves it
     * unchanged.
     */
    private var lastResponseCode = ""
    /**
     * Receives the raw hbAndTrialActive string from the response, only when that key is present.
     */
    var hbAndTrailBothActive = MutableLiveData<String>()

    init {
        context = application.applicationContext
        categories = ArrayList()
        // Seeds categories with just the All entry, so getCategories is never empty before the
        // first response.
        initCategories(null)
    }

    /**
     * A null organizationId is passed through unchanged; the result reaches
     * onHistoryDetailResponse on the UI scheduler.
     */
    fun callHistoryDetailAPI(organizationId: String?) {
        compositeDisposable.add(
            dataManager.getOrganizationHistory(dataManager.userOneCloudID, organizationId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                { res: PurchaseHistoryDetailModel?, err: Throwable? ->
                    this.onHistoryDetailResponse(
                        organizationId,
                        res,
                        err
                    )
                })
        )
    }

    /**
     * The three filter strings are captured in the result closure, so a retry requested by a false
     * status repeats the request with the same filters.
     */
    fun callPurchaseHistoryAPI(
        strTimeFilter: String, strCategory: String, strCategoryFlag: String
    ) {
        compositeDisposable.add(
            dataManager.getPurchaseHistory(
                dataManager.userOneCloudID, strTimeFilter, strCategory, strCategoryFlag
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                { res, err ->
                    this.onPurchaseHistoryResponse(
                        strTimeFilter,
                        strCategory,
                        strCategoryFlag,
                        res,
                        err
                    )
                })
        )
    }

    private fun onHistoryDetailResponse(
        organizationId: String?, res: PurchaseHistoryDetailModel?, err: Throwable?
    ) {
        handleApiResponse(
            res, res?.response, err, object : WebAPIStatusListener {
                override fun trueStatus(vararg args: Any) {
                    // The callbacks read args by position: index 0 as the message, index 2 as the
                    // parsed model and, in falseStatus, index 3 as the retry flag.
                    val historyDetailModel = args[2] as PurchaseHistoryDetailModel
                    if (!historyDetailModel.details.isEmpty()) {
                        orgHistoryList.postValue(historyDetailModel.details)
                    } else {
                        navigator.handleErrorMessage(args[0] as String, false)
                    }
                }

                override fun falseStatus(vararg args: Any) {
                    var isNeedAPICall = false
                    // A true flag at index 3 repeats the call with the same organizationId;
                    // nothing here counts retries, so each further true flag issues another
                    // request.
                    if (args.isNotEmpty()) isNeedAPICall = args[3] as Boolean
                    if (isNeedAPICall) {
                        callHistoryDetailAPI(organizationId)
                    } else {
                        handleOrganizationFailureStatus(args)
                    }
                }

                override fun failureStatus(vararg args: Any) {
                    handleOrganizationFailureStatus(args)
                }
            })
    }

    /**
     * Reports with the flag set to true, whereas an empty detail list in trueStatus reports with
     * false. The message is used only when the first argument is a String; otherwise it stays
     * empty.
     */
    fun handleOrganizationFailureStatus(vararg arguments: Any) {
        var message: String? = ""
        if (arguments.isNotEmpty() && arguments[0] is String) message = arguments[0] as String
        navigator.handleErrorMessage(message, true)
    }

    private fun onPurchaseHistoryResponse(
        strTimeFilter: String, strCategory: String, strCategoryFlag: String, jsonObject: JSONObject?,
        err: Throwable?
    ) {
        // A null body skips parsing, so handleApiResponse receives a null ResponseModel alongside
        // the error.
        val responseModel: ResponseModel? = if (jsonObject != null) {
            ParsingUtils.parseResponseModel(jsonObject)
        } else {
            null
        }
        handleApiResponse(
            jsonObject, responseModel, err, object : WebAPIStatusListener {
                override fun trueStatus(vararg args: Any) {
                    // With fewer than three arguments there is no body to parse, so nothing is
                    // posted.
                    if (args.size >= 3) {
                        parsePurchaseHistoryResponse(args[2] as JSONObject)
                    }
                }

                override fun falseStatus(vararg args: Any) {
                    var isNeedAPICall = false
                    // Same retry rule as the detail call: a true flag at index 3 repeats the
                    // request with the captured filters.
                    if (args.isNotEmpty()) isNeedAPICall = args[3] as Boolean
                    if (isNeedAPICall) {
                        callPurchaseHistoryAPI(strTimeFilter, strCategory, strCategoryFlag)
                    } else {
                        handlePurchaseHistoryFailureResponse(args)
                    }
                }

                override fun failureStatus(vararg args: Any) {
                    handlePurchaseHistoryFailureResponse(args)
                }
            })
    }

    /**
     * Hides the progress dialog before reporting, so the dialog closes on both the false and the
     * failure paths.
     */
    fun handlePurchaseHistoryFailureResponse(vararg arguments: Any) {
        NetgearUtils.hideProgressDialog()
        var errorMessage = ""
        if (arguments.isNotEmpty() && arguments[0] is String) {
            errorMessage = arguments[0] as String
        }
        navigator.handleErrorMessage(errorMessage)
    }

    /**
     * Categories are parsed before info on purpose: parseHistoryInfo names each group through
     * getCategoryNameById, so a group whose id is not yet in categories would be dropped. A
     * missing or non-object details field is reported through handleErrorMessage with no message.
     */
    fun parsePurchaseHistoryResponse(jResponse: JSONObject) {
        // Runs before any check, so the code is kept even when details is missing.
        storeResponseCode(jResponse)
        if (jResponse.has("details")) {
            val jDetails = jResponse.optJSONObject("details")
            if (jDetails != null) {
                if (jDetails.has("categoryList")) {
                    parseCategories(jDetails.optJSONArray("categoryList"))
                }
                if (jDetails.has("info")) {
                    parseHistoryInfo(jDetails.optJSONObject("info"))
                }
                if (jDetails.has("hbAndTrialActive")) {
                    hbAndTrailBothActive.postValue(jDetails.optString("hbAndTrialActive"))
                }
            } else {
                navigator.handleErrorMessage()
            }
        } else {
            navigator.handleErrorMessage()
        }
    }


    /**
     * Builds a fresh model on each call, with the id 30days and the name from R.string.last_week.
     */
    fun returnDefaultTimeFilter(): PurchaseCategoryModel {
        val model = PurchaseCategoryModel()
        model.setCategoryId("30days")
        model.setCategoryName(application.resources.getString(R.string.last_week))
        return model
    }

    /**
     * The All entry uses the id all; initCategories always puts it first.
     */
    fun returnAllCategoryModel(): PurchaseCategoryModel {
        val model = PurchaseCategoryModel()
        model.setCategoryId("all")
        model.setCategoryName("All")
        return model
    }

    /**
     * Replaces the list rather than appending to it, so a null or empty input leaves only the All
     * entry.
     */
    private fun initCategories(list: List<PurchaseCategoryModel>?) {
        categories = ArrayList()
        categories.add(returnAllCategoryModel())
        if (list != null && !list.isEmpty()) {
            categories.addAll(list)
        }
    }

    /**
     * The lookup uses contains and indexOf. It finds an entry only when PurchaseCategoryModel's
     * equals treats this probe, which carries just the id, as equal. A null id is probed as an
     * empty string, and null is returned when nothing matches.
     */
    private fun getCategoryNameById(categoryId: String?): String? {
        val probe = PurchaseCategoryModel()
        probe.setCategoryId(categoryId.orEmpty())
        if (categories.contains(probe)) {
            return categories.get(categories.indexOf(probe)).getCategoryName()
        }
        return null
    }

    /**
     * Fields are lowercased with the default locale but searchText is not, so the caller must pass
     * lowercase text. For example, a subscription reading Insight Pro matches pro but not Pro. The
     * SKU is searched only when the model is marked to show it.
     */
    private fun matchesSearch(model: PurchaseHistoryModel, searchText: String): Boolean {
        val subscription = model.getSubscription()
        val description = model.getDescription()
        val skuId = model.getSkuId()
        val isShowSku = model.isShowSku()
        if (!subscription.isNullOrEmpty() && subscription.lowercase(Locale.getDefault())
                .contains(searchText)
        ) return true
        if (!description.isNullOrEmpty() && description.lowercase(Locale.getDefault())
                .contains(searchText)
        ) return true
        if (!skuId.isNullOrEmpty() && isShowSku!! && skuId.lowercase(Locale.getDefault())
                .contains(searchText)
        ) {
            return true
        }
        return false
    }

    /**
     * Each element is re-serialised and read with Gson, and usageBilling is dropped. A null array
     * still resets categories to just All, removing categories from an earlier response.
     */
    private fun parseCategories(cats: JSONArray?) {
        val arrayList = java.util.ArrayList<PurchaseCategoryModel>()
        if (cats != null) {
            // length holds the last index, so an empty array gives 0..-1 and the loop body never
            // runs.
            val length = cats.length() - 1
            for (i in 0..length) {
                val categoryModel: PurchaseCategoryModel =
                    Gson().fromJson(cats.get(i).toString(), PurchaseCategoryModel::class.java)
                if (categoryModel.getCategoryId() != "usageBilling") arrayList.add(categoryModel)
            }
        }
        initCategories(arrayList)
    }

    /**
     * Returns an empty list for a null array, which parseHistoryInfo treats like a category with
     * no items.
     */
    private fun parseHistoryList(array: JSONArray?): List<PurchaseHistoryModel> {
        if (array != null) {
            val arrayList = java.util.ArrayList<PurchaseHistoryModel>()
            val length = array.length() - 1
            for (i in 0..length) {
                val historyModel: PurchaseHistoryModel =
                    Gson().fromJson(array.get(i).toString(), PurchaseHistoryModel::class.java)
                arrayList.add(historyModel)
            }
            return arrayList
        }
        return Collections.emptyList()
    }

    private fun parseHistoryInfo(jResponse: JSONObject?) {
        // Reset before the null check, so a null info object empties the searchable list while
        // history keeps its previously posted value.
        historyInfoList = ArrayList<PurchaseHistoryInfo>()
        if (jResponse != null) {
            val keys: MutableIterator<*> = jResponse.keys()
            while (keys.hasNext()) {
                val categoryKey = keys.next() as String?
                if (categoryKey != "usageBilling") {
                    val historyInfo = PurchaseHistoryInfo()
                    historyInfo.categoryId = categoryKey.orEmpty()
                    val categoryNameById = getCategoryNameById(categoryKey)
                    if (categoryNameById != null) {
                        historyInfo.categoryName = categoryNameById
                        val historyList = parseHistoryList(jResponse.optJSONArray(categoryKey))
                        if (historyList.isNotEmpty()) {
                            historyInfo.historyList = historyList
                            historyInfoList.add(historyInfo)
                        }
                    }
                }
            }
            // Labels are applied before posting, so observers receive items that already carry
            // their subscription names.
            applySubscriptionLabels()
            history.postValue(historyInfoList)
        }
    }

    private fun storeResponseCode(jResponse: JSONObject) {
        val responseModel: ResponseModel = ParsingUtils.parseResponseModel(jResponse)
        // An empty code leaves the earlier stored code in place.
        if (!TextUtils.isEmpty(responseModel.getResponseCode())) {
            lastResponseCode = responseModel.getResponseCode()
        }
    }

    /**
     * Returns a new info holding only the matching items, or null when none match; the original
     * info and its list are not modified.
     */
    private fun filterHistoryInfo(
        searchText: String, info: PurchaseHistoryInfo
    ): PurchaseHistoryInfo? {
        var filteredInfo: PurchaseHistoryInfo? = null
        val historyList = info.historyList
        if (historyList.isNotEmpty()) {
            val matchingModels = ArrayList<PurchaseHistoryModel>()
            for (model in historyList) {
                if (matchesSearch(model, searchText)) {
                    matchingModels.add(model)
                }
            }
            if (matchingModels.isNotEmpty()) {
                filteredInfo = PurchaseHistoryInfo()
                filteredInfo.categoryName = info.categoryName
                filteredInfo.categoryId = info.categoryId
                filteredInfo.historyList = matchingModels
            }
        }
        return filteredInfo
    }

    fun responseCode(): String {
        return lastResponseCode
    }

    fun getCategories(): List<PurchaseCategoryModel> {
        return categories
    }

    private fun filterHistoryInfoList(searchText: String): List<PurchaseHistoryInfo> {
        val filteredList = ArrayList<PurchaseHistoryInfo>()
        // A category whose trimmed, lowercased name contains the search keeps all its items.
        // Otherwise only its matching items are kept, and the category is left out if none match.
        for (i in 0 until historyInfoList.size) {
            val historyInfo = historyInfoList[i]
            if (historyInfo.categoryName.trim()
                    .lowercase(Locale.getDefault()).contains(searchText)) {
                filteredList.add(historyInfo)
            } else {
                val info = filterHistoryInfo(searchText, historyInfo)
                if (info != null) {
                    filteredList.add(info)
                }
            }
        }
        return filteredList
    }

    fun clearList() {
        // Only the searchable list is replaced; history keeps its last value, so
        // isHistoryAvailable still reports the earlier result.
        if (!historyInfoList.isEmpty()) {
            historyInfoList = ArrayList()
        }
    }

    fun getFilteredList(strSearchText: String): List<PurchaseHistoryInfo> {
        val arrayList = ArrayList<PurchaseHistoryInfo>()
        if (historyInfoList.isNotEmpty()) {
            // An empty search returns historyInfoList itself, not a copy, so changes made by the
            // caller reach the stored list.
            if (TextUtils.isEmpty(strSearchText)) return historyInfoList
            arrayList.addAll(filterHistoryInfoList(strSearchText))
        }
        return arrayList
    }

    fun isHistoryAvailable(): Boolean {
        // Reads the LiveData value, which postValue sets later on the main thread, so a call right
        // after a parse can still see the earlier value.
        val value = history.value
        return !(value == null || value.isEmpty())
    }

    /**
     * Does nothing when context is null; context is set in init. Models whose code is null receive
     * no labels at all, because the category checks sit inside the code check.
     */
    private fun applySubscriptionLabels() {
        context?.let { ctx ->
            for (historyInfo in historyInfoList) {
                for (model in historyInfo.historyList) {
                    if (model.getCode() != null) {
                        // Models matched by code skip the category-based labels below
                        when (model.getCode()) {
                            "InsightPremiumZero" -> {
                                model.setSubscription(ctx.resources.getString(R.string.insight_premium_subscription))
                                model.setDescription(ctx.resources.getString(R.string.insight_premium_subscription_zero_dollar_description))
                                continue
                            }
                            "InsightBasic" -> {
                                model.setSubscription(ctx.resources.getString(R.string.insight_basic_subscription))
                                // String.format fills the resource's placeholders with the
                                // subscription length and then the total credit, in that order.
                                model.setDescription(String.format(
                                    ctx.resources.getString(R.string.insight_basic_subscription_with_device_credits),
                                    model.getSubscriptionLength(), model.getTotalCredit()
                                ))
                                continue
                            }
                            "InsightPremium" -> {
                                model.setSubscription(ctx.resources.getString(R.string.insight_premium_subscription))
                                model.setDescription(String.format(
                                    ctx.resources.getString(R.string.insight_premium_subscription_with_device_credits),
                                    model.getSubscriptionLength(), model.getTotalCredit()
                                ))
                                continue
                            }
                            "InsightTrial" -> {
                                model.setSubscription(ctx.resources.getString(R.string.insight_premium_trial_subscription))
                                model.setDescription(ctx.resources.getString(R.string.insight_premium_trial_subscription_for_unlimited_device_credits))
                                continue
                            }
                            "hbPlan" -> {
                                // Role 4 chooses between the Basic and Premium names by planName,
                                // compared without case; any other role gets the Pro name. The
                                // description stays as received.
                                if (dataManager.userRole == "4") {
                                    if (dataManager.planName.equals("Basic", ignoreCase = true)) {
                                        model.setSubscription(ctx.resources.getString(R.string.insight_basic_subscription))
                                        model.setDescription(model.getDescription()!!)
                                    } else {
                                        model.setSubscription(ctx.resources.getString(R.string.insight_premium_subscription))
                                        model.setDescription(model.getDescription()!!)
                                    }
                                } else {
                                    model.setSubscription(ctx.resources.getString(R.string.insight_pro_subscription))
                                    model.setDescription(model.getDescription()!!)
                                }

                                // A missing SKU is built from the SKU label and the model key and
                                // then marked visible, which also makes it searchable in
                                // matchesSearch.
                                if (model.getSkuId().isNullOrEmpty()) {
                                    model.setSkuId(ctx.resources.getString(R.string.sku_id) + " " + model.getKey())
                                    model.setShowSku(true)
                                }
                                continue
                            }
                            "savant" -> {
                                // Same role and plan choice as hbPlan, but the description comes
                                // from the savant string resources instead of the response.
                                if (dataManager.userRole == "4") {
                                    if (dataManager.planName.equals("Basic", ignoreCase = true)) {
                                        model.setSubscription(ctx.resources.getString(R.string.insight_basic_subscription))
                                        model.setDescription(ctx.resources.getString(R.string.savant_basic_subscription))
                                    } else {
                                        model.setSubscription(ctx.resources.getString(R.string.insight_premium_subscription))
                                        model.setDescription(ctx.resources.getString(R.string.savant_premium_subscription))
                                    }
                                } else {
                                    model.setSubscription(ctx.resources.getString(R.string.insight_pro_subscription))
                                    model.setDescription(ctx.resources.getString(R.string.savant_pro_subscription))
                                }

                                if (model.getSkuId().isNullOrEmpty()) {
                                    model.setSkuId(ctx.resources.getString(R.string.sku_id) + " " + model.getKey())
                                    model.setShowSku(true)
                                }
                                continue
                            }
                        }
                        // Reached only for codes not handled above. Category 107 gets the Pro
                        // name, and when it has a SKU, the label is prefixed and the SKU shown:
                        // for example, SKU X1 becomes the sku_id text, a space and X1.
                        if (model.getCategoryId() == "107") {
                            model.setSubscription(ctx.resources.getString(R.string.insight_pro_subscription))
                            if (!model.getSkuId().isNullOrEmpty()) {
                                model.setSkuId(ctx.resources.getString(R.string.sku_id) + " " + model.getSkuId())
                                model.setShowSku(true)
                            }
                        }
                        // Category 108 only gets the Premium name; its description and SKU stay as
                        // received.
                        if (model.getCategoryId() == "108") {
                            model.setSubscription(ctx.resources.getString(R.string.insight_premium_subscription))
                        }
                    }
                }
            }
        }
    }


}
