/*
 * Batch-loads conversation entries and their related rows for many parents at once, running one
 * SQL query per relation instead of one per entry. Each loader takes a map from parent key to a
 * result list and appends to those lists in place. It splits maps above 999 keys into chunks and
 * binds the keys into an IN (...) list. The entry loaders step their rows twice: the first pass
 * collects child keys into temporary maps, the statement is reset, child loaders fill those maps,
 * and the second pass builds each object with its prefetched children. loadStreamingTokens is one
 * of those child loaders, and loadSingleInputSections follows the same two-pass pattern for form
 * sections.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndex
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
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult

import java.util.UUID

/**
 * The loaders below read raw statements on a connection the caller passes in; they close their own
 * statements but never the connection.
 */
public class ConversationDao_Impl : ConversationDao() {
    /**
     * Insert adapter held by this DAO; its entity type is left open in this declaration.
     */
    private val __insertAdapter: EntityInsertAdapter<*>

    /**
     * Delete-or-update adapter held by this DAO; its entity type is left open here as well.
     */
    private val __deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<*>

    /**
     * Appends to each conversation's list every entry linked to it through the
     * DatabaseActiveParticipant junction table. Each entry is wrapped with its sender, message,
     * nested entries, attachment, carousel, routing results, streaming tokens and unknown-entry
     * data. Keys are conversation ids stored as blobs, and nothing is returned.
     */
    internal fun loadActiveParticipantEntries(
        connection: SQLiteConnection,
        resultsByConversationId: ArrayMap<ByteArrayWrapper, MutableList<DatabaseConversationEntryWithRelated>>,
    ) {
        // With no keys the query would end in an empty IN (), so the method returns and the lists
        // stay untouched.
        if (resultsByConversationId.isEmpty()) {
            return
        }
        // SQLite's default cap on bound parameters is 999, so a larger map is split into smaller
        // maps and this method runs on each; e.g. 2,500 keys become chunks of at most 999 that
        // each take the path below.
        if (resultsByConversationId.size > 999) {
            recursiveFetchArrayMap(resultsByConversationId, true) { map ->
                loadActiveParticipantEntries(connection, map)
                Unit
            }
            return
        }
        // Columns 0 to 10 are the entry fields in the order the second pass reads them by index;
        // column 11 is the junction's conversation id, which picks the owning list.
        val _sql: String =
            buildString {
                        append("SELECT `DatabaseConversationEntry`.`senderDisplayName` AS `senderDisplayName`,`DatabaseConversationEntry`.`conversationId` AS `conversationId`,`DatabaseConversationEntry`.`identifier` AS `identifier`,`DatabaseConversationEntry`.`entryType` AS `entryType`,`DatabaseConversationEntry`.`transcriptedTimestamp` AS `transcriptedTimestamp`,`DatabaseConversationEntry`.`timestamp` AS `timestamp`,`DatabaseConversationEntry`.`status` AS `status`,`DatabaseConversationEntry`.`entryId` AS `entryId`,`DatabaseConversationEntry`.`isDirty` AS `isDirty`,`DatabaseConversationEntry`.`errorMessage` AS `errorMessage`,`DatabaseConversationEntry`.`errorCode` AS `errorCode`,_junction.`conversationId` FROM `DatabaseActiveParticipant` AS _junction INNER JOIN `DatabaseConversationEntry` ON (_junction.`entryId` = `DatabaseConversationEntry`.`entryId`) WHERE _junction.`conversationId` IN (")
                        val _inputSize: Int = resultsByConversationId.size
                        // One placeholder per key, e.g. 3 conversations give IN (?,?,?).
                        appendPlaceholders(this, _inputSize)
                        append(")")
                    }
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        // Bind indices start at 1, so the k-th key in iteration order fills the k-th placeholder.
        var _argIndex: Int = 1
        for (_item: ByteArrayWrapper in resultsByConversationId.keys) {
            // The raw id bytes are bound as a blob, matching column 1, which is read back as bytes
            // and converted to a UUID.
            _stmt.bindBlob(_argIndex, _item.array)
            _argIndex++
        }
        // The finally block closes the statement even when a child loader or the sender check
        // throws.
        try {
            // _junction.conversationId
            val _itemKeyIndex: Int = 11
            // DatabaseConversationEntry.entryId
            val _cursorKeyIndex: Int = 7
            // DatabaseConversationEntry.entryId
            val _tmpParticipant: ArrayMap<String, DatabaseParticipant?> = ArrayMap<String, DatabaseParticipant?>()
            // DatabaseConversationEntry.entryId
            val _tmpMessage: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            // DatabaseConversationEntry.entryId
            val _tmpEntries: ArrayMap<String, MutableList<DatabaseConversationEntry>> = ArrayMap<String, MutableList<DatabaseConversationEntry>>()
            // DatabaseConversationEntry.entryId
            val _tmpAttachment: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            // DatabaseConversationEntry.identifier
            val _tmpCarousel: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            // DatabaseConversationEntry.entryId
            val _tmpRoutingResult: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap<String, DatabaseRoutingResult?>()
            // DatabaseConversationEntry.entryId
            val _tmpRoutingWorkResult: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap<String, DatabaseRoutingWorkResult?>()
            // DatabaseConversationEntry.identifier
            val _tmpStreamingTokens: ArrayMap<String, MutableList<DatabaseStreamingToken>> = ArrayMap<String, MutableList<DatabaseStreamingToken>>()
            // DatabaseConversationEntry.entryId
            val _tmpUnknownEntryType: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap<String, DatabaseUnknownEntry?>()
            // First pass only gathers keys. Most relations key on entryId (column 7), while
            // carousel and streaming tokens key on identifier (column 2). Putting null marks a key
            // as wanted, so seeing the same entry twice just rewrites the same key.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_cursorKeyIndex)
                _tmpParticipant.put(_tmpKey, null)
                val _tmpKey_1: String = _stmt.getText(_cursorKeyIndex)
                _tmpMessage.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_cursorKeyIndex)
                // A list is created only the first time a key appears. An entryId found in several
                // rows therefore shares one list instance across every result built for it.
                if (!_tmpEntries.containsKey(_tmpKey_2)) {
                    val _tmpRelation_1: MutableList<DatabaseConversationEntry> = ArrayList<DatabaseConversationEntry>()
                    _tmpEntries.put(_tmpKey_2, _tmpRelation_1)
                }
                val _tmpKey_3: String = _stmt.getText(_cursorKeyIndex)
                _tmpAttachment.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(2)
                _tmpCarousel.put(_tmpKey_4, null)
                val _tmpKey_5: String = _stmt.getText(_cursorKeyIndex)
                _tmpRoutingResult.put(_tmpKey_5, null)
                val _tmpKey_6: String = _stmt.getText(_cursorKeyIndex)
                _tmpRoutingWorkResult.put(_tmpKey_6, null)
                val _tmpKey_7: String = _stmt.getText(2)
                if (!_tmpStreamingTokens.containsKey(_tmpKey_7)) {
                    val _tmpRelation_3: MutableList<DatabaseStreamingToken> = ArrayList<DatabaseStreamingToken>()
                    _tmpStreamingTokens.put(_tmpKey_7, _tmpRelation_3)
                }
                val _tmpKey_8: String = _stmt.getText(_cursorKeyIndex)
                _tmpUnknownEntryType.put(_tmpKey_8, null)
            }
            // Reset rewinds the query but keeps the bound conversation ids, so the second loop
            // steps over the same rows again.
            _stmt.reset()
            // Each child loader prepares its own query on the same connection and is expected to
            // fill values for the seeded keys. Any key it leaves unfilled stays null or an empty
            // list, and the second pass treats that as an absent relation.
            loadEntryParticipantsInto(connection, _tmpParticipant)
            fetchMessagesByEntryId(connection, _tmpMessage)
            loadEntries(connection, _tmpEntries)
            fetchMessagesByInReplyToMessageId(connection, _tmpAttachment)
            // Carousel uses the same in-reply-to loader as attachments, but its map is keyed by
            // the entry's identifier rather than its entryId.
            fetchMessagesByInReplyToMessageId(connection, _tmpCarousel)
            fetchRoutingResults(connection, _tmpRoutingResult)
            fetchRoutingWorkResults(connection, _tmpRoutingWorkResult)
            loadStreamingTokens(connection, _tmpStreamingTokens)
            loadUnknownEntries(connection, _tmpUnknownEntryType)
            // Second pass: build one result per row and append it to the list of the conversation
            // named in column 11.
            while (_stmt.step()) {
                // Wrapping the blob makes the map compare keys by byte content; two separate
                // arrays holding equal bytes would not match as plain array keys.
                val _tmpKey_9: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_itemKeyIndex))
                val _tmpItem: MutableList<DatabaseConversationEntryWithRelated>? = resultsByConversationId[_tmpKey_9]
                // A row whose conversation id is not a key of this map adds nothing.
                if (_tmpItem != null) {
                    val _tmpEntry: DatabaseConversationEntry
                    val _tmpSenderDisplayName: String
                    _tmpSenderDisplayName = _stmt.getText(0)
                    val _tmpConversationId: UUID
                    _tmpConversationId = convertByteToUUID(_stmt.getBlob(1))
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(2)
                    val _tmpEntryType: ConversationEntryType
                    // Entry type is stored as text and mapped to its enum by
                    // parseConversationEntryType.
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
                    // Status is stored as an integer, narrowed to Int and mapped through
                    // ConversationEntryStatusConverter.
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_stmt.getLong(6).toInt())
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(7)
                    val _tmpIsDirty: Boolean
                    // Any nonzero stored value reads as true, e.g. 1 or 2 both give isDirty = true
                    // and 0 gives false.
                    _tmpIsDirty = _stmt.getLong(8).toInt() != 0
                    // The error is null only when both errorMessage and errorCode are NULL; e.g. a
                    // NULL message with code 500 still yields DatabaseNetworkError(null, 500).
                    val _tmpError: DatabaseNetworkError?
                    if (_stmt.isNull(9) && _stmt.isNull(10)) {
                        _tmpError = null
                    } else {
                        val _tmpMessage_1: String?
                        if (_stmt.isNull(9)) {
                            _tmpMessage_1 = null
                        } else {
                            _tmpMessage_1 = _stmt.getText(9)
                        }
                        val _tmpCode: Int?
                        if (_stmt.isNull(10)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = _stmt.getLong(10).toInt()
                        }
                        _tmpError = DatabaseNetworkError(_tmpMessage_1, _tmpCode)
                    }
                    // The constructor order differs from the column order: error comes before
                    // entryId and isDirty.
                    _tmpEntry = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                    val _tmpSender: DatabaseParticipant
                    val _tmpKey_10: String = _stmt.getText(_cursorKeyIndex)
                    // A sender is required. If the participant loader left this entryId's value
                    // null, loading stops with IllegalStateException and the finally block still
                    // closes the statement.
                    _tmpSender = _tmpParticipant.get(_tmpKey_10) ?: throw IllegalStateException("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
                    val _tmpMessage_2: DatabaseMessageWithRelated?
                    val _tmpKey_11: String = _stmt.getText(_cursorKeyIndex)
                    _tmpMessage_2 = _tmpMessage[_tmpKey_11]
                    val _tmpEntries_1: MutableList<DatabaseConversationEntry>
                    val _tmpKey_12: String = _stmt.getText(_cursorKeyIndex)
                    // getValue cannot miss here, because the first pass stepped these same rows
                    // and gave every entryId a list.
                    _tmpEntries_1 = _tmpEntries.getValue(_tmpKey_12)
                    val _tmpAttachment_1: DatabaseMessageWithRelated?
                    val _tmpKey_13: String = _stmt.getText(_cursorKeyIndex)
                    _tmpAttachment_1 = _tmpAttachment[_tmpKey_13]
                    val _tmpCarousel_1: DatabaseMessageWithRelated?
                    val _tmpKey_14: String = _stmt.getText(2)
                    _tmpCarousel_1 = _tmpCarousel[_tmpKey_14]
                    val _tmpRoutingResult_1: DatabaseRoutingResult?
                    val _tmpKey_15: String = _stmt.getText(_cursorKeyIndex)
                    _tmpRoutingResult_1 = _tmpRoutingResult[_tmpKey_15]
                    val _tmpRoutingWorkResult_1: DatabaseRoutingWorkResult?
                    val _tmpKey_16: String = _stmt.getText(_cursorKeyIndex)
                    _tmpRoutingWorkResult_1 = _tmpRoutingWorkResult[_tmpKey_16]
                    val _tmpStreamingTokens_1: MutableList<DatabaseStreamingToken>
                    val _tmpKey_17: String = _stmt.getText(2)
                    // Token lists are keyed by identifier, so this lookup is also guaranteed to
                    // find the list the first pass created.
                    _tmpStreamingTokens_1 = _tmpStreamingTokens.getValue(_tmpKey_17)
                    val _tmpUnknownEntryType_1: DatabaseUnknownEntry?
                    val _tmpKey_18: String = _stmt.getText(_cursorKeyIndex)
                    _tmpUnknownEntryType_1 = _tmpUnknownEntryType[_tmpKey_18]
                    // Nullable relations pass through as null when nothing was loaded for their
                    // key, while list relations may be empty.
                    _tmpItem.add(DatabaseConversationEntryWithRelated(_tmpEntry, _tmpSender, _tmpMessage_2, _tmpEntries_1, _tmpAttachment_1, _tmpCarousel_1, _tmpRoutingResult_1, _tmpRoutingWorkResult_1, _tmpStreamingTokens_1, _tmpUnknownEntryType_1))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each form section whose parentEntryId is a key to that key's list, wrapped with its
     * select, date-picker and text input. Keys are parent entry ids as text.
     */
    private fun loadSingleInputSections(
        connection: SQLiteConnection,
        sectionsByParentEntryId: ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>>,
    ) {
        // An empty key set would produce an empty IN (), so the method returns without querying.
        if (sectionsByParentEntryId.isEmpty()) {
            return
        }
        // Maps above SQLite's 999-parameter default are split, and this method runs once per
        // chunk.
        if (sectionsByParentEntryId.size > 999) {
            recursiveFetchArrayMap(sectionsByParentEntryId, true) { map ->
                loadSingleInputSections(connection, map)
                Unit
            }
            return
        }
        val _sql: String =
            buildString {
                        // Reads below depend on this column order: parentEntryId 0,
                        // nextSectionInputId 1, submitForm 2, sectionType 3, id 4.
                        append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (")
                        val _inputSize: Int = sectionsByParentEntryId.size
                        appendPlaceholders(this, _inputSize)
                        append(")")
                    }
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in sectionsByParentEntryId.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The key column is found by name. If the result has no parentEntryId column, the
            // method returns with every list unchanged, and finally still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // DatabaseSingleInputSection.id
            val _tmpSelectInputWithRelated: LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?> = LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?>()
            // DatabaseSingleInputSection.id
            val _tmpDatePickerInput: LongSparseArray<DatabaseInput.DatabaseDatePickerInput?> = LongSparseArray<DatabaseInput.DatabaseDatePickerInput?>()
            // DatabaseSingleInputSection.id
            val _tmpTextInput: LongSparseArray<DatabaseInput.DatabaseTextInput?> = LongSparseArray<DatabaseInput.DatabaseTextInput?>()
            // First pass records each section id (column 4) in all three input maps. The sparse
            // arrays keep these keys as primitive longs instead of boxed map keys.
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(4)
                _tmpSelectInputWithRelated.put(_tmpKey, null)
                val _tmpKey_1: Long = _stmt.getLong(4)
                _tmpDatePickerInput.put(_tmpKey_1, null)
                val _tmpKey_2: Long = _stmt.getLong(4)
                _tmpTextInput.put(_tmpKey_2, null)
            }
            // Rewinds to the first row with the parent ids still bound, so the second pass matches
            // the first.
            _stmt.reset()
            // The three input loaders get the same set of section ids and are expected to fill
            // values for the ids they find rows for.
            fetchSelectInputsWithRelated(connection, _tmpSelectInputWithRelated)
            loadDatePickerInputs(connection, _tmpDatePickerInput)
            loadTextInputs(connection, _tmpTextInput)
            while (_stmt.step()) {
                val _tmpKey_3: String = _stmt.getText(_itemKeyIndex)
                // Sections whose parentEntryId is not a key of this map are skipped.
                val _tmpItem: MutableList<DatabaseSingleInputSectionWithRelated>? = sectionsByParentEntryId[_tmpKey_3]
                if (_tmpItem != null) {
                    val _tmpSingleInputSection: DatabaseSingleInputSection
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(0)
                    val _tmpNextSectionInputId: String?
                    if (_stmt.isNull(1)) {
                        _tmpNextSectionInputId = null
                    } else {
                        _tmpNextSectionInputId = _stmt.getText(1)
                    }
                    val _tmp: Int?
                    if (_stmt.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(2).toInt()
                    }
                    // submitForm is a nullable integer: NULL stays null, 0 becomes false and any
                    // other value becomes true, e.g. 1 gives true.
                    val _tmpSubmitForm: Boolean?
                    _tmpSubmitForm = _tmp?.let { it != 0 }
                    val _tmpSectionType: InputSection.SectionType
                    // Section type is stored as text and mapped to InputSection.SectionType by
                    // toSectionType.
                    _tmpSectionType = toSectionType(_stmt.getText(3))
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(4)
                    _tmpSingleInputSection = DatabaseSingleInputSection(_tmpParentEntryId, _tmpNextSectionInputId, _tmpSubmitForm, _tmpSectionType, _tmpId)
                    val _tmpSelectInputWithRelated_1: DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?
                    val _tmpKey_4: Long = _stmt.getLong(4)
                    // All three input lookups use the same section id, and each may return null
                    // when its loader filled nothing.
                    _tmpSelectInputWithRelated_1 = _tmpSelectInputWithRelated.get(_tmpKey_4)
                    val _tmpDatePickerInput_1: DatabaseInput.DatabaseDatePickerInput?
                    val _tmpKey_5: Long = _stmt.getLong(4)
                    _tmpDatePickerInput_1 = _tmpDatePickerInput.get(_tmpKey_5)
                    val _tmpTextInput_1: DatabaseInput.DatabaseTextInput?
                    val _tmpKey_6: Long = _stmt.getLong(4)
                    _tmpTextInput_1 = _tmpTextInput.get(_tmpKey_6)
                    // The section goes into the list for its parentEntryId together with whichever
                    // inputs were found.
                    _tmpItem.add(DatabaseSingleInputSectionWithRelated(_tmpSingleInputSection, _tmpSelectInputWithRelated_1, _tmpDatePickerInput_1, _tmpTextInput_1))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same assembly as loadActiveParticipantEntries, but entries come through the
     * DatabaseUnreadMessageConversationEntries junction. Results are appended to each
     * conversation's list in place.
     */
    internal fun loadUnreadMessageEntries(
        connection: SQLiteConnection,
        resultsByConversationId: ArrayMap<ByteArrayWrapper, MutableList<DatabaseConversationEntryWithRelated>>,
    ) {
        // No conversation ids means no query and no change to any list.
        if (resultsByConversationId.isEmpty()) {
            return
        }
        // Above 999 keys the map is split so that each query stays within SQLite's default
        // parameter limit.
        if (resultsByConversationId.size > 999) {
            recursiveFetchArrayMap(resultsByConversationId, true) { map ->
                loadUnreadMessageEntries(connection, map)
                Unit
            }
            return
        }
        val _sql: String =
            buildString {
                        // Same twelve-column layout as the active-participant query; only the
                        // junction table differs, so the index-based reads below must stay in step
                        // with this column list.
                        append("SELECT `DatabaseConversationEntry`.`senderDisplayName` AS `senderDisplayName`,`DatabaseConversationEntry`.`conversationId` AS `conversationId`,`DatabaseConversationEntry`.`identifier` AS `identifier`,`DatabaseConversationEntry`.`entryType` AS `entryType`,`DatabaseConversationEntry`.`transcriptedTimestamp` AS `transcriptedTimestamp`,`DatabaseConversationEntry`.`timestamp` AS `timestamp`,`DatabaseConversationEntry`.`status` AS `status`,`DatabaseConversationEntry`.`entryId` AS `entryId`,`DatabaseConversationEntry`.`isDirty` AS `isDirty`,`DatabaseConversationEntry`.`errorMessage` AS `errorMessage`,`DatabaseConversationEntry`.`errorCode` AS `errorCode`,_junction.`conversationId` FROM `DatabaseUnreadMessageConversationEntries` AS _junction INNER JOIN `DatabaseConversationEntry` ON (_junction.`entryId` = `DatabaseConversationEntry`.`entryId`) WHERE _junction.`conversationId` IN (")
                        val _inputSize: Int = resultsByConversationId.size
                        appendPlaceholders(this, _inputSize)
                        append(")")
                    }
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: ByteArrayWrapper in resultsByConversationId.keys) {
            // Each conversation id is bound as its stored bytes, one per placeholder starting at
            // index 1.
            _stmt.bindBlob(_argIndex, _item.array)
            _argIndex++
        }
        try {
            // _junction.conversationId
            val _itemKeyIndex: Int = 11
            // DatabaseConversationEntry.entryId
            val _cursorKeyIndex: Int = 7
            // DatabaseConversationEntry.entryId
            val _tmpParticipant: ArrayMap<String, DatabaseParticipant?> = ArrayMap<String, DatabaseParticipant?>()
            // DatabaseConversationEntry.entryId
            val _tmpMessage: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            // DatabaseConversationEntry.entryId
            val _tmpEntries: ArrayMap<String, MutableList<DatabaseConversationEntry>> = ArrayMap<String, MutableList<DatabaseConversationEntry>>()
            // DatabaseConversationEntry.entryId
            val _tmpAttachment: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            // DatabaseConversationEntry.identifier
            val _tmpCarousel: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
            // DatabaseConversationEntry.entryId
            val _tmpRoutingResult: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap<String, DatabaseRoutingResult?>()
            // DatabaseConversationEntry.entryId
            val _tmpRoutingWorkResult: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap<String, DatabaseRoutingWorkResult?>()
            // DatabaseConversationEntry.identifier
            val _tmpStreamingTokens: ArrayMap<String, MutableList<DatabaseStreamingToken>> = ArrayMap<String, MutableList<DatabaseStreamingToken>>()
            // DatabaseConversationEntry.entryId
            val _tmpUnknownEntryType: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap<String, DatabaseUnknownEntry?>()
            // First pass: collect entryId keys (column 7) for most relations and identifier keys
            // (column 2) for carousel and streaming tokens.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_cursorKeyIndex)
                _tmpParticipant.put(_tmpKey, null)
                val _tmpKey_1: String = _stmt.getText(_cursorKeyIndex)
                _tmpMessage.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_cursorKeyIndex)
                // A nested-entries list is created only once per entryId, so duplicate rows reuse
                // the same list.
                if (!_tmpEntries.containsKey(_tmpKey_2)) {
                    val _tmpRelation_1: MutableList<DatabaseConversationEntry> = ArrayList<DatabaseConversationEntry>()
                    _tmpEntries.put(_tmpKey_2, _tmpRelation_1)
                }
                val _tmpKey_3: String = _stmt.getText(_cursorKeyIndex)
                _tmpAttachment.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(2)
                _tmpCarousel.put(_tmpKey_4, null)
                val _tmpKey_5: String = _stmt.getText(_cursorKeyIndex)
                _tmpRoutingResult.put(_tmpKey_5, null)
                val _tmpKey_6: String = _stmt.getText(_cursorKeyIndex)
                _tmpRoutingWorkResult.put(_tmpKey_6, null)
                val _tmpKey_7: String = _stmt.getText(2)
                // Entries sharing an identifier share one token list, because the list is created
                // only on that identifier's first appearance.
                if (!_tmpStreamingTokens.containsKey(_tmpKey_7)) {
                    val _tmpRelation_3: MutableList<DatabaseStreamingToken> = ArrayList<DatabaseStreamingToken>()
                    _tmpStreamingTokens.put(_tmpKey_7, _tmpRelation_3)
                }
                val _tmpKey_8: String = _stmt.getText(_cursorKeyIndex)
                _tmpUnknownEntryType.put(_tmpKey_8, null)
            }
            // Rewind for the second pass; the bound conversation ids are kept.
            _stmt.reset()
            // Child relations are resolved in bulk here, each by its own query, before any result
            // object is built.
            loadEntryParticipantsInto(connection, _tmpParticipant)
            fetchMessagesByEntryId(connection, _tmpMessage)
            loadEntries(connection, _tmpEntries)
            fetchMessagesByInReplyToMessageId(connection, _tmpAttachment)
            fetchMessagesByInReplyToMessageId(connection, _tmpCarousel)
            fetchRoutingResults(connection, _tmpRoutingResult)
            fetchRoutingWorkResults(connection, _tmpRoutingWorkResult)
            loadStreamingTokens(connection, _tmpStreamingTokens)
            loadUnknownEntries(connection, _tmpUnknownEntryType)
            // Second pass: each row becomes one DatabaseConversationEntryWithRelated, appended to
            // the list of the conversation in column 11.
            while (_stmt.step()) {
                // The blob is wrapped so the lookup compares bytes rather than array identity.
                val _tmpKey_9: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_itemKeyIndex))
                val _tmpItem: MutableList<DatabaseConversationEntryWithRelated>? = resultsByConversationId[_tmpKey_9]
                if (_tmpItem != null) {
                    val _tmpEntry: DatabaseConversationEntry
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
                    // The integer status column is narrowed and converted to
                    // ConversationEntryStatus.
                    _tmpStatus = ConversationEntryStatusConverter.intToStatus(_stmt.getLong(6).toInt())
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(7)
                    val _tmpIsDirty: Boolean
                    _tmpIsDirty = _stmt.getLong(8).toInt() != 0
                    // Both error columns NULL gives no error; otherwise either part may be null
                    // inside DatabaseNetworkError.
                    val _tmpError: DatabaseNetworkError?
                    if (_stmt.isNull(9) && _stmt.isNull(10)) {
                        _tmpError = null
                    } else {
                        val _tmpMessage_1: String?
                        if (_stmt.isNull(9)) {
                            _tmpMessage_1 = null
                        } else {
                            _tmpMessage_1 = _stmt.getText(9)
                        }
                        val _tmpCode: Int?
                        if (_stmt.isNull(10)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = _stmt.getLong(10).toInt()
                        }
                        _tmpError = DatabaseNetworkError(_tmpMessage_1, _tmpCode)
                    }
                    _tmpEntry = DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
                    val _tmpSender: DatabaseParticipant
                    val _tmpKey_10: String = _stmt.getText(_cursorKeyIndex)
                    // A missing sender for this entryId throws, which ends the whole load for
                    // every conversation in this chunk.
                    _tmpSender = _tmpParticipant.get(_tmpKey_10) ?: throw IllegalStateException("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
                    val _tmpMessage_2: DatabaseMessageWithRelated?
                    val _tmpKey_11: String = _stmt.getText(_cursorKeyIndex)
                    _tmpMessage_2 = _tmpMessage[_tmpKey_11]
                    val _tmpEntries_1: MutableList<DatabaseConversationEntry>
                    val _tmpKey_12: String = _stmt.getText(_cursorKeyIndex)
                    // Safe lookup: the first pass gave every entryId in these rows a list.
                    _tmpEntries_1 = _tmpEntries.getValue(_tmpKey_12)
                    val _tmpAttachment_1: DatabaseMessageWithRelated?
                    val _tmpKey_13: String = _stmt.getText(_cursorKeyIndex)
                    _tmpAttachment_1 = _tmpAttachment[_tmpKey_13]
                    val _tmpCarousel_1: DatabaseMessageWithRelated?
                    val _tmpKey_14: String = _stmt.getText(2)
                    _tmpCarousel_1 = _tmpCarousel[_tmpKey_14]
                    val _tmpRoutingResult_1: DatabaseRoutingResult?
                    val _tmpKey_15: String = _stmt.getText(_cursorKeyIndex)
                    _tmpRoutingResult_1 = _tmpRoutingResult[_tmpKey_15]
                    val _tmpRoutingWorkResult_1: DatabaseRoutingWorkResult?
                    val _tmpKey_16: String = _stmt.getText(_cursorKeyIndex)
                    _tmpRoutingWorkResult_1 = _tmpRoutingWorkResult[_tmpKey_16]
                    val _tmpStreamingTokens_1: MutableList<DatabaseStreamingToken>
                    val _tmpKey_17: String = _stmt.getText(2)
                    // Safe lookup: every identifier in these rows received a token list in the
                    // first pass.
                    _tmpStreamingTokens_1 = _tmpStreamingTokens.getValue(_tmpKey_17)
                    val _tmpUnknownEntryType_1: DatabaseUnknownEntry?
                    val _tmpKey_18: String = _stmt.getText(_cursorKeyIndex)
                    _tmpUnknownEntryType_1 = _tmpUnknownEntryType[_tmpKey_18]
                    _tmpItem.add(DatabaseConversationEntryWithRelated(_tmpEntry, _tmpSender, _tmpMessage_2, _tmpEntries_1, _tmpAttachment_1, _tmpCarousel_1, _tmpRoutingResult_1, _tmpRoutingWorkResult_1, _tmpStreamingTokens_1, _tmpUnknownEntryType_1))
                }
            }
        } finally {
            // The statement is closed whether the loop finishes or throws.
            _stmt.close()
        }
    }

    /**
     * Appends every DatabaseStreamingToken row whose targetMessageIdentifier is a key to that
     * key's list. Tokens have no nested relations, so a single pass over the rows is enough.
     */
    private fun loadStreamingTokens(
        connection: SQLiteConnection,
        tokensByMessageIdentifier: ArrayMap<String, MutableList<DatabaseStreamingToken>>,
    ) {
        // An empty key map returns at once and leaves every list unchanged.
        if (tokensByMessageIdentifier.isEmpty()) {
            return
        }
        // Larger maps are processed in chunks of at most 999 identifiers.
        if (tokensByMessageIdentifier.size > 999) {
            recursiveFetchArrayMap(tokensByMessageIdentifier, true) { map ->
                loadStreamingTokens(connection, map)
                Unit
            }
            return
        }
        val _sql: String =
            buildString {
                        // Column order is tokenType 0, sequenceNumber 1, timestamp 2,
                        // targetMessageIdentifier 3, batchNumber 4, turnId 5, text 6, valid 7,
                        // reason 8.
                        append("SELECT `tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`batchNumber`,`turnId`,`text`,`valid`,`reason` FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` IN (")
                        val _inputSize: Int = tokensByMessageIdentifier.size
                        appendPlaceholders(this, _inputSize)
                        append(")")
                    }
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in tokensByMessageIdentifier.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // DatabaseStreamingToken.targetMessageIdentifier
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "targetMessageIdentifier")
            // If the result lacks a targetMessageIdentifier column, the lists are left as they
            // were.
            if (_itemKeyIndex == -1) {
                return
            }
            // DatabaseStreamingToken.tokenType
            val _cursorKeyIndex: Int = 0
            // The query has no ORDER BY, so each list receives tokens in the order SQLite returns
            // them, not by sequenceNumber.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpItem: MutableList<DatabaseStreamingToken>? = tokensByMessageIdentifier[_tmpKey]
                if (_tmpItem != null) {
                    val _tmpStreamingToken: DatabaseStreamingToken
                    val _tmpTokenType: StreamingTokenType
                    // Token type is read from column 0 as text and mapped by toStreamingTokenType.
                    _tmpTokenType = toStreamingTokenType(_stmt.getText(_cursorKeyIndex))
                    val _tmpSequenceNumber: Int
                    // Sequence and batch numbers are read as Long and narrowed to Int.
                    _tmpSequenceNumber = _stmt.getLong(1).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(2)
                    val _tmpTargetMessageIdentifier: String
                    _tmpTargetMessageIdentifier = _stmt.getText(3)
                    val _tmpBatchNumber: Int
                    _tmpBatchNumber = _stmt.getLong(4).toInt()
                    val _tmpTurnId: String
                    _tmpTurnId = _stmt.getText(5)
                    val _tmpText: String?
                    if (_stmt.isNull(6)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(6)
                    }
                    // The validation result is null only when both valid and reason are NULL; e.g.
                    // valid 1 with a NULL reason gives StreamingTokenValidationResult(true, null).
                    val _tmpValidationResult: StreamingTokenValidationResult?
                    if (_stmt.isNull(7) && _stmt.isNull(8)) {
                        _tmpValidationResult = null
                    } else {
                        val _tmpValid: Boolean
                        // Any nonzero stored value means valid.
                        _tmpValid = _stmt.getLong(7).toInt() != 0
                        val _tmpReason: String?
                        if (_stmt.isNull(8)) {
                            _tmpReason = null
                        } else {
                            _tmpReason = _stmt.getText(8)
                        }
                        _tmpValidationResult = StreamingTokenValidationResult(_tmpValid, _tmpReason)
                    }
                    _tmpStreamingToken = DatabaseStreamingToken(_tmpTokenType, _tmpSequenceNumber, _tmpTimestamp, _tmpTargetMessageIdentifier, _tmpBatchNumber, _tmpTurnId, _tmpText, _tmpValidationResult)
                    // The token is added to the list for its target message identifier.
                    _tmpItem.add(_tmpStreamingToken)
                }
            }
        } finally {
            // The statement is closed even if reading a row throws.
            _stmt.close()
        }
    }
}
