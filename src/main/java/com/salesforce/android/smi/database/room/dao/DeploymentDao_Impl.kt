/*
 * Implements the DeploymentDao operations on the DatabaseDeployment table with hand-bound SQL.
 * Three statement adapters are built once in init; each holds the insert, delete or update SQL and
 * binds an entity's fields to its placeholders. The write methods hand the entity to one of these
 * adapters inside performSuspending, using a writable connection and a transaction. The read
 * methods prepare their own SELECT, find column positions by name, and build a DatabaseDeployment
 * from each row on a read-only connection without a transaction. Delete and update find their row
 * by developerName alone.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class DeploymentDao_Impl(
  __db: RoomDatabase,
) : DeploymentDao() {
  /**
   * Database that every method runs its statements on; it is set in init.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseDeployment: EntityInsertAdapter<DatabaseDeployment>

  private val __deleteAdapterOfDatabaseDeployment: EntityDeleteOrUpdateAdapter<DatabaseDeployment>

  private val __updateAdapterOfDatabaseDeployment: EntityDeleteOrUpdateAdapter<DatabaseDeployment>

  init {
    this.__db = __db
    // With ABORT, a row that breaks a table constraint cancels the statement and the call throws,
    // instead of the row being replaced or skipped. Placeholders 1 and 2 take developerName and
    // organizationId in that order.
    this.__insertAdapterOfDatabaseDeployment = object : EntityInsertAdapter<DatabaseDeployment>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DatabaseDeployment` (`developerName`,`organizationId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
        statement.bindText(1, entity.developerName)
        statement.bindText(2, entity.organizationId)
      }
    }
    // Only developerName is bound, so the passed entity's organizationId is ignored: an entity
    // ("a", "x") removes the row named "a", whatever its organization.
    this.__deleteAdapterOfDatabaseDeployment = object : EntityDeleteOrUpdateAdapter<DatabaseDeployment>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseDeployment` WHERE `developerName` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
        statement.bindText(1, entity.developerName)
      }
    }
    // The WHERE placeholder gets the same developerName as the SET, so update can change
    // organizationId but never renames a row: ("a", "org2") rewrites row "a" to org2, and changes
    // nothing if no row is named "a".
    this.__updateAdapterOfDatabaseDeployment = object : EntityDeleteOrUpdateAdapter<DatabaseDeployment>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseDeployment` SET `developerName` = ?,`organizationId` = ? WHERE `developerName` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
        statement.bindText(1, entity.developerName)
        statement.bindText(2, entity.organizationId)
        statement.bindText(3, entity.developerName)
      }
    }
  }

  /**
   * The flags true, false open a read-only connection outside a transaction. Returns the first row
   * whose developerName matches, or null when step() finds no row.
   */
  public override suspend fun read(developerName: String): DatabaseDeployment? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseDeployment WHERE developerName=? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, developerName)
      // Columns are found by name, so their order under SELECT * does not matter; a missing column
      // throws.
      val _columnIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")
      val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
      val _result: DatabaseDeployment?
      if (_stmt.step()) {
        val _tmpDeveloperName: String
        _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
        val _tmpOrganizationId: String
        _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
        _result = DatabaseDeployment(_tmpDeveloperName,_tmpOrganizationId)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns every row, or an empty list for an empty table. The query has no ORDER BY, so it sets
   * no order for the rows.
   */
  public override suspend fun readAll(): List<DatabaseDeployment> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseDeployment"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")
      val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
      val _result: MutableList<DatabaseDeployment> = mutableListOf()
      while (_stmt.step()) {
        val _item: DatabaseDeployment
        val _tmpDeveloperName: String
        _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
        val _tmpOrganizationId: String
        _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
        _item = DatabaseDeployment(_tmpDeveloperName,_tmpOrganizationId)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the number of rows the adapter removed, or 0 when no row has that developerName. The
   * flags false, true give a writable connection inside a transaction.
   */
  public override suspend fun delete(obj: DatabaseDeployment): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseDeployment.handle(_connection, obj)
    _result
  }

  /**
   * Returns the id of the new row; an ABORT conflict comes out of this call as an exception.
   */
  public override suspend fun insert(obj: DatabaseDeployment): Long = performSuspending(__db, false, true) { _connection ->
    var _result: Long = 0L
    _result = __insertAdapterOfDatabaseDeployment.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns the number of rows changed, or 0 when no row has the entity's developerName.
   */
  public override suspend fun update(obj: DatabaseDeployment): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseDeployment.handle(_connection, obj)
    _result
  }

  /**
   * Inserts every entity in one transaction and returns one id per entity in list order. If any
   * row aborts, the exception ends the transaction without commit, so no entity from the list is
   * kept.
   */
  public override suspend fun insert(obj: List<DatabaseDeployment>): List<Long> = performSuspending(__db, false, true) { _connection ->
    var _result: List<Long> = emptyList()
    _result = __insertAdapterOfDatabaseDeployment.insertAndReturnIdsList(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty because every column here is bound as plain text, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
