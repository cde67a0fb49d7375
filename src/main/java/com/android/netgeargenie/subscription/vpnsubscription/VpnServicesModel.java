/*
 * Serializable holder for a VPN services response: a ResponseModel with the reply status and a
 * nested DetailsBean with the subscription data. Code reads and writes it only through getters and
 * setters, and none of them checks or converts values. Counts and credits arrive as Strings, while
 * the two available-credit values are ints.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServiceDetailsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if both fields, and everything they hold, are
 * serializable as well.
 */
public class VpnServicesModel implements Serializable {

    /**
     * Stays null until setDetails is called, so callers must check it before reading the nested
     * values.
     */
    private DetailsBean details;
    /**
     * Like details, it is null unless set.
     */
    private ResponseModel response;


    public DetailsBean getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Static, so it can be created and serialized without an outer VpnServicesModel instance.
     */
    public static class DetailsBean implements Serializable {

        /**
         * Grace period and status are kept as raw Strings, with no parsing or range check here.
         */
        private String vpnGracePeriod;
        private String vpnStatus;
        /**
         * The three lists share the VpnServiceDetailsModel element type; each is null if never set
         * and is stored by reference.
         */
        private List<VpnServiceDetailsModel> currentServices;
        private List<VpnServiceDetailsModel> previousServices;
        private List<VpnServiceDetailsModel> licenseDetails;
        /**
         * These counts and credits are Strings, so any arithmetic on them needs parsing by the
         * caller, and a value that is not numeric is held here unchanged.
         */
        private String totalUsers;
        private String totalGroups;
        private String userCredits;
        private String groupCredits;
        private String freeVpnUsers;
        private String freeVpnGroups;
        private String freeVpnDevices;
        private String freeVpnGroupsCredit;
        /**
         * Unlike the String counts, these two ints read as 0 when never set, so an unset value
         * cannot be told apart from zero credits.
         */
        private int getIntAvailableUserCredits;
        private int intAvailableGroupCredits;

        public List<VpnServiceDetailsModel> getCurrentServices() {
            return currentServices;
        }

        public String getFreeVpnDevices() {
            return freeVpnDevices;
        }

        public String getFreeVpnGroups() {
            return freeVpnGroups;
        }

        public String getFreeVpnGroupsCredit() {
            return freeVpnGroupsCredit;
        }

        public String getFreeVpnUsers() {
            return freeVpnUsers;
        }

        /**
         * The getter's name repeats the field name as it stands, with the extra "Get" prefix.
         */
        public int getGetIntAvailableUserCredits() {
            return getIntAvailableUserCredits;
        }

        public String getGroupCredits() {
            return groupCredits;
        }

        public int getIntAvailableGroupCredits() {
            return intAvailableGroupCredits;
        }

        public List<VpnServiceDetailsModel> getLicenseDetails() {
            return licenseDetails;
        }

        public List<VpnServiceDetailsModel> getPreviousServices() {
            return previousServices;
        }

        public String getTotalGroups() {
            return totalGroups;
        }

        public String getTotalUsers() {
            return totalUsers;
        }

        public String getUserCredits() {
            return userCredits;
        }

        public String getVpnGracePeriod() {
            return vpnGracePeriod;
        }

        public String getVpnStatus() {
            return vpnStatus;
        }

        public void setCurrentServices(List<VpnServiceDetailsModel> currentServices) {
            this.currentServices = currentServices;
        }

        public void setFreeVpnDevices(String freeVpnDevices) {
            this.freeVpnDevices = freeVpnDevices;
        }

        public void setFreeVpnGroups(String freeVpnGroups) {
            this.freeVpnGroups = freeVpnGroups;
        }

        public void setFreeVpnGroupsCredit(String freeVpnGroupsCredit) {
            this.freeVpnGroupsCredit = freeVpnGroupsCredit;
        }

        public void setFreeVpnUsers(String freeVpnUsers) {
            this.freeVpnUsers = freeVpnUsers;
        }

        /**
         * No bounds are applied, so negative values are stored as given.
         */
        public void setGetIntAvailableUserCredits(int getIntAvailableUserCredits) {
            this.getIntAvailableUserCredits = getIntAvailableUserCredits;
        }

        public void setGroupCredits(String groupCredits) {
            this.groupCredits = groupCredits;
        }

        public void setIntAvailableGroupCredits(int intAvailableGroupCredits) {
            this.intAvailableGroupCredits = intAvailableGroupCredits;
        }

        public void setLicenseDetails(List<VpnServiceDetailsModel> licenseDetails) {
            this.licenseDetails = licenseDetails;
        }

        public void setPreviousServices(List<VpnServiceDetailsModel> previousServices) {
            this.previousServices = previousServices;
        }

        public void setTotalGroups(String totalGroups) {
            this.totalGroups = totalGroups;
        }

        public void setTotalUsers(String totalUsers) {
            this.totalUsers = totalUsers;
        }

        public void setUserCredits(String userCredits) {
            this.userCredits = userCredits;
        }

        public void setVpnGracePeriod(String vpnGracePeriod) {
            this.vpnGracePeriod = vpnGracePeriod;
        }

        public void setVpnStatus(String vpnStatus) {
            this.vpnStatus = vpnStatus;
        }



    }
}
