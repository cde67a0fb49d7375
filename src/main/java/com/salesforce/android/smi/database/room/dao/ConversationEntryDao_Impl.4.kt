/*
 * Stores conversation entries in SQLite and reads them back together with the rows that hang off
 * them. Three statement adapters turn a DatabaseConversationEntry into the same eleven bound
 * columns, with SQL that replaces, ignores or updates. Reads run in two passes over one prepared
 * statement. The first pass collects the parent keys into placeholder maps. The statement is then
 * reset while loader methods fill those maps with IN queries, and the second pass builds each
 * result object from the row plus its filled map entries. Companion helpers take the DAO instance
 * and a connection explicitly and wrap the adapters and parameterised queries.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

import java.util.UUID

// Reads an entry's related rows (messages, input values, items with interactions) and
// inserts, updates and reads conversation entries.
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION")
public class ConversationEntryDao_Impl : ConversationEntryDao() {
  /**
   * Binds columns in the same order as the INSERT column list, so parameter n always matches the
   * n-th named column.
   */
  private val insertAdapter: EntityInsertAdapter<*> =
    object : EntityInsertAdapter<DatabaseConversationEntry>() {
      // REPLACE, for save: a stored row that conflicts is replaced by this one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Parameters 1 to 11 must stay in step with the column list in createQuery; a reordered
      // column silently stores values in the wrong place.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        // conversationId is stored as a blob; readEntriesWithRelated turns it back into a UUID
        // with convertByteToUUID.
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        // The entry type is stored as text, and reading maps it back with toConversationEntryType,
        // so the two conversions must agree on the text form.
        statement.bindText(4, entryTypeToString(entity.entryType))
        val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
        // A missing transcripted timestamp becomes SQL NULL rather than a number, and
        // readEntriesWithRelated turns NULL back into null.
        if (_tmpTranscriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpTranscriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        // Status is stored as an integer; intToStatus on the read side reverses this mapping.
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
        statement.bindText(8, entity.entryId)
        // Booleans are stored as 1 or 0; reading treats any nonzero value as true.
        statement.bindLong(9, if (entity.isDirty) 1L else 0L)
        // The nullable error is split across two columns, and a null error binds NULL to both.
        // Reading rebuilds an error only if at least one column is non-NULL, so an error whose
        // message and code are both null reads back as no error at all.
        val _tmpErrorMessage: String? = entity.error?.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpErrorMessage)
        }
        val _tmpErrorCode: Int? = entity.error?.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpErrorCode.toLong())
        }
      }
    }

  /**
   * Backs insertEntry and insertEntries, so those inserts leave an existing conflicting row
   * unchanged.
   */
  private val conversationEntryInsertAdapter: EntityInsertAdapter<DatabaseConversationEntry> =
    object : EntityInsertAdapter<DatabaseConversationEntry>() {
      // IGNORE, for insert: a stored row that conflicts is kept as it is.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Binding is identical to the REPLACE adapter; keep the two in step when columns change.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, entryTypeToString(entity.entryType))
        val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
        if (_tmpTranscriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpTranscriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
        statement.bindText(8, entity.entryId)
        statement.bindLong(9, if (entity.isDirty) 1L else 0L)
        val _tmpErrorMessage: String? = entity.error?.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpErrorMessage)
        }
        val _tmpErrorCode: Int? = entity.error?.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpErrorCode.toLong())
        }
      }
    }

  /**
   * Used by applyDeleteOrUpdate to rewrite every column of the stored row whose entryId matches
   * the entity's.
   */
  private val conversationEntryDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry> =
    object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
      // OR ABORT makes a constraint violation fail this statement instead of replacing or skipping
      // rows.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?"

      // Parameters 1 to 11 carry the new column values and parameter 12 selects the row to change.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, entryTypeToString(entity.entryType))
        val _tmpTranscriptedTimestamp: Long? = entity.transcriptedTimestamp
        if (_tmpTranscriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpTranscriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status).toLong())
        statement.bindText(8, entity.entryId)
        statement.bindLong(9, if (entity.isDirty) 1L else 0L)
        val _tmpErrorMessage: String? = entity.error?.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpErrorMessage)
        }
        val _tmpErrorCode: Int? = entity.error?.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpErrorCode.toLong())
        }
        // The WHERE key takes the same entryId as parameter 8.
        statement.bindText(12, entity.entryId)
      }
    }

  /**
   * Fills each list in _map, keyed by parentEntryId, with that entry's input values and their
   * option items. The map's keys are the only inputs; lists for keys with no rows stay as they
   * were.
   */
  private fun loadInputValues(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseInputValueWithRelated>>) {
    val keySet: Set<String> = _map.keys
    if (keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { chunk ->
        fetchInputValuesChunk(this, _connection, chunk)
      }
      return
    }
    // Builds one placeholder per key; for three keys the query ends in IN (?,?,?).
    val builder: StringBuilder = StringBuilder()
    builder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (")
    appendPlaceholders(builder, keySet.size)
    val sql: String = builder.append(")").toString()
    val statement: SQLiteStatement = _connection.prepare(sql)
    // SQLite bind indices start at 1, so the first key binds to parameter 1.
    var argIndex: Int = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      // getColumnIndex returns -1 for a missing column. Returning here leaves the lists untouched,
      // and the finally block still closes the statement.
      val parentEntryIdIndex: Int = getColumnIndex(statement, "parentEntryId")
      if (parentEntryIdIndex == -1) {
        return
      }
      // Maps each input value's id, column 6, to a list that loadOptionItems fills before the
      // second pass.
      val optionItems: LongSparseArray<ArrayList<Any>> = LongSparseArray()
      // The first pass only collects ids; an id seen twice keeps its first list.
      while (statement.step()) {
        val id: Long = statement.getLong(6)
        if (!optionItems.containsKey(id)) {
          optionItems.put(id, ArrayList())
        }
      }
      // Rewinds the statement so the second pass re-reads the same rows; SQLite keeps the bound
      // keys across a reset.
      statement.reset()
      loadOptionItems(_connection, optionItems)
      while (statement.step()) {
        // Rows are matched to their parent list through the parentEntryId column.
        val relation: MutableList<DatabaseInputValueWithRelated>? = _map[statement.getText(parentEntryIdIndex)]
        if (relation != null) {
          val parentEntryId: String = statement.getText(0)
          val inputValueType: InputValue.InputValueType = stringToInputValueType(statement.getText(1))
          val inputValueId: String = statement.getText(2)
          val inputValueLabel: String? = if (statement.isNull(3)) null else statement.getText(3)
          val valueType: Value.ValueType? = if (statement.isNull(4)) null else toValueType(statement.getText(4))
          val value: String? = if (statement.isNull(5)) null else statement.getText(5)
          val id: Long = statement.getLong(6)
          val inputValue: DatabaseInputValue = DatabaseInputValue(parentEntryId, inputValueType, inputValueId, inputValueLabel, valueType, value, id)
          // checkNotNull holds because the first pass created a list for every id in this result;
          // otherwise it throws IllegalStateException.
          val relatedItems: ArrayList<Any> = checkNotNull(optionItems.get(statement.getLong(6)))
          // The list attached here is the same object loadOptionItems filled, not a copy made in
          // this method.
          relation.add(DatabaseInputValueWithRelated(inputValue, relatedItems))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Same two-pass pattern as loadInputValues, but keyed by itemId (column 4) and with option items
   * filled by readItemOptionItems.
   */
  private fun loadItemsWithInteractions(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>) {
    val keySet: Set<String> = _map.keys
    if (keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks.
    if (_map.size > 999) {
      // Chunks recurse through fetchItemsWithInteractionsChunk back into this method, each with at
      // most 999 keys.
      recursiveFetchArrayMap(_map, true) { chunk ->
        fetchItemsWithInteractionsChunk(this, _connection, chunk)
      }
      return
    }
    val builder: StringBuilder = StringBuilder()
    builder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (")
    appendPlaceholders(builder, keySet.size)
    val sql: String = builder.append(")").toString()
    val statement: SQLiteStatement = _connection.prepare(sql)
    var argIndex: Int = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val parentEntryIdIndex: Int = getColumnIndex(statement, "parentEntryId")
      if (parentEntryIdIndex == -1) {
        return
      }
      // Each distinct itemId gets one empty list before readItemOptionItems runs.
      val optionItems: LongSparseArray<ArrayList<Any>> = LongSparseArray()
      while (statement.step()) {
        val itemId: Long = statement.getLong(4)
        if (!optionItems.containsKey(itemId)) {
          optionItems.put(itemId, ArrayList())
        }
      }
      statement.reset()
      readItemOptionItems(_connection, optionItems)
      while (statement.step()) {
        val relation: MutableList<DatabaseItemWithInteractionsWithRelated>? = _map[statement.getText(parentEntryIdIndex)]
        if (relation != null) {
          val parentEntryId: String = statement.getText(0)
          val title: String = statement.getText(1)
          val subTitle: String? = if (statement.isNull(2)) null else statement.getText(2)
          val imageId: String = statement.getText(3)
          val itemId: Long = statement.getLong(4)
          val item: DatabaseItemWithInteractions = DatabaseItemWithInteractions(parentEntryId, title, subTitle, imageId,
              itemId)
          // Present because the first pass registered every itemId this statement returns.
          val relatedItems: ArrayList<Any> = checkNotNull(optionItems.get(statement.getLong(4)))
          relation.add(DatabaseItemWithInteractionsWithRelated(item, relatedItems))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Replaces each null value in _map, keyed by message entryId, with the message and all its
   * related parts. Keys with no DatabaseMessage row keep their null value.
   */
  internal fun loadMessages(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseMessageWithRelated?>) {
    val keySet: Set<String> = _map.keys
    if (keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks.
    if (_map.size > 999) {
      // Here the map holds one value per key, not a list, and this call passes false where the
      // list loaders pass true.
      recursiveFetchArrayMap(_map, false) { chunk ->
        fetchMessagesChunk(this, _connection, chunk)
      }
      return
    }
    val builder: StringBuilder = StringBuilder()
    builder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `entryId` IN (")
    appendPlaceholders(builder, keySet.size)
    val sql: String = builder.append(")").toString()
    val statement: SQLiteStatement = _connection.prepare(sql)
    var argIndex: Int = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val entryIdIndex: Int = getColumnIndex(statement, "entryId")
      if (entryIdIndex == -1) {
        return
      }
      // Nine side maps, all keyed by the message's entryId, collect what the related-part loaders
      // will fill.
      val attachments: ArrayMap<String, DatabaseAttachment?> = ArrayMap()
      val optionItemsByParent: ArrayMap<String, ArrayList<Any>> = ArrayMap()
      val choiceOptionItems: ArrayMap<String, ArrayList<Any>> = ArrayMap()
      val carousels: ArrayMap<String, DatabaseCarouselWithRelated?> = ArrayMap()
      val richLinks: ArrayMap<String, DatabaseRichLink?> = ArrayMap()
      val webViews: ArrayMap<String, DatabaseWebView?> = ArrayMap()
      val formInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> = ArrayMap()
      val formResponses: ArrayMap<String, DatabaseFormResponseWithRelated?> = ArrayMap()
      val citations: ArrayMap<String, ArrayList<Any>> = ArrayMap()
      // The first pass registers each entryId in every side map. Single-value maps get a null
      // placeholder, and list maps get an empty list only once, so a repeated key keeps its list.
      while (statement.step()) {
        attachments.put(statement.getText(0), null)
        val optionItemsKey: String = statement.getText(0)
        if (!optionItemsByParent.containsKey(optionItemsKey)) {
          optionItemsByParent.put(optionItemsKey, ArrayList())
        }
        val choiceOptionItemsKey: String = statement.getText(0)
        if (!choiceOptionItems.containsKey(choiceOptionItemsKey)) {
          choiceOptionItems.put(choiceOptionItemsKey, ArrayList())
        }
        carousels.put(statement.getText(0), null)
        richLinks.put(statement.getText(0), null)
        webViews.put(statement.getText(0), null)
        formInputs.put(statement.getText(0), null)
        formResponses.put(statement.getText(0), null)
        val citationsKey: String = statement.getText(0)
        if (!citations.containsKey(citationsKey)) {
          citations.put(citationsKey, ArrayList())
        }
      }
      // After the reset, each loader fills its own map from the keys registered above before any
      // message is built.
      statement.reset()
      loadAttachments(_connection, attachments)
      readOptionItemsByParent(_connection, optionItemsByParent)
      readChoiceOptionItems(_connection, choiceOptionItems)
      loadCarousels(_connection, carousels)
      loadRichLinks(_connection, richLinks)
      loadWebViews(_connection, webViews)
      loadFormInputs(_connection, formInputs)
      loadFormResponses(_connection, formResponses)
      loadCitations(_connection, citations)
      while (statement.step()) {
        val key: String = statement.getText(entryIdIndex)
        // Only keys the caller asked for are built, and put overwrites the null placeholder for
        // that key.
        if (_map.containsKey(key)) {
          val entryId: String = statement.getText(0)
          val messageType: Message.ConversationEntryMessageType = toConversationEntryMessageType(statement.getText(1))
          val formatType: MessageFormat.FormatType = FormatTypeConverter.stringToType(statement.getText(2))
          val text: String? = if (statement.isNull(3)) null else statement.getText(3)
          val inReplyToMessageId: String? = if (statement.isNull(4)) null else statement.getText(4)
          val messageReason: MessageReason? = if (statement.isNull(5)) null else stringToMessageReason(statement.getText(5))
          val identifier: String = statement.getText(6)
          // wasRevised is a nullable integer column. NULL stays null, 0 becomes false and any
          // other value becomes true, so 2 reads as true.
          val wasRevisedValue: Int?
          if (statement.isNull(7)) {
            wasRevisedValue = null
          } else {
            wasRevisedValue = statement.getLong(7).toInt()
          }
          val wasRevised: Boolean? = wasRevisedValue?.let { it != 0 }
          val message: DatabaseMessage = DatabaseMessage(entryId, messageType, formatType, text, inReplyToMessageId, messageReason, identifier, wasRevised)
          val attachment: DatabaseAttachment? = attachments[statement.getText(0)]
          // getValue cannot miss here because the first pass created a list for every entryId; it
          // would otherwise throw NoSuchElementException.
          val relatedOptionItems: ArrayList<Any> = optionItemsByParent.getValue(statement.getText(0))
          val relatedChoiceOptionItems: ArrayList<Any> = choiceOptionItems.getValue(statement.getText(0))
          // Single-value parts such as carousel or webView stay null when their loader found no
          // row for this entryId.
          val carousel: DatabaseCarouselWithRelated? = carousels[statement.getText(0)]
          val richLink: DatabaseRichLink? = richLinks[statement.getText(0)]
          val webView: DatabaseWebView? = webViews[statement.getText(0)]
          val formInput: DatabaseFormInputsWithRelated? = formInputs[statement.getText(0)]
          val formResponse: DatabaseFormResponseWithRelated? = formResponses[statement.getText(0)]
          val relatedCitations: ArrayList<Any> = citations.getValue(statement.getText(0))
          _map.put(key,
              DatabaseMessageWithRelated(message, attachment, relatedOptionItems, relatedChoiceOptionItems, carousel, richLink, webView,
              formInput, formResponse, relatedCitations))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * The helpers here receive the DAO instance as a parameter and reach its adapters and loaders
   * through it.
   */
  public companion object {
    /**
     * Runs the caller's sql with six bound parameters and returns the entries in row order, each
     * with its sender, message, related entries, routing results, menus and unknown-entry data.
     * Loaders fill the related data between a key-collecting pass and a building pass.
     */
    private fun readEntriesWithRelated(sql: String, conversationId: UUID, flag: Boolean, timestamp: Long, count: Int,
        impl: ConversationEntryDao_Impl, _connection: SQLiteConnection): List<DatabaseConversationEntryWithRelated> {
      val statement: SQLiteStatement = _connection.prepare(sql)
      val result: MutableList<DatabaseConversationEntryWithRelated>
      try {
        // The parameter order is fixed: conversationId, flag, timestamp twice, then count twice.
        // The caller's sql must use its placeholders in that order.
        statement.bindBlob(1, convertUUIDToByte(conversationId))
        statement.bindLong(2, if (flag) 1L else 0L)
        statement.bindLong(3, timestamp)
        statement.bindLong(4, timestamp)
        val countArg: Long = count.toLong()
        statement.bindLong(5, countArg)
        statement.bindLong(6, countArg)
        // Unlike the loaders' getColumnIndex, getColumnIndexOrThrow throws when a column is
        // missing instead of returning -1.
        val senderDisplayNameIndex: Int = getColumnIndexOrThrow(statement, "senderDisplayName")
        val conversationIdIndex: Int = getColumnIndexOrThrow(statement, "conversationId")
        val identifierIndex: Int = getColumnIndexOrThrow(statement, "identifier")
        val entryTypeIndex: Int = getColumnIndexOrThrow(statement, "entryType")
        val transcriptedTimestampIndex: Int = getColumnIndexOrThrow(statement, "transcriptedTimestamp")
        val timestampIndex: Int = getColumnIndexOrThrow(statement, "timestamp")
        val statusIndex: Int = getColumnIndexOrThrow(statement, "status")
        val entryIdIndex: Int = getColumnIndexOrThrow(statement, "entryId")
        val isDirtyIndex: Int = getColumnIndexOrThrow(statement, "isDirty")
        val errorMessageIndex: Int = getColumnIndexOrThrow(statement, "errorMessage")
        val errorCodeIndex: Int = getColumnIndexOrThrow(statement, "errorCode")
        // Two maps, relatedMessagesByIdentifier and participantMenus, are keyed by the entry's
        // identifier column. All other maps use entryId.
        val participants: ArrayMap<String, DatabaseParticipant?> = ArrayMap()
        val messages: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
        val relatedEntries: ArrayMap<String, ArrayList<Any>> = ArrayMap()
        val relatedMessages: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
        val relatedMessagesByIdentifier: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
        val routingResults: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap()
        val routingWorkResults: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap()
        val participantMenus: ArrayMap<String, ArrayList<Any>> = ArrayMap()
        val unknownEntries: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap()
        // The first pass only registers keys; no entry objects exist yet.
        while (statement.step()) {
          participants.put(statement.getText(entryIdIndex), null)
          messages.put(statement.getText(entryIdIndex), null)
          val relatedEntriesKey: String = statement.getText(entryIdIndex)
          if (!relatedEntries.containsKey(relatedEntriesKey)) {
            relatedEntries.put(relatedEntriesKey, ArrayList())
          }
          relatedMessages.put(statement.getText(entryIdIndex), null)
          // Keyed by identifier, so the loader called on this map looks up messages by a different
          // value than relatedMessages.
          relatedMessagesByIdentifier.put(statement.getText(identifierIndex), null)
          routingResults.put(statement.getText(entryIdIndex), null)
          routingWorkResults.put(statement.getText(entryIdIndex), null)
          val participantMenusKey: String = statement.getText(identifierIndex)
          if (!participantMenus.containsKey(participantMenusKey)) {
            participantMenus.put(participantMenusKey, ArrayList())
          }
          unknownEntries.put(statement.getText(entryIdIndex), null)
        }
        // Rewinding keeps the bound parameters, so the second pass sees the same rows after the
        // loaders have run.
        statement.reset()
        impl.loadParticipantsByEntryId(_connection, participants)
        impl.loadMessages(_connection, messages)
        impl.loadEntriesWithRelated(_connection, relatedEntries)
        // readMessagesWithRelated is called twice with different key sets: once by entryId and
        // once by identifier.
        impl.readMessagesWithRelated(_connection, relatedMessages)
        impl.readMessagesWithRelated(_connection, relatedMessagesByIdentifier)
        impl.loadRoutingResults(_connection, routingResults)
        impl.loadRoutingWorkResults(_connection, routingWorkResults)
        impl.loadParticipantMenus(_connection, participantMenus)
        impl.loadUnknownEntries(_connection, unknownEntries)
        result = ArrayList()
        while (statement.step()) {
          val senderDisplayName: String = statement.getText(senderDisplayNameIndex)
          val entryConversationId: UUID = convertByteToUUID(statement.getBlob(conversationIdIndex))
          val identifier: String = statement.getText(identifierIndex)
          val entryType: ConversationEntryType = impl.toConversationEntryType(statement.getText(entryTypeIndex))
          val transcriptedTimestamp: Long? = if (statement.isNull(transcriptedTimestampIndex)) null
              else statement.getLong(transcriptedTimestampIndex)
          val entryTimestamp: Long = statement.getLong(timestampIndex)
          val status: ConversationEntryStatus = ConversationEntryStatusConverter.intToStatus(statement.getLong(statusIndex).toInt())
          val entryId: String = statement.getText(entryIdIndex)
          val isDirty: Boolean
          // Any nonzero stored value counts as dirty, matching the 1 or 0 written by the adapters.
          if (statement.getLong(isDirtyIndex).toInt() != 0) {
            isDirty = true
          } else {
            isDirty = false
          }
          val networkError: DatabaseNetworkError?
          if (statement.isNull(errorMessageIndex) && statement.isNull(errorCodeIndex)) {
            networkError = null
          } else {
            val errorMessage: String?
            if (statement.isNull(errorMessageIndex)) {
              errorMessage = null
            } else {
              errorMessage = statement.getText(errorMessageIndex)
            }
            val errorCode: Int?
            if (statement.isNull(errorCodeIndex)) {
              errorCode = null
            } else {
              errorCode = statement.getLong(errorCodeIndex).toInt()
            }
            networkError = DatabaseNetworkError(errorMessage, errorCode)
          }
          val entry: DatabaseConversationEntry = DatabaseConversationEntry(senderDisplayName, entryConversationId, identifier, entryType, transcriptedTimestamp, entryTimestamp,
              status, networkError, entryId, isDirty)
          // Every entry must have a participant. If one is missing, the whole read fails with
          // IllegalStateException and the finally block closes the statement.
          val participant: DatabaseParticipant = participants[statement.getText(entryIdIndex)]
              ?: throw IllegalStateException("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          val message: DatabaseMessageWithRelated? = messages[statement.getText(entryIdIndex)]
          // getValue is safe for these list maps because the first pass created an entry for every
          // key.
          val entryRelatedEntries: ArrayList<Any> = relatedEntries.getValue(statement.getText(entryIdIndex))
          val relatedMessage: DatabaseMessageWithRelated? = relatedMessages[statement.getText(entryIdIndex)]
          val relatedMessageByIdentifier: DatabaseMessageWithRelated? = relatedMessagesByIdentifier[statement.getText(identifierIndex)]
          val routingResult: DatabaseRoutingResult? = routingResults[statement.getText(entryIdIndex)]
          val routingWorkResult: DatabaseRoutingWorkResult? = routingWorkResults[statement.getText(entryIdIndex)]
          val entryParticipantMenus: ArrayList<Any> = participantMenus.getValue(statement.getText(identifierIndex))
          val unknownEntry: DatabaseUnknownEntry? = unknownEntries[statement.getText(entryIdIndex)]
          result.add(DatabaseConversationEntryWithRelated(entry, participant, message, entryRelatedEntries, relatedMessage,
              relatedMessageByIdentifier, routingResult, routingWorkResult, entryParticipantMenus, unknownEntry))
        }
      } finally {
        statement.close()
      }
      // result is only assigned inside the try, so any exception escapes before this return.
      return result
    }

    /**
     * Binds the same four leading parameters as readEntriesWithRelated, in the same order, and
     * leaves any count parameters unbound.
     */
    private fun bindConversationQueryArgs(conversationId: UUID, flag: Boolean, timestamp: Long, _stmt: SQLiteStatement) {
      _stmt.bindBlob(1, convertUUIDToByte(conversationId))
      _stmt.bindLong(2, if (flag) 1L else 0L)
      _stmt.bindLong(3, timestamp)
      _stmt.bindLong(4, timestamp)
    }

    /**
     * Callback for a chunk of more than 999 keys; it runs the input-value query again on the
     * smaller map.
     */
    private fun fetchInputValuesChunk(impl: ConversationEntryDao_Impl, connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<DatabaseInputValueWithRelated>>) {
      impl.loadInputValues(connection, _tmpMap)
    }

    /**
     * Goes through the IGNORE adapter, so a conflicting entry is not stored; Room then reports -1
     * instead of a row id.
     */
    private fun insertEntry(impl: ConversationEntryDao_Impl, entry: DatabaseConversationEntry,
        _connection: SQLiteConnection): Long {
      return impl.conversationEntryInsertAdapter.insertAndReturnId(_connection, entry)
    }

    /**
     * Returns one id per entry in list order, with -1 for each entry that was ignored.
     */
    private fun insertEntries(impl: ConversationEntryDao_Impl, list: List<DatabaseConversationEntry>, _connection: SQLiteConnection): List<Long> {
      return impl.conversationEntryInsertAdapter.insertAndReturnIdsList(_connection, list)
    }

    /**
     * Chunk callback that runs loadItemsWithInteractions again on a smaller key map.
     */
    private fun fetchItemsWithInteractionsChunk(impl: ConversationEntryDao_Impl, connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>) {
      impl.loadItemsWithInteractions(connection, _tmpMap)
    }

    /**
     * Returns how many rows the UPDATE changed, 0 when no stored row has the entity's entryId.
     */
    private fun applyDeleteOrUpdate(impl: ConversationEntryDao_Impl, entry: DatabaseConversationEntry,
        _connection: SQLiteConnection): Int {
      return impl.conversationEntryDeleteOrUpdateAdapter.handle(_connection, entry)
    }

    /**
     * Sets only the two error columns of the entry matched by entryId, which is bound to both
     * parameters 3 and 4. Passing null for both clears them, and readEntriesWithRelated then reads
     * the entry with no error.
     */
    private fun updateNetworkError(sql: String, errorMessage: String?, errorCode: Int?, entryId: String, _connection: SQLiteConnection): Int {
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        if (errorMessage == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, errorMessage)
        }
        if (errorCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, errorCode.toLong())
        }
        statement.bindText(3, entryId)
        statement.bindText(4, entryId)
        // The statement is stepped once, and the changed-row count is read from the connection
        // rather than from the statement.
        statement.step()
        return getTotalChangedRows(_connection)
      } finally {
        statement.close()
      }
    }

    /**
     * Chunk callback that runs loadMessages again on a smaller key map.
     */
    private fun fetchMessagesChunk(impl: ConversationEntryDao_Impl, connection: SQLiteConnection, _tmpMap: ArrayMap<String, DatabaseMessageWithRelated?>) {
      impl.loadMessages(connection, _tmpMap)
    }
  }
}
