/*
 * Extends SQLCipher's open helper factory so that, when minDestructiveVersion is not -1, each
 * helper it creates uses a configuration whose callback is wrapped in DestructiveCallback.
 */
package com.salesforce.android.smi.database.room

import androidx.sqlite.db.SupportSQLiteOpenHelper
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.util.logging.Level
import java.util.logging.Logger

internal class FallbackSupportOpenHelperFactory(
  password: ByteArray,
  private val minDestructiveVersion: Int = -1
) : SupportOpenHelperFactory(password) {
  private val logger = Logger.getLogger("FallbackSupportOpenHelperFactory")

  /**
   * Only the name, no-backup directory, data-loss-on-recovery flag and callback carry over into
   * the rebuilt configuration.
   */
  private fun withDestructiveCallback(configuration: SupportSQLiteOpenHelper.Configuration) = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
    .name(configuration.name)
    .noBackupDirectory(configuration.useNoBackupDirectory)
    .allowDataLossOnRecovery(configuration.allowDataLossOnRecovery)
    .callback(DestructiveCallback(configuration.name, minDestructiveVersion, configuration.callback))
    .build()

  override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    logger.log(Level.INFO, "create ${configuration.name}, destructive: $minDestructiveVersion")
    return super.create(
      if (minDestructiveVersion == -1) {
        configuration
      } else {
        withDestructiveCallback(configuration)
      }
    )
  }

  companion object
}
