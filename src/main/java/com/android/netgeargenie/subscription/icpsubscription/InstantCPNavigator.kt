/*
 * Callbacks to request the category list and report failures.
 */
package com.android.netgeargenie.subscription.icpsubscription

interface InstantCPNavigator {
    fun callCategoryListApi()
    fun onCategoryFailure(strMsg: String)
    fun onGetFailure(strMsg: String, strResponseCode: String)
}
