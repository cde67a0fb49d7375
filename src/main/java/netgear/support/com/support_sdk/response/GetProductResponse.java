/*
 * Holds a reply body for Gson whose "meta" key maps to an Sp_Meta and whose "data" key maps to a
 * list of Sp_CustomerGetProductModel items.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_Meta;

public class GetProductResponse {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    /**
     * Starts as null, not an empty list, so if the JSON has no "data" key getData returns null and
     * callers must check for it.
     */
    @SerializedName("data")
    @Expose
    private List<Sp_CustomerGetProductModel> data = null;

    public List<Sp_CustomerGetProductModel> getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(List<Sp_CustomerGetProductModel> data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }
}
