/*
 * Holds the app's shared constants plus a few mutable static fields that screens use to pass state
 * to one another. Each final String or primitive field with a literal value is a compile-time
 * constant, so javac copies its value into every class that reads it; changing one means
 * recompiling those readers. The one final Integer field is the exception and is read at run time.
 * The non-final fields are process-wide state that any class may read or overwrite; they return to
 * their initial values only when the class is loaded again in a new process. None of them is
 * volatile.
 */
package com.android.netgeargenie.constant;

import com.android.netgeargenie.bonjour.BonjourListener;
import com.android.netgeargenie.upnpdiscoverymodule.model.DeviceModel;

import java.util.ArrayList;

/**
 * Application constants.
 */
public class AppConstants {

    /**
     * A static object field defaults to null, so this stays null until some class assigns it;
     * every reader has to check for null before calling through it.
     */
    public static BonjourListener mBonjourListener;

    // Devices the UPnP search has reported so far.
    public static ArrayList<DeviceModel> mDeviceList = new ArrayList<>();

    // Screen hand-offs: a push opened the app, the health tab or the network tab sent the user on,
    // and the device type chosen there.
    public static boolean isFromPush = false;
    /**
     * Each flag keeps its value until some code writes false again. A true left behind after one
     * hand-off is therefore seen by the next screen that checks it.
     */
    public static boolean boolFromNetworkHealthFragment = false;
    public static boolean fromNetworkFragment = false;
    public static String deviceTypeSelected = "";

    // Notification list filters (space-separated choices) and paging, kept across visits.
    public static String severityFilter = "CRITICAL WARNINGS NOTIFICATIONS";
    /**
     * Splitting on a single space gives four tokens here and three in severityFilter. "All" is
     * mixed case while the others are upper case, so an exact-text match must keep that spelling.
     */
    public static String timeFilter = "DAY HOUR 1MONTH All";
    public static String lastNetworkForNotification = "";
    /**
     * Both paging flags start false. Because they are static, they keep whatever value was last
     * written across visits to the list, until the process ends.
     */
    public static boolean bolEnableLoadMore = false;
    public static boolean bolApplyFilter = false;

    // Mask of an ACL rule that names a single address.
    public static final String DEFAULT_NETWORK_MASK = "255.255.255.255";

    /**
     * These two base addresses are not final, so they can be reassigned at run time, for example
     * to one of the server constants below. Each base ends with "/", so a relative endpoint path
     * is appended without adding a separator.
     */
    public static String WEBSERVICE_API_URL = "https://api.insight.vendor.example/insightappcom/";
    public static String WEBSERVICE_API_URL_MHS = "https://api.insight.vendor.example/insightmhs/";
    /**
     * Every server base here ends with "/" like the production bases above. That lets any of them
     * be swapped into WEBSERVICE_API_URL without changing how paths are joined.
     */
    public static final String DEV_SERVER = "https://aux-dev-api.insight.vendor.example/insightappcom/";
    public static final String QA_SERVER = "https://aux-qa-api.insight.vendor.example/insightappcom/";
    public static final String STAGING_SERVER = "https://im5-stg-api.insight.vendor.example/insightappcom/";
    public static final String QA = "qa";
    /**
     * The category values are lower case and some contain "/" or spaces. They match only text with
     * the same case and punctuation; SWITCHES, for instance, holds the singular "switch".
     */
    public static final String MOBILE_SLASH_TABLET = "mobile/tablet";
    public static final String ROUTERS_SLASH_APS = "routers/aps";
    public static final String PRINTER = "printer";
    public static final String PROJECTOR = "projector";
    public static final String SCANNER = "scanner";
    public static final String THIN_CLIENTS = "thin clients";
    public static final String POINT_OF_SALE_DEVICES = "point of sale devices";
    public static final String NETWORK_BOOT_AGENT = "network boot agent";
    public static final String STORAGE_DEVICE = "storage device";
    public static final String VIDEO_CONFERENCING = "video conferencing";
    public static final String DATA_CENTER_APPLIANCE = "datacenter appliance";
    public static final String HOME_AUDIO_SLASH_VIDEO_EQUIPMENT = "home audio/video equipment";
    public static final String LAPTOP_SLASH_PC = "laptop/pc";
    public static final String MONITORING_SLASH_DEVICES = "monitoring devices";
    public static final String GAMING_CONSOLES = "gaming consoles";
    public static final String SWITCHES = "switch";
    public static final String MISC = "misc";
    /**
     * The three values name subnet commands for add, delete and update, each spelled in camel case
     * as the text the constant carries.
     */
    public static final String CMD_TYPE_ADD = "createLanSubnet";
    public static final String CMD_TYPE_DELETE = "deleteLanSubnet";
    public static final String CMD_TYPE_UPDATE = "updateLanSubnet";
    public static final String UNKNOWN_SSID = "unknown ssid";

