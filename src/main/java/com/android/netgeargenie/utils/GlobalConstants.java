/*
 * Shared constants for session key names, tab identifiers, a setup-network text and timing values.
 * TWO_MINUTES_TIME is derived from ONE_SECOND_DELAY as 2 * 1000 * 60 = 120000 ms. As interface
 * fields they are implicitly public static final compile-time constants, so callers inline their
 * values.
 */
package com.android.netgeargenie.utils;

public interface GlobalConstants {

    /**
     * Session keys
     */
    String SESSION = "Session";
    String XID = "xid";
    String HB_PLAN = "hbPlan";
    String USAGE_BILLING = "usageBilling";

    /**
     * 1 second in milliseconds
     */
    int ONE_SECOND_DELAY = 1000;

    /**
     * Tabs string
     */
    String TAB_HEALTH_BAR = "tab_health_bar";
    String TAB_NETWORK_BAR = "tab_network_bar";
    String TAB_DEVICE_BAR = "tab_device_bar";
    String TAB_SUPPORT_REQUESTS = "tab_support_requests";
    String TAB_ORGANIZATION_BAR = "tab_organization_bar";
    String TAB_NOTIFICATIONS_BAR = "tab_notifications_bar";

    String STRING_2070 = "2070";
    String STRING_2071 = "2071";
    String STRING_2072 = "2072";

    /**
     * 2 minutes delay (1000 milli seconds = 1 second * 60 seconds * 2 minutes)
     */
    int TWO_MINUTES_TIME = 2 * ONE_SECOND_DELAY * 60;

    /**
     * The XXXXXX characters are literal text; nothing here substitutes them.
     */
    String NETGEARXXXXXX_SETUP_ONLY = "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY";
}
