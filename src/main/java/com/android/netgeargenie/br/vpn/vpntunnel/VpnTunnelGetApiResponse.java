/*
 * Serializable holder for the tunnel lookup result: a ResponseModel with status details, top-level
 * tunnel fields and a list of VPNTunnelInfo. Every field is nullable and the accessors simply read
 * or replace it. The view model passes getResponse to its status handling and copies the name,
 * description, id and status onto the first tunnelInfo element.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VpnTunnelGetApiResponse implements Serializable {
    @Nullable
    private ResponseModel response;
    @Nullable
    private String teamId;
    @Nullable
    private String tunnelDescription;
    @Nullable
    private String tunnelId;
    /**
     * Stored as a wildcard list so the setter accepts lists of any VPNTunnelInfo subtype.
     */
    @Nullable
    private List<? extends VPNTunnelInfo> tunnelInfo;
    @Nullable
    private String tunnelName;
    @Nullable
    private String tunnelStatus;

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel responseModel) {
        this.response = responseModel;
    }

    @Nullable
    public final String getTeamId() {
        return this.teamId;
    }

    public final void setTeamId(@Nullable String teamId) {
        this.teamId = teamId;
    }

    @Nullable
    public final String getTunnelDescription() {
        return this.tunnelDescription;
    }

    public final void setTunnelDescription(@Nullable String tunnelDescription) {
        this.tunnelDescription = tunnelDescription;
    }

    @Nullable
    public final String getTunnelId() {
        return this.tunnelId;
    }

    public final void setTunnelId(@Nullable String tunnelId) {
        this.tunnelId = tunnelId;
    }

    @Nullable
    public final List<VPNTunnelInfo> getTunnelInfo() {
        // The cast is unchecked and does not copy, so the caller receives the stored list object
        // itself.
        return (List<VPNTunnelInfo>) this.tunnelInfo;
    }

    public final void setTunnelInfo(@Nullable List<? extends VPNTunnelInfo> list) {
        this.tunnelInfo = list;
    }

    @Nullable
    public final String getTunnelName() {
        return this.tunnelName;
    }

    public final void setTunnelName(@Nullable String tunnelName) {
        this.tunnelName = tunnelName;
    }

    @Nullable
    public final String getTunnelStatus() {
        return this.tunnelStatus;
    }

    public final void setTunnelStatus(@Nullable String tunnelStatus) {
        this.tunnelStatus = tunnelStatus;
    }
}
