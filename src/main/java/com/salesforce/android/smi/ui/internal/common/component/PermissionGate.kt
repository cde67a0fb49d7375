/*
 * Gates content behind one runtime permission and gives it a scope whose requestPermissions action
 * either reports success at once or shows the system permission prompt. The granted flag is
 * remembered across recompositions, starts from a current permission check, and is updated from
 * the prompt's result before onGranted or onDenied runs.
 */
package com.salesforce.android.smi.ui.internal.common.component

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
internal fun PermissionGate(
    permission: String?,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable PermissionGateScope.() -> Unit
) {
    val context = LocalContext.current
    // A null permission counts as granted, so requestPermissions then calls onGranted without any
    // prompt.
    var permissionGranted by remember {
        mutableStateOf(
            permission == null ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        )
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            isGranted ->
        permissionGranted = isGranted
        if (isGranted) {
            onGranted()
        } else {
            onDenied()
        }
    }
    // When the permission is already granted, onGranted runs directly and onDenied is never
    // called; otherwise the launcher's callback decides which one runs.
    val requestPermissions = {
        if (permissionGranted) {
            onGranted()
        } else if (permission != null) {
            launcher.launch(permission)
        }
    }
    // A new scope is built on each recomposition around the current lambda.
    PermissionGateScope(requestPermissions).content()
}
