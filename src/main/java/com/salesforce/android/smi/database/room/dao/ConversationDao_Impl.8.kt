/*
 * Implements the conversation data-access operations on a Room database: reading one or many
 * conversations with their related rows, a reactive list, a paged list, and inserting, updating,
 * high-watermark partial updates and deleting. Each suspending operation runs inside
 * performSuspending, read-only for queries and writable for changes. Each hands its SQL, bound
 * values and connection to a helper that does the statement work. The flow read lists every table
 * that feeds a conversation with its related data, and the paged read passes the same names on.
 * Private helpers map stored enum names back to enum values and batch-load option items into
 * LongSparseArray buckets keyed by a parent id.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Delegates each abstract ConversationDao operation to __db and holds no other state, so one
 * instance can serve any number of calls against that database.
 */
@Suppress("ktlint:standard:max-line-length", "UNCHECKED_CAST")
internal class ConversationDao_Impl(
    private val __db: RoomDatabase,
) : ConversationDao() {

    /**
     * Runs read-only inside a transaction. LIMIT 1 caps the result at one conversation, and the
     * nullable return type covers an identifier that matches no row.
     */
    public override suspend fun read(conversationId: UUID): DatabaseConversationWithRelated? = performSuspending(__db, true, true) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1"
        return@performSuspending queryConversationWithRelated(_sql, conversationId, this@ConversationDao_Impl, _connection)
    }

    /**
     * Filters by createdAt on one side of timestamp, with NULL createdAt counted as 0. For
     * example, with isOlderThanTimestamp true and timestamp 1000, a row created at 900 or with no
     * createdAt is kept and one at 1200 is dropped. A null conversationId turns the identifier
     * test into identifier = identifier, so that filter drops out. A limit of 0 becomes LIMIT -1,
     * which SQLite treats as no limit, while a limit of 20 returns at most 20 rows.
     */
    public override suspend fun readList(
        limit: Int,
        conversationId: UUID?,
        timestamp: Long,
        orderByActivityDescending: Boolean,
        isOlderThanTimestamp: Boolean,
    ): List<DatabaseConversationWithRelated> = performSuspending(__db, true, true) { _connection ->
        val _sql: String = """
            
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN ? THEN IFNULL(createdAt, 0) < ?
                    ELSE IFNULL(createdAt, 0) > ? END
                AND CASE WHEN ? IS NOT NULL THEN identifier = ?
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN ? THEN lastActivityTimestamp END DESC,
                createdAt DESC
        
            LIMIT CASE WHEN ? = 0 THEN -1
                ELSE ? END
        """
        // The statement has eight placeholders for five values: timestamp, conversationId and
        // limit each fill two. The arguments are handed over in the order their placeholders first
        // appear. When orderByActivityDescending is false, the first ORDER BY term is NULL for
        // every row, so ordering falls back to createdAt DESC alone.
        return@performSuspending queryConversationsWithRelated(
            _sql,
            isOlderThanTimestamp,
            timestamp,
            conversationId,
            orderByActivityDescending,
            limit,
            this@ConversationDao_Impl,
            _connection
        )
    }

    /**
     * Same filter, ordering and limit rules as readList, but exposed as a Flow that emits a fresh
     * list instead of a single result.
     */
    public override fun readListAsFlow(
        limit: Int,
        conversationId: UUID?,
        timestamp: Long,
        orderByActivityDescending: Boolean,
        isOlderThanTimestamp: Boolean,
    ): Flow<List<DatabaseConversationWithRelated>> {
        // Every table whose rows can reach a DatabaseConversationWithRelated. A write to any of
        // them invalidates the flow and re-runs the query. A table that feeds the related data but
        // is left out here would let the emitted list go stale after writes to it.
        val _tables: Array<String> = arrayOf(
            "DatabaseConversationParticipantCrossRef",
            "DatabaseParticipant",
            "DatabaseChoiceListCrossRef",
            "DatabaseChoiceListValue",
            "DatabasePreChatField",
            "DatabaseConversationEntryParticipantCrossRef",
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
            "DatabaseConversationEntry",
            "DatabaseActiveParticipant",
            "DatabaseUnreadMessageConversationEntries",
            "DatabaseConversation"
        )
        // createFlow runs the block in a transaction (second argument true) on each emission. It
        // only re-queries when one of _tables changes.
        return createFlow(__db, true, _tables) { _connection ->
            val _sql: String = """
            
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN ? THEN IFNULL(createdAt, 0) < ?
                    ELSE IFNULL(createdAt, 0) > ? END
                AND CASE WHEN ? IS NOT NULL THEN identifier = ?
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN ? THEN lastActivityTimestamp END DESC,
                createdAt DESC
        
            LIMIT CASE WHEN ? = 0 THEN -1
                ELSE ? END
        """
            // Bound in the same order as readList, so the eight placeholders receive the same five
            // values.
            return@createFlow queryConversationsWithRelatedUnlocked(
                _sql,
                isOlderThanTimestamp,
                timestamp,
                conversationId,
                orderByActivityDescending,
                limit,
                this@ConversationDao_Impl,
                _connection
            )
        }
    }

    /**
     * Takes no limit. The query carries no LIMIT clause, unlike readList, so page size is not
     * decided here.
     */
    public override fun readPagedList(
        conversationId: UUID?,
        timestamp: Long,
        orderByActivityDescending: Boolean,
        isOlderThanTimestamp: Boolean,
    ): PagingSource<Int, DatabaseConversationWithRelated> {
        // Six placeholders: the two timestamp comparisons, the two conversationId tests and the
        // ordering switch. The onBindStatement lambda runs each time the statement is bound, so it
        // captures the four filter values rather than binding them once.
        val _sqlQuery: RoomRawQuery = RoomRawQuery("""
            SELECT * FROM DatabaseConversation
            WHERE
                CASE WHEN ? THEN IFNULL(createdAt, 0) < ?
                    ELSE IFNULL(createdAt, 0) > ? END
                AND CASE WHEN ? IS NOT NULL THEN identifier = ?
                    ELSE identifier = identifier END
            ORDER BY
                CASE WHEN ? THEN lastActivityTimestamp END DESC,
                createdAt DESC
        """, onBindStatement = {
            bindConversationInsert(isOlderThanTimestamp, timestamp, conversationId,
                    orderByActivityDescending, it)
        })

        // Receives the raw query, this DAO, the database and the same table names listed for
        // readListAsFlow.
        return ReadPagedListSource(
            _sqlQuery, this, __db,
            "DatabaseConversationParticipantCrossRef", "DatabaseParticipant",
            "DatabaseChoiceListCrossRef", "DatabaseChoiceListValue", "DatabasePreChatField",
            "DatabaseConversationEntryParticipantCrossRef", "DatabaseAttachment",
            "DatabaseOptionItem", "DatabaseChoicesResponse",
            "DatabaseItemWithInteractionsCrossRef", "DatabaseItemWithInteractions",
            "DatabaseCarousel", "DatabaseRichLink", "DatabaseWebView",
            "DatabaseFormOptionItemCrossRef", "DatabaseSelectInput", "DatabaseDatePickerInput",
            "DatabaseTextInput", "DatabaseSingleInputSection",
            "DatabaseFormInputs", "DatabaseFormOptionItemSelectionCrossRef", "DatabaseInputValue",
            "DatabaseRecordResult", "DatabaseFormError", "DatabaseFormResponse",
            "DatabaseCitedReference", "DatabaseCitedInlineMetadata", "DatabaseCitedDetails",
            "DatabaseCitation", "DatabaseMessage", "DatabaseEntriesParticipantCrossRef",
            "DatabaseParticipantMenu", "DatabaseEntries", "DatabaseRoutingResult",
            "DatabaseRoutingWorkResult", "DatabaseStreamingToken", "DatabaseUnknownEntry",
            "DatabaseConversationEntry", "DatabaseActiveParticipant",
            "DatabaseUnreadMessageConversationEntries", "DatabaseConversation"
        )
    }

    /**
     * The WHERE clause only lets the timestamp move forward. With a stored value of 500, passing
     * 400 matches no row and returns 0, while passing 600 updates the row and returns 1. Equal
     * values also match nothing.
     */
    public override suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int = performSuspending(__db, false, true) { _connection ->
        val _sql: String = """
        UPDATE DatabaseConversation SET lastActivityTimestamp = ?
        WHERE identifier = ? AND lastActivityTimestamp < ?
    """
        // lastActivityTimestamp fills both the SET value and the comparison, and conversationId
        // fills the middle placeholder.
        return@performSuspending updateAndCountChangedRows(_sql, lastActivityTimestamp, conversationId, _connection)
    }

    /**
     * Writable transaction for the inbound high-watermark partial entity. The outbound overload
     * further down follows the same pattern.
     */
    public override suspend fun updatePartial(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int = performSuspending(__db, false, true) { _connection ->
        return@performSuspending updateInboundHighWatermark(this@ConversationDao_Impl, conversationInboundHighWatermarkUpdate, _connection)
    }

    /**
     * Deletes by the entity's identifier only, so other fields in obj play no part in which row
     * goes.
     */
    public override suspend fun delete(obj: DatabaseConversation): Int = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM DatabaseConversation WHERE identifier = ?"
        return@performSuspending executeUpdateWithUuid(_sql, obj.identifier, _connection)
    }

    /**
     * The helper's Long result is returned unchanged to the caller.
     */
    public override suspend fun insert(obj: DatabaseConversation): Long = performSuspending(__db, false, true) { _connection ->
        return@performSuspending insertConversationAndReturnId(this@ConversationDao_Impl, obj, _connection)
    }

    /**
     * Runs in a writable transaction and returns the helper's Int result.
     */
    public override suspend fun update(obj: DatabaseConversation): Int = performSuspending(__db, false, true) { _connection ->
        return@performSuspending updateConversation(this@ConversationDao_Impl, obj, _connection)
    }

    public override suspend fun updatePartial(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int = performSuspending(__db, false, true) { _connection ->
        return@performSuspending updateOutboundHighWatermark(this@ConversationDao_Impl, conversationOutboundHighWatermarkUpdate, _connection)
    }

    /**
     * Same statement as delete(obj), keyed directly by the UUID instead of reading it from an
     * entity.
     */
    public override suspend fun delete(conversationId: UUID): Int = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM DatabaseConversation WHERE identifier = ?"
        return@performSuspending executeUpdateWithUuid(_sql, conversationId, _connection)
    }

    /**
     * Inserts the whole list within one performSuspending transaction and returns one Long per
     * element as produced by the helper.
     */
    public override suspend fun insert(obj: List<DatabaseConversation>): List<Long> = performSuspending(__db, false, true) { _connection ->
        return@performSuspending insertConversationsAndReturnIds(this@ConversationDao_Impl, obj, _connection)
    }

    /**
     * developerName is not the identifier, so this statement can remove any number of rows,
     * including none.
     */
    public override suspend fun delete(developerName: String): Int = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM DatabaseConversation WHERE developerName = ?"
        return@performSuspending executeUpdateWithText(_sql, developerName, _connection)
    }

    /**
     * Maps an exact, case-sensitive stored name to its StreamingTokenType. Any other text, such as
     * a different casing, throws IllegalArgumentException rather than returning a default.
     */
    private fun toStreamingTokenType(_value: String): StreamingTokenType {
        when (_value) {
            "StreamingTokenValidation" -> return StreamingTokenType.StreamingTokenValidation

            "MessageStreamingToken" -> return StreamingTokenType.MessageStreamingToken

            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    /**
     * Exact, case-sensitive lookup from stored name to TextContentType. Names like "EmailAddress"
     * and "URL" also appear in toTextKeyboardType but map to a different enum there. An unmatched
     * value throws IllegalArgumentException.
     */
    private fun toTextContentType(_value: String): TextContentType {
        when (_value) {
            "FullStreetAddress" -> return TextContentType.FullStreetAddress

            "CreditCardNumber" -> return TextContentType.CreditCardNumber

            "JobTitle" -> return TextContentType.JobTitle

            "FamilyName" -> return TextContentType.FamilyName

            "AddressCityAndState" -> return TextContentType.AddressCityAndState

            "EmailAddress" -> return TextContentType.EmailAddress

            "GivenName" -> return TextContentType.GivenName

            "PostalCode" -> return TextContentType.PostalCode

            "OneTimeCode" -> return TextContentType.OneTimeCode

            "Username" -> return TextContentType.Username

            "NewPassword" -> return TextContentType.NewPassword

            "TelephoneNumber" -> return TextContentType.TelephoneNumber

            "URL" -> return TextContentType.URL

            "Name" -> return TextContentType.Name

            "Nickname" -> return TextContentType.Nickname

            "CountryName" -> return TextContentType.CountryName

            "AddressCity" -> return TextContentType.AddressCity

            "AddressState" -> return TextContentType.AddressState

            "Sublocality" -> return TextContentType.Sublocality

            "NamePrefix" -> return TextContentType.NamePrefix

            "MiddleName" -> return TextContentType.MiddleName

            "NameSuffix" -> return TextContentType.NameSuffix

            "Password" -> return TextContentType.Password

            "OrganizationName" -> return TextContentType.OrganizationName

            "Location" -> return TextContentType.Location

            "StreetAddressLine1" -> return TextContentType.StreetAddressLine1

            "StreetAddressLine2" -> return TextContentType.StreetAddressLine2

            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    /**
     * Fills caller-supplied buckets: each key in _map is an itemId and its list receives the
     * option items joined to that item. The caller must pre-create the lists, since rows are only
     * added to existing entries.
     */
    private fun loadOptionItemsByItemId(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
        // An empty map would produce "IN ()", so no query is issued at all.
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bind-variable limit
        if (_map.size() > 999) {
            // Room splits the keys into chunks of at most 999 and calls back for each chunk. For
            // example, 2500 keys become chunks of 999, 999 and 502, and each recursive call then
            // takes the direct path below.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> loadOptionItemsByItemId(_connection, _tmpMap); }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Option items link to items through the junction table's parentId. If one parentId is
        // shared by several itemIds, the same option row is returned once per itemId and lands in
        // each matching list.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (")
        val _inputSize: Int = _map.size()
        // Adds one "?" per key, so the placeholder count always equals _inputSize.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite bind indices start at 1, while LongSparseArray positions start at 0.
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(i))
            _argIndex++
        }
        try {
            while (_stmt.step()) {
                // Column 6 is the junction itemId appended after the six option columns. It tells
                // which bucket the row belongs to.
                val _key: Long = _stmt.getLong(6)
                // A null list means the returned key has no bucket, and that row is skipped.
                val _tmpListOpt: MutableList<DatabaseOptionItem>? = _map.get(_key)
                if (_tmpListOpt != null) {
                    val _tmpOptionId: String
                    _tmpOptionId = _stmt.getText(0)
                    val _tmpTitle: String?
                    if (_stmt.isNull(1)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(1)
                    }
                    val _tmpType: MessageFormat.FormatType
                    // The stored type text is turned into a MessageFormat.FormatType through
                    // FormatTypeConverter.
                    _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
                    val _tmpSortId: Int
                    // sortId is read as a 64-bit value and narrowed with toInt, so a value outside
                    // the Int range would wrap.
                    _tmpSortId = _stmt.getLong(3).toInt()
                    val _tmpOptionValue: String?
                    if (_stmt.isNull(4)) {
                        _tmpOptionValue = null
                    } else {
                        _tmpOptionValue = _stmt.getText(4)
                    }
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(5)
                    _tmpListOpt.add(DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId))
                }
            }
        } finally {
            // Closing in finally releases the statement even when a conversion throws partway
            // through the rows.
            _stmt.close()
        }
    }

    /**
     * Exact-match conversion to TextInputType. Only "Singleline" and "Multiline" are accepted, and
     * anything else throws IllegalArgumentException.
     */
    private fun toTextInputType(_value: String): TextInputType {
        when (_value) {
            "Singleline" -> return TextInputType.Singleline

            "Multiline" -> return TextInputType.Multiline

            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    /**
     * Exact-match conversion to TextKeyboardType. An unlisted or differently cased name throws
     * IllegalArgumentException.
     */
    private fun toTextKeyboardType(_value: String): TextKeyboardType {
        when (_value) {
            "PhonePad" -> return TextKeyboardType.PhonePad

            "Default" -> return TextKeyboardType.Default

            "EmailAddress" -> return TextKeyboardType.EmailAddress

            "NumbersAndPunctuation" -> return TextKeyboardType.NumbersAndPunctuation

            "NumberPad" -> return TextKeyboardType.NumberPad

            "NamePhonePad" -> return TextKeyboardType.NamePhonePad

            "URL" -> return TextKeyboardType.URL

            "DecimalPad" -> return TextKeyboardType.DecimalPad

            "Twitter" -> return TextKeyboardType.Twitter

            "WebSearch" -> return TextKeyboardType.WebSearch

            "AsciiCapable" -> return TextKeyboardType.AsciiCapable

            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    /**
     * Same bucket-filling scheme as loadOptionItemsByItemId, but keyed by parentSectionId through
     * DatabaseFormOptionItemCrossRef. The result columns keep the same order, so the parsing below
     * is identical.
     */
    private fun loadOptionItemsBySectionId(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bind-variable limit
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> loadOptionItemsBySectionId(_connection, _tmpMap); }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The seventh column here is the junction parentSectionId, which selects the bucket. One
        // parentId linked to several sections yields one copy per section.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(i))
            _argIndex++
        }
        try {
            while (_stmt.step()) {
                // The bucket key is read from column 6 as in the item-based loader. Keys with no
                // list in _map are ignored.
                val _key: Long = _stmt.getLong(6)
                val _tmpListOpt: MutableList<DatabaseOptionItem>? = _map.get(_key)
                if (_tmpListOpt != null) {
                    val _tmpOptionId: String
                    _tmpOptionId = _stmt.getText(0)
                    val _tmpTitle: String?
                    if (_stmt.isNull(1)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(1)
                    }
                    val _tmpType: MessageFormat.FormatType
                    _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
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
                    _tmpListOpt.add(DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * getRequiredConverters returns an empty list, so no converter classes are declared for
     * supply. FormatTypeConverter is called directly as an object instead.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
