/*
 * Serves as the app's single entry point for account, login, billing and support setup. It opens
 * the SSO and account-management screens, stores tokens and user data through the inherited
 * preferenceManager, and starts the billing and support SDKs with credentials and settings it
 * inherits. Screen launches first clear the activity stack through Util.removeAllActivity, and the
 * login and sign-up routes also wipe all stored preferences. The configuration flags live in the
 * companion object, so every reference to the manager sees the same values. initSupportSDK and
 * initBillingSDK set their ready flags only after their SDK calls return.
 */
package com.torvilor.commonaccount

import android.content.Context
import android.content.Intent
import com.torvilor.commonaccount.Activity.accountmanagement.AccountManagementActivity
import com.torvilor.commonaccount.Activity.sso.SsoActivity
import com.torvilor.commonaccount.Controller.AccessTokenProvider
import com.torvilor.commonaccount.Controller.ClaimDeviceTokenProvider
import com.torvilor.commonaccount.Controller.LogoutUserProvider
import com.torvilor.commonaccount.Model.hybridevents.LoginRequestEvent
import com.torvilor.commonaccount.Model.hybridevents.UserInfo
import com.torvilor.commonaccount.accessToken.dataclass.ClaimDeviceTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.LogoutUserDataClass
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule
import com.torvilor.commonaccount.util.HybridScreen
import com.torvilor.commonaccount.util.Util
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.logging.NtgrLog
import javax.inject.Singleton
import netgear.support.com.support_sdk.Sp_SupportSDKInit

@Singleton
class CommonAccountManager : OldCommonAccountManager() {

    companion object {
        const val TAG = "CommonAccountManagerKt"

        /**
         * Stays null until setIsMfaConfig is called, so callers can tell "not set" apart from
         * false.
         */
        private var isMfAConfig: Boolean? = null
        private var isRemote: Boolean = false
        private var isWebViewDebug: Boolean = false
        private var clientId: String = ""

        @JvmStatic
        @Synchronized
        fun getInstance(): CommonAccountManager {
            if (instance == null) {
                instance = CommonAccountManager()
            }
            return instance!!
        }
    }

    /**
     * Does nothing without appContext. A true flag opens the login page, which also wipes stored
     * preferences, while false shows the landing page and keeps preferences.
     */
    private fun newShowLoginUI(isValid: Boolean) {
        if (appContext == null) {
            return
        }
        if (isValid) {
            openLoginScreen()
        } else {
            showWelcomeScreen()
        }
    }


    private fun showWelcomeScreen() {
        appContext?.let {
            // Removes all tracked activities before the new one starts, so the back stack does not
            // lead into screens from the previous flow.
            Util.removeAllActivity()
            val intent = Intent(it, SsoActivity::class.java)
            intent.putExtra("hybridPage", HybridScreen.LANDING.name)
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity, such as the application context.
            intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(intent)
        }
    }

    /**
     * Initialises the Support SDK.
     * @param oneCloudApiKey must not be null, otherwise an [IllegalArgumentException] is thrown
     */
    fun initSupportSDK( con: Context, baseUrl: String, oneCloudApiKey: String?, secondaryApiKey: String?, source: String?) {


        // Throws before the Support SDK is touched, so isSupportInitialise keeps its previous
        // value when the key is missing.
        oneCloudApiKey ?: throw IllegalArgumentException("One Cloud API key must be specified.")

        Sp_SupportSDKInit.getInstance().initSupportSDK( con,baseUrl, oneCloudApiKey, secondaryApiKey, AccessTokenProvider, TransitionTrackerSupportWrapper(transitionTracker))
        Sp_SupportSDKInit.getInstance().setSource(source)
        // Set only after both SDK calls return; if either call throws, the flag is left unchanged.
        isSupportInitialise = true
    }

    /**
     * Reads the stored token on every access and returns "" rather than null when
     * preferenceManager is null, so callers must treat an empty string as no token.
     */
    val accessToken: String
        get() {
            preferenceManager?.let {
                return it.getToken()
            }
            return ""
        }

    val refreshToken: String
        get() {
            preferenceManager?.let {
                return it.getRefreshToken()
            }
            return ""
        }

    fun initBillingSDK(
            appName: String,
            billingWebUrl: String?,
            appIdentifier: String?,
            paymentsAPIUrl: String?,
            paymentsAPI_key: String?,
            mScanKey: String
    ) {
        // equals("", ignoreCase = true) is only an emptiness test, so a blank value such as " "
        // passes. Each of the four checks throws before any field is written. appName and mScanKey
        // are not checked.
        if (billingWebUrl == null || billingWebUrl.equals("", ignoreCase = true))
            throw IllegalArgumentException("Billing web url is must to pass.")


        if (appIdentifier == null || appIdentifier.equals("", ignoreCase = true))
            throw IllegalArgumentException(
                "Application identifier/package name can not be null or empty"
            )


        if (paymentsAPIUrl == null || paymentsAPIUrl.equals("", ignoreCase = true))
            throw IllegalArgumentException("Payments API URL can not be empty or null.")

        if (paymentsAPI_key == null || paymentsAPI_key.equals("", ignoreCase = true))
            throw IllegalArgumentException("Payments API key can not be empty or null.")


        // Stored before the billing SDK is started, so these values stay set even if that call
        // throws.
        this.paymentsAPIUrl = paymentsAPIUrl
        this.paymentsAPI_key = paymentsAPI_key
        // baseUrl, oneCloudAPIKey, enableAPILogs and buildEnvironment come from inherited state
        // and are passed as they stand at call time.
        NetgearBillingManager.getInstance().initBillingSDK(
            appContext, appName, baseUrl, oneCloudAPIKey, billingWebUrl, appIdentifier,
            paymentsAPIUrl, paymentsAPI_key, enableAPILogs,
            mScanKey, TransitionTrackerBillingWrapper(transitionTracker),
            buildEnvironment, AccessTokenProvider,
            object : NetgearBillingManager.BillingInitCallback {
                // The callback only logs, so neither readiness nor an error changes
                // isBillingInitialise.
                override fun onBillingReady() {
                    NtgrLog.log(TAG, "Billing Ready (AWS)")
                }

                override fun onBillingError(error: String) {
                    NtgrLog.log(TAG, "Billing Error (AWS): $error")
                }
            }
        )
        // Registers this manager as the receiver of billing SDK events.
        NetgearBillingManager.getInstance().setBillingSDKEvents(this)

        // Set as soon as the init call returns, whichever callback fires.
        isBillingInitialise = true
    }

