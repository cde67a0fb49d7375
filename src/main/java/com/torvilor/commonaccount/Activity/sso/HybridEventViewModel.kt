/*
 * Turns JavaScript bridge events from a hosted web view into account manager calls and one-shot UI
 * events. `handleWebViewCallbacks` dispatches on the `JSEvent`, parses JSON payloads with Gson,
 * and sends results into private Channels that the UI collects through the matching public Flows.
 * For login, LOGIN_REQUEST stores `loginRequestEvent`. A later NAVIGATE_TO_DASHBOARD saves tokens
 * and fetches an OAuth token, then either emits LoginSave (when a login request was stored) or
 * calls `navigateToDashboard`, which picks a destination from flags in the `SavedStateHandle`.
 * `initCountDownTimer` separately arms a 10 second timeout that flags the web view load as timed
 * out and emits an internet error unless `cancelTimer` stops it first.
 */
package com.torvilor.commonaccount.Activity.sso

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.Controller.OAuthAccessTokenProvider
import com.torvilor.commonaccount.Model.OneCloud.Data
import com.torvilor.commonaccount.Model.hybridevents.LoginRequestEvent
import com.torvilor.commonaccount.Model.hybridevents.UserInfo
import com.torvilor.commonaccount.core.BaseViewModel
import com.torvilor.commonaccount.singleton.PreferenceManager
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.Util
import com.torvilor.logging.NtgrLog
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ResponseDataClass

