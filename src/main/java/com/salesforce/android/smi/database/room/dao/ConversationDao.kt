package com.salesforce.android.smi.database.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Conversation queries. Inserts and upserts come from UpsertBaseDao.
 */
@Dao
internal abstract class ConversationDao : UpsertBaseDao<DatabaseConversation>() {
    /**
     * Delete a conversation by UUID
     */
    @Query(value = "DELETE FROM DatabaseConversation WHERE identifier = :conversationId")
    abstract suspend fun delete(conversationId: UUID): Int

    /**
     * Delete a conversation by developerName
     */
    @Query(value = "DELETE FROM DatabaseConversation WHERE developerName = :developerName")
    abstract suspend fun delete(developerName: String): Int

    /**
     * Read a conversation by id
     */
    @Transaction
    @Query(value = "SELECT * FROM DatabaseConversation WHERE identifier = :conversationId LIMIT 1")
    abstract suspend fun read(conversationId: UUID): DatabaseConversationWithRelated?

    /**
     * Read conversations from the database.
     *
     * @param limit The number of conversations to return. 0 will return all conversations.
     * @param conversationId Specify a conversationId to restrict the result to that conversation.
     * @param timestamp The cursor to use for pagination.
     * @param orderByActivityDescending Order by most recent last activity.
     * @param isOlderThanTimestamp Indicates to read the conversations older than the provided timestamp or newer than the provided timestamp.
     *
     * @return the matching conversations with their related data
     */
    @Transaction
    @Query(
        value = """
            
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN :isOlderThanTimestamp THEN IFNULL(createdAt, 0) < :timestamp
                    ELSE IFNULL(createdAt, 0) > :timestamp END
                AND CASE WHEN :conversationId IS NOT NULL THEN identifier = :conversationId
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN :orderByActivityDescending THEN lastActivityTimestamp END DESC,
                createdAt DESC
        
            LIMIT CASE WHEN :limit = 0 THEN -1
                ELSE :limit END
        """,
    )
    /**
     * A null createdAt is compared as 0, so with isOlderThanTimestamp such rows always count as
     * older than any positive cursor. limit 0 becomes LIMIT -1, which SQLite treats as no limit. A
     * null conversationId matches every row. When orderByActivityDescending is false, the first
     * sort key is NULL for every row, so only createdAt DESC orders the result.
     */
    abstract suspend fun readList(
        limit: Int,
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true,
    ): List<DatabaseConversationWithRelated>?

    /**
     * Read conversations from the database as a flow
     * @see readList
     */
    @Transaction
    @Query(
        value = """
            
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN :isOlderThanTimestamp THEN IFNULL(createdAt, 0) < :timestamp
                    ELSE IFNULL(createdAt, 0) > :timestamp END
                AND CASE WHEN :conversationId IS NOT NULL THEN identifier = :conversationId
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN :orderByActivityDescending THEN lastActivityTimestamp END DESC,
                createdAt DESC
        
            LIMIT CASE WHEN :limit = 0 THEN -1
                ELSE :limit END
        """,
    )
    /**
     * Uses the same SQL as readList; keep both in step when changing either.
     */
    abstract fun readListAsFlow(
        limit: Int,
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true,
    ): Flow<List<DatabaseConversationWithRelated>?>

    /**
     * Get PagingSource of Database Conversations
     */
    @Transaction
    @Query(
        value = """
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN :isOlderThanTimestamp THEN IFNULL(createdAt, 0) < :timestamp
                    ELSE IFNULL(createdAt, 0) > :timestamp END
                AND CASE WHEN :conversationId IS NOT NULL THEN identifier = :conversationId
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN :orderByActivityDescending THEN lastActivityTimestamp END DESC,
                createdAt DESC
        """,
    )
    /**
     * There is no LIMIT because the PagingSource sets its own page size. The filter and order
     * otherwise match readList.
     */
    abstract fun readPagedList(
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true,
    ): PagingSource<Int, DatabaseConversationWithRelated>

    /**
     * Update the latest activity Timestamp of a conversation
     * @param conversationId The conversation's Identifier
     * @param lastActivityTimestamp The timestamp to set as the conversation's latest activity timestamp
     *
     * @return the number of rows affected
     */
    @Transaction
    @Query(
        value = """
        UPDATE DatabaseConversation SET lastActivityTimestamp = :lastActivityTimestamp
        WHERE identifier = :conversationId AND lastActivityTimestamp < :lastActivityTimestamp
    """,
    )
    /**
     * The timestamp only moves forward. An equal or older value, or a stored NULL (NULL < x is not
     * true), changes nothing and returns 0.
     */
    abstract suspend fun updateLastActivityTimestamp(
        conversationId: UUID,
        lastActivityTimestamp: Long,
    ): Int

    /**
     * Room matches on DatabaseConversation's primary key and writes only the fields present in the
     * partial class.
     */
    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updatePartial(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int

    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updatePartial(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int

    companion object
}
