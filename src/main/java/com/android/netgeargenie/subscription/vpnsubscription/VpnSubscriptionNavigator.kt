/*
 * Callbacks to request the category list and report failures, one with a response code.
 */
package com.android.netgeargenie.subscription.vpnsubscription

interface VpnSubscriptionNavigator {
    fun callCategoryListApi()
    fun onCategoryFailure(strMsg: String)
    fun onGetFailure(strMsg: String, strResponseCode: String)
}
