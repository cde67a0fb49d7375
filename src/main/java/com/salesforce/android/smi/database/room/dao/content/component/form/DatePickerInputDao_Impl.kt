/*
 * Stores date picker form inputs in the `DatabaseDatePickerInput` table through Room. The init
 * block builds three statement adapters over the given database, one each for insert, delete and
 * update. Every public method runs one of these adapters in a writable transaction through
 * performSuspending. A row is identified by the pair `id` and `parentSectionId`, which the delete
 * and update statements both match on. Nullable text fields become SQL NULL, the nullable
 * `required` flag becomes 1, 0 or NULL, and the input type enum is written as its constant name.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
)
public class DatePickerInputDao_Impl(
    __db: RoomDatabase,
) : DatePickerInputDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseDatePickerInput: EntityInsertAdapter<DatabaseDatePickerInput>

  private val __deleteAdapterOfDatabaseDatePickerInput:
      EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>

  private val __updateAdapterOfDatabaseDatePickerInput:
      EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseDatePickerInput = object : EntityInsertAdapter<DatabaseDatePickerInput>() {
      // OR IGNORE skips a row whose key already exists instead of replacing it, so inserting an
      // input a second time leaves the stored values as they were.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseDatePickerInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Bind positions start at 1 and must follow the column order of the query above, so adding a
      // column means changing both the query and these indices.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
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
        // Maps the three states of the flag to a column value: true gives 1, false gives 0, and
        // null stays null so that NULL is bound below.
        val _tmp: Int? = if (_tmpRequired == null) null else if (_tmpRequired) 1 else 0
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmpDateFormat: String? = entity.dateFormat
        if (_tmpDateFormat == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDateFormat)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStartDate)
        }
        val _tmpMinimumDate: String? = entity.minimumDate
        if (_tmpMinimumDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMinimumDate)
        }
        val _tmpMaximumDate: String? = entity.maximumDate
        if (_tmpMaximumDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpMaximumDate)
        }
        // The enum is stored by name, for example "DatePickerInput", rather than by ordinal, so
        // reordering the enum constants does not change the meaning of stored rows.
        statement.bindText(10, __exhaustive(entity.inputType))
      }
    }
    this.__deleteAdapterOfDatabaseDatePickerInput = object : EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>() {
      // Only the two key columns are bound, so every other field of the passed entity has no
      // effect on which row is removed.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseDatePickerInput` WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.parentSectionId)
      }
    }
    this.__updateAdapterOfDatabaseDatePickerInput = object : EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>() {
      // The WHERE values come from the same entity as the SET values, so the key columns are
      // rewritten with their current values and only the other columns can change. OR ABORT ends
      // the statement with an error if a constraint fails.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseDatePickerInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`dateFormat` = ?,`startDate` = ?,`minimumDate` = ?,`maximumDate` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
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
        val _tmpDateFormat: String? = entity.dateFormat
        if (_tmpDateFormat == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDateFormat)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStartDate)
        }
        val _tmpMinimumDate: String? = entity.minimumDate
        if (_tmpMinimumDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMinimumDate)
        }
        val _tmpMaximumDate: String? = entity.maximumDate
        if (_tmpMaximumDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpMaximumDate)
        }
        statement.bindText(10, __exhaustive(entity.inputType))
        // Positions 11 and 12 fill the WHERE clause in its order, id first and then
        // parentSectionId, which is the reverse of their SET positions 2 and 1.
        statement.bindText(11, entity.id)
        statement.bindLong(12, entity.parentSectionId)
      }
    }
  }

  /**
   * The call runs in a writable transaction (read-only false, transaction true) and returns the
   * row id reported by the insert adapter.
   */
  public override suspend fun insert(obj: DatabaseDatePickerInput): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfDatabaseDatePickerInput.insertAndReturnId(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * All elements are inserted inside the one transaction, and one id is returned for each element.
   */
  public override suspend fun insert(obj: List<DatabaseDatePickerInput>): List<Long> {
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfDatabaseDatePickerInput.insertAndReturnIdsList(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has this id and parentSectionId.
   */
  public override suspend fun delete(obj: DatabaseDatePickerInput): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _result: Int = __deleteAdapterOfDatabaseDatePickerInput.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Returns the number of rows changed. An entity whose key is not stored gives 0, and no row is
   * created for it.
   */
  public override suspend fun update(obj: DatabaseDatePickerInput): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      val _result: Int = __updateAdapterOfDatabaseDatePickerInput.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * The when has no else branch, so adding a constant to Input.InputType stops this file from
   * compiling until a mapping is added here.
   */
  private fun __exhaustive(value: Input.InputType): String = when (value) {
      Input.InputType.SelectInput -> "SelectInput"
      Input.InputType.OptionPickerInput -> "OptionPickerInput"
      Input.InputType.DatePickerInput -> "DatePickerInput"
      Input.InputType.TextInput -> "TextInput"
    }

  public companion object {
    /**
     * Returns an empty list because every column is bound from text, longs or the enum mapping
     * above, with no type converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
