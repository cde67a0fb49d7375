/*
 * Reads and writes rows of the `DatabaseMessage` table through Room. The constructor builds three
 * statement adapters: an insert that skips conflicting rows, a delete keyed on `entryId` and an
 * update keyed on `entryId`. Each adapter binds the entity's eight fields in the same column
 * order, and the suspend write methods run them inside a write transaction. `read` runs as a
 * blocking, read-only query outside a transaction. `messageType` and `messageReason` are stored as
 * their constant names, `formatType` goes through `FormatTypeConverter`, and `wasRevised` is
 * stored as 1, 0 or NULL.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

import kotlin.reflect.KClass

/**
 * Room implementation of `MessageDao`; the three adapters are built once in `init` and reused on
 * every call.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class MessageDao_Impl(
  __db: RoomDatabase
) : MessageDao() {
  /**
   * Every query and adapter call in this class runs against this database.
   */
  private val __db: RoomDatabase

  /**
   * Backs both `insert` overloads; Room reports -1 as the row id when the statement ignores a
   * conflict.
   */
  private val __insertAdapterOfDatabaseMessage: EntityInsertAdapter<DatabaseMessage>

  private val __deleteAdapterOfDatabaseMessage: EntityDeleteOrUpdateAdapter<DatabaseMessage>

  private val __updateAdapterOfDatabaseMessage: EntityDeleteOrUpdateAdapter<DatabaseMessage>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseMessage = object : EntityInsertAdapter<DatabaseMessage>() {
      // OR IGNORE means a row that violates a constraint is skipped without an exception, so an
      // existing message is left unchanged rather than replaced.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 8 follow the column list in the query, so any new column needs a
      // matching change in both the query and this method.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, __ConversationEntryMessageType_enumToString(entity.messageType))
        statement.bindText(3, FormatTypeConverter.typeToString(entity.formatType))
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpText)
        }
        val _tmpInReplyToMessageId: String? = entity.inReplyToMessageId
        if (_tmpInReplyToMessageId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInReplyToMessageId)
        }
        val _tmpMessageReason: MessageReason? = entity.messageReason
        if (_tmpMessageReason == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, __MessageReason_enumToString(_tmpMessageReason))
        }
        statement.bindText(7, entity.identifier)
        val _tmpWasRevised: Boolean? = entity.wasRevised
        // Keeps three states: null is stored as NULL, true as 1 and false as 0, so "unknown" stays
        // distinct from false.
        val _tmp: Int? = if (_tmpWasRevised == null) null else if (_tmpWasRevised) 1 else 0
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
      }
    }
    // Only `entryId` is bound, so the other field values of the entity passed in do not affect
    // which row is deleted.
    this.__deleteAdapterOfDatabaseMessage = object : EntityDeleteOrUpdateAdapter<DatabaseMessage>()
        {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseMessage` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__updateAdapterOfDatabaseMessage = object : EntityDeleteOrUpdateAdapter<DatabaseMessage>()
        {
      // OR ABORT makes a constraint violation throw and roll back the statement. The WHERE clause
      // uses the entity's own `entryId`, so this cannot move a row to a new key.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseMessage` SET `entryId` = ?,`messageType` = ?,`formatType` = ?,`text` = ?,`inReplyToMessageId` = ?,`messageReason` = ?,`identifier` = ?,`wasRevised` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, __ConversationEntryMessageType_enumToString(entity.messageType))
        statement.bindText(3, FormatTypeConverter.typeToString(entity.formatType))
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpText)
        }
        val _tmpInReplyToMessageId: String? = entity.inReplyToMessageId
        if (_tmpInReplyToMessageId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInReplyToMessageId)
        }
        val _tmpMessageReason: MessageReason? = entity.messageReason
        if (_tmpMessageReason == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, __MessageReason_enumToString(_tmpMessageReason))
        }
        statement.bindText(7, entity.identifier)
        val _tmpWasRevised: Boolean? = entity.wasRevised
        val _tmp: Int? = if (_tmpWasRevised == null) null else if (_tmpWasRevised) 1 else 0
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp.toLong())
        }
        // The ninth placeholder is the WHERE key; if no row has this `entryId`, nothing is changed
        // and the count is 0.
        statement.bindText(9, entity.entryId)
      }
    }
  }

  /**
   * Runs on the calling thread as a read-only query without a transaction, and returns the row for
   * `entryId` or null when none exists.
   */
  public override fun read(entryId: String): DatabaseMessage? {
    val _sql: String = "SELECT * FROM DatabaseMessage WHERE entryId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entryId)
        // Indices are looked up by name because `SELECT *` does not fix the column order; a
        // missing column throws before any row is read.
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
        val _columnIndexOfFormatType: Int = getColumnIndexOrThrow(_stmt, "formatType")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfInReplyToMessageId: Int = getColumnIndexOrThrow(_stmt,
            "inReplyToMessageId")
        val _columnIndexOfMessageReason: Int = getColumnIndexOrThrow(_stmt, "messageReason")
        val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfWasRevised: Int = getColumnIndexOrThrow(_stmt, "wasRevised")
        val _result: DatabaseMessage?
        if (_stmt.step()) {
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpMessageType: ConversationEntryMessageType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMessageType)
          // A stored name that the converter does not know throws `IllegalArgumentException` and
          // fails the whole read.
          _tmpMessageType =
              __ConversationEntryMessageType_stringToEnum(_tmp)
          val _tmpFormatType: MessageFormat.FormatType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFormatType)
          _tmpFormatType = FormatTypeConverter.stringToType(_tmp_1)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpInReplyToMessageId: String?
          if (_stmt.isNull(_columnIndexOfInReplyToMessageId)) {
            _tmpInReplyToMessageId = null
          } else {
            _tmpInReplyToMessageId = _stmt.getText(_columnIndexOfInReplyToMessageId)
          }
          val _tmpMessageReason: MessageReason?
          if (_stmt.isNull(_columnIndexOfMessageReason)) {
            _tmpMessageReason = null
          } else {
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfMessageReason)
            _tmpMessageReason = __MessageReason_stringToEnum(_tmp_2)
          }
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpWasRevised: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWasRevised)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWasRevised).toInt()
          }
          // Any nonzero stored integer reads as true, for example 2 gives true, and NULL stays
          // null.
          _tmpWasRevised = if (_tmp_3 == null) null else _tmp_3 != 0
          _result =
              DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason,_tmpIdentifier,_tmpWasRevised)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the entity's `entryId`.
   */
  public override suspend fun delete(obj: DatabaseMessage): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseMessage.handle(_connection, obj)
    _result
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row.
   */
  public override suspend fun insert(obj: DatabaseMessage): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseMessage.insertAndReturnId(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseMessage): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    // Returns the number of rows changed, which is 0 when the message is not stored yet; this call
    // never inserts a row.
    _result += __updateAdapterOfDatabaseMessage.handle(_connection, obj)
    _result
  }

  /**
   * All elements are inserted in one transaction, and the ids come back in list order, with -1 for
   * each ignored element.
   */
  public override suspend fun insert(obj: List<DatabaseMessage>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseMessage.insertAndReturnIdsList(_connection,
        obj)
    _result
  }

  /**
   * The `when` has no `else`, so a new enum constant will not compile until it is given a stored
   * name here and in the reverse converter.
   */
  private fun __ConversationEntryMessageType_enumToString(_value: ConversationEntryMessageType):
      String {
    val _tmp: String = when (_value) {
      ConversationEntryMessageType.StaticContentMessage -> "StaticContentMessage"
      ConversationEntryMessageType.ChoicesMessage -> "ChoicesMessage"
      ConversationEntryMessageType.ChoicesResponseMessage -> "ChoicesResponseMessage"
      ConversationEntryMessageType.FormMessage -> "FormMessage"
      ConversationEntryMessageType.FormResponseMessage -> "FormResponseMessage"
      ConversationEntryMessageType.StreamingToken -> "StreamingToken"
    }
    return _tmp
  }

  /**
   * Matching is exact and case-sensitive; for example "choicesMessage" throws instead of mapping
   * to `ChoicesMessage`.
   */
  private fun __ConversationEntryMessageType_stringToEnum(_value: String):
      ConversationEntryMessageType = when (_value) {
    "StaticContentMessage" -> ConversationEntryMessageType.StaticContentMessage
    "ChoicesMessage" -> ConversationEntryMessageType.ChoicesMessage
    "ChoicesResponseMessage" -> ConversationEntryMessageType.ChoicesResponseMessage
    "FormMessage" -> ConversationEntryMessageType.FormMessage
    "FormResponseMessage" -> ConversationEntryMessageType.FormResponseMessage
    "StreamingToken" -> ConversationEntryMessageType.StreamingToken
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Used only for non-null reasons; a null reason is bound as NULL before this is reached.
   */
  private fun __MessageReason_enumToString(_value: MessageReason): String {
    val _tmp: String = when (_value) {
      MessageReason.AutomatedResponse -> "AutomatedResponse"
      MessageReason.Consent -> "Consent"
    }
    return _tmp
  }

  /**
   * An unknown stored reason throws rather than reading back as null.
   */
  private fun __MessageReason_stringToEnum(_value: String): MessageReason = when (_value) {
    "AutomatedResponse" -> MessageReason.AutomatedResponse
    "Consent" -> MessageReason.Consent
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list because every conversion this class needs is done in place, either by
     * the private converters or by `FormatTypeConverter`'s direct calls.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
