/*
 * Wraps Room's open-helper callback so that a failure in create, upgrade, downgrade or open also
 * runs the wrapped onCorruption before the exception propagates, once the stored schema version
 * reaches minDestructiveVersion. onConfigure and onCorruption pass straight through, and each call
 * is logged with the database name.
 */
package com.salesforce.android.smi.database.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.logging.Level
import java.util.logging.Logger

class DestructiveCallback(
  val name: String?,
  val minDestructiveVersion: Int,
  private val callback: SupportSQLiteOpenHelper.Callback
): SupportSQLiteOpenHelper.Callback(callback.version) {
  private val logger = Logger.getLogger("DestructiveCallback")

  /**
   * Example: with minDestructiveVersion 3, a migration that throws on a database at version 5
   * calls onCorruption and then rethrows, while at version 2 it only rethrows. In both cases the
   * caller still sees the exception.
   */
  private inline fun runWithCorruptionFallback(db: SupportSQLiteDatabase, method: () -> Unit) {
    try {
      method()
    } catch (e: Exception) {
      if (db.version >= minDestructiveVersion) {
      log(Level.WARNING, "Falling back to onCorruption callback: $e")
      onCorruption(db)
        throw e
      } else {
        log(Level.WARNING, "Throwing exception: $e")
        throw e
      }
    }
  }

  private fun log(level: Level, message: String) = logger.log(level, "[${name}] $message")

  override fun onConfigure(db: SupportSQLiteDatabase) {
    log(Level.INFO, "onConfigure")
    callback.onConfigure(db)
  }

  /**
   * The helper calls this directly, and runWithCorruptionFallback calls it as well, so the wrapped
   * onCorruption can run on open failures that are not file corruption.
   */
  override fun onCorruption(db: SupportSQLiteDatabase) {
    log(Level.WARNING, "onCorruption")
    callback.onCorruption(db)
  }

  override fun onCreate(db: SupportSQLiteDatabase) { runWithCorruptionFallback(db) { invokeOnCreate(this, db) } }
  override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) { runWithCorruptionFallback(db) { invokeOnDowngrade(this, db, oldVersion, newVersion) } }
  override fun onOpen(db: SupportSQLiteDatabase) { runWithCorruptionFallback(db) { invokeOnOpen(this, db) } }
  override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) { runWithCorruptionFallback(db) { invokeOnUpgrade(this, db, oldVersion, newVersion) } }

  companion object {
    private fun invokeOnCreate(callback: DestructiveCallback, database: SupportSQLiteDatabase) {
      callback.log(Level.INFO, "onCreate")
      callback.callback.onCreate(database)
    }

    private fun invokeOnDowngrade(callback: DestructiveCallback, database: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
      callback.log(Level.INFO, "onDowngrade")
      callback.callback.onDowngrade(database, oldVersion, newVersion)
    }

    private fun invokeOnOpen(callback: DestructiveCallback, database: SupportSQLiteDatabase) {
      callback.log(Level.INFO, "onOpen")
      callback.callback.onOpen(database)
    }

    private fun invokeOnUpgrade(callback: DestructiveCallback, database: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
      callback.log(Level.INFO, "onUpgrade")
      callback.callback.onUpgrade(database, oldVersion, newVersion)
    }
  }
}
