/*
 * A Gson-mapped record of one user subscription pack: plan ids and type, start, end and renewal
 * times, device credits, and cancel and auto-renewal flags. Each property reads its JSON key
 * through @SerializedName and is marked @Expose, so a Gson set up to require that annotation still
 * fills it. The class implements Serializable, and each custom getter only returns the stored
 * field.
 */
package com.android.netgeargenie.subscription

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubscriptionUserPacks : Serializable {
    /**
     * If a key is absent, its Long or Int field stays at the 0 it starts with, because Gson only
     * writes a field whose key is present with a non-null value.
     */
    @Expose
    @SerializedName("autoRenewalEndTime")
    var autoRenewalEndTime: Long = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("categoryId")
    var categoryId: Int = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("createdAt")
    var createdAt: Long = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("deviceCredits")
    var deviceCredits: Int = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("endDate")
    var endDate: Long = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("modifiedAt")
    var modifiedAt: Long = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("startDate")
    var startDate: Long = 0
        get() {
            return field
        }

    @Expose
    @SerializedName("planId")
    var planId: String = ""
        get() {
            return field
        }

    @Expose
    @SerializedName("plan")
    var plan: String = ""

    @Expose
    @SerializedName("planType")
    var planType: String = ""
        get() {
            return field
        }

    /**
     * Unlike the other numeric fields, isCancelled starts at 1, so a payload without this key
     * leaves it at 1 rather than 0.
     */
    @Expose
    @SerializedName("isCancelled")
    var isCancelled: Int = 1
        get() {
            return field
        }

    @Expose
    @SerializedName("planStatus")
    var planStatus: String = ""

    @Expose
    @SerializedName("cancelType")
    var cancelType: String = ""
        get() {
            return field
        }

    /**
     * isAutoRenewal is held as a String, not a Boolean or Int, so callers compare its text, and it
     * stays empty when the key is missing.
     */
    @Expose
    @SerializedName("isAutoRenewal")
    var isAutoRenewal: String = ""
        get() {
            return field
        }

    @Expose
    @SerializedName("planInstanceId")
    var planInstanceId: String = ""
        get() {
            return field
        }
}