    /**
     * The value is the single character "/".
     */
    public static final String BACKWARD_SLASH = "/";
    public static final String DOT = ".";
    /**
     * Like the API bases, each portal address ends with "/", so a page path is concatenated
     * directly.
     */
    public static final String INSIGHT_WEB_PORTAL_DEV = "https://aux-dev.insight.vendor.example/";
    public static final String INSIGHT_WEB_PORTAL_QA = "https://aux-qa.insight.vendor.example/";
    public static final String INSIGHT_WEB_PORTAL_STAGING = "https://im4x-stg.insight.vendor.example/";
    public static final String FEEDBACK_MAIL_ID = "mailto:feedback@vendor.example";
    public static final String SUPPORT_URL = "http://www.vendor.example/support";
    /**
     * This is the standard MIME type for plain text.
     */
    public static final String INTENT_TEXT_PLAIN = "text/plain";
    public static final String SETUP = "SETUP";
    public static final String DOWN = "DOWN";
    public static final String BLOCK = "Block";
    public static final String ALLOW = "Allow";
    public static final String NA = "NA";
    public static final String YES = "Yes";
    public static final String EMPTY_LOG = "We have nothing to do in else statement.";
    public static final String LOGS_DIRECTORY = "VendorLogs";
    public static final String LOGS_FILE_NAME = "logs";
    /**
     * In logcat filter syntax, "*:S" silences every tag, and the two following specs re-enable
     * "insight" and AndroidRuntime at all priorities. The leading space lets it follow a file path
     * directly.
     */
    public static final String LOGCAT_FILTER_CMD = " *:S insight:* AndroidRuntime:*";
    /**
     * The trailing space lets a path be appended directly. LOGCAT_SAVE_FILE_CMD + path +
     * LOGCAT_FILTER_CMD gives "logcat -f <path> *:S insight:* AndroidRuntime:*".
     */
    public static final String LOGCAT_SAVE_FILE_CMD = "logcat -f ";
    public static final String SIX_GHZ = "6 GHz";
    /**
     * FIVE_GHZ further down holds "5 GHz", which is a prefix of both labels here. A startsWith
     * check on it matches all three 5 GHz labels, so telling low from high needs equals.
     */
    public static final String FIVE_GHZ_LOW = "5 GHz Low";
    public static final String FIVE_GHZ_HIGH = "5 GHz High";
    public static final String TWO_FOUR_GHZ = "2.4 GHz";
    public static final String STR_1 = "1";
    public static final String STR_0 = "0";
    public static final String STR_12 = "12";
    public static final String DOUBLE_COLON = "::";
    public static final String HYPHEN_WITH_SPACE = " - ";
    public static final String NEW_LINE = "\n";
    public static final String PRODUCTION_SERVER = "Production server";
    public static final String STAGING_TAG = "Staging Server";
    public static final String QA_TAG = "QA Server";
    public static final String DEV_TAG = "Dev Server";
    public static final String STATUS = "status";
    /**
     * These status codes are strings compared by text. EXPIRED_VPN_SERVICE and GRACED_VPN_SERVICE
     * both hold "2", so that value alone cannot tell those two states apart.
     */
    public static final String ACTIVE_VPN_SERVICE = "1";
    public static final String EXPIRED_VPN_SERVICE = "2";
    public static final String FREE_VPN_GROUP = "4";
    public static final String EXPIRED_VPN_GROUP_SERVICE = "3";
    /**
     * The ICP codes reuse the same small digits as the VPN codes, so a status is meaningful only
     * together with the service it came from.
     */
    public static final String EXPIRED_ICP_SERVICE = "2";
    public static final String GRACED_ICP_SERVICE = "3";
    public static final String GRACED_VPN_SERVICE = "2";
    public static final String ANDROID = "android";
    public static final String MAC = "mac";
    public static final String IOS = "ios";
    public static final String MONDAY = "Monday";
    public static final String TUESDAY = "Tuesday";
    public static final String WEDNESDAY = "Wednesday";
    public static final String THURSDAY = "Thursday";
    public static final String FRIDAY = "Friday";
    public static final String SATURDAY = "Saturday";
    public static final String SUNDAY = "Sunday";
    /**
     * The spaces on both sides let parts be chained: "2" + DAYS + "5" + HRS gives "2 Days 5 Hrs ",
     * with a trailing space left for the caller to trim.
     */
    public static final String DAYS = " Days ";
    public static final String MINS = " Mins ";
    /**
     * The lower-case, upper-case and dotted forms are separate values, so converting between them
     * needs an explicit replace; case-sensitive equals treats "pm" and "PM" as different.
     */
    public static final String PM = "pm";
    public static final String PM_CAPS = "PM";
    public static final String AM = "am";
    public static final String AM_CAPS = "AM";
    public static final String FORMATTED_AM = "a.m.";
    public static final String FORMATTED_PM = "p.m.";
    /**
     * ZERO and INT_0 hold the same value, and each INT_ name states its own value. Changing a
     * value would make its name wrong wherever it is used.
     */
    public static final int ZERO = 0;
    public static final int INT_0 = 0;
    public static final int INT_1 = 1;
    public static final int INT_2 = 2;
    public static final int INT_3 = 3;
    public static final int INT_4 = 4;
    public static final int INT_6 = 6;
    public static final int INT_7 = 7;
    public static final int INT_8 = 8;
    public static final int INT_10 = 10;
    public static final int INT_11 = 11;
    public static final int INT_29 = 29;
    public static final int INT_31 = 31;
    public static final int INT_32 = 32;
    public static final int INT_24 = 24;
    public static final int INT_300 = 300;
    public static final int INT_13 = 13;
    public static final int INT_25 = 25;
    public static final int INT_50 = 50;
    public static final int INT_21 = 21;
    public static final int INT_28 = 28;
    public static final int INT_4095 = 4095;
    public static final int INT_30 = 30;
    public static final int INT_26 = 26;
    public static final int INT_27 = 27;
    public static final int INT_12 = 12;
    public static final int INT_16 = 16;
    public static final int INT_22 = 22;
    public static final int INT_5 = 5;
    public static final String STR_2 = "2";
    public static final String STR_3 = "3";
    public static final String STR_4 = "4";
    public static final String STR_5 = "5";
    public static final String STR_6 = "6";
    public static final String STR_7 = "7";
    public static final String STR_8 = "8";
    public static final String STR_9 = "9";
    public static final String STR_10 = "10";
    public static final String STR_24 = "24";
    public static final String STR_30 = "30";
    public static final String STR_33 = "33";
    public static final String STR_60 = "60";
    public static final String ALLOW_OR_BLOCK = "Allow_Block";
    /**
     * Together these cover a whole day at minute resolution as "HH:mm" text. Both ends are
     * inclusive, because 23:59 is the last minute that can be written.
     */
    public static final String START_TIME = "00:00";
    public static final String END_TIME = "23:59";
    public static final String OPEN = "0";
    public static final int MIN_APP_LAUNCH_COUNT = 3;
    /**
     * Only CATEGORY_ID starts with "?", so it must open the query and the "&" pieces follow. For
     * example, CATEGORY_ID + "7" + APPLICATION_MOBILE gives "?category_id=7&application=mobile".
     */
    public static final String CATEGORY_ID = "?category_id=";
    public static final String APPLICATION_MOBILE = "&application=mobile";
    public static final String APP_ID = "&app_id=";
    public static final String USER_TYPE = "&user_type=";
    /**
     * Each action piece begins with "?", so it has to be the first parameter after a base address.
     * Parameters such as CONTINUE or PLAN_ID then follow, since they begin with "&".
     */
    public static final String BILLING_URL_BUY_SUBSCRIPTION_FIRST_TIME = "?action=1";
    public static final String BILLING_URL_ADD_NEW_DEVICE_CREDITS = "?action=2";
    public static final String BILLING_URL_UPGRADE_SUBSCRIPTION = "?action=5";
    public static final String BILLING_URL_EDIT_BILLING_INFO = "?action=6";
    public static final String NETGEAR = "VENDOR";

