/*
 * Holds one product record read from JSON, where each @SerializedName key maps a service field
 * onto a private field, together with client-side state (expiry flags, day counts, checked and
 * clicked flags) that carries no JSON annotation and has setters for callers to change it. Most
 * String getters route through checkNull so callers receive "" rather than null for absent keys,
 * while getFamilyGroup and getSeeOffersURL return their field unchanged. The int and boolean state
 * is never computed in this class, so it stays at 0 or false until some caller sets it.
 * Implementing Serializable lets an instance go through standard Java object serialization.
 */
package com.torvilor.commonaccount.Model.getProductModel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerGetProductListModel implements Serializable {


    @Expose
    @SerializedName("acExpiry")
    private String acExpiry;
    @Expose
    @SerializedName("businessUnit")
    private String businessUnit;
    @Expose
    @SerializedName("Category")
    private String category;
    @Expose
    @SerializedName("Chat_Support")
    private String chatSupport;
    @Expose
    @SerializedName("Community_Support")
    private String communitySupport;
    @Expose
    @SerializedName("Contract")
    private String contract;
    @Expose
    @SerializedName("Country_Purchased")
    private String countryPurchased;
    @Expose
    @SerializedName("DataRecovery")
    private Object dataRecovery;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Email_Support")
    private String emailSupport;
    @Expose
    @SerializedName("familyGroup")
    private String familyGroup;
    @Expose
    @SerializedName("homeBusiness")
    private String homeBusiness;
    @Expose
    @SerializedName("hwExpiry")
    private String hwExpiry;
    @Expose
    @SerializedName("IP_Address")
    private String iPAddress;
    @Expose
    @SerializedName("IVRRoutingCategory")
    private String iVRRoutingCategory;
    @Expose
    @SerializedName("ImageURL")
    private String imageURL;
    @Expose
    @SerializedName("PPIText")
    private Object pPIText;
    @Expose
    @SerializedName("Phone_Support")
    private String phoneSupport;
    @Expose
    @SerializedName("Product")
    private String product;
    @Expose
    @SerializedName("psExpiry")
    private String psExpiry;
    @Expose
    @SerializedName("PurchaseCriteria")
    private Object purchaseCriteria;
    @Expose
    @SerializedName("Purchase_Date")
    private String purchaseDate;
    @Expose
    @SerializedName("Registration_ID")
    private String registrationID;
    @Expose
    @SerializedName("ResultCode")
    private String resultCode;
    @Expose
    @SerializedName("SWChatExpiry")
    private String sWChatExpiry;
    @Expose
    @SerializedName("SWChatLifetime")
    private String sWChatLifetime;
    @Expose
    @SerializedName("SWChatText")
    private String sWChatText;
    @Expose
    @SerializedName("SWOTSExpiry")
    private String sWOTSExpiry;
    @Expose
    @SerializedName("SWOTSLifetime")
    private String sWOTSLifetime;
    @Expose
    @SerializedName("SWOTSText")
    private String sWOTSText;
    @Expose
    @SerializedName("SWPhoneExpiry")
    private String sWPhoneExpiry;
    @Expose
    @SerializedName("SWPhoneLifetime")
    private String sWPhoneLifetime;
    @Expose
    @SerializedName("SWPhoneText")
    private String sWPhoneText;
    @Expose
    @SerializedName("SalesForceProductID")
    private String salesForceProductID;
    @Expose
    @SerializedName("seeOffersURL")
    private String seeOffersURL;
    @Expose
    @SerializedName("SupportChatAvailable")
    private String supportChatAvailable;
    @Expose
    @SerializedName("SupportOTSAvailable")
    private String supportOTSAvailable;
    @Expose
    @SerializedName("SupportPhoneAvailable")
    private String supportPhoneAvailable;
    @Expose
    @SerializedName("SupportURL")
    private String supportURL;
    @Expose
    @SerializedName("swExpiry")
    private String swExpiry;
    @Expose
    @SerializedName("ThumbURL")
    private String thumbURL;
    @Expose
    @SerializedName("Warranty")
    private String warranty;
    /**
     * The only JSON-backed field given a default: the constructor sets it to "", so a response
     * without a Serial_number key still leaves it non-null.
     */
    @Expose
    @SerializedName("Serial_number")
    private String serialNumber;

    /**
     * The expiry flags all start false and are never derived here; code that compares the expiry
     * dates must call the matching setter, otherwise these getters keep returning false.
     */
    private boolean isEntitlementExpiring =false;

    private boolean isContractsExpiring=false;
    private boolean isPhoneSupportExpriring=false;
    private boolean isChatSupportExpiring=false;
    private boolean isOtSSupportExpiring=false;
    private boolean isHwExpiring=false;

    /**
     * Has no initialiser, so as a Java boolean field it defaults to false; like isChecked, it has
     * no JSON mapping and changes only through its setter.
     */
    private boolean isButtonClicked;

    public boolean isButtonClicked() {
        return isButtonClicked;
    }

    public void setButtonClicked(boolean buttonClicked) {
        isButtonClicked = buttonClicked;
    }

    /**
     * Gson creates instances through this no-argument constructor when one exists, so the empty
     * serial number set here survives parsing unless the JSON supplies the key.
     */
    public CustomerGetProductListModel() {
        serialNumber = "";
    }

    /**
     * The result is never null: null becomes "" and any other value, e.g. "ABC", comes back
     * unchanged, so getters built on it can be used without a null check.
     */
    @Nullable
    private String checkNull(@Nullable String s)
    {
        if (s == null) {
            s = "";
            return s;
        } else {
            return s;
        }
    }


    @Nullable
    public String getAcExpiry() {
        return checkNull(acExpiry);
    }

    @Nullable
    public String getCategory() {
        return checkNull(category);
    }

    public int getChatDateDifference() {
        return chatDateDifference;
    }

    @Nullable
    public String getCommunity_Support() {
        return checkNull(communitySupport);
    }

    public boolean getContractsExpiring() {
        return isContractsExpiring;
    }

    @Nullable
    public String getCountry_Purchased() {
        return checkNull(countryPurchased);
    }

    /**
     * Reads datsLeftForContractsExpiry, which only setDatsLeftForContractsExpiry writes; the
     * getter and setter names differ, so search for both when renaming or tracing this value.
     */
    public int getDaysLeftForContractsExpiry() {
        return datsLeftForContractsExpiry;
    }

    @Nullable
    public String getDescription() {
        return checkNull(description);
    }

    public boolean getEntitlementExpiring() {
        return isEntitlementExpiring;
    }

    /**
     * Unlike most getters here, this returns the field directly, so a missing familyGroup key or a
     * null passed to setFamilyGroup reaches the caller as null.
     */
    public String getFamilyGroup() {
        return familyGroup;
    }

    @Nullable
    public String getHomeBusiness() {
        return checkNull(homeBusiness);
    }

    public int getHwDateDifference() {
        return hwDateDifference;
    }

    @Nullable
    public String getHwExpiry() {
        return checkNull(hwExpiry);
    }

    @Nullable
    public String getIP_Address() {
        return checkNull(iPAddress);
    }

    @Nullable
    public String getIVRRoutingCategory() {
        return checkNull(iVRRoutingCategory);
    }

    @Nullable
    public String getImageURL() {
        return checkNull(imageURL);
    }

    public int getOtsSwDateDifference() {
        return otsSwDateDifference;
    }

    public int getPhoneSwDateDifference() {
        return phoneSwDateDifference;
    }

    @Nullable
    public String getProduct() {
        return checkNull(product);
    }

    @Nullable
    public String getPsExpiry() {
        return checkNull(psExpiry);
    }

    @Nullable
    public String getPurchase_Date() {
        return checkNull(purchaseDate);
    }

    @Nullable
    public String getRegistration_ID() {
        return checkNull(registrationID);
    }

    @Nullable
    public String getSWChatExpiry() {
        return checkNull(sWChatExpiry);
    }

    @Nullable
    public String getSWChatLifetime() {
        return checkNull(sWChatLifetime);
    }

    @Nullable
    public String getSWOTSExpiry() {
        return checkNull(sWOTSExpiry);
    }

    @Nullable
    public String getSWOTSLifetime() {
        return checkNull(sWOTSLifetime);
    }

    @Nullable
    public String getSWPhoneExpiry() {
        return checkNull(sWPhoneExpiry);
    }

    @Nullable
    public String getSWPhoneLifetime() {
        return checkNull(sWPhoneLifetime);
    }

    @Nullable
    public String getSalesForceProductID() {
        return checkNull(salesForceProductID);
    }

    /**
     * Also returns the raw field, and setSeeOffersURL can overwrite the parsed value, so the
     * result is null when neither the JSON nor a caller supplied one.
     */
    @Nullable
    public String getSeeOffersURL() {
        return seeOffersURL;
    }

    /**
     * checkNull still matters even with the constructor default, because the field can hold null
     * after construction if it is assigned null later.
     */
    @Nullable
    public String getSerial_Number() {
        return checkNull(serialNumber);
    }

    @Nullable
    public String getSupportChatAvailable() {
        return checkNull(supportChatAvailable);
    }

    @Nullable
    public String getSupportOTSAvailable() {
        return checkNull(supportOTSAvailable);
    }

    @Nullable
    public String getSupportPhoneAvailable() {
        return checkNull(supportPhoneAvailable);
    }

    @Nullable
    public String getSupportURL() {
        return checkNull(supportURL);
    }

    @Nullable
    public String getSwExpiry() {
        return checkNull(swExpiry);
    }

    @Nullable
    public String getThumbURL() {
        return checkNull(thumbURL);
    }

    @Nullable
    public String getWarranty() {
        return checkNull(warranty);
    }

    public boolean isChatSupportExpiring() {
        return isChatSupportExpiring;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public boolean isHwExpiring() {
        return isHwExpiring;
    }

    public boolean isOtSSupportExpiring() {
        return isOtSSupportExpiring;
    }

    public boolean isPhoneSupportExpriring() {
        return isPhoneSupportExpriring;
    }

    /**
     * Declared below the getters that read them; Java runs field initialisers before the
     * constructor body regardless of where they appear, so the getters above see these zero
     * defaults. None of these counts is worked out in this class.
     */
    private int otsSwDateDifference = 0;
    private int phoneSwDateDifference = 0;
    private int chatDateDifference=0;
    private int hwDateDifference=0;
    private int datsLeftForContractsExpiry=0;

    /**
     * Selection flag with no JSON mapping; setChecked and isChecked are its only accessors in this
     * class.
     */
    private boolean isChecked =false;

    public void setChatDateDifference(int chatDateDifference) {
        this.chatDateDifference = chatDateDifference;
    }

    public void setChatSupportExpiring(boolean chatSupportExpiring) {
        isChatSupportExpiring = chatSupportExpiring;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContractsExpiring(boolean contractsExpiring) {
        isContractsExpiring = contractsExpiring;
    }

    public void setDatsLeftForContractsExpiry(int datsLeftForContractsExpiry) {
        this.datsLeftForContractsExpiry = datsLeftForContractsExpiry;
    }

    public void setEntitlementExpiring(boolean entitlementExpiring) {
        isEntitlementExpiring = entitlementExpiring;
    }

    /**
     * Stores the value as given, null included, and getFamilyGroup hands it back without the
     * checkNull substitution.
     */
    public void setFamilyGroup(String familyGroup) {
        this.familyGroup = familyGroup;
    }

    public void setHwDateDifference(int hwDateDifference) {
        this.hwDateDifference = hwDateDifference;
    }

    public void setHwExpiring(boolean hwExpiring) {
        isHwExpiring = hwExpiring;
    }

    public void setOtSSupportExpiring(boolean otSSupportExpiring) {
        isOtSSupportExpiring = otSSupportExpiring;
    }

    public void setOtsSwDateDifference(int otsSwDateDifference) {
        this.otsSwDateDifference = otsSwDateDifference;
    }

    public void setPhoneSupportExpriring(boolean phoneSupportExpriring) {
        isPhoneSupportExpriring = phoneSupportExpriring;
    }

    public void setPhoneSwDateDifference(int phoneSwDateDifference) {
        this.phoneSwDateDifference = phoneSwDateDifference;
    }

    public void setSeeOffersURL(String seeOffersURL) {
        this.seeOffersURL = seeOffersURL;
    }


}
