package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.SerializedName;

/** Envelope of the cloud API answers about the user: meta and data. */
public class OneCloudResponse {
    @SerializedName("meta")
    private Meta meta;
    @SerializedName("data")
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
