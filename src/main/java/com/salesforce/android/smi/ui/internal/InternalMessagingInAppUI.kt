/*
 * Shows the in-app messaging UI from a shared global state, which by default is remembered from
 * the current context, the client and the exit callback. The state's colour and icon overrides
 * feed the theme. Links go through a URI handler that follows the configured URL display mode. The
 * state's view components are exposed to the screens, and navigation is handed the same state.
 */
package com.salesforce.android.smi.ui.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.internal.common.component.ViewComponentsCompositionProvider
import com.salesforce.android.smi.ui.internal.navigation.InternalUriHandler
import com.salesforce.android.smi.ui.internal.navigation.NavigationHost
import com.salesforce.android.smi.ui.internal.theme.SMITheme

@Composable
internal fun InternalMessagingInAppUI(
    uiClient: UIClient,
    onExit: () -> Unit,
    state: SMIGlobalState = SMIGlobalState.rememberGlobalState(context = LocalContext.current, uiClient, onExit),
) {
    SMITheme(
        colorSchemesOverride = state.colorsOverride,
        iconsOverride = state.iconsOverride,
        dynamicColor = false,
    ) {
        val context = LocalContext.current
        // Read before the provider below replaces it, so the internal handler wraps the platform
        // default rather than itself.
        val defaultUriHandler = LocalUriHandler.current
        // Re-created only when the context changes
        val urlOpener = remember(context) { context.urlOpener() }
        CompositionLocalProvider(
            LocalUriHandler provides InternalUriHandler(
                urlDisplayMode = state.uiConfiguration.urlDisplayMode,
                defaultUriHandler = defaultUriHandler,
                urlOpener = urlOpener,
            ),
        ) {
            ViewComponentsCompositionProvider(viewComponents = state.viewComponents) {
                NavigationHost(state = state)
            }
        }
    }
}
