/*
 * Stores form input values in the `DatabaseInputValue` table through Room. Unlike the parent-keyed
 * tables, these rows are identified by a numeric `id` that the database fills in when the entity
 * carries 0. Each suspend method runs one adapter inside a write transaction. Two enums, the input
 * value type and the optional value type, are turned into their constant names by private mappers.
 * Because of those mappers, no converters are required.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value

import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class FormInputValueDao_Impl(
  __db: RoomDatabase,
) : FormInputValueDao() {
  /**
   * Database handle that each public method passes to performSuspending to run its adapter within
   * a write transaction.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseInputValue: EntityInsertAdapter<DatabaseInputValue>

  private val __deleteAdapterOfDatabaseInputValue: EntityDeleteOrUpdateAdapter<DatabaseInputValue>

  private val __updateAdapterOfDatabaseInputValue: EntityDeleteOrUpdateAdapter<DatabaseInputValue>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseInputValue = object : EntityInsertAdapter<DatabaseInputValue>() {
      // `nullif(?, 0)` turns an id of 0 into NULL, so a new entity with id 0 lets the database
      // assign the key, while a nonzero id is written as given. OR IGNORE silently skips an insert
      // that conflicts with an existing key.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseInputValue` (`parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      // Bindings 1 to 6 follow the column list, with the optional label, value type and value
      // bound as NULL when absent. Binding 7 is the raw id that nullif inspects.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindText(index = 1, value = entity.parentEntryId)
        val _tmp: String = __InputValueType_enumToString(_enumValue = entity.inputValueType)
        statement.bindText(index = 2, value = _tmp)
        statement.bindText(index = 3, value = entity.inputValueId)
        val _tmpInputValueLabel: String? = entity.inputValueLabel
        if (_tmpInputValueLabel == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpInputValueLabel)
        }
        // The value type is optional here, unlike inputValueType, so it is only passed through the
        // enum mapper when present.
        val _tmpValueType: Value.ValueType? = entity.valueType
        if (_tmpValueType == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = __ValueType_enumToString(_enumValue = _tmpValueType))
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpValue)
        }
        statement.bindLong(index = 7, value = entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseInputValue = object : EntityDeleteOrUpdateAdapter<DatabaseInputValue>() {
      // Deletes by id, so a call affects at most the single row with that key. An entity still
      // holding id 0 normally matches nothing.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseInputValue` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindLong(index = 1, value = entity.id)
      }
    }
    this.__updateAdapterOfDatabaseInputValue = object : EntityDeleteOrUpdateAdapter<DatabaseInputValue>() {
      // Placeholders 1 to 7 are the new column values, including id, and placeholder 8 is the id
      // used to find the row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseInputValue` SET `parentEntryId` = ?,`inputValueType` = ?,`inputValueId` = ?,`inputValueLabel` = ?,`valueType` = ?,`value` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindText(index = 1, value = entity.parentEntryId)
        val _tmp: String = __InputValueType_enumToString(_enumValue = entity.inputValueType)
        statement.bindText(index = 2, value = _tmp)
        statement.bindText(index = 3, value = entity.inputValueId)
        val _tmpInputValueLabel: String? = entity.inputValueLabel
        if (_tmpInputValueLabel == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpInputValueLabel)
        }
        val _tmpValueType: Value.ValueType? = entity.valueType
        if (_tmpValueType == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = __ValueType_enumToString(_enumValue = _tmpValueType))
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpValue)
        }
        // Binding 7 writes the id back unchanged, and binding 8 selects the row. An update
        // therefore cannot change a row's key.
        statement.bindLong(index = 7, value = entity.id)
        // Feeds the WHERE clause with the same id as binding 7.
        statement.bindLong(index = 8, value = entity.id)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseInputValue): Long {
    // The returned id reflects the row the insert adapter wrote, which is the database-assigned
    // key when the entity's id was 0.
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _result: Long = __insertAdapterOfDatabaseInputValue.insertAndReturnId(_connection, obj)
      _result
    }
  }

  public override suspend fun insert(obj: List<DatabaseInputValue>): List<Long> {
    // The batch runs in one transaction, so an exception discards every row of the list. Entities
    // with id 0 each receive a new key.
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _result: List<Long> = __insertAdapterOfDatabaseInputValue.insertAndReturnIdsList(_connection, obj)
      _result
    }
  }

  /**
   * The result is 1 when a row with the entity's id exists and was changed, otherwise 0.
   */
  public override suspend fun update(obj: DatabaseInputValue): Int {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfDatabaseInputValue.handle(_connection, obj)
      _result
    }
  }

  /**
   * The result is the number of rows removed, at most 1 because the match is on id.
   */
  public override suspend fun delete(obj: DatabaseInputValue): Int {
    return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      __deleteAdapterOfDatabaseInputValue.handle(_connection, obj)
    }
  }

  /**
   * The exhaustive `when` means a new InputValueType constant will not compile until it is mapped
   * here. The stored text is the constant's name.
   */
  private fun __InputValueType_enumToString(_enumValue: InputValue.InputValueType): String = when (_enumValue) {
    InputValue.InputValueType.SingleInputValue -> "SingleInputValue"
    InputValue.InputValueType.SelectedOptionsInputValue -> "SelectedOptionsInputValue"
  }

  /**
   * Used only for non-null value types. For example, DateTimeValue is stored as "DateTimeValue",
   * and a missing value type never reaches this function.
   */
  private fun __ValueType_enumToString(_enumValue: Value.ValueType): String = when (_enumValue) {
    Value.ValueType.TextValue -> "TextValue"
    Value.ValueType.IntegerValue -> "IntegerValue"
    Value.ValueType.DoubleValue -> "DoubleValue"
    Value.ValueType.UrlValue -> "UrlValue"
    Value.ValueType.DateValue -> "DateValue"
    Value.ValueType.DateTimeValue -> "DateTimeValue"
  }

  public companion object {
    /**
     * The list is empty because both enum columns are converted by the private mappers above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
