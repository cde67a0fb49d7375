/*
 * Serializable data holder for a VPN connection test result, filled by Gson. It holds an optional
 * response block and an optional vpnGroupInfo block. That inner block carries a request status
 * string, a boolean status, a response code and a message. Every reference field may be null, and
 * the accessors just read or write their fields.
 */
package com.android.netgeargenie.br.testvpnconnection;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class TestVpnConnectionModel implements Serializable {
    /**
     * Mapped explicitly to the JSON key "response".
     */
    @SerializedName("response")
    @Nullable private ResponseModel response;
    /**
     * Without a SerializedName this field is matched by its own name under Gson's default naming.
     */
    @Nullable private VpnGroupInfoBean vpnGroupInfo;

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    @Nullable
    public final VpnGroupInfoBean getVpnGroupInfo() {
        return this.vpnGroupInfo;
    }

    public final void setVpnGroupInfo(@Nullable VpnGroupInfoBean vpnGroupInfo) {
        this.vpnGroupInfo = vpnGroupInfo;
    }

    /**
     * Also Serializable, so an outer object holding this bean can be serialized as a whole.
     */
    public static final class VpnGroupInfoBean implements Serializable {
        @Nullable private String vpnRequestStatus;
        /**
         * A primitive, so it reads false when the JSON omits it, whereas the string fields stay
         * null.
         */
        private boolean status;
        @Nullable private String responseCode;
        @Nullable private String message;

        @Nullable
        public final String getVpnRequestStatus() {
            return this.vpnRequestStatus;
        }

        public final void setVpnRequestStatus(@Nullable String vpnRequestStatus) {
            this.vpnRequestStatus = vpnRequestStatus;
        }

        public final boolean getStatus() {
            return this.status;
        }

        public final void setStatus(boolean status) {
            this.status = status;
        }

        @Nullable
        public final String getResponseCode() {
            return this.responseCode;
        }

        public final void setResponseCode(@Nullable String responseCode) {
            this.responseCode = responseCode;
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        public final void setMessage(@Nullable String message) {
            this.message = message;
        }
    }
}
