/*
 * Decides whether a log message should be kept by checking it against a fixed list of logcat-style
 * level/tag strings. Matching is a case-insensitive substring search, and an empty or null message
 * is always kept.
 */
package com.android.netgeargenie.utils;

import android.text.TextUtils;

public class NetgearLogger {

    // Filter out common tags / keywords to make logs more readable
    private static final String[] excludedLogTags = {"I/chatty", "I/zygote64", "E/SpannableStringBuilder", "I/Choreographer",
            "D/CustomeSwipeRefreshLayout", "I/AssistStructure", "W/netgear.insight", "W/StaticLayout",
            "E/SpannableStringBuilder", "I/Router", "I/JettyServletContainer", "I/AssistStructure", "V/RenderScript",
            "V/InputMethodManage", "D/ViewRootImpl", "D/InputEventReceiver", "I/qtaguid", "I/art",
            "I/pnpServiceConfiguration", "D/TextView", "V/FA", "I/FA", "D/FA"};

    // Avoid logging sensitive data
    private static final String[] sensitiveKeys = new String[]{"apikey","password","token","x-dreamfactory-api-key"};

    private static String tag = NetgearLogger.class.getSimpleName();

    public static void saveLogs(){

    }

    /**
     * Returns false as soon as any excluded entry occurs anywhere in the message, ignoring case;
     * e.g. "12:01 I/CHATTY uid=5" contains "i/chatty" and is dropped. A null or empty message
     * skips the loop and returns true.
     */
    static boolean isLoggable(String logMessage) {
        boolean isLoggable = true;
        if (!TextUtils.isEmpty(logMessage)) {
            for (String excludedTag : excludedLogTags) {
                if (!logMessage.toLowerCase().contains(excludedTag.toLowerCase())) {
                    continue;
                }
                isLoggable = false;
                break;
            }
        }
        return isLoggable;
    }
}
