package com.android.netgeargenie.subscription

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData [Observer]; equality and hash code follow the wrapped function.
 */
internal class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two adapters wrapping the same function compare equal, so LiveData treats them as the same
     * observer when adding or removing.
     */
    override fun equals(other: Any?): Boolean {
        val thisFun = getFunctionDelegate()
        return other is Observer<*> && other is FunctionAdapter && thisFun == other.getFunctionDelegate()
    }

    /**
     * The hash follows the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
