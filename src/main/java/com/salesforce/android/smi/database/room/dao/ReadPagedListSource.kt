/*
 * Loads pages of conversation entries, each with its sender, recipient, result messages, linked
 * messages, routing results, routing configs and unknown-entry event attached.
 * LimitOffsetPagingSource builds a query for each page and calls convertRows. convertRows runs
 * that query in a read-only transaction and makes a first pass that records the keys of every row
 * in one map per relation. It then rewinds the statement, has the helpers of the
 * ConversationEntryDao_Impl instance fill those maps, and makes a second pass that builds each
 * entry from its columns and from map lookups. Most maps are keyed by entryId, but the inline
 * action event and config maps are keyed by identifier, so the fetch helpers and the lookups here
 * have to use the same key column.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingConfig
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType

import java.util.UUID

/**
 * Paging source that loads conversation entries together with their related rows.
 */
class ReadPagedListSource internal constructor(
    query: RoomRawQuery,
    private val _tmpDatabase: ConversationEntryDao_Impl,
    database: RoomDatabase,
    vararg tables: String,
) :
    LimitOffsetPagingSource<DatabaseConversationEntryWithRelated>(query, database, *tables) {

    /**
     * Called by the paging base class for each page; itemCount is not used, because the number of
     * items comes from the rows the statement returns.
     */
    override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int
    ): List<DatabaseConversationEntryWithRelated> {
        // Reads on a read-only connection inside a transaction.
        return performSuspending(_tmpDatabase.__db, true, true) { _connection ->
            val _sql: String = limitOffsetQuery.sql
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Binds the query's arguments, including the page limit and offset, before any step;
            // without this call the placeholders would have no values.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                // Each index is looked up by name and throws if the column is missing, so a query
                // without one of these columns fails before any row is read.
                val _columnIndexOfSenderDisplayName: Int =
                    getColumnIndexOrThrow(_stmt, "senderDisplayName")
                val _columnIndexOfConversationId: Int =
                    getColumnIndexOrThrow(_stmt, "conversationId")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_stmt, "entryType")
                val _columnIndexOfTranscriptedTimestamp: Int =
                    getColumnIndexOrThrow(_stmt, "transcriptedTimestamp")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
                val _columnIndexOfIsDirty: Int = getColumnIndexOrThrow(_stmt, "isDirty")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
                val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "errorCode")
                // Maps holding a nullable single value get null placeholders that a helper later
                // replaces when it finds a match; collection maps get empty lists that a helper
                // appends to.
                val _collectionSender: ArrayMap<String, DatabaseParticipant?> = ArrayMap()
                val _mapOfRecipient: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
                val _collectionMessage: ArrayMap<String, MutableList<DatabaseMessageWithRelated>> =
                    ArrayMap()
                val _mapOfContent: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
                val _mapOfInlineActionEvent: ArrayMap<String, DatabaseMessageWithRelated?> =
                    ArrayMap()
                val _mapOfEvent: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap()
                val _mapOfWork: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap()
                val _collectionConfig: ArrayMap<String, MutableList<DatabaseRoutingConfig>> =
                    ArrayMap()
                val _mapOfEvent_1: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap()
                // First pass: this pass only collects keys so that each relation is loaded with
                // one batched query instead of one query per entry.
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfEntryId)
                    // put with null does not matter for a repeated entryId, because at this point
                    // the value is only a placeholder.
                    _collectionSender.put(_tmpKey, null)
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfEntryId)
                    _mapOfRecipient.put(_tmpKey_1, null)
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfEntryId)
                    // containsKey keeps one shared list per entryId, so a duplicate row does not
                    // reset a list that would later be shared.
                    if (!_collectionMessage.containsKey(_tmpKey_2)) {
                        _collectionMessage.put(
                            _tmpKey_2,
                            mutableListOf<DatabaseMessageWithRelated>(),
                        )
                    }
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfEntryId)
                    _mapOfContent.put(_tmpKey_3, null)
                    val _tmpKey_4: String
                    // The inline action event relation is keyed by identifier rather than entryId,
                    // and the lookup in the second pass must read the same column.
                    _tmpKey_4 = _stmt.getText(_columnIndexOfIdentifier)
                    _mapOfInlineActionEvent.put(_tmpKey_4, null)
                    val _tmpKey_6: String
                    _tmpKey_6 = _stmt.getText(_columnIndexOfEntryId)
                    _mapOfEvent.put(_tmpKey_6, null)
                    val _tmpKey_7: String
                    _tmpKey_7 = _stmt.getText(_columnIndexOfEntryId)
                    _mapOfWork.put(_tmpKey_7, null)
                    val _tmpKey_8: String
                    _tmpKey_8 = _stmt.getText(_columnIndexOfIdentifier)
                    if (!_collectionConfig.containsKey(_tmpKey_8)) {
                        _collectionConfig.put(
                            _tmpKey_8,
                            mutableListOf<DatabaseRoutingConfig>(),
                        )
                    }
                    val _tmpKey_9: String
                    _tmpKey_9 = _stmt.getText(_columnIndexOfEntryId)
                    _mapOfEvent_1.put(_tmpKey_9, null)
                }
                // Rewinds the statement so the same page of rows can be stepped through again; the
                // bound limit and offset still apply.
                _stmt.reset()
                // Each helper fills the map passed to it in place. The same linked-message helper
                // serves both the content map and the inline-action map, which differ only in the
                // column their keys came from.
                _tmpDatabase.__fetchRelationshipSender(_connection, _collectionSender)
                _tmpDatabase.__fetchRelationshipRecipient(_connection, _mapOfRecipient)
                _tmpDatabase.__fetchRelationshipResults(_connection, _collectionMessage)
                _tmpDatabase.__fetchRelationshipLinkedMessage(_connection, _mapOfContent)
                _tmpDatabase.__fetchRelationshipLinkedMessage(_connection, _mapOfInlineActionEvent)
                _tmpDatabase.__fetchRelationshipRoutingResult(_connection, _mapOfEvent)
                _tmpDatabase.__fetchRelationshipRoutingWorkResult(_connection, _mapOfWork)
                _tmpDatabase.__fetchRelationshipConfig(_connection, _collectionConfig)
                _tmpDatabase.__fetchRelationshipUnknownEntry(_connection, _mapOfEvent_1)
                val _result: MutableList<DatabaseConversationEntryWithRelated> = mutableListOf()
                // Second pass: builds one item per row in query order, so the page keeps the
                // ordering of the paging query.
                while (_stmt.step()) {
                    val _item: DatabaseConversationEntryWithRelated
                    val _tmpSenderDisplayName: String
                    _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
                    val _tmpConversationId: UUID
                    // conversationId is stored as a blob and turned into a UUID by
                    // convertByteToUUID.
                    _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                    val _tmpEntryType: ConversationEntryType
                    _tmpEntryType = _tmpDatabase.__conversationEntryType_stringToDataType(_stmt.getText(_columnIndexOfEntryType))
                    val _tmpTranscriptedTimestamp: Long?
                    if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
                        _tmpTranscriptedTimestamp = null
                    } else {
                        _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpStatus: ConversationEntryStatus
                    // Status is stored as an integer and mapped back to an enum through
                    // ConversationEntryStatusConverter.
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_stmt.getLong(_columnIndexOfStatus).toInt())
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
                    val _tmpIsDirty: Boolean
                    // isDirty is stored as an integer, and any nonzero value reads as true.
                    _tmpIsDirty = _stmt.getLong(_columnIndexOfIsDirty).toInt() != 0
                    // The error object is left null only when both columns are null. A row with a
                    // null message and code 500 produces DatabaseNetworkError(null, 500).
                    val _tmpError: DatabaseNetworkError?
                    if (
                        _stmt.isNull(_columnIndexOfErrorMessage) &&
                            _stmt.isNull(_columnIndexOfErrorCode)
                    ) {
                        _tmpError = null
                    } else {
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpCode: Int?
                        if (_stmt.isNull(_columnIndexOfErrorCode)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
                        }
                        _tmpError =
                            com.salesforce.android.smi.database.room.model.DatabaseNetworkError(
                                _tmpMessage,
                                _tmpCode,
                            )
                    }
                    val _tmpDatabaseConversationEntry: DatabaseConversationEntry =
                        DatabaseConversationEntry(
                            _tmpSenderDisplayName,
                            _tmpConversationId,
                            _tmpIdentifier,
                            _tmpEntryType,
                            _tmpTranscriptedTimestamp,
                            _tmpTimestamp,
                            _tmpStatus,
                            _tmpError,
                            _tmpEntryId,
                            _tmpIsDirty,
                        )
                    val _tmpSender: DatabaseParticipant?
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfEntryId)
                    _tmpSender = _collectionSender[_key]
                    // The sender is required. If the helper found no participant for this entryId,
                    // error throws IllegalStateException, and the load of the whole page fails.
                    if (_tmpSender == null) {
                        error(
                            "Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'."
                        )
                    }
                    val _tmpRecipient: DatabaseMessageWithRelated?
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfEntryId)
                    // The other single-valued relations stay null when the helpers found no match.
                    _tmpRecipient = _mapOfRecipient[_key_1]
                    val _tmpResultsCollection: MutableList<DatabaseMessageWithRelated>
                    val _key_2: String
                    _key_2 = _stmt.getText(_columnIndexOfEntryId)
                    // getValue cannot miss here, because the first pass added every entryId of
                    // this page; an entry with no results gets an empty list.
                    _tmpResultsCollection = _collectionMessage.getValue(_key_2)
                    val _tmpChildMessageRelated: DatabaseMessageWithRelated?
                    val _key_3: String
                    _key_3 = _stmt.getText(_columnIndexOfEntryId)
                    _tmpChildMessageRelated = _mapOfContent[_key_3]
                    val _tmpInlineActionEvent: DatabaseMessageWithRelated?
                    val _key_4: String
                    _key_4 = _stmt.getText(_columnIndexOfIdentifier)
                    _tmpInlineActionEvent = _mapOfInlineActionEvent[_key_4]
                    val _tmpEvent: DatabaseRoutingResult?
                    val _key_6: String
                    _key_6 = _stmt.getText(_columnIndexOfEntryId)
                    _tmpEvent = _mapOfEvent[_key_6]
                    val _tmpWork: DatabaseRoutingWorkResult?
                    val _key_7: String
                    _key_7 = _stmt.getText(_columnIndexOfEntryId)
                    _tmpWork = _mapOfWork[_key_7]
                    val _tmpConfigCollection: MutableList<DatabaseRoutingConfig>
                    val _key_8: String
                    _key_8 = _stmt.getText(_columnIndexOfIdentifier)
                    // The config list is looked up by identifier, matching the key used when the
                    // list was created in the first pass.
                    _tmpConfigCollection = _collectionConfig.getValue(_key_8)
                    val _tmpUnknownEvent: DatabaseUnknownEntry?
                    val _key_9: String
                    _key_9 = _stmt.getText(_columnIndexOfEntryId)
                    _tmpUnknownEvent = _mapOfEvent_1[_key_9]
                    _item =
                            DatabaseConversationEntryWithRelated(
                                _tmpDatabaseConversationEntry,
                                _tmpSender,
                                _tmpRecipient,
                                _tmpResultsCollection,
                                _tmpChildMessageRelated,
                                _tmpInlineActionEvent,
                                _tmpEvent,
                                _tmpWork,
                                _tmpConfigCollection,
                                _tmpUnknownEvent,
                            )
                    // Items are added in row order, so the returned list follows the page's order.
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
