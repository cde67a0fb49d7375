/*
 * Handles the Wi-Fi authentication error dialog, where the positive button opens the SSID
 * connection step and either button clears the activity's authErrorShown flag.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener

class WifiAuthErrorDialogListener (private val activity: ScanBarQrCodeActivity): ChoiceDialogClickListener{
    override fun onClickOfPositive() {
    activity.openConnectToSsid()
        activity.authErrorShown =false
    }

    override fun onClickOfNegative() {
        activity.authErrorShown =false
    }
}
