/*
 * The caller owns the flag that drives the troubleshooting sheet. Setting it true opens the sheet,
 * and the sheet's own dismissal sets it false, which removes the sheet on the next recomposition.
 */
package com.torvilor.commonaccount.ui.widgets.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvilor.commonaccount.R

/** While [isSheetOpen] is true, a sheet with what to check when the page cannot load; closing it clears the flag. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TroubleshootBottomSheet(isSheetOpen: MutableState<Boolean>) {
    // Reading value here subscribes this composable, so flipping the flag recomposes it and shows
    // or hides the sheet.
    if (!isSheetOpen.value) return
    // A swipe-down or a tap on the scrim calls onDismissRequest, and clearing the flag is what
    // actually removes the sheet.
    ModalBottomSheet(onDismissRequest = { isSheetOpen.value = false }) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(stringResource(R.string.cam_troubleshoot), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.cam_troubleshoot_check_connection), modifier = Modifier.padding(top = 12.dp))
            Text(stringResource(R.string.cam_troubleshoot_restart_router), modifier = Modifier.padding(top = 8.dp))
            Text(stringResource(R.string.cam_troubleshoot_try_later), modifier = Modifier.padding(top = 8.dp))
        }
    }
}
