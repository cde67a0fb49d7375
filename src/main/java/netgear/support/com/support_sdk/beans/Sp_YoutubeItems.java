/*
 * Serializable Gson target for one item of a video list reply, holding the etag, the kind, the id
 * object and the snippet object.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs its id and snippet objects to be Serializable.
 */
public class Sp_YoutubeItems implements Serializable {

    @SerializedName("etag")
    @Expose
    private String etag;
    /**
     * Filled from JSON key id but exposed as getResourceId and setResourceId; Gson uses the key,
     * so the accessor names do not affect parsing.
     */
    @SerializedName("id")
    @Expose
    private Sp_YoutubeResourceId id;
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("snippet")
    @Expose
    private Sp_YoutuneSnippet snippet;

    public String getEtag() {
        return etag;
    }

    public String getKind() {
        return kind;
    }

    public Sp_YoutubeResourceId getResourceId() {
        return id;
    }

    public Sp_YoutuneSnippet getSnippet() {
        return snippet;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setResourceId(Sp_YoutubeResourceId resourceId) {
        this.id = resourceId;
    }

    public void setSnippet(Sp_YoutuneSnippet snippet) {
        this.snippet = snippet;
    }

}
