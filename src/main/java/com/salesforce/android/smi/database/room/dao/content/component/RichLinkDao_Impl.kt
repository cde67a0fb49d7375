/*
 * Saves and loads DatabaseRichLink rows through a RoomDatabase, keyed by the text column imageId.
 * The constructor builds insert, delete and update statement adapters, which the suspend write
 * methods run inside writable transactions. The two read methods prepare a SELECT, resolve columns
 * by name and map rows back into entities. description is the only nullable column, handled with
 * bindNull on write and isNull on read, and parentEntryId groups links for the list read.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink

import kotlin.reflect.KClass

@Suppress("ktlint:standard:function-naming")
public class RichLinkDao_Impl(
  __db: RoomDatabase,
) : RichLinkDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseRichLink: EntityInsertAdapter<DatabaseRichLink>

  private val __deleteAdapterOfDatabaseRichLink: EntityDeleteOrUpdateAdapter<DatabaseRichLink>

  private val __updateAdapterOfDatabaseRichLink: EntityDeleteOrUpdateAdapter<DatabaseRichLink>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseRichLink = object : EntityInsertAdapter<DatabaseRichLink>() {
      // The eight placeholders match the eight bind calls below in column order. ABORT makes a
      // conflicting insert, such as a repeated imageId if it is the key, fail and throw.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
        statement.bindText(1, entity.imageId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.assetUrl)
        statement.bindText(5, entity.mimeType)
        // description may be null, so it is written with bindNull in slot 6 instead of bindText.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseRichLink = object : EntityDeleteOrUpdateAdapter<DatabaseRichLink>()
        {
      // Only imageId identifies the row to delete; every other field of the entity is ignored.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseRichLink` WHERE `imageId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
        statement.bindText(1, entity.imageId)
      }
    }
    this.__updateAdapterOfDatabaseRichLink = object : EntityDeleteOrUpdateAdapter<DatabaseRichLink>()
        {
      // Slots 1 to 8 set every column, and slot 9 repeats imageId for the WHERE clause. OR REPLACE
      // removes any other row whose unique value would clash with the new values.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DatabaseRichLink` SET `imageId` = ?,`title` = ?,`url` = ?,`assetUrl` = ?,`mimeType` = ?,`description` = ?,`name` = ?,`parentEntryId` = ? WHERE `imageId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
        statement.bindText(1, entity.imageId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.assetUrl)
        statement.bindText(5, entity.mimeType)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.parentEntryId)
        // The same imageId is bound in SET and WHERE, so an entity whose imageId is not stored yet
        // updates nothing.
        statement.bindText(9, entity.imageId)
      }
    }
  }

  /**
   * Returns the SQLite row id of the inserted row, not imageId, since the key is text.
   */
  public override suspend fun insert(obj: DatabaseRichLink): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfDatabaseRichLink.insertAndReturnId(_connection, obj)
  }

  /**
   * The batch runs in one transaction and yields row ids in input order. A failure on any link
   * rolls back the whole list.
   */
  public override suspend fun insert(obj: List<DatabaseRichLink>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseRichLink.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * The result is the number of deleted rows, 0 when no row carries this imageId.
   */
  public override suspend fun delete(obj: DatabaseRichLink): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result = 0
    _result += __deleteAdapterOfDatabaseRichLink.handle(_connection, obj)
    _result
  }

  /**
   * The result is the number of rows the UPDATE changed, 0 when imageId is not stored yet.
   */
  public override suspend fun update(obj: DatabaseRichLink): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDatabaseRichLink.handle(_connection, obj)
    _result
  }

  /**
   * Runs read-only and outside a transaction. It maps only the first matching row and throws
   * IllegalStateException through error when imageId has no row.
   */
  public override suspend fun read(imageId: String): DatabaseRichLink {
    val _sql: String = "SELECT * FROM DatabaseRichLink WHERE imageId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageId)
        // Columns are resolved by name because SELECT * fixes no order. A missing column throws
        // before stepping.
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParentEntryId: Int =
            getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _result: DatabaseRichLink
        // A single step is enough because the lookup expects one row; further matches are left
        // unread.
        if (_stmt.step()) {
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpAssetUrl: String
          _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
          // Only description can be NULL, so it alone is checked with isNull before reading.
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _result =
              DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink>.")
        }
        _result
      } finally {
        // finally closes the statement on every path, including the empty-result error.
        _stmt.close()
      }
    }
  }

  /**
   * Returns all links for parentEntryId in SQLite's row order, or an empty list when none exist.
   */
  public override suspend fun readAll(parentEntryId: String): List<DatabaseRichLink> {
    val _sql: String = "SELECT * FROM DatabaseRichLink WHERE parentEntryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, parentEntryId)
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParentEntryId: Int =
            getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _result: MutableList<DatabaseRichLink> = mutableListOf()
        // step returns false after the last row, so each pass builds one entity until the result
        // set runs out.
        while (_stmt.step()) {
          val _item: DatabaseRichLink
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpAssetUrl: String
          _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _item =
              DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId)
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
     * Empty because all eight columns are plain String values that need no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
