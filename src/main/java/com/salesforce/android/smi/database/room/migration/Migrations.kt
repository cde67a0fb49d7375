/*
 * Holds the hand-written Room migrations for schema steps 7→8, 12→13 and 13→14 and exposes them as
 * allMigrations. Each one opens its own transaction on the database being upgraded, rebuilds or
 * drops tables with raw SQL, and logs begin, success, failure and end through its own Logger. The
 * 13→14 step also reads the old token rows and writes them through the injected
 * AuthorizationDatabase, blocking on its suspending DAO calls. Instances come from the Factory
 * companion, which passes only a Context, so the default authDatabase is built from the
 * application context.
 */
package com.salesforce.android.smi.database.room.migration

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.annotation.VisibleForTesting
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.network.data.domain.auth.Auth
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking

/**
 * authDatabase defaults to the AuthorizationDatabase for context.applicationContext; the parameter
 * lets a test supply its own, while other callers go through Factory.
 */
internal class Migrations @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) constructor(
    context: Context,
    private val authDatabase: AuthorizationDatabase = AuthorizationDatabase.getInstance(context.applicationContext),
) {

    /**
     * Factory builds Migrations through SingletonHolder with only the Context argument, so the
     * default authDatabase is used there.
     */
    companion object Factory : SingletonHolder<Migrations, Context>({ context -> Migrations(context) })

    private fun logSuccess(logger: Logger) {
        logger.log(Level.INFO, "Migration end successful")
    }

    private fun logTransactionEnd(logger: Logger) {
        logger.log(Level.INFO, "Migration transaction end")
    }

    /**
     * Failures are logged at INFO like every other message, and only the exception message is
     * recorded, not the stack trace.
     */
    private fun logFailure(logger: Logger, e: Exception) {
        logger.log(Level.INFO, "Migration failure: ${e.message}")
    }

    /**
     * Rebuilds DatabaseAuthorizationToken with lastEventId and isAuthenticated columns, keyed by
     * isAuthenticated. That key allows at most one row per flag value, so only one existing token
     * is carried over.
     */
    private val migration7to8: Migration = object : Migration(7, 8) {
        private val tag: String = "Migration7to8"
        private val logger: Logger = Logger.getLogger(tag)
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            // The replacement table is created before the try, so the finally block can always
            // rename it into place.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `_new_DatabaseAuthorizationToken`
                |(`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0',
                |`isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))""".trimMargin(),
            )
            try {
                db.query("SELECT jwt, refreshToken FROM DatabaseAuthorizationToken").use { cursor ->
                val jwtIndex = cursor.getColumnIndex("jwt")
                val refreshTokenIndex = cursor.getColumnIndex("refreshToken")
                var latestAuth: Auth? = null

                // Keeps the most recently issued token of the existing rows
                val pickNewerAuth = { current: Auth?, tmpJwt: String?, tmpRefresh: String? ->
                    if ((tmpJwt == null) || (tmpRefresh == null)) {
                        // A row with a null jwt or a null refresh token leaves the current pick
                        // unchanged.
                        current
                    } else {
                        // Each token is parsed so that its issuedAt claim can be compared.
                        val auth = Auth.parseJwt(
                            rawJwt = tmpJwt,
                            refreshToken = tmpRefresh,
                            isAuthenticated = false,
                        )
                        // Because of <=, a tie keeps the token read first. Example: tokens issued
                        // at 100, 200 and 200 in cursor order leave the first one issued at 200.
                        if ((current != null) && (auth.claims.issuedAt <= current.claims.issuedAt)) {
                            current
                        } else {
                            auth
                        }
                    }
                }

                while (cursor.moveToNext()) {
                    // The explicit null checks turn NULL columns into Kotlin nulls, which
                    // pickNewerAuth then skips.
                    val jwt = if (cursor.isNull(jwtIndex)) null else cursor.getString(jwtIndex)
                    val tmpRefreshToken = if (cursor.isNull(refreshTokenIndex)) {
                        null
                    } else {
                        cursor.getString(
                            refreshTokenIndex,
                        )
                    }
                    latestAuth = pickNewerAuth(latestAuth, jwt, tmpRefreshToken)
                }
                if (latestAuth != null) {
                    // The chosen token is stored as unauthenticated with lastEventId reset to "0".
                    // With no usable rows, the new table stays empty.
                    val entry = ContentValues().apply {
                        put("jwt", latestAuth.rawJwt)
                        put("refreshToken", latestAuth.refreshToken)
                        put("lastEventId", "0")
                        put("isAuthenticated", false)
                    }
                    // CONFLICT_ROLLBACK is the conflict policy passed for this insert; the new
                    // table holds no rows before it.
                    db.insert("_new_DatabaseAuthorizationToken", SQLiteDatabase.CONFLICT_ROLLBACK, entry)
                } else {
                    logger.log(Level.INFO, "No existing authorization tokens found")
                }
                }
                logSuccess(logger)
            } catch (e: Exception) {
                logFailure(logger, e)
            } finally {
                // The old table must be dropped before the rename, since the new table takes its
                // name.
                db.execSQL("DROP TABLE `DatabaseAuthorizationToken`")
                db.execSQL("ALTER TABLE `_new_DatabaseAuthorizationToken` RENAME TO `DatabaseAuthorizationToken`")
                logTransactionEnd(logger)
                // Marking the transaction successful before endTransaction is what commits the
                // drop, the rename and the insert.
                db.setTransactionSuccessful()
                db.endTransaction()
            }
        }
    }

    /**
     * Rebuilds DatabaseOptionItem so each option row belongs to one parent through a composite
     * (optionId, parentId) key, filling parentId from three link tables. It also rekeys
     * DatabaseFormOptionItemCrossRef by a text parentId.
     */
    private val migration12to13: Migration = object : Migration(12, 13) {
        private val tag: String = "Migration12to13"
        private val logger: Logger = Logger.getLogger(tag)
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `_new_DatabaseOptionItem` (
                `optionId` TEXT NOT NULL,
                `title` TEXT,
                `type` TEXT NOT NULL,
                `sortId` INTEGER NOT NULL,
                `optionValue` TEXT DEFAULT NULL,
                `parentId` TEXT NOT NULL,
                PRIMARY KEY(`optionId`,`parentId`)
                )
                """.trimIndent(),
            )
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `_new_DatabaseFormOptionItemCrossRef` (
            `parentSectionId` INTEGER NOT NULL,
            `parentId` TEXT NOT NULL,
            PRIMARY KEY(`parentSectionId`,`parentId`),
            FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent(),
            )
            // This link table is new and starts empty; no rows are copied into it.
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (
            `itemId` INTEGER NOT NULL,
            `parentId` TEXT NOT NULL,
            PRIMARY KEY(`itemId`,`parentId`),
            FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent(),
            )
            db.execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId`
            ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)
            """.trimIndent(),
            )
            try {
                // Copies one option row per entry link, with entryId as parentId. INSERT OR
                // REPLACE keeps the last copy when an (optionId, parentId) pair repeats.
                db.execSQL(
                    """
            INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
            SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseOptionItemCrossRef.entryId as parentId
            FROM DatabaseOptionItem
            JOIN DatabaseOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseOptionItemCrossRef.optionId
            """.trimIndent(),
                )
                // Links from DatabaseFormOptionItemSelectionCrossRef use that table's id as
                // parentId.
                db.execSQL(
                    """
            INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
            SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseFormOptionItemSelectionCrossRef.id as parentId
            FROM DatabaseOptionItem
            JOIN DatabaseFormOptionItemSelectionCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemSelectionCrossRef.optionId
            """.trimIndent(),
                )
                // Form links get a built parentId: parentSectionId 5 becomes
                // 'FormOptionItemCrossRef5'. The next statement writes the same value into the
                // rebuilt cross-ref, so both tables join on parentId.
                db.execSQL(
                    """
            INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
            SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue,
                'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
            FROM DatabaseOptionItem
            JOIN DatabaseFormOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemCrossRef.optionId
            """.trimIndent(),
                )
                db.execSQL(
                    """
            INSERT OR REPLACE INTO _new_DatabaseFormOptionItemCrossRef (parentSectionId, parentId)
            SELECT DatabaseFormOptionItemCrossRef.parentSectionId,
                'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
            FROM DatabaseFormOptionItemCrossRef
            """.trimIndent(),
                )
                // The old tables are dropped only after all the copies have run; the new tables
                // then take their names.
                db.execSQL("DROP TABLE `DatabaseOptionItem`")
                db.execSQL("ALTER TABLE `_new_DatabaseOptionItem` RENAME TO `DatabaseOptionItem`")
                db.execSQL("DROP TABLE `DatabaseFormOptionItemCrossRef`")
                db.execSQL(
                    "ALTER TABLE `_new_DatabaseFormOptionItemCrossRef` RENAME TO `DatabaseFormOptionItemCrossRef`",
                )
                // The index is created after the rename, so it is built on the final table name.
                db.execSQL(
                    """
            CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId`
            ON `DatabaseFormOptionItemCrossRef` (`parentId`)
            """.trimIndent(),
                )

                logSuccess(logger)
                // The transaction is marked successful only when every statement above has
                // succeeded.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logFailure(logger, e)
                // Rethrowing means endTransaction runs without success, which rolls back every
                // change in this step and leaves the version-12 tables in place.
                throw e
            } finally {
                logTransactionEnd(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Copies every row of DatabaseAuthorizationToken into authDatabase and checks each copy. Only
     * after that does it drop the table from the database being upgraded.
     */
    private val migration13to14: Migration = object : Migration(13, 14) {
        private val tag: String = "Migration13to14"
        private val logger: Logger = Logger.getLogger(tag)
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")
            try {
                db.query("SELECT jwt, refreshToken, isAuthenticated, lastEventId FROM DatabaseAuthorizationToken").use { cursor ->
                val jwtIndex = cursor.getColumnIndex("jwt")
                val refreshTokenIndex = cursor.getColumnIndex("refreshToken")
                val isAuthenticatedIndex = cursor.getColumnIndex("isAuthenticated")
                val lastEventIdIndex = cursor.getColumnIndex("lastEventId")

                val existing = mutableListOf<DatabaseAuthorizationToken>()
                while (cursor.moveToNext()) {
                    val jwt = cursor.getString(jwtIndex)
                    val tmpRefreshToken = cursor.getString(refreshTokenIndex)
                    // Any stored value other than 1 reads as not authenticated.
                    val isAuthenticated = cursor.getInt(isAuthenticatedIndex) == 1
                    val lastEventId = cursor.getString(lastEventIdIndex)
                    existing.add(DatabaseAuthorizationToken(jwt, tmpRefreshToken, lastEventId, isAuthenticated))
                }
                logger.log(Level.INFO, "Migrate existing auth tokens: ${existing.size}")
                for (old in existing) {
                    logger.log(Level.INFO, "Migrate auth entry start")
                    // runBlocking bridges the suspending DAO calls into the synchronous migrate
                    // method, blocking the migration thread until each call finishes.
                    runBlocking {
                        authDatabase.authDao().save(old)
                    }
                    runBlocking {
                        // Reading back by isAuthenticated checks the save. A null result or a
                        // mismatched field throws IllegalStateException naming that field, and the
                        // catch rethrows it, so the drop never runs. lastEventId is not compared.
                        val saved = authDatabase.authDao().read(old.isAuthenticated)
                        checkNotNull(saved)
                        check(saved.isAuthenticated == old.isAuthenticated) { "isAuthenticated" }
                        check(saved.jwt == old.jwt) { "jwt" }
                        check(saved.refreshToken == old.refreshToken) { "refreshToken" }
                    }
                    logger.log(Level.INFO, "Migrate auth entry end")
                }
                }
                logSuccess(logger)
                // The table is dropped only after every token has passed its check.
                db.execSQL("DROP TABLE `DatabaseAuthorizationToken`")
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logFailure(logger, e)
                throw e
            } finally {
                logTransactionEnd(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Lists only the hand-written migrations; steps 6→7 and 11→12 are described by the
     * AutoMigrationSpec classes instead.
     */
    val allMigrations: Array<Migration> = arrayOf(
        migration7to8,
        migration12to13,
        migration13to14,
    )
}
