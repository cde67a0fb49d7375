/*
 * Holds the app's shared constants in one interface, and Java makes every field in it implicitly
 * public, static and final. Any class can read them by qualified name or by implementing the
 * interface. Most fields are String keys, labels and text codes; about nineteen are int codes and
 * TRUE_AB is the only boolean. There are no methods and no changing state, so nothing here has to
 * be called or set up in any order. Many String values repeat under different names, and equal
 * literals are one interned object, so neither equals nor == can tell such names apart.
 */
package com.android.netgeargenie.ihelper;

public interface APIKeyHelper {

    //All api key mentioned here

    String TRUE = "1";
    /**
     * TRUE and FALSE are the strings "1" and "0", not booleans, so they can only be matched with
     * String.equals against text flags; using them where a boolean is expected does not compile.
     */
    String FALSE = "0";

    /**
     * NO_DEVICE_ID has the same value "0" as FALSE, ZERO and M_TROUBLESHOOT_NOT_SUPPORTED, so two
     * of these cannot both be case labels in one switch, because duplicate labels are a compile
     * error.
     */
    String NO_DEVICE_ID = "0";
    int SERIAL_NUMBER_MAX_LENGTH = 13;
    String COUNTRY_CODE = "country-code";

    /**
     * NETWORK_LOCATION_REQUEST_CODE (113), WIRELESS_COUNTRY_REGION_CODE (114), REQUEST_CODE (200),
     * CHECK_NETWORK_REQUEST_CODE (201) and CHECK_MAC_ADDRESS_REQUEST_CODE (202) all differ, so a
     * handler comparing one int against them matches at most one; a new code must avoid these
     * values to keep that true.
     */
    int NETWORK_LOCATION_REQUEST_CODE = 113;

    /**
     * Response codes here are Strings such as "1020", so an int code from elsewhere must first
     * become text, e.g. String.valueOf(1020), before equals can match;
     * RESPONSE_CODE_FOR_NO_NOTIFICATION is the one code held as an int.
     */
    String REBOOT_SUCCESS_RESPONSE_CODE = "1020";

    String USER_NOT_FOUND = "User not found";
    /**
     * These five subscription ints are 0, 3, 9, 2 and 1, all different, so each can be its own
     * case label in a switch over a single int.
     */
    int START_BASIC_FREE = 0;
    int START_TRIAL = 3;
    int START_BASIC_FREE_AND_GO_TO_BACK_SCREEN = 9;
    int CANCEL_SUBSCRIPTION = 2;
    int REACTIVATE_SUBSCRIPTION = 1;
    String USER_NOT_REGISTERED = "User not Registered";
    String NO_DEVICES_FOUND_IN_ACCOUNT = "8061";
    String NO_DEVICES_NETWORK_FOUND = "8062";
    String SUBSCRIBED_DEVICES_LIMITED_EXCEEDED = "8040";

    String ROUTER = "router";

    String DEVICE_FRAGMENT = "device_fragment";

    String COLON = ":";
    String SEMI_COLON = ";";
    String MV_UNIT = "mV";
    /**
     * The QR_ labels are readable text with spaces and capitals; equals is case-sensitive, so
     * "serial no" does not match "Serial no".
     */
    String QR_SERIAL_NO = "Serial no";
    String QR_MODEL = "Model";
    String QR_DEFAULT_SSID = "Default SSID";
    String QR_DEVICE_TYPE = "Device type";

    String WIRED = "wired";
    String WIRELESS = "wireless";
    String BUNDLE = "bundle";
    String DATA = "data";
    String DEVICE_WIRELESS_NETWORK = "wirelessNetwork";
    String IS_MESHABLE = "isMeshable";

    String CRITICAL = "CRITICAL";
    /**
     * The value is "1MONTH", not a day count, so any text matched against it must read exactly
     * that.
     */
    String DAYS_30 = "1MONTH";
    String HYPHEN = "-";

    String AUTHENTICATION_ERROR = "Authentication_Error";
    String INVALID_SESSION = "Invalid session";

    String LOCAL_UPNP_AP = "LOCAL_UPNP_AP";

    String NAT_MODE = "natMode";

