/*
 * Stores the device's notification registration in `DatabaseNotificationToken`, used as a table
 * with one relevant row whose id is 1. Entity adapters handle insert-or-ignore, plus delete and
 * update keyed on the entity's `id`. The hand-written queries for reading, updating a single field
 * and deleting all target `id=1` directly. Every method suspends, and writes run in a transaction.
 * `status` is stored as its enum constant name, and the single-field updates and `delete()` report
 * the number of changed rows.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus

import kotlin.reflect.KClass

/**
 * Room implementation of `NotificationTokenDao`; the adapters are built once in `init` and reused
 * on every call.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class NotificationTokenDao_Impl(
  __db: RoomDatabase
) : NotificationTokenDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseNotificationToken:
      EntityInsertAdapter<DatabaseNotificationToken>

  private val __deleteAdapterOfDatabaseNotificationToken:
      EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>

  private val __updateAdapterOfDatabaseNotificationToken:
      EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseNotificationToken = object :
        EntityInsertAdapter<DatabaseNotificationToken>() {
      // If a conflicting row already exists, for example one with the same `id`, the insert is
      // skipped, so updating a stored token needs `update` or a delete first.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindText(1, entity.deviceId)
        statement.bindText(2, entity.deviceToken)
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAppVersion)
        }
        statement.bindText(4, __DeviceRegistrationStatus_enumToString(entity.status))
        statement.bindText(5, entity.capabilitiesVersion)
        // `id` is bound from the entity rather than generated here; to be visible to the `id=1`
        // queries, a token must be saved with id 1.
        statement.bindLong(6, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseNotificationToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>() {
      // Deletes by the entity's `id`; unlike `delete()`, this can remove rows other than id 1.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseNotificationToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindText(1, entity.deviceId)
        statement.bindText(2, entity.deviceToken)
        val _tmpAppVersion: String? = entity.appVersion
        if (_tmpAppVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAppVersion)
        }
        statement.bindText(4, __DeviceRegistrationStatus_enumToString(entity.status))
        statement.bindText(5, entity.capabilitiesVersion)
        statement.bindLong(6, entity.id)
        // Placeholder 6 writes `id` and placeholder 7 selects the row by the same value, so the
        // key never changes.
        statement.bindLong(7, entity.id)
      }
    }
  }

  public override suspend fun read(): DatabaseNotificationToken? {
    // Any rows with an id other than 1 are never returned, and LIMIT 1 keeps the result to a
    // single row.
    val _sql: String = "SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1"
    // Read-only and outside a transaction; returns null when no row with id 1 exists.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceToken: Int = getColumnIndexOrThrow(_stmt, "deviceToken")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCapabilitiesVersion: Int = getColumnIndexOrThrow(_stmt,
            "capabilitiesVersion")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: DatabaseNotificationToken?
        if (_stmt.step()) {
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpDeviceToken: String
          _tmpDeviceToken = _stmt.getText(_columnIndexOfDeviceToken)
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpStatus: DeviceRegistrationStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          // A stored status name other than the two known names throws `IllegalArgumentException`.
          _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_tmp)
          val _tmpCapabilitiesVersion: String
          _tmpCapabilitiesVersion = _stmt.getText(_columnIndexOfCapabilitiesVersion)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              DatabaseNotificationToken(_tmpDeviceId,_tmpDeviceToken,_tmpAppVersion,_tmpStatus,_tmpCapabilitiesVersion,_tmpId)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the capabilities column of row 1 and returns the changed-row count, which is 0 if
   * that row does not exist yet.
   */
  public override suspend fun updateCapabilityVersion(capabilitiesVersion: String): Int {
    val _sql: String = "UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, capabilitiesVersion)
        _stmt.step()
        // The count comes from the connection's last statement, so it must be read right after
        // `step()` and before anything else runs.
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the status as its constant name, for example `Registered` is stored as "Registered";
   * returns 1, or 0 when row 1 is missing.
   */
  public override suspend fun updateStatus(status: DeviceRegistrationStatus): Int {
    val _sql: String = "UPDATE DatabaseNotificationToken SET status=? WHERE id=1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __DeviceRegistrationStatus_enumToString(status))
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns 1 if a row with the entity's `id` was deleted, otherwise 0.
   */
  public override suspend fun delete(obj: DatabaseNotificationToken): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseNotificationToken.handle(_connection, obj)
    _result
  }

  /**
   * Removes only row 1 and returns 1, or 0 if it was already gone.
   */
  public override suspend fun delete(): Int {
    val _sql: String = "DELETE FROM DatabaseNotificationToken WHERE id=1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id, or -1 when an existing conflicting row made the insert be ignored.
   */
  public override suspend fun insert(obj: DatabaseNotificationToken): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long =
        __insertAdapterOfDatabaseNotificationToken.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * All elements are inserted in one transaction, with one id per element in list order.
   */
  public override suspend fun insert(obj: List<DatabaseNotificationToken>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfDatabaseNotificationToken.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * Overwrites every column of the row whose `id` matches; returns 0 and inserts nothing when no
   * such row exists.
   */
  public override suspend fun update(obj: DatabaseNotificationToken): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseNotificationToken.handle(_connection, obj)
    _result
  }

  /**
   * The `when` is exhaustive without `else`, so adding a status constant forces a matching stored
   * name here and in the reverse converter.
   */
  private fun __DeviceRegistrationStatus_enumToString(_value: DeviceRegistrationStatus): String {
    val _tmp: String = when (_value) {
      DeviceRegistrationStatus.Unregistered -> "Unregistered"
      DeviceRegistrationStatus.Registered -> "Registered"
    }
    return _tmp
  }

  /**
   * Matching is exact and case-sensitive; for example "registered" throws.
   */
  private fun __DeviceRegistrationStatus_stringToEnum(_value: String): DeviceRegistrationStatus =
      when (_value) {
    "Unregistered" -> DeviceRegistrationStatus.Unregistered
    "Registered" -> DeviceRegistrationStatus.Registered
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
