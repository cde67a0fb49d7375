/*
 * Loads messages together with their related rows in batches keyed by entry id or by reply target,
 * fills option-item lists for those messages, converts stored enum names back to enum values, and
 * runs updates on conversation rows and their inbound and outbound high-watermarks. Each batch
 * loader takes an ArrayMap whose keys are the ids to look up, builds one IN query with a
 * placeholder per key, and writes what it finds back into that same map, so the caller seeds the
 * keys and reads the values afterwards. A map with more than 999 keys is split by
 * recursiveFetchArrayMap, and each chunk comes back into the same loader through a companion
 * forwarder. The two message loaders step their statement twice. The first pass gathers entry ids
 * into one map per relation, those maps are handed to their loaders, and the second pass, after a
 * reset, assembles each DatabaseMessageWithRelated from the message columns and the filled maps.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat.FormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import java.util.UUID

/**
 * Every helper shown here works on a SQLiteConnection handed in by the caller. The helpers close
 * only the statements they prepare themselves, never the connection.
 */
public class ConversationDao_Impl : ConversationDao() {

    /**
     * Its handle call applies the update for a whole DatabaseConversation and returns the number
     * of rows changed. It is reached through updateConversation in the companion.
     */
    private val conversationUpdateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversation>

    /**
     * Takes a ConversationInboundHighWatermarkUpdate instead of a full DatabaseConversation, so a
     * caller can pass just that update object. It is reached through updateInboundHighWatermark.
     */
    private val inboundHighWatermarkUpdateAdapter: EntityDeleteOrUpdateAdapter<ConversationInboundHighWatermarkUpdate>

    /**
     * Outbound counterpart of the adapter above, reached through updateOutboundHighWatermark.
     */
    private val outboundHighWatermarkUpdateAdapter:
            EntityDeleteOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate>

    private val insertAdapter: EntityInsertAdapter<*>

