package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUI

/**
 * The root Composable function for displaying the in-app messaging UI.
 *
 * @param uiClient The [UIClient] instance the UI is rendered for.
 * @param onExit A callback executed when the user requests to exit the UI.
 */
@Composable
fun MessagingInAppUI(uiClient: UIClient, onExit: () -> Unit) {
    // All rendering is delegated to the internal implementation, and the arguments are passed
    // through unchanged.
    InternalMessagingInAppUI(uiClient, onExit)
}