open class HybridEventViewModel(
    private val cam: CommonAccountManager,
    private val preferenceManager: PreferenceManager,
    state: SavedStateHandle,
) :
    BaseViewModel(cam) {

    /**
     * Destinations emitted on `openNextScreen`; SupportScreen and BillingScreen carry
     * `cam.userInfo`, so they are only sent when that value is non-null.
     */
    sealed class NextScreen {
        object AccountManagement : NextScreen()
        data class SupportScreen(val userInfo: Data) : NextScreen()
        data class BillingScreen(val userInfo: Data) : NextScreen()
        object ShowLoginFailAlert : NextScreen()
        object BiometricReset : NextScreen()
        object GoBackEvent: NextScreen()
    }

    /**
     * `Channel()` with no capacity is a rendezvous channel, so `send` suspends until a collector
     * receives; that is why every send runs inside `viewModelScope.launch`, and `receiveAsFlow`
     * hands each value to just one collector.
     */
    private val _openPrivacyPolicy = Channel<String?>()
    val openPrivacyPolicy = _openPrivacyPolicy.receiveAsFlow()

    /**
     * First value is the requested fingerprint state (the inverse of the stored preference); the
     * second is sent as true at the only call site here.
     */
    private val _enableTouchId = Channel<Pair<Boolean,Boolean>>()
    val enableTouchId = _enableTouchId.receiveAsFlow()

    private val _openNextScreen = Channel<NextScreen>()
    val openNextScreen = _openNextScreen.receiveAsFlow()

    private val _showInternetError = Channel<Boolean>()
    val showInternetError = _showInternetError.receiveAsFlow()

    private val _noInternetOnSecondaryCTAClicked = Channel<Boolean>()
    val noInternetSecondaryCTAClicked = _noInternetOnSecondaryCTAClicked.receiveAsFlow()

    private val _noInternetOnBackClicked = Channel<Boolean>()
    val noInternetOnBackClicked = _noInternetOnBackClicked.receiveAsFlow()

    /**
     * Read once on first access; a missing key counts as false, and `navigateToDashboard` checks
     * these flags in the order account management, support, billing.
     */
    private val isOpenAccMgmt by lazy { state.get<Boolean>("isOpenAccMgmt") ?: false }
    private val isOpenSupport by lazy { state.get<Boolean>("isOpenSupport") ?: false }
    private val isBillingOpen by lazy { state.get<Boolean>("isBillingOpened") ?: false }

    /**
     * Receives LoginSave after a successful token fetch when a login request was recorded, instead
     * of going straight to `navigateToDashboard`.
     */
    private val _loginSave = Channel<SsoActivityViewModel.SsoNextScreen>()
    val loginSave: Flow<SsoActivityViewModel.SsoNextScreen> = _loginSave.receiveAsFlow()

    /**
     * Set by LOGIN_REQUEST and read after the OAuth token fetch to choose between LoginSave and
     * `navigateToDashboard`.
     */
    var loginRequestEvent: LoginRequestEvent? = null
    /**
     * Set true when NAVIGATE_TO_DASHBOARD arrives; cleared when the token fetch returns null or
     * when `navigateToDashboard` runs.
     */
    var navigateToDashboardEvent = false

    private var timer: CountDownTimer? = null
    /**
     * Set true by the timer's `onFinish` and reset to false each time `initCountDownTimer` runs.
     */
    var isWebViewLoadingTimedOut = false

    fun cancelTimer() {
        timer?.cancel()

    }

    /**
     * Only `JsonSyntaxException` is caught in the parsing branches; any other exception thrown by
     * the parse or by the manager calls reaches the caller.
     */
    open fun handleWebViewCallbacks(eventName: JSEvent, response: String?) {
        NtgrLog.log(
            TAG,
            "handleWebViewCallbacks() -> eventName $eventName"
        )
        when (eventName) {

            JSEvent.LOGIN_REQUEST -> {

                try {
                    val loginRequestEvent = Gson().fromJson(
                        response,
                        LoginRequestEvent::class.java
                    )

                    // The manager is notified before the field is stored, so the field only
                    // changes if that call returns normally.
                    cam.onLoginEventReceived(loginRequestEvent)
                    this.loginRequestEvent = loginRequestEvent
                } catch (e: JsonSyntaxException) {
                    Util.showError(
                        TAG,
                        "handleWebViewCallbacks() exception: " + e.message
                    )
                }
            }

            JSEvent.GLASSBOX_EVENT -> {
                try {

                    val responseDataClass =
                        Gson().fromJson(response, ResponseDataClass::class.java)
                    // When `parameters` or its `response` is null, the safe call yields null and
                    // `toString()` turns it into the text "null".
                    Util.addGlassboxEvent(
                        responseDataClass.name, responseDataClass.parameters?.result, responseDataClass.parameters?.response.toString()
                    )

                    NtgrLog.log(
                        TAG,
                        "handleWebViewCallbacks: responseDataClass: ${
                            Gson().toJson(responseDataClass)
                        }"
                    )

                } catch (e: JsonSyntaxException) {
                    Util.showError(
                        TAG,
                        "exception: " + e.localizedMessage
                    )

                }
            }

            JSEvent.BACK_TO_DASHBOARD_AFTER_TWO_FA -> {
                NtgrLog.log(
                    TAG,
                    "handleWebViewCallbacks() -> backToDashboardAfter2FASetup: $response"
                )

                // Notifies the SDK host of exit first, then clears the whole activity stack.
                cam.camSdkEvents?.onCAMExitCallback()
                Util.removeAllActivity()
            }

            //Navigate to dashboard after successful login
            JSEvent.NAVIGATE_TO_DASHBOARD -> {
                navigateToDashboardEvent = true

                try {
                    val userInfo = Gson().fromJson(
                        response, UserInfo::class.java
                    )
                    // Tokens are saved synchronously, before the coroutine that fetches the OAuth
                    // token starts.
                    cam.saveTokensOnLoginSuccess(userInfo)
                    viewModelScope.launch {
                        // `async` followed at once by `await` waits for the token exactly as a
                        // direct suspend call would.
                        val finalResult = viewModelScope.async {
                            OAuthAccessTokenProvider.getOAuthToken()
                        }.await()
                        NtgrLog.log(
                            TAG,
                            "handleWebViewCallbacks: finalResult received = ${finalResult != null}"
                        )

                        // A non-null token leads on to LoginSave or `navigateToDashboard`; a null
                        // result clears the dashboard flag and emits ShowLoginFailAlert.
                        finalResult?.apply {

                            this@HybridEventViewModel.loginRequestEvent?.apply {
                                NtgrLog.log(
                                    TAG,
                                    "handleWebViewCallbacks: loginRequestEvent is not null, following save login credentials"
                                )
                                _loginSave.send(SsoActivityViewModel.SsoNextScreen.LoginSave)
                            } ?: run {
                                NtgrLog.log(
                                    TAG,
                                    "handleWebViewCallbacks: loginRequestEvent is null, calling navigateToDashboard"
                                )
                                navigateToDashboard()

                            }
                        } ?: run{
                            NtgrLog.log(
                                TAG,
                                "handleWebViewCallbacks: getOAuthToken api failed"
                            )
                            navigateToDashboardEvent = false
                            _openNextScreen.send(NextScreen.ShowLoginFailAlert)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    Util.showError(
                        TAG,
                        "NavigateToDashboard: *Exception* " + e.message
                    )
                }
            }

            //to open accountTerms url
            JSEvent.OPEN_NETGEAR_ACCOUNT_TERMS_URL -> {
                viewModelScope.launch {
                    _openPrivacyPolicy.send(response)
                }
            }

            JSEvent.TOUCH_FACE_ID_ENABLE -> {
                viewModelScope.launch {
                    // Sends the inverse of the stored setting as the target state; for example,
                    // `allowFingerprint` true sends `Pair(false, true)`.
                    preferenceManager.allowFingerprint.let { isTouchEnabled ->
                        NtgrLog.log(
                            TAG,
                            "isTouchEnabled: $isTouchEnabled"
                        )
                        _enableTouchId.send(Pair(!isTouchEnabled,true))
                    }
                }
            }

            JSEvent.TRUST_ID -> {
                try {
                    // The raw response string is passed through unparsed.
                    cam.saveTrustKeyValue(response)

                    NtgrLog.log(
                        TAG,
                        "handleWebViewCallbacks() trust value received"
                    )
                } catch (e: JsonSyntaxException) {
                    Util.showError(
                        TAG,
                        "handleWebViewCallbacks() exception: " + e.message
                    )
                }
            }

            JSEvent.GO_BACK -> {
                NtgrLog.log(
                    TAG,
                    "handleWebViewCallbacks() -> goBack"
                )
                viewModelScope.launch {
                    _openNextScreen.send(NextScreen.GoBackEvent)
                }
            }

            JSEvent.BIOMETRIC_RESET -> {
                viewModelScope.launch {
                // The log line runs only after a collector has received the event, because `send`
                // suspends on the rendezvous channel.
                _openNextScreen.send(NextScreen.BiometricReset)
                NtgrLog.log(TAG,"handleWebViewCallbacks() -> biometricReset")}
            }


            else -> {
                // Unmatched events are only logged; no channel is sent to.
                NtgrLog.log(TAG, "Event not handled: ${eventName.eventName}")
            }
        }
    }

    /**
     * Cancels any earlier timer first so only one countdown can fire `onFinish`.
     */
    fun initCountDownTimer() {
        cancelTimer()
        NtgrLog.log(TAG, "initCountDownTimer()")
        isWebViewLoadingTimedOut = false
        // Runs 10000 ms with 1000 ms ticks; `onTick` is empty, so only the final callback matters.
        timer = object : CountDownTimer(COUNTDOWN_TIMER_VALUE, COUNTDOWN_TIMER_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                NtgrLog.log(
                    TAG,
                    "initCountDownTimer(): onFinish: webView URL loading timed out"
                )
                isWebViewLoadingTimedOut = true
                showInternetError(true)
                cancelTimer()
            }
        }
        timer?.start()
    }

    /**
     * Clears the dashboard flag and the login-mandatory setting synchronously; the activity
     * cleanup and destination choice run later in a coroutine.
     */
    fun navigateToDashboard() {

        NtgrLog.log(
            TAG,
            "NavigateToDashboard"
        )
        navigateToDashboardEvent = false
        cam.setLoginMandatory(false)

        viewModelScope.launch {
            Util.removeAllActivity()
            // The first true flag wins. For example, with `isOpenAccMgmt` false, `isOpenSupport`
            // true and `cam.userInfo` null, the support branch calls `cam.logout()` and nothing is
            // sent on `openNextScreen`.
            when {
                isOpenAccMgmt -> {
                    NtgrLog.log(
                        TAG,
                        "NavigateToDashboard: *AccountManagement*"
                    )
                    _openNextScreen.send(NextScreen.AccountManagement)
                }

                isOpenSupport -> {
                    NtgrLog.log(
                        TAG,
                        "NavigateToDashboard: *SupportScreen* userInfo: ${cam.userInfo}"
                    )
                    cam.userInfo?.apply {
                        _openNextScreen.send(NextScreen.SupportScreen(this))
                    } ?: run {
                        NtgrLog.log(TAG, "NavigateToDashboard: *Logout*")
                        cam.logout()
                    }
                }

                isBillingOpen -> {
                    NtgrLog.log(
                        TAG,
                        "NavigateToDashboard: *Billing*"
                    )
                    cam.userInfo?.apply {
                        _openNextScreen.send(NextScreen.BillingScreen(this))
                    } ?: run {
                        NtgrLog.log(TAG, "NavigateToDashboard: *Logout*")
                        cam.logout()
                    }
                }

                else -> {
                    NtgrLog.log(
                        TAG,
                        "NavigateToDashboard: *Else* onLoginSuccess"
                    )
                    // Used when none of the saved-state flags is set; the login success is
                    // reported to the SDK host callback, if one is registered.
                    cam.camSdkEvents?.onLoginSuccess()
                }
            }

        }
    }

    /**
     * Launches so callers such as the timer's `onFinish` return without waiting for a collector.
     */
    fun showInternetError(showInternetError: Boolean){
        NtgrLog.log(TAG,"showInternetError: showInternetError = $showInternetError")
        viewModelScope.launch {
            _showInternetError.send(showInternetError)
        }
    }

    /**
     * Always sends true; the value only signals that the back action happened.
     */
    fun noInternetOnBackClicked(){
        viewModelScope.launch {
            _noInternetOnBackClicked.send(true)
        }
}

    /**
     * Like `noInternetOnBackClicked`, this only signals the secondary button press, with a
     * constant true.
     */
    fun noInternetOnSecondaryClick(){
        viewModelScope.launch {
            _noInternetOnSecondaryCTAClicked.send(true)
        }
    }

    companion object {
        const val TAG: String = "HybridEventViewModel"
        /**
         * Total timeout in milliseconds used by `initCountDownTimer`; the interval below is the
         * tick period.
         */
        private const val COUNTDOWN_TIMER_VALUE = 10000L
        private const val COUNTDOWN_TIMER_INTERVAL = 1000L
    }
}
