/*
 * Gson-mapped request body that nests the filtering settings under the "devSecConfigInfo" key. It
 * is Serializable.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrlFilteringRequest implements Serializable {

    @SerializedName("devSecConfigInfo")
    private DevSecConfigInfoBean devSecConfigInfo;

    public DevSecConfigInfoBean getDevSecConfigInfo() {
        return devSecConfigInfo;
    }

    public void setDevSecConfigInfo(DevSecConfigInfoBean devSecConfigInfo) {
        this.devSecConfigInfo = devSecConfigInfo;
    }

    /**
     * Holds three string flags and a domain list. Each field is serialized under the key in its
     * annotation, so renaming a Java field does not change the JSON.
     */
    public static class DevSecConfigInfoBean implements Serializable {
        /**
         * The key's lowercase "l" must be kept exactly, because it is the JSON name, unlike the
         * camel-case spelling used elsewhere.
         */
        @SerializedName("enableExpressionlist")
        private String enableExpressionlist;
        @SerializedName("enableCustomBlacklist")
        private String enableCustomBlacklist;
        @SerializedName("urlStatus")
        private String urlStatus;
        /**
         * Sent as a JSON array of strings, even for a single domain.
         */
        @SerializedName("domain")
        private List<String> domain;

        public String getEnableExpressionlist() {
            return enableExpressionlist;
        }

        public void setEnableExpressionlist(String enableExpressionlist) {
            this.enableExpressionlist = enableExpressionlist;
        }

        public String getEnableCustomBlacklist() {
            return enableCustomBlacklist;
        }

        public void setEnableCustomBlacklist(String enableCustomBlacklist) {
            this.enableCustomBlacklist = enableCustomBlacklist;
        }

        public String getUrlStatus() {
            return urlStatus;
        }

        public void setUrlStatus(String urlStatus) {
            this.urlStatus = urlStatus;
        }

        public List<String> getDomain() {
            return domain;
        }

        public void setDomain(List<String> domain) {
            this.domain = domain;
        }
    }
}
