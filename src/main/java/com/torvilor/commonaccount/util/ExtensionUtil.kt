/*
 * Top-level helpers for the hybrid web sign-in pages. makeUrl turns a base url into a page url,
 * and the query builders append a query string of platform, app id, client id and flags, with the
 * ids read from the CommonAccountManager singleton. Each builder opens its query with "?", so it
 * expects a url that has no query yet. The cookie helpers write into the process-wide WebView
 * CookieManager under baseHybridUrl. An external-browser launcher and a lifecycle-aware flow
 * collector complete the set.
 */
package com.torvilor.commonaccount.util

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.logging.NtgrLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

private const val TAG = "ExtensionUtil"

fun String.addQueryParams(
    isSupported: Boolean,
    isEnabled: Boolean,
    setup2FA: Boolean? = null,
    mfaConfig: Boolean? = null,
    backButtonVisibility: Boolean? = null,
    isRemote: Boolean? = null,
): String {
    val commonAccountManager = CommonAccountManager.getInstance()
    val urlBuilder = StringBuilder()
    urlBuilder.append(this)
        .append("?platform=Android")
        .append("&app_id=" + commonAccountManager.appContextId.lowercase())
        .append("&IsTouchFaceIdSupported=$isSupported")
        .append("&SupportedType=touchId")
        .append("&IsTouchFaceEnabled=$isEnabled")
        .append("&clientId=" + commonAccountManager.getOcClientId())

    // Each optional flag is appended only when it is non-null, so null leaves the parameter out
    // while false sends "=false".
    setup2FA?.let {
        urlBuilder.append("&setup2FA=$it")
    }
    mfaConfig?.let {
        urlBuilder.append("&mfaConfig=$it")
    }
    backButtonVisibility?.let {
        urlBuilder.append("&backButtonVisibility=$it")
    }
    isRemote?.let {
        urlBuilder.append("&isRemote=$it")
    }

    return urlBuilder.toString()
}

/**
 * Query string of the sign-in pages opened by SsoActivity: platform, app and client ids, whether the
 * page draws its own header and footer, and the optional MFA and back-button flags (left out when
 * null).
 */
fun addQueryParams(
    url: String,
    showHeader: Boolean,
    showFooter: Boolean,
    isMfa: Boolean? = null,
    isBackVisibility: Boolean? = null,
): String {
    val commonAccountManager = CommonAccountManager.getInstance()
    val urlBuilder = StringBuilder(url)
        .append("?platform=Android")
        .append("&app_id=" + commonAccountManager.appContextId.lowercase())
        .append("&clientId=" + commonAccountManager.getOcClientId())
        .append("&showHeader=$showHeader")
        .append("&showFooter=$showFooter")
    // isMfa goes out under the name mfaConfig and isBackVisibility under backButtonVisibility, the
    // same names the String extension above uses.
    isMfa?.let { urlBuilder.append("&mfaConfig=$it") }
    isBackVisibility?.let { urlBuilder.append("&backButtonVisibility=$it") }
    return urlBuilder.toString()
}

fun String.addQueryParamsRedirectUrl(
    redirectUrl: String,
): String {
    val commonAccountManager = CommonAccountManager.getInstance()
    val urlBuilder = StringBuilder()
    urlBuilder.append(this)
        .append("?&clientId=" + commonAccountManager.getOcClientId())
        .append("&redirectUrl=$redirectUrl")
    return urlBuilder.toString()
}

/** Appends the path of the given hybrid screen to this base url.
 *
 * @param hybrid
 * @return
 */

fun String.makeUrl(
    hybrid: HybridScreen,
): String {
    var encodedUrl = ""
    when (hybrid) {
        HybridScreen.LANDING -> {
            encodedUrl = this + "landing/hybrid"
        }
        HybridScreen.LOGIN -> {
            encodedUrl = this + "login/hybrid"
        }
        HybridScreen.REGISTRATION -> {
            encodedUrl = this + "signup/hybrid"
        }
        HybridScreen.ACCOUNT_MANAGEMENT -> {
            encodedUrl = this + "account/hybrid"
        }
        HybridScreen.API -> {
            encodedUrl = this + "api/"
        }
        HybridScreen.MFA -> {
            encodedUrl = this + "mfa/hybrid/verify"
        }
        HybridScreen.LOGOUT -> {
            encodedUrl = this + "logout"
        }
    }
    return encodedUrl
}

/**
 *
 * Opens the url in an external browser.
 */
fun AppCompatActivity.openBrowser(url: String) {
    NtgrLog.log(TAG, "openBrowser() url: $url")
    // ACTION_VIEW lets the system pick the handler for the url; if no app can handle it,
    // startActivity throws ActivityNotFoundException.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

/**
 *
 * Sets the account cookies for this web view.
 */
fun WebView.setCookies(
    accountPLL: Boolean?,
    userEmail: String?,
) {
    // The refresh token cookie is written first and on every call, under baseHybridUrl.
    val encodedRefreshToken = "refreshtoken=" + CommonAccountManager.getInstance().refreshToken
    NtgrLog.log(TAG, "setCookies() -> RefreshToken set")

    val cookieManager = CookieManager.getInstance()
    cookieManager.acceptCookie()
    cookieManager.setCookie(CommonAccountManager.getInstance().baseHybridUrl, encodedRefreshToken)

    // The _accountPLL cookie is written only when the flag is true; false or null leave any cookie
    // already stored untouched.
    accountPLL?.let {
        NtgrLog.log(TAG, "setCookies() -> accountPLL: _accountPLL=$it")
        if (it) {
            cookieManager.setCookie(CommonAccountManager.getInstance().baseHybridUrl, "_accountPLL=true")
        }
    }
    // A non-null email is stored as the user_email cookie and logged in full.
    userEmail?.let {
        userEmail.let {
            val encodedUserEmail = "user_email=$userEmail"
            NtgrLog.log(TAG, "setCookies() -> userEmailCookie: $encodedUserEmail")
            cookieManager.setCookie(CommonAccountManager.getInstance().baseHybridUrl, encodedUserEmail)
        }
    }
    // Lets this WebView accept third-party cookies, not just the cookies set for baseHybridUrl
    // above.
    cookieManager.setAcceptThirdPartyCookies(this, true)
}

/**
 *
 * Sets a single cookie for this web view.
 */
fun WebView.setCookies(
    key: String,
    value: String,
) {
    val cookieManager = CookieManager.getInstance()
    cookieManager.acceptCookie()
    // The cookie is stored as "key=value" under baseHybridUrl, and only the key is logged.
    cookieManager.setCookie(CommonAccountManager.getInstance().baseHybridUrl, "$key=$value")
    NtgrLog.log(TAG,
        "setCookies() mfaTrustDataCookie: $key")
    cookieManager.setAcceptThirdPartyCookies(this, true)
}

/**
 * Collects the flow on the main thread while the activity is at least started.
 *
 */
fun <T> AppCompatActivity.observeAsEvent(
    flow: Flow<T>,
    onEvent: (T) -> Unit,
) {
    lifecycleScope.launch {
        // Collection starts each time the activity reaches STARTED and is cancelled when it drops
        // below that state, so emissions during a stop are not handled. A cold flow is collected
        // again from the start on each return.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate runs onEvent on the main thread and skips a redispatch when the code
            // is already there.
            withContext(Dispatchers.Main.immediate) {
                flow.collect(onEvent)
            }
        }
    }
}
