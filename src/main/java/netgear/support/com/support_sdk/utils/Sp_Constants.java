/*
 * Holds the shared text and number constants for the support SDK: request and JSON keys, HTTP
 * header names, remote operation names, event names, URL fragments and user-facing messages. Most
 * fields are public static final with literal values, so the compiler copies them into each class
 * that reads them, and changing one needs those classes rebuilt. The fields declared static
 * without final act as process-wide state that any class can reassign. The Retrofit client reads
 * the header-name constants and OS_NAME on each request it sends.
 */
package netgear.support.com.support_sdk.utils;

/**
 * Has no explicit constructor, so Java supplies a public one; an instance is needed only to read
 * KB_OPEN_SEARCH_API_URL, the one field declared without static.
 */
public class Sp_Constants {

    /**
     * SOURCE_KEY_STRING further down is initialised from this field, so both always hold the same
     * text.
     */
    public static final String SOURCE_KEY = "source";
     /**
      * The SOURCE_KEY_* codes are 1, 2, 3, 5 and 6, all distinct, so they can serve as switch
      * labels without clashing.
      */
     public static final int SOURCE_KEY_ONE = 1;
    public static final int SOURCE_KEY_TWO = 2;
    public static final int SOURCE_KEY_THREE = 3;
    public static final int SOURCE_KEY_FIVE = 5;
    public static final int SOURCE_KEY_SIX = 6;
    public static final String SOURCE_TAG_KEY = "source_tag";
    public static final String HTTP_CODE_KEY = "http_code";
    /**
     * The value is spelled "orignating_source" exactly as written, and a lookup with any other
     * spelling will not match it; KEY_ORIGINATING_SOURCE ("OriginatingSource") is a separate key.
     */
    public static final String ORIGINATING_SOURCE_KEY = "orignating_source";
    public static final String SORT_KEY = "sort";
    public static final String SITE_KEY = "site";
    public static final String REGISTRATION_ID_KEY = "registration_id";
    public static final String NUM_KEY = "num";
    public static final String TEXT_KEY = "text";
    public static final String LANG_KEY = "lang";
    public static final String Q_KEY = "q";
    /**
     * The value is the singular "article", not the plural that the field name suggests.
     */
    public static final String ARTICLES_TYPE_KEY = "article";
    public static final String RELEVENCE_KEY = "relevance";
    public static final String COMMUNITY_FRONTEND_KEY = "community_frontend";
    /**
     * Starts with "&" and ends with "=", so it continues a query string that already has
     * parameters and needs a language value appended after it.
     */
    public static final String ARTICLE_COUNT_LANG_KEY = "&articlescount=1&lang=";
    /**
     * Date pattern letters: upper-case MM is the month, while lower-case mm would mean minutes, so
     * the case must stay as written.
     */
    public static final String DATE_FORMAT_MM_DD_YYYY= "MM/dd/yyyy";
    /**
     * An ISO 8601 time part; appending it to a date in year-month-day form gives a timestamp at
     * midnight.
     */
    public static final String DEFAULT_TIME= "T00:00:00";
    public static final String No_REGISTERED_PRODUCT_FOUND_IN_YOUR_ACCOUNT= "No registered product found in your account";
    public static final String NA_KEY= "N/A";
    public static final String APP_STRING= "App";
    public static final String ONE_CLOUD_PRODUCT_REGISTER_SUFFIX = "ocProductRegister_MFA";
    public static final String COMMUNITY_COLLECTION_KEY = "community_collection&_=1526023979134";
    public static final String NO_COMMUNITY_FOUND = "No Community Found";
    public static final String NO_RESULT_FOUND = "No search records found";
    public static final String SERIAL_NUMBER_KEY = "serialNumber";
    public static final String QUEUE_ID_KEY = "queue_id";
    public static final String CAUSE_KEY = "cause";
    public static final String NOTES_KEY = "notes";
    public static final String COUNTRY_KEY = "country";
    public static final String X_CLOUD_ID = "xCloudId";
    public static final String APP_TYPE = "appType";
    public static final String MODE_KEY = "mode";
    public static final String CLIENT_KEY = "client";
    public static final String INPUT_KEY = "input";
    public static final String CANONICAL_KEY = "canonical";
    public static final String META_KEY = "meta";
    public static final String CASE_ID_KEY = "case_id";
    public static final String DATE_OF_PURCHASE_KEY = "dateOfPurchase";
    public static final String KEY_ARTICLE_LIST = "article_list";
    /**
     * The Retrofit client sets this header on every request, replacing any value the call itself
     * supplied.
     */
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * Carries no charset, unlike CHARACTER_ENCODING, which is what the client's JSONObject
     * converter puts on the body's media type.
     */
    public static final String CONTENT_TYPE_VALUE = "application/json";
    public static final String APP_VERSION = "appVersion";
    public static final String APP_NAME = "appName";
    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * Operation names are plain text, and the suffix is part of the name: this one and
     * CASE_UPDATE_COMMENT have no "_MFA" ending, while most others do.
     */
    public static final String GET_CASE_DETAILS = "ocCustomerGetCaseDetails";
    public static final String CREATE_CASE = "ocCaseCreate_MFA";
    public static final String CUSTOMER_GET_CONTRACTS_API = "ocCustomerGetContracts_MFA";
    public static final String COULD_NOT_LOAD_PAGE = "Could not load the page";
    public static final String GET_FIELDS_KEY = "getfields";
    public static final String REQUIRED_FIELDS_KEY = "requiredfields";
    public static final String CALLBACK_KEY = "callback";
    public static final String SOMETHING_WENT_WRONG_TEXT = "Something went wrong please try again later";
    /**
     * DOC_TYPE, MOD and CAT are DOCUMENT_TYPE, MODEL and CATEGORY with a trailing dot, so
     * appending a field name gives a dotted path, for example "model." + "id" = "model.id".
     */
    public static final String DOC_TYPE = "document_type.";
    public static final String DOCUMENT_TYPE = "document_type";
    public static final String MODEL = "model";
    public static final String MOD = "model.";
    public static final String CATEGORY = "category";
    public static final String CAT = "category.";
    /**
     * Not final and starts as an empty string; any class can overwrite it, and later readers see
     * the last value assigned anywhere in the process.
     */
    public static String DEVICE_SELECTED_SERIAL = "";
    public static final String GET_PRODUCTS_API = "ocCustomerGetProducts_MFA";
    public static final String DETECT_SERIAL_PREFIXX_API = "ocDetectSerialPrefix_SAPP_MFA";
    /**
     * The GET_COMMUNITY_* values are percent-encoded query fragments in which "+" is a space, %22
     * a double quote and %3D an equals sign; this one begins with AND, so it continues a WHERE
     * clause.
     */
    public static final String GET_COMMUNITY_PARAM1_KEY = "AND+category.id%3D%22en-netgear%22+AND+";
    public static final String GET_COMMUNITY_PARAM2_KEY = "c_interests+MATCHES+%22";
    /**
     * Opens with an encoded quote that closes the value begun by PARAM2, and ends at LIMIT with no
     * number, so a count must follow.
     */
    public static final String GET_COMMUNITY_PARAM3_KEY = "%22+ORDER+BY+post_time+DESC+LIMIT";
    public static final String GET_COMMUNITY_PARAM4_KEY = "&xslt%3Djson.xsl";
    /**
     * Ends with "depth%3D", which decodes to "depth=", so a depth value has to be appended before
     * any further clause.
     */
    public static final String GET_COMMUNITY_URL = "https://community.vendor.example/ejquo23388/api/2.0/search?q=SELECT+board.id%2C+conversation.id%2C+conversation.solved%2C+conversation.view_href%2C+conversation.messages_count%2C+author.login%2C+author.view_href%2C+subject%2C+%20metrics.views%2C+search_snippet%2C+post_time%2C+conversation.last_post_time%2C+c_interests+FROM+messages+WHERE+depth%3D";
    public static final String GET_CASES_API = "ocCustomerGetCases_MFA";
    public static final String CASE_DETAIL_ID = "caseId";
    public static final String CLOSE_CASE_API = "ocClosecase_MFA";
    public static final String CASE_UPDATE_COMMENT = "ocCaseUpdateComment";
    public static final String CASE_UPDATE_COMMENT_KEY = "caseComment";
    public static final String DEREGISTER_PRODUCT = "ocProductRegisterDeactivate_MFA";
    public static final String USER_IN_NOT_INTERESTED_IN_FILTERING_CASE = "User is not interested in filtering cases";
    public static final String USER_IN_NOT_INTERESTED_IN_APPLYING_FILTER = "User is not interested in filtering searched result";
    public static final String KEY_CASE_DETAILS = "caseDetails";
    /**
     * Ends with "prodcat=", so a product category value must follow directly; the KB_* and
     * SHOW_MOST_RECENT_KEY fragments each start with "&" for joining after it.
     */
    public static final String KB_API_URL = "https://support.vendor.example/kb/services/apexrest/ng_recentandmostviewedkbarticles?prodcat=";
    public static final String KB_API_PARAM1_KEY = "&articlescount=100&lang=";
    public static final String KB_API_PARAM2_KEY = "&showMostViewed=true&limit=250";
    /**
     * Ends with "limit=" and no number, unlike KB_API_PARAM2_KEY, which carries its own limit.
     */
    public static final String SHOW_MOST_RECENT_KEY = "&showMostRecent=true&showMostViewed=true&limit=";
    public static final String KB_URL2_PARA1_KEY = "&prodskulevel=7&articlescount=100&dayscount=30&lang=";
    public static final String KB_URL2_PARA2_KEY = "&showMostViewed=true";
    /**
     * KEY_ZERO and KEY_ONE hold the digits as strings, for comparison with text values rather than
     * ints.
     */
    public static final String KEY_ZERO = "0";
    public static final String KEY_IS_FROM_TOPICS = "is_from_topics";
    public static final String KEY_NETGEAR_URL1 = "www.vendor-nl.example";
    public static final String KEY_YOUTUBE = "youtube";
    public static final String KEY_PLATFORM = "Platform";
    public static final String KEY_LANGUAGE = "Language";
    public static final String KEY_ONE = "1";
    public static final String KEY_PHONE_CASE = "phonecase";
    public static final String IS_FROM_GUIDED_ASSISTANCE = "isFromGuidedAssitance";
    public static final String KE_FROM_ARTICLE_NUMBER_API_URL = "https://support.vendor.example/cts/services/apexrest/ng_kbarticle?articleNumber=";
    public static final String WEB_PAGE_URL = "https://kb.vendor.example/";
    public static final String PRODUCT_REGISTRATION_FAILED = "Product Registration Validation Failed";
    public static final String KEY_ITEM = "item";
    /**
     * Not final, so the key it holds can be reassigned at runtime, and every later reader sees the
     * change.
     */
    public static String IS_CALLED_DETAILED_FRAG = "isDetailedFrag";
    public static final String USER_IS_NOT_INTERESTED_IN_CREATING_CASE = "User is not intersted to create a case";
    public static final String KEY_SELECTED_PRODUCT_ITEM = "selected_prod_item";

