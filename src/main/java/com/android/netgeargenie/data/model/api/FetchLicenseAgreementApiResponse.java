package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.MetaResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the licence/terms text call: status, "meta" and "data", the JSON text of a DataModel.
 */
public class FetchLicenseAgreementApiResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("meta")
    private MetaResponseModel meta;
    @SerializedName("data")
    private String data;

    public boolean isStatus() {
        return status;
    }

    public MetaResponseModel getMeta() {
        return meta;
    }

    public String getData() {
        return data;
    }

    /** The licence text, HTML in "description". */
    public static class DataModel {
        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
