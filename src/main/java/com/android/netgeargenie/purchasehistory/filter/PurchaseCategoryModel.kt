/*
 * Gson-mapped category with an id and a display name, both null until set. Equality and hashing
 * use only the id, so two entries with the same id but different names count as equal.
 */
package com.android.netgeargenie.purchasehistory.filter

import com.google.gson.annotations.SerializedName

class PurchaseCategoryModel {
    @SerializedName("categoryId")
    private var categoryId: String? = null

    @SerializedName("categoryName")
    private var categoryName: String? = null

    fun getCategoryId(): String? = categoryId

    fun getCategoryName(): String? = categoryName

    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    fun setCategoryName(categoryName: String) {
        this.categoryName = categoryName
    }

    // Two categories are equal when their ids match
    override fun equals(other: Any?): Boolean {
        return other != null
                && other is PurchaseCategoryModel
                && categoryId == other.getCategoryId()
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String returns 0, so categories with no id hash alike. This
        // matches equals, which treats two null ids as equal.
        return categoryId.hashCode()
    }
}
