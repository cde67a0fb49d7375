package com.android.netgeargenie.ihelper;

/**
 * Feature keys are numeric strings. They are compile-time constants, so Java copies them into
 * every class that reads them; changing a value means rebuilding those classes too.
 */
public interface FeaturesKeyHelper {
    /**
     * The values follow no numeric order. Keep each one unique across the whole list, since two
     * names sharing a value could not be told apart.
     */
    public static final String MULTI_LOCATION_NETWORKS = "10";
    public static final String RESET_COUNTER = "61"; //Reset Counter
    public static final String CABLE_TEST = "60"; //Cable Test

    public static final String RADIUS_SERVER_CONFIGURATIONS = "64"; //Configure Radius Server settings
    public static final String NOTIFICATIONS_TAB = "62"; //Notifications tab
    public static final String SHARE_NOTIFICATION_FROM_NOTIFICATIONS = "63"; //Share notification from Notification tab

    /**
     * Single-digit keys have no leading zero, so "2" and "02" are different keys under String
     * equality.
     */
    public static final String LOCAL_DEVICE_GUI = "2";
    public static final String SWITCH_IP_FILTERING = "38"; //IP Filtering feature in the Switch

    public static final String STP_RSTP_SUPPORT = "43"; //Spanning Tree Protocol
    public static final String MULTI_VLAN_SETUP = "32"; //Multiple VLAN
    public static final String POE_ENABLE_DISABLE_WITH_POWER_LEVELS_PER_PORT = "37"; //PoE
    public static final String VLAN_CREATION_AND_ASSOCIATION_WITH_SSID = "17"; //VLAN Creation and association with SSID
    public static final String FACEBOOK_WIFI = "99"; //Facebook WiFi


    public static final String SSO = "6";//Single Sign On
    public static final String EMAIL_ALERTS = "7";//Email alerts
    public static final String PUSH_NOTIFICATIONS = "8";//Push Notifications
    public static final String FIRMWARE_UPDATES = "9";//Firmware updates
    public static final String DEVICE_DISCOVERY_WITH_NETWORK_SCAN = "3";//Device Discovery using Network Scan
    public static final String DEVICE_SCAN_BY_QR_OR_BAR_CODE = "4";//Device Discovery using QR/Bar Codes
    public static final String MULTIPLE_SSID_PASSPHRASE = "15";
    public static final String FREQUENCY_BAND_SELECTION = "16";//Frequency Band Selection
    public static final String CUSTOM_CAPTIVE_PORTAL_CREATION = "20";//Custom Captive Portal creation
    public static final String WIFI_SECURITY_URL_FILTERING = "19";//Wi-Fi Security-URL Filtering
    public static final String WIFI_SECURITY_WPA_WPA2_PSK_ENTERPRISE = "18";//Wi-Fi Security: WPA/WPA2 PSK personal/enterprise
    public static final String VISIBILITY_INTO_WIFI_CLIENTS = "22";
    public static final String WIFI_SECURITY_MAC_ACL = "23";
    public static final String WIFI_RRM = "24";//Wi-Fi Radio and RRM

    public static final String INTERNAL_IP_SETUP_FOR_LAN = "29";//Change Internal IP
    public static final String FAST_ROAMING = "26";//Fast roaming
    public static final String AP_SHARE_DIAGNOSTICS = "57";
    public static final String AP_IP_SETTINGS = "58";
    public static final String SWITCH_MAC_ACL = "59";

    public static final String PORT_MIRRORING = "73";
    public static final String AP_CHANGE_NAME = "71";
    public static final String AP_CHANGE_PASSWORD = "72";
    public static final String WIRELESS_REGION = "70";
    public static final String POE_SCHEDULING = "44";//PoE Scheduling
    public static final String AP_ABOUT = "67";

    public static final String AP_MANUAL_RF = "97";
    public static final String NETWORK_CHANGE_PASSWORD = "96";
    public static final String SWITCH_RATE_LIMIT = "94";
    public static final String NAS_IP_SETTNGS = "95";
    public static final String SWITCH_ABOUT = "77";
    public static final String SWITCH_INSIGHT_MODE = "92";
    public static final String RATE_LIMIT_SSID = "93";

    /**
     * AP keys are spread out: 65 to 68 here, and 57, 58, 70 to 72 and 97 elsewhere in the list.
     */
    public static final String AP_RELOAD_CONFIGURATION = "65";
    public static final String AP_REBOOT = "68";
    public static final String AP_STATISTICS = "66";
    /*Switch*/
    public static final String LAG_MANAGEMENT = "34";//Link Aggregation
    /**
     * Switch keys sit in 31 to 44 and 74 to 82, and other switch-named keys appear above (38, 59,
     * 77, 92, 94).
     */
    public static final String TAGGING_UNTAGGING_TRUNKING = "35";//802.1q Tag and Untag
    public static final String GROUP_PORT_WIZARD = "31";//multi VLAN setup:Group port wizard
    public static final String DUPLEX_MODE = "39";//Duplex mode
    public static final String FRAME_SIZE_SELECTOR = "40";//Frame size selector
    public static final String PORT_SPEED_SELECTOR = "41";//Port speed select
    public static final String SWITCH_DIAGNOSTICS = "42";//Switch Diagnostics
    public static final String SSID_ASSOCIATION_UNDER_VLAN = "74";
    public static final String SWITCH_POWER_CYCLE = "78";
    public static final String SWITCH_CONNECTED_NEIGHBOR = "79";

    public static final String SWITCH_RELOAD_CONFIGURATION = "75";
    public static final String SWITCH_STATISTICS = "76";
    public static final String SWITCH_CHANGE_NAME = "81";
    public static final String SWITCH_CHANGE_PASSWORD = "82";

    /* ReadyNAS*/
    public static final String NAS_SETTING_IP_ADDRESS_MTU_BANDWIDTH = "49";//Change IP address, reset DNS & adjust MTU Bandwidth
    /**
     * NAS keys are split up: 49 and 53 here, 83 to 91 below, and 95 above.
     */
    public static final String NAS_USAGE_STATS = "53";//Device metrics for each ReadyNAS
    public static final String NAS_SHARE_DIAGNOSTICS = "83";
    public static final String NAS_SECURE_DIAGNOSTICS = "84";

    public static final String NAS_STATISTICS = "88";
    public static final String NAS_RELOAD_CONFIGURATION = "87";
    public static final String NAS_SHUT_DOWN = "85";
    public static final String NAS_Reboot = "86";
    public static final String NAS_ABOUT = "89";
    public static final String NAS_CHANGE_NAME = "90";
    public static final String NAS_CHANGE_PASSWORD = "91";

}
