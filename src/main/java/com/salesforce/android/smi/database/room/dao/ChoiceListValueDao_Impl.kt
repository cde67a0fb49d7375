/*
 * Stores and loads choice-list value rows in the DatabaseChoiceListValue table, where each row is
 * addressed by the pair choiceListId and choiceListValueId. The constructor builds one insert, one
 * update and one delete statement adapter, and every call reuses them. Each public suspend method
 * hands its work to performSuspending with this database. Reads pass the flags true, false
 * (read-only, no transaction), and writes pass false, true (writable, inside a transaction).
 * Entities are written by binding seven columns in a fixed order. They are read back through
 * column indexes looked up by name, with the conversationId UUID kept as a blob and converted in
 * both directions.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import java.util.UUID
import kotlin.reflect.KClass

@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"],
)
/**
 * Takes the RoomDatabase whose connections run every statement; the abstract ChoiceListValueDao
 * defines which operations exist.
 */
public class ChoiceListValueDao_Impl(
    __db: RoomDatabase,
) : ChoiceListValueDao() {
    /**
     * Sole database handle; each method passes it to performSuspending to obtain a connection.
     */
    private val __db: RoomDatabase

    /**
     * Shared by both insert overloads, so the single and list paths build the same SQL and
     * bindings.
     */
    private val __insertAdapterOfDatabaseChoiceListValue: EntityInsertAdapter<DatabaseChoiceListValue>

    /**
     * Matches a row by the entity's own choiceListId and choiceListValueId and overwrites every
     * column.
     */
    private val __updateAdapterOfDatabaseChoiceListValue: EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>

    /**
     * Uses only the two key fields of the entity passed in; its other fields are ignored.
     */
    private val __deleteAdapterOfDatabaseChoiceListValue: EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseChoiceListValue =
            object : EntityInsertAdapter<DatabaseChoiceListValue>() {
                // With OR ABORT, a constraint conflict stops the statement and raises an error
                // rather than replacing the existing row.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `DatabaseChoiceListValue` (`order`,`choiceListValueName`,`choiceListValueId`,`isDefaultValue`,`label`,`choiceListId`,`conversationId`) VALUES (?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: DatabaseChoiceListValue,
                ) {
                    // Placeholder indexes 1 to 7 must follow the column list in the SQL above;
                    // reordering either side silently swaps values.
                    statement.bindLong(1, entity.order.toLong())
                    statement.bindText(2, entity.choiceListValueName)
                    statement.bindText(3, entity.choiceListValueId)
                    // Booleans are stored as 1 or 0; the read path treats any non-zero value as
                    // true.
                    val _tmp: Int = if (entity.isDefaultValue) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                    statement.bindText(5, entity.label)
                    statement.bindText(6, entity.choiceListId)
                    // The UUID is stored as bytes, and the read methods turn it back with
                    // convertByteToUUID.
                    statement.bindBlob(7, convertUUIDToByte(entity.conversationId))
                }
            }
        this.__updateAdapterOfDatabaseChoiceListValue =
            object : EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>() {
                // SET also rewrites the key columns, but with the same values the WHERE clause
                // matches on, so a row never moves to a different key.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `DatabaseChoiceListValue` SET `order` = ?,`choiceListValueName` = ?,`choiceListValueId` = ?,`isDefaultValue` = ?,`label` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `choiceListId` = ? AND `choiceListValueId` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: DatabaseChoiceListValue,
                ) {
                    statement.bindLong(1, entity.order.toLong())
                    statement.bindText(2, entity.choiceListValueName)
                    statement.bindText(3, entity.choiceListValueId)
                    val _tmp: Int = if (entity.isDefaultValue) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                    statement.bindText(5, entity.label)
                    statement.bindText(6, entity.choiceListId)
                    statement.bindBlob(7, convertUUIDToByte(entity.conversationId))
                    // Parameters 8 and 9 repeat the entity's key for the WHERE clause; if no
                    // stored row has that key, nothing changes and the count is 0.
                    statement.bindText(8, entity.choiceListId)
                    statement.bindText(9, entity.choiceListValueId)
                }
            }
        this.__deleteAdapterOfDatabaseChoiceListValue =
            object : EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>() {
                protected override fun createQuery(): String =
                    "DELETE FROM `DatabaseChoiceListValue` WHERE `choiceListId` = ? AND `choiceListValueId` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: DatabaseChoiceListValue,
                ) {
                    statement.bindText(1, entity.choiceListId)
                    statement.bindText(2, entity.choiceListValueId)
                }
            }
    }

    /**
     * Returns the row id SQLite assigns to the new row; a conflict aborts the insert and the call
     * throws.
     */
    public override suspend fun insert(obj: DatabaseChoiceListValue): Long = performSuspending(
        __db,
        false,
        true
    ) {
        _connection: SQLiteConnection ->
        __insertAdapterOfDatabaseChoiceListValue.insertAndReturnId(_connection, obj)
    }

    /**
     * Runs inside one transaction, so an error on any element aborts the whole batch. The ids come
     * back in input order, and an empty list gives an empty result.
     */
    public override suspend fun insert(obj: List<DatabaseChoiceListValue>): List<Long> = performSuspending(
        __db,
        false,
        true
    ) {
        _connection: SQLiteConnection ->
        __insertAdapterOfDatabaseChoiceListValue.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * Returns the number of rows changed: 1 when the key matches, 0 when it does not.
     */
    public override suspend fun update(obj: DatabaseChoiceListValue): Int = performSuspending(
        __db,
        false,
        true
    ) {
        _connection: SQLiteConnection ->
        __updateAdapterOfDatabaseChoiceListValue.handle(_connection, obj)
    }

    /**
     * Removes the row whose key matches the entity and returns how many rows were deleted.
     */
    public override suspend fun delete(obj: DatabaseChoiceListValue): Int = performSuspending(
        __db,
        false,
        true
    ) {
        _connection: SQLiteConnection ->
        __deleteAdapterOfDatabaseChoiceListValue.handle(_connection, obj)
    }

    /**
     * Deletes by key alone, for callers without a full entity, and returns the changed-row count.
     */
    public override suspend fun delete(choiceListId: String, choiceListValueId: String): Int = performSuspending(
        __db,
        false,
        true
    ) {
        _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM DatabaseChoiceListValue WHERE choiceListId = ? AND choiceListValueId = ?"
        _connection.prepare(_sql).use {
            _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, choiceListId)
            _argIndex = 2
            _stmt.bindText(_argIndex, choiceListValueId)
            // The statement must run before getTotalChangedRows; that helper reads the
            // connection's change count, which would otherwise reflect an earlier statement.
            _stmt.step()
            getTotalChangedRows(_connection)
        }
    }

    /**
     * Expects exactly one matching row and throws when there is none, so callers cannot rely on a
     * null result.
     */
    public override suspend fun read(choiceListId: String, choiceListValueId: String): DatabaseChoiceListValue = performSuspending(
        __db,
        true,
        false
    ) {
        _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ? AND choiceListValueId = ?"
        _connection.prepare(_sql).use {
            _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, choiceListId)
            _argIndex = 2
            _stmt.bindText(_argIndex, choiceListValueId)
            // Indexes are looked up by column name, so SELECT * may return columns in any order; a
            // missing column makes the lookup throw.
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
            val _columnIndexOfChoiceListValueName: Int = getColumnIndexOrThrow(_stmt, "choiceListValueName")
            val _columnIndexOfChoiceListValueId: Int = getColumnIndexOrThrow(_stmt, "choiceListValueId")
            val _columnIndexOfIsDefaultValue: Int = getColumnIndexOrThrow(_stmt, "isDefaultValue")
            val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
            val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
            val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
            val _result: DatabaseChoiceListValue
            // Only the first row is read; with the WHERE clause fixing both key columns, at most
            // one row is expected.
            if (_stmt.step()) {
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpChoiceListValueName: String
                _tmpChoiceListValueName = _stmt.getText(_columnIndexOfChoiceListValueName)
                val _tmpChoiceListValueId: String
                _tmpChoiceListValueId = _stmt.getText(_columnIndexOfChoiceListValueId)
                val _tmpIsDefaultValue: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsDefaultValue).toInt()
                // For example, a stored 1 or 2 becomes true, and a stored 0 becomes false.
                _tmpIsDefaultValue = _tmp != 0
                val _tmpLabel: String
                _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                val _tmpChoiceListId: String
                _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
                val _tmpConversationId: UUID
                _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
                _result = DatabaseChoiceListValue(_tmpOrder,_tmpChoiceListValueName,_tmpChoiceListValueId,_tmpIsDefaultValue,_tmpLabel,_tmpChoiceListId,_tmpConversationId)
            } else {
                // Reached when no row has this key; the exception is the only signal that the
                // value is absent.
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue>.")
            }
            _result
        }
    }

    /**
     * Returns every value of one choice list. An unknown choiceListId gives an empty list, not an
     * error.
     */
    public override suspend fun read(choiceListId: String): List<DatabaseChoiceListValue> = performSuspending(
        __db,
        true,
        false
    ) {
        _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ?"
        _connection.prepare(_sql).use {
            _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, choiceListId)
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
            val _columnIndexOfChoiceListValueName: Int = getColumnIndexOrThrow(_stmt, "choiceListValueName")
            val _columnIndexOfChoiceListValueId: Int = getColumnIndexOrThrow(_stmt, "choiceListValueId")
            val _columnIndexOfIsDefaultValue: Int = getColumnIndexOrThrow(_stmt, "isDefaultValue")
            val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
            val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
            val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
            val _result: MutableList<DatabaseChoiceListValue> = mutableListOf()
            // Each step advances one row; the loop ends when step returns false, after building
            // one entity per row.
            while (_stmt.step()) {
                val _item: DatabaseChoiceListValue
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpChoiceListValueName: String
                _tmpChoiceListValueName = _stmt.getText(_columnIndexOfChoiceListValueName)
                val _tmpChoiceListValueId: String
                _tmpChoiceListValueId = _stmt.getText(_columnIndexOfChoiceListValueId)
                val _tmpIsDefaultValue: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsDefaultValue).toInt()
                _tmpIsDefaultValue = _tmp != 0
                val _tmpLabel: String
                _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                val _tmpChoiceListId: String
                _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
                val _tmpConversationId: UUID
                _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
                _item = DatabaseChoiceListValue(_tmpOrder,_tmpChoiceListValueName,_tmpChoiceListValueId,_tmpIsDefaultValue,_tmpLabel,_tmpChoiceListId,_tmpConversationId)
                _result.add(_item)
            }
            _result
        }
    }

    public companion object {
        /**
         * No converter classes are listed, because the UUID and Boolean conversions are done
         * inline in the binding and reading code.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
