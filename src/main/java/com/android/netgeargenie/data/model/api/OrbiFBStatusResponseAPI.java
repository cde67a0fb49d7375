/*
 * Gson model for a status response: a common ResponseModel plus a details block that holds the
 * Wi-Fi registration info. Each flag is stored as a String, not a boolean. Every class here is
 * Serializable, so the whole tree can go into a Bundle or Intent. That works only if ResponseModel
 * is Serializable as well.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrbiFBStatusResponseAPI implements Serializable {

    @SerializedName("response")
    private ResponseModel response;
    @SerializedName("details")
    private DetailsBean details;

    public final ResponseModel getResponse() {
        return response;
    }

    public final void setResponse(ResponseModel responseModel) {
        this.response = responseModel;
    }

    public final DetailsBean getDetails() {
        return details;
    }

    public final void setDetails(DetailsBean detailsBean) {
        this.details = detailsBean;
    }

    /**
     * Wrapper for the "details" JSON object. fbWifiInfo is null when the key is absent.
     */
    public final static class DetailsBean implements Serializable{


        @SerializedName("fbWifiInfo")
        private FBWifiInfoModel fbWifiInfo;

        public final FBWifiInfoModel getFbWifiInfo() {
            return fbWifiInfo;
        }

        public final void setFbWifiInfo(FBWifiInfoModel fbWifiInfoModel) {
            this.fbWifiInfo = fbWifiInfoModel;
        }
    }

    public final static class FBWifiInfoModel implements Serializable {

        /**
         * This class keeps its implicit no-argument constructor, so Gson runs this initializer. A
         * response without the key therefore reads back as "0", not null.
         */
        @SerializedName("isFbRegistered")
        private String isFbRegistered = "0";
        @SerializedName("fbPageNameUrl")
        private String fbPageNameUrl;
        @SerializedName("fbRegUrl")
        private String fbRegUrl;
        @SerializedName("fbPageName")
        private String fbPageName;
        @SerializedName("isFbPageSaved")
        private String isFbPageSaved;

        /**
         * Returns the raw String despite the boolean-style name. Callers compare it as text, for
         * example against "0".
         */
        public final String isFbRegistered() {
            return isFbRegistered;
        }

        public final void setFbRegistered(String registered) {
            isFbRegistered = registered;
        }

        public final String getFbPageNameUrl() {
            return fbPageNameUrl;
        }

        public final void setFbPageNameUrl(String pageNameUrl) {
            fbPageNameUrl = pageNameUrl;
        }

        public final String getFbRegUrl() {
            return fbRegUrl;
        }

        public final void setFbRegUrl(String regUrl) {
            fbRegUrl = regUrl;
        }

        public final String getFbPageName() {
            return fbPageName;
        }

        public final void setFbPageName(String pageName) {
            fbPageName = pageName;
        }

        /**
         * Unlike isFbRegistered, this flag has no default and is null when the key is missing.
         */
        public final String isFbPageSaved() {
            return isFbPageSaved;
        }

        public final void setFbPageSaved(String pageSaved) {
            isFbPageSaved = pageSaved;
        }
    }
}
