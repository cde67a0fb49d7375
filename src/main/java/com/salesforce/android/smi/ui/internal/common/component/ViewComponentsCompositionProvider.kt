package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import com.salesforce.android.smi.ui.ViewComponents

/**
 * Makes the configured [ViewComponents] accessible to any Composable in the hierarchy.
 */
internal val LocalViewComponents: ProvidableCompositionLocal<ViewComponents> =
    compositionLocalOf { defaultViewComponents() }

/**
 * Fallback used only when no provider sits above the reader, so Composables outside
 * ViewComponentsCompositionProvider still get ViewComponents.default.
 */
private fun defaultViewComponents(): ViewComponents {
    return ViewComponents.default
}

/**
 * Provides ViewComponents to any Composable beneath this one in the hierarchy.
 */
@Composable
internal fun ViewComponentsCompositionProvider(
    viewComponents: ViewComponents,
    content: @Composable () -> Unit
) {
    // With compositionLocalOf, supplying a different instance recomposes only the Composables that
    // read LocalViewComponents.
    CompositionLocalProvider(
        LocalViewComponents provides viewComponents,
        content = content
    )
}
