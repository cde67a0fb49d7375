/*
 * Persists DatabaseRoutingWorkResult rows in one SQLite table through Room and reads them back by
 * id. The init block builds three statement adapters: insert, delete by id and update by id. Each
 * suspending write opens a writable transaction through performSuspending and hands that
 * connection to a companion helper, which runs the matching adapter. The single read runs on a
 * read-only connection outside a transaction and maps one row back to an entity. The workType
 * column holds the enum as its name string, written by convertWorkTypeToString and parsed by
 * convertStringToWorkType, so both mappings must list the same names.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

import kotlin.reflect.KClass

@Suppress("ktlint")
public class RoutingWorkResultDao_Impl(
  __db: RoomDatabase,
) : RoutingWorkResultDao() {
  /**
   * Database whose connections every read and write in this class runs on.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseRoutingWorkResult: EntityInsertAdapter<DatabaseRoutingWorkResult>

  private val __deleteAdapterOfDatabaseRoutingWorkResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>

  private val __updateAdapterOfDatabaseRoutingWorkResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>
  init {
    this.__db = __db
    // Under INSERT OR IGNORE, a row that breaks a table constraint is skipped without an error, so
    // this adapter never overwrites a stored row.
    this.__insertAdapterOfDatabaseRoutingWorkResult = object : EntityInsertAdapter<DatabaseRoutingWorkResult>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
        statement.bindText(1, entity.id)
        // The enum is stored as its name; for example, RoutingWorkType.TransferError is bound as
        // the text "TransferError".
        val _tmp: String = this@RoutingWorkResultDao_Impl.convertWorkTypeToString(entity.workType)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.parentEntryId)
      }
    }
    // Rows are matched only by id, so the other fields of the passed entity play no part in a
    // delete.
    this.__deleteAdapterOfDatabaseRoutingWorkResult = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseRoutingWorkResult = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>() {
      // UPDATE OR ABORT makes a constraint violation stop this statement, undo its changes and
      // raise an error rather than skip the row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
        statement.bindText(1, entity.id)
        val _tmp: String = this@RoutingWorkResultDao_Impl.convertWorkTypeToString(entity.workType)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.parentEntryId)
        // The fourth placeholder fills the WHERE clause, so the row is found by the entity's own
        // id and that id is written back unchanged; an entity whose id is not stored updates
        // nothing.
        statement.bindText(4, entity.id)
      }
    }
  }

  public companion object {
    /**
     * Empty because the enum column is converted by this class's own private functions rather than
     * by registered type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun perform_delete_0(
      _tmpThis: RoutingWorkResultDao_Impl,
      result: DatabaseRoutingWorkResult,
      connection: SQLiteConnection,
    ): Int {
      // Returns the number of rows removed, which is 0 when no row has this id.
      return _tmpThis.__deleteAdapterOfDatabaseRoutingWorkResult.handle(connection, result)
    }

    private fun perform_insert_0(
      _tmpThis: RoutingWorkResultDao_Impl,
      result: DatabaseRoutingWorkResult,
      connection: SQLiteConnection,
    ): Long {
      return _tmpThis.__insertAdapterOfDatabaseRoutingWorkResult.insertAndReturnId(connection, result)
    }

    private fun perform_insertList_0(
      `receiver`: RoutingWorkResultDao_Impl,
      list: List<DatabaseRoutingWorkResult>,
      connection: SQLiteConnection,
    ): List<Long> {
      // Returns one id per element, in the order of the list, all on the connection of the
      // caller's transaction.
      return `receiver`.__insertAdapterOfDatabaseRoutingWorkResult.insertAndReturnIdsList(connection,
          list)
    }

    private fun query_0(
      sql: String,
      id: String,
      `receiver`: RoutingWorkResultDao_Impl,
      connection: SQLiteConnection,
    ): DatabaseRoutingWorkResult? {
      // The finally block closes the statement whether the mapping succeeds or throws.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name in the SELECT * result, and a missing column
        // raises an error instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWorkType: Int = getColumnIndexOrThrow(_stmt, "workType")
        val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _result: DatabaseRoutingWorkResult?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWorkType: RoutingWorkType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkType)
          // Throws IllegalArgumentException if the stored text is not one of the eight known
          // names.
          _tmpWorkType = `receiver`.convertStringToWorkType(_tmp)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _result = DatabaseRoutingWorkResult(_tmpId,_tmpWorkType,_tmpParentEntryId)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun perform_update_0(
      _tmpThis: RoutingWorkResultDao_Impl,
      result: DatabaseRoutingWorkResult,
      connection: SQLiteConnection,
    ): Int {
      // Returns the number of rows changed, which is 0 when no stored row has the entity's id.
      return _tmpThis.__updateAdapterOfDatabaseRoutingWorkResult.handle(connection, result)
    }
  }

  /**
   * The when is exhaustive over the enum, so adding a RoutingWorkType constant fails to compile
   * here until it is given a name.
   */
  private fun convertWorkTypeToString(_value: RoutingWorkType): String = when (_value) {
    RoutingWorkType.Assigned -> "Assigned"
    RoutingWorkType.Accepted -> "Accepted"
    RoutingWorkType.Closed -> "Closed"
    RoutingWorkType.Declined -> "Declined"
    RoutingWorkType.Cancelled -> "Cancelled"
    RoutingWorkType.TransferError -> "TransferError"
    RoutingWorkType.Transferred -> "Transferred"
    RoutingWorkType.Unknown -> "Unknown"
  }

  /**
   * Inverse of convertWorkTypeToString; matching is exact and case-sensitive, so "assigned" falls
   * to the else branch and throws.
   */
  private fun convertStringToWorkType(_value: String): RoutingWorkType = when (_value) {
    "Assigned" -> RoutingWorkType.Assigned
    "Accepted" -> RoutingWorkType.Accepted
    "Closed" -> RoutingWorkType.Closed
    "Declined" -> RoutingWorkType.Declined
    "Cancelled" -> RoutingWorkType.Cancelled
    "TransferError" -> RoutingWorkType.TransferError
    "Transferred" -> RoutingWorkType.Transferred
    "Unknown" -> RoutingWorkType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Blocking rather than suspending: it holds the calling thread until the query finishes, using a
   * read-only connection (true) and no transaction (false).
   */
  public override fun read(id: String): DatabaseRoutingWorkResult? {
    val _sql: String = "SELECT * FROM DatabaseRoutingWorkResult WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      query_0(_sql, id, this@RoutingWorkResultDao_Impl, _connection)
    }
  }

  public override suspend fun delete(obj: DatabaseRoutingWorkResult): Int {
    // The arguments false and true request a writable connection inside a transaction, so a
    // failing statement leaves no partial change.
    return performSuspending(__db, false, true) {
        _connection -> perform_delete_0(this@RoutingWorkResultDao_Impl, obj, _connection)
    }
  }

  public override suspend fun insert(obj: DatabaseRoutingWorkResult): Long {
    return performSuspending(__db, false, true) {
        _connection -> perform_insert_0(this@RoutingWorkResultDao_Impl, obj, _connection)
    }
  }

  public override suspend fun update(obj: DatabaseRoutingWorkResult): Int {
    return performSuspending(__db, false, true) {
        _connection -> perform_update_0(this@RoutingWorkResultDao_Impl, obj, _connection)
    }
  }

  /**
   * The whole list goes through one transaction, so if any insert throws, none of the list's rows
   * are kept.
   */
  public override suspend fun insert(obj: List<DatabaseRoutingWorkResult>): List<Long> {
    return performSuspending(__db, false, true) {
        _connection -> perform_insertList_0(this@RoutingWorkResultDao_Impl, obj, _connection)
    }
  }
}
