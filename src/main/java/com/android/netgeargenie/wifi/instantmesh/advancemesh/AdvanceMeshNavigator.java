/*
 * Callback contract for the advance mesh view model: one method delivers the updated configuration
 * string and one delivers an error message, both declared non-null.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh;

import org.jetbrains.annotations.NotNull;

public interface AdvanceMeshNavigator {

    void onAdvMeshConfigUpdate(@NotNull String advMeshConfig);

    void showError(@NotNull String error);
}
