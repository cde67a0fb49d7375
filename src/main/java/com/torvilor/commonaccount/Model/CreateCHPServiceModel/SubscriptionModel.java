/*
 * Gathers seventeen fields into one request object that Gson turns into JSON: sixteen plain
 * strings plus one nested PostSubscriptionData. Every field starts null and is filled through its
 * setter by the caller. The class neither checks nor derives any value, so dates, the country code
 * and the ids reach the server exactly as set.
 */
package com.torvilor.commonaccount.Model.CreateCHPServiceModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Body of ocCreateCHPService: the user, the device and the subscription to create. */
public class SubscriptionModel {
    /**
     * Most keys are camelCase; first_Name, last_Name and state_val break the pattern, and the Java
     * field names copy them, so the getters keep the odd spelling.
     */
    @SerializedName("cloudServiceName")
    private String cloudServiceName;
    /**
     * The ISO country code is a free string; nothing here converts or validates it.
     */
    @SerializedName("countryISO")
    private String countryISO;
    @SerializedName("dataSource")
    private String dataSource;
    @SerializedName("emailId")
    private String emailId;
    /**
     * Expiry, purchase and start dates are strings, so the caller chooses their format and must
     * keep it to what the server accepts.
     */
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("first_Name")
    private String first_Name;
    @SerializedName("last_Name")
    private String last_Name;
    @SerializedName("partnerOrderId")
    private String partnerOrderId;
    /**
     * paymentSource and dataSource are free-form strings, with no fixed set of values enforced
     * here.
     */
    @SerializedName("paymentSource")
    private String paymentSource;
    @SerializedName("planId")
    private String planId;
    /**
     * A single nested object, not an array, so one request carries one service entry.
     */
    @SerializedName("postSubscriptionData")
    private PostSubscriptionData postSubscriptionData;
    @SerializedName("purchaseDate")
    private String purchaseDate;
    /**
     * The serial number is sent as a string, so leading zeros or letters are kept as given.
     */
    @SerializedName("serialNo")
    private String serialNo;
    @SerializedName("startDate")
    private String startDate;
    /**
     * Key state_val, distinct from the serviceState inside postSubscriptionData.
     */
    @SerializedName("state_val")
    private String state_val;
    @SerializedName("subscriptionType")
    private String subscriptionType;
    /**
     * userId and emailId are independent fields; setting one does not fill the other.
     */
    @SerializedName("userId")
    private String userId;

    public String getCloudServiceName() {
        return cloudServiceName;
    }

    public void setCloudServiceName(String cloudServiceName) {
        this.cloudServiceName = cloudServiceName;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFirst_Name() {
        return first_Name;
    }

    public void setFirst_Name(String first_Name) {
        this.first_Name = first_Name;
    }

    public String getLast_Name() {
        return last_Name;
    }

    public void setLast_Name(String last_Name) {
        this.last_Name = last_Name;
    }

    public String getPartnerOrderId() {
        return partnerOrderId;
    }

    public void setPartnerOrderId(String partnerOrderId) {
        this.partnerOrderId = partnerOrderId;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public PostSubscriptionData getPostSubscriptionData() {
        return postSubscriptionData;
    }

    public void setPostSubscriptionData(PostSubscriptionData postSubscriptionData) {
        this.postSubscriptionData = postSubscriptionData;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getState_val() {
        return state_val;
    }

    public void setState_val(String state_val) {
        this.state_val = state_val;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
