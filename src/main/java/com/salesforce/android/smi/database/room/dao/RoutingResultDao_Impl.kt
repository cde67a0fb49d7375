/*
 * Stores and loads routing results in the DatabaseRoutingResult table through Room, with each
 * DatabaseRoutingResult mapped to one row matched by id. Insert, update and delete pass the entity
 * to a prebuilt statement adapter inside a write transaction. read runs its own SELECT on a
 * read-only connection and blocks the caller instead of suspending. The two enum fields are stored
 * as their constant names through private converter pairs. The optional EstimatedWaitTime is
 * flattened into two nullable columns, which read reassembles. The insert and update adapters bind
 * the same eight columns in the same order, so a new column has to be added to both.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import kotlin.reflect.KClass

@Suppress("unchecked", "LocalVariableName")
public class RoutingResultDao_Impl(private val __db: RoomDatabase) : RoutingResultDao() {
  /**
   * A row that conflicts with an existing one is skipped, not replaced, and the adapter reports -1
   * for it.
   */
  private val __insertAdapterOfDatabaseRoutingResult: EntityInsertAdapter<DatabaseRoutingResult> = object : EntityInsertAdapter<DatabaseRoutingResult>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.recordId)
      // Enums are written as their constant names; for example RoutingFailureType.Cancelled
      // becomes the text Cancelled. read maps that text back through the matching String
      // converter.
      val _tmp: String = __failureType_RoutingFailureType_String(entity.failureType)
      statement.bindText(3, _tmp)
      val _tmp_1: String = __routingType_RoutingType_String(entity.routingType)
      statement.bindText(4, _tmp_1)
      statement.bindText(5, entity.failureReason)
      statement.bindText(6, entity.parentEntryId)
      // The embedded wait time fills columns 7 and 8. A null object writes NULL to both. An object
      // whose two fields are both null writes the same thing, so read cannot tell these apart and
      // returns null for either.
      val _tmpEstimatedWaitTime: EstimatedWaitTime? = entity.estimatedWaitTime
      if (_tmpEstimatedWaitTime != null) {
        val _tmpIsEWTRequested: Boolean? = _tmpEstimatedWaitTime.isEWTRequested
        // The nullable Boolean becomes NULL, 1 or 0, which keeps unknown separate from false.
        val _tmp_2: Int? = if (_tmpIsEWTRequested == null) null else if (_tmpIsEWTRequested) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_2.toLong())
        }
        val _tmpEstimatedWaitTimeInSeconds: Int? = _tmpEstimatedWaitTime.estimatedWaitTimeInSeconds
        if (_tmpEstimatedWaitTimeInSeconds == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpEstimatedWaitTimeInSeconds.toLong())
        }
      } else {
        statement.bindNull(7)
        statement.bindNull(8)
      }
    }
  }

  private val __deleteAdapterOfDatabaseRoutingResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingResult> = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>() {
    protected override fun createQuery(): String = "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * A conflict aborts and throws here instead of being ignored as on insert.
   */
  private val __updateAdapterOfDatabaseRoutingResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingResult> = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.recordId)
      val _tmp: String = __failureType_RoutingFailureType_String(entity.failureType)
      statement.bindText(3, _tmp)
      val _tmp_1: String = __routingType_RoutingType_String(entity.routingType)
      statement.bindText(4, _tmp_1)
      statement.bindText(5, entity.failureReason)
      statement.bindText(6, entity.parentEntryId)
      val _tmpEstimatedWaitTime: EstimatedWaitTime? = entity.estimatedWaitTime
      if (_tmpEstimatedWaitTime != null) {
        val _tmpIsEWTRequested: Boolean? = _tmpEstimatedWaitTime.isEWTRequested
        val _tmp_2: Int? = if (_tmpIsEWTRequested == null) null else if (_tmpIsEWTRequested) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_2.toLong())
        }
        val _tmpEstimatedWaitTimeInSeconds: Int? = _tmpEstimatedWaitTime.estimatedWaitTimeInSeconds
        if (_tmpEstimatedWaitTimeInSeconds == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpEstimatedWaitTimeInSeconds.toLong())
        }
      } else {
        statement.bindNull(7)
        statement.bindNull(8)
      }
      // The ninth placeholder is the WHERE id and holds the same value as the SET id. Update
      // therefore targets the row with the entity's current id and cannot change it. It returns 0
      // when no such row exists.
      statement.bindText(9, entity.id)
    }
  }

  /**
   * This is the only method here that does not suspend: performBlocking holds the calling thread
   * until the query finishes.
   */
  override fun read(id: String): DatabaseRoutingResult? {
    val _sql: String = "SELECT * FROM DatabaseRoutingResult WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Indices are looked up by name because the query uses *. A missing column throws before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfFailureType: Int = getColumnIndexOrThrow(_stmt, "failureType")
        val _columnIndexOfRoutingType: Int = getColumnIndexOrThrow(_stmt, "routingType")
        val _columnIndexOfFailureReason: Int = getColumnIndexOrThrow(_stmt, "failureReason")
        val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _columnIndexOfIsEWTRequested: Int = getColumnIndexOrThrow(_stmt, "isEWTRequested")
        val _columnIndexOfEstimatedWaitTimeInSeconds: Int = getColumnIndexOrThrow(_stmt, "estimatedWaitTimeInSeconds")
        val _result: DatabaseRoutingResult?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpFailureType: RoutingFailureType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFailureType)
          // A stored name with no matching constant throws IllegalArgumentException here, so the
          // whole read fails rather than returning a partial entity.
          _tmpFailureType = __RoutingFailureType_String(_tmp)
          val _tmpRoutingType: RoutingType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRoutingType)
          _tmpRoutingType = __RoutingType_String(_tmp_1)
          val _tmpFailureReason: String
          _tmpFailureReason = _stmt.getText(_columnIndexOfFailureReason)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          val _tmpEstimatedWaitTime: EstimatedWaitTime?
          if (_stmt.isNull(_columnIndexOfIsEWTRequested) && _stmt.isNull(_columnIndexOfEstimatedWaitTimeInSeconds)) {
            _tmpEstimatedWaitTime = null
          } else {
            val _tmpIsEWTRequested: Boolean?
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfIsEWTRequested)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfIsEWTRequested).toInt()
            }
            // Any non-zero stored value reads as true, and NULL stays null.
            _tmpIsEWTRequested = _tmp_2?.let { it != 0 }
            val _tmpEstimatedWaitTimeInSeconds: Int?
            if (_stmt.isNull(_columnIndexOfEstimatedWaitTimeInSeconds)) {
              _tmpEstimatedWaitTimeInSeconds = null
            } else {
              _tmpEstimatedWaitTimeInSeconds = _stmt.getLong(_columnIndexOfEstimatedWaitTimeInSeconds).toInt()
            }
            _tmpEstimatedWaitTime = EstimatedWaitTime(_tmpIsEWTRequested, _tmpEstimatedWaitTimeInSeconds)
          }
          _result = DatabaseRoutingResult(
            id = _tmpId,
            recordId = _tmpRecordId,
            failureType = _tmpFailureType,
            routingType = _tmpRoutingType,
            failureReason = _tmpFailureReason,
            estimatedWaitTime = _tmpEstimatedWaitTime,
            parentEntryId = _tmpParentEntryId,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of deleted rows, which is 0 when no row has this id.
   */
  override suspend fun delete(obj: DatabaseRoutingResult): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseRoutingResult.handle(_connection, obj)
    _result
  }

  /**
   * Returns the new row id, or -1 when the insert was ignored because of a conflict.
   */
  override suspend fun insert(obj: DatabaseRoutingResult): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRoutingResult.insertAndReturnId(_connection, obj)
  }

  override suspend fun update(obj: DatabaseRoutingResult): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseRoutingResult.handle(_connection, obj)
    _result
  }

  /**
   * Inserts all entities in one transaction. The returned ids follow input order, with -1 for each
   * ignored entity.
   */
  override suspend fun insert(obj: List<DatabaseRoutingResult>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRoutingResult.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * The when has no else branch, so adding a RoutingFailureType constant stops compilation until
   * it is mapped here. The reverse converter must accept the same name, or rows holding it cannot
   * be read.
   */
  private fun __failureType_RoutingFailureType_String(_value: RoutingFailureType): String {
    val _result: String = when (_value) {
      RoutingFailureType.None -> "None"
      RoutingFailureType.Unknown -> "Unknown"
      RoutingFailureType.SubmissionError -> "SubmissionError"
      RoutingFailureType.RoutingError -> "RoutingError"
      RoutingFailureType.Cancelled -> "Cancelled"
    }
    return _result
  }

  /**
   * Matching is exact and case-sensitive, so only the five names written by the converter above
   * are accepted.
   */
  private fun __RoutingFailureType_String(_value: String): RoutingFailureType {
    val _result: RoutingFailureType = when (_value) {
      "None" -> RoutingFailureType.None
      "Unknown" -> RoutingFailureType.Unknown
      "SubmissionError" -> RoutingFailureType.SubmissionError
      "RoutingError" -> RoutingFailureType.RoutingError
      "Cancelled" -> RoutingFailureType.Cancelled
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  /**
   * Like the failure type mapping, this when is exhaustive, so a new RoutingType constant must be
   * given a name here and in the reverse converter.
   */
  private fun __routingType_RoutingType_String(_value: RoutingType): String {
    val _result: String = when (_value) {
      RoutingType.Conference -> "Conference"
      RoutingType.Initial -> "Initial"
      RoutingType.Transfer -> "Transfer"
      RoutingType.Unknown -> "Unknown"
    }
    return _result
  }

  /**
   * Any text other than the four names written above throws; for example, a lowercase initial is
   * rejected.
   */
  private fun __RoutingType_String(_value: String): RoutingType {
    val _result: RoutingType = when (_value) {
      "Conference" -> RoutingType.Conference
      "Initial" -> RoutingType.Initial
      "Transfer" -> RoutingType.Transfer
      "Unknown" -> RoutingType.Unknown
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  public companion object {
    /**
     * The list is empty because both enum conversions are private methods of this class rather
     * than separate converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
