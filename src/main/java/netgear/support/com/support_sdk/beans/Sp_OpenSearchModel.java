/*
 * Maps one search response: the query string, paging numbers, timing, and lists of results,
 * categories, promotions, suggestions and synonyms. Each is bound to the JSON key named in
 * @SerializedName. No method relates the numbers to each other or to the lists, so any page
 * arithmetic rests with callers.
 */
package netgear.support.com.support_sdk.beans;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sp_OpenSearchModel {

    @SerializedName("categories")
    @Expose
    @Nullable
    private List<Sp_OpensearchCategory> categories = null;
    @SerializedName("inmetas")
    @Expose
    private Object inmetas;
    /**
     * The three Integer counters stay null when their key is missing, and unboxing a null into an
     * int throws a NullPointerException.
     */
    @SerializedName("num")
    @Expose
    private Integer num;
    /**
     * The elements are untyped: each entry becomes whatever Gson builds for its JSON value, such
     * as a String, a Double or a map. Casting an entry to a model class therefore fails.
     */
    @SerializedName("promotions")
    @Expose
    @Nullable
    private List<Object> promotions = null;
    @SerializedName("query")
    @Expose
    private String query;
    @SerializedName("results")
    @Expose
    @Nullable
    private List<Sp_OpensearchResult> results = null;
    @SerializedName("start")
    @Expose
    private Integer start;
    @SerializedName("suggestions")
    @Expose
    @Nullable
    private List<Object> suggestions = null;
    @SerializedName("synonyms")
    @Expose
    @Nullable
    private List<Object> synonyms = null;
    @SerializedName("totalResults")
    @Expose
    private Integer totalResults;
    /**
     * A fractional JSON value like 0.042 fits here, and an integer value such as 3 also parses, as
     * 3.0.
     */
    @SerializedName("totalTime")
    @Expose
    private Double totalTime;

    @Nullable
    public List<Sp_OpensearchCategory> getCategories() {
        return categories;
    }

    public Object getInmetas() {
        return inmetas;
    }

    public Integer getNum() {
        return num;
    }

    @Nullable
    public List<Object> getPromotions() {
        return promotions;
    }

    public String getQuery() {
        return query;
    }

    @Nullable
    public List<Sp_OpensearchResult> getResults() {
        return results;
    }

    public Integer getStart() {
        return start;
    }

    @Nullable
    public List<Object> getSuggestions() {
        return suggestions;
    }

    @Nullable
    public List<Object> getSynonyms() {
        return synonyms;
    }

    public Integer getTotalResults() {
        return totalResults;
    }

    public Double getTotalTime() {
        return totalTime;
    }

    public void setCategories(@Nullable List<Sp_OpensearchCategory> categories) {
        this.categories = categories;
    }

    public void setInmetas(Object inmetas) {
        this.inmetas = inmetas;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setPromotions(@Nullable List<Object> promotions) {
        this.promotions = promotions;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setResults(@Nullable List<Sp_OpensearchResult> results) {
        this.results = results;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setSuggestions(@Nullable List<Object> suggestions) {
        this.suggestions = suggestions;
    }

    public void setSynonyms(@Nullable List<Object> synonyms) {
        this.synonyms = synonyms;
    }

    public void setTotalResults(Integer totalResults) {
        this.totalResults = totalResults;
    }

    public void setTotalTime(Double totalTime) {
        this.totalTime = totalTime;
    }

}
