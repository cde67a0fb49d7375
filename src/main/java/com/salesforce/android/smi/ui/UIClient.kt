package com.salesforce.android.smi.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.InternalUIClientFactory

/**
 * Main interface for interacting with the Salesforce Messaging In-App UI library.
 * This client provides access to the underlying core and conversation clients,
 * configuration management, and methods to control the display of the UI.
 */
public interface UIClient {
    /**
     * Creates an Intent that opens the conversation.
     */
    fun createOpenConversationIntent(context: Context): Intent

    /**
     * The UIConfiguration set in the UI client.
     */
    val configuration: UIConfiguration

    /**
     * A closure allowing the consuming app to fetch and provide field values during
     * the pre-chat configuration phase.
     * It receives the list of pre-chat fields requiring values.
     */
    var preChatFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)?

    /**
     * Provides an instance of the core client for the messaging SDK.
     *
     * @param context The Android context required to initialize or retrieve the [CoreClient].
     * @return A [CoreClient] instance.
     */
    fun coreClient(context: Context): CoreClient

    /**
     * Provides an instance of the conversation client for managing a specific chat flow.
     *
     * @param context The Android context.
     * @return A [ConversationClient] instance.
     */
    fun conversationClient(context: Context): ConversationClient

    /**
     * Starts the conversation Activity.
     */
    fun openConversationActivity(context: Context)

    /**
     * ViewComponents that allow custom rendering for ConversationFeedEntries
     */
    var viewComponents: ViewComponents

    /**
     * This lets callers render the UI straight from a client instance, without passing the client
     * again.
     */
    @Composable
    fun MessagingInAppUI(onExit: () -> Unit) {
        // The fully qualified name is required here. Unqualified, the call would resolve to this
        // member and recurse forever.
        com.salesforce.android.smi.ui.MessagingInAppUI(this, onExit)
    }

    /**
     * The factory is the single InternalUIClientFactory object, so every access returns the same
     * instance.
     */
    companion object {
        /**
         * The factory responsible for creating instances of [UIClient].
         */
        val factory: UIClientFactory = InternalUIClientFactory
    }
}
