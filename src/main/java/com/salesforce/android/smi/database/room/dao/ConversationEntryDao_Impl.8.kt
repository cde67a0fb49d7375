/*
 * Implements a conversation-entry DAO over SQLite through Room's connection API. Writes bind an
 * entry's fields into an INSERT OR IGNORE statement, while reads run inside performSuspending,
 * performBlocking or createFlow blocks and hand SQL text, arguments, the DAO and the open
 * connection to helper functions. Relation loaders take a map keyed by parent id, query child rows
 * with an IN list of placeholders, and fill the map's values in place. loadSingleInputSections and
 * loadCitedDetails step their result twice: first to collect child ids, then, after rewinding and
 * loading those children, to build the wrapped objects. The paging source and the flow list every
 * table whose changes should trigger a reload.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadataWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The RoomDatabase passed in is kept in __db, and each public read and write method below opens
 * its connection through it.
 */
@Suppress("ktlint", "detekt")
internal class ConversationEntryDao_Impl(
    database: RoomDatabase
) : ConversationEntryDao() {
    /**
     * Set once in init and never reassigned; the paging source created by readPagedList also
     * captures it.
     */
    private val __db: RoomDatabase

    /**
     * The parameter indices bound in bind() must follow the column order of the INSERT text, with
     * 1 for senderDisplayName through 11 for errorCode; reordering one without the other stores
     * values in the wrong columns.
     */
    private val __insertAdapterOfDatabaseConversationEntry: EntityInsertAdapter<DatabaseConversationEntry> =
        object : EntityInsertAdapter<DatabaseConversationEntry>() {
            // OR IGNORE keeps the row already stored when a uniqueness constraint conflicts.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            // Nullable fields bind SQL NULL explicitly instead of a value, so reads can tell
            // "absent" from zero or empty text.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
                statement.bindText(1, entity.senderDisplayName)
                // The UUID is stored as a blob from convertUUIDToByte, so any query on
                // conversationId has to bind bytes the same way.
                statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
                statement.bindText(3, entity.identifier)
                // The entry type is stored as text produced by entryTypeToString.
                statement.bindText(4, entryTypeToString(entity.entryType))
                val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
                if (_tmpTranscriptedTimestamp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpTranscriptedTimestamp)
                }
                statement.bindLong(6, entity.timestamp)
                // Status is stored as an integer from
                // ConversationEntryStatusConverter.statusToInt; updateStatus compares this stored
                // integer numerically, so the mapping's order matters.
                statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
                statement.bindText(8, entity.entryId)
                // Booleans are stored as 1 or 0.
                statement.bindLong(9, if (entity.isDirty) 1L else 0L)
                // The error object is flattened into two columns: a null error makes both NULL,
                // and an error whose message is null still stores its code in column 11.
                val _tmpErrorMessage: String? = entity.error?.errorMessage
                if (_tmpErrorMessage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpErrorMessage)
                }
                val _tmpErrorCode: Int? = entity.error?.errorCode
                if (_tmpErrorCode == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpErrorCode.toLong())
                }
            }
        }

    init {
        this.__db = database
    }

    /**
     * Appends each section row whose parentEntryId is a key of map to that key's list, attaching
     * its select, date-picker and text inputs. The caller must create the lists beforehand,
     * because rows are only added to lists that already exist.
     */
    private fun loadSingleInputSections(connection: SQLiteConnection, map: ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>>) {
        val __mapKeySet: Set<String> = map.keys
        // With no keys there is nothing to query, and the lists are left as they are.
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks.
        if (map.size > 999) {
            // recursiveFetchArrayMap calls back with sub-maps of at most 999 keys, which keeps
            // each IN list within SQLite's usual host-parameter limit; 2,500 keys become three
            // queries of 999, 999 and 502. The true argument marks the values as lists.
            recursiveFetchArrayMap(map, true) { _tmpMap ->
                this.loadSingleInputSections(connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (")
        // Writes one comma-separated "?" per key, so three keys give "?,?,?".
        appendPlaceholders(_stringBuilder, __mapKeySet.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        // Placeholders are numbered from 1, and keys are bound in the set's iteration order, one
        // per placeholder.
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // If the result has no parentEntryId column, the method returns early and the finally
            // block still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These three maps are keyed by section id (column 4) and start with null values,
            // telling each input loader which ids to fetch.
            val _tmpMapSelectInput: LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?> =
                LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?>()
            val _tmpMapDatePickerInput: LongSparseArray<DatabaseInput.DatabaseDatePickerInput?> =
                LongSparseArray<DatabaseInput.DatabaseDatePickerInput?>()
            val _tmpMapTextInput: LongSparseArray<DatabaseInput.DatabaseTextInput?> = LongSparseArray<DatabaseInput.DatabaseTextInput?>()
            // The first pass only gathers ids. Every id goes into all three maps because any
            // section may carry any of the three input kinds.
            while (_stmt.step()) {
                _tmpMapSelectInput.put(_stmt.getLong(4), null)
                _tmpMapDatePickerInput.put(_stmt.getLong(4), null)
                _tmpMapTextInput.put(_stmt.getLong(4), null)
            }
            // reset rewinds the statement so the same rows can be stepped again. SQLite keeps the
            // bound keys across a reset, so the second pass sees the same IN list.
            _stmt.reset()
            // The second pass reads whatever each map then holds for a section id, so these loads
            // must finish before it starts.
            loadSelectInputs(connection, _tmpMapSelectInput)
            loadDatePickerInputs(connection, _tmpMapDatePickerInput)
            loadTextInputs(connection, _tmpMapTextInput)
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseSingleInputSectionWithRelated>? = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: DatabaseSingleInputSectionWithRelated
                    val _tmpSection: DatabaseSingleInputSection
                    val _tmpParentEntryId: String = _stmt.getText(0)
                    val _tmpNextSectionInputId: String?
                    if (_stmt.isNull(1)) {
                        _tmpNextSectionInputId = null
                    } else {
                        _tmpNextSectionInputId = _stmt.getText(1)
                    }
                    val _tmpSubmitForm: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(2)) {
                        _tmp = null
                    } else {
                        // submitForm is a nullable integer: NULL gives null, 0 gives false, and
                        // any other value, for example 2, gives true.
                        _tmp = _stmt.getLong(2).toInt()
                    }
                    _tmpSubmitForm = _tmp?.let { it != 0 }
                    val _tmpSectionType: InputSection.SectionType = __InputSection_SectionType_stringToEnum(_stmt.getText(3))
                    val _tmpId: Long = _stmt.getLong(4)
                    _tmpSection = DatabaseSingleInputSection(_tmpParentEntryId, _tmpNextSectionInputId, _tmpSubmitForm, _tmpSectionType, _tmpId)
                    // All three inputs are looked up by the same id column that was used to fill
                    // their maps, and a missing value stays null.
                    val _tmpSelectInputRelation: DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated? = _tmpMapSelectInput.get(_stmt.getLong(4))
                    val _tmpDatePickerInputRelation: DatabaseInput.DatabaseDatePickerInput? = _tmpMapDatePickerInput.get(_stmt.getLong(4))
                    val _tmpTextInputRelation: DatabaseInput.DatabaseTextInput? = _tmpMapTextInput.get(_stmt.getLong(4))
                    _item_1 = DatabaseSingleInputSectionWithRelated(_tmpSection, _tmpSelectInputRelation, _tmpDatePickerInputRelation,
                        _tmpTextInputRelation
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces the placeholder value for each parentId key with a DatabaseCitedDetailsWithRelated
     * that carries its inline metadata. This is one-to-one: if two rows share a parentId, put
     * keeps the later one.
     */
    private fun loadCitedDetails(connection: SQLiteConnection, map: LongSparseArray<DatabaseCitedDetailsWithRelated?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            // Same 999-key chunking as above; false marks the values as single objects rather than
            // lists.
            recursiveFetchLongSparseArray(map, false) { _tmpMap ->
                this.loadCitedDetails(connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
        appendPlaceholders(_stringBuilder, map.size())
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // Sparse-array keys are read by position with keyAt, from index 0 up to size minus 1, and
        // bound to placeholders 1 through size.
        for (_loopIndex in 0..<map.size()) {
            _stmt.bindLong(_argIndex, map.keyAt(_loopIndex))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // One list per parentId seen in the first pass, filled by loadCitedInlineMetadata
            // before the details objects are built.
            val _tmpMapDatabaseCitedInlineMetadata:
                LongSparseArray<MutableList<DatabaseCitedInlineMetadataWithRelated>> =
                LongSparseArray<MutableList<DatabaseCitedInlineMetadataWithRelated>>()
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(0)
                // The containsKey check keeps an existing list when a parentId repeats, so its
                // entries are not dropped.
                if (!_tmpMapDatabaseCitedInlineMetadata.containsKey(_tmpKey)) {
                    _tmpMapDatabaseCitedInlineMetadata.put(_tmpKey, ArrayList<DatabaseCitedInlineMetadataWithRelated>())
                }
            }
            // Rewinds for the second pass; the bound keys are kept.
            _stmt.reset()
            loadCitedInlineMetadata(connection, _tmpMapDatabaseCitedInlineMetadata)
            while (_stmt.step()) {
                val _tmpKey_1: Long = _stmt.getLong(_itemKeyIndex)
                if (map.containsKey(_tmpKey_1)) {
                    val _item_1: DatabaseCitedDetailsWithRelated
                    val _tmpCitedDetails: DatabaseCitedDetails
                    val _tmpParentId: Long = _stmt.getLong(0)
                    val _tmpCitedDetailsType: CitedDetailsType = __CitedDetailsType_stringToEnum(_stmt.getText(1))
                    _tmpCitedDetails =
                        DatabaseCitedDetails(_tmpParentId, _tmpCitedDetailsType)
                    // The first pass created a list for every parentId this statement returns, so
                    // this lookup only misses if the rows changed between the two passes.
                    val _tmpInlineMetadataCollection: MutableList<DatabaseCitedInlineMetadataWithRelated>? = _tmpMapDatabaseCitedInlineMetadata.get(_stmt.getLong(0))
                    if (_tmpInlineMetadataCollection == null) {
                        // error() throws IllegalStateException, aborting the whole load instead of
                        // building details without metadata.
                        error("Required value was null.")
                    }
                    _item_1 = DatabaseCitedDetailsWithRelated(_tmpCitedDetails, _tmpInlineMetadataCollection)
                    // Overwrites the null placeholder under the same key.
                    map.put(_tmpKey_1, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each streaming-token row to the list keyed by its targetMessageIdentifier. Tokens
     * have no nested relations, so one pass is enough.
     */
    internal fun loadStreamingTokens(connection: SQLiteConnection, map: ArrayMap<String, MutableList<DatabaseStreamingToken>>) {
        val __mapKeySet: Set<String> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Chunked at 999 keys, like the other loaders.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { _tmpMap ->
                this.loadStreamingTokens(connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`batchNumber`,`turnId`,`text`,`valid`,`reason` FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` IN (")
        appendPlaceholders(_stringBuilder, __mapKeySet.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "targetMessageIdentifier")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseStreamingToken>? = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: DatabaseStreamingToken
                    // tokenType text is turned into StreamingTokenType by
                    // __StreamingTokenType_stringToEnum.
                    val _tmpType: StreamingTokenType = __StreamingTokenType_stringToEnum(_stmt.getText(0))
                    // Integer columns come back as Long and are narrowed with toInt.
                    val _tmpSequenceNumber: Int = _stmt.getLong(1).toInt()
                    val _tmpTimestamp: Long = _stmt.getLong(2)
                    val _tmpTargetMessageIdentifier: String = _stmt.getText(3)
                    val _tmpBatchNumber: Int = _stmt.getLong(4).toInt()
                    val _tmpTurnId: String = _stmt.getText(5)
                    val _tmpText: String?
                    if (_stmt.isNull(6)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(6)
                    }
                    val _tmpValidationResult: StreamingTokenValidationResult?
                    if (_stmt.isNull(7) && _stmt.isNull(8)) {
                        _tmpValidationResult = null
                    } else {
                        // Any nonzero stored value counts as valid.
                        val _tmpValid: Boolean = _stmt.getLong(7).toInt() != 0
                        val _tmpReason: String?
                        if (_stmt.isNull(8)) {
                            _tmpReason = null
                        } else {
                            _tmpReason = _stmt.getText(8)
                        }
                        _tmpValidationResult = StreamingTokenValidationResult(_tmpValid, _tmpReason)
                    }
                    _item_1 =
                        DatabaseStreamingToken(
                            _tmpType,
                            _tmpSequenceNumber,
                            _tmpTimestamp,
                            _tmpTargetMessageIdentifier,
                            _tmpBatchNumber,
                            _tmpTurnId,
                            _tmpText,
                            _tmpValidationResult,
                        )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads every row of the table with no filter. The true, true arguments ask performSuspending
     * for a read-only connection inside a transaction; write methods below pass false as the first
     * flag.
     */
    public override suspend fun readAllConversationEntries(): List<DatabaseConversationEntryWithRelated> {
        val _implementation = this
        return performSuspending(__db, true, true) { _connection ->
            queryConversationEntries("SELECT * FROM DatabaseConversationEntry", _implementation, _connection)
        }
    }

    /**
     * Matches on entryId, and LIMIT 1 stops after the first row; the nullable return type leaves
     * room for no match.
     */
    public override suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated? {
        val _implementation = this
        return performSuspending(__db, true, true) { _connection ->
            findEntryWithRelated("SELECT * FROM DatabaseConversationEntry WHERE entryId = ? LIMIT 1",
                entryId,
                _implementation,
                _connection
            )
        }
    }

    /**
     * Matches on the identifier column rather than entryId and returns the bare entry without its
     * related objects.
     */
    public override suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry? {
        val _implementation = this
        return performSuspending(__db, true, true) { _connection ->
            findEntry("SELECT * FROM DatabaseConversationEntry WHERE identifier = ? LIMIT 1", id, _implementation,
                _connection
            )
        }
    }

    /**
     * The CASE picks the comparison at query time. With timestamp 1000 and isOlderThanTimestamp
     * true, only rows with timestamp < 1000 match; with false, only rows > 1000 match. A row at
     * exactly 1000 is excluded either way. Results are newest first, and bindEntryQueryArgs fills
     * the placeholders from the conversation id, the flag and the timestamp.
     */
    public override fun readPagedList(
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean
    ): PagingSource<Int, DatabaseConversationEntryWithRelated> {
        val _sql: RoomRawQuery = RoomRawQuery(
            "\n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        ",
            { _stmt ->
                bindEntryQueryArgs(conversationId, isOlderThanTimestamp, timestamp, _stmt)
            }
        )
        // A write to any listed table invalidates this paging source so the pager reloads; a
        // relation table missing from this list would leave pages stale after it changes.
        val _observedTables: Array<String> = arrayOf(
            "DatabaseConversationEntryParticipantCrossRef",
            "DatabaseParticipant",
            "DatabaseAttachment",
            "DatabaseOptionItem",
            "DatabaseChoicesResponse",
            "DatabaseItemWithInteractionsCrossRef",
            "DatabaseItemWithInteractions",
            "DatabaseCarousel",
            "DatabaseRichLink",
            "DatabaseWebView",
            "DatabaseFormOptionItemCrossRef",
            "DatabaseSelectInput",
            "DatabaseDatePickerInput",
            "DatabaseTextInput",
            "DatabaseSingleInputSection",
            "DatabaseFormInputs",
            "DatabaseFormOptionItemSelectionCrossRef",
            "DatabaseInputValue",
            "DatabaseRecordResult",
            "DatabaseFormError",
            "DatabaseFormResponse",
            "DatabaseCitedReference",
            "DatabaseCitedInlineMetadata",
            "DatabaseCitedDetails",
            "DatabaseCitation",
            "DatabaseMessage",
            "DatabaseEntriesParticipantCrossRef",
            "DatabaseParticipantMenu",
            "DatabaseEntries",
            "DatabaseRoutingResult",
            "DatabaseRoutingWorkResult",
            "DatabaseStreamingToken",
            "DatabaseUnknownEntry",
            "DatabaseConversationEntry"
        )
        // For each page, LimitOffsetPagingSource wraps the base query with LIMIT and OFFSET and
        // passes the result here as limitOffsetQuery.
        return object : LimitOffsetPagingSource<DatabaseConversationEntryWithRelated>(_sql, __db, *_observedTables) {
            protected override suspend fun convertRows(
                limitOffsetQuery: RoomRawQuery,
                itemCount: Int
            ): List<DatabaseConversationEntryWithRelated> {
                val _limitOffsetSql: String = limitOffsetQuery.sql
                return performSuspending(__db, true, true) { _connection ->
                    val _stmt: SQLiteStatement = _connection.prepare(_limitOffsetSql)
                    // Reapplies the base query's bindings to the wrapped statement before any rows
                    // are read.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    // The finally block closes the statement even if readEntriesWithRelated
                    // throws.
                    try {
                        readEntriesWithRelated(_stmt, _connection)
                    } finally {
                        _stmt.close()
                    }
                }
            }
        }
    }

    /**
     * createFlow reruns the query and emits a new list whenever one of the listed tables changes.
     * In SQLite a negative LIMIT means no upper bound, so limit 0 returns every matching row,
     * while limit 20 returns at most the 20 newest.
     */
    public override fun readListAsFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean
    ): Flow<List<DatabaseConversationEntryWithRelated>> {
        val _implementation = this
        return createFlow(__db, true,
            arrayOf<String>("DatabaseConversationEntryParticipantCrossRef",
                "DatabaseParticipant", "DatabaseAttachment", "DatabaseOptionItem",
                "DatabaseChoicesResponse", "DatabaseItemWithInteractionsCrossRef",
                "DatabaseItemWithInteractions", "DatabaseCarousel", "DatabaseRichLink",
                "DatabaseWebView", "DatabaseFormOptionItemCrossRef", "DatabaseSelectInput",
                "DatabaseDatePickerInput", "DatabaseTextInput", "DatabaseSingleInputSection",
                "DatabaseFormInputs", "DatabaseFormOptionItemSelectionCrossRef",
                "DatabaseInputValue", "DatabaseRecordResult", "DatabaseFormError",
                "DatabaseFormResponse", "DatabaseCitedReference", "DatabaseCitedInlineMetadata",
                "DatabaseCitedDetails", "DatabaseCitation", "DatabaseMessage",
                "DatabaseEntriesParticipantCrossRef", "DatabaseParticipantMenu",
                "DatabaseEntries", "DatabaseRoutingResult", "DatabaseRoutingWorkResult",
                "DatabaseStreamingToken", "DatabaseUnknownEntry", "DatabaseConversationEntry"),
            { _connection ->
                queryEntriesWithRelated("\n            \n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        \n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        ",
                    conversationId, isOlderThanTimestamp, timestamp, limit, _implementation, _connection
                )
            }
        )
    }

    /**
     * Uses the same filter and LIMIT rule as readListAsFlow, but runs once instead of observing
     * tables.
     */
    public override suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean
    ): List<DatabaseConversationEntryWithRelated> {
        val _implementation = this
        return performSuspending(__db, true, true) { _connection ->
            queryEntryList("\n            \n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        \n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        ",
                conversationId, isOlderThanTimestamp, timestamp, limit, _implementation, _connection
            )
        }
    }

    /**
     * Runs on the calling thread through performBlocking, with a writable connection inside a
     * transaction.
     */
    public override fun save(entry: DatabaseConversationEntry): Long {
        val _implementation = this
        return performBlocking(__db, false, true) { _connection ->
            insertEntryAndReturnId(_implementation, entry, _connection)
        }
    }

    /**
     * The Int result is passed back unchanged from updateEntry.
     */
    public override suspend fun update(obj: DatabaseConversationEntry): Int {
        val _implementation = this
        return performSuspending(__db, false, true) { _connection ->
            updateEntry(_implementation, obj, _connection)
        }
    }

    /**
     * Inserts through insertEntry on a writable connection.
     */
    public override suspend fun insert(obj: DatabaseConversationEntry): Long {
        val _implementation = this
        return performSuspending(__db, false, true) { _connection ->
            insertEntry(_implementation, obj, _connection)
        }
    }

    /**
     * Either the entryId or the identifier can select the row. Passing null for both arguments
     * clears the stored error, and the result is the number of rows changed.
     */
    public override suspend fun updateError(
        entryId: String,
        errorMessage: String?,
        errorCode: Int?
    ): Int {
        return performSuspending(__db, false, true) { _connection ->
            executeUpdateAndCountRows("\n        UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)\n        ",
                errorMessage, errorCode, entryId, _connection)
        }
    }

    /**
     * A row changes only when its stored status is 1 or not greater than the integer bound to the
     * last placeholder. If that value is 2, rows stored with 1 or 2 are updated and a row stored
     * with 4 is left alone, so the returned count can be 0.
     */
    public override suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int {
        return performSuspending(__db, false, true) { _connection ->
            executeStatusUpdate("\n        UPDATE DatabaseConversationEntry SET status = ? WHERE (entryId = ? OR identifier = ?)\n        AND (status = 1 OR status <= ?)\n        ",
                status, entryId, _connection)
        }
    }

    /**
     * The whole list is written in one transaction, so all entries are inserted through a single
     * connection.
     */
    public override suspend fun insert(obj: List<DatabaseConversationEntry>): List<Long> {
        val _implementation = this
        return performSuspending(__db, false, true) { _connection ->
            insertEntries(_implementation, obj, _connection)
        }
    }

    /**
     * Blocking list version of save; its result type allows null elements.
     */
    public override fun save(entries: List<DatabaseConversationEntry>): List<Long?> {
        val _implementation = this
        return performBlocking(__db, false, true) { _connection ->
            insertEntriesAndReturnIds(_implementation, entries, _connection)
        }
    }

    /**
     * The Int result comes from deleteEntry.
     */
    public override suspend fun delete(obj: DatabaseConversationEntry): Int {
        val _implementation = this
        return performSuspending(__db, false, true) { _connection ->
            deleteEntry(_implementation, obj, _connection)
        }
    }

    /**
     * getRequiredConverters reports no converter classes for the database builder to supply to
     * this DAO.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
