/*
 * Plain data holder that Gson fills from a subscription-list JSON reply. The top level splits into
 * a meta block carrying a numeric code and a data block holding a list of user plan records. Each
 * field binds to the JSON key named in its @SerializedName, so the Java field names may differ
 * from the keys. Nothing here validates or computes. A key missing from the JSON leaves its field
 * at the Java default (null, 0 or false), and the setters let code build a response by hand.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllSubscriptionListResponse {
    @SerializedName("meta")
    private MetaBean meta;
    @SerializedName("data")
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean {
        /**
         * userPlans is null, not an empty list, when the reply lacks the key, so callers should
         * check it before iterating.
         */
        @SerializedName("userPlans")
        private List<UserPlansBean> userPlans;

        public List<UserPlansBean> getUserPlans() {
            return userPlans;
        }

        public void setUserPlans(List<UserPlansBean> userPlans) {
            this.userPlans = userPlans;
        }

        /**
         * One subscription record. Dates come in two shapes, cancelDate as a String and
         * startDate/endDate as int, so callers need separate handling for each.
         */
        public static class UserPlansBean {

            @SerializedName("platform")
            private String platform;
            @SerializedName("cancelDate")
            private String cancelDate;
            @SerializedName("ariaAcctNo")
            private int ariaAcctNo; //aria account id
            @SerializedName("planId")
            private int planId;
            @SerializedName("planStatus")
            private String planStatus;
            /**
             * The key isCancelled binds to this field directly. Gson reads fields rather than
             * accessors, so the getter name isIsCancelled has no effect on parsing.
             */
            @SerializedName("isCancelled")
            private boolean isCancelled;
            @SerializedName("autorenew")
            private boolean autorenew;
            @SerializedName("plan_type")
            private String planType;
            /**
             * Typed as Object, so Gson picks the runtime type from the JSON: an object becomes a
             * Map, an array a List, a number a Double and text a String. Callers must cast
             * accordingly.
             */
            @SerializedName("devices")
            private Object devices;
            @SerializedName("planName")
            private String planName;
            @SerializedName("accountStatus")
            private String accountStatus;
            /**
             * Held as int, so a JSON value here that is not an integer within int range makes Gson
             * throw while parsing the whole response.
             */
            @SerializedName("endDate")
            private int endDate;
            @SerializedName("startDate")
            private int startDate;
            @SerializedName("frequency")
            private String frequency;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getCancelDate() {
                return cancelDate;
            }

            public void setCancelDate(String cancelDate) {
                this.cancelDate = cancelDate;
            }

            public int getAriaAcctNo() {
                return ariaAcctNo;
            }

            public void setAriaAcctNo(int ariaAcctNo) {
                this.ariaAcctNo = ariaAcctNo;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public boolean isAutorenew() {
                return autorenew;
            }

            public boolean isIsCancelled() {
                return isCancelled;
            }

            public void setIsCancelled(boolean cancelled) {
                isCancelled = cancelled;
            }

            public void setAutorenew(boolean autorenew) {
                this.autorenew = autorenew;
            }

            public String getPlanType() {
                return planType;
            }

            public void setPlanType(String planType) {
                this.planType = planType;
            }

            public Object getDevices() {
                return devices;
            }

            public void setDevices(Object devices) {
                this.devices = devices;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getAccountStatus() {
                return accountStatus;
            }

            public void setAccountStatus(String accountStatus) {
                this.accountStatus = accountStatus;
            }

            public int getEndDate() {
                return endDate;
            }

            public void setEndDate(int endDate) {
                this.endDate = endDate;
            }

            public int getStartDate() {
                return startDate;
            }

            public void setStartDate(int startDate) {
                this.startDate = startDate;
            }

            public String getFrequency() {
                return frequency;
            }

            public void setFrequency(String frequency) {
                this.frequency = frequency;
            }
        }


    }

    /**
     * Only the code key is read here. Any other meta keys in the JSON are ignored, and a missing
     * code reads as 0.
     */
    public static class MetaBean {
        @SerializedName("code")
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

}
