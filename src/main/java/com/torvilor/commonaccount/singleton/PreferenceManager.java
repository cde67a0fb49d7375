/*
 * Keeps the app's session, login and account-creation state in Android SharedPreferences and reads
 * it back, as one process-wide instance. Values live in three separate preference files:
 * CAM_AUTH_PREFERENCE, LAST_SESSION_PREFERENCE and CAM_CREATE_ACCOUNT_SAVE_DATA. Each accessor
 * reopens its file through the application context and stores the handle in the shared
 * sharedpreferences field. Writers also store a fresh editor in the shared editor field and commit
 * with apply(). Objects and lists are turned into JSON strings with Gson on save and parsed back
 * on read, so a key that was never saved reads back as null. Callers must get the object through
 * getInstance before calling any accessor.
 */
package com.torvilor.commonaccount.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.commonaccount.Model.CreateAccountDataSaver.CreateAccountDataModel;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloud.SocialItem;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

public class PreferenceManager {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static PreferenceManager instance;
    /**
     * Key names within the preference files; changing a string here orphans any value already
     * stored under the old key.
     */
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String ACCESS_REFRESH_TOKEN = "ACCESS_REFRESH_TOKEN";
    private final String USER_INFO = "USER_INFO";
    private final String SOCIAL_USER_INFO = "SOCIAL_USER_INFO";
    private final String SOCIAL_ACCOUNT_INFO = "SOCIAL_ACCOUNT_INFO";
    private final String MFA_FACTORS = "MFA_FACTORS";
    private final String MFA_FACTORS_LOGIN = "MFA_FACTORS_LOGIN";
    private final String APP_TYPE_FACTORS = "APP_TYPE_FACTORS";
    private final String CAM_AUTH_PREFERENCE = "CAM_AUTH_PREFERENCE";
    /**
     * Unlike the keys around it, this names a whole preference file, and its stored name differs
     * from the constant's name.
     */
    private final String CAM_CREATE_ACCOUNT_SAVE_DATA = "CAM_CREATE_ACCOUNT_SAVE_PREFERENCE";
    private final String LAST_SESSION_PREFERENCE = "LAST_SESSION_PREFERENCE";
    private final String NT_EM = "EMAIL";
    private final String EMAIL_FACTOR_ID = "EMAIL_FACTOR_ID";
    private final String PROFILE_PICTURE = "PROFILE_PICTURE";
    private final String ALLOW_FINGERPRINT = "ALLOW_FINGERPRINT";
    private final String FINGERPRINT_COMPATIBILITY = "FINGERPRINT_COMPATIBILITY";
    private final String FACTOR_ID = "FACTOR_ID";
    private final String MOBILE_PAYLOAD = "MOBILE_PAYLOAD";
    private final String ISMFAGUIENABLED = "ISMFAGUIENABLED";
    private final String IS_PROFILE_PICTURE_AVAILABLE = "IS_PROFILE_PICTURE_AVAILABLE";
    private final String IS_EMAIL_VERIFIED = "IS_EMAIL_VERIFIED";
    private final String CAM_MAINTENANCE_URL = "CAM_MAINTENANCE_URL";
    private final String SP_MAINTENANCE_URL = "SP_MAINTENANCE_URL";
    private final String CAM_INSTA_REPORT = "CAM_INSTA_REPORT";
    private final String BLSDK_MAINTENANCE_URL = "BLSDK_MAINTENANCE_URL";
    private final String SERVICE_API_DATA = "SERVICE_API_DATA";
    private final String SERVICES_DATA = "SERVICES_DATA";
    private final String CURRENT_COUNTRY = "current_country";
    private final String SET_THEME_NAME = "set_current_theme_name";
    private final String IS_SMS_SELECTED = "IS_SMS_SELECTED";
    private final String IS_FROM_ACCMGMT = "IS_FROM_ACCMGMT";
    private final String CREATE_ACCOUNT_DATA_SAVE = "CREATE_ACCOUNT_DATA_SAVE";
    private final String IS_LOGIN_FROM_OTP_HYBRID = "IS_LOGIN_FROM_OTP_HYBRID";
    private final String IS_LOGIN_FROM_GOOGLE = "IS_LOGIN_FROM_GOOGLE";
    private final String IS_EXPLICIT_LOGOUT = "IS_EXPLICIT_LOGOUT";
    private final String IS_ARIA_ACCOUNT_CREATED = "IS_ARIA_ACCOUNT_CREATED";
    private final String KEY_IS_END_CHAT_SESSION = "KEY_END_CHAT_SESSION";
    private final String NT_PD = "EncryptedPassword";
    private final String NT_PD_IV = "EncryptedPasswordIV";
    /**
     * Key for the value handled by saveTrustKeyValue and getTrustKeyValue, kept in
     * LAST_SESSION_PREFERENCE.
     */
    private final static  String TRUST_VALUE_KEY = "TRUST_VALUE_KEY";
    /**
     * Reassigned at the start of every accessor, so between calls it points at whichever file was
     * used last; no method relies on its earlier value.
     */
    private SharedPreferences sharedpreferences;
    private Context appContext;
    /**
     * Each writer replaces this with a new editor before putting its value, so it always refers to
     * the editor of the most recent write.
     */
    public SharedPreferences.Editor editor;
    private String TAG = PreferenceManager.class.getSimpleName();



