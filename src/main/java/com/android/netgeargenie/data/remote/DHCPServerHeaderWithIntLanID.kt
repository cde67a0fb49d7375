/*
 * Carries request header values for Gson, each field bound to its wire name: API key, content
 * type, token, account and network IDs, app version, platform and an integer LAN ID. Every field
 * is marked with Expose, so all of them still serialize when Gson keeps only exposed fields.
 */
package com.android.netgeargenie.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DHCPServerHeaderWithIntLanID (
    @Expose
    @SerializedName("apikey")
    private var mApiKey: String,

    @Expose
    @SerializedName("Content-Type")
    private var mStrContentType: String,

    @Expose
    @SerializedName("token")
    private var mAccessToken: String,

    @Expose
    @SerializedName("accountId")
    private var mStrAccountId: String,

    @Expose
    @SerializedName("networkId")
    private val mStrNetworkId: String,

    @Expose
    @SerializedName("currentVer")
    var currentVer: String,

    @Expose
    @SerializedName("platform")
    var platform: String,

    @Expose
    @SerializedName("lanId")
    private val lanId: Int
) {
    /**
     * Only the four mutable private fields get hand-written accessors. The network ID and LAN ID
     * are private vals with none, so Gson, which reads private fields, is the only way they leave
     * this object.
     */
    fun getmAccessToken(): String {
        return mAccessToken
    }

    fun getmApiKey(): String {
        return mApiKey
    }

    fun getmStrAccountId(): String {
        return mStrAccountId
    }

    fun getmStrContentType(): String {
        return mStrContentType
    }

    fun setmAccessToken(mAccessToken: String) {
        this.mAccessToken = mAccessToken
    }

    fun setmApiKey(mApiKey: String) {
        this.mApiKey = mApiKey
    }

    fun setmStrAccountId(mStrAccountId: String) {
        this.mStrAccountId = mStrAccountId
    }

    fun setmStrContentType(mStrContentType: String) {
        this.mStrContentType = mStrContentType
    }
}
