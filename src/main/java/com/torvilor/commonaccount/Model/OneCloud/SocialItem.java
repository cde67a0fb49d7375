package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.SerializedName;

/** A social account linked to the user: its provider and the user's id there. */
public class SocialItem {
    @SerializedName("provider")
    private String provider;
    @SerializedName("providerUid")
    private String providerUid;

    public String getProvider() {
        return provider;
    }

    public String getProviderUid() {
        return providerUid;
    }
}