    /**
     * Keeps only the application context, so the singleton does not hold a shorter-lived context
     * such as an Activity.
     */
    private PreferenceManager(Context appcontext) {
        this.appContext = appcontext.getApplicationContext();

    }

    /**
     * Synchronized so racing first calls cannot build two instances; once the instance exists,
     * later context arguments are ignored.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    /**
     * Empties only the account-creation file, after which getCreateAccountSavedData returns null.
     */
    public void clearCreateAccountSavedData(){
        sharedpreferences = appContext.getSharedPreferences(CAM_CREATE_ACCOUNT_SAVE_DATA, Context.MODE_PRIVATE);
        sharedpreferences.edit().clear().apply();
    }
    /**
     * Clears only CAM_AUTH_PREFERENCE, which holds the tokens, user info, MFA factors and flags.
     * LAST_SESSION_PREFERENCE values survive this call, including email, fingerprint flag,
     * maintenance URLs, trust value and the stored password strings.
     */
    public void deleteAllPreferences() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        sharedpreferences.edit().clear().apply();
    }

    /**
     * Reads false until setAllowFingerprint has stored a value.
     */
    public Boolean getAllowFingerprint() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(ALLOW_FINGERPRINT, false);

    }

    /**
     * The TypeToken keeps the generic element type that erasure would drop, so Gson builds an
     * ArrayList of String. Returns null when nothing was saved.
     */
    public ArrayList<String> getAppTypeMFAFactors() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(APP_TYPE_FACTORS, null),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }

    /**
     * Returns an empty string, not null, when no URL was stored.
     */
    public String getCamMaintenanceUrl() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(CAM_MAINTENANCE_URL, "");
    }

    /**
     * Returns null before saveCreateAccountData runs or after clearCreateAccountSavedData, because
     * Gson parses a null string to null.
     */
    public CreateAccountDataModel getCreateAccountSavedData(){
        sharedpreferences = appContext.getSharedPreferences(CAM_CREATE_ACCOUNT_SAVE_DATA, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(CREATE_ACCOUNT_DATA_SAVE, null), CreateAccountDataModel.class);
    }

    /**
     * Falls back to "US" when no country was stored, and also after deleteAllPreferences.
     */
    public String getCurrentCountry() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(CURRENT_COUNTRY, "US");
    }

    /**
     * Falls back to "Insight" when no theme name was stored.
     */
    public String getCurrentTheme() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(SET_THEME_NAME, "Insight");
    }

    /**
     * Unlike most string getters here, the default is null, so callers must null-check it.
     */
    public String getEmail() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(NT_EM, null);
    }

    /**
     * Also defaults to null, unlike getFactorId, which defaults to an empty string.
     */
    public String getEmailFactorId() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(EMAIL_FACTOR_ID, null);
    }

    public String getFactorId() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(FACTOR_ID, "");
    }

    /**
     * Defaults to 1 when setInstaReportStatus was never called.
     */
    public Integer getInstaReportStatus() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(CAM_INSTA_REPORT, 1);
    }

    public Boolean getIsExplicitLogout() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_EXPLICIT_LOGOUT, false);
    }

    public String getKeyPassword() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(NT_PD, "");
    }

    public String getKeyPasswordIV() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(NT_PD_IV, "");
    }

    /**
     * Defaults to true, so the flag reads as enabled until setMFAGUIEnabled(false) is stored.
     */
    public Boolean getMFAGUIEnabled() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(ISMFAGUIENABLED, true);
    }

    /**
     * Restores the nested list written by saveMfaFactors. The TypeToken carries both list levels
     * so the inner elements come back as Item rather than generic maps. Returns null if nothing
     * was saved.
     */
    public ArrayList<ArrayList<Item>> getMfaFactors() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(MFA_FACTORS, null),
                new TypeToken<ArrayList< ArrayList<Item>>>() {
                }.getType());
    }

    /**
     * Uses its own key, so the login factor list and the list under MFA_FACTORS are stored and
     * overwritten independently.
     */
    public ArrayList<ArrayList<Item>> getMfaFactorsOfLogin() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(MFA_FACTORS_LOGIN, null),
                new TypeToken<ArrayList< ArrayList<Item>>>() {
                }.getType());
    }

    /**
     * Returns null when no picture string was stored or after deleteAllPreferences.
     */
    public String getProfilePicture() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(PROFILE_PICTURE, null);

    }

    public Boolean getProfilePictureAvailable() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_PROFILE_PICTURE_AVAILABLE, false);
    }

    /**
     * Returns an empty string when no refresh token was stored.
     */
    public String getRefreshToken() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(ACCESS_REFRESH_TOKEN, "");
    }

    public String getServerMobilePayload() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(MOBILE_PAYLOAD, "");
    }

    /**
     * This object is kept in LAST_SESSION_PREFERENCE, so it outlives deleteAllPreferences. It
     * returns null until saveServiceApiData has run.
     */
    public RedisCacheValuesModel.DataBean getServiceApiData() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(SERVICE_API_DATA, null), RedisCacheValuesModel.DataBean.class);
    }

    /**
     * Returns the raw string given to saveServicesData with no parsing, or an empty string.
     */
    public String getServicesData() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(SERVICES_DATA, "");
    }

    /**
     * Returns null when no social account was saved, since the JSON string is absent.
     */
    public SocialItem getSocialAccountInfo() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(SOCIAL_ACCOUNT_INFO, null), SocialItem.class);
    }

    public String getSpMaintenanceUrl() {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(SP_MAINTENANCE_URL, "");
    }

    /**
     * Reads the key written by both saveToken overloads; an empty string means no token is stored.
     */
    public String getToken() {

        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(ACCESS_TOKEN, "");
    }
    public String getTrustKeyValue() {

        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getString(TRUST_VALUE_KEY, "");
    }

    /**
     * Parses the JSON written by saveUserInfo; returns null if never saved or after
     * deleteAllPreferences.
     */
    public Data getUserInfo() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedpreferences.getString(USER_INFO, null), Data.class);
    }

    public boolean isAriaAccountCreated() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_ARIA_ACCOUNT_CREATED, false);
    }

    /**
     * Defaults to true, so a session with no stored flag is reported as ended.
     */
    public boolean isChatSessionEnded(){
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(KEY_IS_END_CHAT_SESSION, true);
    }

    /**
     * Defaults to true when setEmailVerified was never called.
     */
    public Boolean isEmailVerified() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_EMAIL_VERIFIED, true);
    }

    public Boolean isFromAccMGMT() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_FROM_ACCMGMT, false);
    }

    public Boolean isLoginFromGoogle() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_LOGIN_FROM_GOOGLE, false);
    }

    public Boolean isLoginFromOTPHybrid() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_LOGIN_FROM_OTP_HYBRID, false);
    }

    /**
     * Defaults to true until setSMSSelected stores a value.
     */
    public Boolean isSMSSelected() {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_SMS_SELECTED, true);
    }

    /**
     * Writes the flag that isFromAccMGMT reads. A null argument throws NullPointerException when
     * it is unboxed for putBoolean.
     */
    public void mfaFlowFromAccMGMT(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_FROM_ACCMGMT, value);
        editor.apply();
    }

    /**
     * Stores the list as JSON for getAppTypeMFAFactors. A null list is written as the JSON text
     * "null", which reads back as null.
     */
    public void saveAppTypeFactros(ArrayList<String> value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(value);
        editor.putString(APP_TYPE_FACTORS, json);
        editor.apply();
    }

    /**
     * The log line runs after the put is queued but before apply(), so it does not mean the data
     * has reached disk.
     */
    public void saveCreateAccountData(CreateAccountDataModel createAccount) {
        sharedpreferences = appContext.getSharedPreferences(CAM_CREATE_ACCOUNT_SAVE_DATA, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(createAccount);
        editor.putString(CREATE_ACCOUNT_DATA_SAVE, json);
        Util.showLog(TAG,"*************Data Saved**********");
        editor.apply();
    }

    /**
     * Serialises the nested list with Gson; getMfaFactors rebuilds it from this same key.
     */
    public void saveMfaFactors(ArrayList<ArrayList<Item>> value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(value);
        editor.putString(MFA_FACTORS, json);
        editor.apply();
    }

    /**
     * Writes the same shape as saveMfaFactors but under MFA_FACTORS_LOGIN, for
     * getMfaFactorsOfLogin.
     */
    public void saveMfaFactorsOfLogin(ArrayList<ArrayList<Item>> value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(value);
        editor.putString(MFA_FACTORS_LOGIN, json);
        editor.apply();
    }

    /**
     * Passing null removes the key through the SharedPreferences editor, after which
     * getRefreshToken returns an empty string.
     */
    public void saveRefreshToken(String refreshToken) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(ACCESS_REFRESH_TOKEN, refreshToken);
        editor.apply();
    }

    /**
     * Saved to LAST_SESSION_PREFERENCE as JSON, so it is not removed by deleteAllPreferences.
     */
    public void saveServiceApiData(RedisCacheValuesModel.DataBean data) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(data);
        editor.putString(SERVICE_API_DATA, json);
        editor.apply();
    }

    /**
     * Stores the string unchanged; getServicesData returns it as is.
     */
    public void saveServicesData(String apiData) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(SERVICES_DATA, apiData);
        editor.apply();
    }

    /**
     * Serialises the item to JSON for getSocialAccountInfo; a null item reads back as null.
     */
    public void saveSocialAccountInfo(SocialItem socialItem) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(socialItem);
        editor.putString(SOCIAL_ACCOUNT_INFO, json);
        editor.apply();
    }

    /**
     * Writes nothing if the response or its data is null. Each field is put only when non-null, so
     * a missing field keeps its earlier stored value. For example, data with token "abc" and a
     * null type updates ACCESS_TOKEN to "abc" and leaves the old TOKEN_TYPE in place.
     * Authenticated and issued are stored as their toString text. All puts are committed together
     * by one apply().
     */
    public void saveToken(OneCloudResponse response) {
        if (null != response && null != response.getData()) {
            sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            if (null != response.getData().getToken())
                editor.putString(ACCESS_TOKEN,
                        response.getData().getToken());
            if (null != response.getData().getType())
                editor.putString("TOKEN_TYPE",
                        response.getData().getType());
            if (null != response.getData().getAuthenticated())
                editor.putString("AUTHENTICATED",
                        response.getData().getAuthenticated().toString());
            if (null != response.getData().getIssued())
                editor.putString("ISSUED",
                        response.getData().getIssued().toString());
            if (null != response.getData().getUserId())
                editor.putString("USER_ID",
                        response.getData().getUserId());
            editor.apply();
        }
    }
    /**
     * Stored in LAST_SESSION_PREFERENCE, so getTrustKeyValue still returns it after
     * deleteAllPreferences.
     */
    public void saveTrustKeyValue(String value) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(TRUST_VALUE_KEY, value);
        editor.apply();
    }

    /**
     * Serialises the user data to JSON under USER_INFO, which getUserInfo parses back.
     */
    public void saveUserInfo(Data data) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        String json = new Gson().toJson(data);
        editor.putString(USER_INFO, json);
        editor.apply();
    }

    /**
     * Stored in LAST_SESSION_PREFERENCE, so the choice outlives deleteAllPreferences; a null
     * argument fails on unboxing.
     */
    public void setAllowFingerprint(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(ALLOW_FINGERPRINT, value);
        editor.apply();
    }

    /**
     * Takes a primitive boolean, so unlike the Boolean setters it cannot receive null.
     */
    public void setAriaAccountStatus(boolean status) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_ARIA_ACCOUNT_CREATED, status);
        editor.apply();
    }

    public void setCamMaintenanceUrl(String url) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(CAM_MAINTENANCE_URL, url);
        editor.apply();
    }

    /**
     * Setting false makes isChatSessionEnded report false; clearing the auth file restores its
     * default of true.
     */
    public void setChatSessionEnded(boolean status){
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(KEY_IS_END_CHAT_SESSION, status);
        editor.apply();
    }

    public void setCurrentCountry(String country) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(CURRENT_COUNTRY, country);
        editor.apply();
    }

    public void setCurrentTheme(String themeName) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(SET_THEME_NAME, themeName);
        editor.apply();
    }

    public void setEmail(String email) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(NT_EM, email);
        editor.apply();
    }

    public void setEmailFactorId(String factorId) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(EMAIL_FACTOR_ID, factorId);
        editor.apply();
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so it must not be null.
     */
    public void setEmailVerified(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_EMAIL_VERIFIED, value);
        editor.apply();
    }


    public void setFactorId(String factorId) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(FACTOR_ID, factorId);
        editor.apply();
    }

    /**
     * The Integer argument is unboxed for putInt, so null throws NullPointerException;
     * getInstaReportStatus returns 1 until this runs.
     */
    public void setInstaReportStatus(Integer status) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putInt(CAM_INSTA_REPORT, status);
        editor.apply();
    }

    /**
     * Kept in LAST_SESSION_PREFERENCE, so the flag remains readable after deleteAllPreferences
     * clears the auth file.
     */
    public void setIsExplicitLogout(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_EXPLICIT_LOGOUT, value);
        editor.apply();
    }
    /**
     * Stores the given string unchanged, and no transformation happens in this class. The value
     * stays in LAST_SESSION_PREFERENCE, and getKeyPassword returns an empty string when it is
     * absent.
     */
    public void setKeyPassword(String pwd) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(NT_PD, pwd);
        editor.apply();
    }

    /**
     * Stored under its own key next to the value from setKeyPassword, and read back by
     * getKeyPasswordIV.
     */
    public void setKeyPasswordIV(String pwd) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(NT_PD_IV, pwd);
        editor.apply();
    }

    public void setLoginFromGoogle(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_LOGIN_FROM_GOOGLE, value);
        editor.apply();
    }

    public void setLoginFromOTPHybrid(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_LOGIN_FROM_OTP_HYBRID, value);
        editor.apply();
    }

    public void setMFAGUIEnabled(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(ISMFAGUIENABLED, value);
        editor.apply();
    }

    /**
     * Passing null removes the key, after which getProfilePicture returns null.
     */
    public void setProfilePicture(String profilePictureURL) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(PROFILE_PICTURE, profilePictureURL);
        editor.apply();
    }

    public void setProfilePictureAvailable(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_PROFILE_PICTURE_AVAILABLE, value);
        editor.apply();
    }

    public void setSMSSelected(Boolean value) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putBoolean(IS_SMS_SELECTED, value);
        editor.apply();
    }

    /**
     * Stored under MOBILE_PAYLOAD and read back by getServerMobilePayload, which defaults to an
     * empty string.
     */
    public void setServerPayload(String payload) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(MOBILE_PAYLOAD, payload);
        editor.apply();
    }

    public void setSpMaintenanceUrl(String url) {
        sharedpreferences = appContext.getSharedPreferences(LAST_SESSION_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(SP_MAINTENANCE_URL, url);
        editor.apply();
    }

    /**
     * Overwrites ACCESS_TOKEN directly, without the null checks of the response overload. A null
     * argument removes the key, so getToken then returns an empty string.
     */
    public void saveToken(String accessToken) {
        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, Context.MODE_PRIVATE);
        (editor = sharedpreferences.edit()).putString(ACCESS_TOKEN, accessToken);
        editor.apply();
    }

}
