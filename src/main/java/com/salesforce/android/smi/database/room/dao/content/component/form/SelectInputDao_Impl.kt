/*
 * Stores select form inputs in the `DatabaseSelectInput` table, using the same structure as the
 * date picker store. Three adapters are built once over the database, and each public method runs
 * one of them in a writable transaction through performSuspending. A row is keyed by `id` together
 * with `parentSectionId`. Besides the shared fields, each row records whether several options may
 * be chosen and the index of the chosen option, which may be absent.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
)
public class SelectInputDao_Impl(
    __db: RoomDatabase,
) : SelectInputDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseSelectInput: EntityInsertAdapter<DatabaseSelectInput>

  private val __deleteAdapterOfDatabaseSelectInput: EntityDeleteOrUpdateAdapter<DatabaseSelectInput>

  private val __updateAdapterOfDatabaseSelectInput: EntityDeleteOrUpdateAdapter<DatabaseSelectInput>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseSelectInput = object : EntityInsertAdapter<DatabaseSelectInput>() {
      // OR IGNORE skips an input whose key already exists, so a second insert with the same id and
      // parentSectionId keeps the first values.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseSelectInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.label)
        val _tmpHintText: String? = entity.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        val _tmpRequired: Boolean? = entity.required
        val _tmp: Int? = if (_tmpRequired == null) null else if (_tmpRequired) 1 else 0
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        // multipleSelection is a non-null Boolean, so position 6 always receives 1 or 0 and never
        // NULL.
        val _tmp_1: Int = if (entity.multipleSelection) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        // A missing index is stored as NULL rather than as a sentinel number, and a set index such
        // as 2 is widened to the Long 2.
        val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
        if (_tmpSelectedOptionIndex == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSelectedOptionIndex.toLong())
        }
        statement.bindText(8, __exhaustive(entity.inputType))
      }
    }
    this.__deleteAdapterOfDatabaseSelectInput = object : EntityDeleteOrUpdateAdapter<DatabaseSelectInput>() {
      // The delete matches on the composite key only, so the other field values of the passed
      // entity make no difference.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseSelectInput` WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.parentSectionId)
      }
    }
    this.__updateAdapterOfDatabaseSelectInput = object : EntityDeleteOrUpdateAdapter<DatabaseSelectInput>() {
      // The eight SET values come first and the two WHERE values last, all taken from one entity,
      // so the key stays fixed and only the other columns can change. OR ABORT ends the statement
      // with an error if a constraint fails.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseSelectInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`multipleSelection` = ?,`selectedOptionIndex` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.label)
        val _tmpHintText: String? = entity.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        val _tmpRequired: Boolean? = entity.required
        val _tmp: Int? = if (_tmpRequired == null) null else if (_tmpRequired) 1 else 0
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmp_1: Int = if (entity.multipleSelection) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
        if (_tmpSelectedOptionIndex == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSelectedOptionIndex.toLong())
        }
        statement.bindText(8, __exhaustive(entity.inputType))
        // Positions 9 and 10 follow the WHERE order, id first and then parentSectionId, which is
        // the reverse of their SET positions.
        statement.bindText(9, entity.id)
        statement.bindLong(10, entity.parentSectionId)
      }
    }
  }

  /**
   * The call runs inside a writable transaction and returns the row id reported by the insert
   * adapter.
   */
  public override suspend fun insert(obj: DatabaseSelectInput): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfDatabaseSelectInput.insertAndReturnId(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Inserts the whole list in one transaction and returns one id for each element.
   */
  public override suspend fun insert(obj: List<DatabaseSelectInput>): List<Long> {
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfDatabaseSelectInput.insertAndReturnIdsList(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Returns how many rows were deleted, which is 0 when nothing matches the key.
   */
  public override suspend fun delete(obj: DatabaseSelectInput): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _result: Int = __deleteAdapterOfDatabaseSelectInput.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Returns how many rows were changed. A missing row gives 0, and nothing is created.
   */
  public override suspend fun update(obj: DatabaseSelectInput): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _result: Int = __updateAdapterOfDatabaseSelectInput.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Writes each enum constant as its own name. Because the when has no else branch, a new constant
   * breaks compilation here until it is mapped.
   */
  private fun __exhaustive(value: Input.InputType): String = when (value) {
      Input.InputType.SelectInput -> "SelectInput"
      Input.InputType.OptionPickerInput -> "OptionPickerInput"
      Input.InputType.DatePickerInput -> "DatePickerInput"
      Input.InputType.TextInput -> "TextInput"
    }

  public companion object {
    /**
     * Returns an empty list because every column is bound from text, longs or this enum mapping.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