    String DNS_FIRMWARE_SUPPORTED = "dns_firmware_supported";
    /**
     * DNS_COMMAND "1" and the speed-test command "2" share values with TRUE/ONE and TWO, so a
     * command value alone does not show which constant produced it.
     */
    String DNS_COMMAND = "1";

    String SPEED_TEST_FIRMWARE_SUPPORTED = "speed_test_firmware_supported";
    String OOKLA_SPEED_TEST_COMMAND = "2";

    /**
     * The three troubleshoot states "0", "1" and "2" are distinct from each other but equal ZERO,
     * ONE and TWO.
     */
    String M_TROUBLESHOOT_NOT_SUPPORTED = "0";
    String M_TROUBLESHOOT_SUPPORTED = "1";
    String M_TROUBLESHOOT_FIRMWARE_INVALID = "2";

    String BACKUPID = "backupId";

    String REQUESTTYPE = "requestType";

    //AirBridge
    String AIR_BRIDGE = "airBridge";
    /**
     * BOLD, BOLD_CLOSE and BR are HTML tags, so they format only text that is rendered as HTML:
     * BOLD + x + BOLD_CLOSE gives "<b>x</b>", and BR breaks the line there, whereas NEXT_LINE is
     * the plain-text newline.
     */
    String BOLD = "<b>";
    String BOLD_CLOSE = "</b>";
    String BLANK_SPACE = " ";
    String CLOSE_BRACE = ")";
    /**
     * OPEN_BRACE and CLOSE_BRACE are bare parentheses, giving "(x)", while OPENING_BRACKET and
     * CLOSING_BRACKET carry an inner space, giving "( x )".
     */
    String OPEN_BRACE = "(";
    String OPENING_BRACKET = "( ";
    String CLOSING_BRACKET = " )";
    String BR = "<br/>";

    String DEVICE_SERIAL = "serialNo";
    String OLDDEVICESERIALNO = "oldDeviceSerialNo";

    String PING_COUNT = "pingCount";
    String PING_INTERVAL = "pingInterval";
    String PING_TIMEOUT = "pingTimeout";
    String PACKET_SIZE = "packetSize";
    String MAX_TTL = "maxTtl";
    String INI_TTTL = "initTtl";
    String PACKETS_PER_HOP = "packetsPerHop";
    String IP_VERSION = "ipVersion";

    // Ordinal type
    String LEAST = "least";
    String MOST = "most";

    // Unit type
    String KBPS = "Kbps";
    String MBPS = "Mbps";
    String MINS = "Mins";
    String FOUR = "4";
    String FIVE = "5";

    String PORT = "port";
    String NETWORK_SHARING_LIST = "networkSharingList";

    int WIRELESS_COUNTRY_REGION_CODE = 114;
    String COUNTRY = "country";
    String IS_TO_SHOW_HEADER = "is_to_show_header";

    String USERNAME = "username";
    String PSWRD = "password";

    String COMMA = ",";
    String GUEST_VLAN_PRESENT = "guest_vlan_present";
    String VLAN_TYPE = "vlanType";
    String TIMEZONE = "timezone";
    String SW = "SW";
    String LM = "LM";
    String NAS = "NAS";

    String DEVICE_LIST = "device_list";
    String DEVICE_ALPHA = "Alphabetically";

    String HEADER_TITLE = "headerTitle";

    /**
     * Time-range labels mix forms: the "Last ..." values contain spaces, DAY and HOUR are upper
     * case, and month and week are lower case; equals is case-sensitive, so "day" does not match
     * DAY.
     */
    String LAST2HRS = "Last 2 hrs";
    String LAST8HRS = "Last 8 hrs";
    String DAY = "DAY";
    String HOUR = "HOUR";
    String MONTH = "month";
    String WEEK = "week";
    /**
     * Both defaults are text; Integer.parseInt turns them into 1812 and 64.
     */
    String PORT_DEFAULT_VALUE = "1812";
    String RATE_DEFAULT_VALUE = "64";
    String STATUS = "status";

    String NETWORK_ID = "network_id";
    String NETGEAR_SWITCH = "Netgear Switch";

    String MHS = "MHS";
    String IM = "IM";
    String PR = "PR";
    String BR_PR = "BR_PR";

