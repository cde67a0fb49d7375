/*
 * Carries only the ResponseModel status of a single-device firmware upgrade call, with no other
 * payload.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class FwSingleDeviceUpgradeAPiResponse implements Serializable {

    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
