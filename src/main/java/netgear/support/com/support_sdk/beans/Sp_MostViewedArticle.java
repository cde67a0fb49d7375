/*
 * Describes one article from a most-viewed list, holding the same fields under the same JSON keys
 * as the most-recently-published article class. Values reach callers unchanged through the getters
 * and setters.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime computes one from the class shape, so any field
 * change breaks reading instances serialized before it.
 */
public class Sp_MostViewedArticle implements Serializable {

    @SerializedName("Answer")
    @Expose
    private String answer;
    @SerializedName("AnswerId")
    @Expose
    private String answerId;
    @SerializedName("ArticleId")
    @Expose
    private String articleId;
    @SerializedName("ArticleSEOComponent")
    @Expose
    private Object articleSEOComponent;
    /**
     * Typed Object, so a numeric JSON count such as 120 arrives as the Double 120.0, and a missing
     * key leaves null. Cast or convert before doing arithmetic.
     */
    @SerializedName("Count")
    @Expose
    private Object count;
    /**
     * This key is lowercase, unlike its neighbours. Gson matches keys case-sensitively, so
     * changing its case here would leave the field null.
     */
    @SerializedName("dataCategories")
    @Expose
    private String dataCategories;
    @SerializedName("Language")
    @Expose
    private String language;
    /**
     * Held as the raw JSON string with no parsing, so date ordering and display formatting belong
     * to the caller.
     */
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
