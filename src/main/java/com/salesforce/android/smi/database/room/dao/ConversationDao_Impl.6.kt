/*
 * Reads a conversation and its nested form data from SQLite and turns the rows into related model
 * objects. It also has thin wrappers that insert or update conversations through the two adapters.
 * Each loader follows the same two-pass pattern: it steps the result set once to collect child
 * keys into maps, resets the statement, lets the child loaders fill those maps, then steps again
 * to build parent objects that point at the filled lists. Relations flow downward:
 * queryConversationWithRelated feeds the entry and participant loaders, fetchFormResponses calls
 * fetchInputValues, and fetchItemsWithInteractions calls loadOptionItemsByItemId. Key sets larger
 * than 999 are split into batches before any IN query is built, and every prepared statement is
 * closed in a finally block.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import java.util.UUID

/**
 * Implements ConversationDao on a raw SQLiteConnection; the private helpers take the connection as
 * a parameter, so the caller supplies the connection each query and write runs on.
 */
internal class ConversationDao_Impl : ConversationDao() {
    /**
     * Insert adapter used by insertConversationAndReturnId and insertConversationsAndReturnIds;
     * both reach it through their impl parameter rather than through this.
     */
    private val insertAdapter: EntityInsertAdapter<DatabaseConversation>

    /**
     * Adapter used by handleConversationUpdate; its handle call returns an Int for the given
     * conversation.
     */
    private val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversation>

