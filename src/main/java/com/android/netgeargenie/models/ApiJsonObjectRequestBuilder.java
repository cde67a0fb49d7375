/*
 * Describes one JSON API request as a set of final public fields: HTTP method, timeout, body, URL,
 * header and content type, a progress-dialog flag with its message, credentials and identity
 * options. Callers set values on the nested Builder in any order and call build(), whose private
 * constructor copies every builder field across once. Any option left unset keeps Java's default
 * of 0, false or null.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Declared final with a private constructor, so Builder.build() is the only way to create an
 * instance and no subclass can add mutable state.
 */
public final class ApiJsonObjectRequestBuilder implements Serializable {
    public final int methodType;
    public final int timeoutSeconds;
    /**
     * The builder's jObjRequest is stored here under a different name. The JSONObject reference is
     * shared, not copied, so editing that object after build() also changes this request's body.
     */
    public final JSONObject serializableReq;
    public final boolean isShowDialog;
    public final String loaderMsg;
    public final String url;
    /**
     * The header type arrives through Builder.headerType(...) and the content type through
     * contentType(...); these builder method names differ from the field names.
     */
    public final int intHeaderType;
    public final String strContentType;
    /**
     * Filled by Builder.pswd(...), the one builder method whose name is not the field name.
     */
    public final String password;
    public final String socialSecurity;
    public final String socialID;
    public final boolean isUseParentId;
    public final String mac;
    public final boolean isUseSupportUserId;


    /**
     * Mutable staging holder. Each setter returns the same Builder so calls can be chained, and a
     * value set twice keeps the last one.
     */
    public static class Builder {

        private int methodType;
        private int timeoutSeconds;
        private JSONObject jObjRequest;
        private boolean isShowDialog;
        private String loaderMsg;
        private String url;
        private int intHeaderType;
        private String strContentType;
        private String password;
        private String socialSecurity;
        private String socialID;
        private boolean isUseParentId;
        private String mac;
        private boolean isUseSupportUserId;

        /**
         * Starts with every option unset; there is no required field, so build() never fails on
         * missing input.
         */
        public Builder() {
        }

        public Builder methodType(int methodType) {
            this.methodType = methodType;
            return this;
        }

        public Builder timeoutSeconds(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        /**
         * Keeps the given object by reference; the name here differs from the serializableReq
         * field it fills.
         */
        public Builder jObjRequest(JSONObject jObjRequest) {
            this.jObjRequest = jObjRequest;
            return this;
        }

        public Builder isShowDialog(boolean isShowDialog) {
            this.isShowDialog = isShowDialog;
            return this;
        }

        public Builder loaderMsg(String loaderMsg) {
            this.loaderMsg = loaderMsg;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headerType(int intHeaderType) {
            this.intHeaderType = intHeaderType;
            return this;
        }

        public Builder contentType(String strContentType) {
            this.strContentType = strContentType;
            return this;
        }

        public Builder pswd(String password) {
            this.password = password;
            return this;
        }

        public Builder socialSecurity(String socialSecurity) {
            this.socialSecurity = socialSecurity;
            return this;
        }

        public Builder socialID(String socialID) {
            this.socialID = socialID;
            return this;
        }

        public Builder isUseParentId(boolean isUseParentId) {
            this.isUseParentId = isUseParentId;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder isUseSupportUserId(boolean isUseSupportUserId) {
            this.isUseSupportUserId = isUseSupportUserId;
            return this;
        }

        /**
         * Each call makes a new snapshot of the builder's current values, so one builder can
         * create several requests, and later setter calls do not change requests already built.
         */
        public ApiJsonObjectRequestBuilder build() {
            return new ApiJsonObjectRequestBuilder(this);
        }


    }

    /**
     * Copies field by field; an option added to the Builder must also be assigned here, or it will
     * always keep its default value.
     */
    private ApiJsonObjectRequestBuilder(Builder builder) {
        this.methodType = builder.methodType;
        this.timeoutSeconds = builder.timeoutSeconds;
        this.serializableReq = builder.jObjRequest;
        this.isShowDialog = builder.isShowDialog;
        this.loaderMsg = builder.loaderMsg;
        this.url = builder.url;
        this.intHeaderType = builder.intHeaderType;
        this.strContentType = builder.strContentType;
        this.password = builder.password;
        this.socialSecurity = builder.socialSecurity;
        this.socialID = builder.socialID;
        this.isUseParentId = builder.isUseParentId;
        this.mac = builder.mac;
        this.isUseSupportUserId = builder.isUseSupportUserId;
    }
}
