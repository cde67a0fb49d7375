package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable
import org.jetbrains.annotations.ApiStatus

/**
 * View components which allow application overrides.
 */
interface ViewComponents {
    /**
     * A composable which wraps chat feed entries.
     */
    @Composable
    fun ChatFeedEntry(entry: ChatFeedEntry, content: @Composable () -> Unit) {
        // An override that never calls content drops the entry from the feed.
        content()
    }

    /**
     *  A composable which wraps markdown content.
     */
    @ApiStatus.Experimental
    @Composable
    fun MarkdownContent(text: String, content: @Composable () -> Unit) {
        // Same contract as ChatFeedEntry.
        content()
    }

    /**
     *  A default nop.
     */
    companion object {
        /**
         * One shared instance.
         */
        val default = DefaultViewComponents()

        /**
         * Overrides nothing, so both pass-through defaults apply.
         */
        class DefaultViewComponents : ViewComponents
    }
}
