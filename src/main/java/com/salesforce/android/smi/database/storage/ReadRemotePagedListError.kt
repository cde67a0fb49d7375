/*
 * Turns a paged-flow failure into an error Result whose exception copies the throwable's message
 * and keeps the throwable as its cause.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.PagingData

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal suspend fun InternalConversationEntryStore.readRemotePagedListError(
    cause: Throwable,
): Result<PagingData<ConversationEntry>> {
    return Result.Error(Exception(cause.message, cause))
}
