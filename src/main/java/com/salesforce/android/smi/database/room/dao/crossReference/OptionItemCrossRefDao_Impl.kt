/*
 * Maps DatabaseOptionItemCrossRef rows, each a pair of text ids entryId and optionId, between
 * objects and SQLite for OptionItemCrossRefDao. Insert, update and delete each delegate to a Room
 * entity adapter kept for the instance's lifetime. They run in a write transaction through
 * performSuspending on the injected database. The two reads prepare a SELECT on a read-only
 * connection, resolve column positions by name, and build one entity per stepped row. They close
 * the statement whether or not an exception occurs.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import kotlin.reflect.KClass

@Suppress(names = ["ClassName", "RemoveRedundantQualifierName"])
public class OptionItemCrossRefDao_Impl(
  private val database: RoomDatabase,
) : OptionItemCrossRefDao() {
  private val insertAdapter: EntityInsertAdapter<DatabaseOptionItemCrossRef> = OptionItemCrossRefInsertAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef> = OptionItemCrossRefDeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef> = OptionItemCrossRefUpdateAdapter()

  public override suspend fun delete(obj: DatabaseOptionItemCrossRef): Int {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@OptionItemCrossRefDao_Impl.deleteAdapter.handle(_connection, obj)
    }
  }

  /**
   * Returns the row id Room reports for the new row, which is neither of the entity's string ids.
   */
  public override suspend fun insert(obj: DatabaseOptionItemCrossRef): Long {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@OptionItemCrossRefDao_Impl.insertAdapter.insertAndReturnId(_connection, obj)
    }
  }

  public override suspend fun update(obj: DatabaseOptionItemCrossRef): Int {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@OptionItemCrossRefDao_Impl.updateAdapter.handle(_connection, obj)
    }
  }

  /**
   * All elements are inserted in one transaction, so a failure on any element leaves none of the
   * list stored. An empty list returns an empty id list.
   */
  public override suspend fun insert(obj: List<DatabaseOptionItemCrossRef>): List<Long> {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@OptionItemCrossRefDao_Impl.insertAdapter.insertAndReturnIdsList(_connection, obj)
    }
  }

  public override suspend fun read(): List<DatabaseOptionItemCrossRef> {
    // Reads the whole table with no filter or ORDER BY, so the list order is whatever SQLite
    // yields.
    val _sql: String = "SELECT * FROM DatabaseOptionItemCrossRef"
    return performSuspending(db = this.database, isReadOnly = true, inTransaction = false) {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looking columns up by name keeps the mapping correct regardless of table column order.
        // An absent column throws at this point.
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _result: MutableList<DatabaseOptionItemCrossRef> = mutableListOf()
        // The loop ends when step() returns false, so an empty table gives an empty list.
        while (_stmt.step()) {
          val _item: DatabaseOptionItemCrossRef
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          _item = DatabaseOptionItemCrossRef(_tmpEntryId,_tmpOptionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up by entryId alone. When more than one row has this entryId, only the first one SQLite
   * returns is used.
   */
  public override suspend fun read(entryId: String): DatabaseOptionItemCrossRef {
    val _sql: String = "SELECT * FROM DatabaseOptionItemCrossRef WHERE entryId = ?"
    return performSuspending(db = this.database, isReadOnly = true, inTransaction = false) {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds entryId as text at position 1, the query's only placeholder.
        _stmt.bindText(_argIndex, entryId)
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _result: DatabaseOptionItemCrossRef
        if (_stmt.step()) {
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          _result = DatabaseOptionItemCrossRef(_tmpEntryId,_tmpOptionId)
        } else {
          // The result is non-nullable, so an absent entryId reaches the suspend caller as an
          // IllegalStateException.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef>.")
        }
        _result
      } finally {
        // Runs on both success and failure so the prepared statement is never left open.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because both columns are plain text that needs no conversion.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
