/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards each change to it; equality and hash
 * come from the wrapped lambda, so two wrappers around the same function instance compare equal.
 */
package com.android.netgeargenie.selectorganization

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function : (T) -> Unit) : Observer<T>,FunctionAdapter {
    override fun onChanged(input: T) {
        return function(input)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
