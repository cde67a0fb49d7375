/*
 * Gson model of a URL-filtering reply. Each @SerializedName ties a field to a JSON key, so a Java
 * field can be renamed freely, but changing the annotation string changes which key is read. Data
 * nests from networkInfo to whiteListMacAclName to a list of MacInfoModel entries. Java
 * serialization of an instance needs every nested object to be serializable as well.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.models.MacInfoModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrlFilteringApiResponse implements Serializable {

    /**
     * Stays null when the reply has no networkInfo key, so callers must check it before reading
     * nested values.
     */
    @SerializedName("networkInfo")
    private NetworkInfoBean networkInfo;
    @SerializedName("response")
    private ResponseModel response;

    public NetworkInfoBean getNetworkInfo() {
        return networkInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setNetworkInfo(NetworkInfoBean networkInfo) {
        this.networkInfo = networkInfo;
    }



    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Holds the MAC and URL access-control settings of the network.
     */
    public static class NetworkInfoBean implements Serializable {

        /**
         * Both status fields are kept as the raw strings from the JSON and are not converted to
         * booleans.
         */
        @SerializedName("macAclStatus")
        private String macAclStatus;
        /**
         * A plain list of strings for the URL blacklist; it is null, not empty, when the key is
         * absent.
         */
        @SerializedName("urlBlackList")
        private List<String> urlBlackList;
        @SerializedName("whiteListMacAclName")
        private WhiteListMacAclNameBean whiteListMacAclName;
        @SerializedName("urlAclStatus")
        private String urlAclStatus;

        public String getMacAclStatus() {
            return macAclStatus;
        }

        public String getUrlAclStatus() {
            return urlAclStatus;
        }

        public List<String> getUrlBlackList() {
            return urlBlackList;
        }

        public WhiteListMacAclNameBean getWhiteListMacAclName() {
            return whiteListMacAclName;
        }

        public void setMacAclStatus(String macAclStatus) {
            this.macAclStatus = macAclStatus;
        }

        public void setUrlAclStatus(String urlAclStatus) {
            this.urlAclStatus = urlAclStatus;
        }

        public void setUrlBlackList(List<String> urlBlackList) {
            this.urlBlackList = urlBlackList;
        }

        public void setWhiteListMacAclName(WhiteListMacAclNameBean whiteListMacAclName) {
            this.whiteListMacAclName = whiteListMacAclName;
        }

        /**
         * The whitelisted MAC group: an id, a name and its MacInfoModel entries.
         */
        public static class WhiteListMacAclNameBean implements Serializable {

            @SerializedName("groupId")
            private String groupId;
            @SerializedName("groupName")
            private String groupName;
            /**
             * Its entries use MacInfoModel, so that type also has to be serializable for an
             * instance to serialize.
             */
            @SerializedName("macWhiteList")
            private List<MacInfoModel> macWhiteList;

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public List<MacInfoModel> getMacWhiteList() {
                return macWhiteList;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setMacWhiteList(List<MacInfoModel> macWhiteList) {
                this.macWhiteList = macWhiteList;
            }


        }
    }
}
