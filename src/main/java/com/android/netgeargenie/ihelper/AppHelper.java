/*
 * Collects app-wide constants: bundle or preference keys, subscription and feature identifiers,
 * numeric codes for subscription views, popups and plan lookups, date and time patterns, wait
 * durations and validation regular expressions. Many codes are small numbers stored as strings,
 * and several names share one value. A comparison therefore shows only the value, not which
 * constant produced it.
 */
package com.android.netgeargenie.ihelper;

public interface AppHelper {

    String CNF_FEATURE_ID = "14";
    String BACKUP = "backup";
    String BACKUP_LEVEL= "backupLevel";
    String ROOT_DETAILS= "rootDetails";
    String AP_TYPE= "ApType";
    String DEVICE= "device";
    String DEVICE_LEVEL= "deviceLevel";
    String NW_LEVEL= "nwLevel";
    String SAVANT= "savant";
    String ALWAYS_ON= "alwaysOn";
    String TURN_OFF_IF_IDLE_IN= "turnOffIfIdle";
    String FROM_BR_1000_DASHBOARD = "fromBr1000Dashboard";
    String FROM_ORBI_DASHBOARD = "fromOrbiDashboard";
    int EDIT_BILLING_INFO=3;
    /**
     * The lookahead rejects a leading space and the star allows an empty string, so "Office 2"
     * matches, " Office" does not, and "" matches.
     */
    String NW_NAME_REGEX="^(?! )[0-9a-zA-Z-_ ]*$";
    String NETWORK_LOCATION_REGEX="^[a-zA-Z0-9! @#\\$%\\^\\&*\\)\\(._-]+$";
    /**
     * Only the first character is constrained to a letter or digit. The optional group begins with
     * .*, so under String.matches "A - " is accepted as well.
     */
    String NETWORK_DESCRIPTION_REGEX="^[a-zA-Z0-9](.*[a-zA-Z0-9]*)?";
    /**
     * Accepts an optional http or https scheme and an optional www prefix. It then needs letters,
     * digits, dots and hyphens, a dot, and a final label of 2 to 5 letters with an optional
     * trailing dot, so a final label of six letters fails.
     */
    String DOMAIN_NAME_REGEX = "^(http[s]?:\\/\\/){0,1}(www\\.){0,1}[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,5}[\\.]{0,1}";
    int ADD_DEVICE_CREDITS=1;
    String DEDICATED="1";
    String SHARED="0";
    String ZERO="0";
    String FIVE="5";
    String SIX="6";
    String SEVEN="7";
    String NONE="NONE";
    String DEGRADED= "DEGRADED";
    String FINALIZER_WATCHDOG_DAEMON = "FinalizerWatchdogDaemon";

    /**
     * The four-letter text "null", not a Java null reference.
     */
    String NULL = "null";
    int IC_LOGIN_API_CODE = 3;
    int GET_PLAN_STATUS_API_CODE=2;
    int GET_PRO_SUBS_STATUS_API_CODE =21;
    int VERSION_API_CODE=12;
    String COUNTRY_NOT_SUPPORTED="CountryNotSupported";
    String SUBS_EXPIRED="SubscriptionExpired";
    String ONE = "1";
    String TWO = "2";
    String THREE = "3";
    String FOUR = "4";
    /**
     * ROOT_ONLY has the same value as THREE, and SATELLITE_ONLY the same as FOUR and AUTO_GHZ, so
     * these cannot be told apart by value.
     */
    String ROOT_ONLY = "3";
    String SATELLITE_ONLY = "4";
    String EIGHT = "8";
    long WAIT_FOR_APPLY_COMMAND = 40000;
    //Subscription
    String INSIGHT_PREMIUM_SUBSCRIPTION_DIRECT_PURCHASE="108";


    //Feature IDs
    String INSIGHT_BASIC = "InsightBasic";
    String INSIGHT_PREMIUM = "InsightPremium";
    String INSIGHT_PREMIUM_YEARLY = "InsightPremiumYearly";
    String INSIGHT_PREMIUM_MONTHLY = "InsightPremiumMonthly";
    String INSIGHT_PREMIUM_ZERO = "InsightPremiumZero";
    String INSIGHT_TRIAL = "InsightTrial";

