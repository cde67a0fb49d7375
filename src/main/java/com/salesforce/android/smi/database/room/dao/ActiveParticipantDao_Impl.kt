/*
 * Reads every row of the DatabaseActiveParticipant view into a list, one item per row. The
 * connection is read-only and no transaction is used. Each row's binary conversation id is turned
 * into a UUID, and the prepared statement is closed on every exit path.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import java.util.UUID
import kotlin.reflect.KClass

public class ActiveParticipantDao_Impl(private val __db: RoomDatabase) :
    ActiveParticipantDao() {
    /**
     * The arguments mark the connection read-only and not in a transaction. An empty view yields
     * an empty list.
     */
    override fun read(): List<DatabaseActiveParticipant> =
        performBlocking(__db, true, false) { _connection ->
            val _sql: String =
                "SELECT `conversationId`, `subject`, `entryId` FROM (SELECT * FROM DatabaseActiveParticipant)"
            // Columns are read by position, so the indexes 0 to 2 must match the order of the
            // SELECT list.
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                buildList {
                    while (_statement.step()) {
                        val _item: DatabaseActiveParticipant
                        val _tmpConversationId: UUID
                        // The id is stored as a blob and converted to a UUID here.
                        _tmpConversationId = convertByteToUUID(_statement.getBlob(0))
                        val _tmpSubject: String
                        _tmpSubject = _statement.getText(1)
                        val _tmpEntryId: String
                        _tmpEntryId = _statement.getText(2)
                        _item =
                            DatabaseActiveParticipant(_tmpConversationId, _tmpSubject, _tmpEntryId)
                        add(_item)
                    }
                }
            } finally {
                _statement.close()
            }
        }

    /**
     * No Room type converters are needed, because every column is text or converted inline.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