    /**
     * The map is both input and output: its keys are the entry ids to load, and on return each key
     * with a DatabaseMessage row maps to a fully assembled DatabaseMessageWithRelated. Keys with
     * no row keep whatever value they already had.
     */
    private fun fetchMessagesByEntryId(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseMessageWithRelated?>,
    ) {
        // This is the map's live key view, so the order in which keys are bound below is the map's
        // own iteration order. Results are matched back by key text, so that order does not affect
        // the outcome.
        val _keySet: MutableSet<String> = _map.keys
        // With no keys, the method returns before any statement is prepared, and the map is left
        // as it was.
        if (_keySet.isEmpty()) {
            return
        }
        // SQLite's default limit on bound parameters is 999. For 2500 keys, recursiveFetchArrayMap
        // feeds this same method chunks of 999, 999 and 502 through fetchMessagesByEntryIdChunk.
        // Passing false means each chunk's results are copied back into _map, not filled in place.
        if (_map.size > 999) {
            recursiveFetchArrayMap(
                _map,
                false,
            ) { _tmpMap -> ConversationDao_Impl.fetchMessagesByEntryIdChunk(this, _connection, _tmpMap) }
            return
        }
        // The query text depends on the key count, so it is built per call. For example, 3 keys
        // yield "... IN (?,?,?)" once appendPlaceholders has run.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `entryId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameter indexes start at 1. Each key fills the next placeholder in turn.
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the column is absent, and then the method leaves _map
            // untouched. The finally block still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // entryId is the first column in the SELECT, so position 0 holds it. Every relation
            // map below is keyed by this value.
            val _columnIndexOfCursorEntryId: Int = 0
            // One map per relation of DatabaseMessageWithRelated. Single-valued relations hold
            // nullable values, and list-valued relations hold lists that their loaders append to.
            val _collectionAttachment: ArrayMap<String, DatabaseAttachment?> = ArrayMap()
            val _collectionChoicesResponse: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
            val _collectionChoicesResponse_1: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
            val _collectionCarousels: ArrayMap<String, DatabaseCarouselWithRelated?> = ArrayMap()
            val _collectionRichLinks: ArrayMap<String, DatabaseRichLink?> = ArrayMap()
            val _collectionWebView: ArrayMap<String, DatabaseWebView?> = ArrayMap()
            val _collectionDatabaseFormInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> = ArrayMap()
            val _collectionDatabaseFormResponses: ArrayMap<String, DatabaseFormResponseWithRelated?> = ArrayMap()
            val _collectionCitations: ArrayMap<String, MutableList<Any>> = ArrayMap()
            // First pass: only collects keys. Single-valued relations get a null placeholder, and
            // list-valued ones get an empty list.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionAttachment.put(_tmpKey, null)
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfCursorEntryId)
                // The containsKey guard creates a list only the first time an entry id is seen, so
                // a repeated id keeps the list that its loader will fill.
                if (!_collectionChoicesResponse.containsKey(_tmpKey_1)) {
                    _collectionChoicesResponse.put(_tmpKey_1, mutableListOf<DatabaseOptionItem>())
                }
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfCursorEntryId)
                if (!_collectionChoicesResponse_1.containsKey(_tmpKey_2)) {
                    _collectionChoicesResponse_1.put(
                        _tmpKey_2,
                        mutableListOf<DatabaseOptionItem>(),
                    )
                }
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionCarousels.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionRichLinks.put(_tmpKey_4, null)
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionWebView.put(_tmpKey_5, null)
                val _tmpKey_6: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionDatabaseFormInputs.put(_tmpKey_6, null)
                val _tmpKey_7: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionDatabaseFormResponses.put(_tmpKey_7, null)
                val _tmpKey_8: String = _stmt.getText(_columnIndexOfCursorEntryId)
                if (!_collectionCitations.containsKey(_tmpKey_8)) {
                    _collectionCitations.put(_tmpKey_8, mutableListOf())
                }
            }
            // reset rewinds the statement so it can be stepped again from the first row. SQLite
            // keeps the bound parameters across a reset, so the second pass sees the same rows.
            _stmt.reset()
            // All nine relation loaders must finish before the second pass, because that pass only
            // reads from their maps. Each loader gets only the entry ids that the first pass
            // actually found.
            loadAttachmentsInto(_connection, _collectionAttachment)
            fetchOptionItemsByParentId(_connection, _collectionChoicesResponse)
            fetchChoiceOptionsByEntryId(_connection, _collectionChoicesResponse_1)
            loadCarousels(_connection, _collectionCarousels)
            loadRichLinks(_connection, _collectionRichLinks)
            loadWebViews(_connection, _collectionWebView)
            loadFormInputs(_connection, _collectionDatabaseFormInputs)
            fetchFormResponses(
                _connection,
                _collectionDatabaseFormResponses,
            )
            loadCitations(_connection, _collectionCitations)
            // Second pass: builds one DatabaseMessageWithRelated per row whose entryId was
            // requested.
            while (_stmt.step()) {
                val _tmpKey_9: String = _stmt.getText(_itemKeyIndex)
                // The IN filter normally makes this true. The check still skips any row whose key
                // is not in _map.
                if (_map.containsKey(_tmpKey_9)) {
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(0)
                    val _tmpMessageType: ConversationEntryMessageType
                    val _tmp: String
                    _tmp = _stmt.getText(1)
                    // Stored text is turned into enums here: messageType through
                    // parseConversationEntryMessageType and formatType through
                    // FormatTypeConverter.
                    _tmpMessageType = parseConversationEntryMessageType(_tmp)
                    val _tmpFormatType: FormatType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(2)
                    _tmpFormatType = FormatTypeConverter.stringToType(_tmp_1)
                    // Nullable columns are tested with isNull first, so that SQL NULL becomes
                    // Kotlin null rather than being read as text.
                    val _tmpText: String?
                    if (_stmt.isNull(3)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(3)
                    }
                    val _tmpInReplyToMessageId: String?
                    if (_stmt.isNull(4)) {
                        _tmpInReplyToMessageId = null
                    } else {
                        _tmpInReplyToMessageId = _stmt.getText(4)
                    }
                    val _tmpMessageReason: MessageReason?
                    val _tmp_2: String?
                    if (_stmt.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(5)
                    }
                    // messageReason stays null when the column is NULL, and toMessageReason runs
                    // only on non-null text.
                    _tmpMessageReason =
                        if (_tmp_2 == null) {
                            null
                        } else {
                            toMessageReason(_tmp_2)
                        }
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(6)
                    // wasRevised is stored as an integer and read back as a three-state value.
                    // NULL gives null, 0 gives false, and any other value, such as 1, gives true.
                    val _tmpWasRevised: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(7)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(7).toInt()
                    }
                    _tmpWasRevised =
                        if (_tmp_3 == null) {
                            null
                        } else {
                            _tmp_3 != 0
                        }
                    val _item_1: DatabaseMessage =
                        DatabaseMessage(
                            _tmpEntryId,
                            _tmpMessageType,
                            _tmpFormatType,
                            _tmpText,
                            _tmpInReplyToMessageId,
                            _tmpMessageReason,
                            _tmpIdentifier,
                            _tmpWasRevised,
                        )
                    // Each relation is looked up by this row's own entryId, which is also the key
                    // it was stored under in the first pass.
                    val _tmpKey_10: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    // Indexing into the map yields null when no related row was loaded for this
                    // entry id.
                    val _tmpAttachment: DatabaseAttachment?
                    _tmpAttachment = _collectionAttachment[_tmpKey_10]
                    val _tmpKey_11: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpOptionItems: MutableList<DatabaseOptionItem>
                    // getValue does not fail here, because the first pass put a list under every
                    // entry id that this second pass can see. A missing key would throw
                    // NoSuchElementException.
                    _tmpOptionItems = _collectionChoicesResponse.getValue(_tmpKey_11)
                    val _tmpKey: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpChoiceOptions: MutableList<DatabaseOptionItem>
                    _tmpChoiceOptions = _collectionChoicesResponse_1.getValue(_tmpKey)
                    val _tmpKey_1: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpCarousel: DatabaseCarouselWithRelated?
                    _tmpCarousel = _collectionCarousels[_tmpKey_1]
                    val _tmpKey_2: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpRichLink: DatabaseRichLink?
                    _tmpRichLink = _collectionRichLinks[_tmpKey_2]
                    val _tmpKey_3: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpWebView: DatabaseWebView?
                    _tmpWebView = _collectionWebView[_tmpKey_3]
                    val _tmpKey_4: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpFormInput: DatabaseFormInputsWithRelated?
                    _tmpFormInput = _collectionDatabaseFormInputs[_tmpKey_4]
                    val _tmpKey_5: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpFormResponse: DatabaseFormResponseWithRelated?
                    _tmpFormResponse = _collectionDatabaseFormResponses[_tmpKey_5]
                    val _tmpKey_6: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpCitations: MutableList<Any>
                    _tmpCitations = _collectionCitations.getValue(_tmpKey_6)
                    // The message and all nine related values are combined here, in the order the
                    // DatabaseMessageWithRelated constructor takes them.
                    val _item_2: DatabaseMessageWithRelated =
                        DatabaseMessageWithRelated(
                            _item_1,
                            _tmpAttachment,
                            _tmpOptionItems,
                            _tmpChoiceOptions,
                            _tmpCarousel,
                            _tmpRichLink,
                            _tmpWebView,
                            _tmpFormInput,
                            _tmpFormResponse,
                            _tmpCitations,
                        )
                    // put replaces the value the caller left under this key.
                    _map.put(_tmpKey_9, _item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same contract as fetchMessagesByEntryId, except that each key is a message id and the value
     * becomes a message whose inReplyToMessageId equals that key, that is, a reply to it.
     */
    private fun fetchMessagesByInReplyToMessageId(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseMessageWithRelated?>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Same chunking as in fetchMessagesByEntryId, routed through
        // fetchMessagesByInReplyToMessageIdChunk. False means chunk results are copied back into
        // _map.
        if (_map.size > 999) {
            recursiveFetchArrayMap(
                _map,
                false,
            ) { _tmpMap -> ConversationDao_Impl.fetchMessagesByInReplyToMessageIdChunk(this, _connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        // Only the WHERE column differs from fetchMessagesByEntryId. The selected columns and
        // their positions are the same, so the row-reading code below can stay identical.
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // inReplyToMessageId is the fifth selected column, index 4. A -1 result returns early
            // and leaves _map untouched.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "inReplyToMessageId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The relation maps stay keyed by the reply's own entryId at position 0, not by the
            // inReplyToMessageId that selected the row.
            val _columnIndexOfCursorEntryId: Int = 0
            val _collectionAttachment: ArrayMap<String, DatabaseAttachment?> = ArrayMap()
            val _collectionChoicesResponse: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
            val _collectionChoicesResponse_1: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
            val _collectionCarousels: ArrayMap<String, DatabaseCarouselWithRelated?> = ArrayMap()
            val _collectionRichLinks: ArrayMap<String, DatabaseRichLink?> = ArrayMap()
            val _collectionWebView: ArrayMap<String, DatabaseWebView?> = ArrayMap()
            val _collectionDatabaseFormInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> = ArrayMap()
            val _collectionDatabaseFormResponses: ArrayMap<String, DatabaseFormResponseWithRelated?> = ArrayMap()
            val _collectionCitations: ArrayMap<String, MutableList<Any>> = ArrayMap()
            // The first pass is identical to the one in fetchMessagesByEntryId: it seeds every
            // relation map with the entry ids of the replies found.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionAttachment.put(_tmpKey, null)
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfCursorEntryId)
                if (!_collectionChoicesResponse.containsKey(_tmpKey_1)) {
                    _collectionChoicesResponse.put(_tmpKey_1, mutableListOf<DatabaseOptionItem>())
                }
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfCursorEntryId)
                if (!_collectionChoicesResponse_1.containsKey(_tmpKey_2)) {
                    _collectionChoicesResponse_1.put(
                        _tmpKey_2,
                        mutableListOf<DatabaseOptionItem>(),
                    )
                }
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionCarousels.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionRichLinks.put(_tmpKey_4, null)
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionWebView.put(_tmpKey_5, null)
                val _tmpKey_6: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionDatabaseFormInputs.put(_tmpKey_6, null)
                val _tmpKey_7: String = _stmt.getText(_columnIndexOfCursorEntryId)
                _collectionDatabaseFormResponses.put(_tmpKey_7, null)
                val _tmpKey_8: String = _stmt.getText(_columnIndexOfCursorEntryId)
                if (!_collectionCitations.containsKey(_tmpKey_8)) {
                    _collectionCitations.put(_tmpKey_8, mutableListOf())
                }
            }
            // Rewinds with bindings kept, so the second pass walks the same replies after the
            // relation loaders have filled their maps.
            _stmt.reset()
            loadAttachmentsInto(_connection, _collectionAttachment)
            fetchOptionItemsByParentId(_connection, _collectionChoicesResponse)
            fetchChoiceOptionsByEntryId(_connection, _collectionChoicesResponse_1)
            loadCarousels(_connection, _collectionCarousels)
            loadRichLinks(_connection, _collectionRichLinks)
            loadWebViews(_connection, _collectionWebView)
            loadFormInputs(_connection, _collectionDatabaseFormInputs)
            fetchFormResponses(
                _connection,
                _collectionDatabaseFormResponses,
            )
            loadCitations(_connection, _collectionCitations)
            // Second pass. Keys are read from the nullable reply column, not from entryId.
            while (_stmt.step()) {
                // The key column is nullable, so it is read with an isNull check. In practice, IN
                // never matches NULL, so a null here is only defensive.
                val _tmpKey_9: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_9 = null
                } else {
                    _tmpKey_9 = _stmt.getText(_itemKeyIndex)
                }
                // Several replies can share one inReplyToMessageId. Each matching row is stored
                // under the same key, so the map ends up holding the last one stepped.
                if (_tmpKey_9 != null && _map.containsKey(_tmpKey_9)) {
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(0)
                    val _tmpMessageType: ConversationEntryMessageType
                    val _tmp: String
                    _tmp = _stmt.getText(1)
                    _tmpMessageType = parseConversationEntryMessageType(_tmp)
                    val _tmpFormatType: FormatType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(2)
                    _tmpFormatType = FormatTypeConverter.stringToType(_tmp_1)
                    val _tmpText: String?
                    if (_stmt.isNull(3)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(3)
                    }
                    val _tmpInReplyToMessageId: String?
                    if (_stmt.isNull(4)) {
                        _tmpInReplyToMessageId = null
                    } else {
                        _tmpInReplyToMessageId = _stmt.getText(4)
                    }
                    val _tmpMessageReason: MessageReason?
                    val _tmp_2: String?
                    if (_stmt.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(5)
                    }
                    _tmpMessageReason =
                        if (_tmp_2 == null) {
                            null
                        } else {
                            toMessageReason(_tmp_2)
                        }
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(6)
                    val _tmpWasRevised: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(7)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(7).toInt()
                    }
                    _tmpWasRevised =
                        if (_tmp_3 == null) {
                            null
                        } else {
                            _tmp_3 != 0
                        }
                    val _item_1: DatabaseMessage =
                        DatabaseMessage(
                            _tmpEntryId,
                            _tmpMessageType,
                            _tmpFormatType,
                            _tmpText,
                            _tmpInReplyToMessageId,
                            _tmpMessageReason,
                            _tmpIdentifier,
                            _tmpWasRevised,
                        )
                    // Related values come from the reply's own entryId, which the first pass used
                    // when seeding these maps.
                    val _tmpKey_10: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpAttachment: DatabaseAttachment?
                    _tmpAttachment = _collectionAttachment[_tmpKey_10]
                    val _tmpKey_11: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpOptionItems: MutableList<DatabaseOptionItem>
                    _tmpOptionItems = _collectionChoicesResponse.getValue(_tmpKey_11)
                    val _tmpKey: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpChoiceOptions: MutableList<DatabaseOptionItem>
                    _tmpChoiceOptions = _collectionChoicesResponse_1.getValue(_tmpKey)
                    val _tmpKey_1: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpCarousel: DatabaseCarouselWithRelated?
                    _tmpCarousel = _collectionCarousels[_tmpKey_1]
                    val _tmpKey_2: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpRichLink: DatabaseRichLink?
                    _tmpRichLink = _collectionRichLinks[_tmpKey_2]
                    val _tmpKey_3: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpWebView: DatabaseWebView?
                    _tmpWebView = _collectionWebView[_tmpKey_3]
                    val _tmpKey_4: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpFormInput: DatabaseFormInputsWithRelated?
                    _tmpFormInput = _collectionDatabaseFormInputs[_tmpKey_4]
                    val _tmpKey_5: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpFormResponse: DatabaseFormResponseWithRelated?
                    _tmpFormResponse = _collectionDatabaseFormResponses[_tmpKey_5]
                    val _tmpKey_6: String = _stmt.getText(_columnIndexOfCursorEntryId)
                    val _tmpCitations: MutableList<Any>
                    _tmpCitations = _collectionCitations.getValue(_tmpKey_6)
                    val _item_2: DatabaseMessageWithRelated =
                        DatabaseMessageWithRelated(
                            _item_1,
                            _tmpAttachment,
                            _tmpOptionItems,
                            _tmpChoiceOptions,
                            _tmpCarousel,
                            _tmpRichLink,
                            _tmpWebView,
                            _tmpFormInput,
                            _tmpFormResponse,
                            _tmpCitations,
                        )
                    // The value is stored under the replied-to id, not under the reply's entryId.
                    _map.put(_tmpKey_9, _item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Keys are parent ids, and each value is a list that matching DatabaseOptionItem rows are
     * appended to. The caller's lists are filled in place, and nothing is returned.
     */
    private fun fetchOptionItemsByParentId(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseOptionItem>>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Passing true makes each chunk share the caller's list objects, so items appended during
        // a chunk land directly in _map. For 1500 keys, the chunks are 999 and 501.
        if (_map.size > 999) {
            recursiveFetchArrayMap(
                _map,
                true,
            ) {
                _tmpMap ->
                ConversationDao_Impl.fetchOptionItemsByParentIdChunk(this, _connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // parentId is the sixth selected column, index 5. If it is absent, the lists stay
            // empty.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Rows whose parentId has no list in _map are skipped instead of creating a new
                // entry.
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem
                    val _tmpOptionId: String
                    _tmpOptionId = _stmt.getText(0)
                    val _tmpTitle: String?
                    if (_stmt.isNull(1)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(1)
                    }
                    val _tmpType: FormatType
                    val _tmp: String
                    _tmp = _stmt.getText(2)
                    _tmpType = FormatTypeConverter.stringToType(_tmp)
                    val _tmpSortId: Int
                    // sortId is read as a Long and narrowed to Int. Values outside Int range wrap.
                    _tmpSortId = _stmt.getLong(3).toInt()
                    val _tmpOptionValue: String?
                    if (_stmt.isNull(4)) {
                        _tmpOptionValue = null
                    } else {
                        _tmpOptionValue = _stmt.getText(4)
                    }
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(5)
                    _item_1 =
                        DatabaseOptionItem(
                            _tmpOptionId,
                            _tmpTitle,
                            _tmpType,
                            _tmpSortId,
                            _tmpOptionValue,
                            _tmpParentId,
                        )
                    // Items are appended in the order SQLite returns the rows. The query has no
                    // ORDER BY, and sortId is stored on each item but not used to sort here.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Keys are entry ids. Option items are reached through the DatabaseChoicesResponse junction
     * table, which links an entryId to an optionId, and are appended to that entry's list in
     * place.
     */
    private fun fetchChoiceOptionsByEntryId(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseOptionItem>>,
    ) {
        val _keySet: MutableSet<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Chunks are forwarded through fetchArrayMapChunk. True again means the caller's lists are
        // filled in place.
        if (_map.size > 999) {
            recursiveFetchArrayMap(
                _map,
                true,
            ) { _tmpMap -> ConversationDao_Impl.fetchArrayMapChunk(this, _connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        // The junction's entryId is selected last, after the six DatabaseOptionItem columns, so
        // the item columns keep the same positions as in fetchOptionItemsByParentId.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The junction's entryId sits at the fixed position 6 of the select list, so no
            // getColumnIndex lookup is done for it.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(6)
                // A missing list means the key was not requested, and the row is skipped.
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem
                    val _tmpOptionId: String
                    _tmpOptionId = _stmt.getText(0)
                    val _tmpTitle: String?
                    if (_stmt.isNull(1)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(1)
                    }
                    val _tmpType: FormatType
                    val _tmp: String
                    _tmp = _stmt.getText(2)
                    _tmpType = FormatTypeConverter.stringToType(_tmp)
                    val _tmpSortId: Int
                    _tmpSortId = _stmt.getLong(3).toInt()
                    val _tmpOptionValue: String?
                    if (_stmt.isNull(4)) {
                        _tmpOptionValue = null
                    } else {
                        _tmpOptionValue = _stmt.getText(4)
                    }
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(5)
                    _item_1 =
                        DatabaseOptionItem(
                            _tmpOptionId,
                            _tmpTitle,
                            _tmpType,
                            _tmpSortId,
                            _tmpOptionValue,
                            _tmpParentId,
                        )
                    // An option linked to two entries through the junction is appended to both
                    // lists, as two separate DatabaseOptionItem objects.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps a stored name to PreChatErrorType by exact, case-sensitive match. For example,
     * "MaxLength" gives PreChatErrorType.MaxLength, while "maxLength" or an empty string throws
     * IllegalArgumentException with the offending value in the message.
     */
    private fun toPreChatErrorType(_value: String): PreChatErrorType =
        when (_value) {
            "EmailFormat" -> {
                PreChatErrorType.EmailFormat
            }
            "None" -> {
                PreChatErrorType.None
            }
            "PhoneFormat" -> {
                PreChatErrorType.PhoneFormat
            }
            "NumberFormat" -> {
                PreChatErrorType.NumberFormat
            }
            "RequiresTermsAccepted" -> {
                PreChatErrorType.RequiresTermsAccepted
            }
            "MaxLength" -> {
                PreChatErrorType.MaxLength
            }
            "RequiredField" -> {
                PreChatErrorType.RequiredField
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
        }

    /**
     * Same exact-match rule for PreChatFieldType. For example, "Checkbox" gives
     * PreChatFieldType.Checkbox, and any name not listed here throws IllegalArgumentException.
     */
    private fun toPreChatFieldType(_value: String): PreChatFieldType =
        when (_value) {
            "Number" -> {
                PreChatFieldType.Number
            }
            "ChoiceList" -> {
                PreChatFieldType.ChoiceList
            }
            "Text" -> {
                PreChatFieldType.Text
            }
            "Email" -> {
                PreChatFieldType.Email
            }
            "Phone" -> {
                PreChatFieldType.Phone
            }
            "Checkbox" -> {
                PreChatFieldType.Checkbox
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
        }

    /**
     * Exact-match conversion to RoutingFailureType. "None" and "Unknown" are both accepted names
     * with their own constants, and any other text throws instead of falling back to Unknown.
     */
    private fun toRoutingFailureType(_value: String): RoutingFailureType =
        when (_value) {
            "Cancelled" -> {
                RoutingFailureType.Cancelled
            }
            "SubmissionError" -> {
                RoutingFailureType.SubmissionError
            }
            "RoutingError" -> {
                RoutingFailureType.RoutingError
            }
            "None" -> {
                RoutingFailureType.None
            }
            "Unknown" -> {
                RoutingFailureType.Unknown
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
        }

    /**
     * Exact-match conversion to RoutingType. An unlisted name throws IllegalArgumentException
     * rather than mapping to RoutingType.Unknown.
     */
    private fun toRoutingType(_value: String): RoutingType =
        when (_value) {
            "Conference" -> {
                RoutingType.Conference
            }
            "Initial" -> {
                RoutingType.Initial
            }
            "Transfer" -> {
                RoutingType.Transfer
            }
            "Unknown" -> {
                RoutingType.Unknown
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
        }

    /**
     * Exact-match conversion to RoutingWorkType over eight accepted names. "TransferError" and
     * "Transferred" are separate constants, and anything else throws.
     */
    private fun toRoutingWorkType(_value: String): RoutingWorkType =
        when (_value) {
            "Accepted" -> {
                RoutingWorkType.Accepted
            }
            "Cancelled" -> {
                RoutingWorkType.Cancelled
            }
            "TransferError" -> {
                RoutingWorkType.TransferError
            }
            "Transferred" -> {
                RoutingWorkType.Transferred
            }
            "Assigned" -> {
                RoutingWorkType.Assigned
            }
            "Declined" -> {
                RoutingWorkType.Declined
            }
            "Unknown" -> {
                RoutingWorkType.Unknown
            }
            "Closed" -> {
                RoutingWorkType.Closed
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
        }

    /**
     * Only "SingleInputSection" is accepted. Every other value, including differently cased text,
     * throws IllegalArgumentException.
     */
    private fun toSectionType(_value: String): InputSection.SectionType =
        when (_value) {
            "SingleInputSection" -> {
                InputSection.SectionType.SingleInputSection
            }
            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
            }
        }

    /**
     * The companion forwarders take the instance explicitly, which lets the chunk lambdas passed
     * to recursiveFetchArrayMap call back into the private instance loaders.
     */
    public companion object {
        /**
         * Runs one chunk of at most 999 entry ids back through fetchMessagesByEntryId.
         */
        private fun fetchMessagesByEntryIdChunk(
            impl: ConversationDao_Impl,
            connection: SQLiteConnection,
            _tmpMap: ArrayMap<String, DatabaseMessageWithRelated?>,
        ) {
            impl.fetchMessagesByEntryId(connection, _tmpMap)
        }

        /**
         * Runs one chunk of replied-to ids back through fetchMessagesByInReplyToMessageId.
         */
        private fun fetchMessagesByInReplyToMessageIdChunk(
            impl: ConversationDao_Impl,
            connection: SQLiteConnection,
            _tmpMap: ArrayMap<String, DatabaseMessageWithRelated?>,
        ) {
            impl.fetchMessagesByInReplyToMessageId(connection, _tmpMap)
        }

        /**
         * Runs one chunk of parent ids back through fetchOptionItemsByParentId, which appends to
         * the shared lists.
         */
        private fun fetchOptionItemsByParentIdChunk(
            impl: ConversationDao_Impl,
            connection: SQLiteConnection,
            _tmpMap: ArrayMap<String, MutableList<DatabaseOptionItem>>,
        ) {
            impl.fetchOptionItemsByParentId(connection, _tmpMap)
        }

        /**
         * Despite its name, this forwards to fetchChoiceOptionsByEntryId, which is the loader that
         * passes it to recursiveFetchArrayMap.
         */
        private fun fetchArrayMapChunk(
            impl: ConversationDao_Impl,
            connection: SQLiteConnection,
            _tmpMap: ArrayMap<String, MutableList<DatabaseOptionItem>>,
        ) {
            impl.fetchChoiceOptionsByEntryId(connection, _tmpMap)
        }

        // Binds a flag, a value bound twice, an optional id bound twice and a second flag.
        private fun bindUpdateArgs(
            flag: Boolean,
            value: Long,
            id: UUID?,
            otherFlag: Boolean,
            _stmt: SQLiteStatement,
        ) {
            // SQLite has no boolean type, so each flag is bound as 1 for true and 0 for false.
            _stmt.bindLong(1, if (flag) 1L else 0L)
            _stmt.bindLong(2, value)
            _stmt.bindLong(3, value)
            // A null id binds NULL to both parameters 4 and 5. Otherwise, the same UUID bytes from
            // convertUUIDToByte go into both.
            if (id == null) {
                _stmt.bindNull(4)
            } else {
                _stmt.bindBlob(4, convertUUIDToByte(id))
            }
            if (id == null) {
                _stmt.bindNull(5)
            } else {
                _stmt.bindBlob(5, convertUUIDToByte(id))
            }
            _stmt.bindLong(6, if (otherFlag) 1L else 0L)
        }

        /**
         * Returns the row count reported by the adapter's handle call.
         */
        private fun updateConversation(
            impl: ConversationDao_Impl,
            conversation: DatabaseConversation,
            _connection: SQLiteConnection,
        ): Int = impl.conversationUpdateAdapter.handle(_connection, conversation)

        /**
         * The SQL must take exactly three parameters in this order: value, the UUID as bytes, then
         * value again. For example, value 42 binds 42 to parameters 1 and 3.
         */
        private fun executeUpdateStatement(
            _sql: String,
            value: Long,
            id: UUID,
            _connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, value)
                // The UUID is bound as a blob produced by convertUUIDToByte, so the matching
                // column must store the same byte form for a match to occur.
                _stmt.bindBlob(2, convertUUIDToByte(id))
                _stmt.bindLong(3, value)
                // A single step runs the statement. An update yields no result rows to iterate.
                _stmt.step()
                // getTotalChangedRows reports how many rows the statement just stepped changed. A
                // UUID that matches nothing yields 0.
                return getTotalChangedRows(_connection)
            } finally {
                // The statement is closed even when binding or stepping throws.
                _stmt.close()
            }
        }

        /**
         * Returns the number of rows the inbound high-watermark adapter changed.
         */
        private fun updateInboundHighWatermark(
            impl: ConversationDao_Impl,
            update: ConversationInboundHighWatermarkUpdate,
            _connection: SQLiteConnection,
        ): Int = impl.inboundHighWatermarkUpdateAdapter.handle(_connection, update)

        /**
         * Returns the number of rows the outbound high-watermark adapter changed.
         */
        private fun updateOutboundHighWatermark(
            impl: ConversationDao_Impl,
            update: ConversationOutboundHighWatermarkUpdate,
            _connection: SQLiteConnection,
        ): Int = impl.outboundHighWatermarkUpdateAdapter.handle(_connection, update)
    }
}