    int BASIC_UPGRADE_VIEW = 0;
    int BASIC_CANCELLED_VIEW = 1;
    int BASIC_EXPIRED_VIEW = 2;
    int PREMIUM_CANCELLED_VIEW=3;
    int PREMIUM_YEARLY_EXPIRED_VIEW=4;
    int PREMIUM_TRIAL_STATE=5;
    String HYPHEN ="-";
    /**
     * SimpleDateFormat-style pattern: two-digit day, abbreviated month name, a comma, then a
     * four-digit year.
     */
    String DATE_FORMAT_DAY_MONTH_YEAR= "dd MMM, yyyy";
    String BASIC="Basic";
    int FREQUENCY_MONTHLY=0;
    int FREQUENCY_YEARLY=1;
    String FREQUENCY="frequency";

    int PREMIUM_MONTHLY_POPUP_STATUS=6;
    int PREMIUM_MONTHLY_EXPIRED_VIEW=7;

    //Event Order
    String EVENTS="events";
    String USD="usd";
    String INSUFFICIENT_CREDIT="InsufficientCredits";
    String BUY_CREDIT_ERROR="error_code=1001";

    int UPGRADE_SUBSCRIPTION=2;
    int UPGRADE_TO_PREMIUM_YEARLY=8;
    int UPGRADE_TO_PREMIUM_MONTHLY=9;
    String SEVEN_EIGHT_ZERO_ZERO="7800";
    int BASIC_FIRST_PAYMENT =10;
    int PREMIUM_YEARLY_POPUP_STATUS=11;
    int SPLASH_FLOW =0;
    String AUTO="1";
    String AUTO_GHZ="4";
    String MANUAL="2";
    String DBM="dBm";
    String NO_MESH="2";
    String TYPE_SATE="2";

    long WAIT_FOR_WIFI_TO_BE_ENABLED =3000;
    long M_SSID_TO_CONNECT_PROPERLY_AFTER_CONFIGURATION=20000;
    long M_SSID_WAIT_TO_CONNECT=10000;
    long M_INT_SSID_TO_CONNECT_PROPERLY=5000;
    long M_SSID_CONNECTION_TIMEOUT=30000;
    int ADD_FIRST_PAYMENT =0;
    String NOT_APPLICABLE="NOT APPLICABLE";
    String PRIMARY = "1";
    String SECONDARY = "2";
    /**
     * Equals the text Java produces when formatting Double.NaN.
     */
    String NAN = "NaN";
    String CONFIG_BACKUP_DATE_TIME_FORMAT = "dd MMM, yyyy - HH:mm";
    String SELECT_OPTION = "selectOption";
    /**
     * Twelve-hour clock with an AM/PM marker. The backup pattern above uses the 24-hour HH
     * instead.
     */
    String TIME_FORMAT_HOURS_MINUTES_AM_PM = "hh:mm a";
    String IS_SETUPWIFI= "isSetupWifi";
    int INT_VALID_PLAN_EXISTS=0;
    int INT_PLAN_ID_NOT_FOUND=1;
    int INT_COUNTRY_NOT_SUPPORTED=2;
    String HB_PLAN="hbPlan";
    String PLAN_ID_NOT_EXISTS="planIdNotExists";

    /**
     * Same as DOMAIN_NAME_REGEX without the optional http or https scheme.
     */
    String HOSTNAME_REGEX="^(www\\.){0,1}[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,5}[\\.]{0,1}";

    //Pro Subscription
    String CATEGORY_DEVICE_SUPPORT="DeviceSupport";
    String CATEGORY_CF="ContentFiltering";
    String CATEGORY_ICP= "CaptivePortal";
    String PRO_INSUFFICIENT_CREDIT="ProInsufficientCredits";
    String INSIGHT_PRO_SUBSCRIPTION_DIRECT_PURCHASE="107";
    /**
     * Has the same value as INSIGHT_PREMIUM, so a category check and a feature-id check on that
     * string both succeed.
     */
    String CATEGORY_MULTI_PACKS="InsightPremium";
    String CATEGORY_BUSINESS_VPN="BusinessVPN";
    String CATEGORY_VPN ="VPNProducts";
    String CATEGORY_PARTNERS_OFFERING = "PartnersOfferings";
    int PREMIUM_ZERO_DOLLAR =12;

    String DEFAULT = "default";

    int SUBSCRIPTION_PLAN_TERMINATED = 1;
    int SUBSCRIPTION_PLAN_ACTIVE = 2;

}
