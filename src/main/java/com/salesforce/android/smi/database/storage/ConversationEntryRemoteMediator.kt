/*
 * Keeps the local store of one conversation's entries filled from the network as the paging
 * library moves through it. The paging library calls load with a load type and the pages loaded so
 * far. load picks an anchor entry at the matching edge, takes its timestamp and a page size, and
 * hands them to queryEntries. queryEntries fetches through the injected getConversationEntries
 * function, passes any entries to saveConversationEntries and maps the outcome to a
 * MediatorResult. No state changes between calls; only the fixed conversationId and the logger are
 * kept.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

@OptIn(ExperimentalPagingApi::class)
internal class ConversationEntryRemoteMediator(
    private val conversationId: UUID,
    private val getConversationEntries: suspend (
        conversationId: UUID,
        count: Int,
        timestamp: Long?,
        direction: QueryDirection
    ) -> Result<List<ConversationEntry>>,
    private val saveConversationEntries: suspend (List<ConversationEntry>) -> Unit
) : RemoteMediator<Int, DatabaseConversationEntryWithRelated>() {

    companion object {
        val TAG: String = ConversationEntryRemoteMediator::class.java.name
    }

    private val logger: Logger = Logger.getLogger(TAG)

    /**
     * Scans the pages in list order, and each page's data front to back, returning the first entry
     * whose isDirty flag is false, so a dirty entry's timestamp never anchors a query. Returns
     * null when there are no pages or every entry is dirty.
     */
    private fun findFirstNotDirty(
        pages: List<PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>>
    ): DatabaseConversationEntryWithRelated? {
        pages.forEach { page ->
            page.data.forEach { databaseConver ->
                if (!databaseConver.conversationEntry.isDirty) {
                    return databaseConver
                }
            }
        }
        return null
    }

    /**
     * Walks the pages and their data from the end backwards, so it yields the not-dirty entry
     * nearest the end of the loaded list, or null if there is none.
     */
    private fun findLastNotDirty(
        pages: List<PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>>
    ): DatabaseConversationEntryWithRelated? {
        pages.reversed().forEach { page ->
            page.data.reversed().forEach { databaseConver ->
                if (!databaseConver.conversationEntry.isDirty) {
                    return databaseConver
                }
            }
        }
        return null
    }

    /**
     * REFRESH and APPEND query Descending from the anchor and PREPEND queries Ascending. The when
     * is exhaustive over LoadType, so every load type must be mapped here.
     */
    private fun toQueryDirection(loadType: LoadType) : QueryDirection {
        return when (loadType) {
            LoadType.REFRESH,
            LoadType.APPEND -> QueryDirection.Descending
            LoadType.PREPEND -> QueryDirection.Ascending
        }
    }

    /**
     * A thrown exception or Result.Error gives MediatorResult.Error. Result.Empty ends pagination
     * in that direction with Success(true). Result.Success saves the entries and returns
     * Success(false).
     */
    private suspend fun queryEntries(timestamp: Long?, limit: Int, loadType: LoadType): MediatorResult {
        val response: Result<List<ConversationEntry>>
        try {
            val direction = toQueryDirection(loadType)
            logger.log(Level.INFO, "Querying entries - conversationId: $conversationId | timestamp: $timestamp | direction $direction" )
            response = getConversationEntries(
                conversationId,
                limit,
                timestamp,
                direction
            )
        } catch (t: Exception) {
            // The exception is returned as a MediatorResult.Error instead of propagating, so it
            // reaches the paging load state.
            logger.log(Level.WARNING, "MediatorError: ${t.message}")
            return MediatorResult.Error(t)
        }

        try {
            when (response) {
                is Result.Success -> {
                    // first() and last() throw if a Success carries an empty list; the catch below
                    // turns that into MediatorResult.Error before anything is saved.
                    logger.log(Level.INFO, "Query Success response: entries found - ${response.data.size} | start: ${response.data.first().timestamp} | end: ${response.data.last().timestamp}")
                    saveConversationEntries(response.data)
                    // Further loads in this direction stay enabled even when fewer than limit
                    // entries came back.
                    return MediatorResult.Success(false)
                }
                Result.Empty -> {
                    logger.log(Level.INFO, "Query Empty response")
                    return MediatorResult.Success(true)
                }
                is Result.Error -> {
                    logger.log(Level.WARNING, "Query Error response: ${response.exception.message}")
                    return MediatorResult.Error(response.exception)
                }

                else -> {
                    val error = MediatorResult.Error(Exception("Query unknown response"))
                    logger.log(Level.WARNING, error.throwable.message)
                    return error
                }
            }
        } catch (t: Exception) {
            logger.log(Level.WARNING, "MediatorError: ${t.message}")
            return MediatorResult.Error(t)
        }
    }

    /**
     * No network refresh is launched when paging starts, so the first page comes from what is
     * already stored.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DatabaseConversationEntryWithRelated>
    ): MediatorResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")

        // REFRESH has no anchor. PREPEND anchors on the first not-dirty entry of the loaded pages,
        // and APPEND anchors on the last.
        val databaseConversation: DatabaseConversationEntryWithRelated? = when (loadType) {
            LoadType.REFRESH -> {
                null
            }
            LoadType.PREPEND -> findFirstNotDirty(state.pages)
            LoadType.APPEND -> findLastNotDirty(state.pages)
        }

        // The timestamp is null when no anchor was found, for example with no pages loaded or all
        // entries dirty. The query then carries no timestamp, like a refresh but with pageSize as
        // its count.
        val timestamp = databaseConversation?.conversationEntry?.timestamp

        // With PagingConfig's default initialLoadSize of three times pageSize, a pageSize of 20
        // fetches 60 entries on REFRESH and 20 on each PREPEND or APPEND.
        val count = when (loadType) {
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> state.config.pageSize
        }

        return queryEntries(timestamp, count, loadType)
    }
}
