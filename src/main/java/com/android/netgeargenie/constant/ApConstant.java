/*
 * Holds only compile-time string and int constants: lookup keys, exact display labels for security
 * modes, bands, time spans and diagnostics, and small numeric codes. The class has no methods, so
 * each value matters only through equality checks made by callers. String matching is case- and
 * whitespace-sensitive, and several names share one literal, so two differently named constants
 * can still compare equal. Because every field is a compile-time constant, Java copies its value
 * into the classes that use it, so a changed value only takes effect once those classes are
 * recompiled.
 */
package com.android.netgeargenie.constant;

public class ApConstant
{
    public static final String ACL_STATUS = "acl_status";
    public static final String ACL_TYPE = "aclType";
    public static final String ACL_TYPE_SELECTED = "acl_type_selected";
    /**
     * Distinct int codes 1 to 3; none of them is 0, which keeps them apart from an int field's
     * default value.
     */
    public static final int ACL_ADDED = 1;
    public static final int ACL_EDITED = 2;
    public static final int ACL_DELETED = 3;
    /**
     * String flags "0" and "1", compared with equals rather than as numbers; ENABLE_CAPTIVE_PORTAL
     * and ENABLE_RATE_LIMIT further down hold the same "0" literal, so they are equal to ZERO.
     */
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final String GATEWAY = "gateway";
    public static final String DNS = "dns";
    public static final String PING = "ping";
    public static final String DNS_LOOKUP = "nslookup";

    public static final String AES = "AES";
    public static final String TKIP_AES = "TKIP + AES";
    public static final String GCMP256 = "GCMP256";

    public static final String WIRELESS_MAC_ACL = "wirelessMacAcl";

    /**
     * Both end in a space so they can be placed straight before a value, e.g. TO + "5" gives "to
     * 5".
     */
    public static final String TO = "to ";
    public static final String FROM = "from ";

    public static final String UN_KNOWN = "UnKnown";

    public static final String MAC_AUTH = "macAuth";
    public static final String MAC_AUTH_STATUS = "macAuthStatus";
    public static final String MAC_LIST = "macList";

    public static final String ADD_SSID = "addSSID";
    public static final String EDIT_SSID = "editSSID";
    public static final String CREATE_SSID = "createSSID";

    /**
     * NONE and OPEN hold the same literal "Open", so an equals check cannot tell them apart;
     * ORBI_NONE further down is the separate literal "None".
     */
    public static final String NONE = "Open";
    public static final String OPEN = "Open";

    /**
     * Exact security-mode labels; matching is case- and punctuation-sensitive, so "WPA3 Personal"
     * here and the hyphenated "WPA3-Personal" below are different values.
     */
    public static final String WPA2 = "WPA2-PSK";
    public static final String WPA3_PERSONAL = "WPA3 Personal";
    public static final String WPA2_PERSONAL = "WPA2 Personal";
    public static final String WPA3_SAE_ORBI = "WPA3-SAE";
    public static final String WPA2_PSK_WPA3_SAE = "WPA2-PSK/WPA3-SAE";
    public static final String WPA2_ENTERPRISE = "WPA2-Enterprise";
    public static final String WPA3_ENTERPRISE = "WPA3-Enterprise";

    public static final String WPA2_ENTERPRISE_ORBI = "WPA/WPA2-Enterprise";
    public static final String WPA3_ENTERPRISE_ORBI = "WPA/WPA3-Enterprise";
    public static final String WPA3_PERSONAL_ORBI = "WPA3-Personal";
    public static final String ORBI_WPA = "WPA-PSK/WPA2-PSK";

    public static final String WPA2_PERSONAL_MIXED = "WPA2 Personal Mixed";
    public static final String WPA3_PERSONAL_MIXED = "WPA3 Personal Mixed (WPA2 + WPA3)";

