/*
 * Collects only shared constants: string keys and int codes for subscription and service kinds. A
 * reader must use the same constant the writer used, since the key string is all that links them.
 * Several names here match names in ApConstant but not always their values, e.g.
 * WIRELESS_NETWORK_ID is "networkNetworkId" here and "wireless_network_id" there. As compile-time
 * constants, their values are copied into the classes that use them, so those classes need
 * recompiling after a change.
 */
package com.android.netgeargenie.constant;

public class IntentExtra {

    /**
     * Key strings mix camelCase, snake_case and capitalised styles, and lookups match the exact
     * case, so use the constant rather than retyping its text.
     */
    public static final String ISFROM_AP_DASHBOARD = "isFromApDashboard";
    public static final String NEW_DEVICE_CREDITS = "newDeviceCredits";
    public static final String IS_USER_PLAN_EMPTY = "userPlanEmpty";
    public static final String PRICE_PER_DEVICE = "PricePerDevice";
    /**
     * Three related keys with different values, "selected_timezone", "timezoneAPCode" and
     * "timezoneString"; TIME_ZONE and TIME_ZONE_IN_UTC further down are separate keys again.
     */
    public static final String SELECTED_TIMEZONE = "selected_timezone";
    public static final String SELECTED_TIMEZONE_AP_CODE = "timezoneAPCode";
    public static final String TIMEZONE_STRING = "timezoneString";
    public static final String BUSINESS_DETAILS = "business_details";
    public static final String ACCOUNT_NEEDS_ATTENTION = "AccountNeedsAttention";
    public static final String AVAILABLE_CREDITS = "availableCredits";

    public static final String ADVANCED_SETTINGS = "advancedSettings";
    /**
     * Same name as ApConstant.ACL_STATUS but a different value ("aclStatus" vs "acl_status"), so
     * data stored under one is not found under the other.
     */
    public static final String ACL_STATUS = "aclStatus";

    public static final String GROUP_DETAILS = "groupDetails";
    public static final String BANNER_MESSAGE = "BannerMessage";

    public static final String ID = "id";
    public static final String DEVICE_TYPE = "deviceType";
    /**
     * Same value "deviceMode" as ApConstant.ORBI_PRO_INFO_MODEL, so the two names work
     * interchangeably as keys.
     */
    public static final String DEVICE_MODE = "deviceMode";
    public static final String VLAN_ID = "vLanId";
    public static final String ADD_VLAN = "addVlan";

    public static final String ENABLE = "enable";
    public static final String PAGE_TYPE = "page_type";
    public static final String WIRELESS_NETWORK_ID = "networkNetworkId";

    public static final String ORBI_MODEL = "orbi_model";

    public static final String LAT_LONG_AVAILABLE = "lat_long_available";

    /**
     * Its value is the literal "intentExtra", so searching stored data or logs for the constant's
     * name will not find it.
     */
    public static final String DHCP_ORBI_INFO_MODEL = "intentExtra";
    public static final String TIMEZONE_MODEL = "timezoneModel";

    public static final String BUNDLE = "bundle";
    public static final String MESHINFO = "meshInfo";
    public static final String IS_WHATS_NEW_FLAG_NEED_TO_SET = "isWhatsNewFlagNeedToSet";

    public static final String STANDALONE_SSID = "standalone_ssid";
    public static final String SSID_DEFAULT_PASSWORD = "ssid_default_password";

    public static final String MODEL = "model";
    public static final String BILLING_TYPE = "billing_type";

    /**
     * LM_DEVICE_LIST, SUCCESS_DEVICE_LIST, FAILED_DEVICE_LIST and UNSELECTED_DEVICE_LIST use
     * "selectedList", "successList", "failedList" and "unselectedList"; these keys must stay
     * distinct, or a value put under one key replaces another.
     */
    public static final String LM_DEVICE_LIST = "selectedList";
    public static final String DIRECT_ADD_NETWORK_SCREEN = "direct_add_network_screen";
    public static final String LIST = "list";
    /**
     * Same name as ApConstant.DEVICE_NAME but a different value ("device_name" vs "DeviceName").
     */
    public static final String DEVICE_NAME = "device_name";
    public static final String TIME_ZONE = "timeZone";
    public static final String TIME_ZONE_IN_UTC = "timeZoneInUTC";


