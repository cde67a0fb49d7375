/*
 * Stores and reads rows of the DatabaseConversationEntryParticipantCrossRef table through Room,
 * where each row pairs a text entryId with a text subject. The init block builds three statement
 * adapters once: one each for insert, delete and update. Each adapter holds its SQL and binds an
 * entity's fields to the statement's placeholders. The write methods pass the entity to the
 * matching adapter inside performSuspending, on a writable connection in a transaction. The two
 * read methods prepare their own SELECT on a read-only connection, turn each row back into an
 * entity and close the statement in a finally block.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import kotlin.reflect.KClass

/**
 * Implements the abstract DAO by sending every query to the RoomDatabase passed in. After
 * construction the class keeps only its fixed database and adapter references.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ConversationEntryParticipantCrossRefDao_Impl(
  __db: RoomDatabase,
) : ConversationEntryParticipantCrossRefDao() {
  /**
   * This is the database every method runs on. It is set once in init.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseConversationEntryParticipantCrossRef:
      EntityInsertAdapter<DatabaseConversationEntryParticipantCrossRef>

  private val __deleteAdapterOfDatabaseConversationEntryParticipantCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>

  private val __updateAdapterOfDatabaseConversationEntryParticipantCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a uniqueness conflict deletes the old row and then writes the new
    // one. So if "e1"/"s1" conflicts with a new "e1"/"s2", only "e1"/"s2" is left.
    this.__insertAdapterOfDatabaseConversationEntryParticipantCrossRef = object :
        EntityInsertAdapter<DatabaseConversationEntryParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseConversationEntryParticipantCrossRef` (`entryId`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseConversationEntryParticipantCrossRef) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.subject)
      }
    }
    // Rows are matched by entryId only, so the subject of the entity passed in plays no part in
    // deleting.
    this.__deleteAdapterOfDatabaseConversationEntryParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseConversationEntryParticipantCrossRef` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseConversationEntryParticipantCrossRef) {
        statement.bindText(1, entity.entryId)
      }
    }
    // Placeholder 3 is bound to the same entryId as placeholder 1, so the row's entryId is written
    // back unchanged and only subject takes a new value. If no row has that entryId, nothing is
    // written and the count is 0.
    this.__updateAdapterOfDatabaseConversationEntryParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DatabaseConversationEntryParticipantCrossRef` SET `entryId` = ?,`subject` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseConversationEntryParticipantCrossRef) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.subject)
        statement.bindText(3, entity.entryId)
      }
    }
  }

  /**
   * Binds entryId to the single placeholder and maps only the first row that steps. Any further
   * matches are ignored.
   */
  public override suspend fun read(entryId: String): DatabaseConversationEntryParticipantCrossRef {
    val _sql: String =
        "SELECT * FROM DatabaseConversationEntryParticipantCrossRef WHERE entryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entryId)
        // Column positions are looked up by name once, before any row is read. A missing column
        // throws, and the finally block still closes the statement.
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: DatabaseConversationEntryParticipantCrossRef
        if (_stmt.step()) {
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _result = DatabaseConversationEntryParticipantCrossRef(_tmpEntryId,_tmpSubject)
        } else {
          // An empty result throws IllegalStateException instead of returning null, so callers
          // must be sure the entryId exists.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef>.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the count of rows that handle reports as removed. This is 0 when no row has the
   * entity's entryId.
   */
  public override suspend
      fun delete(`obj`: DatabaseConversationEntryParticipantCrossRef): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(_connection,
        `obj`)
    return@performSuspending _result
  }

  public override suspend
      /**
       * Returns the rowid of the row written, including when the insert replaced a conflicting
       * row.
       */
      fun insert(`obj`: DatabaseConversationEntryParticipantCrossRef): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnId(_connection, `obj`)
    return@performSuspending _result
  }

  /**
   * Returns every row in the order SQLite yields them. An empty table gives an empty list, not an
   * error.
   */
  public override suspend fun read(): List<DatabaseConversationEntryParticipantCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseConversationEntryParticipantCrossRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: MutableList<DatabaseConversationEntryParticipantCrossRef> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseConversationEntryParticipantCrossRef
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _item = DatabaseConversationEntryParticipantCrossRef(_tmpEntryId,_tmpSubject)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows the UPDATE changed, so 0 means no row had this entryId.
   */
  public override suspend
      fun update(`obj`: DatabaseConversationEntryParticipantCrossRef): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(_connection,
        `obj`)
    return@performSuspending _result
  }

  public override suspend
      /**
       * Inserts the whole list in one transaction and returns one rowid per entity, in list order.
       * An empty input gives an empty result.
       */
      fun insert(`obj`: List<DatabaseConversationEntryParticipantCrossRef>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnIdsList(_connection, `obj`)
    return@performSuspending _result
  }

  public companion object {
    /**
     * Returns an empty list because both columns are bound and read as plain text, so Room needs
     * no converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
