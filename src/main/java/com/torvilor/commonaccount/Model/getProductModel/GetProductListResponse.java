package com.torvilor.commonaccount.Model.getProductModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Answer of ocCustomerGetProducts_MFA: meta and the user's registered products (as sent). */
public class GetProductListResponse {
    @SerializedName("meta")
    private com.torvilor.commonaccount.Model.OneCloud.Meta meta;
    @SerializedName("data")
    private java.util.List<Object> data;

    public com.torvilor.commonaccount.Model.OneCloud.Meta getMeta() {
        return meta;
    }

    public java.util.List<Object> getData() {
        return data;
    }
}
