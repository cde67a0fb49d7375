/*
 * Argument guards that return the checked value when it is valid and throw
 * IllegalArgumentException carrying errorMessage.toString() otherwise.
 */
package com.torvilor.commonbillingsdk.util

import android.text.TextUtils

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: Any): T {
        if (reference == null) {
            throw IllegalArgumentException(errorMessage.toString())
        }
        return reference
    }

    @JvmStatic
    fun <T : CharSequence> checkStringNotEmpty(string: T?, errorMessage: Any): T {
        if (string == null) {
            throw IllegalArgumentException(errorMessage.toString())
        }
        // TextUtils.isEmpty is true only for zero length, so whitespace-only strings pass.
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(errorMessage.toString())
        }
        return string
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        // Supplies a fixed default message to the two-argument overload.
        return checkNotNull(reference, "Non null object was null.")
    }
}