    public static final String CAMERA_IMAGE = "imageBitmap";
    public static final String CAMERA_GALLERY = "imagePath";
    public static final String EMPLOYEE_PORT = "employee";
    public static final String RADIUS_PORT = "radius";
    public static final String PUBLIC_PORT = "public";
    public static final String GUEST_PORT = "guest";
    public static final String PHYSICAL_SECURITY = "physical security";
    public static final String CD_BASED_OSES = "cd-based oses";
    public static final String DEAD_OSES = "dead oses";
    public static final String CONTINUE = "&continue=";
    public static final String DEVICE_CREDITS = "&deviceCredits=";
    public static final String NEW_DEVICE_CREDITS = "&newDeviceCredits=";
    public static final String PLAN_ID = "&planId=";
    public static final String OLD_PLAN_ID = "&oldPlanId=";
    public static final String EXPIRED = "(Expired)";
    public static final String NO_END_DATE = "(No end date)";
    /**
     * This holds the same text as DEFAULT_NETWORK_MASK. All 32 bits are set, which as a mask
     * selects exactly one address.
     */
    public static final String STR_255 = "255.255.255.255";
    public static final String STR_254 = "254";
    public static final String STR_33434 = "33434";
    public static final String STR_46 = "46";
    public static final String DESTINATION_IP_ADDRESS = "dst_ip_addr";
    public static final String SESSION_TIMEOUT = "session_timeout";
    public static final String HT = "HT";
    /**
     * Security modes are stored as decimal strings, so they must be compared with equals. Parsing
     * them is needed only for arithmetic, and "WPA2-PSK" in WPA2_PSK_STR is a display label rather
     * than one of these codes.
     */
    public static final String WPA3_WPA2_SAE_PSK = "96";
    public static final String WPA3_SAE = "80";
    public static final String WPA2_PSK = "32";
    public static final String WPA3_ENTERPRISE ="112";
    public static final String WPA2_PSK_STR = "WPA2-PSK";
    public static final String WPA2 = "WPA2";
    public static final String WPA = "48";
    public static final String WPA_ENTERPRISE = "8";
    public static final String VERSION = "Version";
    /**
     * The pattern accepts five pairs of hex digits, each followed by ":" or "-", then a final
     * pair, and the separators may be mixed. It has no anchors, so String.matches requires the
     * whole text to match, while Matcher.find also accepts a MAC embedded in longer text.
     */
    public static final String MAC_ADDR_REGEX = "([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})";
    /**
     * The class holds 10 digits and 22 upper-case letters, 32 characters in all, with I, O, Q and
     * Z left out. Lower-case input fails, and because of "*" an empty string matches.
     */
    public static final String BASE_32_CHARACTER = "^[0-9ABCDEFGHJKLMNPRSTUVWXY]*$";
    /**
     * The lookahead rejects a leading space, and the class admits letters, digits and a few
     * punctuation marks. The "*" lets an empty name pass, so a required length has to be checked
     * separately.
     */
    public static final String SCHEDULE_NAME_MATCH_PATTERN = "^(?! )[0-9a-zA-Z-_.]*$";
    public static final String NUMBER_OF_PING = "number_of_ping";
    public static final String PACKETSIZE = "packet_size";
    /**
     * Ten thousand milliseconds is ten seconds.
     */
    public static final int DELAY_IN_MILLIS = 10000;