    public static final String CASE_CREATION_VALIDATION_FAILED = "Case Creation Validation Failed";
    public static final String SP_SPACE = " ";
    public static final String SP_DASH = "-";
    public static final String USER_IS_NOT_INTERESTED_IN_CREATING_PHONE = "User is not interested to create a phone case";
    public static final String PHONE_SUPPORT_VALIDATION_FAILED = "Phone case creation validation failed";
    /**
     * sp_chat_product_name and sp_SPLASH_TIME are static but not final, so they are process-wide
     * values that can change after start-up.
     */
    public static String sp_chat_product_name = "chat_product";
    public static int sp_SPLASH_TIME = 1500;
    public static final String REPLY_A_CASE_VALIDATION_FAILED = "Reply case validation failed";
    public static final String USER_IS_NOT_INTERESTED_IN_REPLY_CASE = "User is not interested to reply a case";

    public static final String KEY_NO_INTERNET_CONNECTION = "No Internet";
    public static final String KEY_CAMERA_PERMISSION_DENIED = "Camera Permission Denied";
    /**
     * The only instance field: it has no static modifier, so it is read through an Sp_Constants
     * object and is not reachable as Sp_Constants.KB_OPEN_SEARCH_API_URL.
     */
    public final String KB_OPEN_SEARCH_API_URL = "https://www.vendor.example/searchdynnav_handler.ashx";
    /**
     * Initialised from SOURCE_KEY, so both always hold "source".
     */
    public static final String SOURCE_KEY_STRING = SOURCE_KEY;
    /**
     * Holds the same text as KEY_ITEM but is not final, so reassigning it leaves KEY_ITEM
     * unchanged.
     */
    public static String SP_ITEM_KEY_STRING = "item";
    public static final String KEY_RESULT_APPSEE_EVENT = "Result";
    public static final String KEY_SUCCESS_APPSEE_EVENT = "Success";
    public static final String KEY_FAILURE_APPSEE_EVENT = "Failure";
    public static final String KEY_EVENT_STARTED = "Started";
    /**
     * The event-name values all begin with "Sp_", including this one, except SCREEN_SUPPORT
     * ("Screen_Support").
     */
    public static final String GET_PRODUCTS = "Sp_GetProducts";
    public static final String SEARCH_APPSEE_EVENT = "Sp_Search";
    public static final String CASES_FILTER_APPSEE_EVENT = "Sp_CasesFilter";
    public static final String REGISTER_DEVICE_APPSEE_EVENT = "Sp_RegisterDevice";
    public static final String KEY_RESPONSE_APPSEE_EVENT = "Response";
    public static final String CONTRACTS_APPSEE_EVENT = "Sp_Contracts";
    public static final String ALL_CASES_APPSEE_EVENT = "Sp_AllCases";
    public static final String CLOSE_CASE_DETAIL_APPSEE_EVENT = "Sp_CloseCasesDetail";
    public static final String OPEN_CASE_DETAIL_APPSEE_EVENT = "Sp_OpenCasesDetail";
    public static final String CASE_CREATION_APPSEE_EVENT = "Sp_CreateCase";
    public static final String CLOSE_CASE_APPSEE_EVENT = "Sp_CloseCase";
    public static final String REPLY_A_CASE_APPSEE_EVENT = "Sp_ReplyACase";
    public static final String REMOVE_DEVICE_APPSEE_EVENT = "Sp_RemoveDevice";
    public static final String SCREEN_SUPPORT = "Screen_Support";
    /**
     * String comparison is case-sensitive, so "CaseId" here (and in SP_CASEID_STRING) does not
     * match CASE_DETAIL_ID ("caseId") or CASE_ID_KEY ("case_id").
     */
    public static final String CASE_ID = "CaseId";
    public static final String VIDEOS_APPSEE_EVENT = "Sp_Video";
    public static final String ARTICLES_APPSEE_EVENT = "Sp_Articles";
    public static final String COMMUNITY_APPSEE_EVENT = "Sp_Community";
    public static final String RMAS_APPSEE_EVENT = "Sp_RMA";
    public static final String PHONE_SUPPORT_APPSEE_EVENT = "Sp_PhoneSupport";
    public static final String SEARCH_FILTER_APPSEE_EVENT = "Sp_SearchFilter";
    public static final String USER_GUIDED_ASSISTANCE_APPSEE_EVENT = "Sp_GuidedAssistance";
    public static final String OPENING_BILLING_VIA_SUPPORT_EVENT = "Sp_OpenBillingSDK";
    public static final String CHAT_SUPPORT_APPSEE_EVENT = "Sp_ChatSupport";
    public static final String KEY_SUBJECT = "Subject";
    public static final String KEY_ORIGINATOR = "Originator";
    public static final String KEY_PRIORITY = "Priority";
    public static final String KEY_PRODUCT = "CaseProductType";
    /**
     * Differs from KEY_SERIAL_NUMBER and SERIAL_NUMBER_KEY ("serialNumber") only in the case of
     * its first letter, which is enough to make them different keys.
     */
    public static final String KEY_SERIAL_NO = "SerialNumber";
    public static final String KEY_PURCHASE_DATE = "PurchaseDate";
    public static final String KEY_DESCRIPTION = "Description";
    public static final String KEY_ORIGINATING_SOURCE = "OriginatingSource";
    public static final String KEY_CUSTOMER_ID = "CustomerId";
    public static final String KEY_SERIAL_NUMBER = "serialNumber";
    public static final String KEY_REGISTRATION_ID = "RegistrationId";
    /**
     * The URI scheme for telephone numbers; a number appended after it, as in "tel:" +
     * DEFAULT_PH_SUPPORT_NUMBER, forms a dialable URI string.
     */
    public static final String KEY_TEL = "tel:";
    public static final String KEY_CUSTOMER_NAME = "customerName";
    public static final String KEY_NAME = "FullName";
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_PHONE = "Phone";
    public static final String KEY_CASE_ORIGIN = "Origin";
    public static final String KEY_CASE_ID = "CtsCaseId";
    public static final String KEY_PRODUCT_LIST = "productList";
    public static final String KEY_REG_ID = "registrationId";
    public static final String KEY_CLOSE = "close";
    public static final String KEY_SEE_OFFERS_URL = "seeOffersURL";
    public static final String KEY_BASE_URL = "baseUrl";
    public static final String KEY_OC_API = "ocApiKey";
    public static final String KEY_OC_TOKEN = "ocToken";
    /**
     * "Close" and "Closed" are different strings under equals, but
     * "Closed".startsWith(KEY_CASE_CLOSE) is true, so a prefix test would not tell them apart.
     */
    public static final String KEY_CASE_OPEN = "Open";
    public static final String KEY_CASE_CLOSE = "Close";
    public static final String KEY_CASE_CLOSED = "Closed";
    public static final String KEY_CHAT_CATEGORY = "ChatCategory";
    public static final String KEY_CHAT_STATUS = "Status";
    public static final String SESSION_HAS_ENDED = "Session has ended";
    public static final String Chat_Session_Ended_By_User = "Chat Session Ended By User";
    public static final String Chat_Session_Ended_By_Agent = "Chat Session ended by Agent";
    /**
     * This value ends with a space and the next begins with one; the spaces are part of the text,
     * so equals against a trimmed string returns false.
     */
    public static final String Chat_Session_Network_Error = "Chat Session Network Error ";
    public static final String Agents_Unavailable_Please_Try_Again_Later = " Agents Unavailable Please try again later";
    public static final String INVALID_QR_CODE_FOUND = "Invalid QR Code";
    public static final String COUNTRY_PURCHASED_KEY = "countryPurchased";
    /**
     * Concatenating two constants is still a compile-time constant, giving "countryPurchased not
     * available".
     */
    public static final String COUNTRY_PURCHASED_ERROR = COUNTRY_PURCHASED_KEY + " not available";
    public static final String LIVE_AGENT_TIMEOUT = "Chat Session Live Agent Timeout";
    public static final String KEY_LAST_NAME = "LastName";
    public static final String KEY_FIRST_NAME = "FirstName";
    /**
     * MMM gives the month name in short text form for the formatter's locale;
     * SP_PRODUCT_DATE_FORMAT holds the same pattern but is not final.
     */
    public static final String SUPPORT_DATE_FORMAT = "MMM dd, yyyy";
    public static final String DEFAULT_PH_SUPPORT_NUMBER = "1-555-010-0199";

