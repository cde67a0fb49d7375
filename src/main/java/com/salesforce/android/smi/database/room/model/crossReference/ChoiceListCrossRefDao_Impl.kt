/*
 * Implements the choice-list cross-reference DAO against Room's SQLite connection API. Writes go
 * through three adapter objects built once in init, each run by performSuspending as a
 * non-read-only call inside a transaction, returning a row id or a changed-row count. Reads run
 * read-only without a transaction: they prepare a SELECT, resolve column positions by name, map
 * each row to a DatabaseChoiceListCrossRef and close the statement in finally. The UUID
 * conversationId is bound and read as a blob on both paths, so stored and queried values share one
 * byte form.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.UUID
import kotlin.reflect.KClass

@Suppress(
  names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
      "REMOVAL"]
)
internal class ChoiceListCrossRefDao_Impl(
  __db: RoomDatabase,
) : ChoiceListCrossRefDao() {
  /**
   * Database whose connections every query and adapter call in this class runs on.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseChoiceListCrossRef:
      EntityInsertAdapter<DatabaseChoiceListCrossRef>

  private val __deleteAdapterOfDatabaseChoiceListCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>

  private val __updateAdapterOfDatabaseChoiceListCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>

  init {
    this.__db = __db
    // OR IGNORE means a row whose (choiceListId, conversationId) key or (name, conversationId,
    // choiceListId) triple already exists is skipped instead of raising a constraint error.
    this.__insertAdapterOfDatabaseChoiceListCrossRef = object :
        EntityInsertAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseChoiceListCrossRef` (`name`,`choiceListId`,`conversationId`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.choiceListId)
        // Binds conversationId as bytes; the read paths turn the blob back into a UUID with
        // convertByteToUUID.
        statement.bindBlob(3, convertUUIDToByte(entity.conversationId))
      }
    }
    // Delete matches on the composite primary key alone, so the entity's name does not affect
    // which row is removed.
    this.__deleteAdapterOfDatabaseChoiceListCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseChoiceListCrossRef` WHERE `choiceListId` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.choiceListId)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
      }
    }
    // Slots 4 and 5 locate the existing row by its primary key and slots 1 to 3 rewrite it;
    // because the same key is written back, only name really changes, e.g. entity (name "b",
    // choiceListId "c1", conversation U) turns row (c1, U) from name "a" into "b".
    this.__updateAdapterOfDatabaseChoiceListCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `DatabaseChoiceListCrossRef` SET `name` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `choiceListId` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.choiceListId)
        statement.bindBlob(3, convertUUIDToByte(entity.conversationId))
        statement.bindText(4, entity.choiceListId)
        statement.bindBlob(5, convertUUIDToByte(entity.conversationId))
      }
    }
  }

  public override suspend fun insert(obj: DatabaseChoiceListCrossRef): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnId(_connection,
        obj)
    _result
  }

  /**
   * The whole list is inserted in one transaction, giving one id per input element in the same
   * order; if a statement throws, the transaction is rolled back.
   */
  public override suspend fun insert(obj: List<DatabaseChoiceListCrossRef>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * The query has no ORDER BY, so callers should not rely on row order; an empty table yields an
   * empty list rather than an error.
   */
  public override suspend fun read(): List<DatabaseChoiceListCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseChoiceListCrossRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once before stepping, and a missing column throws
        // instead of reading the wrong slot.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _result: MutableList<DatabaseChoiceListCrossRef> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseChoiceListCrossRef
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          _item = DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or blob
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * choiceListId is only half of the primary key, so several conversations can match; the first
   * row SQLite returns wins, and no match throws IllegalStateException via error().
   */
  public override suspend fun read(choiceListId: String): DatabaseChoiceListCrossRef {
    val _sql: String =
        "SELECT * FROM DatabaseChoiceListCrossRef WHERE choiceListId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, choiceListId)
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _result: DatabaseChoiceListCrossRef
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          _result = DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same single-row contract as the choiceListId lookup: one conversation can hold several choice
   * lists, so only the first matching row is returned.
   */
  public override suspend fun read(conversationId: UUID): DatabaseChoiceListCrossRef {
    val _sql: String =
        "SELECT * FROM DatabaseChoiceListCrossRef WHERE conversationId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The UUID has to be converted to the same byte form used on insert, otherwise the blob
        // comparison in WHERE finds nothing.
        _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _result: DatabaseChoiceListCrossRef
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          _result = DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows changed, 0 when no row has the entity's (choiceListId,
   * conversationId) key.
   */
  public override suspend fun update(obj: DatabaseChoiceListCrossRef): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfDatabaseChoiceListCrossRef.handle(_connection, obj)
    _result
  }

  /**
   * Returns the number of rows deleted, 0 when the key is absent.
   */
  public override suspend fun delete(obj: DatabaseChoiceListCrossRef): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __deleteAdapterOfDatabaseChoiceListCrossRef.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * Empty because conversationId is converted by Room's built-in UUID helpers rather than a user
     * type converter.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