    public static final String HRS = " Hrs ";

    public static final String DREAMFACTORY_SESSION_TOKEN_EMAIL = "sdk-user@vendor.example";
    public static final String DREAMFACTORY_SESSION_TOKEN_PSWRD = "YOUR_DREAMFACTORY_PASSWORD";

    /**
     * Being a boxed Integer rather than an int, this is not a compile-time constant. Readers load
     * it at run time, and unboxing a null would throw, which cannot happen while this initializer
     * stays in place.
     */
    public static final Integer DREAMFACTORY_SESSION_TOKEN_DURATION = 0;

    /**
     * The leading "&" means this can only follow an existing query string, never start one.
     */
    public static final String TOKEN_TYPE_V2 = "&tokenType=v2";
    public static final String XCLOUDUSER_ID = "xcloudUserId";
    public static final int ITEMS = 1;

    public static final String AIRSHIP_EVENT_LOGIN = "UserLoggedIn";
    public static final String AIRSHIP_EVENT_NAME = "DeviceDashboard";
    public static final String AIRSHIP_ORGANISATION_DASH = "organisationDashboard";
    public static final String DEVICE_LIST_DASHBOARD_NON_PRO = "deviceListDashboardNonPro";
    public static final String COUNTRY_SUPPORTED = "CountrySupported";
    public static final String DEVICE_MODEL_AIRSHIP = "DeviceModel";
    public static final String DEVICE_TYPE_AIRSHIP = "DeviceType";
    public static final String DEVICE_STATUS_AIRSHIP = "DeviceStatus";
    public static final String ORGANISATION_COUNT = "OrganisationCount";

    public static final String POWER_AUTO = "0";

