/*
 * Gson target for the attributes object nested in CustomerRecord, keeping its type and url as
 * plain strings.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class RecordAttributes {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;

    public RecordAttributes() {
    }

}
