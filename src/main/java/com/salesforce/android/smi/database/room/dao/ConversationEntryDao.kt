package com.salesforce.android.smi.database.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Conversation entry queries. Because save uses REPLACE, a conflicting row is deleted and inserted
 * again rather than merged.
 */
@Dao
internal abstract class ConversationEntryDao : BaseDao<DatabaseConversationEntry> {
    /**
     * Save a conversation entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(entry: DatabaseConversationEntry): Long

    /**
     * Save a collection of conversation entries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(entries: List<DatabaseConversationEntry>): List<Long>

    /**
     * Retrieve a collection of conversation entries.
     *
     * @param limit How many conversation entries to find. Specify 0 for no limit.
     * @param conversationId The conversation id that the entries belong to.
     * @param timestamp The cursor to reference when paging through results.
     * @param isOlderThanTimestamp Indicates to read the entries older than the provided timestamp or newer than the provided timestamp.
     *
     * @return the matching conversation entries with their related data
     */
    @Transaction
    @Query(
        value = """
            
            SELECT * FROM DatabaseConversationEntry
            WHERE conversationId = :conversationId
                AND CASE WHEN :isOlderThanTimestamp THEN timestamp < :timestamp
                    ELSE timestamp > :timestamp END
            ORDER BY timestamp DESC
        
            LIMIT CASE WHEN :limit = 0 THEN -1
                ELSE :limit END
        """,
    )
    /**
     * Both comparisons are strict, so an entry whose timestamp equals the cursor is returned in
     * neither direction. Results are newest first, and limit 0 means no limit.
     */
    abstract suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean = true,
    ): List<DatabaseConversationEntryWithRelated>?

    /**
     * Retrieve a collection of conversation entries from the database as a flow.
     *
     * @param limit How many conversation entries to find. Specify 0 for no limit.
     * @param conversationId The conversation id that the entries belong to.
     * @param timestamp The cursor to reference when paging through results.
     * @param isOlderThanTimestamp Indicates to read the entries older than the provided timestamp or newer than the provided timestamp.
     *
     * @see readList
     */
    @Transaction
    @Query(
        value = """
            
            SELECT * FROM DatabaseConversationEntry
            WHERE conversationId = :conversationId
                AND CASE WHEN :isOlderThanTimestamp THEN timestamp < :timestamp
                    ELSE timestamp > :timestamp END
            ORDER BY timestamp DESC
        
            LIMIT CASE WHEN :limit = 0 THEN -1
                ELSE :limit END
        """,
    )
    /**
     * Uses the same SQL as readList; keep both in step when changing either.
     */
    abstract fun readListAsFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean = true,
    ): Flow<List<DatabaseConversationEntryWithRelated>?>

    /**
     * Get PagingSource of Database Conversation Entries
     */
    @Transaction
    @Query(
        value = """
            SELECT * FROM DatabaseConversationEntry
            WHERE conversationId = :conversationId
                AND CASE WHEN :isOlderThanTimestamp THEN timestamp < :timestamp
                    ELSE timestamp > :timestamp END
            ORDER BY timestamp DESC
        """,
    )
    /**
     * With the defaults (Long.MAX_VALUE, older), this pages through every entry of the
     * conversation, newest first.
     */
    abstract fun readPagedList(
        conversationId: UUID,
        timestamp: Long = Long.MAX_VALUE,
        isOlderThanTimestamp: Boolean = true,
    ): PagingSource<Int, DatabaseConversationEntryWithRelated>

    /**
     * Update the Message errorMessage
     * @param entryId The entry's identifier or entryId
     * @param errorMessage The String to set as the errorMessage
     * @param errorCode The Int to set as the errorCode
     *
     * @return the number of rows affected
     */
    @Transaction
    @Query(
        value = """
        UPDATE DatabaseConversationEntry SET errorMessage = :errorMessage, errorCode = :errorCode WHERE (entryId = :entryId OR identifier = :entryId)
        """,
    )
    /**
     * entryId is matched against both the entryId and identifier columns, so either id works.
     * Passing null for errorMessage or errorCode clears that column.
     */
    abstract suspend fun updateError(
        entryId: String,
        errorMessage: String?,
        errorCode: Int?,
    ): Int

    /**
     * Update the entry status. Updates are ignored when the stored status is greater than the [status] being set, unless the stored status is 1.
     *
     * @param entryId The entry's identifier or entryId
     * @param status The [ConversationEntryStatus] for the entry
     *
     * @return the number of rows affected
     */
    @Transaction
    @Query(
        value = """
        UPDATE DatabaseConversationEntry SET status = :status WHERE (entryId = :entryId OR identifier = :entryId)
        AND (status = 1 OR status <= :status)
        """,
    )
    /**
     * The status goes through ConversationEntryStatusConverter. For example, stored 3 with new 2
     * is ignored, stored 2 with new 2 counts as one row affected, and stored 1 is overwritten by
     * any value.
     */
    @TypeConverters(ConversationEntryStatusConverter::class)
    abstract suspend fun updateStatus(
        entryId: String,
        status: ConversationEntryStatus,
    ): Int

    /**
     * Read a single conversation entry by its [entryId].
     */
    @Transaction
    @Query(value = "SELECT * FROM DatabaseConversationEntry WHERE entryId = :entryId LIMIT 1")
    abstract suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated

    /**
     * Looks up the identifier column only, unlike readConversationEntry, and returns the entry
     * without related data. The return type is non-null, so a missing row throws.
     */
    @Transaction
    @Query(value = "SELECT * FROM DatabaseConversationEntry WHERE identifier = :id LIMIT 1")
    abstract suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry

    /**
     * Read all of the conversation entries from the database.
     */
    @Transaction
    @Query(value = "SELECT * FROM DatabaseConversationEntry")
    abstract suspend fun readAllConversationEntries(): List<DatabaseConversationEntryWithRelated>?

    companion object
}
