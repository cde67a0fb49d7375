/*
 * Holds a Serializable reply body whose "meta" key maps to an Sp_Meta and whose "data" key maps to
 * an Sp_ProductRegisterData.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import netgear.support.com.support_sdk.beans.Sp_Meta;

public class Sp_ProductregisterResponse implements Serializable {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    /**
     * A missing "data" key leaves this null, so getData callers need a null check.
     */
    @SerializedName("data")
    @Expose
    private Sp_ProductRegisterData data;

    public Sp_ProductRegisterData getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(Sp_ProductRegisterData data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }

}