    public static String sp_key_shared_preferences = "NetgearPreferences";
    public static final String OC_SERIAL_NUMBER_KEY = "serial_prefix";
    /**
     * These error codes are strings; the same two numbers 9022 and 9025 also appear as Integer
     * constants below, and a string does not equal an Integer under equals.
     */
    public static final String KEY_ACCESS_TOKEN_REQ = "9206";
    public static final String KEY_ACCESS_TOKEN_INVALID = "9022";
    public static final String KEY_ACCESS_TOKEN_EXPIRE = "9025";
    public static final String USER_IS_NOT_INTERESTED_IN_CLOSING_CASE ="User is not interested in closing case";
    public static final String PRO_SUPPORT_TYPE = "ProSUPPORT";
    public static final String KB_KEY = "KB";
    public static final String ONLINE_COMMUNITY = "Online Community";
    /**
     * Not final, so code that builds paths with it sees any reassignment.
     */
    public static String SP_SLASH = "/";
    public static final String KEY_EMAIL_FROM_CAM = "email";

    public static final String NO_VIDEOS_FOUND = "No Videos Found";
    public static final String NO_ARTICLES_FOUND = "No Articles Found";
    /**
     * The SUPPORT_* codes are 0 to 7 with no repeats, but their names do not match their values:
     * SUPPORT_ZERO is 2 and SUPPORT_ONE is 3.
     */
    public static final int SUPPORT_EMPTY = 1;

