/*
 * Holds a parsed device-count reply: a ResponseModel under the JSON key "response" and a details
 * object carrying one integer count. Either top-level field may be null when the payload lacks it.
 */
package com.android.netgeargenie.subscription;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class DeviceCountResponse implements Serializable {
    @Nullable
    @SerializedName("response")
    private ResponseModel response;
    @Nullable
    private DetailsDTO details;

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    @Nullable
    public final DetailsDTO getDetails() {
        return this.details;
    }

    public final void setDetails(@Nullable DetailsDTO details) {
        this.details = details;
    }

    public static final class DetailsDTO implements Serializable {
        /**
         * A missing value leaves this primitive at 0, so a count of zero cannot be told apart from
         * an absent one.
         */
        private int imDeviceCount;

        public final int getImDeviceCount() {
            return this.imDeviceCount;
        }

        public final void setImDeviceCount(int imDeviceCount) {
            this.imDeviceCount = imDeviceCount;
        }
    }
}
