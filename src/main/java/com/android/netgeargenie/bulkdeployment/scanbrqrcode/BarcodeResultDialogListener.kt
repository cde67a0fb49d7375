/*
 * Lets the scan screen continue after the barcode result dialog closes, since both buttons just
 * call the activity's resetScanner.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener

class BarcodeResultDialogListener(private val activity: ScanBarQrCodeActivity) : ChoiceDialogClickListener {
    override fun onClickOfNegative() {
        activity.resetScanner()
    }

    override fun onClickOfPositive() {
        activity.resetScanner()
    }
}
