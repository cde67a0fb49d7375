/*
 * Stores and reads rows of the DatabaseEntriesParticipantCrossRef table through Room, where each
 * row pairs a numeric unitId with a text subject. The init block builds three statement adapters
 * once: one each for insert, delete and update. Each adapter binds unitId as a long and subject as
 * text. The write methods use these adapters inside a writable transaction through
 * performSuspending. The two reads prepare a SELECT on a read-only connection, map each row back
 * into an entity and close the statement in a finally block.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import kotlin.reflect.KClass

/**
 * Implements the abstract DAO by sending every query to the RoomDatabase passed in. After init it
 * keeps only fixed references.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class EntriesCrossRefDao_Impl(
  __db: RoomDatabase,
) : EntriesCrossRefDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseEntriesParticipantCrossRef:
      EntityInsertAdapter<DatabaseEntriesParticipantCrossRef>

  private val __deleteAdapterOfDatabaseEntriesParticipantCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>

  private val __updateAdapterOfDatabaseEntriesParticipantCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a conflicting row is replaced rather than raising an error.
    // Inserting unitId 7 with subject "b" over 7/"a" leaves 7/"b".
    this.__insertAdapterOfDatabaseEntriesParticipantCrossRef = object :
        EntityInsertAdapter<DatabaseEntriesParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId)
        statement.bindText(2, entity.subject)
      }
    }
    // Deletes by unitId only, so the entity's subject is not compared.
    this.__deleteAdapterOfDatabaseEntriesParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseEntriesParticipantCrossRef` WHERE `unitId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId)
      }
    }
    // Placeholders 1 and 3 both get unitId, so the key stays the same and only subject can change.
    // The count is 0 if unitId 7 has no row.
    this.__updateAdapterOfDatabaseEntriesParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DatabaseEntriesParticipantCrossRef` SET `unitId` = ?,`subject` = ? WHERE `unitId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId)
        statement.bindText(2, entity.subject)
        statement.bindLong(3, entity.unitId)
      }
    }
  }

  /**
   * Takes unitId as Int and widens it with toLong, so this lookup can only reach stored ids from
   * -2147483648 to 2147483647. The read() method returns every row whatever its value.
   */
  public override suspend fun read(unitId: Int): DatabaseEntriesParticipantCrossRef {
    val _sql: String = "SELECT * FROM DatabaseEntriesParticipantCrossRef WHERE unitId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, unitId.toLong())
        val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: DatabaseEntriesParticipantCrossRef
        // Only the first matching row is mapped. No row at all throws IllegalStateException
        // instead of giving null.
        if (_stmt.step()) {
          val _tmpUnitId: Long
          // The column is read as a long, which matches the Long field on the entity.
          _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _result = DatabaseEntriesParticipantCrossRef(_tmpUnitId,_tmpSubject)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef>.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the count of deleted rows that handle reports. This is 0 when no row has the entity's
   * unitId.
   */
  public override suspend fun delete(`obj`: DatabaseEntriesParticipantCrossRef): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseEntriesParticipantCrossRef.handle(_connection, `obj`)
    return@performSuspending _result
  }

  /**
   * Returns the rowid of the written row, including when it replaced a conflicting one.
   */
  public override suspend fun insert(`obj`: DatabaseEntriesParticipantCrossRef): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseEntriesParticipantCrossRef.insertAndReturnId(_connection, `obj`)
    return@performSuspending _result
  }

  /**
   * Returns all rows in the order SQLite yields them. An empty table gives an empty list.
   */
  public override suspend fun read(): List<DatabaseEntriesParticipantCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseEntriesParticipantCrossRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: MutableList<DatabaseEntriesParticipantCrossRef> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseEntriesParticipantCrossRef
          val _tmpUnitId: Long
          _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _item = DatabaseEntriesParticipantCrossRef(_tmpUnitId,_tmpSubject)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows changed inside a writable transaction.
   */
  public override suspend fun update(`obj`: DatabaseEntriesParticipantCrossRef): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseEntriesParticipantCrossRef.handle(_connection, `obj`)
    return@performSuspending _result
  }

  /**
   * Inserts the list in one transaction and returns one rowid per entity, in list order.
   */
  public override suspend fun insert(`obj`: List<DatabaseEntriesParticipantCrossRef>): List<Long>
      = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfDatabaseEntriesParticipantCrossRef.insertAndReturnIdsList(_connection,
        `obj`)
    return@performSuspending _result
  }

  public companion object {
    /**
     * Returns an empty list because the columns bind as long and text directly, so no converter
     * classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
