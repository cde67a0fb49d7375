/*
 * Gson envelope for a case-detail reply: "meta" maps to an Sp_Meta, and "data" maps to
 * Sp_CaseDetailData with its records.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_CaseDetailResponse {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;

    @SerializedName("data")
    @Expose
    private Sp_CaseDetailData data;


    /**
     * No args constructor for use in serialization
     */
    public Sp_CaseDetailResponse() {
    }

    /**
     * Stores both parts as given, so either one can be null.
     */
    public Sp_CaseDetailResponse(Sp_Meta meta, Sp_CaseDetailData data) {
        this.meta = meta;
        this.data = data;
    }

    public Sp_CaseDetailData getData() {
        return data;
    }

    public void setData(Sp_CaseDetailData data) {
        this.data = data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }


    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }
}
