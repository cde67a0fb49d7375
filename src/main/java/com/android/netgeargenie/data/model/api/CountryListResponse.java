package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the country list call: "response" and the countries with their payment support.
 */
public class CountryListResponse {
    @SerializedName("response")
    private ResponseModel response;
    @SerializedName("countryList")
    private List<CountryList> countryList;

    public ResponseModel getResponse() {
        return response;
    }

    public List<CountryList> getCountryList() {
        return countryList;
    }
}
