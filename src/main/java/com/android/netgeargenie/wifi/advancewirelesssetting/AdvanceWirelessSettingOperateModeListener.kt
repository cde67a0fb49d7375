/*
 * Handles a choice dialog: confirming passes modes[index] to onSelected and then calls the
 * setting's showInstantWifiDialog, while cancelling does nothing.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener

class AdvanceWirelessSettingOperateModeListener(private val onSelected: Function1<String, Unit>, private val modes: List<String>, private val index: Int, private val setting: AdvanceWirelessSetting) :
    ChoiceDialogClickListener {
    override fun onClickOfPositive() {
        onSelected(modes[index])
        setting.showInstantWifiDialog()
    }

    override fun onClickOfNegative() {}
}
