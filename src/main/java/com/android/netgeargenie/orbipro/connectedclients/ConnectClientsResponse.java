/*
 * Gson-mapped payload of the connected-clients request, holding the list of client entries under
 * "connectedClientsInfo" and the status block under "response". The class is Serializable, so both
 * field types must also be serializable for Java serialization to succeed. Either field stays null
 * when its JSON key is absent.
 */
package com.android.netgeargenie.orbipro.connectedclients;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.WlanClientModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConnectClientsResponse implements Serializable {

    @SerializedName("connectedClientsInfo")
    private List<WlanClientModel> connectedClientsInfo;

    @SerializedName("response")
    private ResponseModel response;

    public List<WlanClientModel> getConnectedClientsInfo() {
        return connectedClientsInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setConnectedClientsInfo(List<WlanClientModel> connectedClientsInfo) {
        this.connectedClientsInfo = connectedClientsInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
