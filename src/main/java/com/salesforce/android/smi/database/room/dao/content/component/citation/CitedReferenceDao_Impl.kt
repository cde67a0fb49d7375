/*
 * Stores citation references in the `DatabaseCitedReference` table through Room. Each suspend
 * method opens a write transaction on the shared database and passes the entity to one of three
 * statement adapters built once in the constructor. Insert, update and delete all find rows by
 * `parentId`. The citation type enum is written as its constant name by a private mapper, so no
 * type converters are registered.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType

import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class CitedReferenceDao_Impl(
  __db: RoomDatabase,
) : CitedReferenceDao() {
  /**
   * Shared database handle that every public method passes to performSuspending to get a
   * connection inside a write transaction.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseCitedReference: EntityInsertAdapter<DatabaseCitedReference>

  private val __deleteAdapterOfDatabaseCitedReference: EntityDeleteOrUpdateAdapter<DatabaseCitedReference>

  private val __updateAdapterOfDatabaseCitedReference: EntityDeleteOrUpdateAdapter<DatabaseCitedReference>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseCitedReference = object : EntityInsertAdapter<DatabaseCitedReference>() {
      // OR IGNORE skips a row that breaks a key or uniqueness constraint without raising an error,
      // so the row already stored is kept unchanged.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseCitedReference` (`parentId`,`citedReferenceType`,`url`,`recordId`,`label`) VALUES (?,?,?,?,?)"

      // Bindings must follow the column order in the query above: 1 is parentId, 2 the type text,
      // 3 url, and 4 and 5 the optional fields, which become SQL NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
        statement.bindLong(index = 1, value = entity.parentId)
        val _tmp: String = __CitedReferenceType_enumToString(_enumValue = entity.citedReferenceType)
        statement.bindText(index = 2, value = _tmp)
        statement.bindText(index = 3, value = entity.url)
        val _tmpRecordId: String? = entity.recordId
        if (_tmpRecordId == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpRecordId)
        }
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = _tmpLabel)
        }
      }
    }
    this.__deleteAdapterOfDatabaseCitedReference = object : EntityDeleteOrUpdateAdapter<DatabaseCitedReference>() {
      // Matches on `parentId` alone, so one call removes every row that shares the entity's
      // parentId, not only the row equal to this entity.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseCitedReference` WHERE `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
        statement.bindLong(index = 1, value = entity.parentId)
      }
    }
    this.__updateAdapterOfDatabaseCitedReference = object : EntityDeleteOrUpdateAdapter<DatabaseCitedReference>() {
      // Placeholders 1 to 5 carry the new values and 6 carries the parentId that selects the rows.
      // Because the WHERE clause uses only parentId, every row with that parentId is overwritten
      // with this entity's fields. OR ABORT makes a constraint violation undo this statement and
      // throw.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseCitedReference` SET `parentId` = ?,`citedReferenceType` = ?,`url` = ?,`recordId` = ?,`label` = ? WHERE `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
        statement.bindLong(index = 1, value = entity.parentId)
        val _tmp: String = __CitedReferenceType_enumToString(_enumValue = entity.citedReferenceType)
        statement.bindText(index = 2, value = _tmp)
        statement.bindText(index = 3, value = entity.url)
        val _tmpRecordId: String? = entity.recordId
        if (_tmpRecordId == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpRecordId)
        }
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = _tmpLabel)
        }
        // Feeds the WHERE clause with the same value as binding 1, so the update never moves a row
        // to a different parentId.
        statement.bindLong(index = 6, value = entity.parentId)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseCitedReference): Long {
    // Each call runs in its own write transaction, so an exception inside the adapter rolls the
    // insert back.
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _result: Long = __insertAdapterOfDatabaseCitedReference.insertAndReturnId(_connection, obj)
      _result
    }
  }

  public override suspend fun insert(obj: List<DatabaseCitedReference>): List<Long> {
    // The whole batch runs inside one transaction, so an exception part way through leaves none of
    // the list written.
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _result: List<Long> = __insertAdapterOfDatabaseCitedReference.insertAndReturnIdsList(_connection, obj)
      _result
    }
  }

  /**
   * The result is the number of rows the UPDATE changed, and it is 0 when no row has the entity's
   * parentId.
   */
  public override suspend fun update(obj: DatabaseCitedReference): Int {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfDatabaseCitedReference.handle(_connection, obj)
      _result
    }
  }

  /**
   * The result is the number of rows deleted, which can be more than 1 when several rows share the
   * parentId.
   */
  public override suspend fun delete(obj: DatabaseCitedReference): Int {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      __deleteAdapterOfDatabaseCitedReference.handle(_connection, obj)
    }
  }

  /**
   * The `when` is exhaustive, so adding a constant to CitedReferenceType will not compile until a
   * branch is added here. Rows already stored hold these exact strings, so renaming one changes
   * what is written from then on.
   */
  private fun __CitedReferenceType_enumToString(_enumValue: CitedReferenceType): String = when (_enumValue) {
    CitedReferenceType.Link -> "Link"
  }

  public companion object {
    /**
     * The list is empty because the enum column is converted by the private mapper above rather
     * than by a registered converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
