/*
 * Gson model of one site search hit: title, link, excerpt and source label, each read from the
 * JSON key of the same name. A field stays null when the answer omits its key.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One hit of the site search: an article or a community post. */
public class Sp_OpensearchResult implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("excerpt")
    @Expose
    private String excerpt;
    @SerializedName("source")
    @Expose
    private String source;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getSource() {
        return source;
    }
}