    public static final int SUPPORT_INVALID_DATE = 6;
    public static final int SUPPORT_DEFAULT_CASE = 7;
    /**
     * The HTTP success status as text, for comparison with string codes rather than ints.
     */
    public static final String STATUS_CODE_200 = "200";
    public static final  String PLEASE_APPLY_FILTER_FIRST="Please apply filter first";
    public static final String NO_KEYWORD_FOUND_FOR_SEARCH = "No keyword found for search";

    public static final String NIGHTHAWK= "NightHawk";
    public static final String ORBI= "Orbi";
    public static final String MEURAL= "Meural";
    public static final String UP= "Up";
    public static final String ONLINE_KEY= "Online";
    public static final String NO_CASES_FOUND_FOR_FILTER= "No cases found for filter";
    public static final String OS_NAME = "Android";
    /**
     * The Retrofit client sends the OC API key under this header name and masks its value in the
     * request log.
     */
    public static final String X_DREAM_FACTORY_API_KEY = "X-DreamFactory-Api-Key";
    public static final String APP_INITIALS = "appInitials";
    public static final String HTTP_COOKIE = "Cookie";
    /**
     * The client puts this prefix in front of the stored token to form the Cookie header, for
     * example a token "abc" gives "aws-waf-token=abc".
     */
    public static final String HTTP_WAF_TOKEN_COOKIE = "aws-waf-token=";