    public static final String IP_ACL_SETTINGS = "IP_ACL_SETTINGS";
    public static final String SESSION_EXPIRED = "session_expired";
    public static final String CURRENT_LIMIT = "current_limit";
    public static final String OWE_MODE_LIMIT = "owe_mode_limit";
    public static final String IS_CANCEL_BUTTON_VISIBLE = "isCancelButtonVisible";


    public static final String CATEGORY_DETAIL = "categoryDetail";

    public static final String BR_EXITS = "br_exits";

    public static final String AB_GROUP_ID = "abGroupId";
    public static final String AB_DEVICE_MODE = "ab_device_mode";
    public static final String AB_FROM_UPDATE_SSID_PASSWORD = "ab_from_update_ssid_password";
    public static final String DEVICE_LIST_TYPE = "listType";
    public static final String MANAGEMENT_SSID_NAME = "management_ssid_name";
    public static final String IS_AIRBRIDGE_SSID_CHANGED = "is_airbridge_ssid_changed";
    public static final String IS_AIRBRIDGE_MANAGEMENT_SSID_CHANGED = "is_airbridge_management_ssid_changed";

    /**
     * Subscription kind codes; together with CF_SUBSCRIPTION (7) and BUSINESS_VPN_SUBSCRIPTION (8)
     * below, the values 0, 1, 2, 3, 4, 5, 7 and 8 are all distinct, so they can serve as switch
     * labels; 6 is not assigned, and declaration order is not numeric order.
     */
    public static final int INSIGHT_SUBSCRIPTION = 0;
    public static final int VPN_SUBSCRIPTION = 1;
    public static final int MARKETPLACE = 2;
    public static final int ICP_SUBSCRIPTION = 3;
    public static final int DIRECT_PURCHASE = 5;
    public static final int MULTI_PACK_SUBSCRIPTION = 4;

    public static final String PLAN_LIST = "PlanListData";
    public static final int CF_SUBSCRIPTION = 7;
    public static final String CURRENT_PLAN_ID = "currentPlanId";
    public static final String IS_SERVICE_CANCELLED = "isServiceCancelled";
    public static final String PLAN_TYPE = "PlanType";
    public static final int BUSINESS_VPN_SUBSCRIPTION = 8;

    public static final String IS_STANDALONE_AIRBRIDGE_AP = "is_standalone_airbridge_ap";
    public static final String ORG_NAME = "org_name";
    public static final String IS_TO_SHOW_UPGRADED_TO_PREMIUM_VIEW = "isToShowUpgradedToPremiumView";
    public static final String IS_TO_SHOW_BANNER = "isToShowBanner";

    public static final String SATELLITE_SCREEN = "satellites";
    public static final String SATELLITE_INFO_SCREEN = "satelliteInfo";

    public static final String SUBS_PLAN_STATUS = "SubsPlanStatus";
    public static final String IS_TO_SHOW_MESSAGE_WITH_WARNING = "isToShowMessageWithWarning";
    public static final String IS_PINK_BANNER = "isPinkBanner";
    public static final String CAPABILITY = "capability";
    public static final String IM_DEVICE_COUNT = "imDeviceCount";
    /**
     * A separate key from CURRENT_PLAN_ID: this one is the shorter "planId", the other
     * "currentPlanId".
     */
    public static final String TO_UPGRADE_PLAN_ID = "planId";
    public static final String COMING_FROM_CF = "comingfromCf";
    public static final String YEARLY_BILLING_AMOUNT = "YearlyBillingAmount";

