/*
 * Gathers shared constants in one interface: JSON field names, relative REST path pieces that are
 * joined with ids to form endpoints, HTTP header names and values, query-string fragments, integer
 * status and result codes, and byte-size factors with their unit labels. Path pieces follow a
 * slash convention: a trailing slash expects an id or further segment after it, and a leading
 * slash expects to follow an id. Every field is implicitly public static final. All but
 * WEBSERVICE_API_HEADER_KEY_VALUE are constant expressions; that one field is computed through two
 * ConfigUtils calls when the interface is initialized. Several values repeat under different
 * names, so a value alone does not tell which name produced it.
 */
package com.android.netgeargenie.ihelper;

import com.android.netgeargenie.utils.ConfigUtils;

/**
 * Implementing this interface lets a class use the names unqualified; other code writes
 * JSON_APIkeyHelper.NAME. The String, int and double fields built from literals are constant
 * variables, so their values are copied into each class that uses them: a changed value only takes
 * effect in classes rebuilt against it. The String and int ones can also serve as switch case
 * labels. WEBSERVICE_API_HEADER_KEY_VALUE is the exception on both counts, because it is computed
 * from method calls.
 */
public interface JSON_APIkeyHelper {

    // Json Keys
    String PING="ping";
    /**
     * CLIENT holds "clients" and CLIENTS holds "Clients", differing only in the first letter;
     * String.equals and JSON key lookup are case-sensitive, so the two cannot stand in for each
     * other.
     */
    String CLIENT="clients";
    String CLIENTS="Clients";

    String MODEL_INFO="modelInfo";
    String CONNECTED_WIRLESS="connectedWirless";
    String SUBSCRIPTION_PLAN_STATUS="subscriptionPlanStatus";
    String HB_PLAN="hbPlan";
    String HB_SUB_PERIOD="hbSubPeriod";
    String AVAILABLE_CREDITS="availableCredits";
    String REQUIRED_CREDITS="requiredCredits";
    String HBDEVICE ="hbDevice";
    String MODEL="model";
    String ICON="icon";
    String MODE="Mode";
    /**
     * The trailing slash makes this a prefix for an id, for example NETWORKLEVEL + "abc" gives
     * "networklevel/abc"; adding another slash before the id would produce a doubled separator.
     */
    String NETWORKLEVEL="networklevel/";
    String NUMBER_OF_RETRIES = "numOfRetries";
    /**
     * Held as an int, unlike the String keys around it, and shares no name pattern with the status
     * codes below; the declaration fixes no unit, so what 6 measures is set by the code that reads
     * it.
     */
    int CONNECTION_TIME_OUT = 6;
	String SET_ONE="set1";
    String SET_TWO="set2";
    /**
     * The MHS_ values begin with a slash and have none at the end, so they attach after an id that
     * has no trailing slash: an id "42" followed by MHS_REBOOT gives "42/MHS/reboot".
     */
    String MHS_WIFI_NETWORKS ="/MHS/wifinetworks";
    String MHS_RESET ="/MHS/reset";
    String MHS_REBOOT ="/MHS/reboot";
    String MHS_TRAFFIC ="/MHS/traffic";
    String PPPOE = "pppoe";
    String PPPOE_IP_TYPE = "connectionStatus";
    String WAN_MODE = "wanMode";
    /**
     * Same text as IPADDR further down; both produce "ipAddr", and changing one leaves the other
     * on the old spelling.
     */
    String IP_ADDR="ipAddr";
    String NET_MASK_ADDR = "netmaskAddr";
    String NET_ADDR = "netAddr";
    String MTU_SIZE = "mtuSize";
    /**
     * Not a constant expression: its value comes from ConfigUtils.decode applied to the result of
     * ConfigUtils.gWSAK(), both run once when the interface is initialized. Because every other
     * field here is a constant variable, reading them does not trigger that initialization; the
     * first read of this field does. An exception thrown inside either call would surface as
     * ExceptionInInitializerError and leave the interface unusable for later reads. It cannot be a
     * switch case label, and its value is not copied into callers.
     */
    String WEBSERVICE_API_HEADER_KEY_VALUE = ConfigUtils.decode(ConfigUtils.gWSAK());
    /**
     * Only header names are fixed in these two fields; whatever value goes with each is supplied
     * by the code that sets the header.
     */
    String WEBSERVICE_API_KEY = "apikey";
    String WEBSERVICE_API_HEADER_LICENSE_KEY = "licenseKey";
    /**
     * Media-type values for the header named by WEBSERVICE_CONTENT_TYPE. The charset variant
     * equals WEBSERVICE_API_HEADER_CONTENT_TYPE_VALUE + "; charset=utf-8", so an exact string
     * comparison against one will not match the other.
     */
    String WEBSERVICE_API_HEADER_CONTENT_TYPE_VALUE = "application/json";
    String WEBSERVICE_API_HEADER_CONTENT_TYPE_VALUE_WITH_CHARSET = "application/json; charset=utf-8";
    String WEBSERVICE_CONTENT_TYPE = "Content-Type";
    /**
     * USER_V1 + "logout" yields "user/v1/logout", the same text as LOGOUT_API, and USER_V1 +
     * "postUserLogin" equals POST_USER_LOGIN_API. Those two are written out in full, so changing
     * USER_V1 does not reach them.
     */
    String USER_V1 = "user/v1/";
    String USER_V2 = "user/v2/";
    String USER = "user";
    /**
     * Lowercase keys "error", "code" and "message"; RESPONSE_CODE and RESULTCODE further down hold
     * the different keys "responseCode" and "resultCode", not aliases of CODE.
     */
    String ERROR = "error";
    String CODE = "code";
    String MESSAGE = "message";
    /**
     * NETWORK_NAME, NAME and SCHEDULE_NAME all hold "name", while NETWORKNAME and
     * ADD_NETWORK_RESPONSE_NETWORKNAME hold the different key "networkName".
     */
    String NETWORK_NAME="name";
    String VALUE = "value";
    String NETGEAR_INSIGHT_CLOUD = "NetgearInsightCloud";
    String INSIGHT_PLATFORM = "insightPlatform";
    String EMAIL = "email";
    String NETWORKINFO = "networkInfo";
    /**
     * Trailing-slash path prefixes such as this one and LICENSE_INFO take an id appended directly:
     * LICENSE_INFO + "7" gives "license/v1/associatedorg/7".
     */
    String LICENSE_V1_ICPLIST = "instantcp/v1/licenselist/";
    String NETWORKID = "networkId";
    String VPN_CLOUD_ID = "vpnCloudId";
    String NETWORK_LIST = "networkList";
    String LICENSE_INFO = "license/v1/associatedorg/";
    /**
     * No trailing slash, unlike the license prefixes around it, so the value is a complete
     * relative path with nothing appended.
     */
    String FETCH_LATEST_LICENSE_AGREEMENT_API = "license/v1/latest";
    String ORGANIZATION_LIST = "organizationList";
    String ORGANIZATION_NAME = "organizationName";
    String ORGANIZATION_API = "organization/v1/organization/";
    String ORGANIZATIONINFO_API = "organization/v1/orgInfo/";
    String ORG_INFO = "orgInfo";

    String ORG_DEVICES = "orgDevices/";
    String DEVICES = "devices";

    String VLAN_NETWORK_LIST = "vlannetworklist/";
    String SNMP = "snmp/";

    String MAC_ADDR="macAddr";
    String NETWORK_V1_ROUTER_DASH = "network/v1/routerDash/";
    String INTF_TYPE ="intfType";
    String INTF_NUM="intfNum";
    String SWITCH_STATS_PORT = "switchStatsPort";
    String DEVICELIST = "devicelist/";

    String VPN_USER = "vpnuser/";
    String PUBLIC_V1 = "public/v1/";
    /**
     * Equals PUBLIC_V1 + GET_COUNTRY_LST_KEY, that is "public/v1/" + "countryList"; likewise
     * TIMEZONE_LIST equals PUBLIC_V1 + GET_TIMEZONE_LIST and PING_API equals PUBLIC_V1 + "info".
     * All three are written as literals, so a change to PUBLIC_V1 does not reach them.
     */
    String COUNTRY_LIST = "public/v1/countryList";
    String FW_COMPATIBILTY = "fwcompatibilty/";
    String CURRENT_VER = "currentVer";
    String IS_COMPATIBLE_VERSION = "isCompatibleVersion";
    String ROUTESTATUS = "routeStatus";
    /**
     * ORBI_WIRELESS_NETWORK is "wirelessNetwork/" and ORBI_SET_WIRELESS_NETWORK is
     * "wirelessnetwork/"; they differ only in the case of the n, so the two are distinct strings.
     */
    String ORBI_WIRELESS_NETWORK = "wirelessNetwork/";
    String ORBI_SET_WIRELESS_NETWORK = "wirelessnetwork/";
    String ORBI_CLIENTS_SLASH = "orbiclients/";
    String ORBI_CONNECTED_CLIENTS = "orbiconnectedclients/";
    String ORBI_PRO_CLIENT_DETAILS = "orbiProClientDetails/";

    /**
     * Leading slash and no trailing slash, the same shape as the MHS_ values, so each follows an
     * id directly.
     */
    String ORBI_LAN_IP_SETTING = "/ORBI/deviceLANIPSettings";
    String ORBI_WAN_IP_SETTING = "/ORBI/deviceWANIPSettings";
    String ORBI_REBOOT_API_APPEND_REQUEST="/ORBI/reboot";
    String ORBI_SSID_COUNT = "totalSSIDCount";


    /**
     * The HEALTH_ paths begin with a slash and follow an id; HEALTH_7_DAY and HEALTH_30_DAY
     * further down carry no slash at all.
     */
    String HEALTH_ORBIPRO = "/health/orbiPro";
    String HEALTH_WIRELESS = "/health/wireless";
    String HEALTH_WIRED = "/health/wired";


    String NETGEAR = "netgear";

    /**
     * Binary multiples held as double, so dividing a byte count by them gives a fraction instead
     * of truncating: 1536 / ONE_KB is 1.5. ONE_MB is 1024 * 1024 = 1,048,576 and ONE_GB is
     * 1,048,576 * 1024 = 1,073,741,824, both exact in a double.
     */
    double ONE_KB = 1024;
    double ONE_MB = ONE_KB * 1024;
    double ONE_GB = ONE_MB * 1024;

    /**
     * Factors for amounts already counted in KB. ONE_MB_IN_KB equals ONE_KB_IN_BYTES, both 1024,
     * so each step is one power of 1024: ONE_GB_IN_KB is 1,048,576 and ONE_TB_IN_KB is
     * 1,073,741,824. An amount of 2,097,152 KB divided by ONE_GB_IN_KB gives 2.0.
     */
    double ONE_KB_IN_BYTES = 1024;//1KB
    double ONE_MB_IN_KB = ONE_KB_IN_BYTES;
    double ONE_GB_IN_KB = ONE_MB_IN_KB * 1024;
    double ONE_TB_IN_KB = ONE_GB_IN_KB * 1024;

