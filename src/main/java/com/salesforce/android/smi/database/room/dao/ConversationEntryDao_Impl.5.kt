/*
 * Reads message rows and their option items from SQLite into maps the caller supplies, and
 * converts stored strings to and from enum values. Each reader takes a map whose keys are parent
 * ids. It binds those keys into an IN (...) query and fills the map's values in place. Maps with
 * more than 999 keys are split into chunks by Room's recursive fetch helpers, which call the same
 * reader again for each chunk. readMessagesWithRelated steps its query twice. The first pass
 * collects each reply's entryId into side maps. Loaders then fill those maps, and the second pass
 * assembles one DatabaseMessageWithRelated per row. Statements are prepared on the given
 * connection and closed in finally blocks, and an unknown stored string makes the converters throw
 * IllegalArgumentException.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * Extends ConversationEntryDao. The private helpers below share no mutable state: each works only
 * on the connection and the map passed to it.
 */
public class ConversationEntryDao_Impl : ConversationEntryDao() {
    /**
     * Declared lateinit with a star-projected type, so reading it before it has been assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var insertAdapter: EntityInsertAdapter<*>

    // Binds the status and id twice each and returns the number of changed rows.
    private fun executeStatusUpdate(_sql: String, status: ConversationEntryStatus, id: String,
        _connection: SQLiteConnection): Int {
      // A new statement is prepared on each call, and the finally block closes it even when
      // binding or step throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The placeholder positions in _sql must match these binds: ?1 and ?4 take the status as
        // its converted int, and ?2 and ?3 take the id. SQL with another placeholder order would
        // receive the values in other slots.
        _stmt.bindLong(1, ConversationEntryStatusConverter.statusToInt(status).toLong())
        _stmt.bindText(2, id)
        _stmt.bindText(3, id)
        _stmt.bindLong(4, ConversationEntryStatusConverter.statusToInt(status).toLong())
        _stmt.step()
        // getTotalChangedRows reads the connection's change count for the statement just run, so 0
        // means no row matched the update.
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Replaces the value under each key of map with the message whose inReplyToMessageId equals
     * that key, together with all its related parts. Keys with no matching reply keep the value
     * they came in with. The map is both input and output, so the caller must not depend on its
     * old values after the call.
     */
    private fun readMessagesWithRelated(connection: SQLiteConnection,
        map: ArrayMap<String, DatabaseMessageWithRelated?>) {
      val _collectionEntryId: Set<String> = map.keys
      if (_collectionEntryId.isEmpty()) {
        return
      }
      // SQLite's default limit on bound parameters is 999. With 2500 keys, the helper calls this
      // method on chunks of 999, 999 and 502 keys. With the flag false, each chunk starts with
      // null values and the helper copies the filled chunk back into map.
      if (map.size > 999) {
        recursiveFetchArrayMap(map, false) { tmpMap ->
          readMessagesWithRelated(connection, tmpMap)
        }
        return
      }
      val _stmtBuilder: StringBuilder = StringBuilder()
      // The positions in this select list (entryId 0 through wasRevised 7) are what the
      // getText/getLong indices below rely on, so reordering the columns means changing those
      // indices too.
      _stmtBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (")
      val _inputSize: Int = _collectionEntryId.size
      appendPlaceholders(_stmtBuilder, _inputSize)
      _stmtBuilder.append(")")
      val _query: String = _stmtBuilder.toString()
      // SQLite parameters are 1-based, so the keys {"a","b"} bind as ?1="a" and ?2="b". Iteration
      // order of the key set decides which key gets which slot, which does not matter for IN.
      var _argIndex: Int = 1
      val _stmt: SQLiteStatement = connection.prepare(_query)
      for (_item: String in _collectionEntryId) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        // inReplyToMessageId is column 4 of this select. -1 would mean the column is absent, and
        // then the method returns with map unchanged and the statement still closed by finally.
        val _columnIndexOfEntryId: Int = getColumnIndex(_stmt, "inReplyToMessageId")
        if (_columnIndexOfEntryId == -1) {
          return
        }
        // These side maps are keyed by each reply's own entryId (column 0), not by the key of map.
        // Each one is passed to exactly one loader below.
        val _mapAttachment: ArrayMap<String, DatabaseAttachment?> = ArrayMap<String,
            DatabaseAttachment?>()
        val _mapOptions: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap<String,
            MutableList<DatabaseOptionItem>>()
        val _mapOptionsTwo: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap<String,
            MutableList<DatabaseOptionItem>>()
        val _mapCarousels: ArrayMap<String, DatabaseCarouselWithRelated?> = ArrayMap<String,
            DatabaseCarouselWithRelated?>()
        val _mapRichLinks: ArrayMap<String, DatabaseRichLink?> = ArrayMap<String,
            DatabaseRichLink?>()
        val _mapWebViews: ArrayMap<String, DatabaseWebView?> = ArrayMap<String, DatabaseWebView?>()
        val _mapFormInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> = ArrayMap<String,
            DatabaseFormInputsWithRelated?>()
        val _mapFormResponse: ArrayMap<String, DatabaseFormResponseWithRelated?> = ArrayMap<String,
            DatabaseFormResponseWithRelated?>()
        val _mapCitations: ArrayMap<String, MutableList<CitedReferenceEntry>> = ArrayMap<String,
            MutableList<CitedReferenceEntry>>()
        // First pass: every reply's entryId goes into all nine side maps. Single-valued maps get a
        // null placeholder. List-valued maps get an empty list only when the id is new, so a
        // repeated id never resets a list.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(0)
          _mapAttachment.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(0)
          if (!_mapOptions.containsKey(_tmpKey_1)) {
            _mapOptions.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String = _stmt.getText(0)
          if (!_mapOptionsTwo.containsKey(_tmpKey_2)) {
            _mapOptionsTwo.put(_tmpKey_2, mutableListOf())
          }
          val _tmpKey_3: String = _stmt.getText(0)
          _mapCarousels.put(_tmpKey_3, null)
          val _tmpKey_4: String = _stmt.getText(0)
          _mapRichLinks.put(_tmpKey_4, null)
          val _tmpKey_5: String = _stmt.getText(0)
          _mapWebViews.put(_tmpKey_5, null)
          val _tmpKey_6: String = _stmt.getText(0)
          _mapFormInputs.put(_tmpKey_6, null)
          val _tmpKey_7: String = _stmt.getText(0)
          _mapFormResponse.put(_tmpKey_7, null)
          val _tmpKey_8: String = _stmt.getText(0)
          if (!_mapCitations.containsKey(_tmpKey_8)) {
            _mapCitations.put(_tmpKey_8, mutableListOf())
          }
        }
        // reset rewinds the statement without clearing its bindings, so the second loop reruns the
        // same query with the same keys.
        _stmt.reset()
        // The side maps must be filled here, between the two passes, because the second pass reads
        // them by entryId.
        loadAttachments(connection, _mapAttachment)
        readOptionItemsByParent(connection, _mapOptions)
        readChoiceOptionItems(connection, _mapOptionsTwo)
        loadCarousels(connection, _mapCarousels)
        loadRichLinks(connection, _mapRichLinks)
        loadWebViews(connection, _mapWebViews)
        loadFormInputs(connection, _mapFormInputs)
        loadFormResponses(connection, _mapFormResponse)
        loadCitations(connection, _mapCitations)
        // Second pass: the same rows come back and are turned into result objects. Children are
        // looked up by column 0, and the result is stored under column 4.
        while (_stmt.step()) {
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfEntryId)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfEntryId)
          }
          // Rows with a NULL inReplyToMessageId, or with a reply id that is not a key of map,
          // produce nothing.
          if (_tmpKey_9 != null) {
            if (map.containsKey(_tmpKey_9)) {
              val _tmpWrapper: DatabaseMessage
              val _tmpEntryId: String
              _tmpEntryId = _stmt.getText(0)
              val _tmpMessageType: Message.ConversationEntryMessageType
              // An unrecognised stored type throws here, which aborts the whole read. The
              // statement is still closed by finally.
              _tmpMessageType = toConversationEntryMessageType(_stmt.getText(1))
              val _tmpFormatType: MessageFormat.FormatType
              _tmpFormatType = FormatTypeConverter.stringToType(_stmt.getText(2))
              val _tmpText: String?
              if (_stmt.isNull(3)) {
                _tmpText = null
              } else {
                _tmpText = _stmt.getText(3)
              }
              val _tmpInReplyToMessageId: String?
              if (_stmt.isNull(4)) {
                _tmpInReplyToMessageId = null
              } else {
                _tmpInReplyToMessageId = _stmt.getText(4)
              }
              val _tmpMessageReason: MessageReason?
              if (_stmt.isNull(5)) {
                _tmpMessageReason = null
              } else {
                _tmpMessageReason = stringToMessageReason(_stmt.getText(5))
              }
              val _tmpIdentifier: String
              _tmpIdentifier = _stmt.getText(6)
              val _tmpWasRevised: Boolean?
              val _tmp: Int?
              if (_stmt.isNull(7)) {
                _tmp = null
              } else {
                // toInt keeps only the low 32 bits; a stored 4294967297 would become 1.
                _tmp = _stmt.getLong(7).toInt()
              }
              // NULL stays null, 0 becomes false, and any other value becomes true, so a stored 2
              // reads as true.
              _tmpWasRevised = _tmp?.let { it != 0 }
              _tmpWrapper = DatabaseMessage(_tmpEntryId, _tmpMessageType, _tmpFormatType, _tmpText,
                  _tmpInReplyToMessageId, _tmpMessageReason, _tmpIdentifier, _tmpWasRevised)
              val _tmpAttachment: DatabaseAttachment?
              _tmpAttachment = _mapAttachment.get(_stmt.getText(0))
              val _tmpFormOptions: MutableList<DatabaseOptionItem>
              // getValue throws if the key is missing. The first pass added a list for every
              // entryId this pass sees, so the lookup finds it.
              _tmpFormOptions = _mapOptions.getValue(_stmt.getText(0))
              val _tmpChoiceOptions: MutableList<DatabaseOptionItem>
              _tmpChoiceOptions = _mapOptionsTwo.getValue(_stmt.getText(0))
              val _tmpCarousel: DatabaseCarouselWithRelated?
              _tmpCarousel = _mapCarousels.get(_stmt.getText(0))
              val _tmpRichLink: DatabaseRichLink?
              _tmpRichLink = _mapRichLinks.get(_stmt.getText(0))
              val _tmpWebView: DatabaseWebView?
              _tmpWebView = _mapWebViews.get(_stmt.getText(0))
              val _tmpFormInput: DatabaseFormInputsWithRelated?
              _tmpFormInput = _mapFormInputs.get(_stmt.getText(0))
              val _tmpFormResponse: DatabaseFormResponseWithRelated?
              _tmpFormResponse = _mapFormResponse.get(_stmt.getText(0))
              val _tmpCitedReferenceEntryList: MutableList<CitedReferenceEntry>
              _tmpCitedReferenceEntryList = _mapCitations.getValue(_stmt.getText(0))
              val _item_1: DatabaseMessageWithRelated = DatabaseMessageWithRelated(_tmpWrapper,
                  _tmpAttachment, _tmpFormOptions, _tmpChoiceOptions, _tmpCarousel,
                  _tmpRichLink, _tmpWebView, _tmpFormInput,
                  _tmpFormResponse, _tmpCitedReferenceEntryList)
              // put replaces the existing value. If several replies share one inReplyToMessageId,
              // the row stepped last wins, and with no ORDER BY which row that is is not fixed.
              map.put(_tmpKey_9, _item_1)
            }
          }
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * Only the exact string "InlineMetadata" is accepted. Any other spelling or case throws
     * IllegalArgumentException.
     */
    private fun toCitedDetailsType(value: String): CitedDetailsType = when (value) {
      "InlineMetadata" -> CitedDetailsType.InlineMetadata
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Appends every DatabaseOptionItem whose parentId equals a key to that key's list. Lists must
     * already exist in map, because rows whose key maps to no list are dropped.
     */
    private fun readOptionItemsByParent(connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
      val _collectionParentId: Set<String> = map.keys
      if (_collectionParentId.isEmpty()) {
        return
      }
      if (map.size > 999) {
        // With the flag true, each chunk reuses the caller's list objects, so items appended
        // through the chunk land directly in map.
        recursiveFetchArrayMap(map, true) { tmpMap ->
          readOptionItemsByParent(connection, tmpMap)
        }
        return
      }
      val _stmtBuilder: StringBuilder = StringBuilder()
      // There is no ORDER BY, so items are appended in whatever order SQLite returns them. sortId
      // is read, but it is not used to order the lists here.
      _stmtBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
      val _inputSize: Int = _collectionParentId.size
      appendPlaceholders(_stmtBuilder, _inputSize)
      _stmtBuilder.append(")")
      val _query: String = _stmtBuilder.toString()
      var _argIndex: Int = 1
      val _stmt: SQLiteStatement = connection.prepare(_query)
      for (_item: String in _collectionParentId) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        // parentId is column 5 here. If the lookup returned -1, no rows would be read and the
        // lists would stay as passed.
        val _columnIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
        if (_columnIndexOfParentId == -1) {
          return
        }
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfParentId)
          // A null result covers both a missing key and a key stored with a null list, and either
          // way the row is skipped.
          val _tmpRelation: MutableList<DatabaseOptionItem>? = map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: DatabaseOptionItem
            val _tmpOptionId: String
            _tmpOptionId = _stmt.getText(0)
            val _tmpTitle: String?
            if (_stmt.isNull(1)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(1)
            }
            val _tmpType: MessageFormat.FormatType
            _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
            val _tmpSortId: Int
            // The stored value is narrowed to Int, so a value outside Int range keeps only its low
            // 32 bits.
            _tmpSortId = _stmt.getLong(3).toInt()
            val _tmpOptionValue: String?
            if (_stmt.isNull(4)) {
              _tmpOptionValue = null
            } else {
              _tmpOptionValue = _stmt.getText(4)
            }
            val _tmpParentId: String
            _tmpParentId = _stmt.getText(5)
            _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue,
                _tmpParentId)
            _tmpRelation.add(_item_1)
          }
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * Accepts only "Link"; every other value throws, including an empty string.
     */
    private fun toCitedReferenceType(value: String): CitedReferenceType = when (value) {
      "Link" -> CitedReferenceType.Link
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Maps the stored message type name to its enum constant. Adding a constant to the enum
     * without a branch here makes stored rows of that type fail to load.
     */
    private fun toConversationEntryMessageType(value: String): Message.ConversationEntryMessageType =
        when (value) {
      "FormResponseMessage" -> Message.ConversationEntryMessageType.FormResponseMessage
      "ChoicesMessage" -> Message.ConversationEntryMessageType.ChoicesMessage
      "StaticContentMessage" -> Message.ConversationEntryMessageType.StaticContentMessage
      "StreamingToken" -> Message.ConversationEntryMessageType.StreamingToken
      "ChoicesResponseMessage" -> Message.ConversationEntryMessageType.ChoicesResponseMessage
      "FormMessage" -> Message.ConversationEntryMessageType.FormMessage
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Fills lists keyed by entryId through the DatabaseChoicesResponse junction. One item is added
     * per junction row, so an option linked twice to the same entry appears twice.
     */
    private fun readChoiceOptionItems(connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
      val _collectionEntryId: Set<String> = map.keys
      if (_collectionEntryId.isEmpty()) {
        return
      }
      if (map.size > 999) {
        recursiveFetchArrayMap(map, true) { tmpMap ->
          readChoiceOptionItems(connection, tmpMap)
        }
        return
      }
      val _stmtBuilder: StringBuilder = StringBuilder()
      // The junction's entryId is appended as a seventh column so that each row can be routed back
      // to its key.
      _stmtBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (")
      val _inputSize: Int = _collectionEntryId.size
      appendPlaceholders(_stmtBuilder, _inputSize)
      _stmtBuilder.append(")")
      val _query: String = _stmtBuilder.toString()
      var _argIndex: Int = 1
      val _stmt: SQLiteStatement = connection.prepare(_query)
      for (_item: String in _collectionEntryId) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        while (_stmt.step()) {
          val _tmpKey: String
          // Index 6 is fixed, unlike the getColumnIndex lookup in readOptionItemsByParent, so it
          // must stay in step with the select list above.
          _tmpKey = _stmt.getText(6)
          val _tmpRelation: MutableList<DatabaseOptionItem>? = map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: DatabaseOptionItem
            val _tmpOptionId: String
            _tmpOptionId = _stmt.getText(0)
            val _tmpTitle: String?
            if (_stmt.isNull(1)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(1)
            }
            val _tmpType: MessageFormat.FormatType
            _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
            val _tmpSortId: Int
            _tmpSortId = _stmt.getLong(3).toInt()
            val _tmpOptionValue: String?
            if (_stmt.isNull(4)) {
              _tmpOptionValue = null
            } else {
              _tmpOptionValue = _stmt.getText(4)
            }
            val _tmpParentId: String
            _tmpParentId = _stmt.getText(5)
            _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue,
                _tmpParentId)
            _tmpRelation.add(_item_1)
          }
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * The when has no else branch, so a new ConversationEntryType constant fails compilation here
     * until it gets a branch. The strings must stay equal to those accepted by
     * toConversationEntryType so that values round-trip.
     */
    private fun entryTypeToString(`value`: ConversationEntryType): String = when (`value`) {
      ConversationEntryType.Message -> "Message"
      ConversationEntryType.ParticipantChanged -> "ParticipantChanged"
      ConversationEntryType.TypingIndicator -> "TypingIndicator"
      ConversationEntryType.TypingStartedIndicator -> "TypingStartedIndicator"
      ConversationEntryType.TypingStoppedIndicator -> "TypingStoppedIndicator"
      ConversationEntryType.ProgressIndicator -> "ProgressIndicator"
      ConversationEntryType.DeliveryAcknowledgement -> "DeliveryAcknowledgement"
      ConversationEntryType.ReadAcknowledgement -> "ReadAcknowledgement"
      ConversationEntryType.RoutingResult -> "RoutingResult"
      ConversationEntryType.RoutingWorkResult -> "RoutingWorkResult"
      ConversationEntryType.StreamingToken -> "StreamingToken"
      ConversationEntryType.UnknownEntry -> "UnknownEntry"
    }

    /**
     * The inverse of entryTypeToString: "Message" becomes Message, which writes back as "Message".
     * An unknown string throws instead of falling back to UnknownEntry.
     */
    private fun toConversationEntryType(value: String): ConversationEntryType = when (value) {
      "Message" -> ConversationEntryType.Message
      "ProgressIndicator" -> ConversationEntryType.ProgressIndicator
      "TypingStoppedIndicator" -> ConversationEntryType.TypingStoppedIndicator
      "UnknownEntry" -> ConversationEntryType.UnknownEntry
      "RoutingResult" -> ConversationEntryType.RoutingResult
      "DeliveryAcknowledgement" -> ConversationEntryType.DeliveryAcknowledgement
      "StreamingToken" -> ConversationEntryType.StreamingToken
      "ParticipantChanged" -> ConversationEntryType.ParticipantChanged
      "ReadAcknowledgement" -> ConversationEntryType.ReadAcknowledgement
      "TypingStartedIndicator" -> ConversationEntryType.TypingStartedIndicator
      "TypingIndicator" -> ConversationEntryType.TypingIndicator
      "RoutingWorkResult" -> ConversationEntryType.RoutingWorkResult
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Fills lists keyed by itemId with option items linked through
     * DatabaseItemWithInteractionsCrossRef. Each list must already be present and non-null for its
     * rows to be kept.
     */
    private fun readItemOptionItems(connection: SQLiteConnection,
        map: LongSparseArray<MutableList<DatabaseOptionItem>?>) {
      if (map.isEmpty()) {
        return
      }
      // This works like the ArrayMap path, but for LongSparseArray. The flag true shares the
      // caller's lists with each chunk.
      if (map.size() > 999) {
        recursiveFetchLongSparseArray(map, true) { tmpMap ->
          readItemOptionItems(connection, tmpMap)
        }
        return
      }
      val _stmtBuilder: StringBuilder = StringBuilder()
      // The join matches on parentId, not optionId. A cross-ref row with itemId 7 and parentId "p"
      // therefore attaches every option item whose parentId is "p" to key 7.
      _stmtBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (")
      val _inputSize: Int = map.size()
      appendPlaceholders(_stmtBuilder, _inputSize)
      _stmtBuilder.append(")")
      val _query: String = _stmtBuilder.toString()
      var _argIndex: Int = 1
      val _stmt: SQLiteStatement = connection.prepare(_query)
      for (index in 0 until map.size()) {
        // Keys are bound as longs in the LongSparseArray's index order, from keyAt(0) to
        // keyAt(size()-1).
        _stmt.bindLong(_argIndex, map.keyAt(index))
        _argIndex++
      }
      try {
        while (_stmt.step()) {
          val _tmpKey: Long
          // Column 6 is the junction's itemId, read as a long to match the map's keys.
          _tmpKey = _stmt.getLong(6)
          // LongSparseArray.get returns null both for an absent key and for a key stored with a
          // null list. Rows for either kind of key are dropped.
          val _tmpRelation: MutableList<DatabaseOptionItem>? = map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: DatabaseOptionItem
            val _tmpOptionId: String
            _tmpOptionId = _stmt.getText(0)
            val _tmpTitle: String?
            if (_stmt.isNull(1)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(1)
            }
            val _tmpType: MessageFormat.FormatType
            _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
            val _tmpSortId: Int
            _tmpSortId = _stmt.getLong(3).toInt()
            val _tmpOptionValue: String?
            if (_stmt.isNull(4)) {
              _tmpOptionValue = null
            } else {
              _tmpOptionValue = _stmt.getText(4)
            }
            val _tmpParentId: String
            _tmpParentId = _stmt.getText(5)
            _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue,
                _tmpParentId)
            _tmpRelation.add(_item_1)
          }
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * Converts a stored error type name. Any value outside these four throws.
     */
    private fun toFormErrorType(value: String): FormError.ErrorType = when (value) {
      "InternalServerError" -> FormError.ErrorType.InternalServerError
      "InvalidFormResponse" -> FormError.ErrorType.InvalidFormResponse
      "ApiResultErrorCode" -> FormError.ErrorType.ApiResultErrorCode
      "FormRequestExpired" -> FormError.ErrorType.FormRequestExpired
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Converts a stored result type name. Any value outside these three throws.
     */
    private fun toFormResultType(value: String): FormResult.FormResultType = when (value) {
      "FormRecordsResult" -> FormResult.FormResultType.FormRecordsResult
      "FormInputsResponse" -> FormResult.FormResultType.FormInputsResponse
      "FormErrorResult" -> FormResult.FormResultType.FormErrorResult
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * Fills lists keyed by parentSectionId with option items linked through
     * DatabaseFormOptionItemCrossRef. A section whose list is null or missing gets nothing.
     */
    private fun readFormOptionItems(connection: SQLiteConnection,
        map: LongSparseArray<MutableList<DatabaseOptionItem>?>) {
      if (map.isEmpty()) {
        return
      }
      if (map.size() > 999) {
        recursiveFetchLongSparseArray(map, true) { tmpMap ->
          readFormOptionItems(connection, tmpMap)
        }
        return
      }
      val _stmtBuilder: StringBuilder = StringBuilder()
      // As in readItemOptionItems, the join is on parentId. A section linked to parentId "p"
      // receives every option item that has that parentId, and one item can land under several
      // sections.
      _stmtBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (")
      val _inputSize: Int = map.size()
      appendPlaceholders(_stmtBuilder, _inputSize)
      _stmtBuilder.append(")")
      val _query: String = _stmtBuilder.toString()
      var _argIndex: Int = 1
      val _stmt: SQLiteStatement = connection.prepare(_query)
      for (index in 0 until map.size()) {
        _stmt.bindLong(_argIndex, map.keyAt(index))
        _argIndex++
      }
      try {
        while (_stmt.step()) {
          val _tmpKey: Long
          // Column 6 is the junction's parentSectionId, which decides the list each row is
          // appended to.
          _tmpKey = _stmt.getLong(6)
          val _tmpRelation: MutableList<DatabaseOptionItem>? = map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: DatabaseOptionItem
            val _tmpOptionId: String
            _tmpOptionId = _stmt.getText(0)
            val _tmpTitle: String?
            if (_stmt.isNull(1)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(1)
            }
            val _tmpType: MessageFormat.FormatType
            _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
            val _tmpSortId: Int
            _tmpSortId = _stmt.getLong(3).toInt()
            val _tmpOptionValue: String?
            if (_stmt.isNull(4)) {
              _tmpOptionValue = null
            } else {
              _tmpOptionValue = _stmt.getText(4)
            }
            val _tmpParentId: String
            _tmpParentId = _stmt.getText(5)
            _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue,
                _tmpParentId)
            _tmpRelation.add(_item_1)
          }
        }
      } finally {
        _stmt.close()
      }
    }
}
