/*
 * Maps conversation entry rows to and from SQLite through Room. Three statement adapters bind
 * every column of a DatabaseConversationEntry: one insert skips conflicting rows, one insert
 * replaces them, and one update is matched on entryId. Deletes go through
 * ConversationEntryDeleteAdapter. Six loaders fill a caller-supplied map of related rows: each
 * uses the map's keys as parent ids, queries the child table with an IN list holding one
 * placeholder per key, and writes each matching row back under its parent key. Maps with more than
 * 999 keys are split by RelationUtil, and each smaller map is fed through the same loader, partly
 * by way of companion helpers.
 */
package com.salesforce.android.smi.database.room.dao

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.RelationUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.room.util.StringUtil
import androidx.room.util.UUIDUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.converters.UrlConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import kotlin.reflect.KClass

// Holds the private loaders that fill the related rows of conversation entries (cited metadata,
// text inputs, cited references, unknown entries, date picker inputs and web views), along with
// the insert and update adapters.
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ConversationEntryDao_Impl(
  __db: RoomDatabase,
) : ConversationEntryDao() {
  /**
   * Insert used when an existing row must win: with OR IGNORE, a row that breaks a uniqueness or
   * key constraint is dropped without error and the stored row is left unchanged.
   */
  private val __insertAdapterOfDatabaseConversationEntry:
      EntityInsertAdapter<DatabaseConversationEntry> =
      object : EntityInsertAdapter<DatabaseConversationEntry>() {
        protected override fun createQuery(): String =
            "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder positions follow the column list in createQuery one to one, so adding,
        // removing or reordering a column means changing both together. Nullable values get an
        // explicit bindNull so that no placeholder stays unbound.
        protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
          statement.bindText(1, entity.senderDisplayName)
          // The UUID is stored as a blob of its bytes rather than as text, so any query filtering
          // on conversationId must bind bytes in the same way.
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.conversationId))
          statement.bindText(3, entity.identifier)
          // The entry type is stored as text through entryTypeToString, and the status as an
          // integer through ConversationEntryStatusConverter.
          statement.bindText(4, entryTypeToString(entity.entryType))
          val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
          if (_tmpTranscriptedTimestamp == null) {
            statement.bindNull(5)
          } else {
            statement.bindLong(5, _tmpTranscriptedTimestamp)
          }
          statement.bindLong(6, entity.timestamp)
          statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
          statement.bindText(8, entity.entryId)
          // The Boolean is stored as an integer: true binds 1 and false binds 0.
          val _tmp: Int = if (entity.isDirty) 1 else 0
          statement.bindLong(9, _tmp.toLong())
          // The nullable error object is flattened into two columns. If the whole error is null,
          // both columns get NULL. If it is present, each part is bound on its own; for example,
          // an error with message "timeout" and a null code stores "timeout" in column 10 and NULL
          // in column 11.
          val _tmpError: DatabaseNetworkError? = entity.error
          if (_tmpError != null) {
            val _tmpErrorMessage: String? = _tmpError.errorMessage
            if (_tmpErrorMessage == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpErrorMessage)
            }
            val _tmpErrorCode: Int? = _tmpError.errorCode
            if (_tmpErrorCode == null) {
              statement.bindNull(11)
            } else {
              statement.bindLong(11, _tmpErrorCode.toLong())
            }
          } else {
            statement.bindNull(10)
            statement.bindNull(11)
          }
        }
      }

  /**
   * Same columns as the ignoring insert, but with OR REPLACE: SQLite deletes any row that
   * conflicts with the new one and then inserts it, so the stored entry always ends up matching
   * the entity passed in.
   */
  private val __entryInsertAdapterOfDatabaseConversationEntry:
      EntityInsertAdapter<DatabaseConversationEntry> =
      object : EntityInsertAdapter<DatabaseConversationEntry>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Binding is identical to the ignoring insert adapter, placeholder for placeholder. The
        // two must be changed together, or one insert path will write different columns than the
        // other.
        protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
          statement.bindText(1, entity.senderDisplayName)
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.conversationId))
          statement.bindText(3, entity.identifier)
          statement.bindText(4, entryTypeToString(entity.entryType))
          val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
          if (_tmpTranscriptedTimestamp == null) {
            statement.bindNull(5)
          } else {
            statement.bindLong(5, _tmpTranscriptedTimestamp)
          }
          statement.bindLong(6, entity.timestamp)
          statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
          statement.bindText(8, entity.entryId)
          val _tmp: Int = if (entity.isDirty) 1 else 0
          statement.bindLong(9, _tmp.toLong())
          val _tmpError: DatabaseNetworkError? = entity.error
          if (_tmpError != null) {
            val _tmpErrorMessage: String? = _tmpError.errorMessage
            if (_tmpErrorMessage == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpErrorMessage)
            }
            val _tmpErrorCode: Int? = _tmpError.errorCode
            if (_tmpErrorCode == null) {
              statement.bindNull(11)
            } else {
              statement.bindLong(11, _tmpErrorCode.toLong())
            }
          } else {
            statement.bindNull(10)
            statement.bindNull(11)
          }
        }
      }

  /**
   * Deletion is handed to ConversationEntryDeleteAdapter, whose statement and bindings are defined
   * in that class.
   */
  private val __deleteAdapterOfDatabaseConversationEntry:
      EntityDeleteOrUpdateAdapter<DatabaseConversationEntry> = ConversationEntryDeleteAdapter()

  /**
   * Update that rewrites all eleven columns of the row whose entryId matches. With OR ABORT, a
   * constraint violation ends the statement with an error and undoes that statement's changes.
   */
  private val __updateAdapterOfDatabaseConversationEntry:
      EntityDeleteOrUpdateAdapter<DatabaseConversationEntry> =
      object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?"

        // The first eleven placeholders set the new values in the same order as the insert
        // adapters. The twelfth is the WHERE key.
        protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
          statement.bindText(1, entity.senderDisplayName)
          statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.conversationId))
          statement.bindText(3, entity.identifier)
          statement.bindText(4, entryTypeToString(entity.entryType))
          val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
          if (_tmpTranscriptedTimestamp == null) {
            statement.bindNull(5)
          } else {
            statement.bindLong(5, _tmpTranscriptedTimestamp)
          }
          statement.bindLong(6, entity.timestamp)
          statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
          statement.bindText(8, entity.entryId)
          val _tmp: Int = if (entity.isDirty) 1 else 0
          statement.bindLong(9, _tmp.toLong())
          val _tmpError: DatabaseNetworkError? = entity.error
          if (_tmpError != null) {
            val _tmpErrorMessage: String? = _tmpError.errorMessage
            if (_tmpErrorMessage == null) {
              statement.bindNull(10)
            } else {
              statement.bindText(10, _tmpErrorMessage)
            }
            val _tmpErrorCode: Int? = _tmpError.errorCode
            if (_tmpErrorCode == null) {
              statement.bindNull(11)
            } else {
              statement.bindLong(11, _tmpErrorCode.toLong())
            }
          } else {
            statement.bindNull(10)
            statement.bindNull(11)
          }
          // The match key is the entity's own entryId, the same value already written to column 8.
          // An entry is therefore found by its current id, and an update through this adapter
          // cannot move a row to a different entryId.
          statement.bindText(12, entity.entryId)
        }
      }

  /**
   * One-to-many loader: keys are parentIds, and each key's list receives every
   * DatabaseCitedInlineMetadata row that points to it. The caller must put a mutable list under
   * every key beforehand; rows whose parentId has no list are skipped.
   */
  private fun loadCitedInlineMetadata(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large maps are split so that no single IN list binds more than 999 parameters. Each piece is
    // loaded through loadCitedInlineMetadataChunk, which calls back into this method.
    if (_map.size() > 999) {
      // recursive call
      RelationUtil.recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        loadCitedInlineMetadataChunk(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset` FROM `DatabaseCitedInlineMetadata` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one "?" per key, separated by commas; for example, three keys give
    // "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, and keys are bound in the array's keyAt order, so
    // placeholder k holds keyAt(k - 1).
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt.getColumnIndex("parentId") will be valid as projection parentId is required so it is
      // never null.
      val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentId")
      // If the statement has no parentId column, the method returns early and leaves the lists as
      // they were. The finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions follow the column order of the SELECT above, so the two must stay in step.
      val _cursorIndexOfParentId: Int = 0
      val _cursorIndexOfCitedLocationOffset: Int = 1
      val _cursorIndexOfId: Int = 2
      val _cursorIndexOfClaimStartOffset: Int = 3
      val _cursorIndexOfClaimEndOffset: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // get returns null for a parentId that is not in the map, and such rows are passed over.
        val _tmpRelation: MutableList<DatabaseCitedInlineMetadata>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseCitedInlineMetadata
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_cursorIndexOfParentId)
          val _tmpCitedLocationOffset: Int
          // The offset is read as a 64-bit value and narrowed with toInt, which keeps only the low
          // 32 bits.
          _tmpCitedLocationOffset = _stmt.getLong(_cursorIndexOfCitedLocationOffset).toInt()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpClaim: CitationClaim?
          if (_stmt.isNull(_cursorIndexOfClaimStartOffset) &&
              _stmt.isNull(_cursorIndexOfClaimEndOffset)) {
            _tmpClaim = null
          } else {
            val _tmpStartOffset: Int
            _tmpStartOffset = _stmt.getLong(_cursorIndexOfClaimStartOffset).toInt()
            val _tmpEndOffset: Int
            _tmpEndOffset = _stmt.getLong(_cursorIndexOfClaimEndOffset).toInt()
            _tmpClaim = CitationClaim(_tmpStartOffset, _tmpEndOffset)
          }
          _item_1 = DatabaseCitedInlineMetadata(
            parentId = _tmpParentId,
            claim = _tmpClaim,
            citedLocationOffset = _tmpCitedLocationOffset,
            id = _tmpId,
          )
          // Rows are appended in the order the statement returns them, so several rows for one
          // parent all end up in that parent's list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-to-one loader keyed by parentSectionId: each key that has a DatabaseTextInput row gets its
   * value replaced by an object built from that row. Keys with no row keep whatever value the
   * caller put there.
   */
  private fun loadTextInputs(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseInput>) {
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys, the map is cut into smaller maps, and each is passed back here through
    // loadTextInputsChunk.
    if (_map.size() > 999) {
      // recursive call
      RelationUtil.recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadTextInputsChunk(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt.getColumnIndex("parentSectionId") will be valid as projection parentSectionId is
      // required so it is never null.
      val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfParentSectionId: Int = 0
      val _cursorIndexOfId: Int = 1
      val _cursorIndexOfLabel: Int = 2
      val _cursorIndexOfHintText: Int = 3
      val _cursorIndexOfRequired: Int = 4
      val _cursorIndexOfTextInputType: Int = 5
      val _cursorIndexOfPlaceholder: Int = 6
      val _cursorIndexOfPrefixText: Int = 7
      val _cursorIndexOfMaximumCharacterCount: Int = 8
      val _cursorIndexOfTextContentType: Int = 9
      val _cursorIndexOfKeyboardType: Int = 10
      val _cursorIndexOfInputType: Int = 11
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // containsKey rather than get is used because the map holds single objects, possibly null
        // placeholders, not lists to append to.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseInput.DatabaseTextInput
          val _tmpParentSectionId: Long
          _tmpParentSectionId = _stmt.getLong(_cursorIndexOfParentSectionId)
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
          val _tmpHintText: String?
          if (_stmt.isNull(_cursorIndexOfHintText)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(_cursorIndexOfHintText)
          }
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_cursorIndexOfRequired)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfRequired).toInt()
          }
          // The nullable integer becomes a nullable Boolean: NULL stays null, 0 becomes false, and
          // any other number becomes true, so a stored 2 reads as true.
          _tmpRequired = _tmp?.let{ it != 0 }
          val _tmpTextInputType: Input.TextInput.TextInputType?
          if (_stmt.isNull(_cursorIndexOfTextInputType)) {
            _tmpTextInputType = null
          } else {
            // The enum-like columns are turned into types by the converter functions, each called
            // only when its column is non-null.
            _tmpTextInputType = stringToTextInputType(_stmt.getText(_cursorIndexOfTextInputType))
          }
          val _tmpPlaceholder: String?
          if (_stmt.isNull(_cursorIndexOfPlaceholder)) {
            _tmpPlaceholder = null
          } else {
            _tmpPlaceholder = _stmt.getText(_cursorIndexOfPlaceholder)
          }
          val _tmpPrefixText: String?
          if (_stmt.isNull(_cursorIndexOfPrefixText)) {
            _tmpPrefixText = null
          } else {
            _tmpPrefixText = _stmt.getText(_cursorIndexOfPrefixText)
          }
          val _tmpMaximumCharacterCount: Int?
          if (_stmt.isNull(_cursorIndexOfMaximumCharacterCount)) {
            _tmpMaximumCharacterCount = null
          } else {
            _tmpMaximumCharacterCount = _stmt.getLong(_cursorIndexOfMaximumCharacterCount).toInt()
          }
          val _tmpTextContentType: Input.TextInput.TextContentType?
          if (_stmt.isNull(_cursorIndexOfTextContentType)) {
            _tmpTextContentType = null
          } else {
            _tmpTextContentType = stringToTextContentType(_stmt.getText(_cursorIndexOfTextContentType))
          }
          val _tmpKeyboardType: Input.TextInput.TextKeyboardType?
          if (_stmt.isNull(_cursorIndexOfKeyboardType)) {
            _tmpKeyboardType = null
          } else {
            _tmpKeyboardType = toTextKeyboardType(_stmt.getText(_cursorIndexOfKeyboardType))
          }
          val _tmpInputType: Input.InputType
          // inputType is read with no null check, unlike the optional columns above, so every text
          // input row is expected to carry one.
          _tmpInputType = stringToInputType(_stmt.getText(_cursorIndexOfInputType))
          _item_1 = DatabaseInput.DatabaseTextInput(
            parentSectionId = _tmpParentSectionId,
            id = _tmpId,
            label = _tmpLabel,
            hintText = _tmpHintText,
            required = _tmpRequired,
            textInputType = _tmpTextInputType,
            placeholder = _tmpPlaceholder,
            prefixText = _tmpPrefixText,
            maximumCharacterCount = _tmpMaximumCharacterCount,
            textContentType = _tmpTextContentType,
            keyboardType = _tmpKeyboardType,
            inputType = _tmpInputType,
          )
          // put overwrites the entry for this key. If two rows share a parentSectionId, the one
          // the statement returns last is the one that stays.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-to-one loader keyed by parentId: each key with a DatabaseCitedReference row gets its value
   * replaced by that reference. Keys with no row are left as they are.
   */
  private fun loadCitedReferences(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseCitedReference>) {
    if (_map.isEmpty()) {
      return
    }
    // Maps with more than 999 keys are loaded in pieces through loadCitedReferencesChunk, which
    // calls back into this method.
    if (_map.size() > 999) {
      // recursive call
      RelationUtil.recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadCitedReferencesChunk(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedReferenceType`,`url`,`recordId`,`label` FROM `DatabaseCitedReference` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt.getColumnIndex("parentId") will be valid as projection parentId is required so it is
      // never null.
      val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfParentId: Int = 0
      val _cursorIndexOfCitedReferenceType: Int = 1
      val _cursorIndexOfUrl: Int = 2
      val _cursorIndexOfRecordId: Int = 3
      val _cursorIndexOfLabel: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseCitedReference
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_cursorIndexOfParentId)
          val _tmpCitedReferenceType: CitedReferenceType
          // citedReferenceType and url are read without null checks, while recordId and label may
          // be NULL and map to null.
          _tmpCitedReferenceType = toCitedReferenceType(_stmt.getText(_cursorIndexOfCitedReferenceType))
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
          val _tmpRecordId: String?
          if (_stmt.isNull(_cursorIndexOfRecordId)) {
            _tmpRecordId = null
          } else {
            _tmpRecordId = _stmt.getText(_cursorIndexOfRecordId)
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
          }
          _item_1 = DatabaseCitedReference(
            parentId = _tmpParentId,
            citedReferenceType = _tmpCitedReferenceType,
            url = _tmpUrl,
            recordId = _tmpRecordId,
            label = _tmpLabel,
          )
          // A later row with the same parentId overwrites an earlier one, so only one reference
          // per parent is kept.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-to-one loader keyed by the text parentEntryId: each key that has a DatabaseUnknownEntry
   * row gets that entry as its value.
   */
  private fun loadUnknownEntries(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseUnknownEntry>) {
    // The key set is read once and reused both to count the placeholders and to bind them, so the
    // count and the bound values always agree.
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // ArrayMap is split with recursiveFetchArrayMap, the string-key counterpart of the
    // LongSparseArray split used by the other loaders.
    if (_map.size > 999) {
      // recursive call
      RelationUtil.recursiveFetchArrayMap(_map, false) { _tmpMap ->
        loadUnknownEntriesChunk(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound as text in the key set's iteration order, one per placeholder.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt.getColumnIndex("parentEntryId") will be valid as projection parentEntryId is required
      // so it is never null.
      val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfParentEntryId: Int = 1
      while (_stmt.step()) {
        // The key is read as text because parentEntryId holds strings here, unlike the numeric
        // parent ids of the section and citation loaders.
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseUnknownEntry
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_cursorIndexOfParentEntryId)
          _item_1 = DatabaseUnknownEntry(
            id = _tmpId,
            parentEntryId = _tmpParentEntryId,
          )
          // The stored value's parentEntryId equals the map key, because the key is read from that
          // same column.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-to-one loader keyed by parentSectionId that builds DatabaseDatePickerInput values. The
   * map's value type is the shared DatabaseInput, so if the same map is also given to
   * loadTextInputs, whichever loader writes a key last sets its value.
   */
  private fun loadDatePickerInputs(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseInput>) {
    if (_map.isEmpty()) {
      return
    }
    // For more than 999 keys, each smaller map is loaded by calling this method directly instead
    // of through a companion helper.
    if (_map.size() > 999) {
      // recursive call
      RelationUtil.recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadDatePickerInputs(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt.getColumnIndex("parentSectionId") will be valid as projection parentSectionId is
      // required so it is never null.
      val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfParentSectionId: Int = 0
      val _cursorIndexOfId: Int = 1
      val _cursorIndexOfLabel: Int = 2
      val _cursorIndexOfHintText: Int = 3
      val _cursorIndexOfRequired: Int = 4
      val _cursorIndexOfDateFormat: Int = 5
      val _cursorIndexOfStartDate: Int = 6
      val _cursorIndexOfMinimumDate: Int = 7
      val _cursorIndexOfMaximumDate: Int = 8
      val _cursorIndexOfInputType: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseInput.DatabaseDatePickerInput
          val _tmpParentSectionId: Long
          _tmpParentSectionId = _stmt.getLong(_cursorIndexOfParentSectionId)
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
          val _tmpHintText: String?
          if (_stmt.isNull(_cursorIndexOfHintText)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(_cursorIndexOfHintText)
          }
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_cursorIndexOfRequired)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfRequired).toInt()
          }
          // As in the text inputs, a NULL required column stays null, 0 gives false, and any other
          // value gives true.
          _tmpRequired = _tmp?.let{ it != 0 }
          // dateFormat and the three date columns are kept as the raw stored text; no date parsing
          // happens here.
          val _tmpDateFormat: String?
          if (_stmt.isNull(_cursorIndexOfDateFormat)) {
            _tmpDateFormat = null
          } else {
            _tmpDateFormat = _stmt.getText(_cursorIndexOfDateFormat)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_cursorIndexOfStartDate)
          }
          val _tmpMinimumDate: String?
          if (_stmt.isNull(_cursorIndexOfMinimumDate)) {
            _tmpMinimumDate = null
          } else {
            _tmpMinimumDate = _stmt.getText(_cursorIndexOfMinimumDate)
          }
          val _tmpMaximumDate: String?
          if (_stmt.isNull(_cursorIndexOfMaximumDate)) {
            _tmpMaximumDate = null
          } else {
            _tmpMaximumDate = _stmt.getText(_cursorIndexOfMaximumDate)
          }
          val _tmpInputType: Input.InputType
          _tmpInputType = stringToInputType(_stmt.getText(_cursorIndexOfInputType))
          _item_1 = DatabaseInput.DatabaseDatePickerInput(
            parentSectionId = _tmpParentSectionId,
            id = _tmpId,
            label = _tmpLabel,
            hintText = _tmpHintText,
            required = _tmpRequired,
            dateFormat = _tmpDateFormat,
            startDate = _tmpStartDate,
            minimumDate = _tmpMinimumDate,
            maximumDate = _tmpMaximumDate,
            inputType = _tmpInputType,
          )
          // Overwrites the placeholder for this section; with duplicate rows for one section, the
          // last one returned is kept.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-to-one loader keyed by the text parentEntryId that builds DatabaseWebView values, turning
   * URL text into Uri through UrlConverter and parameter text into maps through MapConverter.
   */
  private fun loadWebViews(_connection: SQLiteConnection, _map: ArrayMap<String,
      DatabaseWebView>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // More than 999 keys are split with recursiveFetchArrayMap, and each part is loaded by this
    // same method.
    if (_map.size > 999) {
      // recursive call
      RelationUtil.recursiveFetchArrayMap(_map, false) { _tmpMap ->
        loadWebViews(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _stmt.getColumnIndex("parentEntryId") will be valid as projection parentEntryId is required
      // so it is never null.
      val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions follow the SELECT column order; parentEntryId is at 5 here, while the key index
      // above is looked up by name.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfTitle: Int = 1
      val _cursorIndexOfUrl: Int = 2
      val _cursorIndexOfQueryParams: Int = 3
      val _cursorIndexOfPathParams: Int = 4
      val _cursorIndexOfParentEntryId: Int = 5
      val _cursorIndexOfFormattedUrl: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseWebView
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          val _tmpUrl: Uri?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfUrl)
          }
          // The URL text, which may be null, goes to UrlConverter, and its result becomes the
          // nullable url.
          _tmpUrl = UrlConverter.stringToAndroidUri(_tmp)
          val _tmpQueryParams: Map<String, String>
          val _tmp_1: String
          // queryParams and pathParams are read without null checks and decoded by
          // MapConverter.stringToMap, so rows are expected to store them as non-null text.
          _tmp_1 = _stmt.getText(_cursorIndexOfQueryParams)
          _tmpQueryParams = MapConverter.stringToMap(_tmp_1)
          val _tmpPathParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfPathParams)
          _tmpPathParams = MapConverter.stringToMap(_tmp_2)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_cursorIndexOfParentEntryId)
          val _tmpFormattedUrl: Uri?
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfFormattedUrl)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfFormattedUrl)
          }
          // formattedUrl goes through the same nullable read and UrlConverter step as url.
          _tmpFormattedUrl = UrlConverter.stringToAndroidUri(_tmp_3)
          _item_1 = DatabaseWebView(
            id = _tmpId,
            title = _tmpTitle,
            url = _tmpUrl,
            queryParams = _tmpQueryParams,
            pathParams = _tmpPathParams,
            parentEntryId = _tmpParentEntryId,
            formattedUrl = _tmpFormattedUrl,
          )
          // Each web view replaces the value for its parentEntryId; with duplicate rows for one
          // entry, the last one read is kept.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  @JvmField
  internal val __db: RoomDatabase = __db

  /**
   * Holds the converter list and the chunk helpers that RelationUtil's lambdas call with the
   * current instance.
   */
  public companion object {
    /**
     * An empty list: the converters used in this class are called directly as objects, so none
     * need to be supplied as instances.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    /**
     * Passes one chunk of a split map back to the instance loader. Because each chunk is at most
     * 999 keys, that call goes straight to the query.
     */
    private fun loadCitedInlineMetadataChunk(_p: ConversationEntryDao_Impl,
        _connection: SQLiteConnection,
        _tmpMap: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
      _p.loadCitedInlineMetadata(_connection, _tmpMap)
    }

    /**
     * Passes one chunk of text-input keys back to loadTextInputs on the given instance.
     */
    private fun loadTextInputsChunk(_p: ConversationEntryDao_Impl, _connection: SQLiteConnection,
        _tmpMap: LongSparseArray<DatabaseInput>) {
      _p.loadTextInputs(_connection, _tmpMap)
    }

    /**
     * Passes one chunk of cited-reference keys back to loadCitedReferences on the given instance.
     */
    private fun loadCitedReferencesChunk(_p: ConversationEntryDao_Impl,
        _connection: SQLiteConnection,
        _tmpMap: LongSparseArray<DatabaseCitedReference>) {
      _p.loadCitedReferences(_connection, _tmpMap)
    }

    /**
     * Passes one chunk of string keys back to loadUnknownEntries on the given instance.
     */
    private fun loadUnknownEntriesChunk(_p: ConversationEntryDao_Impl,
        _connection: SQLiteConnection, _tmpMap: ArrayMap<String, DatabaseUnknownEntry>) {
      _p.loadUnknownEntries(_connection, _tmpMap)
    }
  }
}