    /**
     * Same text as the media type that the client's JSONObject body converter writes, unlike
     * CONTENT_TYPE_VALUE, which has no charset.
     */
    public static final String CHARACTER_ENCODING = "application/json; charset=utf-8";

    /**
     * Equals SocketTimeoutException.class.getName(), so it can be compared with a thrown
     * exception's class name.
     */
    public static final String SOCCET_TIMEOUT_EXCEPTION_VALUE = "java.net.SocketTimeoutException";
    /**
     * Same text as X_CLOUD_ID; editing one leaves the other as it was.
     */
    public static final String KEY_X_CLOUD_ID = "xCloudId";
    public static final String SEARCH = "search";
    public static final String GET_RMA_API = "ocCustomerGetRMAs_MFA";

    /**
     * See SUPPORT_EMPTY: together with it these fill the codes 0 to 7.
     */
    public static final int SUPPORT_NULL = 0;
    public static final int SUPPORT_ONE = 3;
    public static final int SUPPORT_ZERO = 2;
    public static final String START_KEY = "start";
    public static final int SUPPORT_VALID_DATE_GREATER_THEN_CURRENT_DATA = 4;
    public static final int SUPPORT_VALID_DATE_LESSER_THEN_CURRENT_DATA = 5;

    public static final String SUCCESS = "success";
    public static final String INSIGHT = "Insight";
    public static final String KEY_X_CLOUD_SALESFORCE_ID_ = "xcloud_id__c";

