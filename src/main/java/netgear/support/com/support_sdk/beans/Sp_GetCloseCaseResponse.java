/*
 * Pairs the "meta" and "data" sections of a close-case reply. The only constructor takes both
 * parts, so Gson creates instances without running it, and either field stays null when its key is
 * absent.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_GetCloseCaseResponse {

    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    @SerializedName("data")
    @Expose
    private Sp_CloseCaseData data;

    public Sp_GetCloseCaseResponse(Sp_Meta meta, Sp_CloseCaseData data) {
        this.meta = meta;
        this.data = data;
    }

    public Sp_CloseCaseData getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(Sp_CloseCaseData data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }

}
