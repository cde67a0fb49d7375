/*
 * Holds a reply body for Gson: the JSON key "meta" maps to an Sp_Meta and "data" to an
 * Sp_RedisCache_Status_Data holding the feature flags.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import netgear.support.com.support_sdk.beans.Sp_Meta;

public class Sp_GetRediCacheStatus {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    /**
     * A missing "data" key leaves this null rather than a default-flag object.
     */
    @SerializedName("data")
    @Expose
    private Sp_RedisCache_Status_Data data;

    public Sp_RedisCache_Status_Data getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(Sp_RedisCache_Status_Data data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }
}