    /**
     * These codes are strings, not ints, and must be compared with equals; BAND and
     * BAND_5_GHZ_AND_2_4GHZ both hold "8", so a match on one is a match on the other.
     */
    public static final String BAND = "8";
    public static final String AUTHENTICATION = "32";
    public static final String BAND_2_4_GHZ_AND_6GHZ = "9";
    public static final String BAND_5_GHZ_AND_2_4GHZ = "8";
    public static final String BAND_6_GHZ = "11";
    public static final String BAND_5_GHZ_AND_6GHZ = "10";
    public static final String BAND_ALL = "12";

    /**
     * Both hold "64", so the value alone cannot show which of the two constants produced it.
     */
    public static final String DOWNLOAD_RATE_LIMIT = "64";
    public static final String UPLOAD_RATE_LIMIT = "64";

    public static final String TWO_FOUR_GHZ = "2.4GHz";
    public static final String FIVE_GHZ = "5GHz";
    public static final String FIVE_GHZ_HIGH = "5GHz High";
    public static final String FIVE_GHZ_LOW = "5GHz Low";
    public static final String SIX_GHZ = "6GHz";
    /**
     * One literal naming two choices, not a list; it matches only that exact whole string, never
     * "5GHz" or "5GHz Low" alone.
     */
    public static final String FIVE_GHZ_OR_LOW = "5GHz or 5GHz Low";

    public static final String CUSTOM = "custom";
    public static final String STATIC = "Static";
    public static final String DHCP = "DHCP";
    public static final String PPPOE = "PPPoE";
    public static final String BRIDGE = "Bridge";
    public static final String NAT = "NAT";

    public static final String STATIC_TAB_CLICK = "staticTab";
    public static final String CONNECTED_TAB_CLICK = "connectedTab";
    public static final String DISCONNECTED_TAB_CLICK = "disconnectedTab";

    public static final String FROM_SCREEN = "fromScreen";
    public static final String ANDROID = "android";
    /**
     * Holds 0, which is not the platform's Activity.RESULT_OK (-1) but equals
     * Activity.RESULT_CANCELED; a result code set with one constant must be checked against that
     * same constant.
     */
    public static final int RESULT_OK = 0;

    public static final String ENABLE_CAPTIVE_PORTAL = "0";
    public static final String ENABLE_RATE_LIMIT = "0";
    public static final String NEVER = "Never";
    public static final String ONE_DAY = "1 Day";
    public static final String ONE_HOUR = "1 Hour";
    public static final String ONE_WEEK = "1 Week";
    public static final String SIX_HR = "6 Hours";
    public static final String TWELVE_HR = "12 Hours";
    public static final String TWENTY_FOUR_HR = "24 Hours";
    /**
     * Second counts for the spans: 1 hour = 60 x 60 = 3600, 1 day = 24 x 3600 = 86400, 1 week = 7
     * x 86400 = 604800, all well within int range; the 2, 6, 12 and 24 hour labels have no
     * matching second constants here.
     */
    public static final int SEC_1_DAY = 86400;
    public static final int SEC_1_HOUR = 3600;
    public static final int SEC_1_WEEK = 604800;
    public static final int FIVE_ZERO_ZERO = 500;
    public static final int FIVE_ZERO_ONE = 501;
    public static final String TWO_HR = "2 Hours";

    /**
     * DENY and ALLOW end in a space while BLOCK and the other labels do not, so a trimmed value
     * such as "Deny" will not equal DENY.
     */
    public static final String DENY = "Deny ";
    public static final String ALLOW = "Allow ";
    public static final String BLOCK = "Block";
    public static final String ALLOW_AND_NOTIFY = "Allow and Notify";
    public static final String BLOCK_AND_NOTIFY = "Block and Notify";
    public static final String LOCAL_ACL = "Local ACL";
    public static final String RADIUS_ACL = "Radius ACL";
    public static final String MANUAL = "Manual";
    public static final String TAP = "TAP";

    public static final String ALLOW_LIST = "AllowList";
    public static final String BLOCK_LIST = "BlockList";
    public static final String ALLOW_DEFAULT = "Allow (Default)";
    public static final String ALLOWED_DEVICES = "Allowed Devices";
    public static final String DENIED_DEVICES = "Denied Devices";

