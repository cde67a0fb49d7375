/*
 * Persists authorization tokens with Room, in practice keyed by the isAuthenticated flag. Every
 * delete and update matches rows on that column rather than on a single token. The adapters are
 * built once in init and reused for each call. Reads run on a read-only connection, and writes run
 * inside a transaction, so a failing statement rolls back the whole call.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate
import kotlin.reflect.KClass

public class AuthorizationTokenDao_Impl(private val __db: RoomDatabase) :
    AuthorizationTokenDao() {
    private val insertAdapter: EntityInsertAdapter<DatabaseAuthorizationToken>

    private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>

    private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>

    private val lastEventIdAdapter: EntityDeleteOrUpdateAdapter<AuthorizationLastEventIdUpdate>

    init {
        // OR ABORT makes a constraint violation abort the statement and throw, instead of
        // replacing or ignoring the row.
        this.insertAdapter = object : EntityInsertAdapter<DatabaseAuthorizationToken>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `DatabaseAuthorizationToken` (`jwt`,`refreshToken`,`lastEventId`,`isAuthenticated`) VALUES (?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAuthorizationToken,
            ) {
                // Bind indexes are 1-based and follow the column list in createQuery. The flag is
                // stored as 1 or 0.
                statement.bindText(1, entity.jwt)
                statement.bindText(2, entity.refreshToken)
                statement.bindText(3, entity.lastEventId)
                statement.bindLong(4, if (entity.isAuthenticated) 1L else 0L)
            }
        }
        this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>() {
            protected override fun createQuery(): String =
                "DELETE FROM `DatabaseAuthorizationToken` WHERE `isAuthenticated` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAuthorizationToken,
            ) {
                // The WHERE clause matches only the flag, so deleting a token with isAuthenticated
                // false removes every unauthenticated row, not just one with equal jwt.
                statement.bindLong(1, if (entity.isAuthenticated) 1L else 0L)
            }
        }
        this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `jwt` = ?,`refreshToken` = ?,`lastEventId` = ?,`isAuthenticated` = ? WHERE `isAuthenticated` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAuthorizationToken,
            ) {
                statement.bindText(1, entity.jwt)
                statement.bindText(2, entity.refreshToken)
                statement.bindText(3, entity.lastEventId)
                statement.bindLong(4, if (entity.isAuthenticated) 1L else 0L)
                // Parameter 5 is the WHERE value and equals parameter 4. An update therefore never
                // moves a row to the other flag; it overwrites whatever rows already carry this
                // one.
                statement.bindLong(5, if (entity.isAuthenticated) 1L else 0L)
            }
        }
        this.lastEventIdAdapter = object :
                EntityDeleteOrUpdateAdapter<AuthorizationLastEventIdUpdate>() {
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `lastEventId` = ? WHERE `isAuthenticated` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: AuthorizationLastEventIdUpdate,
            ) {
                // Only lastEventId changes. Rows are chosen by the flag, the same way as in the
                // full update.
                statement.bindText(1, entity.lastEventId)
                statement.bindLong(2, if (entity.isAuthenticated) 1L else 0L)
            }
        }
    }

    /**
     * The flag is fixed to 1, so this always clears authenticated rows and never touches
     * unauthenticated ones. It returns no count.
     */
    public override suspend fun deleteUserVerificationToken() {
        // The arguments request a writable connection and a transaction.
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM DatabaseAuthorizationToken WHERE isAuthenticated=1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun read(isAuthenticated: Boolean): DatabaseAuthorizationToken? {
        val _sql: String =
            "SELECT * FROM DatabaseAuthorizationToken WHERE isAuthenticated=? LIMIT 1"
        // LIMIT 1 means the result is at most one row. With several rows sharing a flag, which one
        // returns is left to SQLite.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, if (isAuthenticated) 1L else 0L)
                // SELECT * does not fix column order, so indexes are looked up by name. A missing
                // column throws before any row is read.
                val _columnIndexOfJwt: Int = getColumnIndexOrThrow(_stmt, "jwt")
                val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refreshToken")
                val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(_stmt, "lastEventId")
                val _columnIndexOfIsAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isAuthenticated")
                val _result: DatabaseAuthorizationToken?
                if (_stmt.step()) {
                    val _tmpJwt: String
                    _tmpJwt = _stmt.getText(_columnIndexOfJwt)
                    val _tmpRefreshToken: String
                    _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
                    val _tmpLastEventId: String
                    _tmpLastEventId = _stmt.getText(_columnIndexOfLastEventId)
                    val _tmpIsAuthenticated: Boolean
                    val _tmp: Int
                    // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
                    _tmp = _stmt.getLong(_columnIndexOfIsAuthenticated).toInt()
                    _tmpIsAuthenticated = _tmp != 0
                    _result = DatabaseAuthorizationToken(_tmpJwt,_tmpRefreshToken,_tmpLastEventId,_tmpIsAuthenticated)
                } else {
                    // No row for the requested flag gives null rather than an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The returned count is the number of rows changed, which is 0 when no row has the given flag.
     */
    public override suspend fun updateLastEventId(update: AuthorizationLastEventIdUpdate): Int =
        performSuspending(__db, false, true) { _connection ->
            var _result: Int = 0
            _result += lastEventIdAdapter.handle(_connection, update)
            _result
        }

    /**
     * The return value counts every row with the entity's flag, which can be more than one.
     */
    public override suspend fun delete(obj: DatabaseAuthorizationToken): Int =
        performSuspending(__db, false, true) { _connection ->
            var _result: Int = 0
            _result += deleteAdapter.handle(_connection, obj)
            _result
        }

    /**
     * The returned value is the SQLite row id of the new row. An abort throws instead of
     * returning.
     */
    public override suspend fun insert(obj: DatabaseAuthorizationToken): Long =
        performSuspending(__db, false, true) { _connection ->
            val _result: Long = insertAdapter.insertAndReturnId(_connection, obj)
            _result
        }

    public override suspend fun update(obj: DatabaseAuthorizationToken): Int =
        performSuspending(__db, false, true) { _connection ->
            var _result: Int = 0
            _result += updateAdapter.handle(_connection, obj)
            _result
        }

    /**
     * One id is returned per entity, in list order. Because the whole list runs in one
     * transaction, an abort on any element rolls back the earlier inserts too.
     */
    public override suspend fun insert(obj: List<DatabaseAuthorizationToken>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            val _result: List<Long> = insertAdapter.insertAndReturnIdsList(_connection, obj)
            _result
        }

    /**
     * All columns are text or booleans bound inline, so no type converters are declared.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
