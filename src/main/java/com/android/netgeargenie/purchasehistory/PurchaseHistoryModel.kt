/*
 * Holds one purchase record as private fields behind getter and setter pairs, with no logic beyond
 * storing values. It is Serializable because PurchaseHistory passes an instance to the details
 * screen as an intent extra, and PurchaseHistoryInfo keeps lists of these records. Numeric fields
 * start at 0, and the date fields are Long values that also start at 0.
 */
package com.android.netgeargenie.purchasehistory

import java.io.Serializable

/**
 * There is no declared serialVersionUID, so Java serialization computes one from the class
 * structure; adding, removing or retyping fields changes the serialized form.
 */
class PurchaseHistoryModel : Serializable {
    private var key: String? = null
    private var status: String? = null
    private var subscriptionUnit = 0
    private var totalCredits = 0
    private var availableCredits = 0
    /**
     * Fields typed String with a "" default never hold null, while fields typed String? stay null
     * until their setter runs.
     */
    private var planInstanceStatusLabel: String = ""
    private var subscription: String? = null
    private var subscriptionLength: String? = null
    private var planInstanceStatusDate: Long = 0
    private var subscriptionStartDate: Long = 0
    private var subscriptionEndDate: Long = 0
    private var categoryId: String? = null
    private var isCancelled = 0
    private var categoryName: String = ""
    private var code: String? = null
    private var description: String? = null
    private var plan_type: String = ""
    private var sku_id: String = ""
    private var _id: String = ""
    private var dateOfPurchase: Long = 0
    private var showSku = false

    fun getAvailableCredit(): Int = availableCredits

    fun getCategoryId(): String? = categoryId

    /**
     * Declared as String? even though categoryName is never null; getPlanType, getSkuId and getId
     * work the same way.
     */
    fun getCategoryName(): String? = categoryName

    fun getCode(): String? = code

    fun getDateOfPurchase(): Long = dateOfPurchase

    fun getDescription(): String? = description

    fun getId(): String? = _id

    fun getIsCancelled(): Int = isCancelled

    fun getKey(): String? = key

    fun getPlanInstanceStatusDate(): Long = planInstanceStatusDate

    fun getPlanType(): String? = plan_type

    fun getSkuId(): String? = sku_id

    fun getStatus(): String? = status

    fun getSubscription(): String? = subscription

    fun getSubscriptionEndDate(): Long = subscriptionEndDate

    fun getSubscriptionLength(): String? = subscriptionLength

    fun getSubscriptionStartDate(): Long = subscriptionStartDate

    fun getSubscriptionUnit(): Int = subscriptionUnit

    fun getTotalCredit(): Int = totalCredits

    /**
     * Declared as Boolean? although showSku is a non-null Boolean that starts as false.
     */
    fun isShowSku(): Boolean? = showSku

    fun setAvailableCredit(availableCredits: Int) {
        this.availableCredits = availableCredits
    }

    /**
     * Setters take only non-null strings, so once a nullable field is set it cannot go back to
     * null through these methods.
     */
    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    /**
     * The argument is stored in categoryName, whatever the parameter name suggests.
     */
    fun setCategoryName(categoryId: String) {
        categoryName = categoryId
    }

    fun setCode(code: String) {
        this.code = code
    }

    fun setDateOfPurchase(dateOfPurchase: Long) {
        this.dateOfPurchase = dateOfPurchase
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setId(id: String) {
        _id = id
    }

    fun setIsCancelled(isCancelled: Int) {
        this.isCancelled = isCancelled
    }

    fun setKey(key: String) {
        this.key = key
    }

    fun setPlanInstanceStatusDate(planInstanceStatusDate: Long) {
        this.planInstanceStatusDate = planInstanceStatusDate
    }

    fun setPlanType(planType: String) {
        plan_type = planType
    }

    fun setShowSku(showSku: Boolean) {
        this.showSku = showSku
    }

    fun setSkuId(skuId: String) {
        sku_id = skuId
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun setSubscription(subscription: String) {
        this.subscription = subscription
    }

    fun setSubscriptionEndDate(subscriptionEndDate: Long) {
        this.subscriptionEndDate = subscriptionEndDate
    }

    fun setSubscriptionLength(subscriptionLength: String) {
        this.subscriptionLength = subscriptionLength
    }

    fun setSubscriptionStartDate(subscriptionStartDate: Long) {
        this.subscriptionStartDate = subscriptionStartDate
    }

    fun setSubscriptionUnit(subscriptionUnit: Int) {
        this.subscriptionUnit = subscriptionUnit
    }

    fun setTotalCredit(totalCredits: Int) {
        this.totalCredits = totalCredits
    }
}
