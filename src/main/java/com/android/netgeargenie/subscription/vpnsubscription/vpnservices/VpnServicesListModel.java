/*
 * Serializable record for one VPN service entry, holding an id, a key, an SKU name, a user plan id
 * and an optional VpnServiceDetailsModel.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class VpnServicesListModel implements Serializable {

    /**
     * _id, skuName and userPlanId start as empty strings, but key and vpnServiceDetail start as
     * null, and every setter accepts null, so each getter may return null.
     */
    @Nullable
    private String _id = "";

    @Nullable
    private String key;

    @Nullable
    private String skuName = "";

    @Nullable
    private String userPlanId = "";

    @Nullable
    private VpnServiceDetailsModel vpnServiceDetail;

    @Nullable
    public final String getKey() {
        return key;
    }

    @Nullable
    public final String getSkuName() {
        return skuName;
    }

    @Nullable
    public final String getUserPlanId() {
        return userPlanId;
    }

    @Nullable
    public final VpnServiceDetailsModel getVpnServiceDetail() {
        return vpnServiceDetail;
    }

    @Nullable
    public final String get_id() {
        return _id;
    }

    public final void setKey(@Nullable String s) {
        key = s;
    }

    public final void setSkuName(@Nullable String s) {
        skuName = s;
    }

    public final void setUserPlanId(@Nullable String s) {
        userPlanId = s;
    }

    public final void setVpnServiceDetail(@Nullable VpnServiceDetailsModel vpnServiceDetailsModel) {
        vpnServiceDetail = vpnServiceDetailsModel;
    }

    public final void set_id(@Nullable String s) {
        _id = s;
    }
}
