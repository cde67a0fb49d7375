/*
 * Carries the request action that PermissionGate hands its content; the scope marker keeps
 * receivers of outer scopes from being used implicitly inside it.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

@LayoutScopeMarker
@Immutable
internal data class PermissionGateScope(
    val requestPermissions: () -> Unit
)