    String LOGOUT_API = "user/v1/logout";
    /**
     * No leading ampersand, so WP_TOKEN opens a query: "?" + WP_TOKEN + "t" gives "?token=t".
     * MP_TOKEN below carries the "&" and has to follow an earlier parameter.
     */
    String WP_TOKEN = "token=";
    /**
     * Every MP_ piece begins with "&" except MP_REDIRECT_COOKIES and MP_USER_EMAIL, which can
     * start a query and MP_CONTINUE, which is a value. Joined in order, MP_USER_EMAIL + "e" +
     * MP_TOKEN + "t" + MP_USER_ID + "9" gives "user_email=e&token=t&userId=9".
     */
    String MP_PLATFORM = "&redirectPlatform=insightApp";
    String MP_PAGE = "&redirectPage=insightServices";
    String MP_REDIRECT_COOKIES = "redirectCookies=";
    String MP_USER_EMAIL = "user_email=";
    String MP_TOKEN = "&token=";
    String MP_USER_ID = "&userId=";
    /**
     * "%23" is the percent-encoded form of "#", so this fragment path travels inside a query value
     * instead of ending the query: MP_CONTINUE_URL + MP_CONTINUE gives
     * "&continueURL=%23/insightAppServices". INSIGHT_SERVICES further down uses a literal "#".
     */
    String MP_CONTINUE = "%23/insightAppServices";
    String MP_CONTINUE_URL = "&continueURL=";
    String POST_USER_LOGIN_API = "user/v1/postUserLogin";
    String USER_INFO = "userInfo";
    String USER_NAME = "userName";
    String POLICY = "policy";
    String TIMEZONE_LIST = "public/v1/timeZoneList";
    String PING_API = "public/v1/info";
    /**
     * Lowercase "success" and "failed"; SUCCESS and FAILED below hold "Success" and "Failed", and
     * String.equals tells them apart, so the spelling must match the text being compared.
     */
    String SUCCESS_SMALL = "success";
    String FAILED_SMALL = "failed";
    String SERVICE_NAME = "serviceName";
    String INFO = "info";

    // Capability Ping
    String CAPABILITIES = "capabilities";
    String PORT_CAPABILITY = "portCapability";
    /**
     * Slashes on both ends, so it sits between two segments: "a" + GROUP_SLASH + "b" gives
     * "a/group/b".
     */
    String GROUP_SLASH = "/group/";
    String MODEL_LIST = "modelList";
    String PORT_CAPABILITY_MODELS = "models/im";

    /**
     * Capitalized counterparts of SUCCESS_SMALL and FAILED_SMALL; equalsIgnoreCase would treat
     * each pair as equal, equals would not.
     */
    String SUCCESS ="Success";
    String FAILED ="Failed";
    String REGISTERED = "Registered";

    int CONNECTED_POE_802_3_AT_ONLY = 34;
    /**
     * The status-like integers spread through the file (DEVICE_STATUS_, DEVICE_IS_, the OFFLINE
     * modes, WAITING_, FIRST_CONFIG_GETTING_APPLIED, the validation and connection codes,
     * FETCHING_DEVICE_STATUS) each hold a different number, so any of them can share one switch
     * without duplicate case labels.
     */
    int DEVICE_STATUS_OFFLINE = 0;
    int DEVICE_STATUS_ONLINE = 1;
    int DEVICE_STATUS_LOCALLY_MANAGED = 2;
    int DEVICE_STATUS_LOCALLY_MANAGED_ONLINE = 15;
    int DEVICE_STATUS_UNCLAIMED = 16;
    int DEVICE_STATUS_AF = 17;
    int DEVICE_STATUS_UNMANAGED = 20;
    int DEVICE_STATUS_PENDING_VERIFICATION = 31;
    int FIX_PORT_1800 = 1800;
    int FIX_PORT_1813 = 1813;
    int DEVICE_STATUS_VERIFICATION_FAILED = 32;
    int MHS_VALIDATION_FAILED = 33;
    int DEVICE_VALIDATION_FAILED = 41;
    int DEVICE_PARTIALLY_CONNECTED = 42;
    /**
     * Value 4 is declared out of numeric order among the codes; 3, 5, 10 through 14 and 2001 are
     * declared further down, at WAITING_FOR_FIRST_CONNECT, TAKING_LONG_TIME_TO_CONNECT,
     * FIRST_CONFIG_GETTING_APPLIED, the DEVICE_IS_ group, WAITING_TO_CONNECT and
     * FETCHING_DEVICE_STATUS.
     */
    int DEVICE_IS_REBOOTING=4;
    int ENGAGE_CONTROLLER_MODE = 43;
    String ENABLE_CONTENT = "eulaContent";
    int STANDALONE_MODE_OFFLINE = 9;
    int CLOUD_MODE_OFFLINE = 8;
    int SWITCH_STANDALONE_MODE_OFFLINE = 7;
    String AP_REBOOT = "reboot";
    /**
     * Unit labels that pair with the factors above: 5,242,880 bytes divided by ONE_MB gives 5.0,
     * shown with MB. BYTES is written "Bytes" while the other four are all capitals.
     */
    String BYTES = "Bytes";
    String KB = "KB";
    String MB = "MB";
    String GB = "GB";
    String TB = "TB";

    //Home Api
    String LM = "LM";
    String IM = "IM";

    String NAME = "name";
    /**
     * TIME_ZONE is "timezone" and TIMEZONE further down is "timeZone"; the names differ only by an
     * underscore and the values only by case.
     */
    String TIME_ZONE ="timezone";
    String ACCOUNTID="accountId";
    String MIN_NO_DAYS ="minNoDays";
    String MIN_APP_LAUNCHES ="minAppLaunches";

    String IS_EXCLUDE_DFS="isExcludeDFS";

    String RUN_NOW_AUTO_RF="runNowAutoRf";

    String DASHBOARD ="dashboard";

    /**
     * The fetch and set paths for notification settings differ in their last segment ("config/"
     * against "notificationconfig/"), so one cannot be derived from the other by changing a verb.
     */
    String FETCH_NOTIFICATION_CONFIG = "notification/v1/config/";

    String SET_NOTIFICATION_CONFIG = "notification/v1/notificationconfig/";



    String USERNAME="username";
    String MACADDRESS="macAddress";
    /**
     * SERIAL_NUMBER further down holds the same "serialNo"; either name produces the same key.
     */
    String SERIALNO="serialNo";
    String REG_KEY="regKey";
    String SRCNAME="srcName";
    String TOKEN="token";
    String NETWORKNAME="networkName";
    String DEVICEINFO="deviceInfo";
    /**
     * ORGANIZATION_V1 + "ownerslist/" equals ORGANIZATION_V1_OWNERS_LIST and ORGANIZATION_V1 +
     * "organization/" equals ORGANIZATION_API; those are written in full, so a change here does
     * not reach them.
     */
    String ORGANIZATION_V1 = "organization/v1/";
    String ORGANIZATION_V1_OWNERS_LIST = "organization/v1/ownerslist/";

    String ACCOUNT_V1= "account/v1/";
    String TIMESETTINGS = "timeSettings";

    String ID="id";
    String SOCIAL_ID="socialId";
    String STATUS="status";

    String ADMINCREDENTIALS="adminCredentials";
    String INSIGHT_USER_ID="insightUserId";

    String ACCOUNT_STATUS="accountStatus";

    String PEER_ID="peerId";
    String REQ_TYPE="reqType";

    String OWNER_NAME="ownerName";
    String OWNER_EMAIL="ownerEmail";

    String ORG_ID="orgId";
    String ORG_NAME="orgName";

    String NETWORKMASK="networkMask";
    String PREV_NET_ADDR="previousNetAddr";
    String PREV_SUBNET_MASK="previousSubnetMask";



    //------- AB Devices------------------------
    String IP_ADDRESS="ipAddress";
    String LAN_ID="lanId";

    String START_IP="startIp";
    String END_IP="endIp";

    /**
     * Accounting and RADIUS server keys come as primary and secondary triples of address, port and
     * shared secret, each value in camel case with a "pri" or "snd" prefix.
     */
    String PRI_ACNT_IP_ADDRESS="priAcntIpAddr";
    String PRI_ACNT_PORT="priAcntPort";
    String PRI_ACNT_SHARED_SECRET="priAcntSharedSecret";

    String SND_ACNT_IP_ADDRESS="sndAcntIpAddr";
    String SND_ACNT_PORT="sndAcntPort";
    String SND_ACNT_SHARED_SECRET="sndAcntSharedSecret";

    String PRI_RAD_IP_ADDRESS="priRadIpAddr";
    String PRI_RAD_PORT="priRadPort";
    String PRI_RAD_SHARED_SECRET="priRadSharedSecret";

    /**
     * The SEC_RAD_ names hold "snd"-prefixed values, the same prefix the SND_ACNT_ names use, so
     * the Java name and the JSON key start with different abbreviations.
     */
    String SEC_RAD_IP_ADDRESS="sndRadIpAddr";
    String SEC_RAD_PORT="sndRadPort";
    String SEC_RAD_SHARED_SECRET="sndRadSharedSecret";

    String NW_RF_SETTINGS="nwRfSettings";
    String NW_NAME ="nwName";

    // Group Features
    String TAGGED = "tagged";
    String UNTAGGED = "untagged";
    String AP_PORT_MEMBERS  = "apPortMembers";
    String SATELLITE = "satellite";
    String LAN_ENABLED = "lanEnabled";
    String AUTHENTICATION = "authentication";
    String WIRED_RADIUS_AUTH = "/wiredRadiusAuth";
    String PRI_STATUS ="priStatus";
    String IP = "ip";
    String PORT = "port";
    /**
     * All lowercase "sharedsecret", unlike the camel-case "...SharedSecret" keys above; JSON
     * lookup is case-sensitive, so it matches only a field spelled that way.
     */
    String SHARED_SECRET ="sharedsecret";
    String SOCIAL_SECURITY = "socialSecurity";
    String PORT_ID = "portId";
    // Managed switch
    String SWITCH =  "/SW";
    String PORT_NAME="portName";
    String OTHERS = "others";
    String DHCP_ENABLED = "dhcpEnabled";
    String IGMP_SNOOPING = "igmpSnooping";
    String UPLINK_PORT = "upLinkPort";
    String CUST_PROFILE_ENABLE = "custProfileEnable";
    /**
     * Snake case "system_config", like SYS_INFO "sys_info", unlike the camel-case keys around it.
     */
    String SYS_CONFIG = "system_config";
    String PORT_DESCRIPTION="portDescription";

    String  DIRECT_PURCHASE = "directPurchase";
    String CATEGORY_ID = "categoryId";
    String DESINFO = "desInfo";
    String EXPIRATION = "expiration";
    String TOTAL_DEVICE_CREDITS = "totalDeviceCredits";

    String PURCHASE_DATE = "purchaseDate";
    String PERS_PHONE_NO = "persPhnNo";

    String BUSI_PHN_NO = "busiPhnNo";
    String COUNTRY_OF_PURCHASE = "countryOfPurchase";



    // User - Session Management
    String ACCOUNT_DEVICE="acntDevices";
    String TOTAL_ACCOUNT_DEVICE="totalAccountDevices";
    String DEVICE_STATUS_SLASH="devicestatus/";
    /**
     * SATELLITES_ACCOUNT and SATELLITES_NETWORK have no trailing slash and SATELLITES_ORG has one,
     * so only the org form takes an id appended directly.
     */
    String SATELLITES_ACCOUNT = "device/v2/meshLiveSt/acntDevices";
    String TYPE="type";
    String REDIRECT_URL="redirectUrl";
    String EMAIL_RECIPIENT="emailRecipient";
    String REP_RECIPIENT = "repRecipient";
    String PUSH_RECIPIENT ="pushRecipient";
    String FB_CP_STATUS = "fbCpStatus";
    String REDIRECT_URL_STATUS = "redirectStatus";
    String ENABLED = "enabled";
    String CP_MODE = "cpMode";
    String CP_TITLE = "title";
    String CP_SESSION_TIMEOUT = "sessionTimeout";
    String PRIMARY_INTERFACE = "primaryInterface";

