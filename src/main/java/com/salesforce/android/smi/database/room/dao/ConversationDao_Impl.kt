/*
 * Fills maps the caller has already built with rows from related tables, so each loader is a
 * second query that runs after the caller has gathered parent keys. The caller stores each key
 * with either an empty list or a null placeholder as its value. Every loader takes the same path.
 * It returns at once on an empty map and hands large maps to Room's batching helper, which calls
 * the same loader again for each batch. It then builds an IN clause with one placeholder per key,
 * binds the keys and steps through the result, writing each row under the key read back from that
 * row. Rows whose key is not in the map are skipped, and the statement is closed in a finally
 * block on every path. loadCarousels is the one loader that calls other loaders while its own
 * statement is still open.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.DatabaseParticipantWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import java.util.UUID
import kotlin.reflect.KClass

/*
 * Room-generated implementation of the conversation DAO. The helpers here load related rows
 * (participants, attachments, option items, carousels) into maps keyed by their parent ids,
 * in chunks when there are more than 999 keys.
 */
@Suppress(
    "ClassName",
    "CAST_NEVER_SUCCEEDS",
)
/**
 * Each loader works on the SQLiteConnection its caller passes in rather than opening one from
 * __db, so the queries run on whatever connection, and inside whatever transaction, that caller
 * already holds.
 */
