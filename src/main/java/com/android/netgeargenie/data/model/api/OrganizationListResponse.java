/*
 * Maps an organization-list reply to a list of OrganizationListModel entries plus the
 * ResponseModel status.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationListResponse {

    /**
     * Gson reads the list from either an "info" or a "details" key but writes it back only under
     * "info"; with neither key present the list stays null rather than empty.
     */
    @SerializedName(value = "info", alternate = {"details"})
    private List<OrganizationListModel> organizationListModels;

    @SerializedName("response")
    private ResponseModel response;

    public List<OrganizationListModel> getOrganizationListModels() {
        return organizationListModels;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setOrganizationListModels(List<OrganizationListModel> list) {
        this.organizationListModels = list;
    }

    public void setResponse(ResponseModel responseModel) {
        this.response = responseModel;
    }
}