    /**
     * Tab numbers 1 to 4, all distinct; none uses 0.
     */
    public static final int CONNECTED_TAB = 1;
    public static final int NEIGHBOR_TAB = 2;
    public static final int RECENT_TAB = 3;
    public static final int BLOCKED_TAB = 4;

    public static final String SSID_MODEL = "ssidModel";

    public static final String LOOKUP = "Lookup";
    public static final String PING_WAN_GATEWAY = "Ping WAN Gateway";
    /**
     * Casing differs from its neighbours: "PING WAN DNS" is all capitals while the others start
     * with "Ping" or "Lookup", and equals is case-sensitive.
     */
    public static final String PING_WAN_DNS = "PING WAN DNS";
    public static final String LOOKUP_WAN_DNS = "Lookup WAN DNS";
    public static final String PING_WAN_CUSTOM = "Ping WAN Custom";
    public static final String LOOKUP_WAN_CUSTOM = "Lookup WAN Custom";

    public static final String POLICY_TYPE_SELECTED = "POLICY_TYPE_SELECTED";
    public static final String MOBILIY_ID = "mobility_id";
    public static final String FAST_ROAMING_STATUS = "fast_roaming_status";
    public static final String WIRELESS_NETWORK_ID = "wireless_network_id";
    public static final String INSIGHT_ANDROID = "Insight_Android";
    public static final String IOS = "ios";

    /**
     * Two spellings per link, with and without a space; "WAN1" does not equal "WAN 1", so compare
     * against the form the value was built with.
     */
    public static final String WAN_TWO = "WAN2";
    public static final String WAN_ONE = "WAN1";
    public static final String WAN_TWO_SPACE = "WAN 2";
    public static final String WAN_ONE_SPACE = "WAN 1";

    public static final String MAC = "mac";
    /**
     * Six zero octets joined by hyphens rather than colons, 17 characters long.
     */
    public static final String MAC_MASK = "00-00-00-00-00-00";

    public static final String CUSTOM_MANAGEMENT_VLAN = "Custom Management vlan";
    public static final String MANAGEMENT_VLAN = "Management VLAN";
    public static final String MEGA_BITS = "Mbps";

    public static final String POLICY = "policy";
    public static final String POLICY_TYPE_SELECTED_LIST = "policy_type_selected_list";

    public static final String URL_LIST = "url_list";
    public static final String URL_STATUS = "url_status";
    public static final String BOTH = "Both";
    public static final String PROXY = "proxy";
    public static final String REQUEST_IDENTIFIER = "requestIdentifier";
    public static final String CUSTOM_ACCESS_DENY = "Custom Access - Deny";
    public static final String CUSTOM_ACCESS_ALLOW = "Custom Access - Allow";
    public static final String OTHERS = "OTHERS";
    public static final String DEVICE_NAME = "DeviceName";
    public static final String WINDOWS = "windows";
    public static final String LINUX = "linux";
    public static final String ELEVENE_BE = "11be";
    public static final String TWO = "2";
    public static final String CUSTOM_SSID_VLAN = "Custom SSID VLAN";
    public static final String NO_OF_SATELLITES = "noOfSatellites";
    /**
     * Defaults stored as strings, so callers needing a number must parse them, e.g.
     * Integer.parseInt("60") gives 60.
     */
    public static final String DEF_SESSION_TIMEOUT = "60";
    public static final String DEF_REDIRECT_URL_STATUS = "1";

    /**
     * Number words with a capital first letter, matched exactly by equals and not ordered
     * numerically.
     */
    public static final String FOUR_SPELL = "Four";
    public static final String FIVE_SPELL = "Five";
    public static final String THREE_SPELL = "Three";
    public static final String TWO_SPELL = "Two";

    public static final String PSWRD_AUTH = "Password Authentication";
    public static final String QUES = "ques";
    public static final String QUES_ID = "quesId";
    public static final String QUES_SET_LIST = "quesSetList";

    public static final String SERIAL_NO = "serialNo";
    public static final String ORBI_PRO_INFO_MODEL = "deviceMode";
    public static final String ORBI_NONE = "None";
    /**
     * Standard MIME type for plain text.
     */
    public static final String TEXT_PLAIN = "text/plain";

}
