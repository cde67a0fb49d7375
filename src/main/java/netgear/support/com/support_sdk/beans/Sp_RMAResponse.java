/*
 * Top-level Gson target for an RMA lookup reply, pairing the meta object with the data object that
 * holds the customer, the RMA count and the RMA list.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_RMAResponse {

    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    @SerializedName("data")
    @Expose
    private Sp_RmaData data;

    /**
     * Needed by Gson; fields stay null when their keys are absent.
     */
    public Sp_RMAResponse() {
    }

    public Sp_RMAResponse(Sp_Meta meta, Sp_RmaData data) {
        super();
        this.meta = meta;
        this.data = data;
    }

    public Sp_RmaData getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(Sp_RmaData data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }

}