    //-------------- Device Settings Time Zone Settings Api----------
    String REGION = "region";
    String DST_OFFSET ="dstOffset";
    String DEST_IP ="destIp";
    String DEST_PORT ="destPort";
    String COUNTRY ="country";
    String DYNAMIC_ROUTE ="dynamicroute/";
    String END_DATE ="endDate";
    String END_TIME ="endTime";
    String FREQUENCY ="frequency";
    String START_TIME ="startTime";
    String TIME_ZONE_IN_UTC ="timeZoneInUTC";
    String TIME_ZONE_NAS_CODE ="timezoneNasCode";
    String TIME_ZONE_AP_CODE ="timeZoneApCode";
    String SHOW_KEY_VIEW="showKeyView";
    String APPLY_TO_ALL_ORG="applyToAllOrg";
    String SELECTED="selected";
    String AUTOMATIC = "Automatic";
    String AIRBRIDGE_IP_START = "https://";
    String AIRBRIDGE_IP_END = ":4430/api/";
    String AIRBRIDGE_IP_API_SLASH = "https://192.168.11.49:4430/api/";
    String TIME_STAMP ="timeStamp";

    //-----------AirBridges-----------------------
    String AIR_BRIDGE_GROUP ="airBridgeGroup/";

    //-----------Mesh Systems---------------------
    String MESH_MODE ="meshMode";
    String BASE_LANPORT ="baseLanPort";
    String BASE_WANPORT ="baseWanPort";
    String MEMBER_WIRELESS_NETWORK ="memberWirelessNetwork";
    String PORTGRP ="portGrp";
    String PORTS ="ports";
    // ------------ Discover New Satellite-------------
    String DISCOVER_SATELLITE = "discoverSatellite/";
    String RESPONSE ="response";
    String DISTANCE ="distance";
    String LEN_KNOWN ="lenKnown";
    String MAX_CLIENT_STATUS ="maxClientStatus";
    /**
     * MAC_ACTION and ACTION both hold "action".
     */
    String MAC_ACTION ="action";
    String MAC_NETWORK_MASK = "macMask";
    String NEIGHBORS_INFO = "neighboursInfo";
    String MAC_ACL_STATUS = "macAclStatus";
    String MAC_WHITE_LIST = "macWhiteList";
    String MAC_BLACK_LIST = "macBlackList";
    String MAC_WHITE_LIST_CUSTOM = "macWhiteListCustom";
    String MAC_BLACK_LIST_CUSTOM = "macBlackListCustom";
    String PORT_INFO_SLASH = "portInfo/";


    //Blocking Device
    String NEIGHBOR_INFO_LIST = "neighborInfoList";
    String NEIGHBOR_INFO = "neighborInfo";
    String PORT_STP_STATUS = "portStpStatus";

    String TOTAL_CONNECTED_CLIENTS = "totalConnectedClients";
    int TAKING_LONG_TIME_TO_CONNECT = 5;
    String NUM_OF_PORTS = "numOfPorts";
    String CABLE_FAILURE_LEN = "cableFailureLen";
    String LONGEST_LEN = "longestLen";
    String SHORTEST_LEN = "shortestLen";

    String AFC = "AFC";
    String DFS = "DFS";
    String PSC = "PSC";
    /**
     * Equals AFC + " + " + PSC written out, so comparisons must include the spaces around the plus
     * sign.
     */
    String AFC_PSC = "AFC + PSC";

    //-----------------Firmware Update Details1------------------------------------
    String NEEDTODELETEDEVICE="needToDeleteDevice";
    String NEEDTOCHOOSEDEVICE="needToChooseDevice";
    String NAME_CHANGED="nameChanged";
    String VLAN_CHANGED="vlanChanged";

    String DEVICE = "device";

    //Unmanaged Devices Home graph

    String UNMANAGEDEVLIMIT = "unmanageDevLimit";

    String HB_AND_TRAIL_ACTIVE = "hbAndTrialActive";
    String IS_TAGGED="isTagged";

    //--------------------Plans---------------------------------------------------------------
    String PLAN_INSTANCE_ID = "planInstanceId";
    String ISHBCREDITUSED = "isHbCreditUsed";
    /**
     * Leading slash, so it follows an id; PURCHASE_CATEGORY_LIST further down is the separate key
     * "categoryList" with no slash.
     */
    String CATEGORY_LIST = "/categorylist";
    /**
     * Same "all" as ALL; PURCHASE_CATEGORY_ALL is the capitalized "All", a different string under
     * equals.
     */
    String ALL_CATEGORY = "all";

    /**
     * 200 is the HTTP status number for a successful request.
     */
    int SUCCESS_CODE = 200;
    int DEVICE_IS_DOWNLOADING = 12;
    int DEVICE_IS_UPGRADING = 11;
    int DEVICE_IS_DISCONNECTED = 13;
    /**
     * A String key placed among the int codes; CONNECTED_USING_POWER further down is its
     * "connectedUsingPower" counterpart.
     */
    String CONNECTED_WITHOUT_POWER = "connectedWithoutPower";

    String ENJET_SLASH_ONE = "enjet/1";

    String FW_UPGRADE_REQUIRED = "fwUpgradeRequired";
    String FIRMWARE_UPGRADE_API = "fwUpgrade";
    String SATELLITE_STATUS = "satellitestatus/";
    String NOTIFICATIONS="notifications";
    String ALL="all";
    String IS_SCHEDULE="isSchedule";

    String SHARE_EVENT_NOTIFICATIONS = "shareEventNotifications";

    String DESCRIPTION = "description";
    String DETAILS="details";

    // Advance RRM Setting Keys
    String FIVEG_TWO = "5g";
    String BLANK_STATE = "blankState";
    String DEFAULT = "default";
    String AUTO_POWER = "autoPower";
    String CUSTOM = "custom";

    //Advance Wireless Settings Keys
    String ENCRYPTION = "encryption";
    String WPA_GROUPKEYUPDATE_CONDITION = "wpaGroupKeyUpdateCondition";
    String WPA_GROUPKEYUPDATE_INTVL_SECOND ="wpaGroupKeyUpdateIntervalSecond";
    String ALL_DAY = "allDay";
    String BROADCAST_STATUS = "broadcastStatus";

    //---AR Check Keys
    String SYSTEM = "system";
    String HEALTH = "health";
    String CPU_DATA = "cpuData/";
    String ROUTER = "router";

    String CLIENT_V1 = "client/v1/";
    /**
     * Equals CLIENT_V1 + "count/"; both end with a slash and take an id after them.
     */
    String CLIENT_V1_COUNT = "client/v1/count/";

    String PROTOCOL_MODE = "protocolMode";
    String POWER_LIMIT_MODE = "powerLimitMode";
    String POWER_LIMIT = "powerLimit";
    String POWER_LIMIT_VALUE = "powerLimitValue";

    String SDM_STATUS = "sdmstatus";
    String CAPTIVE_PORTAL_API_V2 ="cp/v2/cpNetworkConfig/";

    String DEFAULT_GATEWAY = "defaultGateway";

    // Device Details - Port Configuration
    String PORT_CONFIG = "/portConfig";
    String POE_PORT_CONFIG ="poePortConfig";

    String ENABLE_POE = "enablePoE";

    String VPN_GROUP_INFO = "vpnGroupInfo";

    String ISENABLE = "isEnable";

    String VPN_GROUP = "vpngroup";
    String VPN_GROUP_NAME = "vpnGroupName";

    //-----IPsec-------------------------------
    String USER_SETTINGS_INFO = "userSettingsInfo";
    String PRI_DNS_ADDR = "priDnsAddr";
    String SND_DNS_ADDR = "sndDnsAddr";
    String INVITE_VPN_USER = "invitevpnuser/";
    String GET_VPN_USER = "getvpnuser/";
    String VPN_ROUTER_LIST = "vpnrouterlist";
    String NETWORK_V1_IPSEC_VPN_GROUP_LIST =  "network/v1/ipSecVpnGroupList";
    String LICENSE_V1_VPNLIST =  "license/v1/vpnlist/";

    String ROUTER_V1_TUNNEL_INFO =  "router/v1/tunnelinfo/";
    String TUNNEL_NAME ="tunnelName";
    String IPSEC_LINK ="ipsecLink";
    String TUNNEL_DESC ="tunnelDesc";

    String ISHARDBUNDLE="isHardBundle";
    String GUEST_PORT_MEMBERS = "guestPortMembers";

    String CAPTIVE_PORTAL_ORBI_API = "cp/v1/orbicpconfig/";
    String PUSH_NOTIFCN_SETTING = "pushNotificationSetting";
    String EMAIL_NOTIFCN_SETTING = "emailNotificationSetting";
    String IS_FB_PAGE_SAVED = "isFbPageSaved";
    String PUSH = "/push";
    String GATEWAY = "/gateway";
    String CUSTOM_GROUP_ID = "customGroupId";
    /**
     * The value repeats the name, including the HELATH spelling, so a lookup by value must use
     * that exact spelling.
     */
    String HELATH_WIRED_PORT_UTILIZATION_DETAILS_LIST = "HELATH_WIRED_PORT_UTILIZATION_DETAILS_LIST";

    String DEVICE_MODEL_FAMIILY = "deviceModelFamily";

    String ORG_LOGO = "orgLogo";
    String MPSK_LIST = "mpskList";

    String HEALTH_CLIENT_DETAILS_API = "clientDetails/";
    /**
     * NETWORK_API and NETWORK_V1 both hold "network/v1/"; NETWORK_API_V3 and NETWORK_V3 both hold
     * "network/v3/".
     */
    String NETWORK_API         = "network/v1/";
    String NETWORK_API_V2 = "network/v2/";
    String HEALTH_TRAFFIC_DETAILS_API = "trafficDetails/";

    String DOWNLOAD_RATE_LIMIT =  "downloadRateLimit";
    String EGRESS_RATE_LIMIT =  "egressRateLimit";
    String UPLOAD_RATE_LIMIT =  "uploadRateLimit";
    String INGRESS_RATE_LIMIT =  "ingressRateLimit";



    //Device settings Adminstration Save
    String REMOTEMGMTST ="remoteMgmtSt";
    String SUPP_ACCESS_ST ="suppAccessSt";

    String LAST_UPDATED_TIME =  "lastUpdatedTime";

    String GET_BLUE_LED_SETTINGS = "getBlueLedSettings";

    String MLO_STATUS = "mloStatus";


    String LOCATION_AND_REGION = "locationAndRegion";

   String DEVICE_SECURITY_QUES = "/deviceSecurityQuestion";
   String BR_DASHBOARD = "/BR/dashboard";
   String BR_RESET_API_APPEND_REQUEST = "/BR/deviceFactoryReset";
   /**
    * Begins with a literal "#", as does REDIRECT_CLOUD_PORTAL; inside a query value the
    * percent-encoded form, as in MP_CONTINUE, is what keeps the "#" from ending the query.
    */
   String INSIGHT_SERVICES = "#/insightServices";

    /**
     * "7day" is singular while HEALTH_30_DAY and TIME_LAST_30_DAYS are the plural "30days"; the
     * exact spelling of each is what the strings compare against.
     */
    String HEALTH_7_DAY = "7day";

   String HEALTH_30_DAY = "30days";

   String GET_CONNECTED_CLIENTS = "getConnectedClients/";

   String POE_UTILIZATION = "poeUtilization";

    String RATE_LIMIT = "rateLimit";


    String DNS_TEST = "dnstest/";

    String DYNAMIC_VLAN = "dynamicVlanSt";
    String IP4TYPE = "ipv4Type";
    String CURRENT_POWER = "currentPower";
    String REGISTRATION_ID = "registrationId";
    String USER_PLANS = "userPlans";

    String HB_PRO_SUB_PERIOD = "hbProSubPeriod";

