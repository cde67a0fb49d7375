/*
 * Reads child rows of conversation entries from SQLite and attaches them to their parents: each
 * loader receives a map whose keys are parent ids, runs one SELECT with an IN list of bound
 * placeholders, and writes the objects it builds into that same map. Maps holding more than 999
 * keys are split by Room's recursiveFetch helpers, which call the matching Batch function, which
 * runs the loader again on each chunk. Single-object loaders put one value per key, while list
 * loaders append to lists the caller must already have placed in the map. The carousel,
 * select-input and citation loaders step their statement twice: a first pass registers child keys,
 * nested loaders fill those, then a reset and a second pass assemble each parent with its
 * children. Two converters turn stored names back into enum constants.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * Every loader here takes a map whose keys are the parent ids to fetch and changes it in place;
 * nothing is returned, so callers read the results back from the same map after the call.
 */
class ConversationEntryDao_Impl : ConversationEntryDao() {
  private val insertAdapter: EntityInsertAdapter

  /**
   * Matching is exact and case-sensitive on the stored name, so any spelling without a branch here
   * falls to the else arm; e.g. "URL" maps to URL, while "Url" throws IllegalArgumentException.
   */
  private fun toTextKeyboardType(`value`: String): Input.TextInput.TextKeyboardType {
    return when (`value`) {
      "PhonePad" -> Input.TextInput.TextKeyboardType.PhonePad
      "Default" -> Input.TextInput.TextKeyboardType.Default
      "EmailAddress" -> Input.TextInput.TextKeyboardType.EmailAddress
      "NumbersAndPunctuation" -> Input.TextInput.TextKeyboardType.NumbersAndPunctuation
      "NumberPad" -> Input.TextInput.TextKeyboardType.NumberPad
      "NamePhonePad" -> Input.TextInput.TextKeyboardType.NamePhonePad
      "URL" -> Input.TextInput.TextKeyboardType.URL
      "DecimalPad" -> Input.TextInput.TextKeyboardType.DecimalPad
      "Twitter" -> Input.TextInput.TextKeyboardType.Twitter
      "WebSearch" -> Input.TextInput.TextKeyboardType.WebSearch
      "AsciiCapable" -> Input.TextInput.TextKeyboardType.AsciiCapable
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${`value`}")
    }
  }

