/*
 * Immutable-looking final class that carries account and network values plus a VLAN id, all as
 * nullable Strings under their SerializedName keys. Unlike DHCPLanIPApiHeader, which writes an int
 * under "lanId", this class writes the VLAN id as a String under "vlanId". Every field except
 * vlanId has a public getter and setter.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class OrbiVlanApiHeader {
    @SerializedName("apikey")
    @Expose
    @Nullable
    private String apiKey;
    @SerializedName("Content-Type")
    @Expose
    @Nullable
    private String contentType;
    @SerializedName("token")
    @Expose
    @Nullable
    private String accessToken;
    @SerializedName("accountId")
    @Expose
    @Nullable
    private String accountId;
    @SerializedName("networkId")
    @Expose
    @Nullable
    private String networkId;
    @SerializedName("currentVer")
    @Expose
    @Nullable
    private String currentVer;
    /**
     * Changing the annotation order here does not change behavior. Gson still maps this field to
     * the "platform" key.
     */
    @Expose
    @SerializedName("platform")
    @Nullable
    private String platform;
    /**
     * This field can be set only through the constructor, because its setter is private, and it
     * has no getter. Outside code therefore sees it only in the serialized "vlanId" value.
     */
    @Expose
    @SerializedName("vlanId")
    @Nullable
    private String vlanId;

    /**
     * The JetBrains Nullable annotations mark values for static analysis only. Nothing checks them
     * at run time, so null is accepted and returned as is.
     */
    @Nullable
    public final String getApiKey() {
        return this.apiKey;
    }

    public final void setApiKey(@Nullable String apiKey) {
        this.apiKey = apiKey;
    }

    @Nullable
    public final String getContentType() {
        return this.contentType;
    }

    public final void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    @Nullable
    public final String getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
    }

    @Nullable
    public final String getNetworkId() {
        return this.networkId;
    }

    public final void setNetworkId(@Nullable String networkId) {
        this.networkId = networkId;
    }

    @Nullable
    public final String getCurrentVer() {
        return this.currentVer;
    }

    public final void setCurrentVer(@Nullable String currentVer) {
        this.currentVer = currentVer;
    }

    @Nullable
    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(@Nullable String platform) {
        this.platform = platform;
    }

    /**
     * Private and final, and called only from the constructor to store vlanId.
     */
    private final void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    /**
     * Any argument may be null. The first seven are assigned directly, and vlanId is stored
     * through setVlanId. The order is apiKey, contentType, accessToken, accountId, networkId,
     * currentVer, platform, vlanId.
     */
    public OrbiVlanApiHeader(@Nullable String apiKey, @Nullable String contentType, @Nullable String accessToken, @Nullable String accountId, @Nullable String networkId, @Nullable String currentVer, @Nullable String platform, @Nullable String vlanId) {
        this.apiKey=apiKey;
        this.contentType=contentType;
        this.accessToken=accessToken;
        this.accountId=accountId;
        this.networkId=networkId;
        this.currentVer=currentVer;
        this.platform=platform;
        this.setVlanId(vlanId);
    }
}