    /**
     * Same "portName" as PORT_NAME; either name gives the same key.
     */
    String PORTNAME = "portName";

    String FIRMWARE_POLICY_JOBS = "firmwarePolicyJobs";
    String DEFAULT_TX_POWER = "defaultTxPower";
    String TROUBLESHOOT = "troubleshoot/";

    String SHARE_REQUEST_TAG = "/share";

    String SUMMARY = "summary";

    String WIFI_RADIO_5G = "wifiRadio5G";

    String IS_ERROR = "isError";
    String QUESTION = "ques";
    String QUES_ID = "qId";
    String PORTID = "portid";
    String SPEED = "speed";
    String LAN_IP = "lanIp";
    String LAN_TRANSFER = "lanTransBytes";
    String RADIO_BAND = "radioBand";

    String BYTES_RECEIVED = "bytesReceived";

    String BLOCK_DEVICE_MAC = "blockDeviceMac";
    String MAC_BLACK_ACL = "macBlackAcl";
    String MAC = "mac";

    String UTILIZATION = "utilization";

    String LAN_IP_SETTINGS = "lanIPSettings";

    String DEVICE_V2_CONFIG = "device/v2/config/";

    String UDP_IP_MATCH = "match";

    String DEVICE_ID = "deviceId";

    String IS_CF_SUPPORTED = "isCfSupported";
    String CF_STATUS = "cfStatus";

    String CONTACTEMAIL= "contactEmail";
    String MANUAL = "manual";

    String CAPTIVE_PORTAL_LOGO = "captivePortalLogo";

    String UNTAGGED_PORTS = "untaggedPorts";
    String TAGGED_PORTS = "taggedPorts";
    String PORT_IDS = "portIds";

    String UDP_IP_NOT_MATCH = "not_match";


    /**
     * ENJET_SLASH_ONE equals "enjet" + SLASH_ONE, and WDS_AP_SLASH_1 ends in the same "/1".
     */
    String SLASH_ONE = "/1";

    String START_BASIC_PLAN = "startBasicPlan/";
    String START_PREMIUM_TRIAL = "startPremiumTrial";
    String NO_TRIAL_OPT = "noTrialOpt";
    String IS_SIX_GHZ_SUPPORTED = "is6GhzSupported/";
    String IS_COUNTRY_SUPPORTED_SIX_GHZ = "isCountrySupportedSixGhz";

    String WIRE_REGION = "wirelessRegion";

    /**
     * Equals BULK_V1 + "validateAdd/"; BULK further down holds the same "bulk/v1/" as BULK_V1.
     */
    String BULK_ADD = "bulk/v1/validateAdd/";
    String BULK_V1 = "bulk/v1/";


    String V2_SLASH = "v2/";

     /**
      * Period tokens "30days", "90days" and "365days", all plural; TIME_LAST_30_DAYS and
      * HEALTH_30_DAY hold the same text.
      */
     String TIME_LAST_30_DAYS = "30days";
     String TIME_LAST_QUARTER = "90days";
     String TIME_LAST_YEAR = "365days";

     /**
      * SUPPORT_USER_V1 ends with a slash and the three support keys have none, so SUPPORT_USER_V1
      * + SUPPORT_SESSION gives "supportuser/v1/supportsession".
      */
     String SUPPORT_USER_V1 = "supportuser/v1/";
     String SUPPORT_SESSION = "supportsession";
     String SUPPORT_ACCESS = "supportaccess";
    String SUPPORT_USER_ACCESSS_LIST = "supportuseraccessslist";

    String MGMTVLAN_ID = "mgmtVlanId";
    String LINK_TRAP = "linkTrap";



    /**
     * Device Type
     */
    String ROUTER_SLASH = "router/";
    String AP_KEY = "/AP";

    String GATEWAY_KEY = "gateway";

    String V1_RF_CHANNEL = "network/v1/radioconfig/";


    String GREEN_MODE = "greenMode";


    String GET_COUNTRY_LST_KEY = "countryList";



    /**
     * Each value repeats its name in upper snake case, unlike the camel-case JSON keys, and
     * RATE_LIMIT_SATUS keeps the same spelling in name and value.
     */
    String RATE_LIMIT_SATUS = "RATE_LIMIT_SATUS";
    String RATE_LIMIT_DOWNLOAD = "RATE_LIMIT_DOWNLOAD";
    String RATE_LIMIT_DOWNLOAD_UNIT = "RATE_LIMIT_DOWNLOAD_UNIT";
    String RATE_LIMIT_UPLOAD = "RATE_LIMIT_UPLOAD";
    String RATE_LIMIT_UPLOAD_UNIT = "RATE_LIMIT_UPLOAD_UNIT";

    String ALWAYSON = "alwaysOn";

    String RPM = "RPM";
    String ADD_STATUS = "addStatus";
    String NEIGHBOUR_INFO = "neighbourInfo";
    String MAC_TYPE_WAN = "macType";
    String INTENT_LIST_DATA = "list_data";

    String STP_PORT_STATE = "stpPortState";
    String SW_CONNECTED_NEIGHBORS = "/SW/connectedNeighbors";

    String VENDOR_ID = "vendorId";
    /**
     * These request-key values are lower snake case and differ from each other, so comparing a
     * value tells which of them was passed.
     */
    String GET_WIRELESS_NETWORKS_UNDER_NETWORK_REQUEST_KEY = "get_wireless_networks_under_network_request_key";
    String GET_DEVICE_LIST_REQUEST_KEY = "get_device_list_request_key";
    String GET_CLIENT_COUNT_API_KEY = "get_client_count_api_key";
    String GET_AP_IP_SETTINGS_API_REQUEST_KEY = "get_ap_ip_settings_api_request_key";
    String GET_SWITCH_IP_SETTINGS_API_REQUEST_KEY = "get_switch_ip_settings_api_request_key";
    /**
     * GET_SWITCH_PORT_INFO_API ends with a slash and GET_SWITCH_PORT_INFO_DEVICES_API starts with
     * one, so joining them around an id "5" gives "network/v1/devices/5/devices/sw" with single
     * separators.
     */
    String GET_SWITCH_PORT_INFO_API = "network/v1/devices/";
    String GET_SWITCH_PORT_INFO_DEVICES_API = "/devices/sw";

    String GET_URL_FILTERING_REQUEST_KEY = "get_url_filtering_request_key";

    String SWITCH_RESET_API_APPEND_REQUEST = "/SW/deviceFactoryReset";

    String GET_NETWORK_LIST_API_V1 = "network/v1/networks/";
    String GET_NETWORK_LIST_API_V2 = "network/v2/networks/";

    String GET_NETWORK_LIST_REQUEST_KEY = "get_network_list_request_key";

    String GET_NETWORK_INFO_REQUEST_KEY = "get_network_info_request_key";

    String GET_LAG_GROUP_REQUEST_KEY = "get_lag_group_request_key";

    String GET_POE_POWER_USAGE_APPEND_API = "/SW/poePorts";

    String GET_VLAN_LIST_REQUEST_KEY = "get_vlan_list_request_key";

    String ADD_NEW_SSID_REQUEST_KEY = "add_new_ssid_request_key";
    String TOTAL_RX_TRAFFIC = "totalRxTraffic";

    /**
     * ADD_VLAN_APPEND_API and UPDATE_VLAN_APPEND_API both hold "/vlan", so the name, not the
     * value, is all that sets the two apart.
     */
    String GET_LAG_GROUP_APPEND_API = "/lagGroups";

     String ADD_VLAN_APPEND_API = "/vlan";

    String GET_UPGRADE_FIRMWARE_DEVICE_LIST = "device/v1/fwUpgrade/device/";

    String NETWORK_V1_GET_SYSLOG_SETTINGS = "network/v1/getSysLogSettings/";

    String PR_V1_CLIENT_TO_SITE = "pr/v1/clientToSite";
    String PR_V1_OPEN_VPN ="pr/v1/openVpn";

    String CHANNEL ="channel";

    /**
     * Band keys and radio names follow a 0, 1, 2 numbering; the 6 GHz variants BAND_WLAN_TWO_SIX
     * and WLAN2_6 add an underscore suffix instead of a new digit.
     */
    String BAND_WLAN_ZERO = "bandWlan0";
    String BAND_WLAN_ONE = "bandWlan1";
    String BAND_WLAN_TWO ="bandWlan2";

    String WLAN0 = "wlan0";
    String WLAN1 = "wlan1";
    String WLAN2 = "wlan2";

    String WLAN0_CONNECTED_CLIENTS = "wlan0ConnClients";

    String WLAN1_CONNECTED_CLIENTS = "wlan1ConnClients";

    String WLAN5_LOW_CONNECTED_CLIENTS = "wlan5LowConnClients";
    /**
     * WLAN5_LOW_CONNECTED_CLIENTS holds "wlan5LowConnClients" while WLAN5_HIGH_CONNECTED_CLIENTS
     * holds "wlan2ConnClients", the same prefix as WLAN2; pick the field by the key text it holds.
     */
    String WLAN5_HIGH_CONNECTED_CLIENTS = "wlan2ConnClients";

    String SPEED_TEST = "speedtest/";

    String BAND_WLAN_TWO_SIX = "bandWlan2_6";

    String MANAGEMENT = "mgmt/";

    String AP_REBOOT_RESET_REQUEST_API_KEY = "ap_reboot_reset_request_api_key";
    /**
     * AP_RESET_REBOOT_API_REQUEST ends with a slash and takes an id. The reboot suffixes differ by
     * device: the BR, PR and SW ones end in "/deviceReboot", the AP one in "/reboot", and the air
     * bridge one in "/airBridge/deviceReboot".
     */
    String AP_RESET_REBOOT_API_REQUEST = "device/v1/resetReboot/";
    String BR_REBOOT_API_APPEND_REQUEST = "/BR/deviceReboot";


    String PR_REBOOT_API_APPEND_REQUEST = "/PR/deviceReboot";
    String SWITCH_RESBOOT_API_APPEND_REQUEST = "/SW/deviceReboot";
    String AP_REBOOT_API_APPEND_REQUEST = "/AP/reboot";

    String DUAL_WAN_FAIL_OVER = "dualWanFailover";
    String TRACK_IP =  "trackIpType";

    String TRACK_IP_V4 =  "track_ipv4";

    String LAN_SUBNET = "lanSubnet";
    String LAN_GATEWAY = "lanGateway";
    String LAN_PRI_DNS = "lanPrimaryDns";
    String LAN_SEC_DNS = "lanSecondaryDns";
    String LANIP = "lanIP";
    String TOTAL = "total";

    String CONNECTED_CLIENT = "connectedClient";
    String SCHEDULENAME = "scheduleName";
    String BR_STASTISTICS = "/BR/statistics";

    String GET_AP_DEVICE_TYPE_API = "/AP/ipSetting";

    String MANAGER_LIST_API = "user/v1/manager/";
    String DEFAULT_VLAN_NAME = "defaultVlanIdName";


    String DEVICE_TYPE_KEY = "getDeviceType";

    String GET_SWITCH_DEVICE_TYPE_API = "/SW/deviceIpSettings";


    /**
     * No leading slash, unlike BR_DASHBOARD and PR_DASHBOARD, so the string it joins must already
     * end with "/".
     */
    String SW_DASHBOARD = "SW/dashboard";


    /**
     * Version v5 of the device path, while the other device paths here use v1 to v3; each version
     * is a separate literal.
     */
    String GET_DEVICE_LIST_ACC_NETWORK_API = "device/v5/devices/";

    /**
     * AB Distributor Module
     */
    String AB_GROUP = "abGroup/";
    String GET_TIMEZONE_LIST = "timeZoneList";


