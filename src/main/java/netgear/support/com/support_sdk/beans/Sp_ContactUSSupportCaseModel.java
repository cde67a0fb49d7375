/*
 * Holds the ten string values of a contact-us support case, such as result code, customer ID,
 * names, country, product and warranty entries, with no Gson annotations. If Gson reads it with
 * its default naming, each field name is used as the JSON key exactly as written, so renaming a
 * field changes which key fills it. Here the customer ID is a String, unlike the int in
 * Sp_CaseCustomer.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_ContactUSSupportCaseModel {
    /**
     * The field names mix styles ("ResultCode", "Customer_ID", "last_name") because each one
     * stands for a key name as written.
     */
    private String ResultCode;
    private String Customer_ID;
    private String last_name;
    private String NRouterOOE;
    private String StandardWarranty;
    private String Country;
    private String PremiumWarrantyGearhead;
    private String first_name;
    private String PremiumWarrantyOnCall;
    private String Product;

    public String getCountry() {
        return Country;
    }

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getNRouterOOE() {
        return NRouterOOE;
    }

    public String getPremiumWarrantyGearhead() {
        return PremiumWarrantyGearhead;
    }

    public String getPremiumWarrantyOnCall() {
        return PremiumWarrantyOnCall;
    }

    public String getProduct() {
        return Product;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public String getStandardWarranty() {
        return StandardWarranty;
    }

    public void setCountry(String country) {
        // This works without "this." because the capitalized field and the lower-case parameter
        // are different identifiers.
        Country = country;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    /**
     * Here the parameter has the same name as the field, so "this." is needed; without it the
     * parameter would be assigned to itself.
     */
    public void setNRouterOOE(String NRouterOOE) {
        this.NRouterOOE = NRouterOOE;
    }

    public void setPremiumWarrantyGearhead(String premiumWarrantyGearhead) {
        PremiumWarrantyGearhead = premiumWarrantyGearhead;
    }

    public void setPremiumWarrantyOnCall(String premiumWarrantyOnCall) {
        PremiumWarrantyOnCall = premiumWarrantyOnCall;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public void setStandardWarranty(String standardWarranty) {
        StandardWarranty = standardWarranty;
    }
}
