package com.torvilor.commonaccount.Model.CheckEmailUsageModel;

import com.google.gson.annotations.SerializedName;

/** Answer of ocCheckEmailUsage: meta and whether the e-mail is in use (as sent). */
public class CheckEmailUsageResponse {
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