    /**
     * Equals USER_V1 + "deviceList/"; the organization variant below follows the same layout under
     * "organization/v1/".
     */
    String GET_DEVICE_LIST_ACC_ACCOUNT_ID_API = "user/v1/deviceList/";
    String GET_DEVICE_LIST_ACC_ORGANIZATION_ID_API = "organization/v1/devicelist/";
    String ADD_GROUP = "/addGrp/app";
    String GET_MESH_INFO = "getMeshInfo/";
    String GET_MESH_INFO_DETAILS = "getMeshInfoDetails/";

    /**
     * Leading-slash period suffixes "/24hrs", "/7day" and "/30days"; "7day" is singular here as in
     * HEALTH_7_DAY.
     */
    String DEVICE_24_HRS = "/24hrs";
    String DEVICE_7_DAYS = "/7day";
    String DEVICE_30_DAYS = "/30days";
    String SELECTED_MANAGEMENT_VLAN = "selectedMgmtVlanId";

    String MANUAL_DELETE_INFO = "manualDeleteInfo";

    String VLAN_MEMBERS_API = "/vlanMembers";
    String VLAN_GUEST_MEMBERS_API = "/vlanGuestMembers";

    String DEVICE_LIST = "deviceList";


    String LICENSE_V1_LICENCEINFO_API = "license/v1/licenseInfo";
    String PLAN_INFO = "planInfo";

    /**
     * Equals NETWORK_V1 + CONFIG, that is "network/v1/" + "config/"; NETWORK_V2_CONFIG_API equals
     * NETWORK_API_V2 + CONFIG in the same way.
     */
    String NETWORK_V1_CONFIG_API = "network/v1/config/";
    String DEVICE_V1_CONN_CLIENTS = "device/v1/connClients/";
    String DEVICE_V1_CONN_CLIENT_GRAPH = "device/v1/connClientsGraph/";
    String DEVICE_V1_DHCP_LEASE = "device/v1/dhcpLeases/";
    String DEVICE_V1_VLAN_MEMBERS = "device/v1/vlanMembers/";
    String DEVICE_V1_TRAFFIC_STATISTICS = "device/v1/trafficStatistics/";
    String IS_MESHABLE = "isMeshable";

    String FAN_STATE = "fanState";
    String SYSTEM_HEALTH_DETAILS = "systemHealthDetails";

    String SUBNET_MASK = "subnetMask";

    String GET_GROUP_PORT_CONFIG_ID_V2 = "device/v2/switchGroupPortInfo/";

    String RADIO_SLASH = "radio/";


    //WebServices Key
    String GET_SUPPORTED_MODELS_LIST_API = "public/v1/models";
    String GET_SUPPORTED_MODELS_LIST_REQUEST_KEY = "get_supported_models_list_request_key";

     String CLIENT_FILTER = "clientfilter/";

     String BAND_STEERING = "bandSteeringSt";
     String FAULT = "fault";
     String AUTH_OPTION = "authOption";

    String CONFIG_VLAN = "/vlan/";

    String ADD_MULTIPLE_DEVICES_REQOEST_KEY = "add_multiple_devices_reqoest_key";


    String DEVICE_OWNERSHIP = "deviceOwnership";
    String RADIUS_CONFIG_INFO = "radiusConfigInfo";

    String RADIUS_AUTH_MODE = "radiusAuthMode";
    String RADIUS_SERVER_MODE = "radiusServerMode";
    String SCHEDULER_ID = "schedulerId";


    String AP_COMMAND = "command";


    String NET_DEVICES = "nwDevices";
    String DEVICE_TYPE = "deviceType";

    String BULK = "bulk/v1/";

    String IS_TEST_FIRMWARE = "isTestFirmware";

    /**
     * Same "getMeshInfo/" as GET_MESH_INFO; either name gives the same path piece.
     */
    String BULK_MESH_INFO = "getMeshInfo/";

    String CHANGE_DEVICE_MODE = "changeDeviceMode";


    String GET_URL_FILTERING_APPEND_API = "/urlFilter";

    String AIR_BRIDGE_MODE = "airBridgeMode";

    String  ADMIN_USER = "adminUser";
    String  ADMIN_MODE = "adminMode";

    String  ADMIN_PSWRD = "adminPassword";

    String DESC= "desc";
    String JOB_ID = "jobId";

    String WEEKLY_REPEATS_ON =  "weeklyRepeatsOn";
    String WEEK_DAY = "weekDay";

    String RECURRENCE = "recurrence";
    String AFTER_SECS = "afterSecs";


    String POE_MODE = "poeMode";
    String DEVICE_AP_801K = "rrmSt";
    String BR_CLIENTS_SLASH = "brclients/";
    String MEMORY_USAGE = "memoryUsage";



    String GET_CABLE_TEST_STATUS_APPEND_API = "/SW/cabletest";

    String CABLE_TEST_STATUS = "cableTestStatus";

    String DEVICE_MODE = "deviceMode";
    String CHANNELS = "Channels";
    String VLANS = "vlans";
    String CABLE_TEST = "cabletest";


     String ACTIVE_INTERFACE = "activeInterface";

    String LATEST_FIRMWARE_VERSION = "latestFirmwareVersion";

    String NET_MASK = "netmask";
    String DNS_SERVER ="dnsServer";


    String DEVICE_STATUS = "deviceStatus";

    String ARS_CONFIG = "network/v1/arsconfig";
    String MULTICAST_TO_UNICAST = "network/v1/broadcasttounicast";
    String ADVANCE_RATE_SELECTION = "ars";


    String WIFI_MGMT = "wifiMgmt";

    String ONLINE = "online";

    String COUNTRY_CODE="countryCode";
    String DELETE_DISCONNECTED_CLIENTS = "client/v1/deletedisconnectedclients/";

    String VLAN_VLANS = "/vlan/vlans";

    String NETWORK_V1 = "network/v1/";
    /**
     * Device name for settings
     */
    String DEVICE_NAME = "deviceName";


    String POSTCODE = "postCode";

    /**
     * Location
     */
    String LATITUDE = "latitude";

    String DEVICE_FACTORY_RESET = "deviceFactoryReset";

    String UPDATE_MAC_ACL_CONFIG_INFO = "updateMacAclConfigInfo";

    String VLAN_ROUTE_INFO = "vlanRouteInfo";
    String DELETE_VLAN_ROUTE_INFO = "deleteVlanRouteInfo";

    String DEVICE_BLOCK_MAC = "/deviceBlockMac";


    String NETWORK_V3 = "network/v3/";

    String DEVICE_PLATEFORM = "devicePlateform";

    String IS_VIDEO_VLAN_SUPPORTED = "isVideoVlanSupported";

    String LED_SETTINGS = "ledSettings";

    String LOCATION_SETTING = "locationSettings";

    String SCHEDULER = "scheduler/";

    String IS_PRIVATE_VLAN_SUPPORTED = "isPrivateVlanSupported";
    String IS_ROUTING_VLAN_SUPPORTED = "isRoutingVlanSupported";
    String VPN = "vpn";

    String STATIC_ROUTE = "/staticRoute";
    String IP_RESRV_RULE = "/ipResrvRule";

    String CLIENT_ISOLATION = "clientIsoSt";

    String IP_MTU = "ipMtu";

    String IP_CONFLICT_ST = "ipConflictSt";

    String GATEWAY_ROUTE_INFO = "gatewayRouteInfo";
    String STATIC_ROUTE_INFO = "staticRouteInfo";


    String SWITCH_PORT_CONFIG = "switchPortConfig";

    String MAC_ACL_CONFIG_INFO = "macAclConfigInfo";
    String DELETE_MAC_ACL_CONFIG_INFO = "deleteMacAclConfigInfo";

    String VLAN_NETWORK_SETTING = "vlannetworksetting";

    String DEVICE_PORTS = "devicePorts";


    String RADIO_CHANNELS_CONFIGURATIONS_API = "rfChannel/";

    String SWITCH_GET_PORT_MIRROR_API_APPEND_REQUEST = "/SW/devicePortMirroring";

    String DISPLAY_MESSAGE = "displayMessage";

    String CONNECTED_SATELLITES = "connSatellite";

    String TOTAL_MAX_POWER_AVAILABLE = "totalMaxPowerAvailable";

    String SATELLITE_REAL_TIME = "satelliteRealTimeSt/";

    String SATELLITES_NETWORK = "device/v2/meshLiveSt/nwDevices";
    String SATELLITES_ORG = "device/v2/meshLiveSt/orgDevices/";

    String MISSING_SATELLITE = "missingSatellites";

    String WIFI_SLASH = "wifi/";

    String RADIUS_SERVER_CONFIG = "radiusServerConfig";

    String RADIO_STATUS = "radioStatus";

    String POWER_SETTINGS = "powerSettings";
    String TOTAL_POE_PORTS = "totalPoePorts";

    String RMADEVICECONFIGS = "rmadeviceconfigs/";


    /***************ip reservation - device settings lan ************************/

    String PR_V1_IP_RESERVE_DEVICE = "pr/v1/ipReserveDevice/";

    String PR_V2_DUAL_WAN = "pr/v2/dualWan/";
    String PR_V2_LLDP_CONFIGURE = "pr/v2/lldpConfigure/";
    String PR_V2_IPSEC_LINK = "pr/v2/ipSecLink/";



    /**
     * Value 10 sits between STANDALONE_MODE_OFFLINE (9) and DEVICE_IS_UPGRADING (11) and repeats
     * no other code.
     */
    int FIRST_CONFIG_GETTING_APPLIED = 10;

    String AP_HARD_FACTORY_RESET = "hardFactoryReset";

    String UPDATED_MODEL = "updatedModel";

    String FWINFO = "fwInfo";

    String GET_DEVICE_ALARMS = "device/v1/deviceAlarm/";


    String ROUTER_V2_DEVICE_LEVEL_TRAFFIC_DATA = "router/v2/devicelevel/trafficdata/";

    String ROUTER_V2_DHCP_CONFIG = "router/v2/dhcpconfig/";

    String ROUTER_V3_DHCP_CONFIG = "router/v3/dhcpconfig/";

    String DHCP_CLIENT_STATUS = "dhcpClientStatus";

    String DNS_ADDR = "dnsAddr";
    String MAC_ADDRESS = "MAC_Address";

    String WLAN_RECIEVE = "wlanRecvBytes";



    String MANUAL_ADD_INFO = "manualAddInfo";


    String SECURITY_QUES = "securityQues";

    String USE_DETECTED_CLASS  = "useDetectedClass";

    String WHATS_NEW = "whatsnew";
    String GET_MESHADVCONFIG = "meshAdvConfig/";

    /**
     * 2001 lies far above every other integer code here, so it cannot clash with them in a shared
     * switch.
     */
    int FETCHING_DEVICE_STATUS = 2001;
    String BR_LAN_PORT_CONFIG = "/brLanPortConfig";
    String ROUTER_VPN_GROUP_ASSOC_STATUS = "routerVpnGroupAssocStatus";
    String ROUTER_LAN_STATUS_ASSOC_IN_VPN_GROUP = "routerLanStatusAssocInVpnGroup";
    String ROUTER_LAN_ID_ASSOC_IN_VPN_GROUP = "routerLanIdAssocInVpnGroup";
    String IP_AUTHENTICATION_INFO = "ipAuthenticationInfo";

    String MGM_MODE = "mgm_mode";
    String MGM_SALSH = "mgm/";

    String CHANGE_ACCOUNT = "change_account";

    /**********Rapid Monitoring Keys****/
    String RAPID_MONITORING_REQUEST_URL = "device/v2/rapidMonitoring";
    String RAPID_MONITORING_REQUEST_BODY  = "rapid";
    String RATE_FLAG = "rate_flag";

