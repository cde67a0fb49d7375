/*
 * Describes one product a customer has registered. It is filled from JSON by Gson through the
 * @SerializedName keys, or built directly with the long positional constructor. Alongside the
 * mapped fields it holds unannotated state that other code sets after loading: expiry flags, day
 * counts until expiry, and list-selection and button flags. Most String getters pass values
 * through checkNull, so they return "" instead of null, while getFamilyGroup and getSeeOffersURL
 * return the raw field. Sorting with compareTo puts the highest numeric registration ID first, and
 * getItemType reports 0 for every instance.
 */
package netgear.support.com.support_sdk.beans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import netgear.support.com.support_sdk.interfaces.Sp_SetItemHeader;

/**
 * In Sp_CustomerGetProductModel class we are storing information about customer
 * registered products.
 */

public class Sp_CustomerGetProductModel implements Serializable, Comparable<Sp_CustomerGetProductModel>, Sp_SetItemHeader {

    /**
     * These expiry flags carry no JSON mapping and all start false. In this class they change only
     * through their setters, so they stay false until other code computes and sets them.
     */
    private boolean isEntitlementExpiring = false, isContractsExpiring = false
            , isPhoneSupportExpriring = false, isChatSupportExpiring = false
            , isOtSSupportExpiring = false, isHwExpiring = false;
    /**
     * Day counts start at 0, so a count that was never set reads the same as one computed as zero.
     * The last field is read by getDaysLeftForContractsExpiry and written by
     * setDatsLeftForContractsExpiry, whose names differ.
     */
    private int  otsSwDateDifference = 0, phoneSwDateDifference = 0,
            chatDateDifference = 0, hwDateDifference = 0, datsLeftForContractsExpiry = 0;

    @Expose
    @SerializedName("businessUnit")
    private String businessUnit;

    /**
     * Per-item UI state, not product data. isButtonClicked has no initializer, but a boolean field
     * defaults to false.
     */
    private boolean isChecked = false, isButtonClicked;

    @Expose
    @SerializedName("Chat_Support")
    private String chatSupport;

    @Expose
    @SerializedName("Contract")
    private String contract;

    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives here, as a map, list, string,
     * number or boolean, instead of failing on an unexpected shape.
     */
    @Expose
    @SerializedName("DataRecovery")
    private Object dataRecovery;

    @Expose
    @SerializedName("Email_Support")
    private String emailSupport;

    @Expose
    @SerializedName("familyGroup")
    private String familyGroup;

    /**
     * Same untyped Object mapping as dataRecovery.
     */
    @Expose
    @SerializedName("PPIText")
    private Object pPIText;

    @Expose
    @SerializedName("seeOffersURL")
    private String seeOffersURL;

    @Expose
    @SerializedName("Phone_Support")
    private String phoneSupport;

    @Expose
    @SerializedName("PurchaseCriteria")
    private Object purchaseCriteria;

    @Expose
    @SerializedName("ResultCode")
    private String resultCode;

    @Expose
    @SerializedName("SWChatText")
    private String sWChatText;

    @Expose
    @SerializedName("SWOTSText")
    private String sWOTSText;

    @Expose
    @SerializedName("SWPhoneText")
    private String sWPhoneText;

    /**
     * Expiry dates here and below are held as raw strings. The day counts and expiring flags are
     * not derived from them anywhere in this class.
     */
    @Expose
    @SerializedName("acExpiry")
    private String acExpiry;

    @Expose
    @SerializedName("Country_Purchased")
    private String countryPurchased;

    @Expose
    @SerializedName("hwExpiry")
    private String hwExpiry;

    /**
     * Kept as text; no address format is checked.
     */
    @Expose
    @SerializedName("IP_Address")
    private String iPAddress;

    @Expose
    @SerializedName("Product")
    private String product;

    @Expose
    @SerializedName("psExpiry")
    private String psExpiry;

    /**
     * Kept as the raw string from the JSON; this class does no date parsing.
     */
    @Expose
    @SerializedName("Purchase_Date")
    private String purchaseDate;

