/*
 * Stores and reads rows of the DatabaseConversationParticipantCrossRef table through Room, where
 * each row pairs a UUID, kept in the identifier column, with a text subject. The init block builds
 * three statement adapters once: one each for insert, delete and update. Each adapter turns the
 * entity's uuid into bytes with convertUUIDToByte before binding it. The write methods run these
 * adapters inside a writable transaction through performSuspending. The read methods run on a
 * read-only connection, read the blob back with convertByteToUUID and close the statement in a
 * finally block.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Implements the abstract DAO by sending every query to the RoomDatabase passed in. After
 * construction it keeps only fixed references.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ConversationParticipantCrossRefDao_Impl(
  __db: RoomDatabase,
) : ConversationParticipantCrossRefDao() {
  private val __db: RoomDatabase

  /**
   * The entity's uuid field maps to the identifier column in all three adapters. The name differs
   * between the entity and the table.
   */
  private val __insertAdapterOfDatabaseConversationParticipantCrossRef:
      EntityInsertAdapter<DatabaseConversationParticipantCrossRef>

  private val __deleteAdapterOfDatabaseConversationParticipantCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>

  private val __updateAdapterOfDatabaseConversationParticipantCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>
  init {
    this.__db = __db
    // Conflicts are resolved by replacing the old row, so inserting an existing identifier with a
    // new subject leaves just the new pair.
    this.__insertAdapterOfDatabaseConversationParticipantCrossRef = object :
        EntityInsertAdapter<DatabaseConversationParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseConversationParticipantCrossRef` (`identifier`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseConversationParticipantCrossRef) {
        // The UUID is stored as a 16-byte blob. The read methods turn it back with
        // convertByteToUUID, so writing and reading must keep using this same pair of helpers.
        statement.bindBlob(1, convertUUIDToByte(entity.uuid))
        statement.bindText(2, entity.subject)
      }
    }
    // Deletes by identifier only and converts the UUID the same way as insert, so the blob bytes
    // match what was stored.
    this.__deleteAdapterOfDatabaseConversationParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseConversationParticipantCrossRef` WHERE `identifier` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseConversationParticipantCrossRef) {
        statement.bindBlob(1, convertUUIDToByte(entity.uuid))
      }
    }
    this.__updateAdapterOfDatabaseConversationParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>() {
      // Placeholders 1 and 3 get the same UUID bytes, so the identifier stays the same and only
      // subject changes. It returns 0 when no row has that identifier.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DatabaseConversationParticipantCrossRef` SET `identifier` = ?,`subject` = ? WHERE `identifier` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseConversationParticipantCrossRef) {
        statement.bindBlob(1, convertUUIDToByte(entity.uuid))
        statement.bindText(2, entity.subject)
        statement.bindBlob(3, convertUUIDToByte(entity.uuid))
      }
    }
  }

  /**
   * Binds conversationId to the identifier placeholder and maps only the first row that steps. An
   * empty result throws IllegalStateException through error.
   */
  public override suspend fun read(conversationId: Long): DatabaseConversationParticipantCrossRef {
    val _sql: String =
        "SELECT * FROM DatabaseConversationParticipantCrossRef WHERE identifier = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, conversationId)
        // The uuid field is filled from the identifier column, which is looked up by name before
        // any row is read.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: DatabaseConversationParticipantCrossRef
        if (_stmt.step()) {
          val _tmpUuid: UUID
          val _tmp: ByteArray
          // The blob is read from the current row and converted back into a UUID before the entity
          // is built.
          _tmp = _stmt.getBlob(_columnIndexOfUuid)
          _tmpUuid = convertByteToUUID(_tmp)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _result = DatabaseConversationParticipantCrossRef(_tmpUuid,_tmpSubject)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef>.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend
      /**
       * Returns the count of removed rows that handle reports, inside a writable transaction.
       */
      fun delete(`obj`: DatabaseConversationParticipantCrossRef): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseConversationParticipantCrossRef.handle(_connection, `obj`)
    return@performSuspending _result
  }

  public override suspend
      /**
       * Returns the rowid of the written row, including when the insert replaced a conflicting
       * row.
       */
      fun insert(`obj`: DatabaseConversationParticipantCrossRef): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long =
        __insertAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnId(_connection, `obj`)
    return@performSuspending _result
  }

  /**
   * Returns all rows, each with its blob turned back into a UUID. An empty table gives an empty
   * list.
   */
  public override suspend fun read(): List<DatabaseConversationParticipantCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseConversationParticipantCrossRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: MutableList<DatabaseConversationParticipantCrossRef> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseConversationParticipantCrossRef
          val _tmpUuid: UUID
          val _tmp: ByteArray
          _tmp = _stmt.getBlob(_columnIndexOfUuid)
          _tmpUuid = convertByteToUUID(_tmp)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _item = DatabaseConversationParticipantCrossRef(_tmpUuid,_tmpSubject)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend
      /**
       * Returns the number of rows changed. It is 0 if no stored identifier matches the entity's
       * UUID bytes.
       */
      fun update(`obj`: DatabaseConversationParticipantCrossRef): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseConversationParticipantCrossRef.handle(_connection, `obj`)
    return@performSuspending _result
  }

  public override suspend
      /**
       * Inserts every entity in one transaction and returns their rowids in list order.
       */
      fun insert(`obj`: List<DatabaseConversationParticipantCrossRef>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnIdsList(_connection,
        `obj`)
    return@performSuspending _result
  }

  public companion object {
    /**
     * Returns an empty list because the UUID is handled by Room's own byte helpers, so no
     * converter classes are declared.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
