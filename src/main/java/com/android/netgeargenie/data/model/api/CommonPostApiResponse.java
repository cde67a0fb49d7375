package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * model class to hold response of common Post call
 */
public class CommonPostApiResponse {
    /**
     * The JSON key is pinned to "response", so renaming the field keeps parsing intact.
     */
    @SerializedName("response")
    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

}
