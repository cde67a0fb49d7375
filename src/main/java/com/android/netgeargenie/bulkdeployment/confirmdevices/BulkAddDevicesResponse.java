/*
 * Serializable holder for a bulk-add reply that pairs a list of device records with a status
 * model. Both fields stay null until their setters run, and getInfo returns the stored list itself
 * rather than a copy.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import com.android.netgeargenie.models.ProductInformationModel;
import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class BulkAddDevicesResponse implements Serializable {
    private List<ProductInformationModel> info;
    private ResponseModel response;

    public List<ProductInformationModel> getInfo() {
        return info;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setInfo(List<ProductInformationModel> info) {
        this.info = info;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
