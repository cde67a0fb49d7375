/*
 * Reads and updates conversation entry rows over a raw SQLiteConnection and turns each row into
 * DatabaseConversationEntry, attaching related records found by key. The read paths follow one
 * pattern. They step through every row once to gather the keys each relation needs into ArrayMaps,
 * reset the statement, and let the loader methods fill those maps in bulk. They then step through
 * the same rows again and build each result from the filled maps. The companion functions take the
 * DAO instance as a parameter so they can call its loaders and converters, and each prepared
 * statement is closed in a finally block.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import java.util.UUID

/**
 * Concrete ConversationEntryDao. Most readers look up column indices by name on each query; only
 * loadFormResponses uses fixed positions tied to its own SELECT list.
 */
class ConversationEntryDao_Impl : ConversationEntryDao() {
    /**
     * Binds a DatabaseConversationEntry to a positional UPDATE matched on entryId. OR ABORT means
     * a constraint failure aborts this statement and undoes its changes, rather than being ignored
     * or replacing rows. An entity whose entryId has no row matches nothing.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry> =
        object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
            // Parameters 1 to 11 follow the SET column order exactly, so adding or moving a column
            // here needs the same shift in bind below.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?"

            // Fills every parameter on each call. Nullable fields get bindNull rather than being
            // skipped, so a null field writes SQL NULL to its column.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
                statement.bindText(1, entity.senderDisplayName)
                // conversationId is stored as bytes, the same form queryEntryList binds when
                // filtering and the readers decode with convertByteToUUID.
                statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
                statement.bindText(3, entity.identifier)
                statement.bindText(4, entryTypeToString(entity.entryType))
                // A null transcriptedTimestamp becomes SQL NULL, which the readers map back to
                // null through isNull.
                val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
                if (_tmpTranscriptedTimestamp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpTranscriptedTimestamp)
                }
                // timestamp is non-null and always bound as a plain Long.
                statement.bindLong(6, entity.timestamp)
                // status passes through ConversationEntryStatusConverter as an Int widened to
                // Long. The readers narrow it with toInt before intToStatus, so statusToInt and
                // intToStatus must stay inverse for a row to read back as it was written.
                statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
                statement.bindText(8, entity.entryId)
                // Stored as 1 or 0. The readers treat any non-zero value as true.
                statement.bindLong(9, if (entity.isDirty) 1L else 0L)
                // The embedded error is flattened into two columns through safe calls. A null
                // error gives NULL in both, which the readers turn back into a null error.
                val _tmpErrorMessage: String? = entity.error?.errorMessage
                if (_tmpErrorMessage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpErrorMessage)
                }
                // errorCode is an Int widened to Long, and the readers narrow it back with toInt.
                val _tmpErrorCode: Int? = entity.error?.errorCode
                if (_tmpErrorCode == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpErrorCode.toLong())
                }
                // The WHERE key takes the same entryId as parameter 8.
                statement.bindText(12, entity.entryId)
            }
        }

    /**
     * Fills _map, keyed by parentEntryId, with each form response and its three child lists.
     * Callers put the wanted keys in first. A key with no DatabaseFormResponse row keeps the value
     * it already had. If two rows share a parentEntryId, the object from the later row replaces
     * the earlier one.
     */
    private fun loadFormResponses(_connection: SQLiteConnection,
            _map: ArrayMap<String, DatabaseFormResponseWithRelated?>) {
        // No keys means there is no IN list to build, so nothing is queried and _map is left as
        // is.
        if (_map.isEmpty()) {
            return
        }
        // More than 999 keys would need more than 999 bound parameters in one IN list. In that
        // case the map goes to recursiveFetchArrayMap, which passes smaller chunks back into this
        // method through fetchFormResponsesChunk. For example, 1000 keys take this branch while
        // 999 go straight to the query below.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                fetchFormResponsesChunk(this, _connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Only the three DatabaseFormResponse columns are selected. Their order fixes the indices
        // 0, 1 and 2 used further down.
        _stringBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (")
        val _inputSize: Int = _map.size
        // Adds one placeholder per key, so the placeholder count equals _inputSize and the binding
        // loop fills each of them exactly once.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameter indices start at 1. Keys are bound in the map's iteration order; the
        // order does not matter for an IN list.
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // The finally closes the statement on every exit, including the early return and any
        // exception thrown by the nested loaders.
        try {
            // The key column is found by name. If it is missing (index -1), the method returns
            // with _map unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions match the SELECT list built above, so any change to that list
            // must be mirrored here.
            val _columnIndexOfParentEntryId: Int = 0
            val _columnIndexOfResultType: Int = 1
            val _columnIndexOfFormTitle: Int = 2
            // Child lists keyed by parentEntryId, one map per relation. The three loaders fill
            // them after the first pass.
            val _collectioninputValues: ArrayMap<String, MutableList<Any>> = ArrayMap()
            val _collectionrecordResults: ArrayMap<String, MutableList<Any>> = ArrayMap()
            val _collectionerrors: ArrayMap<String, MutableList<Any>> = ArrayMap()
            // The first pass only registers keys. Each distinct parentEntryId gets one empty list
            // per map, so two rows for the same entry still yield a single list per relation.
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_columnIndexOfParentEntryId)
                if (!_collectioninputValues.containsKey(_key)) {
                    _collectioninputValues.put(_key, mutableListOf())
                }
                val _key_1: String = _stmt.getText(_columnIndexOfParentEntryId)
                if (!_collectionrecordResults.containsKey(_key_1)) {
                    _collectionrecordResults.put(_key_1, mutableListOf())
                }
                val _key_2: String = _stmt.getText(_columnIndexOfParentEntryId)
                if (!_collectionerrors.containsKey(_key_2)) {
                    _collectionerrors.put(_key_2, mutableListOf())
                }
            }
            // reset rewinds the statement while keeping its bindings, so the second pass reads the
            // same rows again.
            _stmt.reset()
            // The loaders run between the two passes on the same connection, each with its own
            // map. The lists they receive are the ones attached to each response below.
            loadInputValues(_connection, _collectioninputValues)
            loadRecordResults(_connection, _collectionrecordResults)
            loadFormErrors(_connection, _collectionerrors)
            // The second pass builds the objects and writes only keys the caller put in _map.
            while (_stmt.step()) {
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_tmpKey_1)) {
                    val _tmpInner: DatabaseFormResponse
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpResultType: FormResult.FormResultType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfResultType)
                    // resultType is stored as text and converted by toFormResultType.
                    _tmpResultType = toFormResultType(_tmp)
                    // formTitle is nullable, so isNull is checked before getText.
                    val _tmpFormTitle: String?
                    if (_stmt.isNull(_columnIndexOfFormTitle)) {
                        _tmpFormTitle = null
                    } else {
                        _tmpFormTitle = _stmt.getText(_columnIndexOfFormTitle)
                    }
                    _tmpInner = DatabaseFormResponse(_tmpParentEntryId, _tmpResultType,
                            _tmpFormTitle)
                    val _item_1: DatabaseFormResponseWithRelated
                    val _tmpInputValuesKey: String
                    _tmpInputValuesKey = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpInputValues: MutableList<Any>
                    // getValue finds the key because the first pass registered every parentEntryId
                    // this pass sees. It throws NoSuchElementException for a key that was never
                    // registered.
                    _tmpInputValues = _collectioninputValues.getValue(_tmpInputValuesKey)
                    val _tmpRecordResultsKey: String
                    _tmpRecordResultsKey = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpRecordResults: MutableList<Any>
                    _tmpRecordResults = _collectionrecordResults.getValue(_tmpRecordResultsKey)
                    val _tmpErrorsKey: String
                    _tmpErrorsKey = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpErrors: MutableList<Any>
                    _tmpErrors = _collectionerrors.getValue(_tmpErrorsKey)
                    // The lists passed in are the same instances the loaders received, not copies.
                    _item_1 = DatabaseFormResponseWithRelated(_tmpInner,
                            _tmpInputValues, _tmpRecordResults, _tmpErrors)
                    // Replaces the caller's placeholder for this key with the built response.
                    _map.put(_tmpKey_1, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Holds the row readers and chunk callbacks. They receive the DAO as `$this` because a
     * companion object cannot reach an instance's members on its own.
     */
    private companion object {
        /**
         * Runs _sql with id bound to its only parameter and returns the first row as a
         * DatabaseConversationEntryWithRelated, or null when no row matches. Keys are gathered and
         * relations loaded for every row the query returns, even though only the first row is
         * built.
         */
        private fun findEntryWithRelated(
            _sql: String,
            id: String,
            `$this`: ConversationEntryDao_Impl,
            _connection: SQLiteConnection,
        ): DatabaseConversationEntryWithRelated? {
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                _statement.bindText(1, id)
                // getColumnIndexOrThrow fails at once if the query lacks a column this mapping
                // needs, instead of reading a wrong position.
                val _columnIndexOfSenderDisplayName: Int =
                    getColumnIndexOrThrow(_statement, "senderDisplayName")
                val _columnIndexOfConversationId: Int =
                    getColumnIndexOrThrow(_statement, "conversationId")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_statement, "identifier")
                val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_statement, "entryType")
                val _columnIndexOfTranscriptedTimestamp: Int =
                    getColumnIndexOrThrow(_statement, "transcriptedTimestamp")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_statement, "entryId")
                val _columnIndexOfIsDirty: Int = getColumnIndexOrThrow(_statement, "isDirty")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_statement, "errorMessage")
                val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_statement, "errorCode")
                // Nine relation maps. Seven are keyed by entryId. incomingMessage and
                // unknownEntries are keyed by identifier, so their lookups later must also read
                // the identifier column.
                val _collectionparticipants: ArrayMap<String, DatabaseParticipant?> = ArrayMap()
                val _collectionmessage: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
                val _collectiondraft: ArrayMap<String, MutableList<Any>> = ArrayMap()
                val _collectionoutgoingMessage: ArrayMap<String, DatabaseMessageWithRelated?> =
                    ArrayMap()
                val _collectionincomingMessage: ArrayMap<String, DatabaseMessageWithRelated?> =
                    ArrayMap()
                val _collectionroutingResult: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap()
                val _collectionroutingWorkResult: ArrayMap<String, DatabaseRoutingWorkResult?> =
                    ArrayMap()
                val _collectionunknownEntries: ArrayMap<String, MutableList<Any>> = ArrayMap()
                val _collectionunknownEntry: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap()
                // The first pass registers each key with null or an empty list so the loaders know
                // what to fetch. A repeated key leaves a single entry, because put overwrites and
                // the list maps check containsKey first.
                while (_statement.step()) {
                    val _key: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionparticipants.put(_key, null)
                    val _key_1: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionmessage.put(_key_1, null)
                    val _key_2: String = _statement.getText(_columnIndexOfEntryId)
                    if (!_collectiondraft.containsKey(_key_2)) {
                        _collectiondraft.put(_key_2, mutableListOf())
                    }
                    val _key_3: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionoutgoingMessage.put(_key_3, null)
                    // identifier, not entryId, is the key for the incoming message.
                    val _key_4: String = _statement.getText(_columnIndexOfIdentifier)
                    _collectionincomingMessage.put(_key_4, null)
                    val _key_5: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionroutingResult.put(_key_5, null)
                    val _key_6: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionroutingWorkResult.put(_key_6, null)
                    val _key_7: String = _statement.getText(_columnIndexOfIdentifier)
                    if (!_collectionunknownEntries.containsKey(_key_7)) {
                        _collectionunknownEntries.put(_key_7, mutableListOf())
                    }
                    val _key_8: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionunknownEntry.put(_key_8, null)
                }
                // Rewinds so the step below reads the first row again after the loaders have run.
                _statement.reset()
                // The order of the loader calls does not matter to the building pass, because each
                // call fills only its own map.
                `$this`.loadParticipantsByEntryId(_connection, _collectionparticipants)
                `$this`.loadMessages(_connection, _collectionmessage)
                `$this`.loadEntriesWithRelated(_connection, _collectiondraft)
                // readMessagesWithRelated serves both message relations. The only difference is
                // the key column behind each map: entryId for outgoing and identifier for
                // incoming.
                `$this`.readMessagesWithRelated(_connection, _collectionoutgoingMessage)
                `$this`.readMessagesWithRelated(_connection, _collectionincomingMessage)
                `$this`.loadRoutingResults(_connection, _collectionroutingResult)
                `$this`.loadRoutingWorkResults(_connection, _collectionroutingWorkResult)
                // unknownEntries is filled as lists keyed by identifier, while unknownEntry, on
                // the next line, holds one value keyed by entryId.
                `$this`.loadEntryListsByIdentifier(_connection, _collectionunknownEntries)
                `$this`.loadUnknownEntries(_connection, _collectionunknownEntry)
                // Only the first row is mapped. A query that matches nothing returns null.
                val _result: DatabaseConversationEntryWithRelated?
                if (_statement.step()) {
                    val _tmpInner: DatabaseConversationEntry
                    val _tmpSenderDisplayName: String
                    _tmpSenderDisplayName = _statement.getText(_columnIndexOfSenderDisplayName)
                    val _tmpConversationId: UUID
                    _tmpConversationId =
                        convertByteToUUID(_statement.getBlob(_columnIndexOfConversationId))
                    val _tmpIdentifier: String
                    _tmpIdentifier = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpEntryType: ConversationEntryType
                    val _tmp: String
                    _tmp = _statement.getText(_columnIndexOfEntryType)
                    // entryType is stored as text and converted by toConversationEntryType on the
                    // DAO.
                    _tmpEntryType = `$this`.toConversationEntryType(_tmp)
                    val _tmpTranscriptedTimestamp: Long?
                    if (_statement.isNull(_columnIndexOfTranscriptedTimestamp)) {
                        _tmpTranscriptedTimestamp = null
                    } else {
                        _tmpTranscriptedTimestamp = _statement.getLong(_columnIndexOfTranscriptedTimestamp)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    val _tmpStatus: ConversationEntryStatus
                    val _tmp_1: Int
                    // status is read as Long, narrowed to Int, then mapped by intToStatus,
                    // mirroring the write path in updateAdapter.
                    _tmp_1 = _statement.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp_1)
                    val _tmpEntryId: String
                    _tmpEntryId = _statement.getText(_columnIndexOfEntryId)
                    val _tmpIsDirty: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _statement.getLong(_columnIndexOfIsDirty).toInt()
                    // Any non-zero value reads as true. A stored 1 or 2 both give isDirty = true,
                    // and only 0 gives false.
                    _tmpIsDirty = _tmp_2 != 0
                    // error is null only when both of its columns are NULL. If either holds a
                    // value, a DatabaseNetworkError is built with the other part possibly null.
                    // For example, message 'timeout' with a NULL code gives
                    // DatabaseNetworkError('timeout', null).
                    val _tmpError: DatabaseNetworkError?
                    if (_statement.isNull(_columnIndexOfErrorMessage) &&
                        _statement.isNull(_columnIndexOfErrorCode)
                    ) {
                        _tmpError = null
                    } else {
                        val _tmpErrorMessage: String?
                        if (_statement.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _statement.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpErrorCode: Int?
                        if (_statement.isNull(_columnIndexOfErrorCode)) {
                            _tmpErrorCode = null
                        } else {
                            _tmpErrorCode = _statement.getLong(_columnIndexOfErrorCode).toInt()
                        }
                        _tmpError = DatabaseNetworkError(_tmpErrorMessage, _tmpErrorCode)
                    }
                    // The constructor order differs from the column order: error comes before
                    // entryId and isDirty.
                    _tmpInner = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId,
                            _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp,
                            _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                    val _tmpSenderKey: String
                    _tmpSenderKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpSender: DatabaseParticipant?
                    _tmpSender = _collectionparticipants[_tmpSenderKey]
                    // sender is required. A missing participant for this entryId throws
                    // IllegalStateException through error() rather than returning a partial entry.
                    if (_tmpSender == null) {
                        error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
                    }
                    val _tmpMessageKey: String
                    _tmpMessageKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpMessage: DatabaseMessageWithRelated?
                    _tmpMessage = _collectionmessage[_tmpMessageKey]
                    val _tmpDraftKey: String
                    _tmpDraftKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpDraft: MutableList<Any>
                    // getValue finds the key because the first pass put an empty list for it, so
                    // an entry with no drafts gets an empty list rather than null.
                    _tmpDraft = _collectiondraft.getValue(_tmpDraftKey)
                    val _tmpOutgoingMessageKey: String
                    _tmpOutgoingMessageKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpOutgoingMessage: DatabaseMessageWithRelated?
                    _tmpOutgoingMessage = _collectionoutgoingMessage[_tmpOutgoingMessageKey]
                    val _tmpIncomingMessageKey: String
                    // Looked up by identifier, matching how the incoming map was keyed in the
                    // first pass.
                    _tmpIncomingMessageKey = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpIncomingMessage: DatabaseMessageWithRelated?
                    _tmpIncomingMessage = _collectionincomingMessage[_tmpIncomingMessageKey]
                    val _tmpRoutingResultKey: String
                    _tmpRoutingResultKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpRoutingResult: DatabaseRoutingResult?
                    _tmpRoutingResult = _collectionroutingResult[_tmpRoutingResultKey]
                    val _tmpRoutingWorkResultKey: String
                    _tmpRoutingWorkResultKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
                    _tmpRoutingWorkResult = _collectionroutingWorkResult[_tmpRoutingWorkResultKey]
                    val _tmpUnknownEntriesKey: String
                    _tmpUnknownEntriesKey = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpUnknownEntries: MutableList<Any>
                    // Keyed by identifier like the incoming message, so entries sharing an
                    // identifier receive the same list instance.
                    _tmpUnknownEntries = _collectionunknownEntries.getValue(_tmpUnknownEntriesKey)
                    val _tmpUnknownEntryKey: String
                    _tmpUnknownEntryKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpUnknownEntry: DatabaseUnknownEntry?
                    _tmpUnknownEntry = _collectionunknownEntry[_tmpUnknownEntryKey]
                    _result = DatabaseConversationEntryWithRelated(_tmpInner,
                            _tmpSender, _tmpMessage, _tmpDraft, _tmpOutgoingMessage,
                            _tmpIncomingMessage, _tmpRoutingResult, _tmpRoutingWorkResult,
                            _tmpUnknownEntries, _tmpUnknownEntry)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _statement.close()
            }
        }

        /**
         * Chunk callback that forwards part of a larger map to loadFormInputs on the given DAO.
         */
        private fun fetchFormInputsChunk(
            `$this`: ConversationEntryDao_Impl,
            _connection: SQLiteConnection,
            _tmpMap: ArrayMap<String, MutableList<Any>>,
        ) {
            `$this`.loadFormInputs(_connection, _tmpMap)
        }

        /**
         * Runs _sql with id bound to parameter 1 and maps the first row to a
         * DatabaseConversationEntry without any relations, or returns null on no match. Columns
         * are decoded the same way as in findEntryWithRelated.
         */
        private fun findEntry(
            _sql: String,
            id: String,
            `$this`: ConversationEntryDao_Impl,
            _connection: SQLiteConnection,
        ): DatabaseConversationEntry? {
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                _statement.bindText(1, id)
                val _columnIndexOfSenderDisplayName: Int =
                    getColumnIndexOrThrow(_statement, "senderDisplayName")
                val _columnIndexOfConversationId: Int =
                    getColumnIndexOrThrow(_statement, "conversationId")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_statement, "identifier")
                val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_statement, "entryType")
                val _columnIndexOfTranscriptedTimestamp: Int =
                    getColumnIndexOrThrow(_statement, "transcriptedTimestamp")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_statement, "entryId")
                val _columnIndexOfIsDirty: Int = getColumnIndexOrThrow(_statement, "isDirty")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_statement, "errorMessage")
                val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_statement, "errorCode")
                val _result: DatabaseConversationEntry?
                if (_statement.step()) {
                    val _tmpSenderDisplayName: String
                    _tmpSenderDisplayName = _statement.getText(_columnIndexOfSenderDisplayName)
                    val _tmpConversationId: UUID
                    _tmpConversationId =
                        convertByteToUUID(_statement.getBlob(_columnIndexOfConversationId))
                    val _tmpIdentifier: String
                    _tmpIdentifier = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpEntryType: ConversationEntryType
                    val _tmp: String
                    _tmp = _statement.getText(_columnIndexOfEntryType)
                    _tmpEntryType = `$this`.toConversationEntryType(_tmp)
                    val _tmpTranscriptedTimestamp: Long?
                    if (_statement.isNull(_columnIndexOfTranscriptedTimestamp)) {
                        _tmpTranscriptedTimestamp = null
                    } else {
                        _tmpTranscriptedTimestamp = _statement.getLong(_columnIndexOfTranscriptedTimestamp)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    val _tmpStatus: ConversationEntryStatus
                    val _tmp_1: Int
                    _tmp_1 = _statement.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp_1)
                    val _tmpEntryId: String
                    _tmpEntryId = _statement.getText(_columnIndexOfEntryId)
                    val _tmpIsDirty: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _statement.getLong(_columnIndexOfIsDirty).toInt()
                    _tmpIsDirty = _tmp_2 != 0
                    // Both columns NULL gives a null error; otherwise each part is read on its own
                    // and may be null.
                    val _tmpError: DatabaseNetworkError?
                    if (_statement.isNull(_columnIndexOfErrorMessage) &&
                        _statement.isNull(_columnIndexOfErrorCode)
                    ) {
                        _tmpError = null
                    } else {
                        val _tmpErrorMessage: String?
                        if (_statement.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _statement.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpErrorCode: Int?
                        if (_statement.isNull(_columnIndexOfErrorCode)) {
                            _tmpErrorCode = null
                        } else {
                            _tmpErrorCode = _statement.getLong(_columnIndexOfErrorCode).toInt()
                        }
                        _tmpError = DatabaseNetworkError(_tmpErrorMessage, _tmpErrorCode)
                    }
                    _result = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId,
                            _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp,
                            _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _statement.close()
            }
        }

        /**
         * Returns every row of _sql as a DatabaseConversationEntryWithRelated in the order the
         * query yields them, or an empty list when none match. The six parameters are positional:
         * conversationId as bytes, descending as 1 or 0, then cursor twice and limit twice. The
         * SQL must therefore use each of those values in two places, in that order.
         */
        private fun queryEntryList(
            _sql: String,
            conversationId: UUID,
            descending: Boolean,
            cursor: Long,
            limit: Int,
            `$this`: ConversationEntryDao_Impl,
            _connection: SQLiteConnection,
        ): List<DatabaseConversationEntryWithRelated> {
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Bound in the same byte form updateAdapter writes, so the comparison matches
                // stored rows.
                _statement.bindBlob(1, convertUUIDToByte(conversationId))
                // descending becomes 1 or 0 so the SQL can test it as a number.
                _statement.bindLong(2, if (descending) 1L else 0L)
                _statement.bindLong(3, cursor)
                _statement.bindLong(4, cursor)
                // limit is widened from Int to Long for binding.
                _statement.bindLong(5, limit.toLong())
                _statement.bindLong(6, limit.toLong())
                val _columnIndexOfSenderDisplayName: Int =
                    getColumnIndexOrThrow(_statement, "senderDisplayName")
                val _columnIndexOfConversationId: Int =
                    getColumnIndexOrThrow(_statement, "conversationId")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_statement, "identifier")
                val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_statement, "entryType")
                val _columnIndexOfTranscriptedTimestamp: Int =
                    getColumnIndexOrThrow(_statement, "transcriptedTimestamp")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_statement, "entryId")
                val _columnIndexOfIsDirty: Int = getColumnIndexOrThrow(_statement, "isDirty")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_statement, "errorMessage")
                val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_statement, "errorCode")
                val _collectionparticipants: ArrayMap<String, DatabaseParticipant?> = ArrayMap()
                val _collectionmessage: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
                val _collectiondraft: ArrayMap<String, MutableList<Any>> = ArrayMap()
                val _collectionoutgoingMessage: ArrayMap<String, DatabaseMessageWithRelated?> =
                    ArrayMap()
                val _collectionincomingMessage: ArrayMap<String, DatabaseMessageWithRelated?> =
                    ArrayMap()
                val _collectionroutingResult: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap()
                val _collectionroutingWorkResult: ArrayMap<String, DatabaseRoutingWorkResult?> =
                    ArrayMap()
                val _collectionunknownEntries: ArrayMap<String, MutableList<Any>> = ArrayMap()
                val _collectionunknownEntry: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap()
                // Registers keys for all rows before any loader runs, so each relation is fetched
                // with one loader call per map rather than one per entry.
                while (_statement.step()) {
                    val _key: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionparticipants.put(_key, null)
                    val _key_1: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionmessage.put(_key_1, null)
                    val _key_2: String = _statement.getText(_columnIndexOfEntryId)
                    if (!_collectiondraft.containsKey(_key_2)) {
                        _collectiondraft.put(_key_2, mutableListOf())
                    }
                    val _key_3: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionoutgoingMessage.put(_key_3, null)
                    val _key_4: String = _statement.getText(_columnIndexOfIdentifier)
                    _collectionincomingMessage.put(_key_4, null)
                    val _key_5: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionroutingResult.put(_key_5, null)
                    val _key_6: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionroutingWorkResult.put(_key_6, null)
                    val _key_7: String = _statement.getText(_columnIndexOfIdentifier)
                    if (!_collectionunknownEntries.containsKey(_key_7)) {
                        _collectionunknownEntries.put(_key_7, mutableListOf())
                    }
                    val _key_8: String = _statement.getText(_columnIndexOfEntryId)
                    _collectionunknownEntry.put(_key_8, null)
                }
                // Rewinds for the building pass; the bindings set above stay in place.
                _statement.reset()
                `$this`.loadParticipantsByEntryId(_connection, _collectionparticipants)
                `$this`.loadMessages(_connection, _collectionmessage)
                `$this`.loadEntriesWithRelated(_connection, _collectiondraft)
                `$this`.readMessagesWithRelated(_connection, _collectionoutgoingMessage)
                `$this`.readMessagesWithRelated(_connection, _collectionincomingMessage)
                `$this`.loadRoutingResults(_connection, _collectionroutingResult)
                `$this`.loadRoutingWorkResults(_connection, _collectionroutingWorkResult)
                `$this`.loadEntryListsByIdentifier(_connection, _collectionunknownEntries)
                `$this`.loadUnknownEntries(_connection, _collectionunknownEntry)
                // Rows are appended in query order, so the list keeps whatever ordering the SQL
                // chose.
                val _result: MutableList<DatabaseConversationEntryWithRelated> = mutableListOf()
                while (_statement.step()) {
                    val _tmpInner: DatabaseConversationEntry
                    val _tmpSenderDisplayName: String
                    _tmpSenderDisplayName = _statement.getText(_columnIndexOfSenderDisplayName)
                    val _tmpConversationId: UUID
                    _tmpConversationId =
                        convertByteToUUID(_statement.getBlob(_columnIndexOfConversationId))
                    val _tmpIdentifier: String
                    _tmpIdentifier = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpEntryType: ConversationEntryType
                    val _tmp: String
                    _tmp = _statement.getText(_columnIndexOfEntryType)
                    _tmpEntryType = `$this`.toConversationEntryType(_tmp)
                    val _tmpTranscriptedTimestamp: Long?
                    if (_statement.isNull(_columnIndexOfTranscriptedTimestamp)) {
                        _tmpTranscriptedTimestamp = null
                    } else {
                        _tmpTranscriptedTimestamp = _statement.getLong(_columnIndexOfTranscriptedTimestamp)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    val _tmpStatus: ConversationEntryStatus
                    val _tmp_1: Int
                    _tmp_1 = _statement.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp_1)
                    val _tmpEntryId: String
                    _tmpEntryId = _statement.getText(_columnIndexOfEntryId)
                    val _tmpIsDirty: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _statement.getLong(_columnIndexOfIsDirty).toInt()
                    _tmpIsDirty = _tmp_2 != 0
                    val _tmpError: DatabaseNetworkError?
                    if (_statement.isNull(_columnIndexOfErrorMessage) &&
                        _statement.isNull(_columnIndexOfErrorCode)
                    ) {
                        _tmpError = null
                    } else {
                        val _tmpErrorMessage: String?
                        if (_statement.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _statement.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpErrorCode: Int?
                        if (_statement.isNull(_columnIndexOfErrorCode)) {
                            _tmpErrorCode = null
                        } else {
                            _tmpErrorCode = _statement.getLong(_columnIndexOfErrorCode).toInt()
                        }
                        _tmpError = DatabaseNetworkError(_tmpErrorMessage, _tmpErrorCode)
                    }
                    _tmpInner = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId,
                            _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp,
                            _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                    val _item: DatabaseConversationEntryWithRelated
                    val _tmpSenderKey: String
                    _tmpSenderKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpSender: DatabaseParticipant?
                    _tmpSender = _collectionparticipants[_tmpSenderKey]
                    // One entry without a sender fails the whole list with IllegalStateException;
                    // no partial list is returned.
                    if (_tmpSender == null) {
                        error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
                    }
                    val _tmpMessageKey: String
                    _tmpMessageKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpMessage: DatabaseMessageWithRelated?
                    _tmpMessage = _collectionmessage[_tmpMessageKey]
                    val _tmpDraftKey: String
                    _tmpDraftKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpDraft: MutableList<Any>
                    // Each entry's draft list is the instance registered for its entryId in the
                    // first pass.
                    _tmpDraft = _collectiondraft.getValue(_tmpDraftKey)
                    val _tmpOutgoingMessageKey: String
                    _tmpOutgoingMessageKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpOutgoingMessage: DatabaseMessageWithRelated?
                    _tmpOutgoingMessage = _collectionoutgoingMessage[_tmpOutgoingMessageKey]
                    val _tmpIncomingMessageKey: String
                    _tmpIncomingMessageKey = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpIncomingMessage: DatabaseMessageWithRelated?
                    _tmpIncomingMessage = _collectionincomingMessage[_tmpIncomingMessageKey]
                    val _tmpRoutingResultKey: String
                    _tmpRoutingResultKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpRoutingResult: DatabaseRoutingResult?
                    _tmpRoutingResult = _collectionroutingResult[_tmpRoutingResultKey]
                    val _tmpRoutingWorkResultKey: String
                    _tmpRoutingWorkResultKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
                    _tmpRoutingWorkResult = _collectionroutingWorkResult[_tmpRoutingWorkResultKey]
                    val _tmpUnknownEntriesKey: String
                    _tmpUnknownEntriesKey = _statement.getText(_columnIndexOfIdentifier)
                    val _tmpUnknownEntries: MutableList<Any>
                    _tmpUnknownEntries = _collectionunknownEntries.getValue(_tmpUnknownEntriesKey)
                    val _tmpUnknownEntryKey: String
                    _tmpUnknownEntryKey = _statement.getText(_columnIndexOfEntryId)
                    val _tmpUnknownEntry: DatabaseUnknownEntry?
                    _tmpUnknownEntry = _collectionunknownEntry[_tmpUnknownEntryKey]
                    // The list relations are passed as the same mutable instances the loaders
                    // filled.
                    _item = DatabaseConversationEntryWithRelated(_tmpInner,
                            _tmpSender, _tmpMessage, _tmpDraft, _tmpOutgoingMessage,
                            _tmpIncomingMessage, _tmpRoutingResult, _tmpRoutingWorkResult,
                            _tmpUnknownEntries, _tmpUnknownEntry)
                    _result.add(_item)
                }
                return _result
            } finally {
                _statement.close()
            }
        }

        /**
         * Chunk callback for loadFormResponses. Each chunk re-enters loadFormResponses, where a
         * chunk of 999 or fewer keys takes the direct query path instead of splitting again.
         */
        private fun fetchFormResponsesChunk(
            `$this`: ConversationEntryDao_Impl,
            _connection: SQLiteConnection,
            _tmpMap: ArrayMap<String, DatabaseFormResponseWithRelated?>,
        ) {
            `$this`.loadFormResponses(_connection, _tmpMap)
        }
    }
}
