/*
 * Keeps billing and sign-in values for the app in SharedPreferences behind one shared instance.
 * Most values live in a file whose name comes from getBillingPreferencesBaseKey(); the access
 * token, the MFA flag and the user info are only read, from a second file named by
 * CAM_AUTH_PREFERENCE. Each getter and setter reopens its file by name, and each setter commits
 * with apply(). Getters return a fixed default (null, "", false, true or 0x6f) when a key was
 * never written. deleteAllBillingPreferences empties only the billing file.
 */
package com.torvilor.commonbillingsdk.storage;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.model.UserInfo;

/**
 *
 * All billing preference related keys are defined and
 * getter & setter methods are defined here.
 */
public class BillingPreferenceManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BillingPreferenceManager instance;

    /**
     * The constants up to USER_INFO are keys inside a preferences file, except
     * CAM_AUTH_PREFERENCE, which names the second file itself.
     */
    private final String SET_BILLING_THEME = "set_billing_current_theme";
    private final String IS_PURCHASE_SUCCESS = "is_purchase_success";


    private final String BILLING_TOKEN = "billing_access_token";

    private final String BILLING_XCLOUD_ID = "billing_xcloud_id";

    private final String BILLING_PASSED_COUNTRY = "billing_passed_country";

    private final String BILLING_DEFAULT_FLOW = "billing_default_flow";

    private final String BILLING_PASSED_SERIAL_NO = "billing_passed_serial_no";
    private final String BILLING_SHOW_SUBSCRIPTION_OFFERS = "billing_showSubscriptionOffers";
    private final String BILLING_CATEGORY_ID = "billing_CategoryId";
    private final String USER_COUNTRY_CODE = "user_country_code";
    private final String CAM_AUTH_PREFERENCE = "CAM_AUTH_PREFERENCE";
    private final String ISMFAGUIENABLED = "ISMFAGUIENABLED";
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String USER_INFO = "USER_INFO";

    /**
     * Only the application context is stored, so the long-lived instance does not keep an Activity
     * alive.
     */
    private final Context appContext;
    /**
     * Reassigned by every getter and setter, so these two fields only ever hold whatever the last
     * call opened.
     */
    private SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Private, so instances come only from getInstance.
     */
    private BillingPreferenceManager(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Make this as singleton class and synchronized this method to avoid multiple instance creation.
     *
     * @param context any context; its application context is kept
     * @return Instance of BillingPreferenceManager
     */
    public static synchronized BillingPreferenceManager getInstance(Context context) {

        // The null check runs inside the synchronized method, so concurrent first calls still
        // build just one instance; later calls ignore the context they pass.
        if (instance == null) {

            instance = new BillingPreferenceManager(context);
        }
        return instance;
    }
    /**
     * Delete  all Sharedpreference
     */
    public void deleteAllBillingPreferences() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        // apply() clears the in-memory copy at once and writes to disk in the background; the
        // CAM_AUTH_PREFERENCE file keeps its values.
        sharedpreferences.edit().clear().apply();

    }
    /**
     * Get Billing Category
     *
     * @return String
     */

    public String getBillingCategoryId() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        // Returns null until saveBillingCategoryId has stored a value.
        return sharedpreferences.getString(BILLING_CATEGORY_ID, null);

    }

    /**
     * Get Default Flow
     *
     * @return boolean
     */
    public boolean getBillingDefaultFlow() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        // false when saveDefaultFlow was never called.
        return sharedpreferences.getBoolean(BILLING_DEFAULT_FLOW, false);
    }

    /**
     * Get Billing Passed Country
     */
    public String getBillingPassedCountry() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getString(BILLING_PASSED_COUNTRY, null);
    }

    /**
     * Get Billing Passed Serial No
     */
    public String getBillingSerialNo() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getString(BILLING_PASSED_SERIAL_NO, null);
    }

    /**
     * Get Show Subscription Offers
     */
    public boolean getBillingShowSubscriptionOffers() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getBoolean(BILLING_SHOW_SUBSCRIPTION_OFFERS, false);
    }
    /**
     * Get Authenticated BILLING TOKEN
     */
    public String getBillingToken() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getString(BILLING_TOKEN, null);
    }

    /**
     * Get XCloud ID
     */
    public String getBillingXcloudId() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getString(BILLING_XCLOUD_ID, null);
    }

    /**
     * Get Current Theme
     */
    public Integer getCurrentTheme() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        // Stored as a plain int; 0x6f comes back when setCurrentTheme was never called, and the
        // result is boxed into an Integer.
        return sharedpreferences.getInt(SET_BILLING_THEME, 0x6f);
    }

    /**
     * Get MFA GUI Enabled
     */
    public Boolean getMFAGUIEnabled() {

        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, MODE_PRIVATE);
        // Reads the CAM_AUTH_PREFERENCE file, not the billing file, and defaults to true when the
        // flag is absent.
        return sharedpreferences.getBoolean(ISMFAGUIENABLED, true);
    }

    /**
     * Get Purchase Status
     */
    public boolean getPurchaseStatus() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getBoolean(IS_PURCHASE_SUCCESS, false);
    }

    /**
     * Get Authenticated Access Token from Preference
     */
    public String getToken() {

        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, MODE_PRIVATE);
        // Defaults to an empty string, unlike getBillingToken, which yields null when nothing is
        // stored.
        return sharedpreferences.getString(ACCESS_TOKEN, "");
    }

    /**
     * Get country Code
     */
    public String getUserCountryCode() {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        return sharedpreferences.getString(USER_COUNTRY_CODE, "");
    }

    /**
     * Get UserInfo class object
     */
    public UserInfo getUserInfo() {

        sharedpreferences = appContext.getSharedPreferences(CAM_AUTH_PREFERENCE, MODE_PRIVATE);
        UserInfo userInfo;
        Gson gson = new Gson();
        // When nothing is stored json is null, and Gson returns null for null input, so this
        // method can return null.
        String json = sharedpreferences.getString(USER_INFO, null);
        try {
            // Malformed JSON makes Gson throw; the catch then returns an empty new UserInfo
            // instead.
            userInfo = gson.fromJson(json, UserInfo.class);
        } catch (Exception exception) {

            userInfo = new UserInfo();
        }
        return userInfo;

    }

    /**
     * Storing and retrieving data
     * Save Billing Category ID
     */
    public void saveBillingCategoryId(String categoryId) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        // The editor's apply() updates the in-memory values immediately and writes the file
        // asynchronously, so a getter called right after sees the new value.
        editor = sharedpreferences.edit();
        editor.putString(BILLING_CATEGORY_ID, categoryId);
        editor.apply();
    }

    /**
     * Save Country
     */
    public void saveBillingPassedCountry(String country) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // A null country is passed to putString, which removes the key, so the getter then returns
        // null again.
        editor.putString(BILLING_PASSED_COUNTRY, country);
        editor.apply();
    }



    /**
     * Save Serial No
     */
    public void saveBillingSerialNo(String serialNo) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putString(BILLING_PASSED_SERIAL_NO, serialNo);
        editor.apply();
    }
    /**
     * Save Billing Token
     */
    public void saveBillingToken(String token) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putString(BILLING_TOKEN, token);
        editor.apply();
    }

    /**
     * Save XCloud ID
     */
    public void saveBillingXcloudId(String xCloudId) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putString(BILLING_XCLOUD_ID, xCloudId);
        editor.apply();
    }

    /**
     * Save Default Flow
     */
    public void saveDefaultFlow(boolean isDefaultFlow) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Written as a boolean, so getBillingDefaultFlow must keep using getBoolean for the same
        // key.
        editor.putBoolean(BILLING_DEFAULT_FLOW, isDefaultFlow);
        editor.apply();
    }

    /**
     * Save Show Subscription Offers
     */
    public void saveShowSubscriptionOffers(boolean showSubscriptionOffers) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putBoolean(BILLING_SHOW_SUBSCRIPTION_OFFERS, showSubscriptionOffers);
        editor.apply();
    }

    /**
     * Save country code
     */
    public void saveUserCountryCode(String userCountryCode) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // getUserCountryCode returns "" rather than null when this was never saved.
        editor.putString(USER_COUNTRY_CODE, userCountryCode);
        editor.apply();
    }

    /**
     * Set Current Theme
     */
    public void setCurrentTheme(Integer decimalValue) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // decimalValue is unboxed to an int here, so passing null throws NullPointerException.
        editor.putInt(SET_BILLING_THEME, decimalValue);
        editor.apply();
    }

    /**
     * Set Purchase Status
     */
    public void setPurchaseStatus(boolean purchaseStatus) {

        sharedpreferences = appContext.getSharedPreferences(getBillingPreferencesBaseKey(), MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Read back by getPurchaseStatus, which defaults to false.
        editor.putBoolean(IS_PURCHASE_SUCCESS, purchaseStatus);
        editor.apply();
    }

    private String getBillingPreferencesBaseKey() {

        // The package name is joined with no separator; for a package com.example.app the file is
        // named com.example.appBILLING_PREFERENCE.
        return appContext.getPackageName() + "BILLING_PREFERENCE";
    }
}
