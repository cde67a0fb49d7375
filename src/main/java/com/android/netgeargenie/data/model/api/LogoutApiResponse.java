package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the cloud logout call; LogoutVM does not read it.
 */
public class LogoutApiResponse {
    @SerializedName("response")
    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }
}
