package com.torvilor.commonaccount.Activity.mfa

import androidx.lifecycle.SavedStateHandle
import com.torvilor.commonaccount.Activity.sso.HybridEventViewModel
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.singleton.PreferenceManager

/**
 * View model of the two-step setup page: the hybrid page's events, load timer and offline state.
 */
class MfaViewModel(
    cam: CommonAccountManager,
    state: SavedStateHandle,
    preferenceManager: PreferenceManager
) : HybridEventViewModel(cam, preferenceManager, state)
