/*
 * Holds support entitlement values as a flat Gson bean: each of its twenty-five fields is a String
 * bound to a fixed JSON key, with one plain getter and one setter. The keys mix underscores, camel
 * case and upper-case prefixes, so the annotations, not the field names, decide the mapping.
 * Flags, expiries and lifetimes are all kept as raw strings; the class parses nothing, so callers
 * must interpret and convert them.
 */
package com.torvilor.commonaccount.Model.ProductSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportEntitlements {

    /**
     * Support channels such as chat, community, email and phone are strings rather than booleans,
     * so a caller compares against the literal text the service sends; an absent key leaves null.
     */
    @SerializedName("Chat_Support")
    @Expose
    private String chatSupport;
    @SerializedName("Community_Support")
    @Expose
    private String communitySupport;
    @SerializedName("Contract")
    @Expose
    private String contract;
    @SerializedName("DataRecovery")
    @Expose
    private String dataRecovery;
    @SerializedName("Email_Support")
    @Expose
    private String emailSupport;
    /**
     * The field name starts with a lower-case p before PPIText, while the accessors are getPPIText
     * and setPPIText and the JSON key is "PPIText".
     */
    @SerializedName("PPIText")
    @Expose
    private String pPIText;
    @SerializedName("Phone_Support")
    @Expose
    private String phoneSupport;
    @SerializedName("PowershiftCustomer")
    @Expose
    private String powershiftCustomer;
    @SerializedName("Product")
    @Expose
    private String product;
    /**
     * Product_BU, Product_Category, Product_Description, Product_Family and Product_HomeBusiness
     * share the Product_ prefix in JSON but not in their Java names, so finding a field by its key
     * means searching the annotation text.
     */
    @SerializedName("Product_BU")
    @Expose
    private String productBU;
    @SerializedName("Product_Category")
    @Expose
    private String productCategory;
    @SerializedName("Product_Description")
    @Expose
    private String productDescription;
    @SerializedName("Product_Family")
    @Expose
    private String productFamily;
    @SerializedName("Product_HomeBusiness")
    @Expose
    private String productHomeBusiness;
    /**
     * Purchase criteria are carried as one opaque string; nothing here splits or validates it.
     */
    @SerializedName("PurchaseCriteria")
    @Expose
    private String purchaseCriteria;
    /**
     * The SWChat, SWOTS and SWPhone groups follow one pattern of three string keys each, Expiry,
     * Lifetime and Text; expiry values stay unparsed strings, so any date comparison needs
     * conversion by the caller.
     */
    @SerializedName("SWChatExpiry")
    @Expose
    private String sWChatExpiry;
    /**
     * Lifetime is also a string, so a caller reading it as a flag or count must parse it and
     * handle null when the key is missing.
     */
    @SerializedName("SWChatLifetime")
    @Expose
    private String sWChatLifetime;
    @SerializedName("SWChatText")
    @Expose
    private String sWChatText;
    @SerializedName("SWOTSExpiry")
    @Expose
    private String sWOTSExpiry;
    @SerializedName("SWOTSLifetime")
    @Expose
    private String sWOTSLifetime;
    @SerializedName("SWOTSText")
    @Expose
    private String sWOTSText;
    @SerializedName("SWPhoneExpiry")
    @Expose
    private String sWPhoneExpiry;
    @SerializedName("SWPhoneLifetime")
    @Expose
    private String sWPhoneLifetime;
    @SerializedName("SWPhoneText")
    @Expose
    private String sWPhoneText;
    /**
     * The JSON key is "SalesForceID" with exactly this capitalisation; Gson matches keys
     * case-sensitively, so a reply spelling it differently leaves this field null.
     */
    @SerializedName("SalesForceID")
    @Expose
    private String salesForceID;

    /**
     * Returns the raw entitlement text, or null when the reply lacked Chat_Support; no default is
     * applied.
     */
    public String getChatSupport() {
        return chatSupport;
    }

    public String getCommunitySupport() {
        return communitySupport;
    }

    public String getContract() {
        return contract;
    }

    public String getDataRecovery() {
        return dataRecovery;
    }

    public String getEmailSupport() {
        return emailSupport;
    }

    public String getPPIText() {
        return pPIText;
    }

    public String getPhoneSupport() {
        return phoneSupport;
    }

    public String getPowershiftCustomer() {
        return powershiftCustomer;
    }

    public String getProduct() {
        return product;
    }

    public String getProductBU() {
        return productBU;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductFamily() {
        return productFamily;
    }

    public String getProductHomeBusiness() {
        return productHomeBusiness;
    }

    public String getPurchaseCriteria() {
        return purchaseCriteria;
    }

    public String getSWChatExpiry() {
        return sWChatExpiry;
    }

    public String getSWChatLifetime() {
        return sWChatLifetime;
    }

    public String getSWChatText() {
        return sWChatText;
    }

    public String getSWOTSExpiry() {
        return sWOTSExpiry;
    }

    public String getSWOTSLifetime() {
        return sWOTSLifetime;
    }

    public String getSWOTSText() {
        return sWOTSText;
    }

    public String getSWPhoneExpiry() {
        return sWPhoneExpiry;
    }

    public String getSWPhoneLifetime() {
        return sWPhoneLifetime;
    }

    public String getSWPhoneText() {
        return sWPhoneText;
    }

    public String getSalesForceID() {
        return salesForceID;
    }

    public void setChatSupport(String chatSupport) {
        this.chatSupport = chatSupport;
    }

    public void setCommunitySupport(String communitySupport) {
        this.communitySupport = communitySupport;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setDataRecovery(String dataRecovery) {
        this.dataRecovery = dataRecovery;
    }

    public void setEmailSupport(String emailSupport) {
        this.emailSupport = emailSupport;
    }

    public void setPPIText(String pPIText) {
        this.pPIText = pPIText;
    }

    public void setPhoneSupport(String phoneSupport) {
        this.phoneSupport = phoneSupport;
    }

    public void setPowershiftCustomer(String powershiftCustomer) {
        this.powershiftCustomer = powershiftCustomer;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductBU(String productBU) {
        this.productBU = productBU;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductFamily(String productFamily) {
        this.productFamily = productFamily;
    }

    public void setProductHomeBusiness(String productHomeBusiness) {
        this.productHomeBusiness = productHomeBusiness;
    }

    public void setPurchaseCriteria(String purchaseCriteria) {
        this.purchaseCriteria = purchaseCriteria;
    }

    public void setSWChatExpiry(String sWChatExpiry) {
        this.sWChatExpiry = sWChatExpiry;
    }

    public void setSWChatLifetime(String sWChatLifetime) {
        this.sWChatLifetime = sWChatLifetime;
    }

    public void setSWChatText(String sWChatText) {
        this.sWChatText = sWChatText;
    }

    public void setSWOTSExpiry(String sWOTSExpiry) {
        this.sWOTSExpiry = sWOTSExpiry;
    }

    public void setSWOTSLifetime(String sWOTSLifetime) {
        this.sWOTSLifetime = sWOTSLifetime;
    }

    public void setSWOTSText(String sWOTSText) {
        this.sWOTSText = sWOTSText;
    }

    public void setSWPhoneExpiry(String sWPhoneExpiry) {
        this.sWPhoneExpiry = sWPhoneExpiry;
    }

    public void setSWPhoneLifetime(String sWPhoneLifetime) {
        this.sWPhoneLifetime = sWPhoneLifetime;
    }

    public void setSWPhoneText(String sWPhoneText) {
        this.sWPhoneText = sWPhoneText;
    }

    /**
     * Setters only replace the stored string without validating or trimming, and Gson fills the
     * fields directly by reflection rather than through these setters.
     */
    public void setSalesForceID(String salesForceID) {
        this.salesForceID = salesForceID;
    }

}
