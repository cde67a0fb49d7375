/*
 * Holds product classification strings that are set through the six-argument constructor and read
 * through getters. There are no setters, so the values change only by creating a new instance.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_ProductInfoModel {
    private String BusinessUnit;
    private String Description;
    private String HomeBusiness;
    private String IVRRoutingCategory;
    private String Product;
    private String ProductCategory;

    public Sp_ProductInfoModel() {
    }

    /**
     * The parameter order differs from the field order: description comes last, after
     * productCategory. Positional callers must follow this signature, not the field list.
     */
    public Sp_ProductInfoModel(String businessUnit, String homeBusiness, String ivrRoutingCategory, String product, String productCategory, String description) {
        this.BusinessUnit = businessUnit;
        this.HomeBusiness = homeBusiness;
        this.IVRRoutingCategory = ivrRoutingCategory;
        this.Product = product;
        this.ProductCategory = productCategory;
        this.Description = description;
    }

    public String getBusinessUnit() {
        return this.BusinessUnit;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getHomeBusiness() {
        return this.HomeBusiness;
    }

    public String getIVRRoutingCategory() {
        return this.IVRRoutingCategory;
    }

    public String getProduct() {
        return this.Product;
    }

    public String getProductCategory() {
        return this.ProductCategory;
    }
}
