/*
 * Persists DatabaseSingleInputSection rows in SQLite through Room, keyed by the numeric id. Three
 * adapters built in the constructor each pair SQL text with a bind function. Each public suspend
 * method runs one of them in a write transaction. Nullable text maps to SQL NULL, the optional
 * Boolean to 1, 0 or NULL, and the section type enum to its constant name.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SingleInputSectionDao_Impl(
  __db: RoomDatabase,
) : SingleInputSectionDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseSingleInputSection: EntityInsertAdapter<DatabaseSingleInputSection>

  private val __updateAdapterOfDatabaseSingleInputSection: EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>

  private val __deleteAdapterOfDatabaseSingleInputSection: EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseSingleInputSection = object : EntityInsertAdapter<DatabaseSingleInputSection>() {
      // nullif(?, 0) turns an id of 0 into NULL, letting SQLite pick the key when id is the
      // integer primary key; e.g. id 0 inserts NULL and the returned value is the new id, while id
      // 12 inserts 12. OR IGNORE skips a row whose key already exists.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseSingleInputSection` (`parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
        statement.bindText(1, entity.parentEntryId)
        val _tmpNextSectionInputId: String? = entity.nextSectionInputId
        if (_tmpNextSectionInputId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextSectionInputId)
        }
        // SQLite has no Boolean type, so true becomes 1 and false becomes 0, while null stays null
        // and is bound with bindNull below.
        val _tmp: Int? = entity.submitForm?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp.toLong())
        }
        statement.bindText(4, __InputSection_SectionType_enumToString(entity.sectionType))
        // Bound exactly as held; the SQL text, not this code, turns 0 into NULL.
        statement.bindLong(5, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseSingleInputSection = object : EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>() {
      // Matches on id and sets every column, id included, to the entity's values; OR ABORT throws
      // on a constraint violation.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseSingleInputSection` SET `parentEntryId` = ?,`nextSectionInputId` = ?,`submitForm` = ?,`sectionType` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
        statement.bindText(1, entity.parentEntryId)
        val _tmpNextSectionInputId: String? = entity.nextSectionInputId
        if (_tmpNextSectionInputId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextSectionInputId)
        }
        val _tmp: Int? = entity.submitForm?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp.toLong())
        }
        statement.bindText(4, __InputSection_SectionType_enumToString(entity.sectionType))
        statement.bindLong(5, entity.id)
        // Parameter 6 is the WHERE key; binding the same id as parameter 5 leaves the key
        // unchanged, so an entity still holding 0 after insert updates 0 rows unless a row really
        // has id 0.
        statement.bindLong(6, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseSingleInputSection = object : EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseSingleInputSection` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
        // Deletes by id alone; handle returns the count of rows removed, which is 0 when no row
        // has this id.
        statement.bindLong(1, entity.id)
      }
    }
  }

  public override suspend fun delete(obj: DatabaseSingleInputSection): Int = DBUtil.performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDatabaseSingleInputSection.handle(_connection, obj)
  }

  /**
   * The caller learns the key assigned for an id of 0 only from this return value, since the
   * entity passed in is not changed here.
   */
  public override suspend fun insert(obj: DatabaseSingleInputSection): Long = DBUtil.performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseSingleInputSection.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseSingleInputSection): Int = DBUtil.performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseSingleInputSection.handle(_connection, obj)
  }

  /**
   * The whole list is inserted in one transaction, and the ids come back in list order.
   */
  public override suspend fun insert(obj: List<DatabaseSingleInputSection>): List<Long> = DBUtil.performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseSingleInputSection.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * SectionType has a single constant; because the when must be exhaustive, any new constant needs
   * its own branch here before the code compiles.
   */
  private fun __InputSection_SectionType_enumToString(_value: InputSection.SectionType): String = when (_value) {
    InputSection.SectionType.SingleInputSection -> "SingleInputSection"
  }

  public companion object {
    /**
     * Empty since the enum and the Boolean are converted inline in the bind functions.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
