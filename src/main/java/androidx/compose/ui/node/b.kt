/*
 * Compiled into a class named b, each top-level function takes a nullable node plus coordinates or
 * a Long size.
 */
@file:JvmName("b")

package androidx.compose.ui.node

import androidx.compose.ui.layout.LayoutCoordinates

// No-op callbacks for LayoutAwareModifierNode
fun a(
    node: LayoutAwareModifierNode?,
    coordinates: LayoutCoordinates,
) {
}

fun b(
    node: LayoutAwareModifierNode?,
    size: Long,
) {
}
