/*
 * Reads the reply to a VLAN membership change: an overall ResponseModel status plus a list of
 * NetworkInfo entries, each naming a device and its own result. No field has a setter, so values
 * arrive only through reflective deserialization, and the @NotNull and @Nullable marks tell
 * callers which getters may return null.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VlanMembershipSetApiResponse implements Serializable {

    @Nullable
    private ResponseModel response;

    /**
     * Starts as an empty list, so a reply lacking this key still yields a non-null list; the
     * getter hands back this same list, so any change a caller makes to it alters the response
     * itself.
     */
    @NotNull
    private final List<NetworkInfo> networkInfo = new ArrayList<>();

    @NotNull
    public final List<NetworkInfo> getNetworkInfo() {
        return networkInfo;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return response;
    }

    public static final class NetworkInfo implements Serializable {

        /**
         * When the reply has no such key, status stays false and resultCode stays 0.
         */
        private boolean status;

        private int resultCode;

        @NotNull
        private final String message;

        @NotNull
        private final String deviceType;

        @NotNull
        private final String model;

        @NotNull
        private final String deviceId;

        @NotNull
        private final String serialNo;

        // Assigned here rather than inline so the values are not compile-time constants
        // and stay overwritable by deserialization.
        public NetworkInfo() {
            message = "";
            deviceType = "";
            model = "";
            deviceId = "";
            serialNo = "";
        }

        @NotNull
        public final String getDeviceId() {
            return deviceId;
        }

        @NotNull
        public final String getDeviceType() {
            return deviceType;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        @NotNull
        public final String getModel() {
            return model;
        }

        public final int getResultCode() {
            return resultCode;
        }

        @NotNull
        public final String getSerialNo() {
            return serialNo;
        }

        public final boolean getStatus() {
            return status;
        }
    }
}
