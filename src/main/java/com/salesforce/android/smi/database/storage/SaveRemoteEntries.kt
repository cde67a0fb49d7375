package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

/**
 * Saves the entries loaded by the remote mediator one after another.
 */
internal suspend fun InternalConversationEntryStore.saveRemoteEntries(remoteEntries: List<ConversationEntry>) {
    // Saves run in list order, each finishing before the next starts; an empty list saves nothing.
    remoteEntries.forEach { entry ->
        save(
            entry,
            false,
        )
    }
}
