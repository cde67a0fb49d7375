/*
 * Keeps the dialog message and the InstantMeshNetwork screen. Only a positive click acts, and a
 * negative click does nothing.
 */
package com.android.netgeargenie.wifi.instantmesh

import com.android.netgeargenie.R
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener

/**
 * Goes back from the screen when the failure message asks for a firmware upgrade.
 */
class InstantMeshNetworkOnFailureClickListener : ChoiceDialogClickListener {
    private val network: InstantMeshNetwork
    private val message: String

    constructor(message: String, network: InstantMeshNetwork) {
        this.message = message
        this.network = network
    }

    override fun onClickOfPositive() {
        // Exact string equality, so any other message leaves the screen open.
        if (message == network.getString(R.string.please_upgrade_firmware_version)) {
            // Back is pressed only when the screen still has an activity that is not finishing.
            if (network.activity != null && !network.activity!!.isFinishing) {
                network.activity!!.onBackPressed()
            }
        }
    }

    override fun onClickOfNegative() {

    }
}
