/*
 * Holds the single "token" value that Gson reads from or writes to JSON, and it can also go
 * through Java serialization.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class DefaultConnectResponseModel implements Serializable {
    @SerializedName("token")
    @Expose
    @Nullable
    private String token;

    /**
     * @return The token
     */
    @Nullable
    public final String getToken() {
        return token;
    }

    /**
     * @param token The token
     */
    public final void setToken(@Nullable String token) {
        this.token = token;
    }

}
