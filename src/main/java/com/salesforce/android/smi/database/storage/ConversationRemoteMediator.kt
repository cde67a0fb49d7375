/*
 * Fills the local store of conversations from the network for the paging library, growing the list
 * only at its end. load chooses an anchor, taking none for REFRESH and the last loaded item for
 * APPEND. It reads the anchor's createdAt and a size, then queryConversations fetches through the
 * injected getConversations function and passes the results to saveConversations. The outcome is
 * mapped to a MediatorResult. PREPEND never triggers a fetch, and a refresh is launched as soon as
 * paging starts.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

@Suppress("DEPRECATION")
@OptIn(ExperimentalPagingApi::class)
class ConversationRemoteMediator(
    private val getConversations: suspend (
        conversationName: UUID?,
        count: Int,
        aroundTimestamp: Long?,
    ) -> Result<List<Conversation>>,
    private val saveConversations: suspend (List<Conversation>) -> Unit
) : RemoteMediator<Int, DatabaseConversationWithRelated>() {
    companion object {
        val TAG: String = ConversationRemoteMediator::class.java.name
    }

    private val logger: Logger = Logger.getLogger(TAG)

    /**
     * The first argument is always null, so no conversation name is passed. A thrown exception or
     * Result.Error becomes MediatorResult.Error, Empty becomes Success(true), and Success saves
     * the conversations and returns Success(false).
     */
    private suspend fun queryConversations(timestamp: Long?, limit: Int): MediatorResult {
        val response: Result<List<Conversation>>
        try {
            logger.log(Level.INFO, "Querying conversations - | timestamp: $timestamp")
            response = getConversations(
                null,
                limit,
                timestamp,
            )
        } catch (t: Exception) {
            // The exception is returned as an error instead of propagating.
            logger.log(Level.WARNING, "MediatorError: ${t.message}")
            return MediatorResult.Error(t)
        }

        try {
            when (response) {
                is Result.Success -> {
                    // first() and last() throw on an empty Success list; the catch below then
                    // returns MediatorResult.Error and nothing is saved.
                    logger.log(Level.INFO, "Query Success response: convos found - ${response.data.size} | start: ${response.data.first().createdAt} | end: ${response.data.last().createdAt}")
                    saveConversations(response.data)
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
     * Paging starts by launching REFRESH, so the stored conversations are fetched from the network
     * before any remote APPEND.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DatabaseConversationWithRelated>
    ): MediatorResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")

        val databaseConversation: DatabaseConversationWithRelated? = when (loadType) {
            LoadType.REFRESH -> {
                null
            }
            // Returns at once without querying, marking the start as reached, so a load at the
            // front never hits the network.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                // lastItemOrNull is null when no loaded page holds data, so an APPEND after an
                // empty refresh queries with a null timestamp.
                state.lastItemOrNull()
            }
        }

        val timestamp = databaseConversation?.conversation?.createdAt

        // For example, with pageSize 10 and the default initialLoadSize, REFRESH asks for 30
        // conversations and each APPEND asks for 10.
        val count = when (loadType) {
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> state.config.pageSize
        }

        return queryConversations(timestamp, count)
    }
}
