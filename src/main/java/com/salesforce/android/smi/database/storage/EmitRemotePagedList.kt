/*
 * Exposes conversation entries as a paged stream: pages are read from the local database while a
 * remote mediator fetches more through the supplied loader and stores them with saveRemoteEntries.
 * The Pager's flow is cached, then combined with the conversation's outbound and inbound watermark
 * flows. Any change to the paging data or to either watermark re-maps the entries and emits a new
 * Result to the collector.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalPagingApi::class)
internal suspend fun InternalConversationEntryStore.emitRemotePagedList(
    collector: FlowCollector<Result<PagingData<ConversationEntry>>>,
    conversationId: UUID,
    getConversationEntries: suspend (
        conversationId: UUID,
        limit: Int,
        offset: Long?,
        direction: QueryDirection,
    ) -> Result<List<ConversationEntry>>,
    pageSize: Int,
) {
    // The scope is built from the collecting coroutine's context, so the cached paging data lives
    // only as long as that collection.
    val scope = CoroutineScope(currentCoroutineContext())
    val remoteMediator = ConversationEntryRemoteMediator(
        conversationId,
        getConversationEntries,
        { entries -> saveRemoteEntries(entries) },
    )
    // For example, with pageSize 20 the first load asks for 60 items, and more are loaded once the
    // user is within 40 items of a loaded edge.
    val pagingConfig = PagingConfig(
        pageSize = pageSize,
        prefetchDistance = pageSize * 2,
        enablePlaceholders = true,
        initialLoadSize = pageSize * 3,
    )
    val pagingData = Pager(
        config = pagingConfig,
        remoteMediator = remoteMediator,
        pagingSourceFactory = { coreDatabase.conversationEntryDao().readPagedList(conversationId) },
    )

    val combinedFlow = combine(
        pagingData.flow.cachedIn(scope),
        conversationStore.readOutboundWatermarkAsFlow(conversationId),
        conversationStore.readInboundWatermarkAsFlow(conversationId),
    ) { data, outboundWaterMark, inboundWaterMark ->
        toPagedConversationEntries(data, outboundWaterMark, inboundWaterMark)
    }
        // The error result is built but not emitted; the flow just completes.
        .catch { cause -> readRemotePagedListError(cause) }

    collector.emitAll(combinedFlow)
}
