/*
 * Holds a reply body for Gson: the JSON key "meta" maps to an Sp_Meta and "data" to a
 * CreateCaseData, each read and replaced through plain getters and setters.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import netgear.support.com.support_sdk.beans.Sp_Meta;

public class CreateCaseResponse {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    /**
     * A missing "data" key leaves this field null.
     */
    @SerializedName("data")
    @Expose
    private CreateCaseData data;

    public CreateCaseData getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(CreateCaseData data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }
}