    String RESERVED_3098 = "3098";
    String RESERVED_3099 = "3099";

    String AB_DEVICE_NAME = "device_name";

    /**
     * VALID_INPUT is 0 and each failure has its own nonzero value (1, 3, 4, 5, 6, with 2 unused in
     * this group), so any nonzero result names exactly one failure.
     */
    int VALID_INPUT = 0;
    int INVALID_PASSWORD = 6;
    int INVALID_SSID_NAME = 3;
    int EMPTY_BAND = 5;
    int EMPTY_SECURITY = 4;
    int EMPTY_SSID_NAME = 1;


    String DEVICE_ONLINE = "Online Status";
    String DEVICE_NAME = "deviceName";

    String CURRENT_FW_DEVICE = "CurrentFwDevice";

    String DEVICE_AP_SSID = "ssid";
    /**
     * Same value as PSWRD, as COUNTRY equals AB_COUNTRY and CP_SSID_NAME equals AB_SSID_NAME; a
     * map or JSON object written under both names holds one entry, and the later put replaces the
     * earlier one.
     */
    String DEVICE_AP_PSWRD = "password";
    String DEVICE_AP_RATE_LIMIT = "rateLimit";
    String DEVICE_AP_BROADCAST_SSID = "broadcastStatus";
    String DEVICE_AP_BAND = "radioBand";
    String DEVICE_AP_SECURITY = "security";
    String DEVICE_AP_RATE_LIMIT_STATUS = "enableRateLimit";
    String DEVICE_AP_RATE_LIMIT_UPLOAD = "uploadRateLimit";
    String DEVICE_AP_RATE_LIMIT_DOWNLOAD = "downloadRateLimit";
    String DEVICE_AP_AUTHENTICATION = "authentication";
    String DEVICE_AP_CAPTIVE_PORTAL_STATUS = "enableCaptivePortal";
    String DEVICE_AP_CAPTIVE_PORTAL = "captivePortal";

    String CP_CONFIG = "cpConfig";
    String CP_IMAGE = "cp_image";
    String CP_TITLE = "title";
    String CP_MESSAGE = "message";

    String CP_URL = "cpURL";
    String CP_STATUS = "cpStatus";
    String CP_SESSION_TIMEOUT = "sessionTimeout";

    String CP_EULA_CONTENT = "euladesc";
    String CP_EULA_STATUS = "eulastatus";
    String CP_REDIRECT_STATUS = "redirectStatus";

    String POWER_MODEL = "POWER_MODEL";
    String TYPE_ORBI_AND_SATELLITE = "orbi_and_satellite";
    String TYPE_ONLY_SATELLITE = "only_satellite";

    String QOS_PROFILE_LIST = "qosProfileList";

    String SWITCH_PORT_LIST = "switch_port_list";

    String DEVICE_SELECTED = "device_selected";
    String DEVICE_UNSELECTED = "device_unselected";
    String SIZE = "size";
    /**
     * DEVICES and NETWORK begin with a slash, unlike the keys around them, so "base/" + DEVICES
     * gives "base//device".
     */
    String DEVICES = "/device";

    String CREATE_WIFI_GUEST_NETWORK = "create_wifi_guest_network";
    String QR_MAC_ADDRESS = "Mac address";

    String VIDEO_VLAN_PRESENT = "video_vlan_present";

    String NO_NETWORK_EXISTS = "no_network_exists";
    String NO_NETWORK_AVAILABLE_CODE = "7006";

    String VALUE_POST_CONFIG_HEADER_KEY = "Insight";

    String DHCP = "dhcp";
    String DHCP_RANGE = "1";
    String DNS = "dns";
    String ROUTE_ST = "routeSt";
    String BAD_VALUE = "-1";

    String ONLY_SWITCH = "ONLY_SWITCH";
    String ONLY_LOCALLY_MANAGED = "ONLY_LOCALLY_MANAGED";
    String ONLY_ORBI = "ONLY_ORBI";
    String ONLY_LOCAL_AP = "ONLY_LOCAL_AP";
    String ONLYAP = "ONLYAP";

