/*
 * Loads rows related to a set of parent keys and turns stored enum names back into domain enum
 * values. Each loader receives a caller-owned map keyed by parent id, builds one IN query with a
 * placeholder per key, binds the keys in map order and then steps the rows. Each row is written
 * back under the key read from its last or named key column, either appended to a list or stored
 * as the single value. Maps over 999 keys are handed to a Room recursive-fetch helper that calls
 * the same loader again on smaller maps. The menu loader reads its statement twice and calls
 * loadRelatedItems between the two passes.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.InputValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * Room DAO implementation whose private loaders fill relation maps in place and whose converters
 * throw IllegalArgumentException for any stored text they do not list.
 */
@Suppress(names = arrayOf("UNCHECKED_CAST", "LocalVariableName"))
public class ConversationEntryDao_Impl : ConversationEntryDao() {

  /**
   * Matching is exact and case-sensitive, so "TextInput" gives InputType.TextInput while
   * "textInput" falls to the else branch and throws.
   */
  private fun stringToInputType(_value: String): InputType = when (_value) {
          "DatePickerInput" -> InputType.DatePickerInput
          "OptionPickerInput" -> InputType.OptionPickerInput
          "TextInput" -> InputType.TextInput
          "SelectInput" -> InputType.SelectInput
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  private fun stringToInputValueType(_value: String): InputValueType = when (_value) {
          "SingleInputValue" -> InputValueType.SingleInputValue
          "SelectedOptionsInputValue" -> InputValueType.SelectedOptionsInputValue
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Appends every option item joined through the selection cross-ref table to the list stored
   * under its junction id; lists must already exist in the map, because rows for keys without a
   * list are skipped.
   */
  private fun loadOptionItems(connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
    // With no keys there is nothing to bind, so no statement is prepared.
    if (_map.isEmpty()) {
      return
    }
    // 999 matches the classic SQLite bound-variable limit; a map of 1000 keys is one over it and
    // goes through the helper, which calls this method again on smaller maps. True is passed here
    // and for the list-valued record-result map, false for the single-value loaders.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        loadOptionItems(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // The six item columns come first, so the junction id lands at index 6, which is the key index
    // read below.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (")
    val _inputSize: Int = _map.size()
    // Adds one comma-separated placeholder per key, so three keys give "?,?,?" before the closing
    // parenthesis.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = connection.prepare(_stringBuilder.toString())
    // SQLite parameter indexes start at 1, while keyAt indexes start at 0.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // A null lookup means the row's key has no list in the map, and the row is dropped.
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          // Read without a null check, unlike title and optionValue, so this column is treated as
          // required.
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          // The stored type text is turned back into a FormatType by the shared converter, so an
          // unknown value fails there.
          _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
          val _tmpSortId: Int
          // The stored integer is narrowed to Int, which keeps only the low 32 bits if a value
          // exceeds Int range.
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId)
          // Items are appended in row order, so one junction id can gather many option items in
          // its list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closing in finally releases the statement even when a converter throws partway through the
      // rows.
      _stmt.close()
    }
  }

