/*
 * Holds the eight colors of a leave-screen dialog: its surface and content, plus the fill, text
 * and border of its leave and cancel buttons.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.ui.graphics.Color

/**
 * Every color defaults to Color.Unspecified, so copy() can set single entries while the rest stay
 * Unspecified.
 */
internal data class LeaveScreenDialogColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val leaveButton: Color = Color.Unspecified,
    val leaveButtonText: Color = Color.Unspecified,
    val leaveButtonBorder: Color = Color.Unspecified,
    val cancelButton: Color = Color.Unspecified,
    val cancelButtonText: Color = Color.Unspecified,
    val cancelButtonBorder: Color = Color.Unspecified,
)
