/*
 * Stores, removes and rewrites text-input form field rows in the `DatabaseTextInput` SQLite table
 * through Room. The constructor builds three reusable statement adapters for insert, delete and
 * update. Each adapter pairs its SQL text with a bind routine that copies entity fields into
 * positional `?` parameters. Each public suspend method passes its entity to one adapter inside
 * `performSuspending`, which runs writable and in a transaction. Enum fields are written as their
 * constant names through the private `...ToString` functions, `required` as 1 or 0, and null
 * optional fields as SQL NULL. A row is identified by the pair `id` and `parentSectionId`.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

import kotlin.reflect.KClass

@Suppress("ktlint", "detekt")
public class TextInputDao_Impl(
  __db: RoomDatabase,
) : TextInputDao() {
  /**
   * Database that every DAO method runs against; it is assigned once in `init` and never
   * reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Inserting a row whose key already exists leaves the stored row unchanged, because the SQL uses
   * `INSERT OR IGNORE`.
   */
  private val __insertAdapterOfDatabaseTextInput: EntityInsertAdapter<DatabaseInput.DatabaseTextInput>

  /**
   * Matches rows on both key columns, so an entity with the right `id` but a different
   * `parentSectionId` deletes nothing.
   */
  private val __deleteAdapterOfDatabaseTextInput: EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>

  private val __updateAdapterOfDatabaseTextInput: EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseTextInput = object : EntityInsertAdapter<DatabaseInput.DatabaseTextInput>() {
      // The column order here fixes the bind indices in `bind` below: parameter 1 is
      // `parentSectionId` and parameter 12 is `inputType`. Adding or reordering a column means
      // changing both places together.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseTextInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInput.DatabaseTextInput) {
        // `parentSectionId`, `id` and `label` are bound without a null check, so the entity must
        // always supply them.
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
        // A nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // stays SQL NULL.
        val _tmp: Int? = if (_tmpRequired == null) null else if (_tmpRequired) 1 else 0
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmpTextInputType: Input.TextInput.TextInputType? = entity.textInputType
        if (_tmpTextInputType == null) {
          statement.bindNull(6)
        } else {
          // The enum is written as its constant name, so `Multiline` is stored as the text
          // "Multiline".
          statement.bindText(6, textInputTypeToString(_tmpTextInputType))
        }
        val _tmpPlaceholder: String? = entity.placeholder
        if (_tmpPlaceholder == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPlaceholder)
        }
        val _tmpPrefixText: String? = entity.prefixText
        if (_tmpPrefixText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPrefixText)
        }
        val _tmpMaximumCharacterCount: Int? = entity.maximumCharacterCount
        if (_tmpMaximumCharacterCount == null) {
          statement.bindNull(9)
        } else {
          // The nullable Int is widened to Long because `bindLong` is the only integer binder. For
          // example, 250 is stored as 250 and null stays NULL.
          statement.bindLong(9, _tmpMaximumCharacterCount.toLong())
        }
        val _tmpTextContentType: Input.TextInput.TextContentType? = entity.textContentType
        if (_tmpTextContentType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, textContentTypeToString(_tmpTextContentType))
        }
        val _tmpKeyboardType: Input.TextInput.TextKeyboardType? = entity.keyboardType
        if (_tmpKeyboardType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, keyboardTypeToString(_tmpKeyboardType))
        }
        // `inputType` is non-null and always bound. For this table it is normally `TextInput`, but
        // the mapper accepts any `InputType`.
        statement.bindText(12, inputTypeToString(entity.inputType))
      }
    }
    this.__deleteAdapterOfDatabaseTextInput = object : EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>() {
      // The bind order here is `id` first and then `parentSectionId`, which is the reverse of the
      // insert column order.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseTextInput` WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInput.DatabaseTextInput) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.parentSectionId)
      }
    }
    this.__updateAdapterOfDatabaseTextInput = object : EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>() {
      // `OR ABORT` makes a constraint violation fail this statement and raise an error instead of
      // skipping the row. The SET clause rewrites all 12 columns, so the entity must be complete
      // and not a partial patch.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseTextInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`textInputType` = ?,`placeholder` = ?,`prefixText` = ?,`maximumCharacterCount` = ?,`textContentType` = ?,`keyboardType` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInput.DatabaseTextInput) {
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
        val _tmpTextInputType: Input.TextInput.TextInputType? = entity.textInputType
        if (_tmpTextInputType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, textInputTypeToString(_tmpTextInputType))
        }
        val _tmpPlaceholder: String? = entity.placeholder
        if (_tmpPlaceholder == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPlaceholder)
        }
        val _tmpPrefixText: String? = entity.prefixText
        if (_tmpPrefixText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPrefixText)
        }
        val _tmpMaximumCharacterCount: Int? = entity.maximumCharacterCount
        if (_tmpMaximumCharacterCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMaximumCharacterCount.toLong())
        }
        val _tmpTextContentType: Input.TextInput.TextContentType? = entity.textContentType
        if (_tmpTextContentType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, textContentTypeToString(_tmpTextContentType))
        }
        val _tmpKeyboardType: Input.TextInput.TextKeyboardType? = entity.keyboardType
        if (_tmpKeyboardType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, keyboardTypeToString(_tmpKeyboardType))
        }
        statement.bindText(12, inputTypeToString(entity.inputType))
        // Parameters 13 and 14 feed the WHERE clause from the same entity as the SET values. The
        // key columns are therefore set to themselves, and an update cannot move a row to a new
        // key.
        statement.bindText(13, entity.id)
        statement.bindLong(14, entity.parentSectionId)
      }
    }
  }

  /**
   * Returns the number of rows the DELETE removed, which is 0 when no row has that `id` and
   * `parentSectionId`. The flags passed to `performSuspending` request a writable connection and a
   * transaction.
   */
  public override suspend fun delete(obj: DatabaseInput.DatabaseTextInput): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDatabaseTextInput.handle(_connection, obj)
  }

  /**
   * Returns the row id reported for the INSERT through `insertAndReturnId`. A key conflict is
   * ignored rather than thrown, per the adapter's SQL.
   */
  public override suspend fun insert(obj: DatabaseInput.DatabaseTextInput): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseTextInput.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the count of rows changed. It is 0 when the key pair matches nothing, and an update
   * never creates a missing row.
   */
  public override suspend fun update(obj: DatabaseInput.DatabaseTextInput): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseTextInput.handle(_connection, obj)
  }

  /**
   * All elements are inserted within one `performSuspending` transaction. The result holds one id
   * per input element, in list order.
   */
  public override suspend fun insert(obj: List<DatabaseInput.DatabaseTextInput>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseTextInput.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * This `when` is exhaustive with no `else` branch. Adding an `InputType` constant therefore
   * stops this file compiling until a branch is added here. Each stored string equals the constant
   * name.
   */
  private fun inputTypeToString(_value: Input.InputType): String = when (_value) {
    Input.InputType.SelectInput -> "SelectInput"
    Input.InputType.OptionPickerInput -> "OptionPickerInput"
    Input.InputType.DatePickerInput -> "DatePickerInput"
    Input.InputType.TextInput -> "TextInput"
  }

  /**
   * Maps every `TextContentType` constant to its own name as the stored text, for example
   * `PostalCode` becomes "PostalCode". Like the other mappers it has no `else` branch, so each new
   * constant needs a branch here.
   */
  private fun textContentTypeToString(_value: Input.TextInput.TextContentType): String = when (_value) {
    Input.TextInput.TextContentType.Name -> "Name"
    Input.TextInput.TextContentType.NamePrefix -> "NamePrefix"
    Input.TextInput.TextContentType.GivenName -> "GivenName"
    Input.TextInput.TextContentType.MiddleName -> "MiddleName"
    Input.TextInput.TextContentType.FamilyName -> "FamilyName"
    Input.TextInput.TextContentType.NameSuffix -> "NameSuffix"
    Input.TextInput.TextContentType.Nickname -> "Nickname"
    Input.TextInput.TextContentType.JobTitle -> "JobTitle"
    Input.TextInput.TextContentType.OrganizationName -> "OrganizationName"
    Input.TextInput.TextContentType.Location -> "Location"
    Input.TextInput.TextContentType.FullStreetAddress -> "FullStreetAddress"
    Input.TextInput.TextContentType.StreetAddressLine1 -> "StreetAddressLine1"
    Input.TextInput.TextContentType.StreetAddressLine2 -> "StreetAddressLine2"
    Input.TextInput.TextContentType.AddressCity -> "AddressCity"
    Input.TextInput.TextContentType.AddressState -> "AddressState"
    Input.TextInput.TextContentType.AddressCityAndState -> "AddressCityAndState"
    Input.TextInput.TextContentType.Sublocality -> "Sublocality"
    Input.TextInput.TextContentType.CountryName -> "CountryName"
    Input.TextInput.TextContentType.PostalCode -> "PostalCode"
    Input.TextInput.TextContentType.TelephoneNumber -> "TelephoneNumber"
    Input.TextInput.TextContentType.EmailAddress -> "EmailAddress"
    Input.TextInput.TextContentType.URL -> "URL"
    Input.TextInput.TextContentType.CreditCardNumber -> "CreditCardNumber"
    Input.TextInput.TextContentType.Username -> "Username"
    Input.TextInput.TextContentType.Password -> "Password"
    Input.TextInput.TextContentType.NewPassword -> "NewPassword"
    Input.TextInput.TextContentType.OneTimeCode -> "OneTimeCode"
  }

  /**
   * Covers both `TextInputType` constants. Each is stored under its exact name.
   */
  private fun textInputTypeToString(_value: Input.TextInput.TextInputType): String = when (_value) {
    Input.TextInput.TextInputType.Singleline -> "Singleline"
    Input.TextInput.TextInputType.Multiline -> "Multiline"
  }

  /**
   * Maps `TextKeyboardType` to its constant name. `URL` and `EmailAddress` share names with
   * `TextContentType` constants, but they are stored in separate columns, so the two never clash.
   */
  private fun keyboardTypeToString(_value: Input.TextInput.TextKeyboardType): String = when (_value) {
    Input.TextInput.TextKeyboardType.Default -> "Default"
    Input.TextInput.TextKeyboardType.AsciiCapable -> "AsciiCapable"
    Input.TextInput.TextKeyboardType.NumbersAndPunctuation -> "NumbersAndPunctuation"
    Input.TextInput.TextKeyboardType.URL -> "URL"
    Input.TextInput.TextKeyboardType.NumberPad -> "NumberPad"
    Input.TextInput.TextKeyboardType.PhonePad -> "PhonePad"
    Input.TextInput.TextKeyboardType.NamePhonePad -> "NamePhonePad"
    Input.TextInput.TextKeyboardType.EmailAddress -> "EmailAddress"
    Input.TextInput.TextKeyboardType.DecimalPad -> "DecimalPad"
    Input.TextInput.TextKeyboardType.Twitter -> "Twitter"
    Input.TextInput.TextKeyboardType.WebSearch -> "WebSearch"
  }

  public companion object {
    /**
     * Returns an empty list because this DAO converts its enums with the private functions above
     * and needs no type-converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
