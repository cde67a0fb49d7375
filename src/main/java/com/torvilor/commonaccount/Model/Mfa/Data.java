/*
 * Carries the data block of a response in the Mfa model package as a Gson-bound bean: string codes
 * and ids, an optional nested AccessToken, a list of Item values and a server payload string.
 * Every member is a plain accessor, so callers read whichever fields a given response filled and
 * must treat the rest as null.
 */
package com.torvilor.commonaccount.Model.Mfa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("_type")
    @Expose
    private String type;
    @SerializedName("accessToken")
    @Expose
    private AccessToken accessToken;

    @SerializedName("factorId")
    @Expose
    private String factorId;
    @SerializedName("factorAuthCode")
    @Expose
    private String factorAuthCode;
    @SerializedName("factorPairingCode")
    @Expose
    private String factorPairingCode;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs first and a response without the MFA_State key keeps "ENABLED"; a key present with a
     * JSON null replaces it with null.
     */
    @SerializedName("MFA_State")
    @Expose
    private String mfaState = "ENABLED";

    /**
     * Starts as null, not as an empty list, so callers must null-check before iterating when the
     * response has no items key.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    @SerializedName("serverPayload")
    @Expose
    private String serverPayload;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getFactorAuthCode() {
        return factorAuthCode;
    }

    public String getFactorId() {
        return factorId;
    }

    public String getFactorPairingCode() {
        return factorPairingCode;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getMfaState() {
        return mfaState;
    }

    public String getServerPayload() {
        return serverPayload;
    }

    public String getType() {
        return type;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setFactorAuthCode(String factorAuthCode) {
        this.factorAuthCode = factorAuthCode;
    }

    public void setFactorId(String factorId) {
        this.factorId = factorId;
    }

    public void setFactorPairingCode(String factorPairingCode) {
        this.factorPairingCode = factorPairingCode;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMfaState(String mfaState) {
        this.mfaState = mfaState;
    }

    public void setServerPayload(String serverPayload) {
        this.serverPayload = serverPayload;
    }

    public void setType(String type) {
        this.type = type;
    }
}
