/*
 * Persists the cross-reference rows that link form option items to selections, through a
 * RoomDatabase. Each write method makes one adapter call inside performSuspending. The caller
 * suspends, and the work runs as a single write transaction on a connection that the database
 * supplies. Insert, delete and update each use their own adapter, which is built once per instance
 * and reused across calls.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "LocalVariableName")
public class FormOptionItemSelectionCrossRefDao_Impl(
  private val __db: RoomDatabase
) : FormOptionItemSelectionCrossRefDao() {
  /**
   * Both insert overloads share this adapter: the single form returns one row id, and the list
   * form returns one id per element.
   */
  private val __insertAdapterOfDatabaseFormOptionItemSelectionCrossRef:
      EntityInsertAdapter<DatabaseFormOptionItemSelectionCrossRef> = FormOptionItemSelectionCrossRefInsertAdapter()

  private val __deleteAdapterOfDatabaseFormOptionItemSelectionCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef> = FormOptionItemSelectionCrossRefDeleteAdapter()

  private val __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef> = FormOptionItemSelectionCrossRefUpdateAdapter()

  public override suspend fun delete(obj: DatabaseFormOptionItemSelectionCrossRef): Int {
    // The false and true arguments ask for a writable connection wrapped in a transaction.
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      // handle returns how many rows matched, so 0 means no matching row was deleted.
      _result += __deleteAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(_connection, obj)
      _result
    }
  }

  public override suspend fun insert(obj: DatabaseFormOptionItemSelectionCrossRef): Long {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Long = 0
      _result = __insertAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnId(_connection, obj)
      _result
    }
  }

  public override suspend fun update(obj: DatabaseFormOptionItemSelectionCrossRef): Int {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      // As with delete, this counts the rows changed, and it is 0 when nothing matched.
      _result += __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(_connection, obj)
      _result
    }
  }

  public override suspend fun insert(obj: List<DatabaseFormOptionItemSelectionCrossRef>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      var _result: List<Long> = emptyList()
      // The whole list is written in one transaction, so a failure partway through rolls back
      // every earlier insert from this call.
      _result = __insertAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnIdsList(_connection, obj)
      _result
    }
  }

  public companion object {
    /**
     * The empty list means none of the entity's columns need a custom type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
