/*
 * Holds an account's subscription summary as Gson parses it: credit counts, device totals, account
 * status, a recommendation flag, and plan lists from several sources, plus an embedded
 * ResponseModel. Every field names its JSON key explicitly, and several keys differ from the Java
 * names. All lists except userPlans start empty, so only that one can come back null when its key
 * is absent.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.subscription.SubscriptionUserPacks;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionUserInfo implements Serializable {
    /**
     * Credit counts are primitive ints, so missing keys read as 0; nothing here enforces a
     * relation between available, total and required credits.
     */
    @SerializedName("availableCredits")
    @Expose
    private int availableCredits;
    @SerializedName("totalDeviceCredits")
    @Expose
    private int totalDeviceCredits;
    @SerializedName("requiredCredits")
    @Expose
    private int requiredCredits;
    @SerializedName("userPlans")
    @Expose
    private List<SubscriptionUserPlan> userPlans = null;
    @SerializedName("userMultiPackPlans")
    @Expose
    private List<SubscriptionUserPacks> userMultiPackPlans = new ArrayList<>();
    /**
     * The JSON key is "directPurchase" while the field and accessors say directPurchasePlans.
     */
    @SerializedName("directPurchase")
    @Expose
    private List<SubscriptionUserPacks> directPurchasePlans = new ArrayList<>();
    @SerializedName("totalAccountDevices")
    @Expose
    private int totalAccountDevices;
    /**
     * Defaults to 1 when "accountStatus" is absent, whereas every other int field here defaults to
     * 0.
     */
    @SerializedName("accountStatus")
    @Expose
    private int accountStatus = 1;
    @SerializedName("isRecommended")
    @Expose
    private boolean isRecommended;

    @SerializedName("response")
    @Expose
    private ResponseModel response;
    @SerializedName("noTrialOpt")
    @Expose
    private String noTrialOpt;
    @SerializedName("hbDevice")
    @Expose
    private int hbDevice;
    /**
     * Filled from the key "hbPlan"; the accessors getmHBPlans and setmHBPlans keep the m prefix of
     * the field name.
     */
    @SerializedName("hbPlan")
    @Expose
    private List<SubscriptionUserPacks> mHBPlans = new ArrayList<>();



    public int getAccountStatus() {
        return accountStatus;
    }

    public int getAvailableCredits() {
        return availableCredits;
    }

    public List<SubscriptionUserPacks> getDirectPurchasePlans() {
        return directPurchasePlans;
    }

    /**
     * Gson does not call this getter: it reads the field directly under the key "hbDevice".
     */
    public int getHbDevice() {
        return hbDevice;
    }public boolean getIsRecommended() {
        return isRecommended;
    }public String getNoTrialOpt() {
        return noTrialOpt;
    }

    public int getRequiredCredits() {
        return requiredCredits;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public int getTotalAccountDevices() {
        return totalAccountDevices;
    }

    public int getTotalDeviceCredits() {
        return totalDeviceCredits;
    }

    public List<SubscriptionUserPacks> getUserMultiPackPlans() {
        return userMultiPackPlans;
    }

    public List<SubscriptionUserPlan> getUserPlans() {
        return userPlans;
    }public List<SubscriptionUserPacks> getmHBPlans() {
        return mHBPlans;
    }public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }


    public void setAvailableCredits(int availableCredits) {
        this.availableCredits = availableCredits;
    }

    public void setDirectPurchasePlans(List<SubscriptionUserPacks> directPurchasePlans) {
        this.directPurchasePlans = directPurchasePlans;
    }

    public void setHbDevice(int hbDevice) {
        this.hbDevice = hbDevice;
    }public void setIsRecommended(boolean isRecommended) {
        this.isRecommended = isRecommended;
    }public void setNoTrialOpt(String noTrialOpt) {
        this.noTrialOpt = noTrialOpt;
    }

    public void setRequiredCredits(int requiredCredits) {
        this.requiredCredits = requiredCredits;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setTotalAccountDevices(int totalAccountDevices) {
        this.totalAccountDevices = totalAccountDevices;
    }

    public void setTotalDeviceCredits(int totalDeviceCredits) {
        this.totalDeviceCredits = totalDeviceCredits;
    }

    public void setUserMultiPackPlans(List<SubscriptionUserPacks> userMultiPackPlans) {
        this.userMultiPackPlans = userMultiPackPlans;
    }

    public void setUserPlans(List<SubscriptionUserPlan> userPlans) {
        this.userPlans = userPlans;
    }public void setmHBPlans(List<SubscriptionUserPacks> mHBPlans) {
        this.mHBPlans = mHBPlans;
    }
}