    /**
     * compareTo expects numeric text here; a value that is not an integer sorts after all numeric
     * IDs.
     */
    @Expose
    @SerializedName("Registration_ID")
    private String registrationID;

    @Expose
    @SerializedName("Serial_number")
    private String serialNumber;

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
    @SerializedName("swExpiry")
    private String swExpiry;

    @Expose
    @SerializedName("Warranty")
    private String warranty;

    @Expose
    @SerializedName("Category")
    private String category;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("IVRRoutingCategory")
    private String iVRRoutingCategory;

    @Expose
    @SerializedName("ImageURL")
    private String imageURL;

    @Expose
    @SerializedName("SWChatExpiry")
    private String sWChatExpiry;

    @Expose
    @SerializedName("SWOTSExpiry")
    private String sWOTSExpiry;

    @Expose
    @SerializedName("SWPhoneExpiry")
    private String sWPhoneExpiry;

    @Expose
    @SerializedName("SalesForceProductID")
    private String salesForceProductID;

    @Expose
    @SerializedName("SupportURL")
    private String supportURL;

    @Expose
    @SerializedName("ThumbURL")
    private String thumbURL;

    @Expose
    @SerializedName("homeBusiness")
    private String homeBusiness;

    @Expose
    @SerializedName("Community_Support")
    private String communitySupport;

    /**
     * Lifetime values are strings as well, returned through checkNull as "" when absent.
     */
    @Expose
    @SerializedName("SWChatLifetime")
    private String sWChatLifetime;

    @Expose
    @SerializedName("SWOTSLifetime")
    private String sWOTSLifetime;

    @Expose
    @SerializedName("SWPhoneLifetime")
    private String sWPhoneLifetime;

    /**
     * No-argument constructor for reflective creation, as Gson uses when reading JSON. Every field
     * keeps its default until it is filled.
     */
    public Sp_CustomerGetProductModel() {

    }

    /**
     * Orders by registration ID, highest first. Called on the item with ID 120 against one with
     * 45, it returns a negative value, so 120 sorts before 45.
     */
    public int compareTo(@NonNull Sp_CustomerGetProductModel sp_customerGetProductModel) {
        // A missing or non-numeric ID sorts after every numeric ID; two such IDs compare as equal.
        Integer other = parseRegistrationId(sp_customerGetProductModel.getRegistration_ID());
        // Reads the field directly, while the other side goes through its getter, which turns null
        // into "". Both null and "" fail parseInt and give null, so the two sides are treated
        // alike.
        Integer own = parseRegistrationId(registrationID);
        if (own == null || other == null) {
            // Example: if this ID is missing and the other is 45, the result is 1 - 0 = 1, so this
            // item sorts after. If both are missing, the result is 1 - 1 = 0.
            return (own == null ? 1 : 0) - (other == null ? 1 : 0);
        }
        // The arguments are swapped to get descending order: with own ID 120 and other ID 45,
        // Integer.compare(45, 120) is negative. Using Integer.compare avoids the overflow that
        // subtracting two large IDs could cause.
        return Integer.compare(other, own);
    }

