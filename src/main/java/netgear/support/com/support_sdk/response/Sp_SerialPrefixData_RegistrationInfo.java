/*
 * Product registration details that Gson maps from JSON keys onto private String fields, with a
 * getter and a setter for each field. Being Serializable, an instance can be written with Java
 * serialization, for example as an Intent extra. A Gson response fills the object through the
 * no-argument constructor, while code can build one directly with the eleven-argument constructor.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class Sp_SerialPrefixData_RegistrationInfo implements Serializable {

    /**
     * Fixing the serialVersionUID keeps instances written earlier readable after compatible
     * changes to the class. Changing this value makes Java deserialization reject those older
     * instances.
     */
    private static final long serialVersionUID = -8636879532855444693L;
    @SerializedName("BusinessUnit")
    @Expose
    private String businessUnit;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("FamilyGroup")
    @Expose
    private String familyGroup;
    @SerializedName("HomeBusiness")
    @Expose
    private String homeBusiness;
    /**
     * The JSON key is "IVRRoutingCategory", and the getter and setter use the IVRRoutingCategory
     * spelling, but the field itself starts with a lower-case i.
     */
    @SerializedName("IVRRoutingCategory")
    @Expose
    private String iVRRoutingCategory;
    @SerializedName("ImageURL")
    @Expose
    private String imageURL;
    @SerializedName("Product")
    @Expose
    private String product;
    @SerializedName("ProductCategory")
    @Expose
    private String productCategory;
    @SerializedName("SalesForceProductID")
    @Expose
    private String salesForceProductID;
    @SerializedName("SupportURL")
    @Expose
    private String supportURL;
    @SerializedName("ThumbURL")
    @Expose
    private String thumbURL;

    /**
     * Gson uses this no-argument constructor when it is present, so every field not found in the
     * JSON stays null.
     */
    public Sp_SerialPrefixData_RegistrationInfo() {
    }

    /**
     * The parameters come in a different order from the field declarations: thumbURL comes first
     * and imageURL last. Because every parameter is a String, a positional call in the wrong order
     * compiles and silently puts values into the wrong fields.
     */
    public Sp_SerialPrefixData_RegistrationInfo(String thumbURL, String supportURL, String productCategory, String salesForceProductID, String product, String description, String homeBusiness, String businessUnit, String familyGroup, String iVRRoutingCategory, String imageURL) {
        this.thumbURL = thumbURL;
        this.supportURL = supportURL;
        this.productCategory = productCategory;
        this.salesForceProductID = salesForceProductID;
        this.product = product;
        this.description = description;
        this.homeBusiness = homeBusiness;
        this.businessUnit = businessUnit;
        this.familyGroup = familyGroup;
        this.iVRRoutingCategory = iVRRoutingCategory;
        this.imageURL = imageURL;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public String getDescription() {
        return description;
    }

    public String getFamilyGroup() {
        return familyGroup;
    }

    public String getHomeBusiness() {
        return homeBusiness;
    }

    public String getIVRRoutingCategory() {
        return iVRRoutingCategory;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getProduct() {
        return product;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getSalesForceProductID() {
        return salesForceProductID;
    }

    public String getSupportURL() {
        return supportURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    /**
     * None of the setters check their input. Null and empty strings are stored as given and come
     * back unchanged from the matching getters.
     */
    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFamilyGroup(String familyGroup) {
        this.familyGroup = familyGroup;
    }

    public void setHomeBusiness(String homeBusiness) {
        this.homeBusiness = homeBusiness;
    }

    public void setIVRRoutingCategory(String iVRRoutingCategory) {
        this.iVRRoutingCategory = iVRRoutingCategory;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setSalesForceProductID(String salesForceProductID) {
        this.salesForceProductID = salesForceProductID;
    }

    public void setSupportURL(String supportURL) {
        this.supportURL = supportURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}
