/*
 * Central list of shared-preference key strings, plus the preference file name, that
 * SessionManager and AppPreferenceHelper pass to their stores. Interface constants are implicitly
 * public static final, so callers read them as PreferenceHelper.TOKEN and the like. Each value is
 * the literal key saved on the device, so changing a value leaves data written under the old value
 * unread. Two constants sharing a value would share one stored entry.
 */
package com.android.netgeargenie.preference;

public interface PreferenceHelper {

    /**
     * Passed as the file name to both SecurePreferences and AppPreferenceHelper in SessionManager,
     * so both stores are opened under this one name.
     */
    String PREFERENCE_NAME = "NETGEAR_INSIGHT_APP_PREFERENCE";

    /**
     * SessionManager reads the network, organization and parent ids with an empty-string default,
     * so an unset id comes back as "" rather than null.
     */
    String NETWORK_ID = "network_id";
    String ORGANIZATION_ID = "organization_id";
    String PARENT_ID = "PARENT_ID";
    /**
     * Unlike the id keys, SessionManager reads the token with a null default, so callers must test
     * for null, not for an empty string.
     */
    String TOKEN = "token";

    String IS_LOGIN = "IsLoggedIn";

    String KEY_LAST_SELECTED_NETWORK_ID = "key_last_selected_network_id";

    String TOTAL_DEVICES = "total_devices";
    String KEY_DEVICE_TOKEN = "deviceToken";
    String KEY_DEVICE_TOKEN_NEW = "deviceTokenNew";
    /**
     * These keys hold when a list was last fetched. SessionManager only passes such times through
     * as strings, with no parsing of its own.
     */
    String KEY_DEVICE_API_LAST_CALLED = "lastDeviceLstUpdate";
    String KEY_NOTI_API_LAST_CALLED = "lastNotiLstUpdate";
    String KEY_DEVICE_NOTI_API_LAST_CALLED = "deviceLastNotiLstUpdate";
    /**
     * The stored key is LoginCount, not a name matching the constant, so any code reading old data
     * must use this exact value.
     */
    String KEY_APP_LAUNCH_COUNT = "LoginCount";

    String NETWORK_COUNT = "totalNetworks";

    String SHOW_RECOMMENDED_POPUP = "show_recommended_popup";



    //insights webservice api
    String WEBSERVICE_API_URL = "webservice_api_url";

    String EXPIRE_DATE = "Expire_date";

    String KEY_CURRENT_SELECTED_NETWORK = "key_current_selected_network";
    String ACCOUNT_ID = "account_id";
    String KEY_CUSTOMER_USER_ID = "key_customer_user_id";

    String IS_SHOW_BANNER = "IsShowBanner";

    String PLAN_NAME = "plan_name";
    String PLAN_STATUS = "plan_status";
    String SELECTED_ORG_ID = "selected_org_id";
    String IS_ACCOUNT_LOCKED = "is_account_locked";
    String KEY_IS_ALREADY_APP_RATED = "Is_already_app_rated";
    String KEY_MIN_APP_LAUNCH_FOR_REVIEW = "key_min_app_launch_for_review";
    String KEY_FIRST_LOGIN_TIME = "First_login_time";

    String FREE_DEVICES = "free_devices";
    String DEVICE_CREDITS = "device_credits";
    String REQ_CREDITS = "reqCredits";

    String IS_CACHE_NEED_TO_CLEAR = "is_cache_need_to_clear";
    String KEY_INTRO_PLAY_ON_FIRST_LAUNCH = "intro_play_on_first_launch";
    String INSIGHT_WEB_PORTAL_URL = "insight_web_portal_url";

    String BILLING_FREQUENCY = "billing_frequency";
    String PAYMENT_PAGES_URL = "payment_pages_url";
    String WEBSERVICE_API_URL_MHS = "webservice_api_url_mhs";
    /**
     * This value contains spaces. SharedPreferences accepts any string key, but every lookup must
     * match it exactly, spaces included.
     */
    String IS_ORGANIZATION_IN_GRACE = "is account in grace";

    String MIN_LOGGED_DAY_FOR_APP_REVIEW = "min_logged_day_for_app_review";
    String KEY_TOOLTIP_SHOWN = "keyTooltipShown";

    String CLOSE_PREMIUM_TRIAL_BANNER = "closePremiumTrialBanner";

    String KEY_CURRENT_SELECTED_ORGANIZATION = "key_current_selected_organization";

    String SHOW_VLAN_BR_POPUP_TO_USER = "show_vlan_br_popup_to_user";
    String AIR_BRIDGE_TOKEN = "air_bridge_token";
    String AIR_BRIDGE_SERIAL_NUMBER = "air_bridge_serial_number";
    String LOCAL_LIST = "localList";
    String DENY_LIST = "denyList";
    String ALLOW_LIST = "allowList";

    String ONE_CLOUD_BASE_URL_PAYMENTS = "one_cloud_base_url_payments";

    String PRIMARY_PLAN_ID = "primary_plan_id";
    String SECONDARY_PLAN_ID = "secondary_plan_id";

    String KEY_COUNTRY_UN_SUPPORTED_POPUP = "country_un_supported_popup";
    String ALC_PAYMENT_PAGES_URL =  "alc_payment_pages_url";
    String BILLING_WEB_URL = "billing_web_url";

    String KEY_SUPP_SPEED = "keySupportedSpeed";

    String WIRE_LESS_REGION = "wirelessRegion";

    /**
     * SessionManager reads role and access type with the defaults "4" and "2" when nothing is
     * stored, so an unset entry never comes back empty.
     */
    String KEY_USER_ROLE = "USER_ROLE";
    String KEY_USER_ACCESS_TYPE = "ACCESS_TYPE";

    /**
     * Backs getUserOneCloudID in SessionManager, which reads it with an empty-string default.
     */
    String KEY_ID = "KEY_ID";
    String KEY_ROUTER_API_LAST_CALLED = "lastRouterListUpdate";
    String KEY_AP_API_LAST_CALLED = "lastAPLstUpdate";
    String KEY_ORBI_API_LAST_CALLED = "lastOrbiListUpdate";
    String KEY_SW_API_LAST_CALLED = "lastSWLstUpdate";

    /**
     * Keys for cached model lists, one per device category, plus the supported-model, feature and
     * category data stored next to them.
     */
    String KEY_ORBI_MODEL_LIST = "key_orbi_model_list";
    String KEY_PR_MODEL_LIST = "key_pr_model_list";
    String KEY_AP_MODEL_LIST = "key_ap_model_list";
    String KEY_BR_MODEL_LIST = "key_br_model_list";
    String KEY_SWITCH_MODEL_LIST = "key_switch_model_list";

    String KEY_SUPPORTED_MODELS_DATA = "key_supported_models_data";
    String KEY_UPDATED_MODELS_DATA = "key_updated_models_data";

    String KEY_SUPPORTED_FEATURE_LIST = "key_supported_feature_list";
    String KEY_IS_SWITCH_MODEL_LIST_UPDATED = "key_is_switch_model_list_updated";
    String KEY_CATEGORY_LIST = "key_category_list";
    String ABOUT_SERVER_TAG = "about_server_tag";

    String NOT_A_FRESH_USER = "notFreshUser";
    String LAST_UPDATED_TIME = "last_updated_time";

}
