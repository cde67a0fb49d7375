/*
 * Stores and loads DatabaseItemWithInteractionsCrossRef rows, each pairing a numeric itemId with a
 * text parentId, for InteractionOptionItemCrossRefDao. Writes go through three Room entity
 * adapters created once per instance and run in a write transaction via performSuspending. The two
 * reads instead prepare a SELECT on a read-only connection without a transaction. They map each
 * row into the entity by column name and close the statement in a finally block. Both columns map
 * straight to Long and String, so getRequiredConverters lists no type converters.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import kotlin.reflect.KClass

@Suppress(names = ["ClassName", "RemoveRedundantQualifierName"])
public class InteractionOptionItemCrossRefDao_Impl(
  private val database: RoomDatabase,
) : InteractionOptionItemCrossRefDao() {
  private val insertAdapter: EntityInsertAdapter<DatabaseItemWithInteractionsCrossRef> = InteractionOptionItemCrossRefInsertAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef> = InteractionOptionItemCrossRefDeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef> = InteractionOptionItemCrossRefUpdateAdapter()

  /**
   * Like update, this yields the adapter's count of affected rows, which is 0 when nothing stored
   * matches obj.
   */
  public override suspend fun delete(obj: DatabaseItemWithInteractionsCrossRef): Int {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@InteractionOptionItemCrossRefDao_Impl.deleteAdapter.handle(_connection, obj)
    }
  }

  public override suspend fun insert(obj: DatabaseItemWithInteractionsCrossRef): Long {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@InteractionOptionItemCrossRefDao_Impl.insertAdapter.insertAndReturnId(_connection, obj)
    }
  }

  public override suspend fun update(obj: DatabaseItemWithInteractionsCrossRef): Int {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@InteractionOptionItemCrossRefDao_Impl.updateAdapter.handle(_connection, obj)
    }
  }

  /**
   * Batch insert in a single transaction: if any element throws, none of the list is kept. Ids are
   * returned in list order.
   */
  public override suspend fun insert(obj: List<DatabaseItemWithInteractionsCrossRef>): List<Long> {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@InteractionOptionItemCrossRefDao_Impl.insertAdapter.insertAndReturnIdsList(_connection, obj)
    }
  }

  public override suspend fun read(): List<DatabaseItemWithInteractionsCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractionsCrossRef"
    // This runs read-only and outside a transaction because it issues one SELECT and changes
    // nothing.
    return performSuspending(db = this.database, isReadOnly = true, inTransaction = false) {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved by name because SELECT * returns columns in table order. A missing
        // column throws here instead of silently reading the wrong field.
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _result: MutableList<DatabaseItemWithInteractionsCrossRef> = mutableListOf()
        // step() returns false once the rows run out, so an empty table yields an empty list
        // rather than an error.
        while (_stmt.step()) {
          val _item: DatabaseItemWithInteractionsCrossRef
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          _item = DatabaseItemWithInteractionsCrossRef(_tmpItemId,_tmpParentId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row read
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun read(itemId: Long): DatabaseItemWithInteractionsCrossRef {
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractionsCrossRef WHERE itemId = ?"
    return performSuspending(db = this.database, isReadOnly = true, inTransaction = false) {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite bind positions start at 1, so the only ? placeholder is index 1.
        _stmt.bindLong(_argIndex, itemId)
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _result: DatabaseItemWithInteractionsCrossRef
        // Only the first stepped row is read. If several rows share this itemId, the rest are
        // ignored.
        if (_stmt.step()) {
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          _result = DatabaseItemWithInteractionsCrossRef(_tmpItemId,_tmpParentId)
        } else {
          // A missing itemId throws IllegalStateException from error(). Callers must catch it,
          // because the return type is non-null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
