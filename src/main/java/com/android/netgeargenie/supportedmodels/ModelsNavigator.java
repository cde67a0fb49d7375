/*
 * Callbacks through which ModelsVM reports whether loading supported models succeeded.
 */
package com.android.netgeargenie.supportedmodels;

public interface ModelsNavigator {
    void onPassModels();

    /**
     * The error text is null when the failure data array itself was null.
     */
    void onFailModels(String error);
}
