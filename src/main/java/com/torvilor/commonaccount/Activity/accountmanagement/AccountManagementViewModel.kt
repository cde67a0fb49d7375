/*
 * Backs the account-management web screen by routing JavaScript bridge events and by finishing
 * WebView file-chooser requests. handleWebViewCallbacks turns the page's go-back event into a
 * value on onWebViewBackPressed, calls logout on its own, and passes every other event to
 * HybridEventViewModel. For file uploads, mFilePathCallback must be stored before a picker starts.
 * handleActivityResult then turns the picker's result into a Uri array, and setFileChooserResult
 * delivers it once and clears the callback.
 */
package com.torvilor.commonaccount.Activity.accountmanagement

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.commonaccount.Activity.sso.HybridEventViewModel
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.singleton.PreferenceManager
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.Util
import com.torvilor.logging.NtgrLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AccountManagementViewModel(
    private val cam: CommonAccountManager,
    private val state: SavedStateHandle,
    private val preferenceManager: PreferenceManager
) : HybridEventViewModel(cam, preferenceManager, state) {
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The default Channel() has no buffer, so send suspends until a collector of
     * onWebViewBackPressed takes the value, and each value reaches only one collector.
     */
    private val _onWebViewBackPressed = Channel<Boolean>()
    val onWebViewBackPressed: Flow<Boolean> = _onWebViewBackPressed.receiveAsFlow()

    override fun handleWebViewCallbacks(eventName: JSEvent, response: String?) {
        NtgrLog.log(
            CLASS_NAME,
            "handleWebViewCallbacks() eventName: ${eventName.eventName} - response: $response"
        )
        // The work runs in viewModelScope because send suspends; the coroutine is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            when (eventName) {
                JSEvent.GO_BACK_FROM_ACCOUNT_MANAGEMENT -> _onWebViewBackPressed.send(true)
                JSEvent.LOGOUT -> cam.logout()

                else -> {
                    super.handleWebViewCallbacks(eventName, response)
                }
            }
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Util.showError(CLASS_NAME, "onActivityResult: data: ${result.data}")

            val dataString = result.data?.dataString
            // A Uri in the result's data string, as a content picker returns, is preferred.
            // Otherwise a Bitmap in the "data" extra, as a camera thumbnail gives, is turned into
            // a Uri. With neither, results is null.
            val results = if (result.data?.dataString != null) {
                val results = arrayOf<Uri>(Uri.parse(dataString))
                results
            } else {
                (result.data?.extras?.get("data") as? Bitmap)?.let { bitmap ->
                    val results =
                        arrayOf<Uri>(Util().getImageUri(CLASS_NAME, bitmap))
                    results
                }
            }
            Util.showError(CLASS_NAME, "onActivityResult: results $results")
            setFileChooserResult(results)
        } else {
            setFileChooserResult()
        }
    }


    /**
     * A null array, the default, tells the WebView the chooser was cancelled. Clearing the field
     * afterwards means a second call does nothing until a new callback is stored.
     */
    fun setFileChooserResult(results: Array<Uri>? = null) {
        mFilePathCallback?.onReceiveValue(results)
        mFilePathCallback = null
    }

    companion object {
        private const val CLASS_NAME = "AccountManagementViewModel"
    }
}
