/*
 * Serializable holder of a nullable ResponseModel and a nullable DetailsBean. DetailsBean reports
 * support as a string, not a boolean. details and isSupported have getters only.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SixGHzSupportedModel implements Serializable {

    @Nullable
    private ResponseModel response;
    @Nullable
    private DetailsBean details;

    @Nullable
    public final DetailsBean getDetails() {
        return details;
    }


    @Nullable
    public final ResponseModel getResponse() {
        return response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    public static final class DetailsBean implements Serializable {

        /**
         * Starts as "", so isSupported() returns an empty string rather than null when nothing
         * sets the field.
         */
        @NotNull
        private String isSupported = "";

        @NotNull
        public final String isSupported() {
            return isSupported;
        }
    }
}
