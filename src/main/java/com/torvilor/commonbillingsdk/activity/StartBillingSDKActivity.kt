/*
 * Starts the billing SDK and turns its outcome into this activity's result. onCreate starts it
 * with the serialNumber extra and request code 300, and a start error is stored in two fields.
 * When a result for code 300 arrives, the activity returns RESULT_OK if no error message was
 * stored. Otherwise it returns RESULT_CANCELED with the stored code and message as extras, then
 * finishes.
 */
package com.torvilor.commonbillingsdk.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback

class StartBillingSDKActivity : Activity() {

    /**
     * Stays empty unless the start callback reports an error; onActivityResult tests only this
     * message, not the code.
     */
    private var contractsErrorMessage: String = ""
    private var contractErrorCode: String = ""

    companion object {
        const val REQUEST_CODE_LAUNCH_PURCHASE = 300
        private const val KEY_CONTRACTS_ERROR_MESSAGE = "contractsErrorMessage"
        private const val KEY_CONTRACTS_ERROR_CODE = "contractsErrorCode"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        val serialNumber = bundle?.getString("serialNumber")
        NetgearBillingManager.getInstance().startBillingSDK(
            this,
            serialNumber,
            REQUEST_CODE_LAUNCH_PURCHASE,
            object : onBillingStartCallback {
                // Nothing is stored here, so a later result is passed on as RESULT_OK.
                override fun onStartBillingSDKSuccess() {
                }

                override fun onStartBillingSDKError(errorCode: String, errorMessage: String) {
                    contractErrorCode = errorCode
                    contractsErrorMessage = errorMessage

                    BillingUtils.showErrorLog(
                        "onBillingStartCallback:: $contractsErrorMessage, $contractErrorCode"
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored, and the activity stays open.
        if (requestCode == REQUEST_CODE_LAUNCH_PURCHASE) {
            BillingUtils.showErrorLog(
                "onActivityResult called: $requestCode, $resultCode, $contractsErrorMessage, $contractErrorCode"
            )
            // An error with an empty message counts as success: code E1 with message "" gives
            // RESULT_OK.
            if (contractsErrorMessage.isEmpty())
                // data may be null, so an empty Intent is sent in its place.
                setResult(RESULT_OK, data ?: Intent())
            else {
                var intent = Intent()
                intent.putExtra(KEY_CONTRACTS_ERROR_CODE, contractErrorCode)
                intent.putExtra(KEY_CONTRACTS_ERROR_MESSAGE, contractsErrorMessage)
                setResult(RESULT_CANCELED, intent)
            }
            finish()
        }
    }
}