    //Run test
    String DIAGNOSTIC_INFO = "diagnosticInfo";
    String SESSION_ST = "sessionSt";
    String FAILURE_DETECTION = "faliureDetectionMethod";
    String NUMBER_OF_ACIVE_PORTS = "numOfActivePorts";
    String FAILURE_INFO = "failureInfo";
    String PORT_TYPE = "portType";
    String PORT_STATE = "portState";
    String STATE = "state";

    String CONNECTION_STATE = "connectionState";


    String SESSION_MODE = "sessionMode";
    String DEVICE_DASHBOARD = "device_dashboard";

    String BYTES_SEND = "bytesSend";

    String AP_TYPE = "type";

    String FEATURE_NAME = "featureName";

    String PORT_SETTING = "portSettings";
    String PORT_VLAN_ID = "portVlanId";
    String PORT_SPEED = "portSpeed";
    String PORT_MAC_ADDRESS = "portMacAddress";
    String PORT_MODE_INFO = "portModeInfo";
    String CONFIG = "config/";



    String CPU_UTILISATION_STATS = "cpuutilisationstats/";

    String HOST_NAME = "hostName";

    String WIRELESS_COUNTRY_REGION_CODE = "wirelessCountryRegionCode";

    String CONNECTED_CLIENTS_LIST = "connectedClientsList";
    String RECENT_CLIENTS = "recentClients";

    String PLATFORM = "platform";

    String VERSION = "version";

    String FEATURE_ID = "featureId";

    String DELETE_POE_SCHEDULE = "delete/";

    String POE_SCHEDULER_SETTINGS = "poESchedulerSettings";
    String UPDATE_POE_SCHEDULE = "/update";
    String POE_SCHEDULE = "poeSchedule";
    String GETPROGRESS = "getprogress/";
    String GETBACKUPINFO = "getbackupinfo/";
    String RESTOREDEVICE = "restoredevice/";
    String RESTORENETWORK  = "restorenetwork/";
    String LAST_REBOOT = "lastReboot";
    String POWER_USAGE = "powerUsage";
    String EMPLOYEE_PORT_MEMBERS = "employeePortMembers";
    String PUBLIC_PORT_MEMBERS = "publicPortMembers";

    String LAG_MEMBERS = "lagMembers";

    String PORT_MEMBERS = "portMembers";
    String LAG_NAME = "lagName";
    String LAG_MEMBER = "lagMember";

    String POWER_IN_USE_POE_DEVICES = "powerInUsePoEDevices";

    String TOTAL_CONNECTED_USING_POWER  = "totalConnectedUsingPower";


    String TOTAL_CONNECTED_WITHOUT_POWER = "totalConnectedWithoutPower";


     String CREATEVLAN = "createVlan";
     String UPDATEVLAN = "updateVlan";
     String DELETEVLAN = "deleteVlan";

    String DISABLED = "disabled";


    String EMAIL_STATUS = "emailStatus";
    String PUSH_STATUS =  "pushStatus";
    String WIRE_LESS_REGION = "wirelessCountryRegion";
    String PREVIOUS_IP_ADDRESS = "previousIpAddress";

    String SYSLOG_SETTINGS = "sysLogSettings";

    String SYSLOG_SERVER_IP = "syslogServerIp";
    String SYSLOG_SERVER_PORT = "syslogServerPort";
    String SYSLOG_LEVEL = "syslogLevel";
    String SYSLOG_STATUS = "syslogStatus";

    String VLAN_NW_OVERHAUL_COFIG = "vlanNetworkOverhaulConfig/";

    String MCS_RATE = "mcsRate";

    String DIRECTION = "direction";
    String ACCESS_DIRECTION = "accessDirection";
    String DEST_MAC_MASK = "destMacMask";

    String SRC_MAC_MASK = "srcMacMask";
    String DEST_MAC_ADDRESS = "destMac";
    String SRC_MAC_ADDRESS = "srcMac";

    String STICKY_CLIENT = "stickyClient";

    /**
     * WAITING_FOR_FIRST_CONNECT (3) and WAITING_TO_CONNECT (14) fill gaps in the numbering of the
     * codes above; neither repeats a value.
     */
    int WAITING_FOR_FIRST_CONNECT = 3;



    int WAITING_TO_CONNECT = 14;

    String VLANNWNAME = "vlanNwName";
    String VLANNWDESC = "vlanNwDesc";

    String CHASSIS_ID = "chassisId";
    String CHASSIS_ID_SUBTYPE = "chassisIdSubtype";

    String PORT_ID_SUBTYPE = "portIdSubtype";

    String VLAN_LIST = "vlanList";

    String AUTH_MODE = "authMode";
    String ROUTE_INFO = "/routeInfo";
    String ENABLE_CAPTIVE_PORTAL = "enableCaptivePortal";
    String ENABLE_EULA = "enableEula";
    String CONTACTNAME = "contactName";

    String WIRELESS_NETWORK_NAME = "wirelessNetworkName";
    String WIRELESS_NETWORK_ID = "wirelessNetworkId";

    String IS_HARD_BUNDLE = "isHardBundle";
    String NETWORKSHARING = "networksharing/";


    String LOGIN_HISTORY_SLASH = "loginhistory/";

    String SMART_PRO = "SMART_PRO";

    String POWER_SOURCE = "powerSource";

    String LOAD_BALANCING_STATUS = "loadBalancingStatus";

    /**
     * RECURRANCE_TYPE, TYPE, AP_TYPE and MAC_TYPE all hold "type".
     */
    String RECURRANCE_TYPE = "type";
    String CHANGE_MULTIPLE_DEVICE_NAME_API = "device/v1/config/devices/";

    String TRI_BAND_DEVICE = "isTriBandDevice";
    String CHANNEL_WIDTH = "channelWidth";
    String ACL_MODE = "mode";
    String NETWORK_RF_SETTINGS_API = "nwRFSettings/";
    String PING_TEST_SLASH = "pingtest/";

    String TRACE_ROUTE_TEST_SLASH = "traceroutetest/";

    String WIRELESS_REGION_URL_KEY = "/wirelessRegion";

    String UPDATE_SSID_API = "/wirelessNetwork/";

    String VLAN_TYPE = "vlanType";

    String VLAN_ENABLE = "vlanEnable";

    String SCHEDULERS_KEY = "schedulers/";

    /**
     * The trailing space is part of the value: BEARER + "abc" gives "Bearer abc", the
     * scheme-and-token form for the header named by AUTHORIZATION.
     */
    String BEARER = "Bearer ";

    String IS_POE = "isPOE";
    String GUARD_INTERVAL = "guardInterval";

    String DEVICE_IP_SETTINGS = "deviceIpSettings";

    String DAY_ZERO_ST = "dayZeroSt";
    String DEVICE_MANAGEMENT = "deviceManagement";

    String  OFFLINE_KEY = "offlineKey";
    String  OFFLINE_DURATION = "offlineDuration";
    String GET_TRAFFIC_DATA = "getTrafficData/";

    String STARTIP = "startIP";
    String ENDIP = "endIP";

    String SCHEDULER_INFO = "schedulerInfo";

    String BR_ATTACHED_DEVICES = "/BR/attachedDevices";


    String ADMIN_CRED = "adminCred";

    String COMMAND_TYPE = "commandType";

    String COMMAND_PARAM = "commandParam";

    String UP_TIME = "upTime";

 String VLAN_DEVICES = "vlandevices/";

    String PORT_DESC = "portDesc";

    String BAND_CHANGED = "bandChanged";

    String KEY_20M_HZ = "20MHz";



    String STP_STATUS = "stpStatus";

   /**
    * The names and values cross over: CONNECTION_MODE holds "pppoeIpType", PPPOE_IP_TYPE holds
    * "connectionStatus", and CONNECTION_STATUS holds "connectionMode"; choose among them by the
    * key text, not by the name.
    */
   String CONNECTION_MODE = "pppoeIpType";

   String HELLO_TIME = "helloTime";
   String FORWARD_DELAY = "forwardDelay";

   String SLASH_TROUBLE_SHOOTING = "/troubleShooting";

    String LED_CONTROL = "ledControl";

    String CONNECTED_CLIENTS = "connectedClients";
    String BH_CONN_STATUS = "BHConnStatus";

    String ARS_STATUS = "arsStatus";

    String SSID_BROADCAST = "ssidBroadcast";

    String CTS_STATUS = "ctsStatus";

    String STORM_CONTROL_LIMIT = "stormControlLimit";

    String LAST_SEEN = "lastSeen";

    String VLAN_IN_USE = "vlanInUse";

   String PORT_DETAILS = "portDetails";

    String ACCESS_STATUS = "accessstatus";
    String NOTIFICATION_STATUS = "notificationStatus";


   String PR_WAN_IP_SETTING = "/PR/deviceWANIPSettings";

    String GET_JOB = "getJob/";
    String UPDATE_JOB = "updateJob/";
    String SET_JOB = "setJob/";

   String TYPE_OPEN = "OPEN";

    String CATEGORY = "category";
    /**
     * PURCHASE_CATEGORY_ALL is capitalized "All", unlike ALL_CATEGORY; the required flags are the
     * strings "1" and "0", not ints.
     */
    String PURCHASE_CATEGORY_ALL = "All";
    String CATEGORY_LIST_REQUIRED = "1";
    String CATEGORY_LIST_NOT_REQUIRED = "0";

    String TOTAL_DISABLED = "totalDisabled";

    String SWITCH_NAME = "switchName";
    String POE_PORTS = "poePorts";


    String DEVICE_V3_PLATFORM_CLIENTS = "device/v3/platformClients/";

    String DEVICE_V2_NOTIFICATION = "device/v2/notification/";

    String DETECTION_TYPE = "detectionType";

    String AUTO_CHANNEL = "autoChannel";

   String POE_STANDARD = "poeStandard";

    String OPERATE_MODE = "operateMode";
    String VPN_USER_INFO = "vpnUserInfo";


     String PR_V2_DELETE_IP_RESERVATION = "pr/v2/deleteIpReservation/";

     /**
      * Ends with "AP/", so an id appended here follows the device-type segment.
      */
     String DEVICE_V2_SET_LED = "device/v2/setLedSettings/AP/";

     String PR_V3_IP_RESERVE_DEVICE = "pr/v3/ipReserveDevice/";

     String POE_PORT_POWER_INFO = "poePortPowerInfo";

     String SET_DEVICE_DIAGNOSTICS_API = "device/v2/diagnostic/";
     String DEVICE_V2_DEVICE_INFO = "device/v2/deviceInfo/";

     String CHANNEL_UTIL = "channelUtil";

     String VLAN_ID = "vlanId";

     String VAP_PROFILE_NAME = "vapProfileName";

    String POE_UTILIZATION_RESPONSE_CODE = "poeUtilizationResponseCode";

     String PREV_IP_MASK = "previousIpMask";

     String PREV_NEXT_HOP_IP = "previousNextHopIp";
     String PREVIOUS_MAC = "previousMac";


    String BR_V1 = "br/v1/";


    String REDIRECT_CLOUD_PORTAL = "#/redirectToCloudportal";

    String UPDATE_FIRMWARE_POLICY = "updateFirmwarePolicy";

    String SECURITY_ST = "securitySt";
    String CUSTOM_ADD_INFO = "customAddInfo";
    String CUSTOM_DELETE_INFO = "customDeleteInfo";

      String GATEWAY_ADDR = "gatewayAddr";
     String PVID = "pvid";

