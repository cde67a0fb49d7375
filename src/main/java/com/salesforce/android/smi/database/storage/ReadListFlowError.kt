/*
 * Wraps a list-reading failure in an error Result that keeps the throwable's message and the
 * throwable as its cause.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal suspend fun InternalConversationEntryStore.readListFlowError(
    cause: Throwable,
): Result<List<ConversationEntry>> {
    return Result.Error(Exception(cause.message, cause))
}