  /**
   * Only the two listed names map to a MessageReason; any other stored text throws.
   */
  private fun stringToMessageReason(_value: String): MessageReason = when (_value) {
          "AutomatedResponse" -> MessageReason.AutomatedResponse
          "Consent" -> MessageReason.Consent
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * "Unknown" is an accepted stored value here, not a fallback; unlisted text still throws.
   */
  private fun stringToParticipantChangedOperation(_value: String): ParticipantChangedOperation = when (_value) {
          "Remove" -> ParticipantChangedOperation.Remove
          "Add" -> ParticipantChangedOperation.Add
          "Unknown" -> ParticipantChangedOperation.Unknown
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Stores one participant per conversation entry id, taken from the entry-participant cross-ref
   * table; keys with no matching row keep whatever value they already had.
   */
  private fun loadParticipantsByEntryId(connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseParticipant>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // False is passed because each key maps to a single participant rather than a list.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        loadParticipantsByEntryId(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // The junction entryId is the seventh selected column, index 6, used as the key.
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = connection.prepare(_stringBuilder.toString())
    var _argIndex: Int = 1
    // Keys are bound in key-set iteration order; the result order does not depend on it, because
    // each row carries its own key.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // containsKey is checked rather than get, so a key that is present with no participant yet
        // still receives one.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseParticipant
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(0)
          val _tmpIsLocal: Boolean
          // Any nonzero stored value counts as true, so 1 gives true and 0 gives false.
          _tmpIsLocal = _stmt.getLong(1).toInt() != 0
          val _tmpApp: String?
          if (_stmt.isNull(2)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(2)
          }
          val _tmpRole: String?
          if (_stmt.isNull(3)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(3)
          }
          val _tmpContext: String?
          if (_stmt.isNull(4)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(4)
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(5)
          _item_1 = DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName)
          // put replaces the value, so if several junction rows share an entryId, the participant
          // from the last row read is the one kept.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps stored failure names back to RoutingFailureType; "None" and "Unknown" are both explicit
   * stored values.
   */
  private fun stringToRoutingFailureType(_value: String): RoutingFailureType = when (_value) {
          "Cancelled" -> RoutingFailureType.Cancelled
          "SubmissionError" -> RoutingFailureType.SubmissionError
          "RoutingError" -> RoutingFailureType.RoutingError
          "None" -> RoutingFailureType.None
          "Unknown" -> RoutingFailureType.Unknown
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Exact-name mapping for routing types; any spelling other than these four throws.
   */
  private fun stringToRoutingType(_value: String): RoutingType = when (_value) {
          "Conference" -> RoutingType.Conference
          "Initial" -> RoutingType.Initial
          "Transfer" -> RoutingType.Transfer
          "Unknown" -> RoutingType.Unknown
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Same participant lookup as the entry-id loader, but keyed by a long unitId through a different
   * cross-ref table, with keys taken from the LongSparseArray by index.
   */
  private fun loadParticipantsByUnitId(connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseParticipant>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // False again: a unit id holds one participant, not a collection.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadParticipantsByUnitId(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = connection.prepare(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      // Long keys are bound with bindLong so that they compare against the integer unitId column.
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows are matched back by the unitId at index 6; only keys already in the map are filled.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseParticipant
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(0)
          val _tmpIsLocal: Boolean
          _tmpIsLocal = _stmt.getLong(1).toInt() != 0
          val _tmpApp: String?
          if (_stmt.isNull(2)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(2)
          }
          val _tmpRole: String?
          if (_stmt.isNull(3)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(3)
          }
          val _tmpContext: String?
          if (_stmt.isNull(4)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(4)
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(5)
          _item_1 = DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName)
          // As with entry ids, a later row for the same unitId overwrites an earlier one.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Eight routing work types are accepted by exact name; unlisted text throws.
   */
  private fun stringToRoutingWorkType(_value: String): RoutingWorkType = when (_value) {
          "Accepted" -> RoutingWorkType.Accepted
          "Cancelled" -> RoutingWorkType.Cancelled
          "TransferError" -> RoutingWorkType.TransferError
          "Transferred" -> RoutingWorkType.Transferred
          "Assigned" -> RoutingWorkType.Assigned
          "Declined" -> RoutingWorkType.Declined
          "Unknown" -> RoutingWorkType.Unknown
          "Closed" -> RoutingWorkType.Closed
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Only one section type is stored, so any other value throws.
   */
  private fun stringToSectionType(_value: String): SectionType = when (_value) {
          "SingleInputSection" -> SectionType.SingleInputSection
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Builds a menu with its option items for each entry id that has a DatabaseParticipantMenu row,
   * replacing the map value for that key.
   */
  private fun loadParticipantMenus(connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseParticipantMenuWithRelated>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        loadParticipantMenus(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // Only entryId is selected, so column 0 is both the key and the menu's own id.
    _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = connection.prepare(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex gives -1 when the column is missing; the method then returns with the map
      // unchanged, and finally still closes the statement.
      val _columnIndexOfEntryId: Int = getColumnIndex(_stmt, "entryId")
      if (_columnIndexOfEntryId == -1) {
        return
      }
      // First pass collects the keys of the related items, second pass builds the results.
      val _collectionRelatedItems: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap<String, MutableList<DatabaseOptionItem>>()
      // Collects one empty list per distinct entryId; containsKey stops a repeated id from
      // replacing a list that was already made.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_collectionRelatedItems.containsKey(_tmpKey)) {
          _collectionRelatedItems.put(_tmpKey, mutableListOf<DatabaseOptionItem>())
        }
      }
      // reset rewinds the statement so that it can be stepped again with the same bound keys.
      _stmt.reset()
      // The collected lists are handed over between the passes, so they are passed as they stand
      // after this call when the menus are built.
      loadRelatedItems(connection, _collectionRelatedItems)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfEntryId)
        if (_map.containsKey(_tmpKey_1)) {
          val _tmpRelated: DatabaseParticipantMenuWithRelated
          val _tmpParentEntry: DatabaseParticipantMenu
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(0)
          _tmpParentEntry = DatabaseParticipantMenu(_tmpEntryId)
          val _tmpRelatedCollection: MutableList<DatabaseOptionItem>
          // getValue throws for a missing key, but every entryId read in the second pass was put
          // into the map during the first pass.
          _tmpRelatedCollection = _collectionRelatedItems.getValue(_stmt.getText(0))
          _tmpRelated = DatabaseParticipantMenuWithRelated(_tmpParentEntry,_tmpRelatedCollection)
          // The built menu replaces the map value under the same entryId.
          _map.put(_tmpKey_1, _tmpRelated)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Two token types are recognized; other stored names throw.
   */
  private fun stringToStreamingTokenType(_value: String): StreamingTokenType = when (_value) {
          "StreamingTokenValidation" -> StreamingTokenType.StreamingTokenValidation
          "MessageStreamingToken" -> StreamingTokenType.MessageStreamingToken
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Names must match exactly, so "URL" converts but "Url" throws; the list has 27 accepted values.
   */
  private fun stringToTextContentType(_value: String): TextContentType = when (_value) {
          "FullStreetAddress" -> TextContentType.FullStreetAddress
          "CreditCardNumber" -> TextContentType.CreditCardNumber
          "JobTitle" -> TextContentType.JobTitle
          "FamilyName" -> TextContentType.FamilyName
          "AddressCityAndState" -> TextContentType.AddressCityAndState
          "EmailAddress" -> TextContentType.EmailAddress
          "GivenName" -> TextContentType.GivenName
          "PostalCode" -> TextContentType.PostalCode
          "OneTimeCode" -> TextContentType.OneTimeCode
          "Username" -> TextContentType.Username
          "NewPassword" -> TextContentType.NewPassword
          "TelephoneNumber" -> TextContentType.TelephoneNumber
          "URL" -> TextContentType.URL
          "Name" -> TextContentType.Name
          "Nickname" -> TextContentType.Nickname
          "CountryName" -> TextContentType.CountryName
          "AddressCity" -> TextContentType.AddressCity
          "AddressState" -> TextContentType.AddressState
          "Sublocality" -> TextContentType.Sublocality
          "NamePrefix" -> TextContentType.NamePrefix
          "MiddleName" -> TextContentType.MiddleName
          "NameSuffix" -> TextContentType.NameSuffix
          "Password" -> TextContentType.Password
          "OrganizationName" -> TextContentType.OrganizationName
          "Location" -> TextContentType.Location
          "StreetAddressLine1" -> TextContentType.StreetAddressLine1
          "StreetAddressLine2" -> TextContentType.StreetAddressLine2
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }

  /**
   * Appends each record result to the list stored under its parentEntryId, reading straight from
   * the result table with no junction table.
   */
  private fun loadRecordResults(connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseRecordResult>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // True matches this map's list values, as in the option-item loader.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadRecordResults(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // parentEntryId is selected first, so the key column and the item's own parent id are both
    // index 0.
    _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = connection.prepare(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name here rather than by a fixed index; if it is missing, the
      // map is left untouched.
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfParentEntryId)
        // A key without a list in the map is skipped, so callers must seed a list for every parent
        // id they want filled.
        val _collection = _map.get(_tmpKey)
        if (_collection != null) {
          val _item_1: DatabaseRecordResult
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpRecordReferenceId: String
          _tmpRecordReferenceId = _stmt.getText(1)
          val _tmpIsCreated: Boolean
          // Nonzero means created; for example, a stored 0 yields isCreated false.
          _tmpIsCreated = _stmt.getLong(2).toInt() != 0
          val _tmpResultMessage: String?
          if (_stmt.isNull(3)) {
            _tmpResultMessage = null
          } else {
            _tmpResultMessage = _stmt.getText(3)
          }
          _item_1 = DatabaseRecordResult(_tmpParentEntryId,_tmpRecordReferenceId,_tmpIsCreated,_tmpResultMessage)
          // Several results for one parent are kept in row order within its list.
          _collection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only "Singleline" and "Multiline" are accepted, matched in this exact casing.
   */
  private fun stringToTextInputType(_value: String): TextInputType = when (_value) {
          "Singleline" -> TextInputType.Singleline
          "Multiline" -> TextInputType.Multiline
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
}
