/*
 * Builds one encrypted Room database per subclass on first request through SingletonHolder, and
 * opens it at once so that key or schema failures happen during creation. The file name and the
 * SQLCipher password both come from the shared Device. The helper factory receives
 * minDestructiveVersion, so opening can fall back to the corruption callback. Errors are logged,
 * passed to onError, and rethrown.
 */
package com.salesforce.android.smi.database.room

import android.content.Context
import androidx.room.RoomDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.network.data.model.Device
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.util.logging.Level
import java.util.logging.Logger

abstract class DatabaseSingleton<T : RoomDatabase>(
  val namePrefix: String? = null,
  creator: (Context, String, SupportOpenHelperFactory) -> T,
  val minDestructiveVersion: Int = -1
) : SingletonHolder<T, Context>(creator = { context ->
  openDatabase(
    creator = creator,
    namePrefix = namePrefix,
    minDestructiveVersion = minDestructiveVersion,
    context = context
  )
}) {

  companion object {
    private val logger = Logger.getLogger("DatabaseSingleton")

    internal var onError = { _:String, _: Exception -> /* noop by default */ }

    private fun <T: RoomDatabase> openDatabase(
      creator: (Context, String, SupportOpenHelperFactory) -> T,
      namePrefix: String?,
      minDestructiveVersion: Int,
      context: Context
    ): T {
      try {
        LoadSystemLibrary.sqlCipher()
        try {
          // Reading readableDatabase opens the file right away, so a wrong key or a failing
          // migration throws here, inside the try that deletes the file, not on the first query.
          return creator(context, getDatabaseFileName(context, namePrefix), createOpenHelperFactory(
            context = context,
            namePrefix = namePrefix,
            minDestructiveVersion = minDestructiveVersion
          )).apply { openHelper.readableDatabase }
        } catch (e: Exception) {
          // The file is removed before rethrowing so that a later attempt starts with a fresh
          // database; a failure in loading the library skips this step and is only logged.
          deleteCorruptedDatabase(context, namePrefix)
          throw e
        }
      } catch (e: Exception) {
        log(namePrefix, Level.SEVERE, "Failed to create database", e)
        throw e
      }
    }

    private fun createOpenHelperFactory(
      context: Context,
      namePrefix: String?,
      minDestructiveVersion: Int
    ): SupportOpenHelperFactory {
      // The key depends on both the file name and the device UUID, so each prefix gets its own
      // password.
      return FallbackSupportOpenHelperFactory(
        computeEncryptionKey(context, getDatabaseFileName(context, namePrefix), getDevice(context).deviceUUID),
        minDestructiveVersion
      )
    }

    //make sure this is called only when it cannot recover safely on its own.
    private fun deleteCorruptedDatabase(context: Context, namePrefix: String?) {
      try {
        val dbFileName = getDatabaseFileName(context, namePrefix)

        log(namePrefix, Level.WARNING, "Attempting to remove corrupted database file: $dbFileName")
        // A false result is only logged, and any exception is swallowed, so the original error
        // still reaches the caller.
        val success = context.deleteDatabase(dbFileName)
        log(namePrefix, if (success) Level.INFO else Level.WARNING, "Database file deleted: $success")
      } catch (e: Exception) {
        log(namePrefix, Level.WARNING, "Error while deleting corrupted database file", e)
      }
    }

    private fun computeEncryptionKey(context: Context, databaseName: String, target: String) : ByteArray {
      return EncryptionProvider.getInstance(context.applicationContext).hashStringWithHmac(databaseName, target).toByteArray()
    }

    private fun getDatabaseFileName(context: Context, namePrefix: String?): String {
      val device = getDevice(context)
      // With namePrefix "chat" and application id "app.id" the name is "chat-app.id"; with no
      // prefix it is just "app.id".
      return if (namePrefix == null) { getDevice(context).deviceApplicationId } else { "$namePrefix-${getDevice(context).deviceApplicationId}" }
    }

    private fun log(namePrefix: String?, level: Level, message: String, error: Exception? = null) {
      logger.log(level, "[${namePrefix ?: "Core"}] $message", error)
      if (error != null) {
        onError("[${namePrefix ?: "Core"}] $message", error)
      }
    }

    private fun getDevice(context: Context) = Device.getInstance(context.applicationContext)
  }
}
