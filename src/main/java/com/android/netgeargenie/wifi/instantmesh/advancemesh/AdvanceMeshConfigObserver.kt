/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to that function, and
 * takes its equality and hash from the wrapped function.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AdvanceMeshConfigObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Two wrappers count as equal when they wrap the same function.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(value: T) {
        function(value)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