    fun saveTrustKeyValue(trustKeyValue: String?) {
        preferenceManager.saveTrustKeyValue(trustKeyValue)
    }

    /**
     * Saves the email first. The password is encrypted only if the fingerprint cipher initialises;
     * if it does not, the email is still kept and the password is not stored.
     */
    fun onLoginEventReceived(result: LoginRequestEvent) {

        preferenceManager.setEmail(result.authUser)
        val modFingerprint = FingerprintModule(appContext)
        if (modFingerprint.initEncryptCipher()) {
            modFingerprint.tryEncrypt(result.authPwd)
        }
    }

    fun openAccountManagement() {
        appContext?.let {
            val intent = Intent(it, AccountManagementActivity::class.java)
            // Unlike the login routes, this neither removes activities nor deletes preferences.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            it.startActivity(intent)
        }
    }

    fun openLoginScreen() {
        appContext?.let {
            Util.removeAllActivity()
            // Deletes every stored preference, so tokens saved through preferenceManager are gone
            // before the login page opens.
            preferenceManager?.deleteAllPreferences()
            val intent = Intent(it, SsoActivity::class.java)
            intent.putExtra("hybridPage", HybridScreen.LOGIN.name)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(intent)
        }
    }

    fun openSignUpScreen() {
        appContext?.let {
            Util.removeAllActivity()
            // Wipes preferences the same way as openLoginScreen; only the hybridPage value
            // differs.
            preferenceManager?.deleteAllPreferences()
            val intent = Intent(it, SsoActivity::class.java)
            intent.putExtra("hybridPage", HybridScreen.REGISTRATION.name)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(intent)
        }
    }

    /**
     * Reads preferenceManager once, so all writes go to the same store. A session that starts here
     * ends as an explicit logout unless it is ended as expired.
     */
    fun saveTokensOnLoginSuccess(result: UserInfo) {
        val pref = preferenceManager
        pref.saveToken(result.token)
        pref.saveRefreshToken(result.refreshToken)
        pref.setEmail(result.userEmail)
        // mapToUserInfo receives result itself and converts the login payload into the form that
        // is stored.
        pref.saveUserInfo(result.mapToUserInfo(result))
        pref.setIsExplicitLogout(true)
    }

    /**
     * Opens the same landing page as showWelcomeScreen, but is public; a null appContext makes it
     * a no-op.
     */
    fun showLoginUI() {
        if (appContext != null) {
            Util.removeAllActivity()
            val intent = Intent(appContext, SsoActivity::class.java)
            intent.putExtra("hybridPage", HybridScreen.LANDING.name)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
        }
    }

    fun newShowLoginUI() {
        // Reads isSessionValid at call time, and that value chooses between the login and landing
        // pages.
        newShowLoginUI(isSessionValid)
    }

    /**
     * Thin suspend pass-throughs to the provider objects, so callers need a coroutine and get back
     * whatever the provider returns.
     */
    suspend fun getAccessTokenCall(): String? = AccessTokenProvider.getAccessToken()

    suspend fun getClaimDeviceToken(): ClaimDeviceTokenDataClass = ClaimDeviceTokenProvider.getClaimDeviceToken()

    suspend fun logoutUser(): LogoutUserDataClass =  LogoutUserProvider.logoutUser()

    fun getIsMfaConfig(): Boolean? {
        return isMfAConfig
    }

    fun getIsRemote(): Boolean {
        return isRemote
    }

    fun getIsWebViewDebug(): Boolean {
        return isWebViewDebug
    }

    /**
     * Shared process-wide; returns "" until setOcClientId is called.
     */
    fun getOcClientId(): String {
        return Companion.clientId
    }

    fun saveAccessToken(accessToken: String) {
      preferenceManager.saveToken(accessToken)
    }

    fun saveRefreshToken(refreshToken: String) {
        preferenceManager.saveRefreshToken(refreshToken)
    }

    /**
     * The setters write the companion fields, so a change is visible through every reference to
     * the manager.
     */
    fun setIsMfaConfig(isMfAConfig: Boolean?) {
        Companion.isMfAConfig = isMfAConfig
    }

    fun setIsRemote(isRemote: Boolean) {
        Companion.isRemote = isRemote
    }

    fun setIsWebViewDebug(isWebViewDebug: Boolean) {
        Companion.isWebViewDebug = isWebViewDebug
    }

    fun setOcClientId(clientId: String) {
        Companion.clientId = clientId
    }

    /**
     * Returns "" when getUserInfo() yields null, so an empty string means there is no stored user
     * rather than a valid code.
     */
    fun getAuthorizationCode(): String {
        getUserInfo()?.let {
            return it.authorizationCode
        }
        return ""
    }
}
