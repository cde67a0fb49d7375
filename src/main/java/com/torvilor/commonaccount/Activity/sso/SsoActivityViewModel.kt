/*
 * Holds the state behind a single-sign-on screen that shows hybrid web pages. initWebViewUrl reads
 * the requested page from saved state and builds the URL the web view loads. Web bridge events and
 * the country lookup become one-shot SsoNextScreen signals, which the screen collects through
 * ssoNextScreen. When a signal does not apply, the code falls back to the inherited dashboard
 * check in checkLoginAndNavigateToDashboard. initWebViewUrl has to run before url is read, because
 * url stays empty until then.
 */
package com.torvilor.commonaccount.Activity.sso

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.Controller.RestController
import com.torvilor.commonaccount.Model.Mfa.MfaTrustData
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel
import com.torvilor.commonaccount.singleton.PreferenceManager
import com.torvilor.commonaccount.util.addQueryParams
import com.torvilor.commonaccount.util.addQueryParamsRedirectUrl
import com.torvilor.commonaccount.util.makeUrl
import com.torvilor.commonaccount.util.HybridScreen
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.Util
import com.torvilor.logging.NtgrLog
import java.net.URLEncoder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SsoActivityViewModel (private val cam: CommonAccountManager,
                            private val state: SavedStateHandle,
                            val preferenceManager: PreferenceManager
) : HybridEventViewModel(cam,preferenceManager,state) {

    /**
     * Only initWebViewUrl writes this value, so it stays an empty string until that method runs.
     */
    var url = ""
        private set
    var mIsPlayServiceAvailable = false

    /**
     * SSO event channels
     */
    private val _ssoNextScreen = Channel<SsoNextScreen>()

    /**
     * SSO next screen which needs take action
     */
    val ssoNextScreen = _ssoNextScreen.receiveAsFlow()

    /**
     * Each object is a one-shot signal. Because the channel is read through receiveAsFlow, each
     * value goes to a single collector and is not replayed to later collectors.
     */
    sealed class SsoNextScreen {
        object LoginSave : SsoNextScreen()
        object AuthorizeFaceTouchId : SsoNextScreen()
        object LoginPageLoaded : SsoNextScreen()
        object GetCountry : SsoNextScreen()
    }

    /**
     * Builds the absolute URL of the target screen, adds the header, footer, MFA and back flags,
     * and then URL-encodes the result as UTF-8. The encoding lets the whole URL fit inside another
     * URL as one query value. showBack stays null unless a caller passes it.
     */
    private fun encodedRequestedUrl(showHeader: Boolean, showFooter: Boolean, requestedUrl: HybridScreen, showBack: Boolean? = null): String {
        NtgrLog.log(TAG, "encodedRequestedUrl: requestedUrl = $requestedUrl isBackVisibility: $showBack")
        return URLEncoder.encode(
            addQueryParams(
                url = cam.baseHybridUrl.makeUrl(requestedUrl),
                showHeader = showHeader,
                showFooter = showFooter,
                isMfa = cam.getIsMfaConfig(),
                isBackVisibility = showBack
            ),
            "utf-8"
        )
    }

    fun checkLoginAndNavigateToDashboard() {
        NtgrLog.log(TAG, "checkLoginAndNavigateToDashboard: navigateToDashboardEvent = $navigateToDashboardEvent")
        // Both conditions must hold. loginRequestEvent is cleared before navigating, so repeated
        // calls from several callbacks trigger at most one navigation per pending request.
        if (navigateToDashboardEvent && loginRequestEvent != null) {
            loginRequestEvent = null
            navigateToDashboard()
        }
    }

    /**
     * Fetch country code
     * */
    fun getCurrentCountry() {
        NtgrLog.log(TAG, "getCurrentCountry")
        try {
            // Every outcome falls back to the dashboard check, including errors, failures, a
            // thrown exception and a non-200 response. The only exception is a usable country
            // other than "cn".
            CommonAccountManager.getInstance().getUserLocation(object : RestController.MethodsCallback<CountryDetectionModel?> {
                override fun error(message: String) {
                    NtgrLog.log(TAG, "getCurrentCountry: error")
                    checkLoginAndNavigateToDashboard()
                }

                override fun success(response: CountryDetectionModel?) {
                    NtgrLog.log(TAG, "getCurrentCountry: success")
                    if (response?.meta?.code == 200 && response.data != null) {
                        val country= response.data.country

                        // For example, "US" sends GetCountry. "CN", "cn", an empty string or null
                        // all go to the dashboard check instead.
                        if (!country.isNullOrEmpty() && !country.equals("cn", ignoreCase = true) ) {
                            viewModelScope.launch {
                                // The default Channel has no buffer, so send suspends until a
                                // collector takes the value. That is why the send runs in a
                                // coroutine on viewModelScope.
                                _ssoNextScreen.send(SsoNextScreen.GetCountry)
                            }
                        } else {
                            checkLoginAndNavigateToDashboard()
                        }
                    } else {
                        checkLoginAndNavigateToDashboard()
                    }
                }

                override fun failure(e: Throwable) {
                    NtgrLog.log(TAG, "getCurrentCountry: failure")
                    checkLoginAndNavigateToDashboard()
                }
            })
        } catch (e: Exception) {
            NtgrLog.log(TAG, "getCurrentCountry: exception", e)
            checkLoginAndNavigateToDashboard()
        }
    }

    /**
     * Returns null when nothing is stored. Otherwise the stored JSON is parsed with Gson, and
     * malformed JSON makes fromJson throw.
     */
    fun getTrustKeyValue(): MfaTrustData? {
        val data = preferenceManager.getTrustKeyValue()
        return if (data != null) {
            Gson().fromJson(data, MfaTrustData::class.java)
        } else {
            null
        }
    }

    /**
     * Only the three events below are handled here. Every other event is passed to the parent
     * implementation.
     */
    override fun handleWebViewCallbacks(eventName: JSEvent, response: String?) {
        NtgrLog.log(TAG, "handleWebViewCallbacks() eventName: ${eventName.eventName}")

        when (eventName) {
            JSEvent.AUTHORIZE_FACE_TOUCH_ID -> {
                viewModelScope.launch {
                    _ssoNextScreen.send(SsoNextScreen.AuthorizeFaceTouchId)
                }
            }
            JSEvent.LOGIN_PAGE_LOADED -> {
                viewModelScope.launch {
                    _ssoNextScreen.send(SsoNextScreen.LoginPageLoaded)
                }
            }
            JSEvent.GO_TO_MEURAL_DASHBOARD -> {
                // exits CAM and closes its activities
                if(!response.isNullOrEmpty()) {
                    // The safe call skips the callback when no listener is registered, but all
                    // activities are still removed.
                    cam.camSdkEvents?.onCAMExitCallback()
                    Util.removeAllActivity()
                }
            }
            else -> {
                super.handleWebViewCallbacks(eventName, response)
            }
        }
    }

    fun initWebViewUrl(showHeader: Boolean, showFooter: Boolean) {
        // The page name comes from the saved-state key "hybridPage".
        val selectedPage = state.get<String>("hybridPage")
        // Every branch loads the LOGOUT page and passes the encoded target screen as its redirect
        // URL. A missing or unrecognized page name falls to LANDING, which is the only target
        // built with the back button set to visible.
        url = when (HybridScreen.getValue(selectedPage)) {
            HybridScreen.LOGIN -> {
                cam.baseHybridUrl.makeUrl(HybridScreen.LOGOUT).addQueryParamsRedirectUrl(
                    encodedRequestedUrl(
                        showHeader,
                        showFooter,
                        HybridScreen.LOGIN
                    )
                )

            }

            HybridScreen.REGISTRATION -> {
                cam.baseHybridUrl.makeUrl(HybridScreen.LOGOUT).addQueryParamsRedirectUrl(
                    encodedRequestedUrl(
                        showHeader,
                        showFooter,
                        HybridScreen.REGISTRATION
                    )
                )

            }

            else -> {
                cam.baseHybridUrl.makeUrl(HybridScreen.LOGOUT).addQueryParamsRedirectUrl(
                    encodedRequestedUrl(
                        showHeader,
                        showFooter,
                        HybridScreen.LANDING,
                        true
                    )
                )

            }
        }
        // The log shows the requested page name next to the final URL, so a wrong mapping can be
        // spotted.
        NtgrLog.log(TAG, "initWebViewUrl: $selectedPage, Url: $url")
    }

    companion object {
        private const val TAG = "SsoActivityViewModel"
    }
}
