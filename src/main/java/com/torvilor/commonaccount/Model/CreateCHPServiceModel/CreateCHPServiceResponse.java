package com.torvilor.commonaccount.Model.CreateCHPServiceModel;

import com.google.gson.annotations.SerializedName;

/** Answer of ocCreateCHPService: meta and the created service (as sent). */
public class CreateCHPServiceResponse {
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