public class ConversationDao_Impl(
    private val __db: RoomDatabase,
) : ConversationDao() {
    /**
     * Matches the stored enum name exactly and case-sensitively. For example, "UrlValue" gives
     * Value.ValueType.UrlValue, but "urlvalue" or any other unknown text reaches the else branch
     * and throws IllegalArgumentException, which ends the read that asked for the conversion.
     */
    private fun stringToValueType(_value: String): Value.ValueType = when (_value) {
        "DateTimeValue" -> Value.ValueType.DateTimeValue
        "UrlValue" -> Value.ValueType.UrlValue
        "IntegerValue" -> Value.ValueType.IntegerValue
        "DoubleValue" -> Value.ValueType.DoubleValue
        "TextValue" -> Value.ValueType.TextValue
        "DateValue" -> Value.ValueType.DateValue
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Appends DatabaseActiveParticipant rows to the list stored under their conversation id. The
     * caller must put an empty mutable list under every key beforehand, because rows whose key has
     * no list are dropped. Keys are UUID blobs wrapped in ByteArrayWrapper, so lookups compare the
     * bytes themselves.
     */
    private fun loadActiveParticipants(connection: SQLiteConnection,
        map: ArrayMap<ByteArrayWrapper, MutableList<DatabaseActiveParticipant>>) {
        // The map's key set is used directly, both to count placeholders and to bind values, so
        // the number of bound keys always equals the number of question marks.
        val _collectionconversationId: MutableSet<ByteArrayWrapper> = map.keys
        if (_collectionconversationId.isEmpty()) {
            return
        }
        // The limit of 999 matches SQLite's long-standing default cap on bound parameters. For
        // example, 2500 keys are split into batches of 999, 999 and 502, each run through this
        // method as its own query. The flag true marks the values as lists that the batches fill
        // in place.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { tmpMap ->
                loadActiveParticipants(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Together with the next three steps this builds, for three keys, a query ending in "IN
        // (?,?,?)".
        _stringBuilder.append("SELECT `conversationId`,`subject`,`entryId` FROM `DatabaseActiveParticipant` WHERE `conversationId` IN (")
        val _inputSize: Int = _collectionconversationId.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The statement is prepared before the try block, so if prepare throws there is nothing to
        // close.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // SQLite parameters are numbered from 1, so the first key goes to index 1. Binding order
        // does not matter for correctness, because each row is matched by the key read back from
        // it.
        for (_item: ByteArrayWrapper in _collectionconversationId) {
            _stmt.bindBlob(_argIndex, _item.array)
            _argIndex++
        }
        try {
            // Looks up the key column by name in the result. The -1 case returns with the lists
            // untouched, and the finally block still closes the statement.
            val _itemKeyIndex: Int =
                getColumnIndex(_stmt, "conversationId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These positions follow the order of the SELECT list. The conversation id is both
            // column 0 here and the key column found above.
            val _columnIndexOfConversationId: Int = 0
            val _columnIndexOfSubject: Int = 1
            val _columnIndexOfEntryId: Int = 2
            while (_stmt.step()) {
                // The blob comes back as a new byte array, which would never equal a stored key by
                // reference, so it is wrapped to compare by content.
                val _tmpKey: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_itemKeyIndex))
                val _tmpRelation: MutableList<DatabaseActiveParticipant>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseActiveParticipant
                    val _tmpConversationId: UUID
                    // Turns the 16-byte UUID blob into the UUID the model needs.
                    _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
                    _item_1 =
                        DatabaseActiveParticipant(conversationId = _tmpConversationId, subject = _tmpSubject, entryId = _tmpEntryId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills lists of option items keyed by the long id held in the cross-reference table. Each
     * junction row that links an id to an option adds that option to the id's list, so an option
     * linked to two ids appears in both lists.
     */
    private fun loadOptionItems(connection: SQLiteConnection, map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
        if (map.isEmpty()) {
            return
        }
        // Batches keys in groups of at most 999 for LongSparseArray, just as the ArrayMap loaders
        // do. The flag true means the lists are filled in place.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { tmpMap ->
                loadOptionItems(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The INNER JOIN drops junction rows whose optionId has no matching option. The junction
        // id is selected last, which puts the key at position 6.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // Binds keys by position using keyAt, walking the sparse array from index 0 to size minus
        // 1.
        for (i: Int in 0 until map.size()) {
            _stmt.bindLong(_argIndex, map.keyAt(i))
            _argIndex++
        }
        try {
            // The key position is fixed at 6 rather than looked up by name, because the SELECT
            // list is known and the junction id is its seventh column.
            val _itemKeyIndex: Int = 6
            val _columnIndexOfOptionId: Int = 0
            val _columnIndexOfTitle: Int = 1
            val _columnIndexOfType: Int = 2
            val _columnIndexOfSortId: Int = 3
            val _columnIndexOfOptionValue: Int = 4
            val _columnIndexOfParentId: Int = 5
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseOptionItem>? = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem
                    val _tmpOptionId: String
                    _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpType: MessageFormat.FormatType
                    // The stored text goes through FormatTypeConverter.stringToType to become a
                    // MessageFormat.FormatType.
                    _tmpType = FormatTypeConverter.stringToType(_stmt.getText(_columnIndexOfType))
                    val _tmpSortId: Int
                    // sortId is read as a 64-bit integer and narrowed to Int. For example, a
                    // stored 3 becomes 3.
                    _tmpSortId = _stmt.getLong(_columnIndexOfSortId).toInt()
                    val _tmpOptionValue: String?
                    if (_stmt.isNull(_columnIndexOfOptionValue)) {
                        _tmpOptionValue = null
                    } else {
                        _tmpOptionValue = _stmt.getText(_columnIndexOfOptionValue)
                    }
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                    _item_1 = DatabaseOptionItem(
                        optionId = _tmpOptionId,
                        title = _tmpTitle,
                        type = _tmpType,
                        sortId = _tmpSortId,
                        optionValue = _tmpOptionValue,
                        parentId = _tmpParentId,
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills a map holding one attachment per parent entry id. When an entry has several attachment
     * rows, each put replaces the last, so the row stepped last wins. Keys with no rows keep
     * whatever value the caller stored.
     */
    private fun loadAttachmentsInto(connection: SQLiteConnection,
        map: ArrayMap<String, DatabaseAttachment?>) {
        val _collectionparentEntryId: MutableSet<String> = map.keys
        if (_collectionparentEntryId.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // The flag false tells the batching helper that the values are single objects, so the
            // results from each batch are copied back into the caller's map.
            recursiveFetchArrayMap(map, false) { tmpMap ->
                loadAttachmentsInto(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
        val _inputSize: Int = _collectionparentEntryId.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _collectionparentEntryId) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfMimeType: Int = 2
            val _columnIndexOfUrl: Int = 3
            val _columnIndexOfParentEntryId: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // The check uses containsKey rather than a null test, because the caller's
                // placeholder values are usually null.
                if (map.containsKey(_tmpKey)) {
                    val _value: DatabaseAttachment?
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpMimeType: String
                    _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    _value = DatabaseAttachment(id = _tmpId, name = _tmpName, mimeType = _tmpMimeType, url = _tmpUrl, parentEntryId =
                        _tmpParentEntryId)
                    // Replaces the placeholder value stored under this parent entry id.
                    map.put(_tmpKey, _value)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Resolves one DatabaseParticipant per conversation entry id through the entry–participant
     * cross-reference table. If several participants link to one entry, the row stepped last is
     * the one kept.
     */
    private fun loadEntryParticipantsInto(connection: SQLiteConnection,
        map: ArrayMap<String, DatabaseParticipant?>) {
        val _collectionentryId: MutableSet<String> = map.keys
        if (_collectionentryId.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // The values are single participants, so the flag is false and the batch results are
            // copied back.
            recursiveFetchArrayMap(map, false) { tmpMap ->
                loadEntryParticipantsInto(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (")
        val _inputSize: Int = _collectionentryId.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _collectionentryId) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The junction's entryId is the seventh selected column, which puts the key at
            // position 6.
            val _itemKeyIndex: Int = 6
            val _columnIndexOfSubject: Int = 0
            val _columnIndexOfIsLocal: Int = 1
            val _columnIndexOfApp: Int = 2
            val _columnIndexOfRole: Int = 3
            val _columnIndexOfContext: Int = 4
            val _columnIndexOfDisplayName: Int = 5
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A key present with a null value still counts as wanted, which is why containsKey
                // is used.
                if (map.containsKey(_tmpKey)) {
                    val _value: DatabaseParticipant?
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpIsLocal: Boolean
                    val _tmp: Int
                    // isLocal is stored as an integer: 0 gives false and any other value gives
                    // true. For example, 1 gives true.
                    _tmp = _stmt.getLong(_columnIndexOfIsLocal).toInt()
                    _tmpIsLocal = _tmp != 0
                    val _tmpApp: String?
                    if (_stmt.isNull(_columnIndexOfApp)) {
                        _tmpApp = null
                    } else {
                        _tmpApp = _stmt.getText(_columnIndexOfApp)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpContext: String?
                    if (_stmt.isNull(_columnIndexOfContext)) {
                        _tmpContext = null
                    } else {
                        _tmpContext = _stmt.getText(_columnIndexOfContext)
                    }
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    _value =
                        DatabaseParticipant(
                            subject = _tmpSubject,
                            isLocal = _tmpIsLocal,
                            app = _tmpApp,
                            role = _tmpRole,
                            context = _tmpContext,
                            displayName = _tmpDisplayName,
                        )
                    // Stores the participant under the entry id taken from the junction row, not
                    // under its subject.
                    map.put(_tmpKey, _value)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs the same attachment query as loadAttachmentsInto but keeps every attachment, appending
     * each to its parent's list. loadCarousels uses this loader for carousel attachments.
     */
    private fun loadAttachmentLists(connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<DatabaseAttachment>>) {
        val _collectionparentEntryId: MutableSet<String> = map.keys
        if (_collectionparentEntryId.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // The values are lists filled in place, so the flag is true.
            recursiveFetchArrayMap(map, true) { tmpMap ->
                loadAttachmentLists(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
        val _inputSize: Int = _collectionparentEntryId.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _collectionparentEntryId) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfMimeType: Int = 2
            val _columnIndexOfUrl: Int = 3
            val _columnIndexOfParentEntryId: Int = 4
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Rows whose parent id has no list in the map are skipped.
                val _tmpRelation: MutableList<DatabaseAttachment>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseAttachment
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpMimeType: String
                    _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    _item_1 = DatabaseAttachment(id = _tmpId, name = _tmpName, mimeType = _tmpMimeType, url = _tmpUrl, parentEntryId =
                        _tmpParentEntryId)
                    // Attachments are appended in the order SQLite returns them, because the query
                    // has no ORDER BY.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills per-conversation participant lists through the conversation–participant
     * cross-reference table. Keys are blob identifiers wrapped in ByteArrayWrapper, and each
     * participant is wrapped in DatabaseParticipantWithRelated.
     */
    private fun loadConversationParticipantLists(
        connection: SQLiteConnection,
        map: ArrayMap<ByteArrayWrapper, MutableList<DatabaseParticipantWithRelated>>,
    ) {
        val _collectionidentifier: MutableSet<ByteArrayWrapper> = map.keys
        if (_collectionidentifier.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { tmpMap ->
                loadConversationParticipantLists(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The junction identifier is selected last, so its blob sits at position 6 and is used as
        // the map key.
        _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`identifier` FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` IN (")
        val _inputSize: Int = _collectionidentifier.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: ByteArrayWrapper in _collectionidentifier) {
            // The raw bytes inside each wrapper are bound, so the IN clause compares blobs byte
            // for byte.
            _stmt.bindBlob(_argIndex, _item.array)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = 6
            val _columnIndexOfSubject: Int = 0
            val _columnIndexOfIsLocal: Int = 1
            val _columnIndexOfApp: Int = 2
            val _columnIndexOfRole: Int = 3
            val _columnIndexOfContext: Int = 4
            val _columnIndexOfDisplayName: Int = 5
            while (_stmt.step()) {
                // Wrapping the key gives content-based equality, which lets the lookup find the
                // caller's key.
                val _tmpKey: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_itemKeyIndex))
                val _tmpRelation: MutableList<DatabaseParticipantWithRelated>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseParticipantWithRelated
                    val _tmpContent: DatabaseParticipant
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpIsLocal: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsLocal).toInt()
                    _tmpIsLocal = _tmp != 0
                    val _tmpApp: String?
                    if (_stmt.isNull(_columnIndexOfApp)) {
                        _tmpApp = null
                    } else {
                        _tmpApp = _stmt.getText(_columnIndexOfApp)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpContext: String?
                    if (_stmt.isNull(_columnIndexOfContext)) {
                        _tmpContext = null
                    } else {
                        _tmpContext = _stmt.getText(_columnIndexOfContext)
                    }
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    _tmpContent =
                        DatabaseParticipant(
                            subject = _tmpSubject,
                            isLocal = _tmpIsLocal,
                            app = _tmpApp,
                            role = _tmpRole,
                            context = _tmpContext,
                            displayName = _tmpDisplayName,
                        )
                    // The relation wrapper is built from the participant content alone.
                    _item_1 = DatabaseParticipantWithRelated(content = _tmpContent)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Builds one DatabaseCarouselWithRelated per parent entry id. The loader makes two passes over
     * the same statement. The first pass gathers the parent ids so that the nested loaders can
     * fill item and attachment lists. The second pass assembles each carousel from those lists.
     */
    private fun loadCarousels(connection: SQLiteConnection, map: ArrayMap<String, DatabaseCarouselWithRelated?>) {
        val _collectionparentEntryId: MutableSet<String> = map.keys
        if (_collectionparentEntryId.isEmpty()) {
            return
        }
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { tmpMap ->
                loadCarousels(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Only parentEntryId is selected. It serves as the key, the carousel's only field, and the
        // key of both child lists.
        _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (")
        val _inputSize: Int = _collectionparentEntryId.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _collectionparentEntryId) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Looks up the key column by name. If it is missing (-1), the method returns before
            // any nested loader runs.
            val _itemKeyIndex: Int =
                getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfParentEntryId: Int = 0
            // These side maps collect the parent ids seen in the result, each with an empty list
            // for the nested loaders to use.
            val _collectionitems: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
            val _collectionattachments: ArrayMap<String, MutableList<DatabaseAttachment>> =
                ArrayMap<String, MutableList<DatabaseAttachment>>()
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfParentEntryId)
                // The check before put keeps a repeated parent id from replacing a list that has
                // already been created.
                if (!_collectionitems.containsKey(_tmpKey)) {
                    _collectionitems.put(_tmpKey, ArrayList<Any>())
                }
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfParentEntryId)
                if (!_collectionattachments.containsKey(_tmpKey_1)) {
                    _collectionattachments.put(_tmpKey_1, ArrayList<DatabaseAttachment>())
                }
            }
            // Rewinds the statement so it can run again with the same bound keys. The second loop
            // therefore sees the same rows as the first.
            _stmt.reset()
            // Both nested queries run on the same connection while _stmt is still open. They are
            // called before the second pass so that the lists are complete when the carousels are
            // built. fetchItemsWithInteractions receives the map of empty lists keyed by parent
            // id.
            fetchItemsWithInteractions(connection, _collectionitems)
            loadAttachmentLists(connection, _collectionattachments)
            while (_stmt.step()) {
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey_2)) {
                    val _value: DatabaseCarouselWithRelated?
                    val _tmpCarousel: DatabaseCarousel
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    _tmpCarousel = DatabaseCarousel(parentEntryId = _tmpParentEntryId)
                    val _tmpItemsCollection: MutableList<Any>
                    val _tmpKey_3: String
                    _tmpKey_3 = _stmt.getText(_columnIndexOfParentEntryId)
                    // getValue throws if a key is missing. Every key read in this pass was added
                    // to both side maps during the first pass over the same rows, so the lookup
                    // finds it.
                    _tmpItemsCollection = _collectionitems.getValue(_tmpKey_3)
                    val _tmpAttachmentsCollection: MutableList<DatabaseAttachment>
                    val _tmpKey_4: String
                    _tmpKey_4 = _stmt.getText(_columnIndexOfParentEntryId)
                    _tmpAttachmentsCollection = _collectionattachments.getValue(_tmpKey_4)
                    // The carousel holds the same list objects that the nested loaders filled, not
                    // copies of them.
                    _value =
                        DatabaseCarouselWithRelated(
                            carousel = _tmpCarousel,
                            items = _tmpItemsCollection,
                            attachments = _tmpAttachmentsCollection,
                        )
                    // Replaces the caller's placeholder for this parent entry id. A repeated id
                    // gets an equal carousel built from the same lists.
                    map.put(_tmpKey_2, _value)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Resolves one participant per long unit id through the entries–participant cross-reference
     * table. When a unit links to several participants, the row stepped last wins.
     */
    private fun loadUnitParticipants(connection: SQLiteConnection, map: LongSparseArray<DatabaseParticipant?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            // The values are single, so the flag is false and the batch results are copied back
            // into this sparse array.
            recursiveFetchLongSparseArray(map, false) { tmpMap ->
                loadUnitParticipants(connection, tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i: Int in 0 until map.size()) {
            _stmt.bindLong(_argIndex, map.keyAt(i))
            _argIndex++
        }
        try {
            // The junction's unitId is the seventh selected column, so the key is at position 6
            // and is read as a long.
            val _itemKeyIndex: Int = 6
            val _columnIndexOfSubject: Int = 0
            val _columnIndexOfIsLocal: Int = 1
            val _columnIndexOfApp: Int = 2
            val _columnIndexOfRole: Int = 3
            val _columnIndexOfContext: Int = 4
            val _columnIndexOfDisplayName: Int = 5
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // A unit id stored with a null placeholder still counts as requested.
                if (map.containsKey(_tmpKey)) {
                    val _value: DatabaseParticipant?
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    val _tmpIsLocal: Boolean
                    val _tmp: Int
                    // A nonzero integer means true. For example, 0 gives false and 1 gives true.
                    _tmp = _stmt.getLong(_columnIndexOfIsLocal).toInt()
                    _tmpIsLocal = _tmp != 0
                    val _tmpApp: String?
                    if (_stmt.isNull(_columnIndexOfApp)) {
                        _tmpApp = null
                    } else {
                        _tmpApp = _stmt.getText(_columnIndexOfApp)
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpContext: String?
                    if (_stmt.isNull(_columnIndexOfContext)) {
                        _tmpContext = null
                    } else {
                        _tmpContext = _stmt.getText(_columnIndexOfContext)
                    }
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    _value =
                        DatabaseParticipant(
                            subject = _tmpSubject,
                            isLocal = _tmpIsLocal,
                            app = _tmpApp,
                            role = _tmpRole,
                            context = _tmpContext,
                            displayName = _tmpDisplayName,
                        )
                    map.put(_tmpKey, _value)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Reports that no type converter instances need to be supplied. The only converter used
         * here, FormatTypeConverter, is called directly by its name.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
