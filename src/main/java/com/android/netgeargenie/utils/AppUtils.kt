/*
 * Gathers static helpers, exposed to Java through @JvmStatic on the companion, most of which
 * forward directly to NetgearUtils under other names. Several names lead to the same NetgearUtils
 * call. Only loadJSONFromAsset, log, logEntry and checkNetwork add logic of their own: reading an
 * asset as text, writing a debug line, logging the calling method, and showing the no-connection
 * alert when offline. Nothing is stored between calls.
 */
package com.android.netgeargenie.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.Button
import com.android.netgeargenie.R
import java.text.DecimalFormat
import java.io.BufferedReader

class AppUtils {
    companion object {
        /**
         * Reads the whole asset into one string, and use closes the reader even if readText
         * throws. A missing asset makes assets.open throw, and that exception is not caught here,
         * so the call either returns text or throws and never returns null.
         */
        fun loadJSONFromAsset(jsonFile: String, context: Context): String? {
            val bufferedReader: BufferedReader =
                    context.assets.open(jsonFile).bufferedReader()
            val jsonString = bufferedReader.use { it.readText() }
            return jsonString
        }

        /**
         * Debug log line under tag.
         */
        @JvmStatic
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }

        /*
         * The screens written against AppUtils reach the shared helpers of NetgearUtils under
         * these names.
         */
        @JvmStatic fun logDebug(tag: String?, message: String?) = NetgearUtils.showLog(tag, message)
        @JvmStatic fun logError(tag: String?, message: String?) = NetgearUtils.showErrorLog(tag, message)
        @JvmStatic fun logInfo(tag: String?, message: String?) = NetgearUtils.showInfoLog(tag, message)

        /** Logs the calling method's name. */
        @JvmStatic
        fun logEntry() {
            // Frame 0 is the companion's own logEntry, which drop(1) removes. When Java calls the
            // @JvmStatic bridge, that bridge frame's class is AppUtils and the filter skips it, so
            // the first frame left is the real caller. If no frame is left, caller is null and the
            // line is logged with a null tag and the text "entry null".
            val caller = Throwable().stackTrace.drop(1).firstOrNull { it.className != AppUtils::class.java.name }
            NetgearUtils.showLog(caller?.className, "entry " + caller?.methodName)
        }

        @JvmStatic fun showProgressDialog(activity: Activity, message: String?, cancelable: Boolean) =
                NetgearUtils.showProgressDialog(activity, message, cancelable)
        @JvmStatic fun dismissProgressDialog() = NetgearUtils.hideProgressDialog()
        @JvmStatic fun dismissLoadingDialog() = NetgearUtils.hideProgressDialog()

        @JvmStatic fun isNetworkAvailable(context: Context): Boolean = NetgearUtils.isOnline(context)

        /** Online check; when offline and showAlert is set, the usual no-connection alert shows. */
        @JvmStatic
        fun checkNetwork(activity: Activity, showAlert: Boolean): Boolean {
            val online = NetgearUtils.isOnline(activity)
            if (!online && showAlert) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                        activity.getString(R.string.txt_heading_alert_warning), false,
                        activity.getString(R.string.no_internet_connection), true,
                        activity.getString(R.string.ok), true, null, true)
            }
            // The online state is returned whether or not the alert appeared, so the caller must
            // still stop its own work when this is false.
            return online
        }

        @JvmStatic fun hasEditPermission(activity: Activity, showAlert: Boolean): Boolean =
                NetgearUtils.isWritable(activity, showAlert)
        /**
         * a and b are passed to getUserPermissionType unchanged and in the same order.
         */
        @JvmStatic fun getUserAccessLevel(activity: Activity, a: Boolean, b: Boolean): Int =
                NetgearUtils.getUserPermissionType(activity, a, b)

        /**
         * All five of these names make the same statusBarColor call with the flag unchanged, so
         * choosing one over another changes nothing.
         */
        @JvmStatic fun setStatusBarTransparent(activity: Activity, flag: Boolean) = NetgearUtils.statusBarColor(activity, flag)
        @JvmStatic fun configureActivity(activity: Activity, flag: Boolean) = NetgearUtils.statusBarColor(activity, flag)
        @JvmStatic fun applyScreenSettings(activity: Activity, flag: Boolean) = NetgearUtils.statusBarColor(activity, flag)
        @JvmStatic fun initScreen(activity: Activity, flag: Boolean) = NetgearUtils.statusBarColor(activity, flag)
        @JvmStatic fun applyWindowSettings(activity: Activity, flag: Boolean) = NetgearUtils.statusBarColor(activity, flag)

        @JvmStatic fun setButtonEnabled(button: Button, enabled: Boolean) = NetgearUtils.enableDisableButton(button, enabled)

        /**
         * Each convertTo name calls the same converter as the matching to name; for example,
         * toGbps and convertToGbps return the same value for the same kilobyte input.
         */
        @JvmStatic fun toTbps(kb: Float): Float = NetgearUtils.convertTrafficDataInTBFromKb(kb)
        @JvmStatic fun toGbps(kb: Float): Float = NetgearUtils.convertTrafficDataInGBFromKb(kb)
        @JvmStatic fun toMbps(kb: Float): Float = NetgearUtils.convertTrafficDataInMBFromKb(kb)
        @JvmStatic fun convertToTbps(kb: Float): Float = NetgearUtils.convertTrafficDataInTBFromKb(kb)
        @JvmStatic fun convertToGbps(kb: Float): Float = NetgearUtils.convertTrafficDataInGBFromKb(kb)
        @JvmStatic fun convertToMbps(kb: Float): Float = NetgearUtils.convertTrafficDataInMBFromKb(kb)

        /** Epoch seconds as the chart axes show them. */
        @JvmStatic fun formatDateTime(seconds: Long): String = NetgearUtils.convertTimeStampToDateTime(seconds)
        /**
         * formatTraffic takes seconds and returns the same date-time text as formatDateTime; it
         * does no traffic calculation.
         */
        @JvmStatic fun formatTraffic(seconds: Long): String = NetgearUtils.convertTimeStampToDateTime(seconds)

        /** Epoch milliseconds in the given pattern. */
        @JvmStatic fun getDate(millis: Long, pattern: String?): String = NetgearUtils.convertTimeStampToDate(millis, pattern)
        /**
         * getDate and formatDate make the same call, and the pattern, null included, reaches
         * convertTimeStampToDate unchanged.
         */
        @JvmStatic fun formatDate(millis: Long, pattern: String?): String = NetgearUtils.convertTimeStampToDate(millis, pattern)

        @JvmStatic fun resizeBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? = NetgearUtils.getReducedbitmap(bitmap, width, height)
        @JvmStatic fun decodeScaledBitmap(uri: Uri?): Bitmap? = NetgearUtils.getBitmap(uri)

        @JvmStatic fun toInt(value: String?): Int = NetgearUtils.convertStringToInt(value)
        @JvmStatic fun getDecimalFormat(): DecimalFormat = NetgearUtils.getDecimalFormat()
        @JvmStatic fun formatMacAddress(mac: String?): String? = NetgearUtils.getFormattedMacAddress(mac)
    }
}