    String POE_SCHEDULE_NOT_FOUND = "7117";
    String LAG_SETTING_NOT_FOUND = "7033";

    String MR1100 = "MR1100";
    /**
     * This literal is written out as the constant above it, then SEPARATOR, then that constant
     * again; it does not refer to them, so changing either one leaves this value as it is.
     */
    String MR1100_SEPRATOR = "MR1100:::MR1100";

    String HOSTNAME_NOT_SUPPORTED = "-9";
    String PROTOCOL_3 = "3";

    String CUSTOM_SETUP = "custom_setup";

    String ADDED_DEVICE_LIST = "added_device_list";
    String ADD_DEVICE_FLOW = "add_device_flow";
    String FROM_SCREEN = "fromScreen";
    String DEVICE_ENABLE = "enable";

    String FROM_NETWORK = "FromNetwork";

    String IS_SMART_PRO = "isSmartPro";

    String INVALID_SYSLOG_IP_224 = "224.0.0.1";

    int VIEW_VPN_GROUP = 0;

    String REGISTER_MY_DEVICE = "RegisterMyDevice";

    String FROM_DASHBOARD = "fromDashboard";
    String SHOW_IM_CAPABLE = "showImCapableScreen";
    String TYPE_MESH_AP = "Mesh";
    String MHS_MODEL = "mhsModel";
    String SHOW_ORGANIZATION_LIST = "show_organization_list";
    String SHOW_SCREEN = "show_screen";
    String ORG_FRAGMENT = "org_fragment";
    String NETWORK_FRAGMENT = "network_fragment";
    String TOP_DASHBOARD_FRAGMENT = "top_dashboard_fragment";
    String CURRENT_NETWORK_ID = "current_network_id";
    String CURRENT_NETWORK_NAME = "current_network_name";
    String CURRENT_ORG_ID = "current_organization_id";
    String CURRENT_ORG_NAME = "current_organization_name";
    String FROM_PUSH = "fromPush";
    String PUSH_NOTIFICATION_CODE = "push_notification_code";
    String IS_ADDED_DEVICE_MESHABLE = "isAddedDeviceMeshable";
    String AP_TXT = "Access Point";
    String BR_TXT = "Br";
    String ORBI_TXT = "Orbi";
    String SWITCH_TXT = "Switch";

    String NAME_YOUR_DEVICE_OFFLINE = "9001";

    /**
     * These negative codes are text, so "-2" does not equal Integer.valueOf(-2), and an int result
     * must go through String.valueOf before comparison; HOSTNAME_NOT_SUPPORTED "-9" and BAD_VALUE
     * "-1" follow the same rule.
     */
    String NAME_SERVICE_NOT_KNOWN = "-2";
    String TEMPORARY_FAILURE = "-3";
    String NON_RECOVERABLE_FAILURE = "-4";
    String NO_ADDRESS_ASSOCIATED = "-5";
    String FAMILY_NOT_SUPPORTED = "-6";
    String SOCKTYPE_NOT_SUPPORTED = "-7";
    String SERVNAME_NOT_SUPPORTED = "-8";
    String MEMORY_FAILURE = "-10";
    String SYSTEM_ERROR = "-11";

    String MODEL_NOT_FOUND = "7075";
    String INVALID_NETWORK_ID_ACCOUNT_ID_COMBINATION = "8053";
    String INVALID_NETWORK_ID = "7005";

    /**
     * String.split reads its argument as a regular expression, where "|" is an alternation of two
     * empty patterns, so "a|b".split(SYMBOL_SEPARATOR) yields ["a", "|", "b"]; a literal split
     * needs Pattern.quote or "\\|".
     */
    String SYMBOL_SEPARATOR = "|";
    /**
     * ":::" has no regex metacharacters, so split works on it literally: "A:::B" gives ["A", "B"].
     */
    String SEPARATOR = ":::";
    /**
     * Inside a String.format pattern a lone "%" starts a format specifier, so a literal percent
     * sign there must be written "%%".
     */
    String SYMBOL_PERCENTAGE = "%";

