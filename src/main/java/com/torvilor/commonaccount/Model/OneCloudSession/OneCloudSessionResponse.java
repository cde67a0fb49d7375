/*
 * Gson fills both fields by JSON key; either getter returns null when its key is absent.
 */
package com.torvilor.commonaccount.Model.OneCloudSession;

import com.google.gson.annotations.SerializedName;

/** Answer of user/session: meta and the session (as sent). */
public class OneCloudSessionResponse {
    @SerializedName("meta")
    private com.torvilor.commonaccount.Model.OneCloud.Meta meta;
    /**
     * Declared Object, so Gson builds generic maps and lists here.
     */
    @SerializedName("data")
    private Object data;

    public com.torvilor.commonaccount.Model.OneCloud.Meta getMeta() {
        return meta;
    }

    public Object getData() {
        return data;
    }
}
