/*
 * Models one item that nests author, board, conversation and metrics objects beside plain string
 * fields, all filled by Gson from the keys named in @SerializedName. The accessors for the nested
 * objects carry an Spsdk suffix, but Gson binds to fields, not accessors. Renaming an accessor
 * therefore leaves parsing unchanged, while changing a @SerializedName value does not.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if each non-null nested object is itself
 * Serializable. With no declared serialVersionUID, the runtime derives one from the class shape,
 * so adding or removing fields breaks reading instances stored earlier.
 */
public class Sp_Item implements Serializable {
    @SerializedName("author")
    @Expose
    private Sp_Author author;
    @SerializedName("board")
    @Expose
    private Sp_Board board;
    @SerializedName("c_interests")
    @Expose
    private String cInterests;
    @SerializedName("conversation")
    @Expose
    private Sp_Conversation conversation;
    @SerializedName("metrics")
    @Expose
    private Sp_Metrics metrics;
    /**
     * Kept as the raw JSON string with no date parsing, so any formatting or comparison is up to
     * the caller.
     */
    @SerializedName("post_time")
    @Expose
    private String postTime;
    @SerializedName("search_snippet")
    @Expose
    private String searchSnippet;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("type")
    @Expose
    private String type;

    public Sp_Author getAuthorSpsdk() {
        return author;
    }

    public Sp_Board getBoardSpsdk() {
        return board;
    }

    public String getCInterests() {
        return cInterests;
    }

    public Sp_Conversation getConversationSpsdk() {
        return conversation;
    }

    public Sp_Metrics getMetricsSpsdk() {
        return metrics;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getSearchSnippet() {
        return searchSnippet;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public void setAuthorSpsdk(Sp_Author author) {
        this.author = author;
    }

    public void setBoardSpsdk(Sp_Board board) {
        this.board = board;
    }

    public void setCInterests(String cInterests) {
        this.cInterests = cInterests;
    }

    public void setConversationSpsdk(Sp_Conversation conversation) {
        this.conversation = conversation;
    }

    public void setMetricsSpsdk(Sp_Metrics metrics) {
        this.metrics = metrics;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setSearchSnippet(String searchSnippet) {
        this.searchSnippet = searchSnippet;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(String type) {
        this.type = type;
    }

}
