/*
 * Draws a full-width separator row with caller content centered between two branded divider lines,
 * each weighted 1f so they split the leftover width equally.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
fun PageBreak(
    content: @Composable (RowScope.() -> Unit),
) {
    // The 8 dp spacing applies between each divider and the content group, while the inner Row
    // spaces the content's own children by 4 dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighted children are measured after the unweighted inner Row, so the dividers only get
        // the width the content leaves.
        PageDivider(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
        PageDivider(modifier = Modifier.weight(1f))
    }
}

@Composable
fun PageDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = SMIDimens.Stroke.dp1,
    color: Color = MaterialTheme.branding.chatFeed.chatSeparator,
) {
    // Defaults to a 1 dp line in the branding chat separator color.
    HorizontalDivider(modifier, thickness = thickness, color = color)
}
