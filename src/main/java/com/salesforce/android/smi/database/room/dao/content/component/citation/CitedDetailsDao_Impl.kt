/*
 * Implements the write side of CitedDetailsDao for DatabaseCitedDetails rows, which are keyed by
 * parentId. Each method runs one of three statement adapters built in init, inside
 * performSuspending in a write transaction. citedDetailsType is stored as text produced by
 * toCitedDetailsTypeString, and CitationDao_Impl's parseCitedDetailsType reads that text back, so
 * the two mappings must stay in step.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
public class CitedDetailsDao_Impl(
  __db: RoomDatabase,
) : CitedDetailsDao() {
  private val __db: RoomDatabase

  /**
   * INSERT OR IGNORE skips a conflicting row without raising an error. insertAndReturnId then
   * returns -1 for that row instead of a rowid.
   */
  private val __insertAdapter: EntityInsertAdapter<DatabaseCitedDetails>

  /**
   * Matches on parentId alone, so citedDetailsType plays no part in which row is deleted.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>

  /**
   * parentId is bound both as the new value and as the WHERE key, so only citedDetailsType
   * actually changes. OR ABORT turns a constraint clash into an exception.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>

  init {
    this.__db = __db
    this.__insertAdapter = object : EntityInsertAdapter<DatabaseCitedDetails>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseCitedDetails` (`parentId`,`citedDetailsType`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
        statement.bindLong(1, entity.parentId)
        val _tmp: String = this@CitedDetailsDao_Impl.toCitedDetailsTypeString(entity.citedDetailsType)
        statement.bindText(2, _tmp)
      }
    }
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseCitedDetails` WHERE `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
        statement.bindLong(1, entity.parentId)
      }
    }
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseCitedDetails` SET `parentId` = ?,`citedDetailsType` = ? WHERE `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
        statement.bindLong(1, entity.parentId)
        val _tmp: String = this@CitedDetailsDao_Impl.toCitedDetailsTypeString(entity.citedDetailsType)
        statement.bindText(2, _tmp)
        statement.bindLong(3, entity.parentId)
      }
    }
  }

  public override suspend fun delete(obj: DatabaseCitedDetails): Int = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __deleteAdapter.handle(_connection, obj)
  }

  /**
   * Returns the new rowid, or -1 when a row with a conflicting key already exists and the insert
   * is ignored.
   */
  public override suspend fun insert(obj: DatabaseCitedDetails): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapter.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseCitedDetails): Int = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __updateAdapter.handle(_connection, obj)
  }

  /**
   * Returns one result per element, in list order, with -1 for each ignored element.
   */
  public override suspend fun insert(obj: List<DatabaseCitedDetails>): List<Long> = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapter.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Because this when is used as an expression, it must cover every enum constant. Adding a
   * constant stops this compiling until it is mapped, and the new text also needs a matching
   * branch in parseCitedDetailsType.
   */
  private fun toCitedDetailsTypeString(_value: CitedDetailsType): String = when (_value) {
    CitedDetailsType.InlineMetadata -> "InlineMetadata"
  }

  /**
   * Returns an empty list because the enum is converted by toCitedDetailsTypeString, not by a
   * registered type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
