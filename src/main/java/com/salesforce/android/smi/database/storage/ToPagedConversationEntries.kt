/*
 * Converts paged database rows into domain conversation entries, applying both read watermarks to
 * each item, and always returns a success Result.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.PagingData
import androidx.paging.map

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal suspend fun InternalConversationEntryStore.toPagedConversationEntries(
    data: PagingData<DatabaseConversationEntryWithRelated>,
    outboundWaterMark: Long?,
    inboundWaterMark: Long?,
): Result<PagingData<ConversationEntry>> {
    // The mapping is applied item by item as pages are delivered, not to the whole list at once.
    val pagingData = data.map {
        mapRelatedToConversationEntry(
            it,
            outboundWaterMark,
            inboundWaterMark,
        )
    }

    return Result.Success(pagingData)
}
