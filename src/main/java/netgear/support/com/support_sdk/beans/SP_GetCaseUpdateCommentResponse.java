/*
 * Gson mapping of a response envelope with two parts: "meta" goes to an Sp_Meta and "data" goes to
 * an Sp_GetUpdateCommentDataModel, and each part has its own getter and setter.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SP_GetCaseUpdateCommentResponse {

    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    @SerializedName("data")
    @Expose
    private Sp_GetUpdateCommentDataModel data;

    /**
     * An empty instance leaves both parts null until Gson or the setters fill them.
     */
    public SP_GetCaseUpdateCommentResponse() {
    }

    public SP_GetCaseUpdateCommentResponse(Sp_Meta meta, Sp_GetUpdateCommentDataModel data) {
        this.meta = meta;
        this.data = data;
    }

    public Sp_GetUpdateCommentDataModel getData() {
        return data;
    }

    public void setData(Sp_GetUpdateCommentDataModel data) {
        this.data = data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }

}
