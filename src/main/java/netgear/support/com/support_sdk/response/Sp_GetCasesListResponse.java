/*
 * Holds a Serializable reply body whose "meta" key maps to an Sp_Meta and whose "data" key maps to
 * a single Sp_CaseData object, not a list.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.beans.Sp_Meta;

public class Sp_GetCasesListResponse implements Serializable {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    /**
     * A missing "data" key leaves this null, so getData callers need a null check.
     */
    @SerializedName("data")
    @Expose
    private Sp_CaseData data;

    public Sp_CaseData getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(Sp_CaseData data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }
}
