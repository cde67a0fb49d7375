/*
 * Holds one product category entry: its own id, name, level and description, plus the id and name
 * of its parent, all read from the JSON keys in @SerializedName. The parent link is stored only as
 * two strings with no lookup, so building a tree from these entries falls to the caller.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sp_ProductCategory implements Serializable {

    @SerializedName("parentProductCategoryId")
    @Expose
    private String parentProductCategoryId;
    @SerializedName("parentProductCategoryName")
    @Expose
    private String parentProductCategoryName;
    /**
     * Gson compares key names character for character, so this spelling must match the JSON
     * exactly. The getter and setter share the same spelling.
     */
    @SerializedName("productCategoryDesciption")
    @Expose
    private Object productCategoryDesciption;
    @SerializedName("productCategoryId")
    @Expose
    private String productCategoryId;
    /**
     * The level arrives as a string, so numeric comparison needs parsing by the caller. In string
     * order, "2" sorts after "10".
     */
    @SerializedName("productCategoryLevel")
    @Expose
    private String productCategoryLevel;
    @SerializedName("productCategoryName")
    @Expose
    private String productCategoryName;

    public String getParentProductCategoryId() {
        return parentProductCategoryId;
    }

    public String getParentProductCategoryName() {
        return parentProductCategoryName;
    }

    public Object getProductCategoryDesciption() {
        return productCategoryDesciption;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryLevel() {
        return productCategoryLevel;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setParentProductCategoryId(String parentProductCategoryId) {
        this.parentProductCategoryId = parentProductCategoryId;
    }

    public void setParentProductCategoryName(String parentProductCategoryName) {
        this.parentProductCategoryName = parentProductCategoryName;
    }

    public void setProductCategoryDesciption(Object productCategoryDesciption) {
        this.productCategoryDesciption = productCategoryDesciption;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductCategoryLevel(String productCategoryLevel) {
        this.productCategoryLevel = productCategoryLevel;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

}
