/*
 * Gson bean for the chat setup reply, with fifteen values under keys of mixed style. Some keys are
 * upper-case constants ("CHAT_ORG_ID"), some are PascalCase ("ResultCode") and some are snake_case
 * ("first_name"). Gson matches these names case-sensitively, so every @SerializedName must match
 * the server key exactly. All values except the phone number are strings, including flags and
 * dates, so callers compare text instead of booleans or parsed dates. The no-args constructor is
 * what Gson uses, while the long constructor lets code build an instance by hand.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_ChatInfoModel {
    /**
     * A string, not a boolean, so checking it means comparing the text the server sent.
     */
    @SerializedName("InChatBusinessHours")
    @Expose
    private String inChatBusinessHours;
    /**
     * This value and the deployment ID and live agent pod below are three related "CHAT_" keys,
     * stored untouched as strings.
     */
    @SerializedName("CHAT_ORG_ID")
    @Expose
    private String chatOrgID;
    @SerializedName("ResultCode")
    @Expose
    private String resultCode;
    /**
     * Declared as Object, so the value may arrive as a String, a Double, another JSON shape or
     * null; check its type before use.
     */
    @SerializedName("phone_no")
    @Expose
    private Object phoneNo;
    @SerializedName("chat_category")
    @Expose
    private String chatCategory;
    /**
     * The raw date text from "purchase_date", not parsed here.
     */
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;
    @SerializedName("Product")
    @Expose
    private String product;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("CHAT_LIVEAGENT_POD")
    @Expose
    private String chatLiveAgentPOD;
    @SerializedName("CHAT_DEPLOYMENT_ID")
    @Expose
    private String chatDeploymentID;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("serial_number")
    @Expose
    private String serialNumber;
    @SerializedName("Origin")
    @Expose
    private String origin;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * No args constructor for use in serialization
     */
    public Sp_ChatInfoModel() {
    }

    /**
     * The parameter order does not follow the field order. It runs origin, product, lastName,
     * inChatBusinessHours, chatOrgID, firstName, chatDeploymentID, chatLiveAgentPOD, phoneNo,
     * purchaseDate, country, chatCategory, serialNumber, resultCode, email. For example, the third
     * argument becomes lastName and the sixth becomes firstName. Most arguments are Strings, so a
     * misplaced one still compiles.
     */
    public Sp_ChatInfoModel(String origin, String product, String lastName, String inChatBusinessHours, String chatOrgID, String firstName, String chatDeploymentID, String chatLiveAgentPOD, Object phoneNo, String purchaseDate, String country, String chatCategory, String serialNumber, String resultCode, String email) {
        this.origin = origin;
        this.product = product;
        this.lastName = lastName;
        this.inChatBusinessHours = inChatBusinessHours;
        this.chatOrgID = chatOrgID;
        this.firstName = firstName;
        this.chatDeploymentID = chatDeploymentID;
        this.chatLiveAgentPOD = chatLiveAgentPOD;
        this.phoneNo = phoneNo;
        this.purchaseDate = purchaseDate;
        this.country = country;
        this.chatCategory = chatCategory;
        this.serialNumber = serialNumber;
        this.resultCode = resultCode;
        this.email = email;
    }

    public String getChatCategory() {
        return chatCategory;
    }

    public void setChatCategory(String chatCategory) {
        this.chatCategory = chatCategory;
    }

    public String getChatDeploymentID() {
        return chatDeploymentID;
    }

    public void setChatDeploymentID(String chatDeploymentID) {
        this.chatDeploymentID = chatDeploymentID;
    }

    public String getChatLiveAgentPOD() {
        return chatLiveAgentPOD;
    }

    public void setChatLiveAgentPOD(String chatLiveAgentPOD) {
        this.chatLiveAgentPOD = chatLiveAgentPOD;
    }

    public String getChatOrgID() {
        return chatOrgID;
    }

    public void setChatOrgID(String chatOrgID) {
        this.chatOrgID = chatOrgID;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getInChatBusinessHours() {
        return inChatBusinessHours;
    }

    public void setInChatBusinessHours(String inChatBusinessHours) {
        this.inChatBusinessHours = inChatBusinessHours;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Object getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(Object phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Returned as text; any meaning of particular codes is left to the caller.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
