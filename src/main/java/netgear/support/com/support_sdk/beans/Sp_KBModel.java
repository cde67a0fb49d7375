/*
 * Groups the four lists one knowledge-base JSON response can carry: product categories, most
 * recently published articles, most viewed articles and data categories. Each list starts as null
 * and stays null when its key is absent, so callers must check before iterating.
 */
package netgear.support.com.support_sdk.beans;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Sp_KBModel implements Serializable {

    @SerializedName("ProductCategory")

    @Expose
    @Nullable
    private List<Sp_ProductCategory> productCategory = null;
    @SerializedName("MostRecentlyPublishedArticle")

    @Expose
    @Nullable
    private List<Sp_MostRecentlyPublishedArticle> mostRecentlyPublishedArticle = null;
    @SerializedName("MostViewedArticle")

    @Expose
    @Nullable
    private List<Sp_MostViewedArticle> mostViewedArticle = null;
    @SerializedName("DataCategories")

    @Expose
    @Nullable
    private List<Sp_DataCategory> dataCategories = null;

    @Nullable
    public List<Sp_DataCategory> getDataCategories() {
        return dataCategories;
    }

    @Nullable
    public List<Sp_MostRecentlyPublishedArticle> getMostRecentlyPublishedArticleSpsdk() {
        return mostRecentlyPublishedArticle;
    }

    @Nullable
    public List<Sp_MostViewedArticle> getMostViewedArticleSpsdk() {
        return mostViewedArticle;
    }

    @Nullable
    public List<Sp_ProductCategory> getProductCategorySpsdk() {
        return productCategory;
    }

    public void setDataCategories(@Nullable List<Sp_DataCategory> dataCategories) {
        this.dataCategories = dataCategories;
    }

    public void setMostRecentlyPublishedArticleSpsdk(List<Sp_MostRecentlyPublishedArticle> mostRecentlyPublishedArticle) {
        this.mostRecentlyPublishedArticle = mostRecentlyPublishedArticle;
    }

    public void setMostViewedArticleSpsdk(List<Sp_MostViewedArticle> mostViewedArticle) {
        this.mostViewedArticle = mostViewedArticle;
    }

    public void setProductCategorySpsdk(List<Sp_ProductCategory> productCategory) {
        this.productCategory = productCategory;
    }

}
