/*
 * Fills caller-supplied maps with child rows fetched for a batch of parent keys, and provides
 * small helpers that run one-parameter update statements and turn stored strings back into enum
 * values. Each loader builds an IN query with one bound parameter per map key, steps through the
 * rows, and writes results into the same map. Single-object maps get their null placeholder
 * replaced, while list maps get items appended to lists the caller already created. loadEntries
 * and loadFormInputs read their rows twice: the first pass collects keys for nested loaders, then
 * the statement is reset and the second pass builds composite objects from what those loaders
 * filled in.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.util.RelationUtil
import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.room.util.StringUtil
import androidx.room.util.UUIDUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.converters.UrlConverter
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import java.util.UUID

// Private helpers that load related rows for lists of parent keys, run SQL updates, and parse
// stored strings into enums. Relation loaders split more than 999 keys (SQLite's bind
// parameter limit) into chunks.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ConversationDao_Impl : ConversationDao() {
 /**
  * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
  */
 private lateinit var insertAdapter: EntityInsertAdapter<*>

 /**
  * Keys are parentSectionId values; each matching row replaces that key's value with a date-picker
  * input. Keys with no row keep whatever value they had, and if several rows share a key the last
  * row stepped wins.
  */
 private fun loadDatePickerInputs(connection: SQLiteConnection, map: LongSparseArray<DatabaseInput?>) {
  if (map.isEmpty()) {
    return
  }
  // Oversized maps are passed to RelationUtil, which calls this method again with smaller
  // sub-maps. This method then returns without querying the full map itself.
  if (map.size() > 999) {
    RelationUtil.recursiveFetchLongSparseArray(map, false) { tmpMap ->
      loadDatePickerInputs(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (")
  val _inputSize: Int = map.size()
  // Appends one comma-separated "?" per key, so a map of 3 keys produces "IN (?,?,?)".
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  // SQLite parameters are numbered from 1, so keyAt(0) binds to parameter 1, keyAt(1) to parameter
  // 2, and so on.
  var _argIndex: Int = 1
  for (i in 0 until map.size()) {
    val _item: Long = map.keyAt(i)
    _stmt.bindLong(_argIndex, _item)
    _argIndex++
  }
  try {
    // If the key column is not in the result, the method returns with the map unchanged; the
    // finally block still closes the statement.
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentSectionId")
    if (_itemKeyIndex == -1) {
      return
    }
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
      // Only keys already present in the map are written, so the loader never adds new keys.
      if (map.containsKey(_tmpKey)) {
        // Columns are read by position 0 to 9, matching the order in the SELECT text; reordering
        // that list without changing these indexes would put values in the wrong fields.
        map.put(_tmpKey, DatabaseInput.DatabaseDatePickerInput(
            parentSectionId = _stmt.getLong(0),
            id = _stmt.getText(1),
            label = _stmt.getText(2),
            hintText = if (_stmt.isNull(3)) {
                null
            } else {
                _stmt.getText(3)
            },
            required = if (_stmt.isNull(4)) {
                null
            } else {
                // Booleans are stored as integers: 0 gives false, any other value such as 1 gives
                // true, and NULL gives null.
                _stmt.getLong(4).toInt() != 0
            },
            dateFormat = if (_stmt.isNull(5)) {
                null
            } else {
                _stmt.getText(5)
            },
            startDate = if (_stmt.isNull(6)) {
                null
            } else {
                _stmt.getText(6)
            },
            minimumDate = if (_stmt.isNull(7)) {
                null
            } else {
                _stmt.getText(7)
            },
            maximumDate = if (_stmt.isNull(8)) {
                null
            } else {
                _stmt.getText(8)
            },
            inputType = parseInputType(value = _stmt.getText(9))),
        )
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Same single-value pattern as loadDatePickerInputs, but over the twelve DatabaseTextInput
  * columns. The three enum-like columns go through their converters only when not NULL, so a NULL
  * stays null instead of reaching the converter.
  */
 private fun loadTextInputs(connection: SQLiteConnection, map: LongSparseArray<DatabaseInput?>) {
  if (map.isEmpty()) {
    return
  }
  if (map.size() > 999) {
    RelationUtil.recursiveFetchLongSparseArray(map, false) { tmpMap ->
      loadTextInputs(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (")
  val _inputSize: Int = map.size()
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  var _argIndex: Int = 1
  for (i in 0 until map.size()) {
    val _item: Long = map.keyAt(i)
    _stmt.bindLong(_argIndex, _item)
    _argIndex++
  }
  try {
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentSectionId")
    if (_itemKeyIndex == -1) {
      return
    }
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
      if (map.containsKey(_tmpKey)) {
        map.put(_tmpKey, DatabaseInput.DatabaseTextInput(
            parentSectionId = _stmt.getLong(0),
            id = _stmt.getText(1),
            label = _stmt.getText(2),
            hintText = if (_stmt.isNull(3)) {
                null
            } else {
                _stmt.getText(3)
            },
            required = if (_stmt.isNull(4)) {
                null
            } else {
                _stmt.getLong(4).toInt() != 0
            },
            textInputType = if (_stmt.isNull(5)) {
                null
            } else {
                toTextInputType(value = _stmt.getText(5))
            },
            placeholder = if (_stmt.isNull(6)) {
                null
            } else {
                _stmt.getText(6)
            },
            prefixText = if (_stmt.isNull(7)) {
                null
            } else {
                _stmt.getText(7)
            },
            maximumCharacterCount = if (_stmt.isNull(8)) {
                null
            } else {
                // toInt keeps only the low 32 bits of the stored Long, so a value outside the Int
                // range wraps instead of failing.
                _stmt.getLong(8).toInt()
            },
            textContentType = if (_stmt.isNull(9)) {
                null
            } else {
                toTextContentType(value = _stmt.getText(9))
            },
            keyboardType = if (_stmt.isNull(10)) {
                null
            } else {
                toTextKeyboardType(value = _stmt.getText(10))
            },
            inputType = parseInputType(value = _stmt.getText(11))),
        )
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Maps entryId to a list the caller provides, and appends one entry-with-participant-and-menu
  * object per matching row. A key with no rows keeps its list as it was.
  */
 private fun loadEntries(connection: SQLiteConnection, map: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>) {
  val _keySet: Set<String> = map.keys
  if (_keySet.isEmpty()) {
    return
  }
  if (map.size() > 999) {
    // The recursive fetch gets true here, as in loadFormErrors, because the map values are lists;
    // the single-value loaders pass false.
    RelationUtil.recursiveFetchArrayMap(map, true) { tmpMap ->
      loadEntries(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (")
  val _inputSize: Int = _keySet.size
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  var _argIndex: Int = 1
  for (_item: String in _keySet) {
    _stmt.bindText(_argIndex, _item)
    _argIndex++
  }
  try {
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "entryId")
    if (_itemKeyIndex == -1) {
      return
    }
    // Placeholder maps for the nested loaders: unitId to participant and entryId to menu. The
    // first pass puts a null value under every key seen so those loaders know what to fetch.
    val _tmpMap: LongSparseArray<DatabaseParticipant?> = LongSparseArray<DatabaseParticipant?>()
    val _tmpRelationMap: ArrayMap<String, DatabaseParticipantMenuWithRelated?> = ArrayMap<String, DatabaseParticipantMenuWithRelated?>()
    while (_stmt.step()) {
      _tmpMap.put(_stmt.getLong(3), null)
      _tmpRelationMap.put(_stmt.getText(0), null)
    }
    // Rewinds the statement so the second loop reads the same rows again. The bound keys stay in
    // place, so nothing needs rebinding.
    _stmt.reset()
    // Both nested loaders run before the second pass, so their results are already in the
    // placeholder maps when each composite object is assembled below.
    loadUnitParticipants(connection = connection, map = _tmpMap)
    loadParticipantMenus(connection = connection, map = _tmpRelationMap)
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(_itemKeyIndex)
      val _tmpRelation: MutableList<DatabaseEntriesWithRelated>? = map.get(_tmpKey)
      if (_tmpRelation != null) {
        val _item_1: DatabaseEntriesWithRelated
        val _tmpParent: DatabaseEntries
        _tmpParent = DatabaseEntries(id = _stmt.getText(0),
            operation = toParticipantChangedOperation(value = _stmt.getText(1)),
            displayName = _stmt.getText(2), unitId = _stmt.getLong(3),
            )
        val _tmpParticipant: DatabaseParticipant?
        val _tmpKey_1: Long = _stmt.getLong(3)
        _tmpParticipant = _tmpMap.get(_tmpKey_1)
        // A participant is required. If none was loaded for this row's unitId, error() throws
        // IllegalStateException and the whole load fails. A missing menu is allowed and stays
        // null.
        if (_tmpParticipant == null) {
          error("Relationship item 'participant' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'unitId' and entityColumn named 'subject'.")
        }
        val _tmpMenuList: DatabaseParticipantMenuWithRelated?
        val _tmpKey_2: String = _stmt.getText(0)
        _tmpMenuList = _tmpRelationMap.get(_tmpKey_2)
        _item_1 = DatabaseEntriesWithRelated(entry = _tmpParent, participant = _tmpParticipant,
            menu = _tmpMenuList)
        _tmpRelation.add(_item_1)
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Maps parentEntryId to at most one unknown entry. Matching rows replace the placeholder, and if
  * several rows share a key the last one stepped wins.
  */
 private fun loadUnknownEntries(connection: SQLiteConnection, map: ArrayMap<String, DatabaseUnknownEntry?>) {
  val _keySet: Set<String> = map.keys
  if (_keySet.isEmpty()) {
    return
  }
  if (map.size() > 999) {
    RelationUtil.recursiveFetchArrayMap(map, false) { tmpMap ->
      loadUnknownEntries(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (")
  val _inputSize: Int = _keySet.size
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  var _argIndex: Int = 1
  for (_item: String in _keySet) {
    _stmt.bindText(_argIndex, _item)
    _argIndex++
  }
  try {
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
    if (_itemKeyIndex == -1) {
      return
    }
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(_itemKeyIndex)
      if (map.containsKey(_tmpKey)) {
        val _tmpRelation: DatabaseUnknownEntry = DatabaseUnknownEntry(id = _stmt.getText(0),
            parentEntryId = _stmt.getText(1))
        map.put(_tmpKey, _tmpRelation)
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Maps parentEntryId to a list of form errors. Every matching row adds one error, so duplicates
  * in the table become duplicates in the list; errorCode may be null.
  */
 private fun loadFormErrors(connection: SQLiteConnection, map: ArrayMap<String, MutableList<DatabaseFormError>>) {
  val _keySet: Set<String> = map.keys
  if (_keySet.isEmpty()) {
    return
  }
  if (map.size() > 999) {
    RelationUtil.recursiveFetchArrayMap(map, true) { tmpMap ->
      loadFormErrors(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (")
  val _inputSize: Int = _keySet.size
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  var _argIndex: Int = 1
  for (_item: String in _keySet) {
    _stmt.bindText(_argIndex, _item)
    _argIndex++
  }
  try {
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
    if (_itemKeyIndex == -1) {
      return
    }
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(_itemKeyIndex)
      // A null list means this key was not requested; such rows are skipped instead of creating a
      // new list.
      val _tmpRelation: MutableList<DatabaseFormError>? = map.get(_tmpKey)
      if (_tmpRelation != null) {
        val _item_1: DatabaseFormError
        _item_1 = DatabaseFormError(parentEntryId = _stmt.getText(0),
            errorType = parseFormErrorType(value = _stmt.getText(1)),
            errorMessage = _stmt.getText(2),
            errorCode = if (_stmt.isNull(3)) {
                null
            } else {
                _stmt.getText(3)
            })
        _tmpRelation.add(_item_1)
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Maps parentEntryId to one web view, with the last matching row winning. The two URL columns may
  * be NULL and are passed to UrlConverter as null, while both parameter maps are read as non-null
  * strings for MapConverter.
  */
 private fun loadWebViews(connection: SQLiteConnection, map: ArrayMap<String, DatabaseWebView?>) {
  val _keySet: Set<String> = map.keys
  if (_keySet.isEmpty()) {
    return
  }
  if (map.size() > 999) {
    RelationUtil.recursiveFetchArrayMap(map, false) { tmpMap ->
      loadWebViews(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (")
  val _inputSize: Int = _keySet.size
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  var _argIndex: Int = 1
  for (_item: String in _keySet) {
    _stmt.bindText(_argIndex, _item)
    _argIndex++
  }
  try {
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
    if (_itemKeyIndex == -1) {
      return
    }
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(_itemKeyIndex)
      if (map.containsKey(_tmpKey)) {
        val _tmpRelation: DatabaseWebView = DatabaseWebView(id = _stmt.getText(0),
            title = _stmt.getText(1), url = UrlConverter.stringToAndroidUri(url = if (_stmt.isNull(2)) {
                    null
                } else {
                    _stmt.getText(2)
                }), queryParams = MapConverter.stringToMap(serialized = _stmt.getText(3)),
            pathParams = MapConverter.stringToMap(serialized = _stmt.getText(4)),
            parentEntryId = _stmt.getText(5),
            formattedUrl = UrlConverter.stringToAndroidUri(url = if (_stmt.isNull(6)) {
                    null
                } else {
                    _stmt.getText(6)
                }),
            )
        map.put(_tmpKey, _tmpRelation)
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Accepts exactly "InlineMetadata", with case-sensitive matching; any other stored text, for
  * example "inlineMetadata", throws IllegalArgumentException.
  */
 private fun parseCitedDetailsType(value: String): CitedDetailsType {
  when (value) {
    "InlineMetadata" -> return CitedDetailsType.InlineMetadata
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${value}")
  }
}

 /**
  * Only "Link" is accepted; any other value throws IllegalArgumentException.
  */
 private fun parseCitedReferenceType(value: String): CitedReferenceType {
  when (value) {
    "Link" -> return CitedReferenceType.Link
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${value}")
  }
}

 /**
  * Maps parentEntryId to a form with its list of inputs. The first pass gives each distinct
  * parentEntryId an empty list, loadSingleInputSections fills those lists, and the second pass
  * pairs each form row with its list.
  */
 private fun loadFormInputs(connection: SQLiteConnection, map: ArrayMap<String, DatabaseFormInputsWithRelated?>) {
  val _keySet: Set<String> = map.keys
  if (_keySet.isEmpty()) {
    return
  }
  if (map.size() > 999) {
    RelationUtil.recursiveFetchArrayMap(map, false) { tmpMap ->
      loadFormInputs(connection, map = tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (")
  val _inputSize: Int = _keySet.size
  StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
  _stringBuilder.append(")")
  val _sql: String = _stringBuilder.toString()
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  var _argIndex: Int = 1
  for (_item: String in _keySet) {
    _stmt.bindText(_argIndex, _item)
    _argIndex++
  }
  try {
    val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
    if (_itemKeyIndex == -1) {
      return
    }
    val _tmpInputsMap: ArrayMap<String, MutableList<DatabaseInput>> = ArrayMap<String, MutableList<DatabaseInput>>()
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(0)
      // The containsKey check keeps an existing list when a key repeats, so each key gets exactly
      // one list.
      if (!_tmpInputsMap.containsKey(_tmpKey)) {
        _tmpInputsMap.put(_tmpKey, ArrayList())
      }
    }
    _stmt.reset()
    loadSingleInputSections(connection, _tmpInputsMap)
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(_itemKeyIndex)
      if (map.containsKey(_tmpKey)) {
        val _item_1: DatabaseFormInputsWithRelated
        val _tmpParent: DatabaseFormInputs
        _tmpParent = DatabaseFormInputs(parentEntryId = _stmt.getText(0),
            formTitle = _stmt.getText(1), message = _stmt.getText(2))
        val _tmpInputsMapCollection: MutableList<DatabaseInput>
        val _tmpKey_1: String = _stmt.getText(0)
        // getValue throws if the key is absent. Here the key is always present, because the first
        // pass read the same rows and created a list for each parentEntryId.
        _tmpInputsMapCollection = _tmpInputsMap.getValue(_tmpKey_1)
        _item_1 = DatabaseFormInputsWithRelated(inputSections = _tmpParent,
            inputs = _tmpInputsMapCollection)
        map.put(_tmpKey, _item_1)
      }
    }
  } finally {
    _stmt.close()
  }
}

 /**
  * Runs a statement whose first parameter is the UUID, converted by UUIDUtil into a byte blob. It
  * steps once and returns the changed-row count reported by the connection right after that step.
  * The statement is closed even if binding or stepping throws.
  */
 private fun executeUpdateWithUuid(
  sql: String,
  uuid: UUID,
  connection: SQLiteConnection,
 ): Int {
  val _result: Int
  val _stmt: SQLiteStatement = connection.prepare(sql)
  try {
    _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(uuid))
    _stmt.step()
    _result = SQLiteConnectionUtil.getTotalChangedRows(connection)
  } finally {
    _stmt.close()
  }
  return _result
}

 /**
  * Matches six stored names case-sensitively; any other text throws IllegalArgumentException.
  */
 private fun parseConversationEntryMessageType(value: String): Message.ConversationEntryMessageType {
  when (value) {
    "FormResponseMessage" -> return Message.ConversationEntryMessageType.FormResponseMessage
    "ChoicesMessage" -> return Message.ConversationEntryMessageType.ChoicesMessage
    "StaticContentMessage" -> return Message.ConversationEntryMessageType.StaticContentMessage
    "StreamingToken" -> return Message.ConversationEntryMessageType.StreamingToken
    "ChoicesResponseMessage" -> return Message.ConversationEntryMessageType.ChoicesResponseMessage
    "FormMessage" -> return Message.ConversationEntryMessageType.FormMessage
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${value}")
  }
}

 /**
  * Same flow as executeUpdateWithUuid, but binds the first parameter as text. The SQL must use
  * parameter 1 for that value.
  */
 private fun executeUpdateWithText(
  sql: String,
  text: String,
  connection: SQLiteConnection,
 ): Int {
  val _result: Int
  val _stmt: SQLiteStatement = connection.prepare(sql)
  try {
    _stmt.bindText(1, text)
    _stmt.step()
    _result = SQLiteConnectionUtil.getTotalChangedRows(connection)
  } finally {
    _stmt.close()
  }
  return _result
}

 /**
  * Accepts twelve stored names, each mapping to the enum constant of the same name. Matching is
  * exact, so an unknown or differently cased value throws IllegalArgumentException and aborts the
  * read that called it.
  */
 private fun parseConversationEntryType(value: String): ConversationEntryType {
  when (value) {
    "Message" -> return ConversationEntryType.Message
    "ParticipantChanged" -> return ConversationEntryType.ParticipantChanged
    "UnknownEntry" -> return ConversationEntryType.UnknownEntry
    "ProgressIndicator" -> return ConversationEntryType.ProgressIndicator
    "ReadAcknowledgement" -> return ConversationEntryType.ReadAcknowledgement
    "DeliveryAcknowledgement" -> return ConversationEntryType.DeliveryAcknowledgement
    "TypingStartedIndicator" -> return ConversationEntryType.TypingStartedIndicator
    "TypingStoppedIndicator" -> return ConversationEntryType.TypingStoppedIndicator
    "TypingIndicator" -> return ConversationEntryType.TypingIndicator
    "StreamingToken" -> return ConversationEntryType.StreamingToken
    "RoutingResult" -> return ConversationEntryType.RoutingResult
    "RoutingWorkResult" -> return ConversationEntryType.RoutingWorkResult
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${value}")
  }
}
}
