/*
 * Holds one-way flags for a single target entry and exposes Compose states that report whether
 * that entry still awaits focus or animation. Each setter ignores calls once its flag is true, so
 * a flag cannot be reset to false.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Tracks whether an entry in the chat feed has been focused, scrolled and animated.
 * Once a flag has been set to true, it stays true.
 */
data class EntryFocusState(val entryId: String? = null) {
    private var focused = false
    private var scrolled = false
    private var animated = false

    /**
     * Passing false before the flag is true leaves it false, and once it is true any value is
     * ignored.
     */
    fun setFocused(value: Boolean) { if (!focused) focused = value }
    fun setScrolled(value: Boolean) { if (!scrolled) scrolled = value }
    fun setAnimated(value: Boolean) { if (!animated) animated = value }

    val isFocused: Boolean
        get() = focused
    val isAnimated: Boolean
        get() = animated
    val isScrolled: Boolean
        get() = scrolled

    /**
     * The derived state is remembered, and it is true only while the id matches entryId and focus
     * has not been set.
     */
    @Composable
    fun rememberFocusedState(id: String): State<Boolean> = remember { derivedStateOf { this.isPendingFocus(id) } }

    @Composable
    fun rememberAnimatedState(id: String): State<Boolean> = remember { derivedStateOf { this.isPendingAnimation(id) } }

    companion object {
        /**
         * A null entryId matches no id, so nothing is ever pending.
         */
        private fun EntryFocusState.isPendingFocus(id: String): Boolean = !focused && entryId == id
        private fun EntryFocusState.isPendingAnimation(id: String): Boolean = !animated && entryId == id
    }
}
