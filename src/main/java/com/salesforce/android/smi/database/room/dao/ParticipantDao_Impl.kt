/*
 * Stores and loads DatabaseParticipant rows in the DatabaseParticipant table through Room,
 * implementing ParticipantDao's read, insert, update and delete. Three statement adapters are
 * built once per instance. Each holds its SQL and binds an entity's fields to the placeholders.
 * Every write method hands its entity to one of these adapters inside a write transaction, while
 * read prepares its own SELECT on a read-only connection. Lookups, updates and deletes all match
 * rows by subject, and isLocal is stored as the integer 1 or 0.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import kotlin.reflect.KClass

@Suppress("unchecked", "LocalVariableName")
public class ParticipantDao_Impl(private val __db: RoomDatabase) : ParticipantDao() {
  /**
   * A row that breaks a uniqueness constraint is skipped instead of failing. The stored row stays
   * unchanged, and the adapter reports -1 in place of a new row id.
   */
  private val __insertAdapterOfDatabaseParticipant: EntityInsertAdapter<DatabaseParticipant> = object : EntityInsertAdapter<DatabaseParticipant>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
      statement.bindText(1, entity.subject)
      // SQLite has no boolean type, so true is written as 1 and false as 0. read turns any
      // non-zero value back into true.
      val _tmp: Int = if (entity.isLocal) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      val _tmpApp: String? = entity.app
      // The three optional text columns get SQL NULL when the property is null, and read restores
      // null for them through isNull.
      if (_tmpApp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpApp)
      }
      val _tmpRole: String? = entity.role
      if (_tmpRole == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRole)
      }
      val _tmpContext: String? = entity.context
      if (_tmpContext == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpContext)
      }
      statement.bindText(6, entity.displayName)
    }
  }

  private val __deleteAdapterOfDatabaseParticipant: EntityDeleteOrUpdateAdapter<DatabaseParticipant> = object : EntityDeleteOrUpdateAdapter<DatabaseParticipant>() {
    protected override fun createQuery(): String = "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
      statement.bindText(1, entity.subject)
    }
  }

  /**
   * A conflict aborts the statement with an exception instead of being ignored, so a colliding
   * update fails rather than silently doing nothing.
   */
  private val __updateAdapterOfDatabaseParticipant: EntityDeleteOrUpdateAdapter<DatabaseParticipant> = object : EntityDeleteOrUpdateAdapter<DatabaseParticipant>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
      statement.bindText(1, entity.subject)
      val _tmp: Int = if (entity.isLocal) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      val _tmpApp: String? = entity.app
      if (_tmpApp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpApp)
      }
      val _tmpRole: String? = entity.role
      if (_tmpRole == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRole)
      }
      val _tmpContext: String? = entity.context
      if (_tmpContext == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpContext)
      }
      statement.bindText(6, entity.displayName)
      // The seventh placeholder fills the WHERE clause with the same subject as the SET clause.
      // The update therefore finds the row by the entity's current subject and cannot rename it.
      // When no row has that subject, nothing changes and 0 is returned.
      statement.bindText(7, entity.subject)
    }
  }

  override suspend fun read(subject: String): DatabaseParticipant? {
    val _sql: String = "SELECT * FROM DatabaseParticipant WHERE subject = ?"
    // Runs on a read-only connection without a transaction. The finally block closes the statement
    // even when binding or a column lookup throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, subject)
        // Columns are found by name because the query selects *, so the table's column order does
        // not matter. A missing column throws before any row is read.
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfApp: Int = getColumnIndexOrThrow(_stmt, "app")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfContext: Int = getColumnIndexOrThrow(_stmt, "context")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _result: DatabaseParticipant?
        if (_stmt.step()) {
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpIsLocal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          _tmpIsLocal = _tmp != 0
          val _tmpApp: String?
          if (_stmt.isNull(_columnIndexOfApp)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(_columnIndexOfApp)
          }
          val _tmpRole: String?
          if (_stmt.isNull(_columnIndexOfRole)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(_columnIndexOfRole)
          }
          val _tmpContext: String?
          if (_stmt.isNull(_columnIndexOfContext)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(_columnIndexOfContext)
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          _result = DatabaseParticipant(
            subject = _tmpSubject,
            isLocal = _tmpIsLocal,
            app = _tmpApp,
            role = _tmpRole,
            context = _tmpContext,
            displayName = _tmpDisplayName,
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
   * Returns the number of rows removed, which is 0 when no row has this subject.
   */
  override suspend fun delete(obj: DatabaseParticipant): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseParticipant.handle(_connection, obj)
    _result
  }

  /**
   * Returns the new row id, or -1 when a conflict causes the insert to be ignored.
   */
  override suspend fun insert(obj: DatabaseParticipant): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseParticipant.insertAndReturnId(_connection, obj)
  }

  override suspend fun update(obj: DatabaseParticipant): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseParticipant.handle(_connection, obj)
    _result
  }

  /**
   * All entities are inserted in one transaction. The returned ids follow input order, with -1 for
   * each ignored entity, and an empty list gives an empty result.
   */
  override suspend fun insert(obj: List<DatabaseParticipant>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseParticipant.insertAndReturnIdsList(_connection, obj)
  }

  public companion object {
    /**
     * The list is empty because this DAO uses no separate type converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
