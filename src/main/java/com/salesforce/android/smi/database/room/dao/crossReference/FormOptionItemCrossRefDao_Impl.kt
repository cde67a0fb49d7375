/*
 * Persists DatabaseFormOptionItemCrossRef rows through Room by implementing
 * FormOptionItemCrossRefDao with four write methods and no reads. Each method passes its row or
 * list to one of three entity adapters that are built once per instance. The adapter runs on a
 * connection that performSuspending takes from the injected database, inside a write transaction.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import kotlin.reflect.KClass

@Suppress(names = ["ClassName", "RemoveRedundantQualifierName"])
public class FormOptionItemCrossRefDao_Impl(
  private val database: RoomDatabase,
) : FormOptionItemCrossRefDao() {
  /**
   * Both insert overloads share this adapter. Room's insert adapter binds each entity and reports
   * the SQLite row id of each row it inserts.
   */
  private val insertAdapter: EntityInsertAdapter<DatabaseFormOptionItemCrossRef> = FormOptionItemCrossRefInsertAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef> = FormOptionItemCrossRefDeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef> = FormOptionItemCrossRefUpdateAdapter()

  /**
   * Returns the number of rows the delete adapter removed. A result of 0 means no stored row
   * matched obj.
   */
  public override suspend fun delete(obj: DatabaseFormOptionItemCrossRef): Int {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@FormOptionItemCrossRefDao_Impl.deleteAdapter.handle(_connection, obj)
    }
  }

  public override suspend fun insert(obj: DatabaseFormOptionItemCrossRef): Long {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@FormOptionItemCrossRefDao_Impl.insertAdapter.insertAndReturnId(_connection, obj)
    }
  }

  public override suspend fun update(obj: DatabaseFormOptionItemCrossRef): Int {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@FormOptionItemCrossRefDao_Impl.updateAdapter.handle(_connection, obj)
    }
  }

  /**
   * The whole list runs in one transaction, so an exception on any element rolls back the elements
   * already inserted. Ids come back in the order of obj, and an empty list yields an empty list.
   */
  public override suspend fun insert(obj: List<DatabaseFormOptionItemCrossRef>): List<Long> {
    return performSuspending(db = this.database, isReadOnly = false, inTransaction = true) {
        _connection: SQLiteConnection ->
      this@FormOptionItemCrossRefDao_Impl.insertAdapter.insertAndReturnIdsList(_connection, obj)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
