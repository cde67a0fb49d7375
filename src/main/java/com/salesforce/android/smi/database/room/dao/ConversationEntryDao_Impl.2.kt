/*
 * Implements the conversation entry data access on a Room database: single and batch writes go
 * through the entity insert and update adapters, and reads run a caller-supplied SQL query and
 * build each row together with its related records. Reads take two passes over the same statement.
 * The first pass collects the keys each relation needs into maps with empty slots. The statement
 * is then reset, batch loaders fill those maps with one IN query each, and the second pass builds
 * the result objects by looking keys up. Loaders can nest the same way, and key sets over 999 are
 * split through recursiveFetchArrayMap.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import java.util.UUID

public class ConversationEntryDao_Impl : ConversationEntryDao() {
  /**
   * Database that performSuspending and performBlocking run every read and write against.
   */
  private val __db: RoomDatabase

  /**
   * Used by insertEntry and insertEntries, so single and batch inserts share the same insert
   * behaviour.
   */
  private val insertAdapter: EntityInsertAdapter<DatabaseConversationEntry>
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>
  /**
   * Used by updateEntry; it matches rows through the adapter's own binding of the entity.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  /**
   * Fills each list in _map, keyed by entryId, with the DatabaseEntries rows for that id, each
   * paired with its participant (matched by unitId) and its participant menu (matched by entryId).
   * Keys without rows keep their list as it was, so the caller must put a list under every key
   * beforehand. queryConversationEntries calls this for its entries relation.
   */
  internal fun loadEntriesWithRelated(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // For more than 999 keys, the helper splits the map into smaller maps and calls this method
    // again on each one; this level then stops and runs no query of its own.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { map ->
        loadEntriesWithRelated(_connection, map)
      }
      return
    }
    // Builds one placeholder per key, so three keys give "IN (?,?,?)". The bind loop below must
    // then bind exactly that many values.
    val _sql: String = buildString {
      append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (")
      val _inputSize: Int = _mapKeySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite bind indices start at 1. The key set is walked once, so each placeholder gets one key
    // in iteration order.
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfEntryId: Int = getColumnIndex(_stmt, "entryId")
      // If the result has no entryId column, the method returns and every list stays unchanged.
      if (_columnIndexOfEntryId == -1) {
        return
      }
      // Participants are keyed by the Long unitId in column 3, and menus by the text entryId in
      // column 0. Both start with null values for the nested loaders to replace.
      val _tmpMap: LongSparseArray<DatabaseParticipant?> =
          LongSparseArray<DatabaseParticipant?>()
      val _tmpMap_1: ArrayMap<String, DatabaseParticipantMenuWithRelated?> =
          ArrayMap<String, DatabaseParticipantMenuWithRelated?>()
      // Collects the keys only. Repeated unitIds collapse into one map entry, so each participant
      // is fetched once.
      while (_stmt.step()) {
        _tmpMap.put(_stmt.getLong(3), null)
        _tmpMap_1.put(_stmt.getText(0), null)
      }
      // Reset rewinds the statement while keeping its bindings, so the second loop reads the same
      // rows again after the nested loaders have run.
      _stmt.reset()
      loadParticipantsByUnitId(_connection, _tmpMap)
      loadParticipantMenus(_connection, _tmpMap_1)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfEntryId)
        // Rows whose entryId has no list in _map are skipped.
        val _tmpRelation: MutableList<DatabaseEntriesWithRelated>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseEntriesWithRelated
          val _tmp: DatabaseEntries
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(0)
          val _tmpOperation: ParticipantChangedOperation
          _tmpOperation = stringToParticipantChangedOperation(_stmt.getText(1))
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(2)
          val _tmpUnitId: Long
          _tmpUnitId = _stmt.getLong(3)
          _tmp = DatabaseEntries(_tmpEntryId,_tmpOperation,_tmpDisplayName,_tmpUnitId)
          val _tmpParticipant: DatabaseParticipant?
          _tmpParticipant = _tmpMap.get(_stmt.getLong(3))
          // A unitId with no matching participant makes error() throw IllegalStateException, which
          // aborts the whole enclosing read. A missing menu, by contrast, is allowed and stays
          // null.
          if (_tmpParticipant == null) {
            error("Relationship item 'participant' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'unitId' and entityColumn named 'subject'.")
          }
          val _tmpItem: DatabaseParticipantMenuWithRelated?
          _tmpItem = _tmpMap_1.get(_stmt.getText(0))
          _item_1 = DatabaseEntriesWithRelated(_tmp,_tmpParticipant,_tmpItem)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs as a write inside a transaction and returns what the update adapter's handle reports for
   * this entry, the count of rows it changed.
   */
  public override suspend fun updateEntry(entry: DatabaseConversationEntry): Int = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, entry)
  }

  /**
   * Runs as a write inside a transaction and returns the row ID that the insert adapter reports
   * for the new row.
   */
  public override suspend fun insertEntry(entry: DatabaseConversationEntry): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entry)
  }

  /**
   * Fills each list in _map, keyed by parentEntryId, with the DatabaseFormError rows for that
   * parent. It has no nested relations, so one pass over the statement is enough. Keys without
   * rows keep their list unchanged. It follows the same 999-key split and missing-column early
   * return as loadEntriesWithRelated.
   */
  private fun loadFormErrors(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseFormError>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { map ->
        loadFormErrors(_connection, map)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (")
      val _inputSize: Int = _mapKeySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _tmpRelation: MutableList<DatabaseFormError>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseFormError
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpErrorType: FormError.ErrorType
          _tmpErrorType = toFormErrorType(_stmt.getText(1))
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.getText(2)
          val _tmpErrorCode: String?
          if (_stmt.isNull(3)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getText(3)
          }
          _item_1 =
              DatabaseFormError(_tmpParentEntryId,_tmpErrorType,_tmpErrorMessage,_tmpErrorCode)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Inserts the whole list in one write transaction and returns one row ID per entry from the
   * insert adapter.
   */
  public override suspend fun insertEntries(entries: List<DatabaseConversationEntry>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, entries)
  }

  /**
   * Runs the given SQL read-only and outside a transaction, then returns one
   * DatabaseConversationEntryWithRelated per row, in row order. The query must return all eleven
   * entry columns under these exact names, or getColumnIndexOrThrow throws before any row is read.
   */
  public override fun queryConversationEntries(sql: String):
      List<DatabaseConversationEntryWithRelated> {
    val _sql: String = sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfSenderDisplayName: Int
        _cursorIndexOfSenderDisplayName = getColumnIndexOrThrow(_stmt, "senderDisplayName")
        val _cursorIndexOfConversationId: Int
        _cursorIndexOfConversationId = getColumnIndexOrThrow(_stmt, "conversationId")
        val _cursorIndexOfIdentifier: Int
        _cursorIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
        val _cursorIndexOfEntryType: Int
        _cursorIndexOfEntryType = getColumnIndexOrThrow(_stmt, "entryType")
        val _cursorIndexOfTranscriptedTimestamp: Int
        _cursorIndexOfTranscriptedTimestamp = getColumnIndexOrThrow(_stmt, "transcriptedTimestamp")
        val _cursorIndexOfTimestamp: Int
        _cursorIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
        val _cursorIndexOfStatus: Int
        _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfEntryId: Int
        _cursorIndexOfEntryId = getColumnIndexOrThrow(_stmt, "entryId")
        val _cursorIndexOfIsDirty: Int
        _cursorIndexOfIsDirty = getColumnIndexOrThrow(_stmt, "isDirty")
        val _cursorIndexOfErrorMessage: Int
        _cursorIndexOfErrorMessage = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _cursorIndexOfErrorCode: Int
        _cursorIndexOfErrorCode = getColumnIndexOrThrow(_stmt, "errorCode")
        // One map per relation. Seven are keyed by entryId, while _tmpMap_4 and _tmpMap_7 are
        // keyed by identifier. _tmpMap_2 and _tmpMap_7 hold lists, and the rest hold single
        // nullable records.
        val _tmpMap: ArrayMap<String, DatabaseParticipant?> = ArrayMap<String,
            DatabaseParticipant?>()
        val _tmpMap_1: ArrayMap<String, DatabaseMessageWithRelated?> =
            ArrayMap<String, DatabaseMessageWithRelated?>()
        val _tmpMap_2: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>> = ArrayMap<String,
            MutableList<DatabaseEntriesWithRelated>>()
        val _tmpMap_3: ArrayMap<String, DatabaseMessageWithRelated?> =
            ArrayMap<String, DatabaseMessageWithRelated?>()
        val _tmpMap_4: ArrayMap<String, DatabaseMessageWithRelated?> =
            ArrayMap<String, DatabaseMessageWithRelated?>()
        val _tmpMap_5: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap<String,
            DatabaseRoutingResult?>()
        val _tmpMap_6: ArrayMap<String, DatabaseRoutingWorkResult?> =
            ArrayMap<String, DatabaseRoutingWorkResult?>()
        val _tmpMap_7: ArrayMap<String, MutableList<Any?>> =
            ArrayMap<String, MutableList<Any?>>()
        val _tmpMap_8: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap<String,
            DatabaseUnknownEntry?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfEntryId)
          _tmpMap.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_cursorIndexOfEntryId)
          _tmpMap_1.put(_tmpKey_1, null)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_cursorIndexOfEntryId)
          // A list-valued key gets an empty list only the first time it is seen, so a repeated
          // entryId does not replace a list. It also means the later getValue never fails, even
          // when no related rows exist.
          if (!_tmpMap_2.containsKey(_tmpKey_2)) {
            _tmpMap_2.put(_tmpKey_2, mutableListOf<DatabaseEntriesWithRelated>())
          }
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_cursorIndexOfEntryId)
          _tmpMap_3.put(_tmpKey_3, null)
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_cursorIndexOfIdentifier)
          _tmpMap_4.put(_tmpKey_4, null)
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_cursorIndexOfEntryId)
          _tmpMap_5.put(_tmpKey_5, null)
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_cursorIndexOfEntryId)
          _tmpMap_6.put(_tmpKey_6, null)
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(_cursorIndexOfIdentifier)
          if (!_tmpMap_7.containsKey(_tmpKey_7)) {
            _tmpMap_7.put(_tmpKey_7, mutableListOf<Any?>())
          }
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(_cursorIndexOfEntryId)
          _tmpMap_8.put(_tmpKey_8, null)
        }
        // Rewinds the statement so the assembly loop reads the same rows after every relation map
        // has been filled.
        _stmt.reset()
        // Each loader fills only its own map, replacing null placeholders or appending to lists.
        // Keys with no match stay null or empty.
        loadParticipantsByEntryId(_connection, _tmpMap)
        loadMessages(_connection, _tmpMap_1)
        loadEntriesWithRelated(_connection, _tmpMap_2)
        // The same loader runs twice: once with the entryId keys for the related message, and once
        // with the identifier keys for the message response.
        readMessagesWithRelated(_connection, _tmpMap_3)
        readMessagesWithRelated(_connection, _tmpMap_4)
        loadRoutingResults(_connection, _tmpMap_5)
        loadRoutingWorkResults(_connection, _tmpMap_6)
        loadEntriesByIdentifier(_connection, _tmpMap_7)
        loadUnknownEntries(_connection, _tmpMap_8)
        val _result: MutableList<DatabaseConversationEntryWithRelated> = mutableListOf<DatabaseConversationEntryWithRelated>()
        while (_stmt.step()) {
          val _item: DatabaseConversationEntryWithRelated
          val _tmp: DatabaseConversationEntry
          val _tmpSenderDisplayName: String
          _tmpSenderDisplayName = _stmt.getText(_cursorIndexOfSenderDisplayName)
          val _tmpConversationId: UUID
          // conversationId is stored as a blob and turned back into a UUID by convertByteToUUID.
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_cursorIndexOfConversationId))
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_cursorIndexOfIdentifier)
          val _tmpEntryType: ConversationEntryType
          _tmpEntryType = toConversationEntryType(_stmt.getText(_cursorIndexOfEntryType))
          val _tmpTranscriptedTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null
          } else {
            _tmpTranscriptedTimestamp = _stmt.getLong(_cursorIndexOfTranscriptedTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
          val _tmpStatus: ConversationEntryStatus
          // status is stored as an integer and mapped back through
          // ConversationEntryStatusConverter.
          _tmpStatus = ConversationEntryStatusConverter.intToStatus(_stmt.getLong(_cursorIndexOfStatus).toInt())
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_cursorIndexOfEntryId)
          val _tmpIsDirty: Boolean
          // isDirty is stored as an integer. Any non-zero value reads as true, so 0 gives false
          // and 1 or 2 give true.
          _tmpIsDirty = _stmt.getLong(_cursorIndexOfIsDirty).toInt() != 0
          val _tmpNetworkError: DatabaseNetworkError?
          if (_stmt.isNull(_cursorIndexOfErrorMessage) && _stmt.isNull(_cursorIndexOfErrorCode)) {
            _tmpNetworkError = null
          } else {
            val _tmp_1: String?
            if (_stmt.isNull(_cursorIndexOfErrorMessage)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_cursorIndexOfErrorMessage)
            }
            val _tmp_2: Int?
            if (_stmt.isNull(_cursorIndexOfErrorCode)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_cursorIndexOfErrorCode).toInt()
            }
            _tmpNetworkError = DatabaseNetworkError(_tmp_1,_tmp_2)
          }
          _tmp =
              DatabaseConversationEntry(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpNetworkError,_tmpEntryId,_tmpIsDirty)
          val _tmpParticipant: DatabaseParticipant?
          _tmpParticipant = _tmpMap.get(_stmt.getText(_cursorIndexOfEntryId))
          // Every entry must have a sender participant under its entryId. If one is missing,
          // error() throws and the query returns nothing.
          if (_tmpParticipant == null) {
            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          }
          val _tmpMessage: DatabaseMessageWithRelated?
          _tmpMessage = _tmpMap_1.get(_stmt.getText(_cursorIndexOfEntryId))
          val _tmpEntries: MutableList<DatabaseEntriesWithRelated>
          // getValue cannot fail here because the first pass put a list under every entryId. The
          // same holds for the identifier list below.
          _tmpEntries = _tmpMap_2.getValue(_stmt.getText(_cursorIndexOfEntryId))
          val _tmpRelatedMessage: DatabaseMessageWithRelated?
          _tmpRelatedMessage = _tmpMap_3.get(_stmt.getText(_cursorIndexOfEntryId))
          val _tmpMessageResponse: DatabaseMessageWithRelated?
          _tmpMessageResponse = _tmpMap_4.get(_stmt.getText(_cursorIndexOfIdentifier))
          val _tmpRoutingResult: DatabaseRoutingResult?
          _tmpRoutingResult = _tmpMap_5.get(_stmt.getText(_cursorIndexOfEntryId))
          val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
          _tmpRoutingWorkResult = _tmpMap_6.get(_stmt.getText(_cursorIndexOfEntryId))
          val _tmpIdentifierEntries: MutableList<Any?>
          _tmpIdentifierEntries = _tmpMap_7.getValue(_stmt.getText(_cursorIndexOfIdentifier))
          val _tmpUnknownEntry: DatabaseUnknownEntry?
          _tmpUnknownEntry = _tmpMap_8.get(_stmt.getText(_cursorIndexOfEntryId))
          _item =
              DatabaseConversationEntryWithRelated(_tmp,_tmpParticipant,_tmpMessage,_tmpEntries,_tmpRelatedMessage,_tmpMessageResponse,_tmpRoutingResult,_tmpRoutingWorkResult,_tmpIdentifierEntries,_tmpUnknownEntry)
          _result.add(_item)
        }
        // The list is the block's value and is returned by performBlocking. The finally block
        // closes the statement on success and on throw alike.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces each null value in _map, keyed by parentEntryId, with a DatabaseFormInputsWithRelated
   * that holds the form row and the detail rows loaded for it. Keys without a row stay null. The
   * split flag is false here because the map holds single values rather than lists.
   */
  private fun loadFormInputs(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseFormInputsWithRelated?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { tmpMap ->
        loadFormInputs(_connection, tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (")
      val _inputSize: Int = _mapKeySet.size
      appendPlaceholders(_inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      // Keyed by parentEntryId in column 0, with an empty list per key, so loadFormInputDetails
      // has a list to fill for every parent found.
      val _tmpMap: ArrayMap<String, MutableList<DatabaseFormInputs>> = ArrayMap<String,
          MutableList<DatabaseFormInputs>>()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_tmpMap.containsKey(_tmpKey)) {
          _tmpMap.put(_tmpKey, mutableListOf<DatabaseFormInputs>())
        }
      }
      _stmt.reset()
      loadFormInputDetails(_connection, _tmpMap)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfParentEntryId)
        // containsKey is used instead of a null check because every value in _map starts as null.
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: DatabaseFormInputsWithRelated
          val _tmp: DatabaseFormInputs
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpFormTitle: String
          _tmpFormTitle = _stmt.getText(1)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(2)
          _tmp = DatabaseFormInputs(_tmpParentEntryId,_tmpFormTitle,_tmpMessage)
          val _tmpInputVos: MutableList<DatabaseFormInputs>
          _tmpInputVos = _tmpMap.getValue(_stmt.getText(0))
          _item_1 = DatabaseFormInputsWithRelated(_tmp,_tmpInputVos)
          // put overwrites the value. If two rows share a parentEntryId, the value from the later
          // row is the one kept.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
