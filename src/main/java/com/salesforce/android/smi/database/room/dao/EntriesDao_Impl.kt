/*
 * Implements EntriesDao on the DatabaseEntries table and stores each entry's
 * ParticipantChangedOperation as its name in text. Insert, delete and update go through adapters
 * built in init, and each runs in performSuspending with a writable transaction. Read differs: it
 * blocks the calling thread through performBlocking. Two private helpers turn the enum into text
 * and back, so writes and reads depend on the same three names. Delete and update find a row by
 * unitId, while read returns every row that shares an entryId.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class EntriesDao_Impl(
  __db: RoomDatabase,
) : EntriesDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseEntries: EntityInsertAdapter<DatabaseEntries>

  private val __deleteAdapterOfDatabaseEntries: EntityDeleteOrUpdateAdapter<DatabaseEntries>

  private val __updateAdapterOfDatabaseEntries: EntityDeleteOrUpdateAdapter<DatabaseEntries>

  init {
    this.__db = __db
    // With OR IGNORE, a row that hits a constraint conflict is skipped without failing the call.
    // nullif(?, 0) turns a unitId of 0 into NULL: an entity with unitId 0 writes NULL, while one
    // with unitId 7 writes 7.
    this.__insertAdapterOfDatabaseEntries = object : EntityInsertAdapter<DatabaseEntries>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) VALUES (?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
        statement.bindText(1, entity.entryId)
        // The operation is bound as its name in text; for example, Remove becomes "Remove".
        val _tmp: String = __ParticipantChangedOperation_enumToString(entity.operation)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.displayName)
        statement.bindLong(4, entity.unitId)
      }
    }
    // Only unitId is bound, so the passed entity's other fields do not affect which row is
    // deleted.
    this.__deleteAdapterOfDatabaseEntries = object : EntityDeleteOrUpdateAdapter<DatabaseEntries>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseEntries` WHERE `unitId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
        statement.bindLong(1, entity.unitId)
      }
    }
    // Unlike insert, this binds unitId without nullif, and the WHERE uses the same value. Update
    // therefore never changes a row's unitId, and an entity with unitId 0 matches only a row whose
    // stored unitId is 0.
    this.__updateAdapterOfDatabaseEntries = object : EntityDeleteOrUpdateAdapter<DatabaseEntries>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseEntries` SET `entryId` = ?,`operation` = ?,`displayName` = ?,`unitId` = ? WHERE `unitId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
        statement.bindText(1, entity.entryId)
        val _tmp: String = __ParticipantChangedOperation_enumToString(entity.operation)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.displayName)
        statement.bindLong(4, entity.unitId)
        statement.bindLong(5, entity.unitId)
      }
    }
  }

  /**
   * A when over an enum used as an expression must cover every value, so a new enum value stops
   * compilation here until it is given a name.
   */
  private fun __ParticipantChangedOperation_enumToString(_value: ParticipantChangedOperation):
      String {
    return when (_value) {
      ParticipantChangedOperation.Add -> "Add"
      ParticipantChangedOperation.Remove -> "Remove"
      ParticipantChangedOperation.Unknown -> "Unknown"
    }
  }

  /**
   * Reverses the enum-to-text mapping. Any stored text other than the three exact names, including
   * the same name in different case, throws IllegalArgumentException, and that ends the whole read
   * call.
   */
  private fun __ParticipantChangedOperation_stringToEnum(_value: String):
      ParticipantChangedOperation {
    if (_value == "Remove") return ParticipantChangedOperation.Remove
    if (_value == "Add") return ParticipantChangedOperation.Add
    if (_value == "Unknown") return ParticipantChangedOperation.Unknown
    throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Not suspending: performBlocking runs the query on the calling thread, read-only and without a
   * transaction. Returns every row with this entryId, or an empty list when none match; the query
   * sets no order.
   */
  public override fun read(entryId: String): List<DatabaseEntries> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseEntries WHERE entryId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, entryId)
      val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
      val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
      val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
      val _result: MutableList<DatabaseEntries> = mutableListOf()
      while (_stmt.step()) {
        val _item: DatabaseEntries
        val _tmpEntryId: String
        _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
        val _tmpOperation: ParticipantChangedOperation
        // Each row is decoded in turn, so one unknown operation string makes the read fail even
        // when the other rows are valid.
        _tmpOperation = __ParticipantChangedOperation_stringToEnum(_stmt.getText(_columnIndexOfOperation))
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        val _tmpUnitId: Long
        _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
        _item = DatabaseEntries(_tmpEntryId,_tmpOperation,_tmpDisplayName,_tmpUnitId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the number of rows removed, or 0 when no row has that unitId.
   */
  public override suspend fun delete(obj: DatabaseEntries): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseEntries.handle(_connection, obj)
    _result
  }

  /**
   * Because of OR IGNORE, an entity that conflicts leaves the table unchanged instead of throwing.
   */
  public override suspend fun insert(obj: DatabaseEntries): Long = performSuspending(__db, false, true) { _connection ->
    var _result: Long = 0L
    _result = __insertAdapterOfDatabaseEntries.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns the number of rows changed, or 0 when no row has the entity's unitId.
   */
  public override suspend fun update(obj: DatabaseEntries): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseEntries.handle(_connection, obj)
    _result
  }

  /**
   * Inserts all entities in one transaction and returns one id per entity in list order. OR IGNORE
   * skips conflicting entities without ending the batch.
   */
  public override suspend fun insert(obj: List<DatabaseEntries>): List<Long> = performSuspending(__db, false, true) { _connection ->
    var _result: List<Long> = emptyList()
    _result = __insertAdapterOfDatabaseEntries.insertAndReturnIdsList(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty because the private helpers above map the enum, so no Room type converter is used.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