    public static final String SUMMARY_KEY = "summary";

    /**
     * SP_COMMUNITY_URL_KEY near the end holds the same text; both are mutable and change
     * independently.
     */
    public static String SP_COMMUNITY_URL_KEY_STRING = "COMMUNITY_URL";
    public static final String CONTACT_INFO_KEY = "ContactInfo";
    public static String SP_ET_SEARCH_IS_VISIBLE_STRING = "etSearchIsVisible";
    public static String SP_DATA_CATEGORY_TITLE_STRING = "dataCategorytitle";
    public static String SP_META_STRING = "meta";
    /**
     * The chat-session key, title and message are static but not final, so runtime reassignment
     * changes what every later reader sees.
     */
    public static String SP_IS_CHAT_OPEN = "is_chat_opened";
    public static String SP_CHAT_INFO_TITLE = "Chat Session Active";
    public static String SP_CHAT_INFO_MSG = "Chat Session already opened for the below product. Kindly close the existing chat session and start a new chat.";

    public static final String CHAT_INFO_API = "ocGetContactInfo_SAPP_MFA";
    public static final String CHAT_INFO_SAP_API = "ocGetChatInfo_SAPP_MFA";
    public static final String APP_SUPPORT_V3_KEY = "App-Support-v3";
    public static final String CUSTOMER_ID_KEY = "Customer_ID";
    /**
     * sp_key_serial_number holds the same "serial_number" text but is mutable, while this one is
     * final.
     */
    public static final String SERIAL_UNDERSCORE_NUMBER_KEY = "serial_number";
    public static final String PROBLEM_KEY = "problem";
    public static final String KEY_CHAT_LANG = "ENG";
    public static String SP_TITLE_KEY = "Title";
    public static String SP_ANSWER_KEY = "Answer";
    public static String SP_URL_KEY = "URL";
    public static String SP_URL_VALIDATE_KEY = "validURL";
    public static String SP_PRODUCT_KEY_STRING = "product";
    public static String SP_PRODUCT_CODE_KEY = "productCode";
    public static String SP_PRODUCT_DATE_FORMAT = "MMM dd, yyyy";
    public static String SP_CASEID_STRING = "CaseId";
    public static String SP_FROM_SEARCH_ACTIVITY_KEY = "from_search_activity";
    public static String SP_CATEGORY_KEY = "category";
    public static final String CONTRACTS_TIMESTAMP = "contractTimeStamp";
    public static final String ENTITLEMENTS_TIMESTAMP = "entitlementTimeStamp";
    public static String sp_key_serial_number = "serial_number";
    public static final String CONTRACTS_KEY = "Contracts";
    public static final String ASSIGN_TO_KEY = "assign_to";
    public static final String CASE_ID_HEADER = "Case ID : ";
    public static String SP_OPENSEARCH_KEY = "OpenSearch";


    /**
     * Boxed Integer values above 127 are not guaranteed to be cached, so compare them with equals
     * or unbox them, because == between separately boxed 9025 values can be false.
     */
    public static final Integer ACCESS_TOKEN_EXPIRED_ERROR_CODE_9025 = 9025;
    public static final Integer ACCESS_TOKEN_INVALID_ERROR_CODE_9022 = 9022;

    public static String SP_KBMODELLIST = "kbModelList";


    public static final String KEY_SALESFORCE_ACCOUNT_X_CLOUD_ID = "CEP_xCloudID__c";

    public static final String CUSTOMER_COMMENT = "Customer Comment";
    public static final String CONTRACTS_CALLBACK_LISTENER_NULL = "Contracts callback listener is null";

    public static String SP_COMMUNITY_URL_KEY = "COMMUNITY_URL";
    public static String SP_SEARCHED_TERM_STRING = "searched_term";
    public static String SP_FILTER_TERM_STRING = "filter_term";
    public static String SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH = "Online Community";
    /**
     * Static but not final, like the other SP_ string keys near the end of the class.
     */
    public static String SP_COMMUNITY_CONST_KEY = "community";



}
