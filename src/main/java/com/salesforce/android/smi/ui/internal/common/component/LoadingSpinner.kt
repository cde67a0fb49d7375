/*
 * Wraps the Material 3 circular progress indicator so that, by default, its arc and track take the
 * theme branding's common icon foreground and background colors.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * A circular progress indicator displayed in a loading spinner.
 */
@Composable
internal fun LoadingSpinner(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.branding.common.iconForeground,
    trackColor: Color = MaterialTheme.branding.common.iconBackground
) {
    // No progress value is passed, so the indicator spins indefinitely; callers may still override
    // the modifier and both colors.
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        trackColor = trackColor
    )
}
