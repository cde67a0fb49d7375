/*
 * Stores and loads streaming-token rows in the `DatabaseStreamingToken` table. Three adapter
 * objects hold the SQL and parameter binding for insert, delete and update; the suspend methods
 * run them on a writable connection, and `read` runs a blocking query. Delete and update find a
 * row by `targetMessageIdentifier` plus `sequenceNumber`. `tokenType` is stored as its enum name
 * through a pair of private converters. The nullable validation result is flattened into the
 * `valid` and `reason` columns, and both columns are NULL when the result is absent.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult

import kotlin.reflect.KClass

@Suppress(names = ["ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "LocalVariableName", "RedundantVisibilityModifier"])
public class StreamingTokenDao_Impl(
  private val __db: RoomDatabase,
) : StreamingTokenDao() {
  /**
   * With OR IGNORE, a row that breaks a key or unique constraint is skipped instead of failing or
   * replacing the stored row, so an existing token keeps its old values.
   */
  private val insertAdapter: EntityInsertAdapter<DatabaseStreamingToken> =
      object : EntityInsertAdapter<DatabaseStreamingToken>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseStreamingToken` (`tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`batchNumber`,`turnId`,`text`,`valid`,`reason`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Parameters 1 to 9 follow the column list in `createQuery`, so reordering either side without
    // the other writes values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
      statement.bindText(1, tokenTypeToString(entity.tokenType))
      statement.bindLong(2, entity.sequenceNumber.toLong())
      statement.bindLong(3, entity.timestamp)
      statement.bindText(4, entity.targetMessageIdentifier)
      statement.bindLong(5, entity.batchNumber.toLong())
      statement.bindText(6, entity.turnId)
      val _text: String? = entity.text
      if (_text == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _text)
      }
      // A present result stores `valid` as 1 or 0 and `reason` as text or NULL. For example,
      // valid=false with reason=null becomes valid=0, reason=NULL, and `read` turns that back into
      // a result because `valid` is not NULL.
      val _streamingTokenValidationResult: StreamingTokenValidationResult? =
          entity.streamingTokenValidationResult
      if (_streamingTokenValidationResult != null) {
        statement.bindLong(8, if (_streamingTokenValidationResult.valid) 1L else 0L)
        val _reason: String? = _streamingTokenValidationResult.reason
        if (_reason == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _reason)
        }
      } else {
        statement.bindNull(8)
        statement.bindNull(9)
      }
    }
  }

  /**
   * Only the two key fields of the entity are bound, so every other field of the passed object is
   * ignored when matching.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseStreamingToken> =
      object : EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` = ? AND `sequenceNumber` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
      statement.bindText(1, entity.targetMessageIdentifier)
      statement.bindLong(2, entity.sequenceNumber.toLong())
    }
  }

  /**
   * All nine columns are rewritten. Placeholders 10 and 11 are the WHERE values, bound after the
   * SET values.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseStreamingToken> =
      object : EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseStreamingToken` SET `tokenType` = ?,`sequenceNumber` = ?,`timestamp` = ?,`targetMessageIdentifier` = ?,`batchNumber` = ?,`turnId` = ?,`text` = ?,`valid` = ?,`reason` = ? WHERE `targetMessageIdentifier` = ? AND `sequenceNumber` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
      statement.bindText(1, tokenTypeToString(entity.tokenType))
      statement.bindLong(2, entity.sequenceNumber.toLong())
      statement.bindLong(3, entity.timestamp)
      statement.bindText(4, entity.targetMessageIdentifier)
      statement.bindLong(5, entity.batchNumber.toLong())
      statement.bindText(6, entity.turnId)
      val _text: String? = entity.text
      if (_text == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _text)
      }
      val _streamingTokenValidationResult: StreamingTokenValidationResult? =
          entity.streamingTokenValidationResult
      if (_streamingTokenValidationResult != null) {
        statement.bindLong(8, if (_streamingTokenValidationResult.valid) 1L else 0L)
        val _reason: String? = _streamingTokenValidationResult.reason
        if (_reason == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _reason)
        }
      } else {
        statement.bindNull(8)
        statement.bindNull(9)
      }
      // The WHERE clause uses the same key values that were just written into SET, so an update
      // can change every non-key field but never moves a row to a different key.
      statement.bindText(10, entity.targetMessageIdentifier)
      statement.bindLong(11, entity.sequenceNumber.toLong())
    }
  }

  public companion object {
    /**
     * Nothing is listed because the only non-primitive column, `tokenType`, is converted by the
     * private functions below.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * The strings written here must match the ones `stringToTokenType` accepts. A constant added to
   * the enum makes this `when` non-exhaustive and needs a branch in both functions.
   */
  private fun tokenTypeToString(_value: StreamingTokenType): String =
      when(_value) {
    StreamingTokenType.StreamingTokenValidation
        -> "StreamingTokenValidation"
    StreamingTokenType.MessageStreamingToken
        -> "MessageStreamingToken"
    
  }

  /**
   * Any stored string other than the two known names throws IllegalArgumentException, which aborts
   * the whole `read` call rather than skipping that row.
   */
  private fun
      stringToTokenType(_value: String): StreamingTokenType =
      when {
    _value == "StreamingTokenValidation" -> StreamingTokenType.StreamingTokenValidation
    _value == "MessageStreamingToken" -> StreamingTokenType.MessageStreamingToken
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Returns every token whose `targetMessageIdentifier` equals `identifier`, or an empty list if
   * none match. There is no ORDER BY, so the row order is whatever SQLite yields. The flags
   * request a read-only connection without a transaction.
   */
  public override fun read(identifier: String): List<DatabaseStreamingToken> {
    val _sql: String = "SELECT * FROM DatabaseStreamingToken WHERE targetMessageIdentifier = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, identifier)
        // Column positions are looked up by name once, before stepping. A missing column throws
        // immediately instead of on the first row.
        val _columnIndexOfTokenType: Int =
            getColumnIndexOrThrow(_stmt, "tokenType")
        val _columnIndexOfSequenceNumber: Int =
            getColumnIndexOrThrow(_stmt, "sequenceNumber")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfTargetMessageIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "targetMessageIdentifier")
        val _columnIndexOfBatchNumber: Int = getColumnIndexOrThrow(_stmt, "batchNumber")
        val _columnIndexOfTurnId: Int = getColumnIndexOrThrow(_stmt, "turnId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _result: MutableList<DatabaseStreamingToken> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseStreamingToken
          val _tmpTokenType: StreamingTokenType
          _tmpTokenType = stringToTokenType(_stmt.getText(_columnIndexOfTokenType))
          val _tmpSequenceNumber: Int
          // The column is read as a 64-bit value and truncated to Int, mirroring how `bind` widens
          // it.
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpTargetMessageIdentifier: String
          _tmpTargetMessageIdentifier = _stmt.getText(_columnIndexOfTargetMessageIdentifier)
          val _tmpBatchNumber: Int
          _tmpBatchNumber = _stmt.getLong(_columnIndexOfBatchNumber).toInt()
          val _tmpTurnId: String
          _tmpTurnId = _stmt.getText(_columnIndexOfTurnId)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpStreamingTokenValidationResult: StreamingTokenValidationResult?
          if (_stmt.isNull(_columnIndexOfValid) && _stmt.isNull(_columnIndexOfReason)) {
            _tmpStreamingTokenValidationResult = null
          } else {
            val _tmpValid: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfValid).toInt()
            _tmpValid = _tmp != 0
            val _tmpReason: String?
            if (_stmt.isNull(_columnIndexOfReason)) {
              _tmpReason = null
            } else {
              _tmpReason = _stmt.getText(_columnIndexOfReason)
            }
            _tmpStreamingTokenValidationResult = StreamingTokenValidationResult(_tmpValid,_tmpReason)
          }
          _item =
              DatabaseStreamingToken(_tmpTokenType,_tmpSequenceNumber,_tmpTimestamp,_tmpTargetMessageIdentifier,_tmpBatchNumber,_tmpTurnId,_tmpText,_tmpStreamingTokenValidationResult)
          _result.add(_item)
        }
        // The `finally` block closes the statement even when a converter or a column lookup
        // throws.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction and returns the new row id. When OR IGNORE
   * skips the row, the adapter reports -1.
   */
  public override suspend fun insert(obj: DatabaseStreamingToken): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, obj)
  }

  /**
   * All rows are inserted in one transaction. The returned ids keep the input order, with -1
   * wherever a row was skipped.
   */
  public override suspend fun insert(obj: List<DatabaseStreamingToken>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Returns how many rows were removed, which is 0 when no row has that key pair.
   */
  public override suspend fun delete(obj: DatabaseStreamingToken): Int = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, obj)
  }

  /**
   * Returns how many rows were changed, which is 0 when no stored row matches the entity's key.
   */
  public override suspend fun update(obj: DatabaseStreamingToken): Int = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, obj)
  }
}