    /**
     * Some model values are prefixes of others that differ only by a trailing letter, so
     * startsWith also matches the longer values while equals matches exactly one.
     */
    String WAX620 = "WAX620";
    String WAX618 = "WAX618";
    String WAC505 = "WAC505";
    String WAC510 = "WAC510";
    String WBC502 = "WBC502";
    String WBE710 = "WBE710";
    String WBE750 = "WBE750";
    String WBE718 = "WBE718";
    String WAX638E = "WAX638E";
    String WAC720 = "WAC720";
    String WAX605 = "WAX605";
    String WAX628 = "WAX628";
    String WBE758 = "WBE758";
    String WAX204 = "WAX204";
    String WAC710 = "WAC710";
    String WAX610 = "WAX610";
    String WAX610Y = "WAX610Y";
    String WAX608Y = "WAX608Y";
    String WAX610W = "WAX610W";
    String WAX610E = "WAX610E";
    String WAX615 = "WAX615";
    String WAX625 = "WAX625";
    String WAX630 = "WAX630";
    String WAX630E = "WAX630E";

    String LAN1 = "LAN1";
    String LAN2 = "LAN2";
    String LAN3 = "LAN3";
    String LAN4 = "LAN4";
    String LAN5 = "LAN5";
    String WAN1 = "WAN1";
    String WAN2 = "WAN2";

    String TODAY = "Today";
    String LAST24HRS = "Last 24 hrs";
    String LAST2DAYS = "Last 2 days";
    String LAST7DAYS = "Last 7 days";
    String LAST30DAYS = "Last 30 days";

    String LAST_WEEK = "Last Week";
    String LAST_MONTH = "Last Month";

    String MOBILE = "MOBILE";
    String WIFI = "WIFI";

    String UPDATE_MULTICAST_TO_UNICAST = "updateBroadcastToUnicast";
    String MULTICAST_TO_UNICAST = "broadcastToUnicastKey";

    String SUCCESS = "Success";

    String AB_PRIORITY = "priority";
    String AB_PASSWORD_PHRASE = "passphrase";
    String STR_101 = "101";
    String STR_102 = "102";
    String STR_104 = "104";
    String STR_106 = "106";
    /**
     * HTML entities for "<" and ">", for text rendered as HTML alongside BOLD and BR; in plain
     * text they show literally as "&lt;" and "&gt;".
     */
    String LESS_THAN = "&lt;";
    String GREATER_THAN = "&gt;";
    /**
     * Same "enable" as DEVICE_ENABLE; the AB_ keys mix cases, such as "Station_role" and
     * "AP_role", and must be matched exactly.
     */
    String AB_SSID_ENABLE = "enable";
    String AB_STATION_ROLE = "Station_role";
    String AB_DEVICE_MODE = "opmode";
    String AB_GREEN_MODE = "green_mode";
    String AB_WPA = "wpa";
    String AB_POWER = "tx_power";
    String AB_DISTANCE = "distance";
    String AB_AIRBRIDGE_MODE = "enjet_enable";
    String AB_AP_TIME_SLOT = "ap_time_slot";
    String AB_ENJET = "enjet";
    String AB_AP_ROLE = "AP_role";
    String AB_CHANNEL_WIDTH = "ht_mode";
    String AB_COUNTRY = "country";
    String AB_MINBITRATE = "min_bitrate";
    String AB_LIVETIME = "livetime";
    String AB_CHANNEL = "channel";
    String AB_SSID_NAME = "ssid_name";
    String AB_AUTHTYPE = "auth_type";
    String AB_WIRELESS_SECURITY = "wireless_security";
    String AB_CLIENT_LIMIT = "client_limit";


    String SOFTWARE_VERSION = "softwareVersion";
    String IS_OPEN_SOURCE_LICENSE = "is_open_source_license";
    String ABOUT = "about";
    String COMMAND_LINE_ERROR = "Command_Line_Error";
    String CREATE_GUEST_NETWORK = "create_guest_network";
    String CREATE_DATA_NEWORK = "create_data_network";
    String SCHEDULE_NAME = "ScheduleName";
    String SCHEDULE_ID = "ScheduleId";
    String SEQUENCE_N0 = "SequenceN0";
    String SCHEDULE_DETAILS = "ScheduleDetails";
    String WLAN0 = "wlan0";
    String WLAN1 = "wlan1";
    String WLAN2 = "wlan2";
    String WLAN5LOW = "wlan5Low";
    String IP_ADDREES = "IpAddr";
    String SUBNET_MASK = "Subnet";
    String GATEWAY = "Gateway";
    /**
     * As a split regex, "." matches any character, so "1.2".split(DOT) returns an empty array; a
     * literal dot needs "\\.".
     */
    String DOT = ".";



