/*
 * Stores and loads DatabaseItemWithInteractions rows in a table of the same name through a
 * RoomDatabase. Writes go through three statement adapters built once in the constructor and run
 * inside writable transactions. The three read methods each prepare their own SELECT, look up
 * column positions by name and map each row into a new entity, with subTitle as the only nullable
 * field. itemId is the match key for delete, update and the single-row read, and parentEntryId
 * groups rows for the list read.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions

import kotlin.reflect.KClass

@Suppress("ktlint:standard:function-naming")
public class DatabaseItemWithInteractionsDao_Impl(
  __db: RoomDatabase,
) : DatabaseItemWithInteractionsDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseItemWithInteractions:
      EntityInsertAdapter<DatabaseItemWithInteractions>

  private val __deleteAdapterOfDatabaseItemWithInteractions:
      EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>

  private val __updateAdapterOfDatabaseItemWithInteractions:
      EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseItemWithInteractions = object :
        EntityInsertAdapter<DatabaseItemWithInteractions>() {
      // nullif(?, 0) stores NULL whenever the bound itemId is 0, which lets SQLite pick a fresh id
      // if itemId is the integer primary key. For example, itemId 0 goes in as NULL, while itemId
      // 42 goes in as 42.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DatabaseItemWithInteractions` (`parentEntryId`,`title`,`subTitle`,`imageId`,`itemId`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseItemWithInteractions) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.title)
        // subTitle is the one optional column, so a null value is written with bindNull rather
        // than bindText.
        val _tmpSubTitle: String? = entity.subTitle
        if (_tmpSubTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSubTitle)
        }
        statement.bindText(4, entity.imageId)
        statement.bindLong(5, entity.itemId)
      }
    }
    this.__deleteAdapterOfDatabaseItemWithInteractions = object :
        EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseItemWithInteractions` WHERE `itemId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseItemWithInteractions) {
        statement.bindLong(1, entity.itemId)
      }
    }
    this.__updateAdapterOfDatabaseItemWithInteractions = object :
        EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>() {
      // Unlike insert, the update binds itemId directly, without nullif, in the SET list and again
      // in the WHERE clause at slot 6, so the row is found and kept under the same itemId.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DatabaseItemWithInteractions` SET `parentEntryId` = ?,`title` = ?,`subTitle` = ?,`imageId` = ?,`itemId` = ? WHERE `itemId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseItemWithInteractions) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.title)
        val _tmpSubTitle: String? = entity.subTitle
        if (_tmpSubTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSubTitle)
        }
        statement.bindText(4, entity.imageId)
        statement.bindLong(5, entity.itemId)
        statement.bindLong(6, entity.itemId)
      }
    }
  }

  /**
   * Returns the SQLite row id of the new row. performSuspending with false, true runs it as a
   * write inside a transaction.
   */
  public override suspend fun insert(obj: DatabaseItemWithInteractions): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseItemWithInteractions.insertAndReturnId(_connection, obj)
  }

  /**
   * Ids come back in the same order as the input. The whole batch shares one transaction, so one
   * failing row rolls back the rest.
   */
  public override suspend fun insert(obj: List<DatabaseItemWithInteractions>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseItemWithInteractions.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseItemWithInteractions): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDatabaseItemWithInteractions.handle(_connection, obj)
    _result
  }

  /**
   * Deletes by itemId only, so the other fields of obj are ignored. The result is the number of
   * rows removed, 0 if none matched.
   */
  public override suspend fun delete(obj: DatabaseItemWithInteractions): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __deleteAdapterOfDatabaseItemWithInteractions.handle(_connection, obj)
    _result
  }

  /**
   * Runs read-only without a transaction and expects a match. The first row is mapped, any further
   * rows are never stepped to, and an empty result throws.
   */
  public override suspend fun read(itemId: Long): DatabaseItemWithInteractions {
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractions WHERE itemId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, itemId)
        // Column positions are looked up by name because SELECT * gives no fixed order. A missing
        // column throws before any row is read.
        val _columnIndexOfParentEntryId: Int =
            getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _result: DatabaseItemWithInteractions
        if (_stmt.step()) {
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          _result =
              DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId)
        } else {
          // error throws IllegalStateException, so callers of this read must be ready for an
          // itemId that has no row.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions>.")
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when mapping or the empty-result
        // error throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row sharing parentEntryId, in the order SQLite yields them. When none match it
   * returns an empty list rather than throwing.
   */
  public override suspend fun read(parentEntryId: String): List<DatabaseItemWithInteractions> {
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractions WHERE parentEntryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, parentEntryId)
        val _columnIndexOfParentEntryId: Int =
            getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _result: MutableList<DatabaseItemWithInteractions> = mutableListOf()
        // Each step advances one row and returns false after the last, so the loop maps rows until
        // the result set is exhausted.
        while (_stmt.step()) {
          val _item: DatabaseItemWithInteractions
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          // Only subTitle is checked with isNull; the other columns are read straight as text or
          // long.
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          _item =
              DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping as the parentEntryId read but has no WHERE clause, so it loads the whole
   * table into memory at once.
   */
  public override suspend fun readAll(): List<DatabaseItemWithInteractions> {
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractions"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfParentEntryId: Int =
            getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _result: MutableList<DatabaseItemWithInteractions> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseItemWithInteractions
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpItemId: Long
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
          _item =
              DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list since every column is bound and read as a plain String or Long without
     * type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