    /**
     * ENABLE and DISABLE use "1" and "0". POWER_AUTO and OPEN also hold "0", so a bare "0" means
     * different things depending on the field it came from.
     */
    public static final String ENABLE = "1";
    public static final String DISABLE = "0";

    public static final String US = "US";
    public static final String NETGEAR_KVR_SUPPORT_URL = "https://kb.vendor.example/000061875/How-do-I-enable-dynamic-VLAN-assignment-on-my-access-point";
    public static final String NETGEAR_KB_QOS_URL = "https://kb.vendor.example/972/How-QoS-improves-performance";
    public static final String NETGEAR_KB_LINK_DEVICE_STUCK = "https://kb.vendor.example/000065137/";
    public static final String NETGEAR_KB_ARTICLE_URL = "https://www.vendor.example/support/product/insight.aspx";
    public static final String NETGEAR_DIRECT_PURCHASE_KB_ARTICLE_URL = "https://kb.vendor.example/000061879/AEdsxzDOkARwcpqTxdxBGYJjpwOSovkd";
    public static final String NETGEAR_REMOTE_ACCESS_POLICY = "https://kb.vendor.example/20932/Remote-Access-Policy";
    public static final String NETGEAR_KB_VPN_MORE_INFO = "https://kb.vendor.example/000060860/";
    public static final String MUB_CANCELLATION_KB_ARTICLE = "https://kb.vendor.example/000061994/pOLYFRKZmWANKIGypHdAwBTjswQqZTHG";
    public static final String KB_LINK_IPSEC_CLIENT_TO_SITE = "https://kb.vendor.example/000066055/Knowledge-base-landing-page-for-Client-to-Site-IPSec-VPN";
    public static final String NETGEAR_MULTI_PACK_KB_ARTICLE_URL = "https://kb.vendor.example/000061698/NVCPTZKDiYcvooVFPgzmXAvAXVpZSteQ";
    public static final String NETGEAR_KB_LINK_SETUP_MESH_NETWORK = "https://kb.vendor.example/000061304/How-do-I-set-up-an-Insight-Instant-Mesh-network";
    public static final String SSID_IOT = "iot";
    public static final String SSID_DETAILS = "ssiddetails";
    public static final String SSID_NAME = "ssid_name";
    public static final String WDS_AP = "wds_ap";

    /**
     * Both addresses end with "&q=", so the search text is appended directly. It must be
     * URL-encoded first, or spaces and "&" in it would split the query.
     */
    public static final String VIDEO_DURATION_URL = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&q=";
    public static final String VIDEO_URL = "https://www.googleapis.com/youtube/v3/search?part=snippet&q=";


    /**
     * These string codes give read-write "2" and read-only "1", while the int codes
     * PRO_USER_READ_WRITE and PRO_USER_READ_ONLY below use 1 and 2 the other way round. A value
     * from one set cannot be checked against the other.
     */
    public static final String ACCESSTYPE_READ_WRITE = "2";
    public static final String ACCESSTYPE_READ_ONLY = "1";

    public static final String STOP = "stop";
    public static final String START = "start";

    public static final String EULA_CONTENT = "eula_content";
    public static final String EULA_STATUS = "eula_sttus";

    public static final String EUROPECHANNELLISTENABLED = "ChannelJSONGreeModeEnabledEurope.txt";
    public static final String EUROPECHANNELLISTDISABLED = "ChannelJSONGreenModeDisabledEurope.txt";
    public static final String NACHANNELLISTENABLED = "NAChannelListGreenmodeEnabled.txt";
    public static final String NACHANNELLISTDISABLED = "NAChannelListGreenmodeDisabled.txt";
    public static final String MUB_TNC = "MUBTnC.txt";
    public static final String NEW_FEATURES_JSON = "WhatsNewFeatures.txt";
    /**
     * ACL state is a string with three values, "0" allowed, "1" denied and "2" off, so a plain
     * boolean cannot carry it.
     */
    public static final String ACL_ALLOWED = "0";
    public static final String ACL_DENIED = "1";
    public static final String ACL_OFF = "2";

    /**
     * These two bounds give the 0 to 100 range that a percentage is clamped to.
     */
    public static final int MAX_PERCENT = 100;
    public static final int MIN_PERCENT = 0;
    /**
     * The best-strength limit is twice the weak limit. Comparing a value against both splits the
     * scale into three bands: above 30, from 15 to 30, and below 15.
     */
    public static final float AB_BEST_STRENGTH_LIMIT = 30.0f;
    public static final float AB_WEAK_STRENGTH_LIMIT = 15.0f;
    /**
     * As a string this compares by characters, so "1.10".compareTo("1.5") is negative even though
     * 1.10 is the later version. Versions need a numeric comparison part by part.
     */
    public static final String MINIMUM_AP_FIRMWARE_VERSION = "1.5";
    public static final String IS_TO_ADD_SSID = "is_to_add_new_ssid";

