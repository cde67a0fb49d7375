/*
 * Wraps a license-info payload: a response status object and a details object holding credit
 * counts, grace-period values, contact fields and a list of active keys with expiry data. The
 * outer class and ProUserLicenceInfoBean have getters but no setters, so their private fields can
 * be filled only by reflection or by Java deserialization. The nested types are inner, not static,
 * so each ProUserLicenceInfoBean is tied to an enclosing instance.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

/***
 * Description: This model class is used to PRO user license information
 */
public class GetProSubsLicenceInfoModel implements Serializable {

    private ProUserLicenceInfoBean details;
    private ResponseModel response;

    /**
     * Null until something outside the accessors fills it, so callers must check it before reading
     * nested values.
     */
    public ProUserLicenceInfoBean getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }


    /***
     * Description: This is inner class used to deserialize PRO user license details
     */
    public class ProUserLicenceInfoBean implements Serializable {

        /**
         * The primitive counts and endGraceDate read 0 when never filled, while the String fields
         * and activeKeys read null.
         */
        private int availableCredits, deviceCredits, gracePeriodDays, hbDevice, insightDevices, requiredCredits;
        private long endGraceDate;
        private String email, firstName, lastName, mspemail, msplastName, mspfirstName, mspphone, orgStatus;
        private List<ActiveKeysBean> activeKeys;

        public List<ActiveKeysBean> getActiveKeys() {
            return activeKeys;
        }

        public int getAvailableCredits() {
            return availableCredits;
        }

        public int getDeviceCredits() {
            return deviceCredits;
        }

        public String getEmail() {
            return email;
        }

        public long getEndGraceDate() {
            return endGraceDate;
        }

        public String getFirstName() {
            return firstName;
        }

        public int getGracePeriodDays() {
            return gracePeriodDays;
        }

        public int getHbDevice() {
            return hbDevice;
        }

        public int getInsightDevices() {
            return insightDevices;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMspemail() {
            return mspemail;
        }

        public String getMspfirstName() {
            return mspfirstName;
        }

        public String getMsplastName() {
            return msplastName;
        }

        public String getMspphone() {
            return mspphone;
        }

        public String getOrgStatus() {
            return orgStatus;
        }

        public int getRequiredCredits() {
            return requiredCredits;
        }

        /**
         * Unlike its enclosing bean, this class has setters. credits starts as an empty string,
         * while expiration and licenseExpiryDays start at 0; credits is a String even though the
         * other two numeric values are primitives.
         */
        public class ActiveKeysBean implements Serializable {

            public String getCredits() {
                return credits;
            }

            public long getExpiration() {
                return expiration;
            }

            public int getLicenseExpiryDays() {
                return licenseExpiryDays;
            }

            private String credits = "";
            private long expiration;
            private int licenseExpiryDays;

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public void setExpiration(long expiration) {
                this.expiration = expiration;
            }

            public void setLicenseExpiryDays(int licenseExpiryDays) {
                this.licenseExpiryDays = licenseExpiryDays;
            }
        }
    }
}