    /**
     * Fills map, keyed by parentEntryId, with one DatabaseFormResponseWithRelated per matching
     * row, together with its input values, record results and form errors. Keys with no row keep
     * the value they already had. The unchecked casts below hand the untyped child lists to the
     * model constructor as typed lists.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchFormResponses(connection: SQLiteConnection, map: ArrayMap<String, DatabaseFormResponseWithRelated?>) {
        // An empty key set would build an IN () clause with no placeholders, so the method returns
        // before preparing anything.
        if (map.isEmpty()) {
            return
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks.
        if (map.size > 999) {
            // Splits the work into batches of at most 999 keys, so 2500 keys become calls for 999,
            // 999 and 502. With false, the values put into each batch are copied back into map by
            // the Room helper.
            recursiveFetchArrayMap(map, false) { _tmpInnerMap: ArrayMap<String, DatabaseFormResponseWithRelated?> ->
                    fetchFormResponses(connection, _tmpInnerMap
            )
        }
            return
        }
        // Builds an IN clause with one placeholder per key; for three keys appendPlaceholders adds
        // three question marks separated by commas.
        val _stmtBuilder: StringBuilder = StringBuilder()
        _stmtBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        // SQLite bind indices start at 1, so the n-th key of map.keys binds to placeholder n.
        var _argIndex: Int = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // Binding ran before this try. From here on, every exit closes the statement, including
        // the early return and any exception from a decoder.
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            // Without a parentEntryId column, rows cannot be matched back to map, so map is left
            // as it was.
            if (_itemKeyIndex == -1) {
                return
            }
            // Three child maps keyed by parentEntryId. The empty lists created in the first pass
            // are filled by the child loaders and then shared into the built objects.
            val _tmpWithRelatedValuesCollection: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
            val _tmpRecordResultsCollection: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
            val _tmpFormErrorsCollection: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
            // The first pass only registers keys. Each distinct parentEntryId in column 0 gets one
            // empty list per child relation, and a key seen again keeps its first list.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(0)
                if (!_tmpWithRelatedValuesCollection.containsKey(_tmpKey)) {
                    _tmpWithRelatedValuesCollection[_tmpKey] = mutableListOf()
                }
                val _tmpKey_1: String = _stmt.getText(0)
                if (!_tmpRecordResultsCollection.containsKey(_tmpKey_1)) {
                    _tmpRecordResultsCollection[_tmpKey_1] = mutableListOf()
                }
                val _tmpKey_2: String = _stmt.getText(0)
                if (!_tmpFormErrorsCollection.containsKey(_tmpKey_2)) {
                    _tmpFormErrorsCollection[_tmpKey_2] = mutableListOf()
                }
            }
            // Rewinds the statement so the same rows can be stepped again after the child loaders
            // run; SQLite keeps the bound keys across a reset.
            _stmt.reset()
            // The child loads run between the two passes, so every list already holds its rows by
            // the time the objects are built.
            fetchInputValues(connection, _tmpWithRelatedValuesCollection)
            loadRecordResults(connection, _tmpRecordResultsCollection)
            loadFormErrors(connection, _tmpFormErrorsCollection)
            // The second pass builds the objects; rows whose parentEntryId is not one of the
            // requested keys are skipped.
            while (_stmt.step()) {
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey_3)) {
                    val _item_1: DatabaseFormResponse
                    val _tmpParentEntryId: String
                    val _tmpResultType: FormResult.FormResultType
                    _tmpParentEntryId = _stmt.getText(0)
                    // Stored names map back to FormResultType. An unknown name throws
                    // IllegalArgumentException, which aborts the whole fetch after the statement
                    // is closed.
                    _tmpResultType = __FormResultType_stringToEnumAsEnum(_stmt.getText(1))
                    // formTitle is nullable, so SQL NULL is kept as null instead of being read as
                    // text.
                    val _tmpFormTitle: String?
                    if (_stmt.isNull(2)) {
                        _tmpFormTitle = null
                    } else {
                        _tmpFormTitle = _stmt.getText(2)
                    }
                    _item_1 = DatabaseFormResponse(_tmpParentEntryId, _tmpResultType, _tmpFormTitle)
                    // getValue throws NoSuchElementException on a missing key; the first pass
                    // added every parentEntryId that these rows contain.
                    val _tmpRelationCollection: MutableList<Any> = _tmpWithRelatedValuesCollection.getValue(_stmt.getText(0))
                    val _tmpRelationCollection_1: MutableList<Any> = _tmpRecordResultsCollection.getValue(_stmt.getText(0))
                    val _tmpRelationCollection_2: MutableList<Any> = _tmpFormErrorsCollection.getValue(_stmt.getText(0))
                    // put replaces the existing value for this key. When several rows share a
                    // parentEntryId, the last row stepped wins.
                    map.put(_tmpKey_3, DatabaseFormResponseWithRelated(_item_1, _tmpRelationCollection as List<Nothing>, _tmpRelationCollection_1 as List<Nothing>, _tmpRelationCollection_2 as List<Nothing>))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reaches the adapter through impl rather than this, so it works with whichever
     * ConversationDao_Impl instance is passed in.
     */
    private fun handleConversationUpdate(impl: ConversationDao_Impl, `value`: DatabaseConversation,
            connection: SQLiteConnection): Int {
        return impl.deleteOrUpdateAdapter.handle(connection, `value`)
    }

