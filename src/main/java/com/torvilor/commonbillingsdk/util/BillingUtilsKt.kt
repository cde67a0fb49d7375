/*
 * Static helpers: one detects an armor-plus purchase by plain substring matching on a web callback
 * string, and one sets or clears FLAG_SECURE on an activity window. The screen flag changes only
 * when the billing manager reports a PROD environment.
 */
package com.torvilor.commonbillingsdk.util

import android.app.Activity
import android.view.WindowManager
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils
import java.lang.ref.WeakReference

class BillingUtilsKt {
    companion object {
        const val ARMOR_PLAN_TYPE_ARMOR_PLUS = "armor-plus"
        /**
         * Matched as a literal JSON fragment, so spacing around the colon or quotes would make the
         * match fail.
         */
        private const val PLAN_TYPE_STRING = "\"planType\":\"$ARMOR_PLAN_TYPE_ARMOR_PLUS\""
        private const val CALLBACK_STRING = "\"callback\":\"finish_setup\""
        const val TAG = "BillingUtilsKt"
        private const val SHAPE_BUILD_ENV_PROD = "PROD"

        @JvmStatic
        fun isArmorPlusPurchased(webCallback: String): Boolean {
            // Both fragments must appear, ignoring case and order. For example, a callback with
            // "callback":"finish_setup" but "planType":"basic" returns false.
            return if (webCallback.contains(CALLBACK_STRING, true)) {
                webCallback.contains(PLAN_TYPE_STRING, true)
            } else {
                false
            }
        }

        /**
         * Sets FLAG_SECURE on the activity's window when isSecure is true, blocking screenshots,
         * and clears it when isSecure is false.
         *
         * Only applied when the environment variable is "PROD".
         */
        @JvmStatic
        fun setUpSecureScreen(isSecure: Boolean, activity: Activity?) {
            try {
                val currentActivity = WeakReference(activity).get()
                BillingUtils.printLog(TAG, "setUpSecureScreen: isSecure = $isSecure")
                val environmentVariable =
                    NetgearBillingManager.getInstance().environmentVariable
                // Nothing changes for a null activity or an environment other than PROD, compared
                // case-insensitively; a null environment also counts as not PROD.
                if (currentActivity != null && SHAPE_BUILD_ENV_PROD.equals(
                        environmentVariable,
                        ignoreCase = true
                    )
                ) {
                    if (isSecure) {
                        currentActivity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )
                    } else {
                        currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
            } catch (e: Exception) {
                BillingUtils.printErrorLog(TAG, "setUpSecureScreen: exception message = " + e.message)
            }
        }
    }
}