    /**
     * Returns null for anything parseInt rejects, including null, the empty string, surrounding
     * spaces and values beyond int range. Such IDs therefore never throw during a sort.
     */
    @Nullable
    private static Integer parseRegistrationId(@Nullable String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Every argument is a String, so passing two of them in the wrong order compiles without
     * complaint; match the parameter list position by position. Fields not in the list stay null,
     * such as businessUnit, familyGroup, seeOffersURL and the Object-typed ones. All flags and day
     * counts keep their defaults.
     */
    public Sp_CustomerGetProductModel(String acExpiry, String countryPurchased, String hwExpiry, String iPAddress, String product, String psExpiry, String purchaseDate, String registrationID, String serialNumber, String supportChatAvailable, String supportOTSAvailable, String supportPhoneAvailable, String swExpiry, String warranty, String category, String description, String iVRRoutingCategory, String imageURL, String sWChatExpiry, String sWOTSExpiry, String sWPhoneExpiry, String salesForceProductID, String supportURL,
                                      String thumbURL, String homeBusiness, String communitySupport, String sWChatLifetime, String sWOTSLifetime, String sWPhoneLifetime) {
        this.acExpiry = acExpiry;
        this.countryPurchased = countryPurchased;
        this.hwExpiry = hwExpiry;
        this.iPAddress = iPAddress;
        this.product = product;
        this.psExpiry = psExpiry;
        this.purchaseDate = purchaseDate;
        this.registrationID = registrationID;
        this.serialNumber = serialNumber;
        this.supportChatAvailable = supportChatAvailable;
        this.supportOTSAvailable = supportOTSAvailable;
        this.supportPhoneAvailable = supportPhoneAvailable;
        this.swExpiry = swExpiry;
        this.warranty = warranty;
        this.category = category;
        this.description = description;
        this.iVRRoutingCategory = iVRRoutingCategory;
        this.imageURL = imageURL;
        this.sWChatExpiry = sWChatExpiry;
        this.sWOTSExpiry = sWOTSExpiry;
        this.sWPhoneExpiry = sWPhoneExpiry;
        this.salesForceProductID = salesForceProductID;
        this.supportURL = supportURL;
        this.thumbURL = thumbURL;
        this.homeBusiness = homeBusiness;
        this.communitySupport = communitySupport;
        this.sWChatLifetime = sWChatLifetime;
        this.sWOTSLifetime = sWOTSLifetime;
        this.sWPhoneLifetime = sWPhoneLifetime;
    }

    /**
     * Substitutes "" for null, so callers of the getters built on it can compare or display the
     * result without a null check. They cannot tell a missing value from an empty one.
     */
    @Nullable
    private String checkNull(@Nullable String value) {
        return (value == null) ? "" : value;
    }

    @Nullable
    public String getAcExpiry() {
        return checkNull(acExpiry);
    }

    @Nullable
    public String getCategory() {
        return checkNull(category);
    }

    /**
     * @return chatDateDifference
     */
    public int getChatDateDifference() {
        return chatDateDifference;
    }

    @Nullable
    public String getCommunity_Support() {
        return checkNull(communitySupport);
    }

    /**
     * @return whether contracts are expiring.
     */
    public boolean getContractsExpiring() {
        return isContractsExpiring;
    }

    @Nullable
    public String getCountry_Purchased() {
        return checkNull(countryPurchased);
    }

    /**
     * @return days remaining for contract to expiry.
     */
    public int getDaysLeftForContractsExpiry() {
        return datsLeftForContractsExpiry;
    }

    @Nullable
    public String getDescription() {
        return checkNull(description);
    }

    /**
     * @return entitlementExpiring.
     */
    public boolean getEntitlementExpiring() {
        return isEntitlementExpiring;
    }

    /**
     * Returns the raw field, unlike the checkNull getters, so the result can be null.
     */
    public String getFamilyGroup() {
        return familyGroup;
    }

    @Nullable
    public String getHomeBusiness() {
        return checkNull(homeBusiness);
    }

    /**
     * @return hardware date difference.
     */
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

    /**
     * @return type of item.
     */
    public int getItemType() {
        // A fixed 0 for every instance, whatever the product's data.
        return 0;
    }

    /**
     * @return otsSwDate.
     */
    public int getOtsSwDateDifference() {
        return otsSwDateDifference;
    }

    /**
     * @return phoneSwDate.
     */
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
        // Returns "" when no ID is set. compareTo calls this on the other item, and "" then counts
        // as no ID.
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
     * Returns the raw field rather than passing it through checkNull, so it is null until set from
     * JSON or by setSeeOffersURL.
     */
    @Nullable
    public String getSeeOffersURL() {
        return seeOffersURL;
    }

    @Nullable
    public String getSerial_Number() {
        return checkNull(serialNumber);
    }

    /**
     * The value is a string as received, not a boolean; an absent value reads as "".
     */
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

    /**
     * @return whether button clicked or not.
     */
    public boolean isButtonClicked() {
        return isButtonClicked;
    }

    /**
     * @return isChatSupportExpiring.
     */
    public boolean isChatSupportExpiring() {
        return isChatSupportExpiring;
    }

    /**
     * @return isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * @return isHwExpiring.
     */
    public boolean isHwExpiring() {
        return isHwExpiring;
    }

    /**
     * @return isOtSSupportExpiring.
     */
    public boolean isOtSSupportExpiring() {
        return isOtSSupportExpiring;
    }

    /**
     * @return isPhoneSupportExpriring.
     */
    public boolean isPhoneSupportExpriring() {
        return isPhoneSupportExpriring;
    }

    /**
     * @param buttonClicked whether button click or not.
     */
    public void setButtonClicked(boolean buttonClicked) {
        isButtonClicked = buttonClicked;
    }

    /**
     * @param chatDateDifference setDiffrence.
     */
    public void setChatDateDifference(int chatDateDifference) {
        // Stores the number unchanged. No range is checked, so negative values are kept as given.
        this.chatDateDifference = chatDateDifference;
    }

    /**
     * @param chatSupportExpiring is chat support expriring.
     */
    public void setChatSupportExpiring(boolean chatSupportExpiring) {
        isChatSupportExpiring = chatSupportExpiring;
    }

    /**
     * @param checked item checked or not.
     */
    public void setChecked(boolean checked) {
        // Changes only this item's flag; nothing here clears the flag on other items.
        isChecked = checked;
    }

    /**
     * @param contractsExpiring is contract expring or not.
     */
    public void setContractsExpiring(boolean contractsExpiring) {
        isContractsExpiring = contractsExpiring;
    }

    /**
     * @param datsLeftForContractsExpiry no. of days.
     */
    public void setDatsLeftForContractsExpiry(int datsLeftForContractsExpiry) {
        this.datsLeftForContractsExpiry = datsLeftForContractsExpiry;
    }

    /**
     * @param entitlementExpiring set Entitlement Expiring.
     */
    public void setEntitlementExpiring(boolean entitlementExpiring) {
        // Independent of the per-channel flags; setting one flag updates no other.
        isEntitlementExpiring = entitlementExpiring;
    }

    /**
     * @param familyGroup sets family group.
     */
    public void setFamilyGroup(String familyGroup) {
        // familyGroup is not a constructor argument, so JSON or this setter is the only source.
        this.familyGroup = familyGroup;
    }

    /**
     * @param hwDateDifference sets hw DateDifference.
     */
    public void setHwDateDifference(int hwDateDifference) {
        this.hwDateDifference = hwDateDifference;
    }

    /**
     * @param hwExpiring is hw expiring or not.
     */
    public void setHwExpiring(boolean hwExpiring) {
        isHwExpiring = hwExpiring;
    }

    /**
     * @param otSSupportExpiring set otSSupportExpiring.
     */
    public void setOtSSupportExpiring(boolean otSSupportExpiring) {
        isOtSSupportExpiring = otSSupportExpiring;
    }

    /**
     * @param otsSwDateDifference sets otsSwDateDifference.
     */
    public void setOtsSwDateDifference(int otsSwDateDifference) {
        this.otsSwDateDifference = otsSwDateDifference;
    }

    /**
     * @param phoneSupportExpriring set isPhoneSupportExpriring.
     */
    public void setPhoneSupportExpriring(boolean phoneSupportExpriring) {
        isPhoneSupportExpriring = phoneSupportExpriring;
    }

    /**
     * @param phoneSwDateDifference sets phoneSwDateDifference.
     */
    public void setPhoneSwDateDifference(int phoneSwDateDifference) {
        this.phoneSwDateDifference = phoneSwDateDifference;
    }

    /**
     * @param seeOffersURL set seeOffersURL.
     */
    public void setSeeOffersURL(String seeOffersURL) {
        // Besides JSON, this is the only way to fill seeOffersURL, since the long constructor does
        // not take it.
        this.seeOffersURL = seeOffersURL;
    }

}