  private fun loadRichLinks(
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseRichLink?>,
  ) {
    // The map's keys are also the query arguments; an empty map returns before any statement is
    // prepared, so an empty IN () list is never built.
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Above 999 keys the map goes to recursiveFetchArrayMap with isRelationCollection false, which
    // runs loadRichLinksBatch on chunks that fit the 999 bound-parameter limit and copies each
    // chunk's results back into map; the return keeps the single-query path below from also
    // running.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadRichLinksBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    // For keys {"e1","e2"}, appendPlaceholders(2) yields `... IN (?,?)`; the placeholder count
    // must equal the number of keys bound below.
    val _sql: String = buildString {
      append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQLite bind indexes start at 1, and keys are bound in the same set order whose size set the
    // number of placeholders.
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      // loop on _stmt to collect values into 'map'
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      // If the result has no parentEntryId column, map is left untouched; the return still passes
      // through finally, so the statement is closed.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        // Only keys already present are filled; a key with no matching row keeps its null value,
        // and if several rows share a parentEntryId each put overwrites the previous one, so the
        // last row stepped wins.
        if (map.containsKey(_key)) {
          val _item_1: DatabaseRichLink
          val _tmpImageId: String
          // Column indexes follow the SELECT list order, 0 for imageId through 7 for
          // parentEntryId, which is also _itemKeyIndex.
          _tmpImageId = _stmt.getText(0)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(1)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(2)
          val _tmpAssetUrl: String
          _tmpAssetUrl = _stmt.getText(3)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(4)
          val _tmpDescription: String?
          if (_stmt.isNull(5)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(5)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(6)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(7)
          _item_1 =
              DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId)
          map.put(_key, _item_1)
        }
      }
    } finally {
      // Closing in finally releases the prepared statement whether stepping completes, returns
      // early or throws.
      _stmt.close()
    }
  }

  /**
   * Same exact-name mapping as toTextKeyboardType: "DateValue" maps to DateValue, while an unknown
   * or differently cased name throws IllegalArgumentException.
   */
  private fun toValueType(`value`: String): Value.ValueType {
    return when (`value`) {
      "DateTimeValue" -> Value.ValueType.DateTimeValue
      "UrlValue" -> Value.ValueType.UrlValue
      "IntegerValue" -> Value.ValueType.IntegerValue
      "DoubleValue" -> Value.ValueType.DoubleValue
      "TextValue" -> Value.ValueType.TextValue
      "DateValue" -> Value.ValueType.DateValue
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${`value`}")
    }
  }

  private fun loadAttachments(
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseAttachment?>,
  ) {
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Chunked like loadRichLinks, through loadAttachmentsBatch with isRelationCollection false, so
    // each chunk's results are copied back into map.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadAttachmentsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      // loop on _stmt to collect values into 'map'
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        // One attachment per parentEntryId ends up in map; with several matching rows the last one
        // stepped replaces earlier ones.
        if (map.containsKey(_key)) {
          val _item_1: DatabaseAttachment
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(2)
          val _tmpUrl: String?
          if (_stmt.isNull(3)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(3)
          }
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(4)
          _item_1 = DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
          map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same query as loadAttachments, but each map value is a list that receives every
   * matching row instead of a single attachment.
   */
  private fun loadAttachmentLists(
    connection: SQLiteConnection,
    `map`: ArrayMap<String, MutableList<DatabaseAttachment>?>,
  ) {
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // isRelationCollection is true here, so recursiveFetchArrayMap hands the caller's own lists
      // to each chunk and rows are appended to them in place rather than copied back.
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        loadAttachmentListsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      // loop on _stmt to collect values into 'map'
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        // Rows are appended only when the caller supplied a non-null list for the key; a key
        // mapped to null is skipped, so callers must create one list per key first, as
        // loadCarousels does.
        val _tmpRelation: MutableList<DatabaseAttachment>? = map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: DatabaseAttachment
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(2)
          val _tmpUrl: String?
          if (_stmt.isNull(3)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(3)
          }
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(4)
          _item_1 = DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
          // Each row adds one element, so an entry with three attachment rows gets a list of size
          // three, in the order the statement returns them.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills one DatabaseRoutingResult per parentEntryId; as in loadRichLinks, keys without rows stay
   * null and the last row for a key wins.
   */
  internal fun loadRoutingResults(connection: SQLiteConnection, `map`: ArrayMap<String,
      DatabaseRoutingResult?>) {
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadRoutingResultsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      // loop on _stmt to collect values into 'map'
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (map.containsKey(_key)) {
          val _item_1: DatabaseRoutingResult
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(1)
          val _tmpFailureType: RoutingFailureType
          // failureType and routingType are stored as text and turned back into enums through
          // stringToRoutingFailureType and stringToRoutingType.
          _tmpFailureType = stringToRoutingFailureType(_stmt.getText(2))
          val _tmpRoutingType: RoutingType
          _tmpRoutingType = stringToRoutingType(_stmt.getText(3))
          val _tmpFailureReason: String
          _tmpFailureReason = _stmt.getText(4)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(5)
          val _tmpEstimatedWaitTime: EstimatedWaitTime?
          if (!(_stmt.isNull(6) && _stmt.isNull(7))) {
            val _tmp: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(6)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(6).toInt()
            }
            // The flag is stored as an integer: any non-zero value is true, 0 is false and NULL
            // stays null.
            _tmp = _tmp_1?.let { it != 0 }
            val _tmp_2: Int?
            if (_stmt.isNull(7)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(7).toInt()
            }
            _tmpEstimatedWaitTime = EstimatedWaitTime(_tmp,_tmp_2)
          } else {
            _tmpEstimatedWaitTime = null
          }
          // The constructor order differs from the SELECT order: failureReason, then
          // estimatedWaitTime, with parentEntryId last.
          _item_1 =
              DatabaseRoutingResult(_tmpId,_tmpRecordId,_tmpFailureType,_tmpRoutingType,_tmpFailureReason,_tmpEstimatedWaitTime,_tmpParentEntryId)
          map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Three-column lookup; the workType text is converted with stringToRoutingWorkType, and as in
   * the other single-object loaders the last row for a parentEntryId wins.
   */
  internal fun loadRoutingWorkResults(
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseRoutingWorkResult?>,
  ) {
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadRoutingWorkResultsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      // loop on _stmt to collect values into 'map'
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (map.containsKey(_key)) {
          val _item_1: DatabaseRoutingWorkResult
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpWorkType: RoutingWorkType
          _tmpWorkType = stringToRoutingWorkType(_stmt.getText(1))
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(2)
          _item_1 = DatabaseRoutingWorkResult(_tmpId,_tmpWorkType,_tmpParentEntryId)
          map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * A carousel row holds only parentEntryId, so each result is assembled from that id plus its
   * item interactions and attachments, both loaded by parentEntryId in separate queries.
   */
  private fun loadCarousels(connection: SQLiteConnection, `map`: ArrayMap<String,
      DatabaseCarouselWithRelated?>) {
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadCarouselsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Both collections are keyed by the carousel's parentEntryId and receive an empty list per
      // carousel, which loadAttachmentLists needs before it can append rows.
      val _collectionItemInteractions: ArrayMap<String, MutableList<Any>> = ArrayMap()
      val _collectionAttachments: ArrayMap<String, MutableList<DatabaseAttachment>> = ArrayMap()
      // first pass: prepare an empty child list for every carousel
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 0 is parentEntryId, so _tmpKey and _tmpKey_1 hold the same value; the containsKey
        // checks keep one list per carousel even if the id appears twice.
        _tmpKey = _stmt.getText(0)
        if (!_collectionItemInteractions.containsKey(_tmpKey)) {
          _collectionItemInteractions.put(_tmpKey, ArrayList())
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(0)
        if (!_collectionAttachments.containsKey(_tmpKey_1)) {
          _collectionAttachments.put(_tmpKey_1, ArrayList())
        }
      }
      // reset rewinds the statement so the second loop reruns the same query; SQLite keeps bound
      // parameters across a reset, so the keys are not bound again. The child loaders run between
      // the passes so their lists are filled before assembly.
      _stmt.reset()
      loadItemInteractions(connection, _collectionItemInteractions)
      loadAttachmentLists(connection, _collectionAttachments)
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (map.containsKey(_key)) {
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpCarousel: DatabaseCarousel = DatabaseCarousel(_tmpParentEntryId)
          val _tmpItemInteractions: MutableList<Any>
          // getValue throws if the key is absent, but the first pass registered every
          // parentEntryId this query returns, so lookups for the same rows succeed.
          _tmpItemInteractions = _collectionItemInteractions.getValue(_stmt.getText(0))
          val _tmpAttachments: MutableList<DatabaseAttachment>
          _tmpAttachments = _collectionAttachments.getValue(_stmt.getText(0))
          // The lists are shared by reference, so the carousel holds the interactions and
          // attachments already appended by the child loaders.
          map.put(_key, DatabaseCarouselWithRelated(_tmpCarousel,_tmpItemInteractions,_tmpAttachments))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keys are Long parentSectionId values in a LongSparseArray, bound with bindLong by index rather
   * than iterated as a key set.
   */
  private fun loadSelectInputs(connection: SQLiteConnection, `map`: LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?>) {
    if (map.isEmpty()) {
      return
    }
    // Oversized arrays go through recursiveFetchLongSparseArray in chunks via
    // loadSelectInputsBatch, like the ArrayMap loaders.
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        loadSelectInputsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (")
      val _inputSize = map.size()
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt walks the keys by index from 0 to size() - 1; the placeholder count came from the same
    // size(), so each ? receives exactly one key.
    for (_i in 0 until map.size()) {
      val _item: Long = map.keyAt(_i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Options are grouped by parentSectionId (column 0), not by the input's own id, so inputs
      // with the same section id are given the same list.
      val _collectionOptions: LongSparseArray<MutableList<Any>> = LongSparseArray()
      // first pass: prepare an empty option list for every select input
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(0)
        if (!_collectionOptions.containsKey(_tmpKey)) {
          _collectionOptions.put(_tmpKey, ArrayList())
        }
      }
      // Rewinds for the assembly pass, which runs after loadFormOptionItems has filled the option
      // lists registered above.
      _stmt.reset()
      loadFormOptionItems(connection, _collectionOptions)
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        if (map.containsKey(_key)) {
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
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(4)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(4).toInt()
          }
          _tmpRequired = _tmp?.let { it != 0 }
          val _tmpMultipleSelection: Boolean
          _tmpMultipleSelection = _stmt.getLong(5).toInt() != 0
          val _tmpSelectedOptionIndex: Int?
          if (_stmt.isNull(6)) {
            _tmpSelectedOptionIndex = null
          } else {
            _tmpSelectedOptionIndex = _stmt.getLong(6).toInt()
          }
          val _tmpInputType: Input.InputType
          // The stored inputType text goes through stringToInputType.
          _tmpInputType = stringToInputType(_stmt.getText(7))
          val _tmpSelectInput: DatabaseInput.DatabaseSelectInput =
              DatabaseInput.DatabaseSelectInput(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpMultipleSelection,_tmpSelectedOptionIndex,_tmpInputType)
          // checkNotNull would throw IllegalStateException for a missing list, but the first pass
          // created a list for every parentSectionId this query returns.
          val _tmpOptions: MutableList<Any> = checkNotNull(_collectionOptions.get(_stmt.getLong(0)))
          // map is keyed by section, so when several select inputs share a parentSectionId the
          // last one stepped is kept.
          map.put(_key, DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated(_tmpSelectInput,_tmpOptions))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each map value is a caller-supplied list that collects every citation of that entry, each
   * joined with its cited reference and optional cited details, both looked up by the citation's
   * numeric id.
   */
  private fun loadCitations(connection: SQLiteConnection, `map`: ArrayMap<String,
      MutableList<DatabaseCitationWithRelated>?>) {
    val _keySet = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // Relation-collection mode (true): chunks share the caller's lists, so citations are
      // appended to them in place.
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        loadCitationsBatch(this@ConversationEntryDao_Impl, connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `parentEntryId`,`id` FROM `DatabaseCitation` WHERE `parentEntryId` IN (")
      val _inputSize = _keySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // FK is the parent relation key
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Both arrays are keyed by citation id (column 1) and start with null placeholders; the
      // child loaders fill in values for the ids registered here.
      val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray()
      val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> =
          LongSparseArray()
      // first pass: register every citation id whose relations must be loaded
      while (_stmt.step()) {
        // Putting a repeated id only writes null again, so duplicate ids occupy a single slot.
        _collectionCitedReference.put(_stmt.getLong(1), null)
        _collectionCitedDetails.put(_stmt.getLong(1), null)
      }
      // Rewinds with the same bindings for the assembly loop, which runs after both child loads.
      _stmt.reset()
      loadCitedReferences(connection, _collectionCitedReference)
      loadCitedDetails(connection, _collectionCitedDetails)
      while (_stmt.step()) {
        // map will only have the keys we're interested in, not all keys in the database
        val _key: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelationCollection: MutableList<DatabaseCitationWithRelated>? = map.get(_key)
        // Citations whose parentEntryId maps to a null list are skipped rather than added.
        if (_tmpRelationCollection == null) {
          continue
        }
        val _tmpRelation_2: DatabaseCitationWithRelated
        val _tmpCitation: DatabaseCitation
        val _tmpParentEntryId_1: String
        _tmpParentEntryId_1 = _stmt.getText(0)
        val _tmpId_2: Long
        _tmpId_2 = _stmt.getLong(1)
        _tmpCitation = DatabaseCitation(_tmpParentEntryId_1,_tmpId_2)
        val _tmpCitedReference: DatabaseCitedReference?
        val _key_1: Long
        _key_1 = _stmt.getLong(1)
        _tmpCitedReference = _collectionCitedReference.get(_key_1)
        // A citation with no cited reference stops the load: error throws IllegalStateException,
        // and finally still closes the statement.
        if (_tmpCitedReference == null) {
          error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")
        }
        val _collectionItem: DatabaseCitedDetailsWithRelated?
        val _key_2: Long
        _key_2 = _stmt.getLong(1)
        // Cited details may be absent; a null here goes into DatabaseCitationWithRelated
        // unchanged.
        _collectionItem = _collectionCitedDetails.get(_key_2)
        _tmpRelation_2 =
            DatabaseCitationWithRelated(_tmpCitation,_tmpCitedReference,_collectionItem)
        _tmpRelationCollection.add(_tmpRelation_2)
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * These helpers only forward a chunk from recursiveFetchArrayMap or
   * recursiveFetchLongSparseArray to the matching loader on impl; each chunk holds at most 999
   * keys, so the loader takes its single-query path instead of splitting again.
   */
  private fun loadRichLinksBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseRichLink?>,
  ) {
    impl.loadRichLinks(connection, map)
  }

  private fun loadAttachmentsBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseAttachment?>,
  ) {
    impl.loadAttachments(connection, map)
  }

  private fun loadRoutingResultsBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseRoutingResult?>,
  ) {
    impl.loadRoutingResults(connection, map)
  }

  /**
   * Forwards relation-collection chunks, whose values are the caller's own lists, to
   * loadAttachmentLists.
   */
  private fun loadAttachmentListsBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: ArrayMap<String, MutableList<DatabaseAttachment>?>,
  ) {
    impl.loadAttachmentLists(connection, map)
  }

  private fun loadRoutingWorkResultsBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseRoutingWorkResult?>,
  ) {
    impl.loadRoutingWorkResults(connection, map)
  }

  private fun loadCarouselsBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: ArrayMap<String, DatabaseCarouselWithRelated?>,
  ) {
    impl.loadCarousels(connection, map)
  }

  /**
   * Forwards LongSparseArray chunks, keyed by parentSectionId, to loadSelectInputs.
   */
  private fun loadSelectInputsBatch(
    impl: ConversationEntryDao_Impl,
    connection: SQLiteConnection,
    `map`: LongSparseArray<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?>,
  ) {
    impl.loadSelectInputs(connection, map)
  }
}