    /**
     * Maps a stored error name to FormError.ErrorType by exact, case-sensitive match. For example,
     * "FormRequestExpired" returns FormRequestExpired, while "formRequestExpired" throws
     * IllegalArgumentException.
     */
    private fun parseFormErrorType(_value: String): FormError.ErrorType {
        return when(_value) {
            "InternalServerError" -> {
                FormError.ErrorType.InternalServerError
            }
            "InvalidFormResponse" -> {
                FormError.ErrorType.InvalidFormResponse
            }
            "ApiResultErrorCode" -> {
                FormError.ErrorType.ApiResultErrorCode
            }
            "FormRequestExpired" -> {
                FormError.ErrorType.FormRequestExpired
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                        _value)
            }
        }
    }

    /**
     * Strict decoder used by fetchFormResponses for the resultType column. Only the three listed
     * names are accepted; any other text throws IllegalArgumentException.
     */
    private fun __FormResultType_stringToEnumAsEnum(_value: String): FormResult.FormResultType {
        return when(_value) {
            "FormErrorResult" -> {
                FormResult.FormResultType.FormErrorResult
            }
            "FormInputsResponse" -> {
                FormResult.FormResultType.FormInputsResponse
            }
            "FormRecordsResult" -> {
                FormResult.FormResultType.FormRecordsResult
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                        _value)
            }
        }
    }

    /**
     * Appends DatabaseInputValueWithRelated objects to the lists in map, keyed by parentEntryId,
     * and pairs each one with the option items loaded through the row's id. Lists already in map
     * are extended, not replaced, so the caller's shared lists see the results.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchInputValues(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Any>>) {
        if (map.isEmpty()) {
            return
        }
        // true marks a list relation. Each batch works on the same list objects as map, so results
        // appear in the caller's lists without a copy back.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { _map: ArrayMap<String, MutableList<Any>> ->
                    fetchInputValues(connection, _map)
        }
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder()
        // Column order matters: the reads below use fixed positions, with parentEntryId at 0 and
        // id at 6.
        _stmtBuilder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Option items are keyed by the input value's numeric id in column 6, not by
            // parentEntryId. A LongSparseArray holds these keys as primitive longs.
            val _tmpOptionItemsCollection: LongSparseArray<MutableList<Any>> =
                    LongSparseArray<MutableList<Any>>()
            // The first pass registers one empty option list per distinct id.
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(6)
                if (!_tmpOptionItemsCollection.containsKey(_tmpKey)) {
                    _tmpOptionItemsCollection.put(_tmpKey, mutableListOf())
                }
            }
            // Rewinds for the second pass; loadOptionItems fills the lists before they are
            // attached below.
            _stmt.reset()
            loadOptionItems(connection, _tmpOptionItemsCollection)
            while (_stmt.step()) {
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                // A null lookup means the row's parentEntryId was not requested, so the row is
                // skipped.
                val _tmpRelation: MutableList<Any>? = map.get(_tmpKey_1)
                if (_tmpRelation != null) {
                    val _item_1: DatabaseInputValue
                    val _tmpParentEntryId: String
                    val _tmpInputValueType: InputValue.InputValueType
                    val _tmpInputValueId: String
                    val _tmpInputValueLabel: String?
                    val _tmpValueType: Value.ValueType?
                    val _tmpValue: String?
                    val _tmpId: Long
                    _tmpParentEntryId = _stmt.getText(0)
                    // inputValueType is required and decoded strictly. The valueType below is
                    // optional and is decoded only when its column is not NULL.
                    _tmpInputValueType = parseInputValueType(_stmt.getText(1))
                    _tmpInputValueId = _stmt.getText(2)
                    if (_stmt.isNull(3)) {
                        _tmpInputValueLabel = null
                    } else {
                        _tmpInputValueLabel = _stmt.getText(3)
                    }
                    if (_stmt.isNull(4)) {
                        _tmpValueType = null
                    } else {
                        _tmpValueType = stringToValueType(_stmt.getText(4))
                    }
                    if (_stmt.isNull(5)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getText(5)
                    }
                    _tmpId = _stmt.getLong(6)
                    _item_1 = DatabaseInputValue(_tmpParentEntryId, _tmpInputValueType,
                            _tmpInputValueId, _tmpInputValueLabel, _tmpValueType, _tmpValue, _tmpId)
                    // The first pass put a list for every id in these rows. If none is found,
                    // error throws IllegalStateException with this message.
                    val _tmpRelationCollection: MutableList<Any> =
                            _tmpOptionItemsCollection.get(_stmt.getLong(6)) ?:
                            error("Required value was null.")
                    // Appends rather than replaces, so a parentEntryId with three rows ends up
                    // with three input values in its list.
                    _tmpRelation.add(DatabaseInputValueWithRelated(_item_1, _tmpRelationCollection as List<Nothing>))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Inserts one conversation through the insert adapter and returns the Long the adapter reports
     * for the new row.
     */
    private fun insertConversationAndReturnId(
        impl: ConversationDao_Impl,
        conversation: DatabaseConversation,
        connection: SQLiteConnection,
    ): Long {
        return impl.insertAdapter.insertAndReturnId(connection, conversation)
    }

    /**
     * Batch form of the insert: returns the list of Longs that insertAndReturnIdsList reports for
     * the given conversations.
     */
    private fun insertConversationsAndReturnIds(
        impl: ConversationDao_Impl,
        value: List<DatabaseConversation>,
        connection: SQLiteConnection,
    ): List<Long> {
        return impl.insertAdapter.insertAndReturnIdsList(connection, value)
    }

    /**
     * Decodes the four InputType names by exact match; any other string throws
     * IllegalArgumentException.
     */
    private fun __InputType_stringToEnumAsEnum(_value: String): Input.InputType {
        return when(_value) {
            "DatePickerInput" -> {
                Input.InputType.DatePickerInput
            }
            "OptionPickerInput" -> {
                Input.InputType.OptionPickerInput
            }
            "TextInput" -> {
                Input.InputType.TextInput
            }
            "SelectInput" -> {
                Input.InputType.SelectInput
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                        _value)
            }
        }
    }

    /**
     * Runs the SQL in value with conversationId bound as a blob and returns a
     * DatabaseConversationWithRelated, or null when no row matches. Every row is stepped in the
     * first pass to gather relation keys, but only the first row is turned into the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun queryConversationWithRelated(
        value: String,
        conversationId: UUID, impl: ConversationDao_Impl,
        connection: SQLiteConnection,
    ): DatabaseConversationWithRelated? {
        // Prepared before the try, so a failing prepare leaves nothing to close.
        val _stmt: SQLiteStatement = connection.prepare(value)
            return try {
                // UUIDs are stored as 16-byte blobs, so the id is converted to bytes before it is
                // bound to the first placeholder.
                _stmt.bindBlob(1, convertUUIDToByte(conversationId))
                // Indices are resolved by name once. getColumnIndexOrThrow throws if the query in
                // value lacks any of these columns.
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")

                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")

                val _columnIndexOfInboundHighWatermarkEntryId: Int = getColumnIndexOrThrow(_stmt, "inboundHighWatermarkEntryId")

                val _columnIndexOfOutboundHighWatermarkEntryId: Int = getColumnIndexOrThrow(_stmt, "outboundHighWatermarkEntryId")

                val _columnIndexOfLastActivityTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastActivityTimestamp")

                val _columnIndexOfPreChatSubmissionTimestamp: Int = getColumnIndexOrThrow(_stmt, "preChatSubmissionTimestamp")

                val _columnIndexOfIsTermsAndConditionsEnabled: Int = getColumnIndexOrThrow(_stmt, "isTermsAndConditionsEnabled")

                val _columnIndexOfIsTermsAndConditionsRequired: Int = getColumnIndexOrThrow(_stmt, "isTermsAndConditionsRequired")

                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")

                val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "isChecked")

                val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")

                // Five of the eight relation maps are keyed by the conversation identifier blob.
                // ByteArrayWrapper compares blobs by content, whereas a raw ByteArray key would
                // match only the same array instance.
                val _collectionConversationParticipants: ArrayMap<ByteArrayWrapper, MutableList<Any>> = ArrayMap<ByteArrayWrapper, MutableList<Any>>()
                val _collectionPreChatFields: ArrayMap<ByteArrayWrapper, MutableList<Any>> = ArrayMap<ByteArrayWrapper, MutableList<Any>>()
                val _collectionInboundHighWatermarkEntry: ArrayMap<String, DatabaseConversationEntryWithRelated?> = ArrayMap<String, DatabaseConversationEntryWithRelated?>()
                val _collectionOutboundHighWatermarkEntry: ArrayMap<String, DatabaseConversationEntryWithRelated?> = ArrayMap<String, DatabaseConversationEntryWithRelated?>()
                val _collectionActiveParticipants: ArrayMap<ByteArrayWrapper, MutableList<Any>> = ArrayMap<ByteArrayWrapper, MutableList<Any>>()
                val _collectionLastReadEntries: LongSparseArray<DatabaseConversationEntryWithRelated?> = LongSparseArray<DatabaseConversationEntryWithRelated?>()
                val _collectionLastReadEntryParticipants: ArrayMap<ByteArrayWrapper, MutableList<Any>> = ArrayMap<ByteArrayWrapper, MutableList<Any>>()
                val _collectionUnreadMessages: ArrayMap<ByteArrayWrapper, MutableList<Any>> = ArrayMap<ByteArrayWrapper, MutableList<Any>>()
                // First pass: every row registers its identifier in the five list maps, its
                // non-null watermark entry ids in the two entry maps, and its
                // lastActivityTimestamp in the last-read map.
                while (_stmt.step()) {
                    val _tmpKey: ByteArrayWrapper
                    _tmpKey = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    if (!_collectionConversationParticipants.containsKey(_tmpKey)) {
                        _collectionConversationParticipants[_tmpKey] = mutableListOf()
                    }
                    val _tmpKey_1: ByteArrayWrapper
                    _tmpKey_1 = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    if (!_collectionPreChatFields.containsKey(_tmpKey_1)) {
                        _collectionPreChatFields[_tmpKey_1] = mutableListOf()
                    }
                    val _tmpKey_2: String?
                    if (_stmt.isNull(_columnIndexOfInboundHighWatermarkEntryId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(_columnIndexOfInboundHighWatermarkEntryId)
                    }
                    // A NULL watermark id adds no key, so no entry is fetched for it and the
                    // matching result field stays null.
                    if (_tmpKey_2 != null) {
                        _collectionInboundHighWatermarkEntry.put(_tmpKey_2, null)
                    }
                    val _tmpKey_3: String?
                    if (_stmt.isNull(_columnIndexOfOutboundHighWatermarkEntryId)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _stmt.getText(_columnIndexOfOutboundHighWatermarkEntryId)
                    }
                    if (_tmpKey_3 != null) {
                        _collectionOutboundHighWatermarkEntry.put(_tmpKey_3, null)
                    }
                    val _tmpKey_4: ByteArrayWrapper
                    _tmpKey_4 = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    if (!_collectionActiveParticipants.containsKey(_tmpKey_4)) {
                        _collectionActiveParticipants[_tmpKey_4] = mutableListOf()
                    }
                    val _tmpKey_5: Long
                    _tmpKey_5 = _stmt.getLong(_columnIndexOfLastActivityTimestamp)
                    // The last-read lookup is keyed by lastActivityTimestamp. The null value marks
                    // the key for fetchConversationEntriesWithRelatedByTimestamp to fill.
                    _collectionLastReadEntries.put(_tmpKey_5, null)
                    val _tmpKey_6: ByteArrayWrapper
                    _tmpKey_6 = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    if (!_collectionLastReadEntryParticipants.containsKey(_tmpKey_6)) {
                        _collectionLastReadEntryParticipants[_tmpKey_6] = mutableListOf()
                    }
                    val _tmpKey_7: ByteArrayWrapper
                    _tmpKey_7 = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    if (!_collectionUnreadMessages.containsKey(_tmpKey_7)) {
                        _collectionUnreadMessages[_tmpKey_7] = mutableListOf()
                    }
                }
                // Rewinds so the first row can be read again after the relation loaders below have
                // run.
                _stmt.reset()
                // Each loader receives the keys gathered above. The two entry maps and the
                // timestamp map start with null values, and the list maps start with empty lists.
                impl.loadConversationParticipantLists(connection, _collectionConversationParticipants)
                impl.loadPreChatFields(connection, _collectionPreChatFields)
                impl.fetchConversationEntriesWithRelated(connection, _collectionInboundHighWatermarkEntry)
                impl.fetchConversationEntriesWithRelated(connection, _collectionOutboundHighWatermarkEntry)
                impl.loadActiveParticipants(connection, _collectionActiveParticipants)
                impl.fetchConversationEntriesWithRelatedByTimestamp(connection, _collectionLastReadEntries)
                impl.loadActiveParticipantEntries(connection, _collectionLastReadEntryParticipants)
                impl.loadUnreadMessageEntries(connection, _collectionUnreadMessages)
                val _result: DatabaseConversationWithRelated?
                if (_stmt.step()) {
                    val _tmpValue: DatabaseConversation
                    val _tmpIdentifier: UUID
                    val _tmpDeveloperName: String
                    val _tmpCreatedAt: Long?
                    val _tmpInboundHighWatermarkEntryId: String?
                    val _tmpOutboundHighWatermarkEntryId: String?
                    val _tmpLastActivityTimestamp: Long
                    val _tmpPreChatSubmissionTimestamp: Long?
                    val _tmpTermsAndConditions: DatabaseTermsAndConditions?
                    val _tmpTermsAndConditions_enableTermsAndConditions: Boolean
                    // Reverses the 16-byte encoding used when the id was bound.
                    _tmpIdentifier = convertByteToUUID(_stmt.getBlob(_columnIndexOfIdentifier))
                    _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    if (_stmt.isNull(_columnIndexOfInboundHighWatermarkEntryId)) {
                        _tmpInboundHighWatermarkEntryId = null
                    } else {
                        _tmpInboundHighWatermarkEntryId = _stmt.getText(_columnIndexOfInboundHighWatermarkEntryId)
                    }
                    if (_stmt.isNull(_columnIndexOfOutboundHighWatermarkEntryId)) {
                        _tmpOutboundHighWatermarkEntryId = null
                    } else {
                        _tmpOutboundHighWatermarkEntryId = _stmt.getText(_columnIndexOfOutboundHighWatermarkEntryId)
                    }
                    _tmpLastActivityTimestamp = _stmt.getLong(_columnIndexOfLastActivityTimestamp)
                    if (_stmt.isNull(_columnIndexOfPreChatSubmissionTimestamp)) {
                        _tmpPreChatSubmissionTimestamp = null
                    } else {
                        _tmpPreChatSubmissionTimestamp = _stmt.getLong(_columnIndexOfPreChatSubmissionTimestamp)
                    }
                    // The embedded terms object is null only when all five of its columns are
                    // NULL. If any one of them holds a value, the object is built and all five
                    // columns are read.
                    if (_stmt.isNull(_columnIndexOfIsTermsAndConditionsEnabled) && (_stmt.isNull(_columnIndexOfIsTermsAndConditionsRequired) && (_stmt.isNull(_columnIndexOfLabel) && (_stmt.isNull(_columnIndexOfIsChecked) && _stmt.isNull(_columnIndexOfErrorType))))) {
                        _tmpTermsAndConditions = null
                    } else {
                        // Booleans are stored as integers and any non-zero value counts as true,
                        // so 1 gives true and 0 gives false.
                        _tmpTermsAndConditions_enableTermsAndConditions = _stmt.getLong(_columnIndexOfIsTermsAndConditionsEnabled).toInt() != 0
                        val _tmpTermsAndConditions_requireTermsAndConditions: Boolean?
                        val _tmpTermsAndConditions_requireTermsAndConditions_value: Int?
                        if (_stmt.isNull(_columnIndexOfIsTermsAndConditionsRequired)) {
                            _tmpTermsAndConditions_requireTermsAndConditions_value = null
                        } else {
                            _tmpTermsAndConditions_requireTermsAndConditions_value = _stmt.getLong(_columnIndexOfIsTermsAndConditionsRequired).toInt()
                        }
                        // Unlike the enabled flag, requireTermsAndConditions stays null when its
                        // column is NULL.
                        _tmpTermsAndConditions_requireTermsAndConditions = _tmpTermsAndConditions_requireTermsAndConditions_value?.let { it != 0 }
                        val _tmpTermsAndConditions_label: String?
                        if (_stmt.isNull(_columnIndexOfLabel)) {
                            _tmpTermsAndConditions_label = null
                        } else {
                            _tmpTermsAndConditions_label = _stmt.getText(_columnIndexOfLabel)
                        }
                        val _tmpTermsAndConditions_isChecked: Boolean
                        _tmpTermsAndConditions_isChecked = _stmt.getLong(_columnIndexOfIsChecked).toInt() != 0
                        val _tmpTermsAndConditions_errorType: PreChatErrorType
                        // errorType is read as text and mapped to PreChatErrorType by
                        // PreChatErrorTypeConverter.
                        _tmpTermsAndConditions_errorType = PreChatErrorTypeConverter.stringToStatus(_stmt.getText(_columnIndexOfErrorType))
                        _tmpTermsAndConditions = DatabaseTermsAndConditions(_tmpTermsAndConditions_enableTermsAndConditions, _tmpTermsAndConditions_requireTermsAndConditions, _tmpTermsAndConditions_label, _tmpTermsAndConditions_isChecked, _tmpTermsAndConditions_errorType)
                    }
                    _tmpValue = DatabaseConversation(_tmpIdentifier, _tmpDeveloperName, _tmpCreatedAt, _tmpInboundHighWatermarkEntryId, _tmpOutboundHighWatermarkEntryId, _tmpLastActivityTimestamp, _tmpPreChatSubmissionTimestamp, _tmpTermsAndConditions)
                    // Looks up the list through a fresh wrapper over the same blob. Content
                    // equality is what lets this new wrapper find the key stored in the first
                    // pass.
                    val _tmpConversationParticipantsCollection: MutableList<Any> = _collectionConversationParticipants.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    )
                    val _tmpPreChatFieldsCollection: MutableList<Any> = _collectionPreChatFields.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    )
                    val _tmpInboundHighWatermarkEntryCollection: DatabaseConversationEntryWithRelated?
                    val _tmpInboundHighWatermarkEntryCollection_key: String?
                    if (_stmt.isNull(_columnIndexOfInboundHighWatermarkEntryId)) {
                        _tmpInboundHighWatermarkEntryCollection_key = null
                    } else {
                        _tmpInboundHighWatermarkEntryCollection_key = _stmt.getText(_columnIndexOfInboundHighWatermarkEntryId)
                    }
                    if (_tmpInboundHighWatermarkEntryCollection_key != null) {
                        // get returns whatever fetchConversationEntriesWithRelated stored, which
                        // is still null if no entry row matched that id.
                        _tmpInboundHighWatermarkEntryCollection = _collectionInboundHighWatermarkEntry.get(_tmpInboundHighWatermarkEntryCollection_key)
                    } else {
                        _tmpInboundHighWatermarkEntryCollection = null
                    }
                    val _tmpOutboundHighWatermarkCollection: DatabaseConversationEntryWithRelated?
                    val _tmpOutboundHighWatermarkCollection_key: String?
                    if (_stmt.isNull(_columnIndexOfOutboundHighWatermarkEntryId)) {
                        _tmpOutboundHighWatermarkCollection_key = null
                    } else {
                        _tmpOutboundHighWatermarkCollection_key = _stmt.getText(_columnIndexOfOutboundHighWatermarkEntryId)
                    }
                    if (_tmpOutboundHighWatermarkCollection_key != null) {
                        _tmpOutboundHighWatermarkCollection = _collectionOutboundHighWatermarkEntry.get(_tmpOutboundHighWatermarkCollection_key)
                    } else {
                        _tmpOutboundHighWatermarkCollection = null
                    }
                    val _tmpActiveParticipantsCollection: MutableList<Any> = _collectionActiveParticipants.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    )
                    val _tmpLastReadMessageCollection: DatabaseConversationEntryWithRelated?
                    val _tmpLastReadMessageCollection_key: Long
                    // Uses the same timestamp key as the first pass, so the entry found is the one
                    // the timestamp loader stored for that value.
                    _tmpLastReadMessageCollection_key = _stmt.getLong(_columnIndexOfLastActivityTimestamp)
                    _tmpLastReadMessageCollection = _collectionLastReadEntries.get(_tmpLastReadMessageCollection_key)
                    val _tmpLastReadMessageParticipantsCollection: MutableList<Any> = _collectionLastReadEntryParticipants.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    )
                    val _tmpUnreadMessagesCollection: MutableList<Any> = _collectionUnreadMessages.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
                    )
                    // The unchecked casts hand the Any lists to the constructor as typed lists, so
                    // the element types must be the ones the loaders put in.
                    _result = DatabaseConversationWithRelated(_tmpValue, _tmpConversationParticipantsCollection as List<Nothing>, _tmpPreChatFieldsCollection as List<Nothing>, _tmpInboundHighWatermarkEntryCollection, _tmpOutboundHighWatermarkCollection, _tmpActiveParticipantsCollection as List<Nothing>, _tmpLastReadMessageCollection, _tmpLastReadMessageParticipantsCollection as List<Nothing>, _tmpUnreadMessagesCollection as List<Nothing>)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
    }

    /**
     * Decodes inputValueType. Only the two listed names are accepted; anything else throws
     * IllegalArgumentException.
     */
    private fun parseInputValueType(_value: String): InputValue.InputValueType {
        return if (_value == "SingleInputValue") {
            InputValue.InputValueType.SingleInputValue
        } else if (_value == "SelectedOptionsInputValue") {
            InputValue.InputValueType.SelectedOptionsInputValue
        } else {
            throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                    _value)
        }
    }

    /**
     * Appends DatabaseItemWithInteractionsWithRelated objects to the lists in map, keyed by
     * parentEntryId, each carrying the interactions loaded for its itemId.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchItemsWithInteractions(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Any>>) {
        if (map.isEmpty()) {
            return
        }
        // Above 999 keys, the batches are passed to fillRelations together with this DAO instead
        // of calling this method again.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { _map: ArrayMap<String, MutableList<Any>> ->
                    fillRelations(this, connection, _map)
        }
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder()
        // itemId at position 4 is read twice: once as the interactions key and once as a field of
        // the item.
        _stmtBuilder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Interactions are keyed by itemId, so two items under the same parent get separate
            // lists.
            val _tmpInteractionsCollection: LongSparseArray<MutableList<Any>> =
                    LongSparseArray<MutableList<Any>>()
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(4)
                if (!_tmpInteractionsCollection.containsKey(_tmpKey)) {
                    _tmpInteractionsCollection.put(_tmpKey, mutableListOf())
                }
            }
            _stmt.reset()
            // loadOptionItemsByItemId fills the lists between the two passes, before they are
            // attached to items.
            loadOptionItemsByItemId(connection, _tmpInteractionsCollection)
            while (_stmt.step()) {
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                // Rows whose parent id is not in map are skipped.
                val _tmpRelation: MutableList<Any>? = map.get(_tmpKey_1)
                if (_tmpRelation != null) {
                    val _item_1: DatabaseItemWithInteractionsWithRelated
                    val _tmpParentEntryId: String
                    val _tmpTitle: String
                    val _tmpSubTitle: String?
                    val _tmpImageId: String
                    val _tmpItemId: Long
                    _tmpParentEntryId = _stmt.getText(0)
                    _tmpTitle = _stmt.getText(1)
                    if (_stmt.isNull(2)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(2)
                    }
                    _tmpImageId = _stmt.getText(3)
                    _tmpItemId = _stmt.getLong(4)
                    // The nested item and its interaction list are built together. error throws
                    // IllegalStateException if the first pass did not register this itemId.
                    _item_1 = DatabaseItemWithInteractionsWithRelated(DatabaseItemWithInteractions(_tmpParentEntryId, _tmpTitle, _tmpSubTitle, _tmpImageId, _tmpItemId),
                    (_tmpInteractionsCollection.get(_stmt.getLong(4)) ?:
                            error("Required value was null.")) as List<Nothing>)
                    // Appends to the caller's list, so each parentEntryId collects every item row
                    // it has.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
