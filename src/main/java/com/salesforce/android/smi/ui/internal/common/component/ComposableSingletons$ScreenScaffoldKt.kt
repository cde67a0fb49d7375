/*
 * Holds five composable lambdas, each built once by composableLambdaInstance with a fixed integer
 * key and an empty body, so every reader gets the same instance. Three take a RowScope receiver
 * and a String callback, one takes only the callback, and one takes nothing. None of them calls
 * its callback or emits any UI.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the screen scaffold.
internal object `ComposableSingletons$ScreenScaffoldKt` {
    /**
     * The body ignores both the row scope and the callback, so this slot renders nothing.
     */
    internal var lambda_1: @Composable RowScope.((String) -> Unit) -> Unit = composableLambdaInstance(
        17271536,
        tracked = false
    ) { _: RowScope, _: (String) -> Unit, _: Composer, _: Int ->
    } as @Composable RowScope.((String) -> Unit) -> Unit
        /**
         * Other code can read this value but cannot replace it.
         */
        private set

    internal var lambda_2: @Composable RowScope.((String) -> Unit) -> Unit = composableLambdaInstance(
        1670251840,
        tracked = false
    ) { _: RowScope, _: (String) -> Unit, _: Composer, _: Int ->
    } as @Composable RowScope.((String) -> Unit) -> Unit
        private set

    internal var lambda_3: @Composable RowScope.((String) -> Unit) -> Unit = composableLambdaInstance(
        -1660639580,
        tracked = false
    ) { _: RowScope, _: (String) -> Unit, _: Composer, _: Int ->
    } as @Composable RowScope.((String) -> Unit) -> Unit
        private set

    /**
     * This slot has no RowScope receiver, so it can be used outside a row.
     */
    internal var lambda_4: @Composable ((String) -> Unit) -> Unit = composableLambdaInstance(
        -1216759494,
        tracked = false
    ) { _: (String) -> Unit, _: Composer, _: Int ->
    } as @Composable ((String) -> Unit) -> Unit
        private set

    /**
     * This slot takes no arguments and draws nothing.
     */
    internal var lambda_5: @Composable () -> Unit = composableLambdaInstance(
        -127253141,
        tracked = false
    ) { _: Composer, _: Int ->
    } as @Composable () -> Unit
        private set
}
