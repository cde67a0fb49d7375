package com.android.netgeargenie.br.vpn.createvpngroup;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

/**
 * Reply of the create-VPN-group call; the screen reads only the envelope.
 */
public class AddVPNGroupResponse implements Serializable {

    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }
}
