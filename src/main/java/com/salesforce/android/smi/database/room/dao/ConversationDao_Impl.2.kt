/*
 * Loads child rows for conversation records in bulk over one SQLite connection. It fills maps
 * whose keys are parent ids and whose values are lists or single objects waiting to be set. Each
 * loader builds an IN (...) query with one placeholder per key, binds the keys, and steps through
 * the rows, touching only entries whose key is already in the map. Loaders with nested relations
 * run their statement twice: one pass collects child keys into a fresh map, the statement is
 * reset, a child loader fills that map, and a second pass builds the parent objects. Callers must
 * fill the map with every wanted key beforehand, and keys with no rows keep their empty list or
 * placeholder.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels

@Suppress(names = ["UNCHECKED_CAST"])
public class ConversationDao_Impl : ConversationDao() {
    /**
     * Appends to each list in map the choice list values reached through
     * DatabaseChoiceListCrossRef for that conversation id key. Rows are added to the existing
     * lists and never replace them, so loading the same map twice doubles its entries.
     */
    private fun loadChoiceListValues(connection: SQLiteConnection, map: ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>>) {
        // Keys are ByteArrayWrapper so that blob ids compare by content when a row's blob is
        // looked up in the map.
        val __mapKeySet: Set<ByteArrayWrapper> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            // 999 is the classic SQLite limit on bound parameters per statement. true tells the
            // helper that the values are lists filled in place, so each batch works on the same
            // list objects as map.
            recursiveFetchArrayMap(map, true, fun(tmpMap: ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>>) {
                loadChoiceListValues(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`DatabaseChoiceListValue`.`order` AS `order`")
        _stringBuilder.append(",")
        _stringBuilder.append("`DatabaseChoiceListValue`.`choiceListValueName` AS `choiceListValueName`")
        _stringBuilder.append(",")
        _stringBuilder.append("`DatabaseChoiceListValue`.`choiceListValueId` AS `choiceListValueId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`DatabaseChoiceListValue`.`isDefaultValue` AS `isDefaultValue`")
        _stringBuilder.append(",")
        _stringBuilder.append("`DatabaseChoiceListValue`.`label` AS `label`")
        _stringBuilder.append(",")
        _stringBuilder.append("`DatabaseChoiceListValue`.`choiceListId` AS `choiceListId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`DatabaseChoiceListValue`.`conversationId` AS `conversationId`")
        _stringBuilder.append(",")
        // The junction's conversationId is selected last, as column 7, and is the key that matches
        // rows to map entries; it is separate from the value's own conversationId in column 6.
        _stringBuilder.append("_junction.`conversationId`")
        // Values are matched to a conversation through the junction's choiceListId, so a value
        // joined to several junction rows produces one result row per junction row.
        _stringBuilder.append(" FROM `DatabaseChoiceListCrossRef` AS _junction INNER JOIN `DatabaseChoiceListValue` ON (_junction.`choiceListId` = `DatabaseChoiceListValue`.`choiceListId`)")
        _stringBuilder.append(" WHERE _junction.`conversationId` IN (")
        val _inputSize: Int = __mapKeySet.size
        // With 3 keys the clause becomes IN (?,?,?); the binding loop below must walk the same key
        // set so that the count and order match the placeholders.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex: Int = 1
        for (_item: ByteArrayWrapper in __mapKeySet) {
            _stmt.bindBlob(_argIndex, _item.array)
            _argIndex++
        }
        try {
            while (_stmt.step()) {
                // Rows whose key is not in map are skipped. With keys A and B bound, a row whose
                // column 7 is B is added to map[B]'s list.
                val _tmpKey: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(7))
                val _tmpRelation: MutableList<DatabaseChoiceListValue>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    // Booleans are stored as integers, and any nonzero value reads as true; order
                    // is narrowed from Long with toInt.
                    _tmpRelation.add(DatabaseChoiceListValue(
                        order = _stmt.getLong(0).toInt(),
                        choiceListValueName = _stmt.getText(1),
                        choiceListValueId = _stmt.getText(2),
                        isDefaultValue = _stmt.getLong(3).toInt() != 0,
                        label = _stmt.getText(4),
                        choiceListId = _stmt.getText(5),
                        conversationId = convertByteToUUID(_stmt.getBlob(6)),
                    ))
                }
            }
        } finally {
            // finally closes the statement even when a row conversion throws or the method returns
            // early.
            _stmt.close()
        }
    }

    /**
     * Replaces each map value with the participant menu for that entry id together with its option
     * items. Keys without a matching DatabaseParticipantMenu row keep their existing value.
     */
    private fun loadParticipantMenus(connection: SQLiteConnection, map: ArrayMap<String, DatabaseParticipantMenuWithRelated>) {
        val __mapKeySet: Set<String> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            // false marks single-object values: the helper copies each batch's results back into
            // map after this call returns, because values are replaced, not filled in place.
            recursiveFetchArrayMap(map, false, fun(tmpMap: ArrayMap<String, DatabaseParticipantMenuWithRelated>) {
                loadParticipantMenus(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the column is absent from the result. The method then
            // returns without changing map, and finally still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Collect the keys of the nested option items, load them, then build the results
            val _tmpRelationMap: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap<String, MutableList<DatabaseOptionItem>>()
            while (_stmt.step()) {
                // entryId is the only selected column, so column 0 is both the menu key and the
                // option item parent key; a repeated entryId is registered only once.
                val _tmpKey: String = _stmt.getText(0)
                if (!_tmpRelationMap.containsKey(_tmpKey)) {
                    _tmpRelationMap[_tmpKey] = mutableListOf<DatabaseOptionItem>()
                }
            }
            // reset rewinds the prepared statement so it can run again with the same bound keys;
            // without it the second loop would see no rows.
            _stmt.reset()
            // The new map of entry id keys to empty lists is handed over here, and the lists it
            // holds afterwards become each menu's relatedOptionItems.
            fetchOptionItemsByParentId(connection, _tmpRelationMap)
            while (_stmt.step()) {
                val _tmpKey_1: String = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey_1)) {
                    val _item_1: DatabaseParticipantMenuWithRelated = DatabaseParticipantMenuWithRelated(
                        participantMenu = DatabaseParticipantMenu(entryId = _stmt.getText(0)),
                        relatedOptionItems = _tmpRelationMap.getValue(_stmt.getText(0)),
                    )
                    map[_tmpKey_1] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends one DatabaseCitationWithRelated per DatabaseCitation row to the list keyed by its
     * parentEntryId. Each carries a required cited reference and optional cited details, both
     * looked up by the citation's id.
     */
    private fun loadCitations(connection: SQLiteConnection, map: ArrayMap<String, MutableList<DatabaseCitationWithRelated>>) {
        val __mapKeySet: Set<String> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true, fun(tmpMap: ArrayMap<String, MutableList<DatabaseCitationWithRelated>>) {
                loadCitations(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Column 1, id, is the citation id that keys both nested lookups.
        _stringBuilder.append("SELECT `parentEntryId`,`id` FROM `DatabaseCitation` WHERE `parentEntryId` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Collect the citation ids, load their references and details, then build the results
            val citedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray<DatabaseCitedReference?>()
            val citedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> = LongSparseArray<DatabaseCitedDetailsWithRelated?>()
            while (_stmt.step()) {
                citedReference.put(_stmt.getLong(1), null)
                citedDetails.put(_stmt.getLong(1), null)
            }
            _stmt.reset()
            // Each loader replaces the null placeholders in its own array, and ids with no
            // matching row stay null.
            loadCitedReferences(connection, citedReference)
            loadCitedDetails(connection, citedDetails)
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseCitationWithRelated>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseCitationWithRelated = DatabaseCitationWithRelated(
                        citation = DatabaseCitation(
                            parentEntryId = _stmt.getText(0),
                            id = _stmt.getLong(1),
                        ),
                        citedReference = citedReference.get(_stmt.getLong(1)) ?: error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'."),
                        citedDetails = citedDetails.get(_stmt.getLong(1)),
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends pre-chat fields to the list keyed by their conversation id blob. Each field carries
     * the choice list values loaded for that same conversation id.
     */
    private fun loadPreChatFields(connection: SQLiteConnection, map: ArrayMap<ByteArrayWrapper, MutableList<DatabasePreChatFieldWithChoiceList>>) {
        val __mapKeySet: Set<ByteArrayWrapper> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true, fun(tmpMap: ArrayMap<ByteArrayWrapper, MutableList<DatabasePreChatFieldWithChoiceList>>) {
                loadPreChatFields(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`name`")
        _stringBuilder.append(",")
        _stringBuilder.append("`order`")
        _stringBuilder.append(",")
        _stringBuilder.append("`type`")
        _stringBuilder.append(",")
        _stringBuilder.append("`required`")
        _stringBuilder.append(",")
        _stringBuilder.append("`maxLength`")
        _stringBuilder.append(",")
        _stringBuilder.append("`userInput`")
        _stringBuilder.append(",")
        _stringBuilder.append("`errorType`")
        _stringBuilder.append(",")
        _stringBuilder.append("`isHidden`")
        _stringBuilder.append(",")
        _stringBuilder.append("`conversationId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`choiceListId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`display`")
        _stringBuilder.append(" FROM `DatabasePreChatField` WHERE `conversationId` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: ByteArrayWrapper in __mapKeySet) {
            _stmt.bindBlob(_argIndex, _item.array)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "conversationId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Collect the conversation ids, load their choice list values, then build the results
            val _tmpRelationMap: ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>> = ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>>()
            while (_stmt.step()) {
                // Column 8 is conversationId. It keys both this relation map and the outer map,
                // since _itemKeyIndex resolves to the same column.
                val _tmpKey: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(8))
                if (!_tmpRelationMap.containsKey(_tmpKey)) {
                    _tmpRelationMap[_tmpKey] = mutableListOf<DatabaseChoiceListValue>()
                }
            }
            _stmt.reset()
            // loadChoiceListValues fills these lists in place, so after it returns each list holds
            // the values joined for that conversation.
            loadChoiceListValues(connection, _tmpRelationMap)
            while (_stmt.step()) {
                // Fields whose conversation id is not a key in map are skipped.
                val _tmpKey_1: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_itemKeyIndex))
                val _tmpRelation: MutableList<DatabasePreChatFieldWithChoiceList>? = map[_tmpKey_1]
                if (_tmpRelation != null) {
                    // The field's id is decoded from the conversationId blob in column 8.
                    // choiceListId is the only column checked for NULL, and type and errorType are
                    // converted from their stored text.
                    val _item_1: DatabasePreChatFieldWithChoiceList = DatabasePreChatFieldWithChoiceList(
                        preChatField = DatabasePreChatField(
                            name = _stmt.getText(0),
                            order = _stmt.getLong(1).toInt(),
                            type = toPreChatFieldType(_stmt.getText(2)),
                            required = _stmt.getLong(3).toInt() != 0,
                            maxLength = _stmt.getLong(4).toInt(),
                            userInput = _stmt.getText(5),
                            errorType = toPreChatErrorType(_stmt.getText(6)),
                            isHidden = _stmt.getLong(7).toInt() != 0,
                            id = convertByteToUUID(_stmt.getBlob(8)),
                            choiceListId = if (_stmt.isNull(9)) null else _stmt.getText(9),
                            labels = PreChatLabels(display = _stmt.getText(10)),
                        ),
                        choiceListValues = _tmpRelationMap.getValue(ByteArrayWrapper(_stmt.getBlob(8))),
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each null placeholder in map, keyed by citation id, with the DatabaseCitedDetails
     * row whose parentId matches, plus its inline metadata. Ids without a row stay null.
     */
    private fun loadCitedDetails(connection: SQLiteConnection, map: LongSparseArray<DatabaseCitedDetailsWithRelated?>) {
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false, fun(tmpMap: LongSparseArray<DatabaseCitedDetailsWithRelated?>) {
                loadCitedDetails(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // LongSparseArray has no key set, so keys are read by position with keyAt from 0 to size -
        // 1.
        for (_item: Int in 0 until map.size()) {
            val _item_1: Long = map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Collect the parent ids, load their inline metadata, then build the results
            val _tmpRelationMap: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>> = LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>()
            while (_stmt.step()) {
                // Column 0 is parentId, the same column _itemKeyIndex finds; it also keys the
                // inline metadata lookup.
                val _tmpKey: Long = _stmt.getLong(0)
                if (!_tmpRelationMap.containsKey(_tmpKey)) {
                    _tmpRelationMap.put(_tmpKey, mutableListOf<DatabaseCitedInlineMetadata>())
                }
            }
            _stmt.reset()
            loadCitedInlineMetadata(connection, _tmpRelationMap)
            while (_stmt.step()) {
                val _tmpKey_1: Long = _stmt.getLong(_itemKeyIndex)
                if (map.containsKey(_tmpKey_1)) {
                    // checkNotNull holds because the first pass registered every parentId
                    // returned. The list may still be empty when the details have no inline
                    // metadata.
                    val _item_2: DatabaseCitedDetailsWithRelated = DatabaseCitedDetailsWithRelated(
                        citedDetails = DatabaseCitedDetails(
                            parentId = _stmt.getLong(0),
                            citedDetailsType = parseCitedDetailsType(_stmt.getText(1)),
                        ),
                        citedInlineMetadata = checkNotNull(_tmpRelationMap.get(_stmt.getLong(0))),
                    )
                    // A repeated parentId overwrites the earlier entry, so the last row stepped
                    // for an id wins.
                    map.put(_tmpKey_1, _item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends DatabaseRecordResult rows to the list keyed by their parentEntryId. There is no
     * nested relation, so a single pass over the rows is enough.
     */
    private fun loadRecordResults(connection: SQLiteConnection, map: ArrayMap<String, MutableList<DatabaseRecordResult>>) {
        val __mapKeySet: Set<String> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true, fun(tmpMap: ArrayMap<String, MutableList<DatabaseRecordResult>>) {
                loadRecordResults(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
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
                val _tmpRelation: MutableList<DatabaseRecordResult>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    // id is read from parentEntryId in column 0, so each result's id equals its
                    // parent entry id. resultMessage is the only column checked for NULL.
                    val _item_1: DatabaseRecordResult = DatabaseRecordResult(
                        id = _stmt.getText(0),
                        recordReferenceId = _stmt.getText(1),
                        isCreated = _stmt.getLong(2).toInt() != 0,
                        resultMessage = if (_stmt.isNull(3)) null else _stmt.getText(3),
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends inline metadata rows to the lists keyed by parentId, which is the cited details id;
     * loadCitedDetails passes lists that start empty.
     */
    private fun loadCitedInlineMetadata(connection: SQLiteConnection, map: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true, fun(tmpMap: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
                loadCitedInlineMetadata(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`parentId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`citedLocationOffset`")
        _stringBuilder.append(",")
        _stringBuilder.append("`id`")
        _stringBuilder.append(",")
        _stringBuilder.append("`claimStartOffset`")
        _stringBuilder.append(",")
        _stringBuilder.append("`claimEndOffset`")
        _stringBuilder.append(" FROM `DatabaseCitedInlineMetadata` WHERE `parentId` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: Int in 0 until map.size()) {
            val _item_1: Long = map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseCitedInlineMetadata>? = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    // A claim is still built when only one offset is NULL, and SQLite reads NULL
                    // as 0 through getLong. For example, a start of 5 with a NULL end yields
                    // CitationClaim(5, 0).
                    val _item_2: DatabaseCitedInlineMetadata = DatabaseCitedInlineMetadata(
                        parentId = _stmt.getLong(0),
                        citedLocationOffset = _stmt.getLong(1).toInt(),
                        id = _stmt.getLong(2),
                        // No claim when both offsets are missing
                        claim = if (_stmt.isNull(3) && _stmt.isNull(4)) null else CitationClaim(
                            claimStartOffset = _stmt.getLong(3).toInt(),
                            claimEndOffset = _stmt.getLong(4).toInt(),
                        ),
                    )
                    _tmpRelation.add(_item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Sets each map value to the DatabaseRichLink whose parentEntryId matches the key. If several
     * rows share a parent, the last row stepped replaces the earlier ones, and keys with no row
     * keep their current value.
     */
    private fun loadRichLinks(connection: SQLiteConnection, map: ArrayMap<String, DatabaseRichLink>) {
        val __mapKeySet: Set<String> = map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false, fun(tmpMap: ArrayMap<String, DatabaseRichLink>) {
                loadRichLinks(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`imageId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`title`")
        _stringBuilder.append(",")
        _stringBuilder.append("`url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`assetUrl`")
        _stringBuilder.append(",")
        _stringBuilder.append("`mimeType`")
        _stringBuilder.append(",")
        _stringBuilder.append("`description`")
        _stringBuilder.append(",")
        _stringBuilder.append("`name`")
        _stringBuilder.append(",")
        _stringBuilder.append("`parentEntryId`")
        _stringBuilder.append(" FROM `DatabaseRichLink` WHERE `parentEntryId` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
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
                if (map.containsKey(_tmpKey)) {
                    // description is the only column checked for NULL; the other columns are read
                    // as non-null text.
                    val _item_1: DatabaseRichLink = DatabaseRichLink(
                        imageId = _stmt.getText(0),
                        title = _stmt.getText(1),
                        url = _stmt.getText(2),
                        assetUrl = _stmt.getText(3),
                        mimeType = _stmt.getText(4),
                        description = if (_stmt.isNull(5)) null else _stmt.getText(5),
                        name = _stmt.getText(6),
                        parentEntryId = _stmt.getText(7),
                    )
                    map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each null placeholder, keyed by citation id, with the DatabaseCitedReference row
     * whose parentId matches. Ids with no row stay null, which loadCitations then rejects with an
     * error.
     */
    private fun loadCitedReferences(connection: SQLiteConnection, map: LongSparseArray<DatabaseCitedReference?>) {
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false, fun(tmpMap: LongSparseArray<DatabaseCitedReference?>) {
                loadCitedReferences(connection, tmpMap)
            })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`parentId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`citedReferenceType`")
        _stringBuilder.append(",")
        _stringBuilder.append("`url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`recordId`")
        _stringBuilder.append(",")
        _stringBuilder.append("`label`")
        _stringBuilder.append(" FROM `DatabaseCitedReference` WHERE `parentId` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: Int in 0 until map.size()) {
            val _item_1: Long = map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    // recordId and label may be NULL and then map to null; url is read as non-null
                    // text, and citedReferenceType is parsed from its stored text.
                    val _item_2: DatabaseCitedReference = DatabaseCitedReference(
                        parentId = _stmt.getLong(0),
                        citedReferenceType = parseCitedReferenceType(_stmt.getText(1)),
                        url = _stmt.getText(2),
                        recordId = if (_stmt.isNull(3)) null else _stmt.getText(3),
                        label = if (_stmt.isNull(4)) null else _stmt.getText(4),
                    )
                    map.put(_tmpKey, _item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
