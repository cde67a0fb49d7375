/*
 * Stores DatabaseUnknownEntry rows, each holding only an id and a parentEntryId, through Room,
 * with insert, update and delete but no read. The init block prepares one adapter per statement.
 * Each suspending method runs inside a writable transaction obtained from performSuspending and
 * delegates to a companion helper, which applies the matching adapter to that connection. Both
 * columns are bound as text with no conversion.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry

import kotlin.reflect.KClass

@Suppress("ktlint")
public class UnknownEntryDao_Impl(
  __db: RoomDatabase,
) : UnknownEntryDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseUnknownEntry: EntityInsertAdapter<DatabaseUnknownEntry>

  private val __deleteAdapterOfDatabaseUnknownEntry: EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>

  private val __updateAdapterOfDatabaseUnknownEntry: EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseUnknownEntry = object : EntityInsertAdapter<DatabaseUnknownEntry>() {
      // Under INSERT OR IGNORE, a row that breaks a table constraint is skipped silently, leaving
      // any row already stored unchanged.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseUnknownEntry` (`id`,`parentEntryId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseUnknownEntry = object : EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>() {
      // Only id is bound, so a delete needs nothing but the entity's key.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseUnknownEntry` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseUnknownEntry = object : EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseUnknownEntry` SET `id` = ?,`parentEntryId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
        // The third value fills the WHERE clause, so the row is located by the entity's current
        // id; update can change parentEntryId but not move a row to a new id.
        statement.bindText(3, entity.id)
      }
    }
  }

  public companion object {
    /**
     * No converters are needed because both columns map straight to text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun perform_update_0(
      _tmpThis: UnknownEntryDao_Impl,
      entry: DatabaseUnknownEntry,
      connection: SQLiteConnection,
    ): Int {
      // Returns how many rows the update changed; 0 means no stored row had this id.
      return _tmpThis.__updateAdapterOfDatabaseUnknownEntry.handle(connection, entry)
    }

    private fun perform_delete_0(
      _tmpThis: UnknownEntryDao_Impl,
      entry: DatabaseUnknownEntry,
      connection: SQLiteConnection,
    ): Int {
      // Returns the count of deleted rows, which is 0 when the id was not stored.
      return _tmpThis.__deleteAdapterOfDatabaseUnknownEntry.handle(connection, entry)
    }

    private fun perform_insert_0(
      _tmpThis: UnknownEntryDao_Impl,
      entry: DatabaseUnknownEntry,
      connection: SQLiteConnection,
    ): Long {
      return _tmpThis.__insertAdapterOfDatabaseUnknownEntry.insertAndReturnId(connection, entry)
    }

    private fun perform_insertList_0(
      `receiver`: UnknownEntryDao_Impl,
      list: List<DatabaseUnknownEntry>,
      connection: SQLiteConnection,
    ): List<Long> {
      // Returns one id per list element, in the list's order.
      return `receiver`.__insertAdapterOfDatabaseUnknownEntry.insertAndReturnIdsList(connection,
          list)
    }
  }

  public override suspend fun update(obj: DatabaseUnknownEntry): Int {
    // The arguments false and true ask performSuspending for a writable connection inside a
    // transaction.
    return performSuspending(__db, false, true) {
        _connection -> perform_update_0(this@UnknownEntryDao_Impl, obj, _connection)
    }
  }

  public override suspend fun delete(obj: DatabaseUnknownEntry): Int {
    return performSuspending(__db, false, true) {
        _connection -> perform_delete_0(this@UnknownEntryDao_Impl, obj, _connection)
    }
  }

  public override suspend fun insert(obj: DatabaseUnknownEntry): Long {
    return performSuspending(__db, false, true) {
        _connection -> perform_insert_0(this@UnknownEntryDao_Impl, obj, _connection)
    }
  }

  public override suspend fun insert(obj: List<DatabaseUnknownEntry>): List<Long> {
    // The whole list is inserted in a single transaction, so an exception on any element rolls
    // back the earlier ones.
    return performSuspending(__db, false, true) {
        _connection -> perform_insertList_0(this@UnknownEntryDao_Impl, obj, _connection)
    }
  }
}