    public static final String IS_TO_SET_MODEL_DATA = "isToSetModelData";
    public static final String IS_FROM_ORBI_DASH = "isfromOrbiDash";

    public static final String SECONDARY_3098 = "3098";
    public static final String SECONDARY_3099 = "3099";

    public static final int MAX_PORT_DESCRIPTION_LIMIT = 64;

    public static final String EMAIL_STATUS = "email_notifcn";
    public static final String PUSH_STATUS = "push_notifcn";
    /**
     * Permission and activity request codes are passed through Android, which accepts only the
     * lower 16 bits. All the values in this class stay far below that.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 195;
    public static final int PERMISSION_CODE = 101;
    public static final String QR_CODE = "QR_CODE";


    /**
     * Splitting on a space gives eight device-type tokens in mixed case. A match against them must
     * use the same case, for example "airBridge" rather than "AIRBRIDGE".
     */
    public static final String DEFAULT_FILTER_FOR_DEVICES = "AP SWITCH ORBI PR BR Mesh airBridge MHS";
    public static final String DEVICETYPE_INSIGHT_APS = "DeviceTypeInsightAPs";
    public static final String DEVICETYPE_INSIGHTSMART_SWITCHES = "DeviceTypeSmartSwitches";
    public static final String DEVICETYPE_INSIGHT_SWITCHES = "DeviceTypeInsightSwitches";
    public static final String DEVICETYPE_INSIGHT_BR = "DeviceTypeInsightBR";
    public static final String DEVICETYPE_INSIGHT_ORBIPRO = "DeviceTypeInsightORBIPro";
    /**
     * The pattern has no anchors. With String.matches the whole code must be letters and digits,
     * one or more of them, while find accepts any text that contains such a run.
     */
    public static final String BAR_CODE_REGEX = "[A-Za-z0-9]+";
    /**
     * Chart bar types run from 111 to 116 and are distinct from each other.
     * URL_FILTERING_REQUEST_CODE also holds 115, which is harmless only because the two are used
     * as different kinds of code.
     */
    public static final int BAR_TYPE_AP = 111;
    public static final int BAR_TYPE_TRAFFIC = 112;
    public static final int BAR_TYPE_BAND = 113;
    public static final int BAR_TYPE_SSID = 114;
    public static final int BAR_TYPE_POE = 115;
    public static final int BAR_TYPE_TRAFFIC_WIRED = 116;

    public static final String PROSUBTYPE = "ProSubType";
    public static final String SUPPORT_USER_S1 = "s1";
    public static final String SUPPORT_USER_S2 = "s2";
    public static final String SUPPORT_USER_S3 = "s3";
    public static final String SERIAL_NUMBER_65K = "65K";
    public static final String SERIAL_NUMBER_662 = "662";
    public static final String DHCP_SERVER_MAX_LIMIT = "dhcpServersLimit";

    public static final String NAME_ORBI = "OrbiPro";
    public static final String ORBI_NETORK_NAME = "OrbiPro-Location";
    public static final String ORBI_MODEL = "orbiModel";
    public static final String ORBI_ONLINE = "1";
    public static final int TIMEOUT_30 = 30;

    public static final String TOTAL_DEVICES = "totalDevices";

    public static final String PING_SDK_NOTIFICATION_KEY = "pingidsdk";
    public static final String PING_SDK_NOTIFICATION_VALUE = "true";
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String ALARM_DATE_PATTERN = "[0-9]+";
    public static final String DATE_FORMAT_MMM_DD_YYYY = "MMM dd, yyyy";
    /**
     * The header ids take the distinct values 0, 2 to 11, 13 and 14, so each can be a separate
     * case in a switch. A new id has to avoid those values, and 1 and 12 are still free.
     */
    public static final int PASSWORD_HEADER = 5;
    public static final int API_KEY_HEADER = 6;
    public static final int ACCOUNT_HEADER = 3;
    public static final int HEADER = 0;
    public static final int FOOTER = 2;
    public static final int TOKEN_HEADER = 9;
    public static final int SOCIAL_HEADER = 7;
    public static final int USERID_SOCIALID_HEADER = 11;
    public static final int USERID_ONLY_HEADER = 10;
    public static final int USER_ID_HEADER = 8;
    public static final int NETWORK_MAC_HEADER = 14;
    public static final int VER_PLATFORM_HEADER = 13;
    public static final int NETWORK_HEADER = 4;

