/*
 * Holds a Serializable reply body whose "meta" key maps to an Sp_Meta and whose "data" key maps to
 * a list of Sp_SerialPrefixData entries. It can be filled by Gson or built directly with both
 * parts.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import netgear.support.com.support_sdk.beans.Sp_Meta;

public class Sp_DetectSerialPrefixResponse implements Serializable {
    @SerializedName("meta")
    @Expose
    private Sp_Meta meta;
    /**
     * Null unless the JSON carries "data" or a constructor or setter supplies a list.
     */
    @SerializedName("data")
    @Expose
    private List<Sp_SerialPrefixData> data = null;

    public Sp_DetectSerialPrefixResponse() {
    }

    /**
     * Stores both references as given, without copying the list.
     */
    public Sp_DetectSerialPrefixResponse(Sp_Meta meta, List<Sp_SerialPrefixData> data) {
        super();
        this.meta = meta;
        this.data = data;
    }

    public List<Sp_SerialPrefixData> getData() {
        return data;
    }

    public Sp_Meta getMeta() {
        return meta;
    }

    public void setData(List<Sp_SerialPrefixData> data) {
        this.data = data;
    }

    public void setMeta(Sp_Meta meta) {
        this.meta = meta;
    }
}