    public static final String IS_BULK_ADDITION = "isBulkAddition";
    public static final String SELECTED_COUNTRY = "selected_country";
    public static final String SELECTED_COUNTRY_CODE = "selected_country_code";
    /**
     * A separate code pair whose values 0 and 1 repeat INSIGHT_SUBSCRIPTION and VPN_SUBSCRIPTION,
     * so an int alone does not show which set it belongs to.
     */
    public static final int CURRENT_SERVICE = 0;
    public static final int PREVIOUS_SERVICE = 1;
    public static final String SERVICE_DETAIL = "service_detail";
    public static final String COMING_FROM = "comingFrom";
    public static final String IS_MAC_VISITED = "isMacVisited";
    /**
     * Same "mac" value as ApConstant.MAC.
     */
    public static final String MAC = "mac";
    public static final String DEFAULT_VLAN_LIST = "default_vlan_list";
    public static final String VLAN_LIST = "vlanListOrbi";
    public static final String SCANNED_DEVICE_LIST = "scannedDeviceList";
    public static final String SELECTED_POLICY_LIST = "selected_policy_list";
    public static final String ACL_SELECTED_POLICY = "acl_selected_policy";
    public static final String CUSTOMER_ACCOUNT_DETAILS = "customer_account_details";
    public static final String SERVICE_TYPE = "service_type";
    public static final String RATE_LIMIT_ENABLED_SSIDS = "rateLimitEnabledSsidNames";
    public static final String RATE_LIMIT_REACHED = "isRateLimitReached";
    public static final String IS_ORBI_DEVICE = "isOrbiDevice";
    public static final String SWITCH_MAC_ACL = "switchMacAcl";
    public static final String BUY_DEVICE_CREDITS_TYPE = "isBuyDeviceCredits";
    public static final String MODE_READ_ONLY = "mode_read_only";
    public static final String IS_FROM_ADD_ICON = "isFromAddIcon";

    public static final String ORGANIZATION_LIST = "organization_list";
    public static final String ORGANIZATION_LIST_SCREEN = "organizationListScreen";

    public static final String IS_FROM_NETWORK_SETUP = "isFromNetworkSetup";
    public static final String SUCCESS_DEVICE_LIST = "successList";
    public static final String FAILED_DEVICE_LIST = "failedList";
    public static final String CURRENT_MASTER = "currentMaster";
    public static final String STR_FOR_KB_ARTICLE = "strForKbArticle";
    public static final String IS_FROM_VLAN_WIZARD = "isFromVlanWizard";
    public static final String IS_FROM_VPN_MANAGEMENT = "isFromVpnManagement";
    public static final String PURCHASE_HISTORY = "purchase_history";
    public static final String UNSELECTED_DEVICE_LIST = "unselectedList";
    public static final String ORG_ID = "org_id";
    public static final String AB_MAC_ADDRESS = "ab_mac_address";
    public static final String AB_CHECK_REACHABLE = "ab_check_reachable";
    public static final String AIRBRIDGE_GET_IP_AGAIN = "airbridge_get_ip_again";
    public static final String AIRBRIDGE_DEVICE_ONBOARDED = "airbridge_device_onboarded";
    public static final String AP_MODEL = "ap_model";
    public static final String MAX_DEVICE_LIMIT = "maxDeviceLimit";
    public static final String HARDBUNDLE_DEVICE_LIST = "hardBundleList";
    public static final String SERIAL_NUMBER = "serial_number";
    public static final String WIFI_DEVICE_CREDITS = "wifi_device_credits";
    public static final String DEVICE_CREDITS = "deviceCredits";
    public static final String MASTERID = "masterId";

    public static final String SERVICE_LIST = "service_list";
    public static final String FEATURE_ARRAY = "featuresArray";
    /**
     * STANDALONE_KEY and IS_FROM_SPLASH use their own names, in upper case, as their values.
     */
    public static final String STANDALONE_KEY = "STANDALONE_KEY";

    public static final String IS_FROM_SPLASH = "IS_FROM_SPLASH";
    public static final String SHOW_ERROR = "showError";

    public static final String REQUIRED_DEVICE_CREDIT = "RequiredDeviceCredits";
    public static final String WIFI_OR_VLAN_NAME = "wifi_or_vlan_name";
}