     /**
      * Header name held as text; HTTP treats header names case-insensitively, so its capitals do
      * not matter on the wire.
      */
     String AB_DEVICE_CONFIG_HEADER = "X-IM-APP";
     String AB_DEVICE_MODE = "abDeviceMode";
     String AB_GROUP_ID  = "abGroupId";

     String DELETE_GROUP = "deleteGroup/";

    String IPV4ADDRESS = "ipv4Address";


     String CUSTOMER_ID = "customerId";

     String USAGE_BILLING = "usagebilling/";

    String GET_FIRMWARE_UPDATE_API = "device/v1/devicefwUpdateStatus/";

    String CHANNEL_LOAD_STATUS = "channelLoadStatus";


    String SET_BLUE_LED_SETTINGS = "setBlueLedSettings";

    String LATEST_FIRMWARE_FLAG = "latestFirmwareFlag";

    /**
     * String forms "false" and "true"; Boolean.parseBoolean returns true for "true" in any case
     * and false for every other input, including null.
     */
    String FALSE = "false";

    String TRUE = "true";

    String PASS_PHRASE = "passPhrase";

    String BOOT_CODE_VERSION = "bootCodeVersion";

    String PSWRD = "password";

    String USER_SETTING = "userSetting";

    String APPLY_POE_SCHEDULE_KEY = "applyPoeScheduler/";

    String POE_SCHEDULE_KEY = "/poeScheduler";

    String SUPPORT_URL_KEY = "device_dashboard_help_icon_url_key";
    String NO_OF_LAGS_CREATED = "noOfLagsCreated";

    String LAG_SETTING_ID = "lagSettingId";

    String MAX_LAG_COUNT = "maxLagCount";
    String RETRY_INTERVAL = "retryInterval";
    String FAILURE_LEVEL ="failureLevel" ;

    String LAG_ID = "lagId";
    String APPLY_SLASH = "apply/";

    String SSID_INFO = "ssidInfo";

    String SPANNING_TREE_INFO = "spanningTreeInfo";

    String FIRMWARE_VERSION = "firmwareVersion";

    String WNWACLSETTINGS = "wNwAclSettings";

    String ACL_NAME = "aclName";

    String AB_PREFIX_VALIDATION = "abPrefixValidation/";

    String SPANNING_TREE = "spanningTree";

    String CUSTOM_ACL_NAMES = "customAclNames";
    String MANUAL_ACL_NAMES = "manualAclNames";

    String ACL_SETTING = "aclSettings";

    String ACL_STATUS = "aclStatus";

    String MAC_AUTHENTICATION_INFO = "macAuthenticationInfo";

    String ALARM_COUNT = "alarmCount/";

    String PURCHASE_HISTORY = "purchasehistory/";


    String MAC_AUTH_INFO =  "macAuthInfo";

    String RECENT_CLIENTS_LIST = "recentClientsList";


    String ADVANCED_SETTINGS ="advanceSettings" ;


    String LATEST_FIRMWARE_VERSION_STATUS = "latestFirmwareVersionStatus";


    String DELETE_DEVICE_NOTIFICATIONS = "device/v1/notification/";


    String SATELLITE_LAN_PORTS = "satelliteLanPort";


    String DEVICE_V1_IPSEC = "device/v1/getIpSecSite";

    String DEVICE_V1_DELETE_IPSEC_SITE = "device/v1/deleteIpSecSite/";

    String ADD_SATELLITE = "addsatellite/";


    String CLASSIFICATION = "classification";
    String ALLOW_LAN = "allowLan";

    String SESSION_NUM = "sessionNum";

    String CANCEL_SUBSCRIPTION = "cancelsubscription";

    String REACTIVATE_SUBSCRIPTION = "reActivateSubscriptionPlan";


    String USER_MULTI_PACKS_PLANS = "userMultiPackPlans";

    /**
     * Prefix for the Google Play store listing page; appending a package name after the "id="
     * completes it.
     */
    String PLAY_STORE_BASE_URL = "https://play.google.com/store/apps/details?id=";

    String INTERFACE_CONFIG = "interface_config";

    String NETWORK_V1_FAST_ROAMING_API = "network/v1/fastRoaming/";

    String NETWORK_V1_SET_SYSLOG_SETTINGS = "network/v1/setSysLogSettings/";

    String BLOCK_TIME = "blocktime";

    String DHCP_OPTION = "dhcpOptions";

    String ADDCONFIG  = "addconfig/";

    String DELETECONFIG  = "deleteconfig/";

    String CHANNEL_NUMBER = "channel";
    String DEFAULT_VLAN_ID = "defaultVlanId";

    String VAP_PROFILE_STATUS = "vapProfileStatus";

    String POWER_CONSUMED = "powerConsumed";

     String STP_MODE_KEY = "stpMode";

    String VLAN_ROUTE_LIST = "vlanRouteList";

    String CONNECTED_NEIGHBORS_LIST_KEY = "connectedNeighborsList";

    String LOCAL = "local";

    String CONNECTED_USING_POWER = "connectedUsingPower";

