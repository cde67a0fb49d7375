/*
 * Stores form error records in the `DatabaseFormError` table through Room. Each suspend method
 * runs inside a write transaction and uses one of three statement adapters built in the
 * constructor. Rows are keyed for update and delete by the text column `parentEntryId`. The error
 * type enum is stored as its constant name, so the companion reports no required converters.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError

import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class FormErrorDao_Impl(
  __db: RoomDatabase,
) : FormErrorDao() {
  /**
   * Database handle that every DAO method hands to performSuspending, which supplies the
   * connection the adapters execute on.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseFormError: EntityInsertAdapter<DatabaseFormError>

  private val __deleteAdapterOfDatabaseFormError: EntityDeleteOrUpdateAdapter<DatabaseFormError>

  private val __updateAdapterOfDatabaseFormError: EntityDeleteOrUpdateAdapter<DatabaseFormError>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseFormError = object : EntityInsertAdapter<DatabaseFormError>() {
      // OR IGNORE drops an insert that conflicts with a constraint without error, so a second
      // error for an already stored key leaves the first one in place.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormError` (`parentEntryId`,`errorType`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)"

      // Only errorCode is optional and is bound as NULL when missing. The other three fields are
      // bound directly in column order.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
        statement.bindText(index = 1, value = entity.parentEntryId)
        val _tmp: String = __ErrorType_enumToString(_enumValue = entity.errorType)
        statement.bindText(index = 2, value = _tmp)
        statement.bindText(index = 3, value = entity.errorMessage)
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpErrorCode)
        }
      }
    }
    this.__deleteAdapterOfDatabaseFormError = object : EntityDeleteOrUpdateAdapter<DatabaseFormError>() {
      // Deletes by parentEntryId, so every error row stored under the same parent entry is removed
      // by a single call.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseFormError` WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
        statement.bindText(index = 1, value = entity.parentEntryId)
      }
    }
    this.__updateAdapterOfDatabaseFormError = object : EntityDeleteOrUpdateAdapter<DatabaseFormError>() {
      // Binding 5 is the WHERE key. Since it is parentEntryId, all rows under that parent receive
      // this entity's type, message and code.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormError` SET `parentEntryId` = ?,`errorType` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
        statement.bindText(index = 1, value = entity.parentEntryId)
        val _tmp: String = __ErrorType_enumToString(_enumValue = entity.errorType)
        statement.bindText(index = 2, value = _tmp)
        statement.bindText(index = 3, value = entity.errorMessage)
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpErrorCode)
        }
        // Repeats binding 1 for the WHERE clause, so the row's parentEntryId is effectively left
        // unchanged.
        statement.bindText(index = 5, value = entity.parentEntryId)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseFormError): Long {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _result: Long = __insertAdapterOfDatabaseFormError.insertAndReturnId(_connection, obj)
      _result
    }
  }

  public override suspend fun insert(obj: List<DatabaseFormError>): List<Long> {
    // All entities share one transaction, so a failure part way through writes none of the batch.
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _result: List<Long> = __insertAdapterOfDatabaseFormError.insertAndReturnIdsList(_connection, obj)
      _result
    }
  }

  /**
   * The result counts the rows changed by the UPDATE, which is 0 if no row has this parentEntryId.
   */
  public override suspend fun update(obj: DatabaseFormError): Int {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfDatabaseFormError.handle(_connection, obj)
      _result
    }
  }

  /**
   * The result counts the deleted rows and can exceed 1 when a parent entry holds several errors.
   */
  public override suspend fun delete(obj: DatabaseFormError): Int {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      __deleteAdapterOfDatabaseFormError.handle(_connection, obj)
    }
  }

  /**
   * The text stored is the constant's name, for example ApiResultErrorCode becomes
   * "ApiResultErrorCode". The exhaustive `when` forces a new branch whenever FormError.ErrorType
   * gains a constant.
   */
  private fun __ErrorType_enumToString(_enumValue: FormError.ErrorType): String = when (_enumValue) {
    FormError.ErrorType.InvalidFormResponse -> "InvalidFormResponse"
    FormError.ErrorType.FormRequestExpired -> "FormRequestExpired"
    FormError.ErrorType.ApiResultErrorCode -> "ApiResultErrorCode"
    FormError.ErrorType.InternalServerError -> "InternalServerError"
  }

  public companion object {
    /**
     * The list is empty because both enum mappings are done by the private function above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