    /**
     * The request codes 202, 204, 205 and 207 to 214 are all distinct. This lets a result handler
     * tell the returning screen from the code alone.
     */
    public static final int REQ_C0DE_REFRESH_SSID_LIST = 202;
    public static final int REQ_CODE_MAC_ACL_SETTINGS = 204;
    public static final int REQ_CODE_IP_ACL_SETTINGS = 205;
    public static final int REQ_CODE_CHOOSE_TIME_ZONE = 207;
    public static final int REQ_CODE_CHOOSE_COUNTRY = 208;
    public static final int REQ_CODE_CREATE_SCHEDULE = 209;
    public static final int REQ_CODE_APPLY_SCHEDULE = 210;
    public static final int REQ_CODE_ADVANCE_POE = 211;
    public static final int REQ_CODE_MARKETPLACE_PURCHASES = 212;
    public static final int REQ_CODE_MARKETPLACE_SERVICES = 213;
    public static final int REQ_CODE_WHATS_NEW_FEATURE = 214;
    /**
     * Each path starts with "/" and the billing bases below end without one. Plain concatenation
     * therefore gives exactly one separator between them.
     */
    public static final String BILLING_URL_ALC_PRODUCT_LIST = "/productlisting";
    public static final String BILLING_URL_ALC_CAPTIVE_PORTAL = "/captiveportal";
    public static final String BILLING_URL_ALC_DEVICE_SUPPORT = "/prosupport_product";
    public static final String QA_BILLING_BASIC_URL = "https://payments-qa.vendor.example/payment-portal";
    public static final String QA_ALC_BILLING_BASIC_URL = "https://billing-stg.vendor.example";

    public static final String ORBI_LED_SUPPORTED = "1";
    /**
     * A ping test sends four packets of 64 bytes each.
     */
    public static final int PING_TEST_NUMBER_OF_PING = 4;
    public static final int PING_TEST_PACKETSIZE = 64;

    /**
     * The band codes are not consecutive ("0", "7", "8"), so one cannot be derived from another by
     * arithmetic. Each has to be matched by its exact text.
     */
    public static final String TWO_FOUR_GHZ_RADIO_BAND = "0";
    public static final String FIVE_GHZ_RADIO_BAND = "7";
    public static final String BOTH_RADIO_BAND = "8";

    /**
     * The result codes 1001 to 1003 are distinct from one another and from the request codes
     * above.
     */
    public static final int ADVANCED_SETTINGS_RESULTCODE = 1003;
    public static final int AIRBRIDGE_SSID_RESULTCODE = 1002;
    public static final int MANAGEMENT_SSID_RESULTCODE = 1001;
    public static final int POESCHEDULE_MAXLIMIT = 100;
    /**
     * The three schedule codes count up from 0 as none, daily and weekly, so a switch over them
     * needs exactly three cases.
     */
    public static final int NONE_CODE = 0;
    public static final int DAILY_CODE = 1;
    public static final int WEEKLY_CODE = 2;

    /**
     * Because this is a compile-time constant false, javac may drop code guarded by "if
     * (IS_STANDALONE_MODE)" altogether. Turning the mode on needs a rebuild of every class that
     * reads it.
     */
    public static final boolean IS_STANDALONE_MODE = false;
    public static final int URL_FILTERING_REQUEST_CODE = 115;

    public static final String DEFAULT_GRACE_PERIOD = "0";
    public static final String ORBI_FW_AVAILABLE = "1";
    /**
     * These int levels run from 1, read-write pro user, to 3, normal user.
     */
    public static final int PRO_USER_READ_WRITE = 1;
    public static final int PRO_USER_READ_ONLY = 2;
    public static final int NORMAL_USER = 3;

    public static final String ORBI_PSWRD_AUTH = "PasswordAuth";
    public static final String ORBI_VLAN_LIST = "orbiVlanList";
    public static final String ORBI_SAT_OUTDOOR = "2";
    /**
     * Radio indexes are strings "0" to "3". WLAN2_6 takes "3", the index after WLAN2.
     */
    public static final String WLAN0 = "0";
    public static final String WLAN1 = "1";
    public static final String WLAN2 = "2";
    public static final String WLAN2_6 = "3";
    public static final String ORBI52K = "52K";
    public static final String ORBI536 = "536";
    public static final String ORBI582 = "582";
    public static final String ORBI591 = "591";
    public static final int ORBI_AGENT_COMMAND_SET_WAN = 2;
    public static final int TYPE_OF_CMD_SET_ORBI_BLOCK_MAC = 13;

