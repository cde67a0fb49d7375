/*
 * Stand-in for the legacy chat SDK's log switch (the vendor's chat SDK cannot be had here):
 * with the logcat sink added, messages at or above the level go to android.util.Log.
 */
package com.salesforce.android.service.common.utilities.logging;

import android.util.Log;

public final class ServiceLogging {

    public static final Object LOG_CAT_SINK = new Object();
    private static boolean logCat;
    private static int level = Log.WARN;

    private ServiceLogging() {
    }

    public static void addSink(Object sink) {
        if (sink == LOG_CAT_SINK) logCat = true;
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void log(int priority, String tag, String message) {
        if (logCat && priority >= level) Log.println(priority, tag, message);
    }
}
