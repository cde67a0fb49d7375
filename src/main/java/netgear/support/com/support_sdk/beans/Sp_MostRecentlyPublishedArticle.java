/*
 * Describes one article from a most-recently-published list: title, answer text, identifiers,
 * language and publish date, each taken from the JSON key in @SerializedName. Its fields and keys
 * match the most-viewed article class one for one, yet the two are separate types, so a payload
 * change has to be made in both.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sp_MostRecentlyPublishedArticle implements Serializable {

    @SerializedName("Answer")
    @Expose
    private String answer;
    @SerializedName("AnswerId")
    @Expose
    private String answerId;
    @SerializedName("ArticleId")
    @Expose
    private String articleId;
    /**
     * Object-typed fields take whatever Gson builds for the JSON value (null, a string, a Double,
     * a list or a map), so callers must test the type before use.
     */
    @SerializedName("ArticleSEOComponent")
    @Expose
    private Object articleSEOComponent;
    /**
     * A JSON count of 5 arrives here as the Double 5.0, not an Integer, because Gson maps untyped
     * numbers to Double.
     */
    @SerializedName("Count")
    @Expose
    private Object count;
    /**
     * Unlike the other keys, this one starts lowercase. Gson matches names case-sensitively, so it
     * must stay exactly as written.
     */
    @SerializedName("dataCategories")
    @Expose
    private String dataCategories;
    @SerializedName("Language")
    @Expose
    private String language;
    @SerializedName("LastPublishedDate")
    @Expose
    private String lastPublishedDate;
    @SerializedName("Title")
    @Expose
    private String title;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getArticleId() {
        return articleId;
    }

    public Object getArticleSEOComponent() {
        return articleSEOComponent;
    }

    public Object getCount() {
        return count;
    }

    public String getDataCategories() {
        return dataCategories;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastPublishedDate() {
        return lastPublishedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleSEOComponent(Object articleSEOComponent) {
        this.articleSEOComponent = articleSEOComponent;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public void setDataCategories(String dataCategories) {
        this.dataCategories = dataCategories;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastPublishedDate(String lastPublishedDate) {
        this.lastPublishedDate = lastPublishedDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