    String DEVICE_TYPE = "deviceType";
    String DEVICE_MODEL = "device_model";
    /**
     * A dotted four-part form, whereas DEFAULT_NETWORK_MASK uses six hyphen-separated pairs; a
     * parser for one layout will not read the other.
     */
    String DEFAULT_IP_MASK = "0.0.0.0";
    String NETGEAR = "Netgear";

    String DEFAULT_NETWORK_MASK = "00-00-00-00-00-00";
    String DEFAULT_IP_MTU = "1500";
    String INTERVAL = "interval";
    String LEASE_TIME = "leaseTime";
    String IP_MTU = "ipMtu";
    String MIN_POE_BUDGET = "min_poe_budget";
    String MAX_POE_BUDGET = "max_poe_budget";
    String CLIENT_LIST = "clientList";
    String IGMP_SNOOPING_KEY = "igmpSnoopingKey";
    String BAND_STEERING = "bandSteeringSt";


    String DEVICE_MAC = "Device_Mac";

    String DEFAULT_ADMIN = "admin";
    String DEFAULT_PASS_1 = "password1";

    /**
     * Same text as TRUE/FALSE and the troubleshoot and command values, so they are interchangeable
     * wherever only the value is compared.
     */
    String ZERO = "0";
    String ONE = "1";
    String TWO = "2";
    String THREE = "3";


    String DEVICE_STATUS = "device_status";

    String LOCAL_MANAGED_SCREEN = "localManagedScreen";

    String NOTIFICATIONS = "NOTIFICATIONS";
    /**
     * A display label, not a number: Integer.parseInt("99+") throws NumberFormatException.
     */
    String NOTIFICATION_LIMIT = "99+";
    /**
     * An int, unlike the String response codes above, so it matches only an int code or the result
     * of Integer.parseInt.
     */
    int RESPONSE_CODE_FOR_NO_NOTIFICATION = 1051;
    String NETWORKS_FRAGMENT = "networks_fragments";
    String DEVICE_NOTIFICATION_FRAGMENT = "device_notification_fragment";
    String NOTIFICATION_FRAGMENT = "notification_fragment";

    String VOICE_TRAFFIC = "voice_traffic";
    String VIDEO_TRAFFIC = "video_traffic";
    String TRAFFIC_24H = "traffic_24h";
    String TRAFFIC_8H = "traffic_8h";
    String TRAFFIC_1W = "traffic_1w";
    String TRAFFIC_1M = "traffic_1m";

    String MESH_INFO = "meshInfo";
    String PR_INFO = "PRInfo";





    String ENABLE_ROUTING_COUNT = "enableRoutingCount";
    String ALLOWED_ROUTING_LIMIT = "allowedRoutingLimit";
    String IS_USER_TYPE_MANAGER = "is_user_type_manager";
    String APP_REVIEW_MANAGER = "app_review_manager";

    int REQUEST_CODE = 200;
    int CHECK_NETWORK_REQUEST_CODE = 201;
    int CHECK_MAC_ADDRESS_REQUEST_CODE = 202;
    String IS_MANUALLY_ADDITION = "is_manually_addition";

    //Acl
    String IP_ACL = "ip_acl";
    String MAC_ACL = "mac_acl";

    String DEVICE_NAME_LEN_SUP = "deviceNameLenSup";
    String SWITCH_COUNT = "Switch_count";
    String ALL = "All";

    String DEVICE_ALREADY_EXISTS_WITH_SERIAL_NO_OR_DEVICE_NAME = "8007";
    String DEVICE_ALREADY_REGISTERED = "8005";
    String DEVICE_ALREADY_REGISTERED_IN_SAME_ACCOUNT = "8021";

    String NETWORK_ADDRESS = "networkAddress";
    String BR_UNTAGGED_LIST = "br_untagged_list";
    String AP_UNTAGGED_LIST = "ap_untagged_list";

