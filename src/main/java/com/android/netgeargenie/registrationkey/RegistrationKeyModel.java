/*
 * Holds a registration key reply as Gson fills it: an outer response object plus a details object
 * whose only field is the key string. Both levels implement Serializable so an instance can travel
 * in an Intent or Bundle. Every field may be null, so readers must check before they dereference,
 * as RegistrationKeyScreen does with details.
 */
package com.android.netgeargenie.registrationkey;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class RegistrationKeyModel implements Serializable {


    @SerializedName("response")
    @Nullable
    private ResponseModel response;

    @Nullable
    private DetailsBean details;


    @Nullable
    public final DetailsBean getDetails() {
        return details;
    }

    public final void setDetails(@Nullable DetailsBean details) {
        this.details = details;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    public static final class DetailsBean implements Serializable {

        @Nullable
        private String key;


        @Nullable
        public final String getKey() {
            return key;
        }

        public final void setKey(@Nullable String key) {
            this.key = key;
        }
    }
}
