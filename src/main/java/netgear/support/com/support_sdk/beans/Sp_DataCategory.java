/*
 * Stores one data category as three strings (description, label and name), which Gson maps from
 * the JSON keys of the same names. The class only stores and returns them.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * In Sp_DataCategory class we are storing information about DataCategories.
 */
public class Sp_DataCategory implements Serializable
{

    /**
     * The JSON keys match the field names exactly. A field can be renamed without breaking the
     * mapping as long as the annotation value stays the same.
     */
    @Expose
    @SerializedName("dataCategoryDesc")
    private String dataCategoryDesc;
    @Expose
    @SerializedName("dataCategoryLabel")
    private String dataCategoryLabel;
    @Expose
    @SerializedName("dataCategoryName")
    private String dataCategoryName;

    public String getDataCategoryDesc() {
        return dataCategoryDesc;
    }

    public String getDataCategoryLabel() {
        return dataCategoryLabel;
    }

    public String getDataCategoryName() {
        return dataCategoryName;
    }

    public void setDataCategoryDesc(String dataCategoryDesc) {
        this.dataCategoryDesc = dataCategoryDesc;
    }

    public void setDataCategoryLabel(String dataCategoryLabel) {
        this.dataCategoryLabel = dataCategoryLabel;
    }

    public void setDataCategoryName(String dataCategoryName) {
        this.dataCategoryName = dataCategoryName;
    }

}
