/*
 * Pairs a ResponseModel with a ConnectedClients object for Gson. Both fields are marked @Expose
 * and have no @SerializedName, so their JSON keys are the field names response and
 * connectedClients.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class StpResponseModel implements Serializable {

    @Expose
    private ResponseModel response;

    @Expose
    private ConnectedClients connectedClients;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public ConnectedClients getConnectedClients() {
        return connectedClients;
    }

    public void setConnectedClients(ConnectedClients connectedClients) {
        this.connectedClients = connectedClients;
    }

    /**
     * Builds its text from each part's own toString, and a null part prints as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [response = " + response + ", connectedClients = " + connectedClients + "]";
    }
}
