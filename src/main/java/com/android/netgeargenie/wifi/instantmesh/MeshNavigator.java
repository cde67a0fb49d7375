/*
 * Callback contract through which mesh logic reports results to its view: mesh-support flags with
 * discovered devices, or the outcome of a mesh-network request as either a success bean or an
 * error message.
 */
package com.android.netgeargenie.wifi.instantmesh;

import com.android.netgeargenie.models.DiscoveredDeviceModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MeshNavigator {
    /**
     * deviceInfoBean may be null, while the device list is annotated never null, so implementers
     * should expect an empty list rather than null.
     */
    void getMeshSupportInfo(boolean meshable, boolean addedDeviceMeshable, @NotNull ArrayList<DiscoveredDeviceModel> discoveredDevice, @Nullable MeshInfoResponse.DeviceInfoBean deviceInfoBean);

    void onSuccessMeshNetwork(@NotNull MeshNetworkResponse.DeviceInfoBean deviceInfoBeanList);

    void onFailureMeshNetwork(@NotNull String errorMessage);
}
