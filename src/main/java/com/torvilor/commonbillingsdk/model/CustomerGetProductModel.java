/*
 * Holds one customer product read by Gson under the key named in each @SerializedName. It also
 * holds client-side state that callers set after parsing: expiry flags, day counts and UI
 * selection flags. Most string getters go through checkNull, so they return an empty string in
 * place of null and callers can use the values without null checks. getFamilyGroup and
 * getSeeOffersURL return the raw field and can yield null. The expiry flags and day differences
 * are never computed here; they hold false and 0 until their setters are called.
 */
package com.torvilor.commonbillingsdk.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerGetProductModel  implements Serializable {

    @Expose
    @SerializedName("Registration_ID")
    private String registrationID;
    /**
     * The empty default and checkNull together make getSerial_Number return "" when no serial
     * number is stored.
     */
    @Expose
    @SerializedName("Serial_number")
    private String serialNumber = "";
    @Expose
    @SerializedName("SalesForceProductID")
    private String salesForceProductID;
    @Expose
    @SerializedName("Product")
    private String product;
    @Expose
    @SerializedName("Category")
    private String category;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Warranty")
    private String warranty;
    @Expose
    @SerializedName("ImageURL")
    private String imageURL;
    @Expose
    @SerializedName("Purchase_Date")
    private String purchaseDate;
    @Expose
    @SerializedName("Country_Purchased")
    private String countryPurchased;
    @Expose
    @SerializedName("IP_Address")
    private String iPAddress;
    @Expose
    @SerializedName("IVRRoutingCategory")
    private String iVRRoutingCategory;
    @Expose
    @SerializedName("Contract")
    private String contract;
    @Expose
    @SerializedName("SupportOTSAvailable")
    private String supportOTSAvailable;
    @Expose
    @SerializedName("SupportChatAvailable")
    private String supportChatAvailable;
    @Expose
    @SerializedName("SupportPhoneAvailable")
    private String supportPhoneAvailable;
    @Expose
    @SerializedName("psExpiry")
    private String psExpiry;
    @Expose
    @SerializedName("acExpiry")
    private String acExpiry;
    @Expose
    @SerializedName("swExpiry")
    private String swExpiry;
    @Expose
    @SerializedName("hwExpiry")
    private String hwExpiry;
    @Expose
    @SerializedName("SWPhoneText")
    private String sWPhoneText;
    @Expose
    @SerializedName("SWPhoneLifetime")
    private String sWPhoneLifetime;
    @Expose
    @SerializedName("SWPhoneExpiry")
    private String sWPhoneExpiry;
    @Expose
    @SerializedName("SWChatText")
    private String sWChatText;
    @Expose
    @SerializedName("SWChatLifetime")
    private String sWChatLifetime;
    @Expose
    @SerializedName("SWChatExpiry")
    private String sWChatExpiry;
    @Expose
    @SerializedName("SWOTSText")
    private String sWOTSText;
    @Expose
    @SerializedName("SWOTSLifetime")
    private String sWOTSLifetime;
    @Expose
    @SerializedName("SWOTSExpiry")
    private String sWOTSExpiry;
    @Expose
    @SerializedName("Email_Support")
    private String emailSupport;
    @Expose
    @SerializedName("Community_Support")
    private String communitySupport;
    @Expose
    @SerializedName("Chat_Support")
    private String chatSupport;
    @Expose
    @SerializedName("Phone_Support")
    private String phoneSupport;
    @Expose
    @SerializedName("ThumbURL")
    private String thumbURL;
    @Expose
    @SerializedName("SupportURL")
    private String supportURL;
    @Expose
    @SerializedName("seeOffersURL")
    private String seeOffersURL;

    @Expose
    @SerializedName("familyGroup")
    private String familyGroup;

    @Expose
    @SerializedName("homeBusiness")
    private String homeBusiness;

    @Expose
    @SerializedName("businessUnit")
    private String businessUnit;

    @Expose
    @SerializedName("ResultCode")
    private String resultCode;

    /**
     * Typed Object, so Gson fills these with String, Double, Boolean, a map or a list, depending
     * on the JSON value.
     */
    @Expose
    @SerializedName("PurchaseCriteria")
    private Object purchaseCriteria;

    @Expose
    @SerializedName("DataRecovery")
    private Object dataRecovery;

    @Expose
    @SerializedName("PPIText")
    private Object pPIText;

    private boolean isEntitlementExpiring=false;

    private boolean isContractsExpiring=false;

    private boolean isPhoneSupportExpriring=false;

    private boolean isChatSupportExpiring=false;

    private boolean isOtSSupportExpiring=false;

    private boolean isHwExpiring=false;


    /**
     * Day counts default to 0 and change only through their setters, so a value of 0 cannot be
     * told apart from "never set".
     */
    private int otsSwDateDifference=0;

    private int phoneSwDateDifference=0;

    private int chatDateDifference=0;

    private int hwDateDifference=0;

    private int datsLeftForContractsExpiry=0;

    /**
     * Has no initialiser, so like the other booleans it starts false.
     */
    private boolean isButtonClicked;

    private boolean isChecked=false;

    @Nullable
    private String checkNull(@Nullable String value) {

        return value == null ? "" : value;
    }

    public boolean getEntitlementExpiring() {
        return isEntitlementExpiring;
    }

    public void setEntitlementExpiring(boolean entitlementExpiring) {
        isEntitlementExpiring = entitlementExpiring;
    }

    public boolean getContractsExpiring() {
        return isContractsExpiring;
    }

    public void setContractsExpiring(boolean contractsExpiring) {
        isContractsExpiring = contractsExpiring;
    }

    /**
     * Reads the field that setDatsLeftForContractsExpiry writes. The getter and setter names
     * differ, so search for both when tracing this value.
     */
    public int getDaysLeftForContractsExpiry() {
        return datsLeftForContractsExpiry;
    }

    public void setDatsLeftForContractsExpiry(int datsLeftForContractsExpiry) {
        this.datsLeftForContractsExpiry = datsLeftForContractsExpiry;
    }

    /**
     * Goes through checkNull, so it returns "" instead of null. The same holds for every getter
     * below that calls checkNull.
     */
    @Nullable
    public String getRegistration_ID() {
        return checkNull(registrationID);
    }

    @Nullable
    public String getSerial_Number() {
        return checkNull(serialNumber);
    }

    @Nullable
    public String getSalesForceProductID() {
        return checkNull(salesForceProductID);
    }

    @Nullable
    public String getProduct() {
        return checkNull(product);
    }

    @Nullable
    public String getCategory() {
        return checkNull(category);
    }

    @Nullable
    public String getDescription() {
        return checkNull(description);
    }

    @Nullable
    public String getWarranty() {
        return checkNull(warranty);
    }

    @Nullable
    public String getImageURL() {
        return checkNull(imageURL);
    }

    @Nullable
    public String getPurchase_Date() {
        return checkNull(purchaseDate);
    }

    @Nullable
    public String getCountry_Purchased() {
        return checkNull(countryPurchased);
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
    public String getSupportOTSAvailable() {
        return checkNull(supportOTSAvailable);
    }

    @Nullable
    public String getSupportChatAvailable() {
        return checkNull(supportChatAvailable);
    }

    @Nullable
    public String getSupportPhoneAvailable() {
        return checkNull(supportPhoneAvailable);
    }

    @Nullable
    public String getPsExpiry() {
        return checkNull(psExpiry);
    }

    @Nullable
    public String getAcExpiry() {
        return checkNull(acExpiry);
    }

    @Nullable
    public String getSwExpiry() {
        return checkNull(swExpiry);
    }

    @Nullable
    public String getHwExpiry() {
        return checkNull(hwExpiry);
    }

    /**
     * Unlike most getters here, this returns the raw field, so it is null when the key was absent.
     */
    public String getFamilyGroup() {
        return familyGroup;
    }

    public void setFamilyGroup(String familyGroup) {
        this.familyGroup = familyGroup;
    }

    @Nullable
    public String getHomeBusiness() {
        return checkNull(homeBusiness);
    }

    @Nullable
    public String getSWPhoneLifetime() {
        return checkNull(sWPhoneLifetime);
    }

    @Nullable
    public String getSWPhoneExpiry() {
        return checkNull(sWPhoneExpiry);
    }

    @Nullable
    public String getSWChatLifetime() {
        return checkNull(sWChatLifetime);
    }

    @Nullable
    public String getSWChatExpiry() {
        return checkNull(sWChatExpiry);
    }

    @Nullable
    public String getSWOTSLifetime() {
        return checkNull(sWOTSLifetime);
    }

    @Nullable
    public String getSWOTSExpiry() {
        return checkNull(sWOTSExpiry);
    }

    @Nullable
    public String getCommunity_Support() {
        return checkNull(communitySupport);
    }

    @Nullable
    public String getThumbURL() {
        return checkNull(thumbURL);
    }

    @Nullable
    public String getSupportURL() {
        return checkNull(supportURL);
    }

    @Nullable
    public String getSeeOffersURL() {
        return seeOffersURL;
    }

    public void setSeeOffersURL(String seeOffersURL) {
        this.seeOffersURL = seeOffersURL;
    }

    /**
     * These flag getters return only what the matching setters stored. Nothing here derives them
     * from the expiry strings, so they read false until a caller sets them.
     */
    public boolean isPhoneSupportExpriring() {
        return isPhoneSupportExpriring;
    }

    public void setPhoneSupportExpriring(boolean phoneSupportExpriring) {
        isPhoneSupportExpriring = phoneSupportExpriring;
    }

    public boolean isChatSupportExpiring() {
        return isChatSupportExpiring;
    }

    public void setChatSupportExpiring(boolean chatSupportExpiring) {
        isChatSupportExpiring = chatSupportExpiring;
    }

    public boolean isOtSSupportExpiring() {
        return isOtSSupportExpiring;
    }

    public void setOtSSupportExpiring(boolean otSSupportExpiring) {
        isOtSSupportExpiring = otSSupportExpiring;
    }

    public int getOtsSwDateDifference() {
        return otsSwDateDifference;
    }

    public void setOtsSwDateDifference(int otsSwDateDifference) {
        this.otsSwDateDifference = otsSwDateDifference;
    }

    public boolean isHwExpiring() {
        return isHwExpiring;
    }

    public void setHwExpiring(boolean hwExpiring) {
        isHwExpiring = hwExpiring;
    }

    public int getPhoneSwDateDifference() {
        return phoneSwDateDifference;
    }

    public void setPhoneSwDateDifference(int phoneSwDateDifference) {
        this.phoneSwDateDifference = phoneSwDateDifference;
    }

    public int getChatDateDifference() {
        return chatDateDifference;
    }

    public void setChatDateDifference(int chatDateDifference) {
        this.chatDateDifference = chatDateDifference;
    }

    public int getHwDateDifference() {
        return hwDateDifference;
    }

    public void setHwDateDifference(int hwDateDifference) {
        this.hwDateDifference = hwDateDifference;
    }

    /**
     * UI state kept with the product. It starts false and is changed only through
     * setButtonClicked.
     */
    public boolean isButtonClicked() {
        return isButtonClicked;
    }

    public void setButtonClicked(boolean buttonClicked) {
        isButtonClicked = buttonClicked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
