/*
 * Callback for a custom VLAN choice: either save it under a name or cancel.
 */
package com.android.netgeargenie.ssid;

public interface CustomSsidVlanListener {
    void onVlanSave(String customIdName);
    void onCancel();
}
