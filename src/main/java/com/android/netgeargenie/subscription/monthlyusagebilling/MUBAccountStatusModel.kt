/*
 * Holds the account-status reply for monthly usage billing: a nested Details record of status
 * strings, currency, amount due and grace-period values, plus the shared ResponseModel, all
 * Serializable.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

data class MUBAccountStatusModel(
    val details: Details,
    val response: ResponseModel,
) : Serializable {

    data class Details(
        val accountStatus: String,
        val currency: String,
        val dueAmount: Double,
        val dueStatus: String,
        val gracePeriod: Int,
        val graceStartDate: Long,
        val usgBillStatus: String,
    ) : Serializable
}
