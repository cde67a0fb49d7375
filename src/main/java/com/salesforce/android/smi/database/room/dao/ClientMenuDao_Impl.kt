/*
 * Stores DatabaseParticipantMenu rows keyed by entryId and reads one menu back with its
 * DatabaseOptionItem children attached. Each write method runs inside performSuspending on a
 * writable connection in a transaction, and hands the entity to one of four statement adapters
 * that the constructor builds once. read works in two passes over one statement. The first pass
 * fills a map from entryId to an empty list, __fetchRelationshipDatabaseOptionItem then fills
 * those lists with a single IN query on parentId, and the second pass builds the result. That map
 * is the only state the two methods share, so the fetch has to run between the passes.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

import kotlin.reflect.KClass

public class ClientMenuDao_Impl(
  __db: RoomDatabase,
) : ClientMenuDao() {
  /**
   * Database that supplies the connection for every query and write in this class; it is set once
   * in init.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR IGNORE, so inserting an entryId that already exists leaves the stored row as it
   * is instead of failing.
   */
  private val __insertAdapterOfDatabaseParticipantMenu: EntityInsertAdapter<DatabaseParticipantMenu>

  /**
   * Uses INSERT OR REPLACE, so a row with the same entryId is replaced rather than causing a
   * conflict; save relies on this to behave as an upsert.
   */
  private val __upsertAdapterOfDatabaseParticipantMenu:
      EntityInsertAdapter<DatabaseParticipantMenu>

  private val __deleteAdapterOfDatabaseParticipantMenu:
      EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>

  /**
   * Both placeholders bind the same entryId, so the statement finds the row by its key and writes
   * that key back unchanged.
   */
  private val __updateAdapterOfDatabaseParticipantMenu:
      EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseParticipantMenu = object :
        EntityInsertAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__upsertAdapterOfDatabaseParticipantMenu = object :
        EntityInsertAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__deleteAdapterOfDatabaseParticipantMenu = object :
        EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__updateAdapterOfDatabaseParticipantMenu = object :
        EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String = "UPDATE `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.entryId)
      }
    }
  }

  /**
   * Returns the row id that the insert adapter reports for the single statement execution.
   */
  public override suspend fun insert(obj: DatabaseParticipantMenu): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseParticipantMenu.insertAndReturnId(_connection, obj)
    _result
  }

  public override suspend fun save(obj: DatabaseParticipantMenu): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __upsertAdapterOfDatabaseParticipantMenu.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Each entity runs through the same INSERT OR IGNORE statement, and the returned ids follow the
   * order of the input list.
   */
  public override suspend fun insert(obj: List<DatabaseParticipantMenu>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseParticipantMenu.insertAndReturnIdsList(_connection, obj)
    _result
  }

  public override suspend fun save(obj: List<DatabaseParticipantMenu>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __upsertAdapterOfDatabaseParticipantMenu.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * handle returns the number of rows the statement changed, so the result is 1 when a row with
   * this entryId exists and 0 when none does.
   */
  public override suspend fun update(obj: DatabaseParticipantMenu): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseParticipantMenu.handle(_connection, obj)
    _result
  }

  /**
   * Returns the number of deleted rows, which is 0 when no row matches the entryId.
   */
  public override suspend fun delete(obj: DatabaseParticipantMenu): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseParticipantMenu.handle(_connection, obj)
    _result
  }

  /**
   * Runs blocking in a read-only transaction and returns null when no menu has this entryId.
   */
  public override fun read(entryId: String): DatabaseParticipantMenuWithRelated? {
    val _sql: String = "SELECT * FROM DatabaseParticipantMenu WHERE entryId = ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entryId)
        // Throws if the result has no entryId column, so a schema mismatch fails here rather than
        // while reading rows.
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _collectionOptionItems: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap<String, MutableList<DatabaseOptionItem>>()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfEntryId)
          // The containsKey check keeps exactly one list per entryId, so a repeated key does not
          // drop options that were already collected.
          if (!_collectionOptionItems.containsKey(_key)) {
            _collectionOptionItems.put(_key, mutableListOf<DatabaseOptionItem>())
          }
        }
        // Rewinds the statement so the second step loop reads the same rows again; the entryId
        // bound earlier is still applied.
        _stmt.reset()
        __fetchRelationshipDatabaseOptionItem(_connection, _collectionOptionItems)
        val _result: DatabaseParticipantMenuWithRelated?
        if (_stmt.step()) {
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _item: DatabaseParticipantMenu = DatabaseParticipantMenu(_tmpEntryId)
          val _tmpOptionItemsCollection: MutableList<DatabaseOptionItem>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfEntryId)
          // getValue always finds the key, because the first pass put every returned entryId into
          // the map; a menu with no options gets an empty list.
          _tmpOptionItemsCollection = _collectionOptionItems.getValue(_key_1)
          _result = DatabaseParticipantMenuWithRelated(_item, _tmpOptionItemsCollection)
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
   * Fills each list in the map with the option items whose parentId equals that list's key; an
   * empty map returns without running any query.
   */
  private fun __fetchRelationshipDatabaseOptionItem(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
    if (_map.isEmpty()) {
      return
    }
    // 999 is SQLite's default limit on bound parameters. A larger map is split into smaller maps,
    // and each passes through this function again, so 2500 keys become several IN queries that
    // each stay within the limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItem(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size
    // Adds one "?" placeholder per map key, so the number of placeholders always matches the bind
    // loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If parentId is missing from the result, the method returns early and every list stays
      // empty; the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows whose parentId is not a key in this map are skipped.
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
          val _tmpSortId: Int
          // sortId is read as a Long and narrowed to Int.
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list; FormatTypeConverter is called directly here instead of being
     * registered with the database.
     */
    public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
  }
}
