/*
 * Android helpers for the account sign-in flow: one checks whether strong biometric authentication
 * can be used, one turns on or off the window flag that blocks screenshots, and one shows a retry
 * dialog after a failed login. Each is a companion function marked JvmStatic, so Java callers can
 * reach it through the class name. They share no state beyond the log tag and the production
 * environment constant. The secure-screen toggle reads the build environment from the
 * CommonAccountManager singleton, and the dialog hands control back to the given manager's
 * openLoginScreen once the user confirms.
 */
package com.torvilor.commonaccount.util

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.R
import com.torvilor.logging.NtgrLog
import java.lang.ref.WeakReference

class CamUtilsKt {
    companion object {
        const val TAG = "CamUtilsKt"

        private const val SHAPE_BUILD_ENV_PROD = "PROD"

        /**
         * [isBiometricAvailable] Checks if the device is enabled with Biometrics.
         * @param activity
         * @return
         */
        @JvmStatic
        fun isBiometricAvailable(activity: Activity): Boolean {
            NtgrLog.log(TAG, "isBiometricAvailable")
            val activityWeak = WeakReference(activity).get()
            var canAuthenticate = false

            // Below API 30 the answer comes from the fingerprint hardware feature plus a secure
            // lock screen; from API 30 on, BiometricManager decides for the BIOMETRIC_STRONG
            // class.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                val keyguardManager =
                    activityWeak?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                var isEnabled = true

                // A missing sensor only clears isEnabled; the lock screen check below still runs
                // and logs.
                if (!activityWeak!!.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                    NtgrLog.log(TAG, "isBiometricAvailable: Fingerprint Sensor not supported")
                    isEnabled = false
                }
                // canAuthenticate ends up true only when both checks pass; for example, a sensor
                // present but no PIN, pattern or password set gives false.
                if (!keyguardManager.isKeyguardSecure) {
                    NtgrLog.log(TAG, "isBiometricAvailable: Lock screen security not enabled in Settings")
                } else {
                    canAuthenticate = isEnabled
                }

            } else {
                val biometricManager =
                    if (activityWeak != null) activityWeak.getSystemService(BiometricManager::class.java)
                    else null


                // Stays null when the service lookup returns null, and the check below treats that
                // like any other failure.
                var isEnabled: Int? = null
                if (biometricManager != null) {
                    isEnabled =
                        biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                }

                // Any code other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled,
                // yields false, and the raw code is logged.
                if (isEnabled == null || isEnabled != BiometricManager.BIOMETRIC_SUCCESS) {
                    NtgrLog.log(TAG,
                        "isBiometricAvailable: biometrics not supported or not enrolled. isEnabled = $isEnabled")
                    canAuthenticate = false
                } else {
                    NtgrLog.log(TAG, "isBiometricAvailable: biometrics supported")
                    canAuthenticate = true
                }
            }

            NtgrLog.log(TAG, "isBiometricAvailable: canAuthenticate = $canAuthenticate")
            return canAuthenticate
        }

        /**
         * [setUpSecureScreen] Hides the screen for screenshots i.e. marks them as secure.
         * @param isSecure
         * @param activity
         */
        @JvmStatic
        fun setUpSecureScreen(isSecure: Boolean, activity: Activity?) {
            try {
                val activityWeak = WeakReference(activity).get()
                NtgrLog.log(TAG, "setUpSecureScreen: isSecure = $isSecure")
                val env = CommonAccountManager.getInstance().buildEnvironment
                if (activityWeak != null) {
                    // The flag is changed only when the environment equals "PROD", ignoring case,
                    // so in every other environment the window is left as it is and screenshots
                    // stay possible.
                    if (SHAPE_BUILD_ENV_PROD.equals(env, true)) {
                        if (isSecure) {
                            // Passing FLAG_SECURE as both value and mask sets that one bit and
                            // leaves the window's other flags unchanged.
                            activityWeak.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE)
                        } else {
                            activityWeak.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any exception, whether from the environment lookup or the window, is logged here
                // and not rethrown, so the caller never sees a failure.
                NtgrLog.log(TAG, "setUpSecureScreen: exception message = ${ex.message}", ex)
            }
        }

        /**
         * [showLoginFailureDialog] alerts user that login has been failed
         * @param context
         * @param resources
         * @param cam
         */
        @JvmStatic
        fun showLoginFailureDialog(
            context: Context,
            resources: Resources,
            cam: CommonAccountManager,
        ) {
            NtgrLog.log(TAG, "showLoginFailureDialog")
            // With setCancelable(false), neither the back key nor an outside touch closes the
            // dialog; only OK does, and that also reopens the login screen through cam.
            val alertDialog = AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(resources.getString(R.string.cam_try_again_msg))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.cam_ok)) { dialog, _ ->
                    dialog.dismiss()
                    cam.openLoginScreen()
                }
                .create()
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        }
    }
}