    /**
     * String.format rounds with this pattern, so 2.36 becomes "2.4". It uses the default locale,
     * which in some locales writes a comma, as in "2,4".
     */
    public static final String ONE_DECIMAL_VALUE = "%.1f";

    /**
     * With SimpleDateFormat the "|" and comma are literal text, "hh" is the 12-hour clock from 01
     * to 12, and "a" adds the AM or PM marker.
     */
    public static final String PING_TEST_DATE_FORMAT = "MMMM dd, yyyy | hh:mm a";

    /**
     * The lowercase "l" suffix makes this a long, so multiplying a seconds value by it happens in
     * long arithmetic and avoids int overflow.
     */
    public static final long LONG_1000 = 1000l;
    /**
     * 43200 equals 30 × 24 × 60, the number of minutes in 30 days, so the value counts minutes
     * rather than seconds or milliseconds.
     */
    public static final long DAYS_30_TIME = 43200L;

    /**
     * One default starts as not yet shown for the session, and the other starts with the popup
     * enabled.
     */
    public static final boolean DEFAULT_BOOLEAN_COUNTRY_UNSUPPORTED_POPUP_SHOWN_PER_SESSION = false;
    public static final boolean DEFAULT_BOOLEAN_COUNTRY_UNSUPPORTED_POPUP = true;

    /**
     * Role codes are strings "1" to "7", so they are compared with equals, and a role missing from
     * the list matches none of them.
     */
    public static final String USER_ROLE_ADMIN = "1";//Admin
    public static final String USER_ROLE_MANAGER = "2";//Manager
    public static final String USER_ROLE_OWNER = "3";//Owner
    public static final String USER_ROLE_GENERIC = "4";//Generic User
    public static final String USER_ROLE_VOUCHER_ADMIN = "5";//Voucher Admin
    public static final String USER_ROLE_PREMIUM_VOUCHER_ADMIN = "6";//Premium Voucher Admin
    public static final String USER_ROLE_SECONDARY_ADMIN = "7";// Secondary admin

    public static final String TOTALNUM_LOCATION_NETWORKS = "TotalNumLocationNetworks";
    public static final String SUBSCRIPTION_TYPE = "Subscription_Type";
    /**
     * Here the day comes before the full month name, followed by a 12-hour time with its AM or PM
     * marker.
     */
    public static final String SUBSCRIPTION_DATE_FORMAT = "dd MMMM, yyyy hh:mm a";

    public static final String FIVE_GHZ = "5 GHz";
    public static final int VIEW_TYPE_POE_CLASS = 401;
    public static final int VIEW_TYPE_POE_ENABLE = 402;

    public static final String CP_IMAGE_BYTE_ARRAY = "cp_image_byte_array";
    public static final String CP_TITLE = "cp_title";
    public static final String CP_MESSAGE = "cp_message";
    public static final String CP_STATUS = "cp_status";
    public static final String CP_REDIRECT_URL = "cp_redi_url";
    public static final String REDIRECT_URL_STATUS = "cp_redi_url_status";
    /**
     * Width and height are equal, so the captive-portal image is scaled to a 250-pixel square.
     */
    public static final int CP_IMAGE_WIDTH = 250;
    public static final int CP_IMAGE_HEIGHT = 250;
    public static final String CAPTIVE_PORTAL_TYPE_CLICKTHROUGH = "clickThrough";

    public static final String BUSINESS_VPN_REDIRECT_URL = "https://www.vendor.example/business/services/insight/services/";

    public static final String DEVICE_PLATFORM = "ANDROID";
    /**
     * Push codes arrive and are compared as strings, so "7097" matches only that exact text, with
     * no leading zeros or spaces.
     */
    public static final String PUSH_NOTIFICATION_NETWORK_DELETION = "7097";
    public static final String PUSH_NOTIFICATION_ORG_DELETION = "11077";
    public static final String PUSH_SENDER_ID = "YOUR_PUSH_SENDER_ID";
    /**
     * The event codes are strings starting from "0" for no event, and "1" marks an email or
     * password change.
     */
    public static final String ONE_CLOUD_EVENT_NONE = "0";
    public static final String ONE_CLOUD_EVENT_CHANGE_EMAIL_OR_PSWRD = "1";

    public static final String SOLARIS = "solaris";
    public static final String BSD = "bsd";
}
