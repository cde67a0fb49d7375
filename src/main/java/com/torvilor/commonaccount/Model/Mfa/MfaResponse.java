/*
 * Data here is the Mfa package's own Data type, not OneCloud's, while meta names the OneCloud Meta
 * in full.
 */
package com.torvilor.commonaccount.Model.Mfa;

import com.google.gson.annotations.SerializedName;

/** Envelope of the two-step (MFA) API answers. */
public class MfaResponse {
    @SerializedName("meta")
    private com.torvilor.commonaccount.Model.OneCloud.Meta meta;
    @SerializedName("data")
    private Data data;

    public com.torvilor.commonaccount.Model.OneCloud.Meta getMeta() {
        return meta;
    }

    public Data getData() {
        return data;
    }
}