    String ACCESS_TO_AP_ST = "accessToApSt";
    String ACCESS_TYPE = "accessType";
    String ACL_INFO = "aclInfo";
    String ACTION = "action";
    String ADDRESS = "address";
    String ADDR_FAMILY = "addrFamily";
    String ADD_DEVICE_REQUEST_KEY = "add_device_request_key";
    /**
     * Same "networkName" as NETWORKNAME.
     */
    String ADD_NETWORK_RESPONSE_NETWORKNAME = "networkName";
    String AIR_BRIDGE_PRIORITY = "priority";
    String AIR_BRIDGE_REBOOT_API_APPEND_REQUEST = "/airBridge/deviceReboot";
    String AIR_BRIDGE_V1 = "airBridge/v1/";
    String AIR_BRIDGE_V2 = "airBridge/v2/";
    String ALLOW_OR_BLOCK = "alloworBlock";
    String APCODE = "apCode";
    String APPEND_NEW_SSID = "/vlan/wirelessNetwork";
    String APP_RATING_CRITERIA = "appRatingCriteria";
    String AP_RESET_API_APPEND_REQUEST = "/AP/reset";
    String ARS_INFO = "arsInfo";
    /**
     * Header name that pairs with BEARER-prefixed values.
     */
    String AUTHORIZATION = "Authorization";
    String AUTO = "auto";
    String AUTO_UPGRADE = "autoUpgrade";
    String BASIC_SETTINGS = "basicSettings";
    String BUSINESS_VPN_ST = "businessVpnSt";
    String BUSINESS_VPN_SUPPORTED = "isBsVpnSupported";
    String CAPTIVE_PORTAL_ORBI_SUCCESS = "cpAPISuccess";
    String CHANNEL_LIST = "channelList/";
    String CITY = "city";
    String CLEAR_COUNTER_APPEND_API = "clearCounter";
    String CLIENT_ID = "clientId";
    String COMMAND = "command";
    String COMMUNITY_ID = "communityId";
    String CONFIGEMAIL = "configemail/";
    String CONNECT = "Connect";
    String CONNECTED_NEIGHBORS_LIST = "/connectedNeighborsList";
    String CONNECTED_WIRED = "connectedWired";
    String CONNECTION_NAME = "connectionName";
    String CONNECTION_STATUS = "connectionMode";
    String COUNTRY_REGION = "countryRegion";
    String CPU_USAGE = "cpuUsage";
    String CRC_CROSS_PACKETS = "crcCrossPackets";
    String CRITICAL = "critical";
    String DASHBOARD_STATISTICS = "/dashboardStatistics";
    String DELETE_STATIC_ROUTE_INFO = "deleteStaticRouteInfo";
    String DELETE_STATUS = "deleteStatus";
    String DENSITY_LEVEL = "densityLevel";
    String DEST_DEVICE_NAME = "destDeviceName";
    String DEST_NETWORK_MASK = "destNetworkMask";
    String DEVICE_MONITORING_INFO = "deviceMonitoringInfo";
    String DEVICE_NAME_LEN_SUP = "deviceNameLenSup";
    String DEVICE_PLATFORM = "devicePlatform";
    String DEVICE_PORT_MIRRORING = "devicePortMirroring";
    String DEVICE_REBOOT = "deviceReboot";
    String DEVICE_V1 = "device/v1/";
    String DEVICE_V1_FETCH_DEVICE_COUNT = "device/v1/fetchDeviceCount";
    String DEVICE_V2_CHANNEL_UTIL = "device/v2/channelUtil/";
    String DEVICE_V2_ORBI_CONFIG = "device/v2/orbiconfig/";
    String DEVICE_VERSION_V_2 = "device/v2/";
    String DEVICE_WAN_IP_SETTING = "/BR/deviceWANIPSettings";
    String DEVICE_WIFI_DETAILS = "/deviceWifiDetails";
    String DEVICE_WLAN_INFO = "deviceWlanInfo";
    String DHCP_SETTING_INFO = "dhcpSettingsInfo";
    String DISCONNECT = "Disconnect";
    String DNS_TYPE = "dnsType";
    String DOMAIN = "domainName";
    String DUPLEX_MODE = "duplexMode";
    String ENABLE = "enable";
    /**
     * Equals POE_SCHEDULE_KEY + "Mode"; both begin with a slash and follow an id.
     */
    String ENABLE_KEY = "/poeSchedulerMode";
    String ENABLE_RATE_LIMIT = "enableRateLimit";
    String ENABLE_SSID_SEPARATION = "enableSSIDSeparation";
    String FAST_ROAMING = "fastRoamingSt";
    String FEATURE_STATUS = "status";
    String FROM = "from";
    String GATEWAY_ADDRESS = "gatewayAddress";
    String GENERATE_KEY_SLASH = "generatekey/";
    String GENERIC_API_REQUEST_KEY = "generic_api_request_key";
    String GET_DEVICE_FIRMWARE_UPGRADE_INFO_API = "device/v1/fwUpgrade/singleDeviceFwInfo/";
    String GET_DEVICE_NOTIFICATIONS = "device/v1/userAlarm/";
    String GROUP_DEVICE_EXISTS = "groupDeviceExist";
    String GROUP_INFO = "groupInfo";
    String GROUP_NAME = "grpName";
    String HAS_COLLISION = "hasCollision";
    String INTERFACE_NAME = "interfaceName";
    String INTER_VLAN_ROUTING_STATUS = "interVlanRoutingStatus";
    String IPADDR = "ipAddr";
    String IPSEC_SITE_TO_SITE = "ipsecSiteToSite";
    String IP_ACL_LIST = "ipAclList";
    String IP_ACL_RULE = "ipAclRule";
    String IP_ACL_SETTINGS = "ipAclSettings";
    String IP_ADDR_RES = "ipAddrRes";
    String IP_AUTH = "ipAuth";
    String IP_MASK = "ipMask";
    String IP_SETTINGS = "ipSettings";
    String ISHBDEVICE = "isHbDevice";
    String ISOCOUNTRY = "isoCountry";
    String IS_32_VLAN_SUPP = "is32VlanSupp";
    String IS_ALL_SAT_COMPATIBLE_VER = "isAllSatCompatibleVer";
    String IS_ALL_SAT_LATEST_FW = "isAllSatLatestFw";
    String IS_CAPTIVE_PORTAL_ON = "isCaptivePortalOn";
    String IS_CHANNEL_AUTO = "isChannelAuto";
    String IS_DNS_SUPPORT = "isDnsSupport";
    String IS_GATEWAY_VLAN_FW_REQUIRED = "isGatewayVlanFwRequired";
    String IS_MDNS_ENABLED = "isMdnsEnabled";
    String IS_MPSK_ENABLED = "isMPSKEnabled";
    String IS_SPEED_TEST_SUPPORT = "isSpeedTestSupport";
    String IS_TEST_IN_PROGRESS = "isTestInProgress";
    String IS_TX_PWR_AUTO = "isTxPwrAuto";
    String IS_VLAN_ASSOCIATED_PR = "isVlanAssociatedPr";
    /**
     * Leading underscore is part of the key, "_id", so it does not match ID, which holds "id".
     */
    String KEY_ID = "_id";
    String KEY_NAME = "keyName";
    String KVR_STATUS = "kvrStatus";
    String LAG_CONFIG = "lagConfig";
    String LAG_OBJECT_ID = "lagObjectId";
    String LAG_SETTINGS = "lagSettings";
    String LANIP_SETTINGS = "lanIpSettings";
    String LAN_PORT_MEMBERS = "lanPortMembers";
    String LINK = "link";
    String LLDP_SETTINGS = "lldpSettings";
    String LOCATION_KEY = "/location";
    String LOCATION_REGION = "locationRegion";
    String LOGIN = "login";
    String LOGO = "logo";
    String LONGITUDE = "longitude";
    String MAC_ACL_ADDRESS = "mac";
    String MAC_ACL_LIST = "macAclList";
    String MAC_ACL_NAMES = "aclName";
    String MAC_ACL_RULE = "macAclRule";
    String MAC_ACL_SETTING = "macAclSettings";
    String MAC_AUTH = "macAuth";
    /**
     * MAC_AUTHENTICATION_STATUS and ACL_MODE both hold "mode" in lowercase, whereas MODE holds
     * "Mode".
     */
    String MAC_AUTHENTICATION_STATUS = "mode";
    String MAC_SUPP_KEY = "macSuppKey";
    String MAC_TYPE = "type";
    String MAC_WHITE_ACL = "macWhiteAcl";
    String MAX_AGE = "maxAge";
    String MAX_FRAME_SIZE = "maxFrameSize";
    String MEMORY_USED = "memoryUsed";
    String META = "meta";
    String MGMT_IPADDRESS = "mgmtIpAddress";
    String MONITORING_V1 = "monitoring/v1/";
    String MONTHLY_REPEATS_ON = "monthlyRepeatsOn";
    String MTU = "mtu";
    String MTU_TYPE = "mtuType";
    String MULTI_CAST_RATE = "multicastRate";
    String NETWORKDEVICES = "networkDevices";
    String NETWORK_API_V3 = "network/v3/";
    String NETWORK_INTEGRALITY_CHECK = "networkIntegralityCheck";
    String NETWORK_ISOLATION = "nwIsoSt";
    String NETWORK_UPDATE_CONFIG_API = "/instantWiFiConfig/";
    String NETWORK_V1_LOAD_BALANCING_API = "network/v1/loadbalancing/";
    String NETWORK_V1_SET_LED = "network/v1/setLedSettings/";
    String NETWORK_V2_CONFIG_API = "network/v2/config/";
    String NETWORK_V3_CONFIG_API = "network/v3/config/";
    String NETWORK_V4_CONFIG_API = "network/v4/config/";
    String NEW_VLAN_ID = "newVlanId";
    String NEXT_HOP_IP = "nextHopIp";
    String NOTIFICATIONIDS = "notificationIds";
    String OPR_STATE = "oprState";
    String OVERRIDE_TRAFFIC_PRIORITY = "overrideTrafficPriority";
    String OWE_MODE = "oweMode";
    String PLAN_ID = "planId";
    String POE_STATE = "poeState";
    String PORT_AUTH_MODE = "portAuthMode";
    String PORT_AUTH_STATE = "portAuthState";
    String PORT_PRIORITY = "portPriority";
    String PORT_SETTINGS = "portsettings/";
    String PORT_SUMMARY = "portsummary/";
    String PORT_UTILIZATION = "portUtilization";
    String PORT_UTILIZATION_DETAILS = "portUtilizationDetails";
    String PRESERVER_IP_SETTINGS = "preserverIpSettings";
    String PR_DASHBOARD = "/PR/dashboard";
    String PR_V1_CONNECIVITY_STATUS = "pr/v1/connectivityStatus/";
    String PR_V1_DELETE_IP_RESERVATION = "pr/v1/deleteIpReservation/";
    String PR_V1_DUAL_WAN = "pr/v1/dualWan/";
    String PR_V1_DUAL_WAN_INFO = "pr/v1/dualWanInfo/";
    String PR_V1_GETLLDP = "pr/v1/getLldp/";
    String PR_V1_LLDP_CONFIGURE = "pr/v1/lldpConfigure/";
    String PURCHASE_CATEGORY_LIST = "categoryList";
    String QOS_CONFIG = "qosConfig";
    String RADIO_SERVER_CONFIG = "radioServerConfig";
    /**
     * RADIUS_AUTH_STATUS and RADIUS_AUTH_STATUS802 hold the same "authenticationStatus802_1x".
     */
    String RADIUS_AUTH_STATUS = "authenticationStatus802_1x";
    String RADIUS_AUTH_STATUS802 = "authenticationStatus802_1x";
    String RADIUS_CONF = "radiusConf";
    String RADIUS_IP = "radiusIpAddress";
    String RADIUS_MODE = "radiusMode";
    String RADIUS_PORT = "radiusPort";
    String RADIUS_SECRET = "radiusSecret";
    String RADIUS_SERVER_ENABLE = "radiusServerEnable";
    String RADIUS_SETTINGS = "radiusSettings";
    String RAPIDSIGNALSTRENGTH = "rapidSignalStrength/";
    String RECURRANE = "recurrance";
    String RESET = "reset";
    String RESPONSE_CODE = "responseCode";
    String RESULTCODE = "resultCode";
    String RE_AUTH_TIME = "reauthTime";
    String RF_SETTINGS = "rfSettings";
    String ROAMING = "roaming/";
    String ROUTE_PREF = "routePref";
    String RSSI_STATUS = "rssiStatus";
    String SATELLITE_LIST = "satellitelist/";
    String SCHEDULE_NAME = "name";
    /**
     * SEARCH_TEXT carries "?" and opens a query; SEARCH_TEXT1 has none and follows an existing "?"
     * or "&".
     */
    String SEARCH_TEXT = "?searchText=";
    String SEARCH_TEXT1 = "searchText=";
    String SECURITY = "security";
    String SENSOR_DESC = "sensorDesc";
    String SENSOR_TEMP = "sensorTemp";
    String SEQUENCE_NO = "sequenceNo";
    String SERIAL_NUMBER = "serialNo";
    String SET_FIRMWARE_POLICY = "setFirmwarePolicy";
    String SET_WIRELESS_REGION_REQUEST_KEY = "set_wireless_region_request_key";
    String SEVERITY_LEVEL = "severityLevel";
    String SMART_PRO_WITH_SLASH = "smartpro/";
    String SOFTWARE_VERSION = "softwareVersion";
    String SRC_DEVICE_NAME = "srcDeviceName";
    String SRC_IP = "srcIp";
    String SRC_NETWORK_MASK = "srcNetworkMask";
    String SRC_PORT = "srcPort";
    String SRC_VLAN_ID = "srcVlanId";
    String SSID = "ssid";
    String SSIDS = "ssids";
    String SSID_5G_NAME = "ssid5GName";
    String SSID_LIST = "ssidList";
    String SSID_NAME = "ssidName";
    String START_DATE = "startDate";
    String STP_RSTP_CONFIG = "stpRstpConfig";
    String STREET = "street";
    String SUBNET = "subnet";
    String SUPPORTED_FEATURE = "supportedFeatures";
    String SW = "/SW/";
    String SWITCH_INFO = "switchInfo";
    String SWITCH_TRAFFIC_TREND_DATA = "trafficTrendData/";
    String SYS_INFO = "sys_info";
    String SYS_SLASH = "sys/";
    String TEMPERATURE_SMALL = "temperature";
    /**
     * Exact labels "System" and "System-1", capitalized, unlike TEMPERATURE_SMALL "temperature".
     */
    String TEMPERATURE_SYSTEM = "System";
    String TEMPERATURE_SYSTEM_ONE = "System-1";
    String THRESHOLD = "threshold";
    String TIME = "time";
    String TIMEZONE = "timeZone";
    String TOOLS_SLASH = "tools/";
    String TOTAL_ERROR_PORTS = "errorPorts";
    String TOTAL_NOTI = "totalNotifications";
    String TOTAL_PORTS = "totalPorts";
    String TOTAL_POWER_AVAIABLE = "totalPowerAvaiable";
    String TOTAL_POWER_USED = "totalPowerUsed";
    String TOTAL_SEEN = "totalSeenNotifications";
    String TOTAL_TRAFFIC = "totalTraffic";
    String TOTAL_TX_TRAFFIC = "totalTxTraffic";
    String TRAFFICDATA = "trafficdata/";
    String TRAFFIC_CLASS = "trafficClass";
    String TRAFFIC_DATA = "trafficData/";
    String TRAFFIC_INFO = "/traffic_info";
    String TRAFFIC_RX = "trafficRx";
    String TRAFFIC_TX = "trafficTx";
    String TRAFFIC_USAGE = "trafficUsage";
    String TRAFFIC_UTILIZATION = "trafficUtilization";
    String TUNNEL_INFO = "tunnelInfo";
    String TX_POWER = "txPower";
    String UPDATECONFIG = "updateconfig/";
    String UPDATE_TOKEN = "updateToken";
    String UPDATE_VLAN_APPEND_API = "/vlan";
    String USERID = "userId";
    String USER_V3 = "user/v3/";
    /**
     * V1_SLASH and VERSION_V_1 both hold "v1/"; V2_SLASH is "v2/".
     */
    String V1_SLASH = "v1/";
    String VAP_INDEX = "vapIndex";
    String VERSION_V_1 = "v1/";
    String VLAN = "vlan";
    String VLAN_MEMBERS = "vlanMembers";
    String VLAN_PORT_MEMBERS = "vlanPortMembers";
    String VLAN_PROFILE = "vlanProfile";
    String VLAN_SETTINGS_INFO = "vlanSettingsInfo";
    String VLAN_TAGGING = "vlanTagging";
    String VOIP_OPTIMIZATION = "voipOptimization";
    String WANIDX = "wanIdx";
    String WAN_PORT_MEMBERS = "wanPortMembers";
    String WARNINGS = "warnings";
    /**
     * WDS_AP_SLASH_1 holds "wds_ap_5g/1" while WDS_STA_5G_1 holds "wds_sta_5g" with no "/1"
     * suffix.
     */
    String WDS_AP_SLASH_1 = "wds_ap_5g/1";
    String WDS_STA_5G_1 = "wds_sta_5g";
    /**
     * Same "wirelessCountryRegion" as WIRE_LESS_REGION; WIRE_REGION, WIRE_LESS_COUNTRY and
     * COUNTRY_REGION hold the separate keys "wirelessRegion", "wirelessCountry" and
     * "countryRegion".
     */
    String WIRELESS_COUNTRY_REGION = "wirelessCountryRegion";
    String WIRELESS_NETWORK = "/wirelessNetwork";
    String WIRELESS_NETWORKS = "wirelessNetworks";
    String WIRELESS_NETWORK_INFO = "wirelessNetworkInfo";
    String WIRELESS_NETWORK_PSWRD = "wirelessNetworkPassword";
    String WIRE_LESS_COUNTRY = "wirelessCountry";
    /**
     * The "wlan2_6" prefix with an underscore matches BAND_WLAN_TWO_SIX, so the connected-clients
     * key becomes "wlan2_6ConnClients".
     */
    String WLAN2_6 = "wlan2_6";
    String WLAN2_6_CONNECTED_CLIENTS = "wlan2_6ConnClients";
}