    /**
     * ENABLED and DISABLED are capitalized, while DEVICE_ENABLE is lower-case "enable"; equals
     * treats them as different.
     */
    String ENABLED = "Enabled";
    String DISABLED = "Disabled";

    String SERIAL_NOT_FOUND_RESPONSE_CODE = "8020";

    String IS_EDIT_SCHEDULE = "isEditSchedule";

    String ENCRYPTION = "encryption";
    String ON = "On";

    String ISFROMONBOARDING = "isFromOnboarding";
    String DEVICE_ID = "device_id";

    String WARNINGS = "WARNINGS";

    String CREATE_NETWORK_SHARING = "createNetworkSharing";
    String DELETE_NETWORK_SHARING = "deleteNetworkSharing";

    String ORGID = "ORGID";

    String DEVICE_TYPE1 = "Device Type";
    String IS_FROM_AB_DEVICE_SCREEN = "isFromAbDevice";
    String IS_FROM_ORBI_RMA_SCREEN = "isFromOrbiRma";
    String IS_WAC540 = "isWAC540";
    String IS_SWITCH_V10 = "isSwitchV10";
    String IS_WAC_540_564_630 = "isWAC_540_564_630";
    String IS_SINGLE = "IS_SINGLE";
    String IS_FROM_ADD_DEVICE = "isFromAddDevice";
    String WLAN2_6 = "wlan2_6";
    String WAC540 = "WAC540";
    String WAC124 = "WAC124";
    String WAC104 = "WAC104";
    String WAC564 = "WAC564";

    /**
     * Dotted package-name strings, unlike the short keys around them; they match only a full
     * package name compared with equals.
     */
    String INSIGHT_PACKAGE_NAME = "com.torvilor.insight";

    /**
     * The only boolean here; unlike TRUE ("1"), it cannot be compared with a String.
     */
    boolean TRUE_AB = true;

    String QR_DEFAULT_SSID_PSWRD = "Default WiFi password";

    String ANDROID = "ANDROID";

    String TWO_FIVE_EIGHT = "258";
    String TWO_FIVE_TWO = "252";
    String TWO_ONE_FIVE = "215";
    String TWO_THIRTY_THREE = "233";
    String INSIGHT_KNOWLEDGE_BASE = "insight_knowledge_base";

    String AP = "AP";
    String IS_VOICE_VLAN_PRESENT = "is_voice_vlan_present";
    String SEEK_PROGRESS = "seekProgress";
    String POSITION = "mIntPosition";

    String CP_SSID_NAME = "ssid_name";

    String BONJOUR = "Bonjour";
    String BONJOUR_730 = "730";
    String BONJOUR_720 = "720";

    String NETWORK = "/network";
    String IS_EDIT_ORG = "isEditOrg";
    /**
     * The Java escape "\n" is a single line-feed character, so NEXT_LINE.length() is 1.
     */
    String NEXT_LINE = "\n";

    String DUAL_WAN = "Dual-WAN";

    String NETGEAR_AP = "Netgear Access Point";
    String VLAN_NETWORK_LIST = "vlanNetworkList";
    String VLAN_IDS_LIST = "vlanIdsList";
    String BRX100 = "BRX100";

    String DEVICE_MAC_ADDRESS = "device_mac_address";
    String DEVICE_TYPE_BR = "BR";

    String DEVICE_IP_ADDRESS = "device_ip";
    String NETGEAR_ORBI = "com.dragonflow.android.orbi";
    String NETGEAR_INSIGHT = "com.torvilor.netgearup";

    String NETGEAR_BR = "NETGEAR Netgear_Business_Router";
    String NETGEAR_BUSINESS_ROUTER = "NETGEAR Business Router";

    String ORBI = "ORBI";
    String ORBI_PRO = "Orbi Pro";
    String SATELLITE = "Satellite";
    String SWITCH = "SWITCH";

    String WAC730 = "WAC730";
    String CLIENT_ISOLATION = "clientIsoSt";
    String IS_LOCAL_DEVICES = "is_local_devices";
    String MODEL_NUMBER = "model_number";

}
