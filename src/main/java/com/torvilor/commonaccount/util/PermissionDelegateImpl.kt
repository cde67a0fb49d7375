package com.torvilor.commonaccount.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.torvilor.commonaccount.Activity.accountmanagement.AccountManagementActivity

class PermissionDelegateImpl : PermissionDelegate {
    /*
    This method checks if the provided permissions are granted
     */
    override fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // An empty permissions array yields true.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun handleResult(requestCode: Int, activity: Activity): Boolean {
        // Only FILES_PERMISSION_CODE is handled, and the answer is the current grant state of
        // AccountManagementActivity.PERMISSIONS, not the grant results.
        if (requestCode == AccountManagementActivity.FILES_PERMISSION_CODE) {
            return hasPermissions(activity, AccountManagementActivity.PERMISSIONS)
        }
        return false
    }
}
