/*
 * Implements CitationDao on a RoomDatabase: single-row insert, update and delete each run one of
 * three prepared statement adapters, while read and readAll rebuild DatabaseCitationWithRelated
 * objects from several tables. A read steps one prepared statement twice. The first pass puts each
 * citation id as a key, with a null value, into LongSparseArray maps; the statement is reset;
 * loaders fill those maps with one IN query per table; the second pass builds results from the
 * filled maps. Cited details repeat this pattern one level down to attach their inline metadata.
 * All work runs through performSuspending on the connection it supplies, and reads and writes both
 * run in a transaction.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType

import kotlin.reflect.KClass

/**
 * Apart from the database, the only state is the three write adapters, which are built once in
 * init. Reads build and close their own statements on each call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
public class CitationDao_Impl(
  __db: RoomDatabase,
) : CitationDao() {
  private val __db: RoomDatabase

  /**
   * INSERT OR ABORT makes an insert that violates a constraint, such as a duplicate id, fail with
   * an exception instead of replacing the row. Values are bound in the column order of the query.
   */
  private val __insertAdapter: EntityInsertAdapter<DatabaseCitation>

  /**
   * Matches on id alone, so the other fields of the passed object play no part in which row is
   * deleted.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseCitation>

  /**
   * The id is bound twice, once as the new value (placeholder 2) and once as the WHERE key
   * (placeholder 3), so this cannot move a row to another id. OR ABORT turns a constraint clash
   * into an exception.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseCitation>

  init {
    this.__db = __db
    this.__insertAdapter = object : EntityInsertAdapter<DatabaseCitation>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DatabaseCitation` (`parentEntryId`,`id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindLong(2, entity.id)
      }
    }
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseCitation>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseCitation` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseCitation>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseCitation` SET `parentEntryId` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindLong(2, entity.id)
        statement.bindLong(3, entity.id)
      }
    }
  }

  /**
   * Returns null when no citation has this id. Throws IllegalStateException when the citation
   * exists but has no DatabaseCitedReference row. Missing cited details are allowed and stay null.
   */
  public override suspend fun read(id: Long): DatabaseCitationWithRelated? = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseCitation WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, id)
      val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray<DatabaseCitedReference?>()
      val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> = LongSparseArray<DatabaseCitedDetailsWithRelated?>()
      // Each key starts with a null value. The loaders only fill keys already present, so this
      // pass decides which parent ids they query.
      while (_stmt.step()) {
        _collectionCitedReference.put(_stmt.getLong(_columnIndexOfId), null)
        _collectionCitedDetails.put(_stmt.getLong(_columnIndexOfId), null)
      }
      // In SQLite, reset rewinds the statement but keeps the bound id, so the second step below
      // reads the same row again.
      _stmt.reset()
      // The loaders use the same connection inside the same performSuspending block as the
      // citation query.
      loadCitedReferences(_connection, _collectionCitedReference)
      loadCitedDetails(_connection, _collectionCitedDetails)
      val _result: DatabaseCitationWithRelated?
      if (_stmt.step()) {
        val _tmpParentEntryId: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpCitation: DatabaseCitation = DatabaseCitation(_tmpParentEntryId,_tmpId)
        val _tmpCitedReference: DatabaseCitedReference? = _collectionCitedReference.get(_stmt.getLong(_columnIndexOfId))
        // error() throws IllegalStateException, which aborts the whole read rather than returning
        // a partial object.
        if (_tmpCitedReference == null) {
          error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")
        }
        // A null here simply means no DatabaseCitedDetails row had this citation's id as parentId.
        val _tmpCitedDetails: DatabaseCitedDetailsWithRelated? = _collectionCitedDetails.get(_stmt.getLong(_columnIndexOfId))
        _result = DatabaseCitationWithRelated(_tmpCitation,_tmpCitedReference,_tmpCitedDetails)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list when no citation has this parentEntryId. The query has no ORDER BY, so
   * the list follows SQLite's row order. One citation without a cited reference makes the whole
   * call throw.
   */
  public override suspend fun readAll(parentEntryId: String): List<DatabaseCitationWithRelated> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseCitation WHERE parentEntryId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, parentEntryId)
      val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray<DatabaseCitedReference?>()
      val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> = LongSparseArray<DatabaseCitedDetailsWithRelated?>()
      while (_stmt.step()) {
        _collectionCitedReference.put(_stmt.getLong(_columnIndexOfId), null)
        _collectionCitedDetails.put(_stmt.getLong(_columnIndexOfId), null)
      }
      _stmt.reset()
      loadCitedReferences(_connection, _collectionCitedReference)
      loadCitedDetails(_connection, _collectionCitedDetails)
      val _result: MutableList<DatabaseCitationWithRelated> = ArrayList<DatabaseCitationWithRelated>()
      while (_stmt.step()) {
        val _tmpParentEntryId: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpCitation: DatabaseCitation = DatabaseCitation(_tmpParentEntryId,_tmpId)
        val _tmpCitedReference: DatabaseCitedReference? = _collectionCitedReference.get(_stmt.getLong(_columnIndexOfId))
        if (_tmpCitedReference == null) {
          error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")
        }
        val _tmpCitedDetails: DatabaseCitedDetailsWithRelated? = _collectionCitedDetails.get(_stmt.getLong(_columnIndexOfId))
        _result.add(DatabaseCitationWithRelated(_tmpCitation,_tmpCitedReference,_tmpCitedDetails))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has obj.id.
   */
  public override suspend fun delete(obj: DatabaseCitation): Int = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __deleteAdapter.handle(_connection, obj)
  }

  /**
   * Returns the rowid of the new row. A constraint clash throws instead of returning.
   */
  public override suspend fun insert(obj: DatabaseCitation): Long = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapter.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseCitation): Int = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __updateAdapter.handle(_connection, obj)
  }

  /**
   * Returns one rowid per element, in list order. Because this runs in a transaction, a clash on
   * any element throws out of the whole call.
   */
  public override suspend fun insert(obj: List<DatabaseCitation>): List<Long> = performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapter.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Converts the stored text back into the enum. Only "InlineMetadata" is accepted; any other text
   * throws IllegalArgumentException, which fails the read in progress.
   */
  private fun parseCitedDetailsType(_value: String): CitedDetailsType = when (_value) {
    "InlineMetadata" -> CitedDetailsType.InlineMetadata
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Only "Link" is accepted. Any other stored text throws IllegalArgumentException during
   * loadCitedReferences.
   */
  private fun parseCitedReferenceType(_value: String): CitedReferenceType = when (_value) {
    "Link" -> CitedReferenceType.Link
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * For each key in _map, sets the value to the DatabaseCitedDetails row whose parentId equals
   * that key, together with its inline metadata. Keys with no such row keep their null value. An
   * empty map returns without touching the database.
   */
  private fun loadCitedDetails(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseCitedDetailsWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    // 999 is SQLite's classic limit on bound parameters. Larger maps are split into chunks that
    // are loaded by recursive calls, and the results are placed back into _map. For example, 2500
    // keys are loaded as 999, 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadCitedDetails(_connection, _tmpMap)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    // Appends one comma-separated "?" per key, for example "?,?,?" for 3 keys, to match the binds
    // below.
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameters are numbered from 1. Keys are bound in keyAt order, so placeholder n
    // receives key n-1.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no parentId column, _map is left unchanged. The return still runs the
      // finally block, so the statement is closed.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the column order written in the SELECT above.
      val _columnIndexOfParentId: Int = 0
      val _columnIndexOfCitedDetailsType: Int = 1
      // Maps each cited-details parentId to a list of its metadata. Every id seen gets an empty
      // list first, so details with no metadata end up with an empty list rather than null.
      val _collectionCitedDetails: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>> = LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>()
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentId)
        if (!_collectionCitedDetails.containsKey(_key)) {
          _collectionCitedDetails.put(_key, ArrayList())
        }
      }
      // Rewinds the statement so the same detail rows can be stepped again after the metadata
      // lists are filled.
      _stmt.reset()
      loadInlineMetadata(_connection, _collectionCitedDetails)
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpRelation: DatabaseCitedDetailsWithRelated
          val _tmp: DatabaseCitedDetails
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpCitedDetailsType: CitedDetailsType
          _tmpCitedDetailsType = parseCitedDetailsType(_stmt.getText(_columnIndexOfCitedDetailsType))
          _tmp = DatabaseCitedDetails(_tmpParentId,_tmpCitedDetailsType)
          val _tmpInlineMetadataCollection: MutableList<DatabaseCitedInlineMetadata>
          val _key_1: Long = _stmt.getLong(_columnIndexOfParentId)
          // This cannot be null, because the first pass added a list for every parentId that this
          // same query returns.
          _tmpInlineMetadataCollection = checkNotNull(_collectionCitedDetails.get(_key_1)) {
              "Required value was null."
          }
          _tmpRelation = DatabaseCitedDetailsWithRelated(_tmp,_tmpInlineMetadataCollection)
          // Replaces the null placeholder. If two detail rows share a parentId, the one stepped
          // last is kept.
          _map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends each DatabaseCitedInlineMetadata row to the list kept under its parentId. Keys with no
   * rows keep the empty list they were given. true is passed when splitting large maps because the
   * values are lists filled in place, not replaced.
   */
  private fun loadInlineMetadata(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        loadInlineMetadata(_connection, _tmpMap)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset` FROM `DatabaseCitedInlineMetadata` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentId: Int = 0
      val _columnIndexOfCitedLocationOffset: Int = 1
      val _columnIndexOfId: Int = 2
      val _columnIndexOfClaimStartOffset: Int = 3
      val _columnIndexOfClaimEndOffset: Int = 4
      // Rows are appended in the order SQLite returns them, since the query has no ORDER BY.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseCitedInlineMetadata>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseCitedInlineMetadata
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCitedLocationOffset: Int
          // toInt keeps only the low 32 bits of the stored 64-bit value.
          _tmpCitedLocationOffset = _stmt.getLong(_columnIndexOfCitedLocationOffset).toInt()
          val _tmpClaim: CitationClaim?
          if (_stmt.isNull(_columnIndexOfClaimStartOffset) && _stmt.isNull(_columnIndexOfClaimEndOffset)) {
            _tmpClaim = null
          } else {
            val _tmpClaimStartOffset: Int
            _tmpClaimStartOffset = _stmt.getLong(_columnIndexOfClaimStartOffset).toInt()
            val _tmpClaimEndOffset: Int
            _tmpClaimEndOffset = _stmt.getLong(_columnIndexOfClaimEndOffset).toInt()
            _tmpClaim = CitationClaim(_tmpClaimStartOffset,_tmpClaimEndOffset)
          }
          _item_1 = DatabaseCitedInlineMetadata(_tmpParentId,_tmpClaim,_tmpCitedLocationOffset,_tmpId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets each key's value to the DatabaseCitedReference row whose parentId equals that key. Keys
   * with no row stay null, which read and readAll then reject. url is read as non-null text, while
   * recordId and label may be NULL.
   */
  private fun loadCitedReferences(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseCitedReference?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadCitedReferences(_connection, _tmpMap)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `parentId`,`citedReferenceType`,`url`,`recordId`,`label` FROM `DatabaseCitedReference` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentId: Int = 0
      val _columnIndexOfCitedReferenceType: Int = 1
      val _columnIndexOfUrl: Int = 2
      val _columnIndexOfRecordId: Int = 3
      val _columnIndexOfLabel: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpRelation: DatabaseCitedReference?
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpCitedReferenceType: CitedReferenceType
          _tmpCitedReferenceType = parseCitedReferenceType(_stmt.getText(_columnIndexOfCitedReferenceType))
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRecordId: String?
          if (_stmt.isNull(_columnIndexOfRecordId)) {
            _tmpRecordId = null
          } else {
            _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          _tmpRelation = DatabaseCitedReference(_tmpParentId,_tmpCitedReferenceType,_tmpUrl,_tmpRecordId,_tmpLabel)
          // Replaces the null placeholder. If two reference rows share a parentId, the one stepped
          // last is kept.
          _map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list because the enum columns are converted by the private parse functions in
   * this class, not by registered type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
