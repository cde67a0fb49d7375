/*
 * An interface through which the account screens check a set of permissions and handle the result
 * of a permission request by its request code.
 */
package com.torvilor.commonaccount.util

import android.app.Activity
import android.content.Context

/** Runtime-permission checks of the account screens. */
interface PermissionDelegate {
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean

    fun handleResult(requestCode: Int, activity: Activity): Boolean
}
