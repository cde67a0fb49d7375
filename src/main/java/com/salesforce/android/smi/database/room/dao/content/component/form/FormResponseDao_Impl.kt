/*
 * Persists DatabaseFormResponse rows in SQLite through Room, keyed by parentEntryId. The
 * constructor builds three statement adapters once. Each adapter pairs an SQL template with a bind
 * function that copies entity fields into positional parameters. Each public suspend method then
 * runs one adapter inside a write transaction on the given database. The result type enum is
 * stored as the text of its constant name, so rows written here and any code reading them must
 * agree on those names.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FormResponseDao_Impl(
  __db: RoomDatabase,
) : FormResponseDao() {
  private val __db: RoomDatabase

  /**
   * Insert uses OR IGNORE, so a row whose parentEntryId already exists is skipped rather than
   * replaced or raising an error, and the existing row keeps its old values.
   */
  private val __insertAdapterOfDatabaseFormResponse: EntityInsertAdapter<DatabaseFormResponse>

  /**
   * Rewrites every column of the row matching parentEntryId; OR ABORT makes a constraint violation
   * fail the statement with an exception instead of skipping it.
   */
  private val __updateAdapterOfDatabaseFormResponse: EntityDeleteOrUpdateAdapter<DatabaseFormResponse>

  private val __deleteAdapterOfDatabaseFormResponse: EntityDeleteOrUpdateAdapter<DatabaseFormResponse>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseFormResponse = object : EntityInsertAdapter<DatabaseFormResponse>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormResponse` (`parentEntryId`,`resultType`,`formTitle`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
        statement.bindText(1, entity.parentEntryId)
        // The enum is stored as its constant name, e.g. FormErrorResult is written as the text
        // FormErrorResult.
        statement.bindText(2, __FormResult_FormResultType_enumToString(entity.resultType))
        val _tmpFormTitle: String? = entity.formTitle
        // A null title is bound with bindNull, because bindText takes a non-null String; the
        // column then holds SQL NULL.
        if (_tmpFormTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpFormTitle)
        }
      }
    }
    this.__updateAdapterOfDatabaseFormResponse = object : EntityDeleteOrUpdateAdapter<DatabaseFormResponse>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormResponse` SET `parentEntryId` = ?,`resultType` = ?,`formTitle` = ? WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, __FormResult_FormResultType_enumToString(entity.resultType))
        val _tmpFormTitle: String? = entity.formTitle
        if (_tmpFormTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpFormTitle)
        }
        // Parameter 4 is the WHERE key, bound from the same field as column 1, so an update never
        // moves a row to a new key; an entity whose key has no row updates 0 rows.
        statement.bindText(4, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseFormResponse = object : EntityDeleteOrUpdateAdapter<DatabaseFormResponse>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseFormResponse` WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
        statement.bindText(1, entity.parentEntryId)
      }
    }
  }

  /**
   * Returns the number of rows removed, 0 when no row has this parentEntryId; the false, true
   * arguments run the call as a write inside a transaction.
   */
  public override suspend fun delete(obj: DatabaseFormResponse): Int = DBUtil.performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDatabaseFormResponse.handle(_connection, obj)
  }

  public override suspend fun insert(obj: DatabaseFormResponse): Long = DBUtil.performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseFormResponse.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseFormResponse): Int = DBUtil.performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseFormResponse.handle(_connection, obj)
  }

  /**
   * All items are inserted within one transaction, and the returned ids follow the order of the
   * list.
   */
  public override suspend fun insert(obj: List<DatabaseFormResponse>): List<Long> = DBUtil.performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseFormResponse.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * The when must be exhaustive, so adding a constant to FormResultType without a branch here
   * stops compilation, which keeps every stored value mappable.
   */
  private fun __FormResult_FormResultType_enumToString(_value: FormResult.FormResultType): String = when (_value) {
    FormResult.FormResultType.FormRecordsResult -> "FormRecordsResult"
    FormResult.FormResultType.FormErrorResult -> "FormErrorResult"
    FormResult.FormResultType.FormInputsResponse -> "FormInputsResponse"
  }

  public companion object {
    /**
     * Empty because the only non-primitive column, the enum, is converted by the private function
     * above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
