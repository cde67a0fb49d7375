/*
 * Draws the options-menu icon as an object that implements a composable lambda type, so it can be
 * passed wherever a @Composable () -> Unit is expected, with a shared instance in the companion.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

internal class OptionsMenuIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tint comes from the branding colour for the client menu icon, adjusted by tintable
        // against the same painter.
        Icon(
            painter = MaterialTheme.icons.optionsMenu,
            contentDescription = stringResource(R.string.smi_participant_client_menu_title_accessibility),
            tint = MaterialTheme.branding.options.participantClientMenuItemIcon.tintable(MaterialTheme.icons.optionsMenu),
        )
    }

    companion object {
        /**
         * The class holds no state, so every caller can reuse this one object.
         */
        val instance = OptionsMenuIconLambda()
    }
}
