/*
 * Chooses between two code paths by Android SDK level: both helpers compare the overridable
 * sdkVersionCode, seeded from the device's level, against a requested version and run one block or
 * the other, suspending or not. Tests may override sdkVersionCode and then call reset.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import android.os.Build

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.VisibleForTesting

/**
 * Utils to manage environment specific code.
 */
object BuildUtil {

    private val defaultSdkVersionCode: Int = Build.VERSION.SDK_INT

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var sdkVersionCode:Int = defaultSdkVersionCode

    @ChecksSdkIntAtLeast(parameter = 0, lambda = 1)
    suspend fun <T>ifBuildAtLeast(version: Int, block: suspend () -> T, elseBlock: suspend () -> T):T {
        // The comparison is inclusive, so a requested version of 33 on level 33 runs block, not
        // elseBlock.
        return if (sdkVersionCode >= version) block() else elseBlock()
    }

    @ChecksSdkIntAtLeast(parameter = 0, lambda = 1)
    fun <T>ifBuildAtLeastSync(version: Int, block: () -> T, elseBlock: () -> T):T {
        return if (sdkVersionCode >= version) block() else elseBlock()
    }

    @VisibleForTesting
    fun reset() {
        sdkVersionCode = defaultSdkVersionCode
    }
}
