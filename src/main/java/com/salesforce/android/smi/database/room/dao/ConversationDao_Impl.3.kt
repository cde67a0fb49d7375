/*
 * Loads conversation entries and their related rows from SQLite into a map the caller fills in
 * advance with keys and null values; the values are filled in place. Each loader binds the map's
 * keys into an IN (...) query, and a map with more than 999 keys is split and handled by recursive
 * calls on smaller maps. The two entry loaders make two passes over one statement. The first pass
 * collects the entryId and identifier of every matched row into nine side maps, helper loaders
 * then fill those maps, and after a reset the second pass builds each
 * DatabaseConversationEntryWithRelated from the row plus side-map lookups. The routing-result,
 * routing-work-result and select-input loaders follow the same contract one level down, and any
 * key that matches no row keeps its null value.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseInFlightServerEventPayload
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputOption
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

import java.util.UUID

/**
 * Extends ConversationDao; the loaders below take an already open SQLiteConnection and open no
 * transaction of their own, so the caller decides the transaction scope.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "LocalVariableEntityRead")
public class ConversationDao_Impl : ConversationDao() {
    private val insertAdapter: EntityInsertAdapter<DatabaseConversationEntry>

    private val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

    /**
     * Fills _map, keyed by parentEntryId, with the DatabaseRoutingResult whose parentEntryId
     * equals the key. An empty map returns before any statement is prepared. If several rows share
     * a parentEntryId, each put replaces the previous one, so the last row returned wins.
     */
    private fun __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseRoutingResult?>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
        if (_map.size > 999) {
            // Each smaller map runs through this same method, so every chunk gets its own query
            // and its own placeholder count.
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, _tmpMap)
            }
            // Returning here keeps the oversized key set from ever being bound into a single
            // statement.
            return
        }
        // Builds one placeholder per key; with 3 keys the SQL ends in IN (?,?,?).
        val _stmtSql: String = buildString {
            append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (")
            val _inputSize: Int = _mapKeySet.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        // prepare runs before the try, so if it fails there is no statement for the finally block
        // to close.
        val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
        // SQLite bind indexes start at 1, and the keys are bound in the key set's iteration order,
        // one per placeholder.
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // finally closes the statement on every exit path: normal completion, the early return for
        // a missing key column, and any exception thrown while a row is mapped.
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            // A -1 index means the result has no parentEntryId column, and every key then stays
            // mapped to null.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Only keys already in the map get a value, so the put below replaces a null and
                // never adds a key.
                if (_mapKeySet.contains(_tmpKey)) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(0)
                    val _tmpRecordId: String
                    _tmpRecordId = _stmt.getText(1)
                    val _tmpFailureType: RoutingFailureType
                    // failureType and routingType are stored as text and converted by the DAO's
                    // own converters; anything they throw leaves this method after the statement
                    // is closed.
                    _tmpFailureType = toRoutingFailureType(_stmt.getText(2))
                    val _tmpRoutingType: RoutingType
                    _tmpRoutingType = toRoutingType(_stmt.getText(3))
                    val _tmpFailureReason: String
                    _tmpFailureReason = _stmt.getText(4)
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(5)
                    val _tmpEstimatedWaitTime: EstimatedWaitTime?
                    if (_stmt.isNull(6) && _stmt.isNull(7)) {
                        _tmpEstimatedWaitTime = null
                    } else {
                        // isEWTRequested is an integer in which any nonzero value counts as true;
                        // the seconds value is narrowed with toInt, so values outside the Int
                        // range wrap.
                        _tmpEstimatedWaitTime = EstimatedWaitTime(if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt() != 0, if (_stmt.isNull(7)) null else _stmt.getLong(7).toInt())
                    }
                    // Argument order differs from column order: the wait time comes before
                    // parentEntryId.
                    val _item: DatabaseRoutingResult = DatabaseRoutingResult(_tmpId, _tmpRecordId, _tmpFailureType, _tmpRoutingType, _tmpFailureReason, _tmpEstimatedWaitTime, _tmpParentEntryId)
                    _map.put(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills _map, keyed by entry identifier, with a full DatabaseConversationEntryWithRelated for
     * each matching DatabaseConversationEntry row. Keys with no row stay null. It throws
     * IllegalStateException if, after the participant loader has run, a matched entry's entryId
     * still has no sender.
     */
    internal fun fetchConversationEntriesWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseConversationEntryWithRelated?>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Batching works as in the routing-result loader; each recursive call repeats both passes
        // and all helper loads for its own keys only.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                fetchConversationEntriesWithRelated(_connection, _tmpMap)
            }
            return
        }
        val _stmtSql: String = buildString {
            append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `identifier` IN (")
            val _inputSize: Int = _mapKeySet.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The match column is identifier (index 2), but most related data is keyed by entryId
            // (index 7).
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "identifier")
            if (_itemKeyIndex == -1) {
                return
            }
            // These are the side maps. Single-value maps start with null values. The two list maps
            // start with empty lists, so an entry with no related rows gets an empty list rather
            // than a missing key.
            val _tmpMap: ArrayMap<String, DatabaseParticipant?> = ArrayMap<String, DatabaseParticipant?>()
            val _tmpMap_1: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            val _collectionRoutingResults: ArrayMap<String, MutableList<DatabaseRoutingResult>> = ArrayMap<String, MutableList<DatabaseRoutingResult>>()
            val _tmpMap_2: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            val _tmpMap_3: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            val _tmpMap_4: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap<String, DatabaseRoutingResult?>()
            val _tmpMap_5: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap<String, DatabaseRoutingWorkResult?>()
            val _collectionStreamingTokens: ArrayMap<String, MutableList<DatabaseInFlightServerEventPayload>> = ArrayMap<String, MutableList<DatabaseInFlightServerEventPayload>>()
            val _tmpMap_6: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap<String, DatabaseUnknownEntry?>()
            // The first pass collects keys only. Most side maps use the row's entryId, while
            // _tmpMap_3 and the streaming-token lists use its identifier. A duplicate row does no
            // harm: put stores null again, and a list is created only when none exists.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(7)
                _tmpMap.put(_tmpKey, null)
                val _tmpKey_1: String = _stmt.getText(7)
                _tmpMap_1.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(7)
                // A list is created once per entryId, so getValue in the second pass finds one for
                // every row read here; getValue throws NoSuchElementException on a missing key.
                val _tmpList_2: MutableList<DatabaseRoutingResult>? = _collectionRoutingResults[_tmpKey_2]
                if (_tmpList_2 == null) {
                    val _tmpList_3: MutableList<DatabaseRoutingResult> = mutableListOf<DatabaseRoutingResult>()
                    _collectionRoutingResults[_tmpKey_2] = _tmpList_3
                }
                val _tmpKey_3: String = _stmt.getText(7)
                _tmpMap_2.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(2)
                _tmpMap_3.put(_tmpKey_4, null)
                val _tmpKey_5: String = _stmt.getText(7)
                _tmpMap_4.put(_tmpKey_5, null)
                val _tmpKey_6: String = _stmt.getText(7)
                _tmpMap_5.put(_tmpKey_6, null)
                val _tmpKey_7: String = _stmt.getText(2)
                // Streaming-token lists are keyed by identifier, so the second pass must also look
                // them up with column 2.
                val _tmpList_4: MutableList<DatabaseInFlightServerEventPayload>? = _collectionStreamingTokens[_tmpKey_7]
                if (_tmpList_4 == null) {
                    val _tmpList_5: MutableList<DatabaseInFlightServerEventPayload> = mutableListOf<DatabaseInFlightServerEventPayload>()
                    _collectionStreamingTokens[_tmpKey_7] = _tmpList_5
                }
                val _tmpKey_8: String = _stmt.getText(7)
                _tmpMap_6.put(_tmpKey_8, null)
            }
            // reset rewinds the statement, so the same query with the same bound keys runs again
            // for the second pass; the helper loaders run in between, each filling one side map.
            _stmt.reset()
            // The helpers must run before the second pass because that pass only reads their
            // results back out of the side maps; if they ran later, each entry would get null or
            // empty relations and the sender check would throw.
            loadEntryParticipantsInto(_connection, _tmpMap)
            fetchMessagesByEntryId(_connection, _tmpMap_1)
            loadEntries(_connection, _collectionRoutingResults)
            // The same loader is called twice: here with entryId keys, and next with identifier
            // keys. As a result, associatedMessage and activeAssociatedMessage come from different
            // key columns.
            fetchMessagesByInReplyToMessageId(_connection, _tmpMap_2)
            fetchMessagesByInReplyToMessageId(_connection, _tmpMap_3)
            __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, _tmpMap_4)
            __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection, _tmpMap_5)
            loadStreamingTokens(_connection, _collectionStreamingTokens)
            loadUnknownEntries(_connection, _tmpMap_6)
            // The second pass rebuilds each matched row and attaches the related data gathered
            // above.
            while (_stmt.step()) {
                val _tmpKey_9: String
                _tmpKey_9 = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_tmpKey_9)) {
                    val _tmpSenderDisplayName: String
                    _tmpSenderDisplayName = _stmt.getText(0)
                    val _tmpConversationId: UUID
                    // conversationId is stored as a blob and turned into a UUID by Room's
                    // convertByteToUUID.
                    _tmpConversationId = convertByteToUUID(_stmt.getBlob(1))
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(2)
                    val _tmpEntryType: ConversationEntryType
                    _tmpEntryType = parseConversationEntryType(_stmt.getText(3))
                    val _tmpTranscriptedTimestamp: Long?
                    if (_stmt.isNull(4)) {
                        _tmpTranscriptedTimestamp = null
                    } else {
                        _tmpTranscriptedTimestamp = _stmt.getLong(4)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(5)
                    val _tmpStatus: ConversationEntryStatus
                    // status is an integer column mapped through ConversationEntryStatusConverter;
                    // isDirty below treats any nonzero value as true.
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_stmt.getLong(6).toInt())
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(7)
                    val _tmp: Int
                    _tmp = _stmt.getLong(8).toInt()
                    val _tmpIsDirty: Boolean
                    _tmpIsDirty = _tmp != 0
                    val _tmpError: DatabaseNetworkError?
                    if (_stmt.isNull(9) && _stmt.isNull(10)) {
                        _tmpError = null
                    } else {
                        _tmpError = DatabaseNetworkError(if (_stmt.isNull(9)) null else _stmt.getText(9), if (_stmt.isNull(10)) null else _stmt.getLong(10).toInt())
                    }
                    val _tmpEntry: DatabaseConversationEntry
                    // Arguments follow the constructor, not the column order: the error comes
                    // before entryId and isDirty.
                    _tmpEntry = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                    val _tmpSender: DatabaseParticipant?
                    val _tmpKey_10: String = _stmt.getText(7)
                    _tmpSender = _tmpMap[_tmpKey_10]
                    // A missing sender is treated as bad data. error throws IllegalStateException,
                    // which aborts the whole load, and finally still closes the statement.
                    if (_tmpSender == null) {
                        error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
                    }
                    val _tmpMessage: DatabaseMessageWithRelated?
                    val _tmpKey_11: String = _stmt.getText(7)
                    // Unlike the sender, the message and the other single-value relations may stay
                    // null without failing.
                    _tmpMessage = _tmpMap_1[_tmpKey_11]
                    val _tmpRoutingResults: MutableList<DatabaseRoutingResult>
                    val _tmpKey_12: String = _stmt.getText(7)
                    _tmpRoutingResults = _collectionRoutingResults.getValue(_tmpKey_12)
                    val _tmpAssociatedMessage: DatabaseMessageWithRelated?
                    val _tmpKey_13: String = _stmt.getText(7)
                    _tmpAssociatedMessage = _tmpMap_2[_tmpKey_13]
                    val _tmpActiveAssociatedMessage: DatabaseMessageWithRelated?
                    val _tmpKey_14: String = _stmt.getText(2)
                    _tmpActiveAssociatedMessage = _tmpMap_3[_tmpKey_14]
                    val _tmpRoutingResult: DatabaseRoutingResult?
                    val _tmpKey_15: String = _stmt.getText(7)
                    _tmpRoutingResult = _tmpMap_4[_tmpKey_15]
                    val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
                    val _tmpKey_16: String = _stmt.getText(7)
                    _tmpRoutingWorkResult = _tmpMap_5[_tmpKey_16]
                    val _tmpStreamingTokens: MutableList<DatabaseInFlightServerEventPayload>
                    val _tmpKey_17: String = _stmt.getText(2)
                    _tmpStreamingTokens = _collectionStreamingTokens.getValue(_tmpKey_17)
                    val _tmpUnknownEntryPayload: DatabaseUnknownEntry?
                    val _tmpKey_18: String = _stmt.getText(7)
                    _tmpUnknownEntryPayload = _tmpMap_6[_tmpKey_18]
                    val _item: DatabaseConversationEntryWithRelated = DatabaseConversationEntryWithRelated(_tmpEntry, _tmpSender, _tmpMessage, _tmpRoutingResults, _tmpAssociatedMessage, _tmpActiveAssociatedMessage, _tmpRoutingResult, _tmpRoutingWorkResult, _tmpStreamingTokens, _tmpUnknownEntryPayload)
                    // This replaces the null the caller placed. If two rows share an identifier,
                    // the later row's result is kept.
                    _map.put(_tmpKey_9, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills _map, keyed by parentEntryId, with that entry's DatabaseRoutingWorkResult, splitting
     * through recursiveFetchArrayMap when there are more than 999 keys. Keys without a row stay
     * null, and rows sharing a parentEntryId overwrite each other in result order.
     */
    private fun __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseRoutingWorkResult?>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection, _tmpMap)
            }
            return
        }
        val _stmtSql: String = buildString {
            append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (")
            val _inputSize: Int = _mapKeySet.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // This uses _map.containsKey where the routing-result loader checks the key set
                // view; both test the same keys.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(0)
                    val _tmpWorkType: RoutingWorkType
                    // workType is stored as text and converted by toRoutingWorkType.
                    _tmpWorkType = toRoutingWorkType(_stmt.getText(1))
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(2)
                    val _item: DatabaseRoutingWorkResult = DatabaseRoutingWorkResult(_tmpId, _tmpWorkType, _tmpParentEntryId)
                    _map.put(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Assembly matches the identifier loader, but _map is keyed by transcriptedTimestamp, so keys
     * are longs bound with bindLong and looked up in a LongSparseArray. Keys with no row stay
     * null, and when several entries share a timestamp the later row replaces the earlier one.
     */
    internal fun fetchConversationEntriesWithRelatedByTimestamp(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseConversationEntryWithRelated?>) {
        if (_map.isEmpty()) {
            return
        }
        // LongSparseArray batches go through recursiveFetchLongSparseArray instead of the ArrayMap
        // variant.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                fetchConversationEntriesWithRelatedByTimestamp(_connection, _tmpMap)
            }
            return
        }
        val _stmtSql: String = buildString {
            append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `transcriptedTimestamp` IN (")
            val _inputSize: Int = _map.size()
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
        var _argIndex: Int = 1
        // keyAt walks the keys by position in ascending key order, with one bindLong per
        // placeholder.
        for (_index: Int in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(_index))
            _argIndex++
        }
        try {
            // Only the match column changes here; the side maps are still keyed by entryId and
            // identifier, as in the identifier loader.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transcriptedTimestamp")
            if (_itemKeyIndex == -1) {
                return
            }
            val _tmpMap: ArrayMap<String, DatabaseParticipant?> = ArrayMap<String, DatabaseParticipant?>()
            val _tmpMap_1: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            val _collectionRoutingResults: ArrayMap<String, MutableList<DatabaseRoutingResult>> = ArrayMap<String, MutableList<DatabaseRoutingResult>>()
            val _tmpMap_2: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            val _tmpMap_3: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            val _tmpMap_4: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap<String, DatabaseRoutingResult?>()
            val _tmpMap_5: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap<String, DatabaseRoutingWorkResult?>()
            val _collectionStreamingTokens: ArrayMap<String, MutableList<DatabaseInFlightServerEventPayload>> = ArrayMap<String, MutableList<DatabaseInFlightServerEventPayload>>()
            val _tmpMap_6: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap<String, DatabaseUnknownEntry?>()
            // The first pass collects the same entryId and identifier keys as the identifier
            // loader, whichever timestamp a row matched.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(7)
                _tmpMap.put(_tmpKey, null)
                val _tmpKey_1: String = _stmt.getText(7)
                _tmpMap_1.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(7)
                val _tmpList_2: MutableList<DatabaseRoutingResult>? = _collectionRoutingResults[_tmpKey_2]
                if (_tmpList_2 == null) {
                    val _tmpList_3: MutableList<DatabaseRoutingResult> = mutableListOf<DatabaseRoutingResult>()
                    _collectionRoutingResults[_tmpKey_2] = _tmpList_3
                }
                val _tmpKey_3: String = _stmt.getText(7)
                _tmpMap_2.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(2)
                _tmpMap_3.put(_tmpKey_4, null)
                val _tmpKey_5: String = _stmt.getText(7)
                _tmpMap_4.put(_tmpKey_5, null)
                val _tmpKey_6: String = _stmt.getText(7)
                _tmpMap_5.put(_tmpKey_6, null)
                val _tmpKey_7: String = _stmt.getText(2)
                val _tmpList_4: MutableList<DatabaseInFlightServerEventPayload>? = _collectionStreamingTokens[_tmpKey_7]
                if (_tmpList_4 == null) {
                    val _tmpList_5: MutableList<DatabaseInFlightServerEventPayload> = mutableListOf<DatabaseInFlightServerEventPayload>()
                    _collectionStreamingTokens[_tmpKey_7] = _tmpList_5
                }
                val _tmpKey_8: String = _stmt.getText(7)
                _tmpMap_6.put(_tmpKey_8, null)
            }
            // The helper calls below must keep running between this reset and the second pass, or
            // the side maps will hold no data when the entries are assembled.
            _stmt.reset()
            loadEntryParticipantsInto(_connection, _tmpMap)
            fetchMessagesByEntryId(_connection, _tmpMap_1)
            loadEntries(_connection, _collectionRoutingResults)
            fetchMessagesByInReplyToMessageId(_connection, _tmpMap_2)
            fetchMessagesByInReplyToMessageId(_connection, _tmpMap_3)
            __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, _tmpMap_4)
            __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection, _tmpMap_5)
            loadStreamingTokens(_connection, _collectionStreamingTokens)
            loadUnknownEntries(_connection, _tmpMap_6)
            while (_stmt.step()) {
                val _tmpKey_9: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_9 = null
                } else {
                    _tmpKey_9 = _stmt.getLong(_itemKeyIndex)
                }
                if (_tmpKey_9 != null) {
                    if (_map.containsKey(_tmpKey_9)) {
                        val _tmpSenderDisplayName: String
                        _tmpSenderDisplayName = _stmt.getText(0)
                        val _tmpConversationId: UUID
                        _tmpConversationId = convertByteToUUID(_stmt.getBlob(1))
                        val _tmpIdentifier: String
                        _tmpIdentifier = _stmt.getText(2)
                        val _tmpEntryType: ConversationEntryType
                        _tmpEntryType = parseConversationEntryType(_stmt.getText(3))
                        val _tmpTranscriptedTimestamp: Long?
                        if (_stmt.isNull(4)) {
                            _tmpTranscriptedTimestamp = null
                        } else {
                            _tmpTranscriptedTimestamp = _stmt.getLong(4)
                        }
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(5)
                        val _tmpStatus: ConversationEntryStatus
                        _tmpStatus = ConversationEntryStatusConverter.intToStatus(_stmt.getLong(6).toInt())
                        val _tmpEntryId: String
                        _tmpEntryId = _stmt.getText(7)
                        val _tmp: Int
                        _tmp = _stmt.getLong(8).toInt()
                        val _tmpIsDirty: Boolean
                        _tmpIsDirty = _tmp != 0
                        val _tmpError: DatabaseNetworkError?
                        if (_stmt.isNull(9) && _stmt.isNull(10)) {
                            _tmpError = null
                        } else {
                            _tmpError = DatabaseNetworkError(if (_stmt.isNull(9)) null else _stmt.getText(9), if (_stmt.isNull(10)) null else _stmt.getLong(10).toInt())
                        }
                        val _tmpEntry: DatabaseConversationEntry
                        _tmpEntry = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                        val _tmpSender: DatabaseParticipant?
                        val _tmpKey_10: String = _stmt.getText(7)
                        _tmpSender = _tmpMap[_tmpKey_10]
                        if (_tmpSender == null) {
                            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
                        }
                        val _tmpMessage: DatabaseMessageWithRelated?
                        val _tmpKey_11: String = _stmt.getText(7)
                        _tmpMessage = _tmpMap_1[_tmpKey_11]
                        val _tmpRoutingResults: MutableList<DatabaseRoutingResult>
                        val _tmpKey_12: String = _stmt.getText(7)
                        _tmpRoutingResults = _collectionRoutingResults.getValue(_tmpKey_12)
                        val _tmpAssociatedMessage: DatabaseMessageWithRelated?
                        val _tmpKey_13: String = _stmt.getText(7)
                        _tmpAssociatedMessage = _tmpMap_2[_tmpKey_13]
                        val _tmpActiveAssociatedMessage: DatabaseMessageWithRelated?
                        val _tmpKey_14: String = _stmt.getText(2)
                        _tmpActiveAssociatedMessage = _tmpMap_3[_tmpKey_14]
                        val _tmpRoutingResult: DatabaseRoutingResult?
                        val _tmpKey_15: String = _stmt.getText(7)
                        _tmpRoutingResult = _tmpMap_4[_tmpKey_15]
                        val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
                        val _tmpKey_16: String = _stmt.getText(7)
                        _tmpRoutingWorkResult = _tmpMap_5[_tmpKey_16]
                        val _tmpStreamingTokens: MutableList<DatabaseInFlightServerEventPayload>
                        val _tmpKey_17: String = _stmt.getText(2)
                        _tmpStreamingTokens = _collectionStreamingTokens.getValue(_tmpKey_17)
                        val _tmpUnknownEntryPayload: DatabaseUnknownEntry?
                        val _tmpKey_18: String = _stmt.getText(7)
                        _tmpUnknownEntryPayload = _tmpMap_6[_tmpKey_18]
                        val _item: DatabaseConversationEntryWithRelated = DatabaseConversationEntryWithRelated(_tmpEntry, _tmpSender, _tmpMessage, _tmpRoutingResults, _tmpAssociatedMessage, _tmpActiveAssociatedMessage, _tmpRoutingResult, _tmpRoutingWorkResult, _tmpStreamingTokens, _tmpUnknownEntryPayload)
                        // put on an existing key replaces its value without changing the key set.
                        _map.put(_tmpKey_9, _item)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills _map, keyed by parentSectionId, with a DatabaseSelectInput and its option list. Pass
     * one creates an empty option list per parentSectionId, loadOptionItemsBySectionId fills those
     * lists, and pass two builds the inputs. Keys with no row stay null. When a section has
     * several select inputs, each put replaces the previous one, so only the last row returned is
     * kept.
     */
    private fun fetchSelectInputsWithRelated(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                fetchSelectInputsWithRelated(_connection, _tmpMap)
            }
            return
        }
        val _stmtSql: String = buildString {
            append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (")
            val _inputSize: Int = _map.size()
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
        var _argIndex: Int = 1
        for (_index: Int in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(_index))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentSectionId")
            if (_itemKeyIndex == -1) {
                return
            }
            // This map is keyed by parentSectionId (column 0); a section with no options ends up
            // with an empty list, not null.
            val _collectionOptionItems: LongSparseArray<MutableList<DatabaseInputOption>> = LongSparseArray<MutableList<DatabaseInputOption>>()
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(0)
                // The containsKey guard creates just one list per section when several rows share
                // it.
                if (!_collectionOptionItems.containsKey(_tmpKey)) {
                    val _tmpList: MutableList<DatabaseInputOption> = mutableListOf<DatabaseInputOption>()
                    _collectionOptionItems.put(_tmpKey, _tmpList)
                }
            }
            _stmt.reset()
            // This must run before the second pass, which reads the lists back out of
            // _collectionOptionItems.
            loadOptionItemsBySectionId(_connection, _collectionOptionItems)
            while (_stmt.step()) {
                val _tmpKey_1: Long
                // _itemKeyIndex and column 0 both name parentSectionId, so _tmpKey_1 here and
                // _tmpKey_2 below hold the same value.
                _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey_1)) {
                    val _tmpInput: DatabaseInput.DatabaseSelectInput
                    val _tmpParentSectionId: Long
                    _tmpParentSectionId = _stmt.getLong(0)
                    val _tmpId: String
                    _tmpId = _stmt.getText(1)
                    val _tmpLabel: String
                    _tmpLabel = _stmt.getText(2)
                    val _tmpHintText: String?
                    if (_stmt.isNull(3)) {
                        _tmpHintText = null
                    } else {
                        _tmpHintText = _stmt.getText(3)
                    }
                    // required is a nullable flag: NULL gives null, 0 gives false, and any other
                    // integer gives true, so 2 gives true.
                    val _tmpRequired: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(4)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(4).toInt()
                    }
                    _tmpRequired = if (_tmp == null) null else _tmp != 0
                    val _tmpIsMultipleSelection: Boolean
                    val _tmp_1: Int
                    // multipleSelection is read as non-null, and any nonzero value means true.
                    _tmp_1 = _stmt.getLong(5).toInt()
                    _tmpIsMultipleSelection = _tmp_1 != 0
                    // The value comes from the selectedOptionIndex column and is narrowed to Int.
                    val _tmpSelectedOptionId: Int?
                    if (_stmt.isNull(6)) {
                        _tmpSelectedOptionId = null
                    } else {
                        _tmpSelectedOptionId = _stmt.getLong(6).toInt()
                    }
                    val _tmpInputType: Input.InputType
                    // inputType is stored as text and converted by parseInputType.
                    _tmpInputType = parseInputType(_stmt.getText(7))
                    _tmpInput = DatabaseInput.DatabaseSelectInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpIsMultipleSelection, _tmpSelectedOptionId, _tmpInputType)
                    val _tmpOptionItemsCollection: MutableList<DatabaseInputOption>
                    val _tmpKey_2: Long
                    _tmpKey_2 = _stmt.getLong(0)
                    val _tmpOptionItemsCollection_1: MutableList<DatabaseInputOption>? = _collectionOptionItems.get(_tmpKey_2)
                    // checkNotNull throws IllegalStateException if there is no list for this
                    // section; pass one created a list for every parentSectionId it read.
                    checkNotNull(_tmpOptionItemsCollection_1)
                    _tmpOptionItemsCollection = _tmpOptionItemsCollection_1
                    val _item: DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated = DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated(_tmpInput, _tmpOptionItemsCollection)
                    // Only keys the caller supplied are written, because the containsKey check
                    // above gates this put, so _map never grows here.
                    _map.put(_tmpKey_1, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
