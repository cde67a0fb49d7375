package com.torvilor.commonaccount.Model.ProductRegistration;

import com.google.gson.annotations.SerializedName;

/** Answer of ocProductRegister_MFA: meta and the registration record (as sent). */
public class ProductRegistrationResponse {
    @SerializedName("meta")
    private com.torvilor.commonaccount.Model.OneCloud.Meta meta;
    @SerializedName("data")
    private Object data;

    public com.torvilor.commonaccount.Model.OneCloud.Meta getMeta() {
        return meta;
    }

    public Object getData() {
        return data;
    }
}
