/*
 * Process-wide holder for session and account values, created lazily as a singleton. It reads ids,
 * token, role and access type from a SecurePreferences store, and it forwards the remaining reads
 * and every write to an AppPreferenceHelper opened under the same file name. User name, customer
 * id and email come instead from CommonAccountManager's current user info, with a string resource
 * or "" as the fallback. Callers must go through getInstance, which fixes the Context used for the
 * rest of the process.
 */
package com.android.netgeargenie.preference;

import com.android.netgeargenie.data.local.pref.AppPreferenceHelper;
import com.android.netgeargenie.models.SwitchModel;

import java.util.List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.android.netgeargenie.R;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.securepreferences.SecurePreferences;

import java.nio.charset.StandardCharsets;

public final class SessionManager {

    /**
     * Once created, it is kept for the process lifetime, and nothing in this class resets it.
     */
    private static SessionManager instance;
    /**
     * Set from the first getInstance call. Besides the constructor, it is used only to resolve the
     * fallback user-name string.
     */
    private final Context context;
    /**
     * SecurePreferences view of PREFERENCE_NAME. Only the getters near the top of the class read
     * through it, and nothing in this class writes to it.
     */
    private final SharedPreferences mPreference;
    // The same preference file as the app's PreferencesHelper, read and written under its keys.
    private final AppPreferenceHelper appPreferences;

    @SuppressLint("CommitPrefEdits")
    private SessionManager(Context context) {
        this.context = context;
        // ANDROID_ID is read through the application context and feeds the store password below.
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The password is the Base64 form, with DEFAULT flags, of the package name followed by
        // ANDROID_ID. The same package on the same device yields the same password on every
        // launch, which values stored in earlier runs need in order to be read back.
        String mEncoded = Base64.encodeToString((context.getPackageName() + androidId).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        mPreference = new SecurePreferences(context, mEncoded, PreferenceHelper.PREFERENCE_NAME);
        appPreferences = new AppPreferenceHelper(context, PreferenceHelper.PREFERENCE_NAME);
    }

    /**
     * The first call's Context is the one stored. Later calls ignore their argument and return the
     * same object.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /**
     * With user info present, the first and last names are joined with one space. Otherwise the
     * localized R.string.admin text is returned.
     */
    public String getUserName() {
        String userName;
        Data userInfo = CommonAccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getFirstName() + " " + userInfo.getLastName();
        } else {
            userName = context.getString(R.string.admin);
        }
        return userName;
    }

    public String getAccountID() {
        return mPreference.getString(PreferenceHelper.ACCOUNT_ID, "");
    }

    public String getCurrentSelectedNetwork() {
        return mPreference.getString(PreferenceHelper.KEY_CURRENT_SELECTED_NETWORK, "");
    }

    public String getNetworkID() {
        return mPreference.getString(PreferenceHelper.NETWORK_ID, "");
    }

    public String getOrganizationID() {
        return mPreference.getString(PreferenceHelper.ORGANIZATION_ID, "");
    }

    public String getParentID() {
        return mPreference.getString(PreferenceHelper.PARENT_ID, "");
    }

    /**
     * Returns null, not "", when no token has been stored.
     */
    public String getToken() {
        return mPreference.getString(PreferenceHelper.TOKEN, null);
    }

    /**
     * The default "2" is returned as a string when the key is absent.
     */
    public String getUserAccessType() {
        return mPreference.getString(PreferenceHelper.KEY_USER_ACCESS_TYPE, "2");
    }

    public String getUserOneCloudID() {
        return mPreference.getString(PreferenceHelper.KEY_ID, "");
    }

    /**
     * The default "4" is returned as a string when the key is absent.
     */
    public String getUserRole() {
        return mPreference.getString(PreferenceHelper.KEY_USER_ROLE, "4");
    }

    /**
     * Each setter from here on only forwards to AppPreferenceHelper. This class never writes
     * through mPreference.
     */
    public void setNetworkID(String networkID) {
        appPreferences.setNetworkID(networkID);
    }

    public void setCurrentSelectedNetwork(String currentSelectedNetwork) {
        appPreferences.setCurrentSelectedNetwork(currentSelectedNetwork);
    }

    public void setOrganizationID(String organizationID) {
        appPreferences.setOrganizationID(organizationID);
    }

    public void setCurrentSelectedOrganization(String organizationName) {
        appPreferences.setCurrentSelectedOrganization(organizationName);
    }

    /**
     * The time is passed through unchanged as a string, with no parsing or default applied here.
     */
    public String getNotficationLastCalledTime() {
        return appPreferences.getNotficationLastCalledTime();
    }

    public void setNotficationLastCalledTime(String lastCalledTime) {
        appPreferences.setNotficationLastCalledTime(lastCalledTime);
    }

    public String getInsightWebPortalUrl() {
        return appPreferences.getInsightWebPortalUrl();
    }

    public String getPayment_pages_url() {
        return appPreferences.getPaymentPagesUrl();
    }

    public List<SwitchModel> getSwitchModelList() {
        return appPreferences.getSwitchModelList();
    }

    public void setSwitchModelList(List<SwitchModel> switchModelList) {
        appPreferences.setSwitchModelList(switchModelList);
    }

    public boolean isSwitchModelList() {
        return appPreferences.isSwitchModelList();
    }

    public void setSwitchModelListUpdated(boolean isUpdated) {
        appPreferences.setSwitchModelListUpdated(isUpdated);
    }

    public String getAPListUpdatedTime() {
        return appPreferences.getAPListUpdatedTime();
    }

    public void setAPListUpdatedTime(String apListUpdatedTime) {
        appPreferences.setAPListUpdatedTime(apListUpdatedTime);
    }

    public String getSwitchListUpdatedTime() {
        return appPreferences.getSwitchListUpdatedTime();
    }

    public void setSwitchListUpdatedTime(String switchListUpdatedTime) {
        appPreferences.setSwitchListUpdatedTime(switchListUpdatedTime);
    }

    /**
     * The credit and device counts arrive as ints from AppPreferenceHelper. This class adds no
     * defaults or bounds of its own.
     */
    public int getDeviceCredits() {
        return appPreferences.getDeviceCredits();
    }

    public int getFreeDevicesCount() {
        return appPreferences.getFreeDevicesCount();
    }

    public int getTotalDevices() {
        return appPreferences.getTotalDevices();
    }

    public String getPrimaryPlanId() {
        return appPreferences.getPrimaryPlanId();
    }

    public String getSecondaryPlanId() {
        return appPreferences.getSecondaryPlanId();
    }

    /**
     * Named for the account, but it returns the helper's organization-locked flag.
     */
    public boolean getBoolForAccountLocked() {
        return appPreferences.getBoolForAccountOrganizationLocked();
    }

    /**
     * The signed-in user's one-cloud id, or "" without user info.
     */
    public String getCustomerId() {
        Data userInfo = CommonAccountManager.getInstance().getUserInfo();
        // User info whose id is null also yields "", so this method never returns null.
        return userInfo != null && userInfo.getId() != null ? userInfo.getId() : "";
    }

    /**
     * The signed-in user's email, or "" without user info.
     */
    public String getUserEmailId() {
        Data userInfo = CommonAccountManager.getInstance().getUserInfo();
        // The same null handling as getCustomerId, applied to the email.
        return userInfo != null && userInfo.getEmail() != null ? userInfo.getEmail() : "";
    }
}
