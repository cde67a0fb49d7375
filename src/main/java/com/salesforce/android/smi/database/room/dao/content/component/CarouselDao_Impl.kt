/*
 * Persists Carousel rows through a RoomDatabase. The constructor builds one insert, one delete and
 * one update statement adapter, and each suspend write method runs its adapter inside
 * performSuspending with a writable transaction. Delete and update both find rows by itemId, and
 * imageId and parentEntryId are stored as text. No read methods are defined here.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel

import kotlin.reflect.KClass

@Suppress("ktlint:standard:function-naming")
public class CarouselDao_Impl(
  __db: RoomDatabase,
) : CarouselDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseCarousel: EntityInsertAdapter<DatabaseCarousel>

  private val __deleteAdapterOfDatabaseCarousel: EntityDeleteOrUpdateAdapter<DatabaseCarousel>

  private val __updateAdapterOfDatabaseCarousel: EntityDeleteOrUpdateAdapter<DatabaseCarousel>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseCarousel = object : EntityInsertAdapter<DatabaseCarousel>() {
      // ABORT makes a constraint violation, such as a repeated itemId if that column is the key,
      // fail the statement and throw instead of overwriting.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Carousel` (`itemId`,`imageId`,`parentEntryId`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.imageId)
        statement.bindText(3, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseCarousel = object : EntityDeleteOrUpdateAdapter<DatabaseCarousel>()
        {
      protected override fun createQuery(): String =
          "DELETE FROM `Carousel` WHERE `itemId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
        statement.bindLong(1, entity.itemId)
      }
    }
    this.__updateAdapterOfDatabaseCarousel = object : EntityDeleteOrUpdateAdapter<DatabaseCarousel>()
        {
      // itemId is bound both in the SET list and in the WHERE clause, so the row keeps its own
      // key. OR REPLACE deletes any other row that a uniqueness conflict would hit.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `Carousel` SET `itemId` = ?,`imageId` = ?,`parentEntryId` = ? WHERE `itemId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.imageId)
        statement.bindText(3, entity.parentEntryId)
        statement.bindLong(4, entity.itemId)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseCarousel): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfDatabaseCarousel.insertAndReturnId(_connection, obj)
  }

  /**
   * Ids come back in list order. The whole list runs in one transaction, so a failing item rolls
   * back the ones before it.
   */
  public override suspend fun insert(obj: List<DatabaseCarousel>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCarousel.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * handle returns the number of rows the UPDATE changed, so the result is 0 when no stored row
   * has this itemId.
   */
  public override suspend fun update(obj: DatabaseCarousel): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDatabaseCarousel.handle(_connection, obj)
    _result
  }

  public override suspend fun delete(obj: DatabaseCarousel): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result = 0
    _result += __deleteAdapterOfDatabaseCarousel.handle(_connection, obj)
    _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
