/*
 * Carries one conversation entry read from JSON by Gson, which maps each @SerializedName key, such
 * as "last_post_time", onto the matching field. The class itself only stores and returns the
 * values.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class for holding Conversation Details.
 */
public class Sp_Conversation implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("last_post_time")
    @Expose
    private String lastPostTime;
    /**
     * Integer and Boolean are boxed rather than primitive, so a key absent from the JSON leaves
     * null here. Unboxing the getter result without a check throws NullPointerException.
     */
    @SerializedName("messages_count")
    @Expose
    private Integer messagesCount;
    @SerializedName("solved")
    @Expose
    private Boolean solved;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Stored as received; no link is built or checked here.
     */
    @SerializedName("view_href")
    @Expose
    private String viewHref;

    public String getId() {
        return id;
    }

    public String getLastPostTime() {
        return lastPostTime;
    }

    public Integer getMessagesCount() {
        return messagesCount;
    }

    public Boolean getSolved() {
        return solved;
    }

    public String getType() {
        return type;
    }

    public String getViewHref() {
        return viewHref;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPostTime(String lastPostTime) {
        this.lastPostTime = lastPostTime;
    }

    public void setMessagesCount(Integer messagesCount) {
        this.messagesCount = messagesCount;
    }

    public void setSolved(Boolean solved) {
        this.solved = solved;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewHref(String viewHref) {
        this.viewHref = viewHref;
    }

}
