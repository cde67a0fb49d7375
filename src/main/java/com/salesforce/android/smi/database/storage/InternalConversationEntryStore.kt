/*
 * Stores conversation entries and the rows that hang off each payload kind in the Room database,
 * and reads them back as domain entries tagged with the conversation's watermarks. A save runs in
 * one transaction. It records participants and the last-activity time through ConversationStore,
 * writes the base entry row and its sender link in saveBaseEntry, then has saveRelated dispatch on
 * the payload type to a writer for that kind. Message bodies go on through saveMessageContent,
 * which splits each format into its own tables and links child rows to parents by the ids the DAOs
 * return. Reads map each entry row with the outbound and inbound high watermarks, either once or
 * as a flow that re-emits when either side changes.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import androidx.paging.PagingData
import androidx.room.withTransaction
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.ConversationEntryStore
import com.salesforce.android.smi.database.ConversationStore
import com.salesforce.android.smi.database.mapper.mapToConversationEntry
import com.salesforce.android.smi.database.mapper.mapToDatabaseConversationEntry
import com.salesforce.android.smi.database.mapper.entryPayload.component.asEntity
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapChoicesToDatabaseOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseAttachmentList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseRichLink
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseWebView
import com.salesforce.android.smi.database.mapper.entryPayload.message.mapToDatabaseMessage
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.util.getToDefaultTimestamp
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Instances come only from the companion's create, because the constructor is private.
 * onSaveTemplatedWebView is a var, so the web view hook can be swapped after construction and
 * takes effect on the next web view save.
 */
internal class InternalConversationEntryStore private constructor(
    private val context: Context,
    internal val conversationStore: ConversationStore,
    override var onSaveTemplatedWebView: suspend (TemplatedWebView) -> TemplatedWebView,
) : ConversationEntryStore {

    val logger: Logger = Logger.getLogger("CERepositoryDao")
    /**
     * A getter, not a stored field, so every use calls CoreDatabase.getInstance(context) again
     * instead of caching the database in this object.
     */
    val coreDatabase: CoreDatabase get() = CoreDatabase.getInstance(context)

    companion object {
        // Callers that pass no onSaveTemplatedWebView get an identity lambda, so web view content
        // is saved exactly as received.
        fun create(
            context: Context,
            conversationStore: ConversationStore,
            onSaveTemplatedWebView: suspend (TemplatedWebView) -> TemplatedWebView = { it },
        ) = InternalConversationEntryStore(context, conversationStore, onSaveTemplatedWebView)
    }

    /**
     * The sender always comes first, with its display name replaced by the entry's
     * senderDisplayName. Only a ParticipantChangedPayload adds more; for any other payload orEmpty
     * leaves the list as just the sender. For example, a participant-changed entry with two
     * changes yields three participants, and each changed one carries the display name from its
     * own change record. Duplicates are not removed.
     */
    private fun buildParticipants(conversationEntry: ConversationEntry): List<CoreParticipant> {
        return listOf(
            (conversationEntry.sender as CoreParticipant).copy(displayName = conversationEntry.senderDisplayName),
        ) + (
            (conversationEntry.payload as? EntryPayload.ParticipantChangedPayload)
                ?.entries
                ?.map { it.participant.copy(displayName = it.displayName) }
                .orEmpty()
            )
    }

    /**
     * Transforms database entry, related payload, and participant information into a [ConversationEntry] for output.
     */
    private fun toConversationEntry(
        dbEntry: DatabaseConversationEntryWithRelated,
        outboundHighWatermark: Long?,
        inboundHighWatermark: Long?,
    ) = dbEntry.mapToConversationEntry(outboundHighWatermark, inboundHighWatermark)

    /**
     * Internal function for saving entry handling. Builds database entry and stores it in the database using the DAO.
     * If the payload is a message streaming token, calls the insert function instead of the save.
     */
    private suspend fun saveBaseEntry(entry: ConversationEntry, isDirty: Boolean): DatabaseConversationEntry {
        // The payload is read into a local so the smart cast in the when condition can reach
        // streamingToken.tokenType.
        val payload = entry.payload
        val databaseConversationEntry = when {
            // Only message streaming tokens go through the DAO's insert. Validation tokens and
            // every other payload kind go through save. Both branches map the entry the same way,
            // with the same isDirty flag.
            payload is EntryPayload.StreamingTokenPayload &&
                payload.streamingToken.tokenType == StreamingTokenType.MessageStreamingToken -> {
                entry.mapToDatabaseConversationEntry(isDirty).also {
                    logger.log(Level.INFO, "Inserting base entry: ${it.entryType}")
                    coreDatabase.conversationEntryDao().insert(it)
                }
            }
            else -> {
                entry.mapToDatabaseConversationEntry(isDirty).also {
                    logger.log(Level.INFO, "Saving base entry: ${it.entryType}")
                    coreDatabase.conversationEntryDao().save(it)
                }
            }
        }

        // Save the Conversation Entry -> Participant mapping.
        coreDatabase.conversationEntryParticipantCrossRefDao().save(
            DatabaseConversationEntryParticipantCrossRef(
                databaseConversationEntry.entryId,
                entry.sender.subject,
            ),
        )
        // The mapped row is returned so that save can key all payload child rows on its entryId.
        // The cross-reference written just above links the entry only to the sender's subject, not
        // to other participants in the payload.
        return databaseConversationEntry
    }

    /**
     * The input row is stored under the section id the caller got back from saving the section.
     * The three DatabaseInput kinds each have their own DAO.
     */
    private suspend fun saveFormInput(sectionId: Long, input: Input) {
        when (val entity = input.asEntity(sectionId)) {
            is DatabaseInput.DatabaseSelectInput -> coreDatabase.selectInputDao().save(entity)
            is DatabaseInput.DatabaseDatePickerInput -> coreDatabase.datePickerInputDao().save(entity)
            is DatabaseInput.DatabaseTextInput -> coreDatabase.textInputDao().save(entity)
        }

        // Only select and option-picker inputs carry option items. For any other input this is
        // null, and no option rows or cross-reference are written.
        val optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>? = when (input) {
            is Input.SelectInput -> input.optionItems
            is Input.OptionPickerInput -> input.optionItems
            else -> null
        }

        if (optionItems != null) {
            // The option items are keyed to the cross-reference's parentId, and that
            // cross-reference, built from sectionId, is saved after them.
            DatabaseFormOptionItemCrossRef(sectionId).let { crossRef ->
                coreDatabase.optionItemDao().save(optionItems.asEntity(crossRef.parentId))
                coreDatabase.formOptionItemCrossRefDao().save(crossRef)
            }
        }
    }

    /**
     * Both text-format message tokens and validation tokens are stored the same way, as a
     * DatabaseStreamingToken. The id the DAO returns is used only in the log line.
     */
    private suspend fun saveStreamingToken(payload: EntryPayload.StreamingTokenPayload) {
        when (val token = payload.streamingToken) {
            is StreamingToken.MessageStreamingToken -> when (token.token) {
                is StreamingTokenMessageFormat.StreamingTextFormat -> {
                    DatabaseStreamingToken(token).also {
                        coreDatabase.streamingTokenDao().save(
                            it,
                        ).also { tokenId -> logger.log(Level.INFO, "Saved streaming token [$tokenId]: $it") }
                    }
                }
            }
            is StreamingToken.StreamingTokenValidation -> {
                DatabaseStreamingToken(token).also {
                    coreDatabase.streamingTokenDao().save(
                        it,
                    ).also { tokenId -> logger.log(Level.INFO, "Saved streaming token [$tokenId]: $it") }
                }
            }
        }
    }

    /**
     * The message row is written first, under the entry id. Its content children are then saved
     * under that same id.
     */
    private suspend fun saveMessage(entryId: String, message: EntryPayload.MessagePayload) {
        coreDatabase.messageDao().save(mapToDatabaseMessage(entryId, message)).also {
            logger.log(Level.INFO, "Saved message ($entryId): $it")
        }
        // Save Message Content Child Objects
        saveMessageContent(entryId, message.content)
    }

    /**
     * The mapping runs inside its own withTransaction. Its result is what saveRelated returns
     * directly for this kind, without the listOf wrapping used for the other kinds.
     */
    private suspend fun saveParticipantChanged(
        entryId: String,
        participantChanged: EntryPayload.ParticipantChangedPayload,
    ) = coreDatabase.withTransaction {
        participantChanged.saveMapped(this, entryId)
    }

    /**
     * A null recordId or failureReason is stored as an empty string, so the routing row never
     * holds null in those two fields.
     */
    private suspend fun saveRoutingResult(entryId: String, entryPayload: EntryPayload.RoutingResultPayload) {
        coreDatabase.routingDao().save(
            DatabaseRoutingResult(
                id = entryPayload.id,
                recordId = entryPayload.recordId ?: "",
                failureType = entryPayload.failureType,
                routingType = entryPayload.routingType,
                failureReason = entryPayload.failureReason ?: "",
                estimatedWaitTime = entryPayload.estimatedWaitTime,
                entryId = entryId,
            ),
        )
    }

    /**
     * Stores only the payload id and work type, tied to the entry id.
     */
    private suspend fun saveRoutingWorkResult(
        entryId: String,
        entryPayload: EntryPayload.RoutingWorkResultPayload,
    ) {
        coreDatabase.routingWorkDao().save(
            DatabaseRoutingWorkResult(
                id = entryPayload.id,
                workType = entryPayload.workType,
                entryId = entryId,
            ),
        )
    }
    /**
     * Only the payload id and the entry id are kept for an unrecognised entry, so the row marks
     * its presence without any content.
     */
    private suspend fun saveUnknownEntry(
        entryId: String,
        entryPayload: EntryPayload.UnknownEntryPayload,
    ) {
        coreDatabase.unknownEntryDao().save(
            DatabaseUnknownEntry(
                id = entryPayload.id,
                entryId = entryId,
            ),
        )
    }

    /**
     * Dispatches on the payload type to the matching writer. Most branches wrap a Unit in a list,
     * and any payload kind not listed writes nothing beyond the base entry. save does not use this
     * return value.
     */
    private suspend fun saveRelated(entryId: String, entryPayload: EntryPayload) = when (entryPayload) {
        is EntryPayload.MessagePayload -> listOf(saveMessage(entryId, entryPayload))
        is EntryPayload.RoutingResultPayload -> listOf(saveRoutingResult(entryId, entryPayload))
        is EntryPayload.RoutingWorkResultPayload -> listOf(saveRoutingWorkResult(entryId, entryPayload))
        is EntryPayload.ParticipantChangedPayload -> saveParticipantChanged(entryId, entryPayload)
        is EntryPayload.UnknownEntryPayload -> listOf(saveUnknownEntry(entryId, entryPayload))
        is EntryPayload.StreamingTokenPayload -> listOf(saveStreamingToken(payload = entryPayload))
        else -> listOf()
    }

    /**
     * A null citationContent writes nothing. Otherwise the content row, each data row and its
     * citations are written together in one transaction.
     */
    private suspend fun saveCitationContent(entryId: String, citationContent: CitationContent?) {
        citationContent?.let { citationContent ->
            coreDatabase.withTransaction {
                coreDatabase.citationDao().save(citationContent.mapToDatabaseCitationContent(entryId))

                // map is used only for its side effects. Each citation data row's returned id
                // becomes the parent id for that row's citations, so the data row has to be saved
                // before its citations.
                citationContent.citationData.map { data ->
                    val citationId = coreDatabase.citationDataDao().save(data.mapToDatabaseCitationData(entryId))

                    coreDatabase.citationsDao().save(data.citations.map { it.mapToDatabaseCitation(citationId) })
                }
            }
        }
    }

    /**
     * Kotlin's when takes the first matching branch, so CarouselFormat has to stay ahead of the
     * general ChoicesFormat branch. If the order were swapped, carousels would be saved as flat
     * option lists and lose their items and images.
     */
    private suspend fun saveMessageContent(entryId: String, content: MessageFormat) {
        when (content) {
            is ChoicesFormat.CarouselFormat -> {
                // A carousel writes its marker row and its images as attachments, then one item
                // row per item, each with its own option items.
                val items = content.items
                coreDatabase.carouselDao().save(DatabaseCarousel(entryId))
                coreDatabase.attachmentDao().save(content.images.mapToDatabaseAttachmentList(entryId))
                items.forEach { itemWithInteraction ->
                    val itemId = coreDatabase.itemWithInteractionsDao().save(
                        DatabaseItemWithInteractions(
                            entryId = entryId,
                            title = itemWithInteraction.titleItem.title,
                            subTitle = itemWithInteraction.titleItem.subTitle,
                            imageId = itemWithInteraction.titleItem.imageId,
                        ),
                    )
                    // The cross-reference is built from the id returned for the item row. Its
                    // parentId then keys both the rewrapped option items and the cross-reference
                    // row saved after them.
                    val itemCrossRef = DatabaseItemWithInteractionsCrossRef(itemId = itemId)
                    coreDatabase.optionItemDao().save(
                        mapChoicesToDatabaseOptionItemsList(
                            itemCrossRef.parentId,
                            itemWithInteraction.interactionItems.map {
                                // Each interaction is rewrapped as a TitleOptionItem that carries
                                // the item's own title as parentTitleItem, so each option keeps
                                // the card it belongs to.
                                OptionItem.TypedOptionItem.TitleOptionItem(
                                    optionId = it.optionId,
                                    parentId = itemCrossRef.parentId,
                                    titleItem = it.titleItem,
                                    parentTitleItem = itemWithInteraction.titleItem,
                                )
                            },
                            ChoicesFormat.ChoicesFormatType.Carousel,
                        ),
                    )
                    // Saved after the option items, once per carousel item.
                    coreDatabase.itemWithInteractionsCrossRefDao().save(itemCrossRef)
                }
            }
            is ChoicesFormat -> coreDatabase.optionItemDao().save(
                mapChoicesToDatabaseOptionItemsList(entryId, content.optionItems, content.formatType),
            )
            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat ->
                coreDatabase.optionItemCrossRefDao().save(
                    content.selectedOptions.map { DatabaseOptionItemCrossRef(entryId, it.optionId) },
                )
            is StaticContentFormat.AttachmentsFormat ->
                coreDatabase.attachmentDao().save(mapToDatabaseAttachmentList(entryId, content.attachments))
            is StaticContentFormat.RichLinkFormat -> coreDatabase.richLinkDao().save(
                mapToDatabaseRichLink(
                    messagePayloadId = entryId,
                    image = content.image ?: FileAsset.ImageAsset.RichLinkImage(),
                    linkItem = content.linkItem,
                ),
            )
            is StaticContentFormat.WebViewFormat -> {
                // The web view returned by the callback is the one mapped below. A mutable web view
                // has constructUri() called first, so its result is in place before
                // mapToDatabaseWebView reads it. The default callback from create returns its
                // argument unchanged.
                val templatedWebView = onSaveTemplatedWebView(content.templatedWebView)

                (templatedWebView as? MutableTemplatedWebView)?.constructUri()

                // The row is built from the callback's result, not from content.templatedWebView,
                // so whatever the hook returns is what gets stored.
                coreDatabase.webViewDao().save(mapToDatabaseWebView(entryId, content, templatedWebView))
            }
            is FormFormat.InputsFormat -> {
                // The form row is written first. Each section's returned id then becomes the
                // parent id for that section's input.
                coreDatabase.formInputsDao().save(content.asEntity(entryId))

                content.sections.forEach { section ->
                    val sectionId = coreDatabase.singleInputSectionDao().save(section.asEntity(entryId))

                    // Only SingleInputSection is handled, and it saves exactly one input under the
                    // new section id.
                    when (section) {
                        is InputSection.SingleInputSection -> saveFormInput(sectionId, section.input)
                    }
                }
            }
            is FormResponseFormat.InputsFormResponseFormat -> {
                // The response row is written first, then one row per input value. Each value's
                // returned id keys its selection cross-references.
                coreDatabase.formResponseDao().save(content.asEntity(entryId))

                content.inputValues.forEach { inputValue ->
                    val inputValueId = coreDatabase.formInputValueDao().save(inputValue.asEntity(entryId))
                    // Only selected-options values get cross-references, one per chosen option id.
                    // Other input value kinds end with their value row.
                    if (inputValue is InputValue.SelectedOptionsInputValue) {
                        coreDatabase.formOptionItemCrossSelectionRefDao().save(
                            inputValue.selectedOptions.map {
                                DatabaseFormOptionItemSelectionCrossRef(
                                    inputValueId = inputValueId,
                                    optionItemId = it.optionId,
                                )
                            },
                        )
                    }
                }
            }
            is FormResponseFormat.ResultFormResponseFormat -> coreDatabase.withTransaction {
                // The response row is saved with null as its third argument. The error rows or
                // record rows that follow share the same transaction, so they commit or fail
                // together with it.
                coreDatabase.formResponseDao().save(
                    DatabaseFormResponse(entryId, content.result.resultType, null),
                )

                when (val result = content.result) {
                    is FormResult.FormErrorResult -> coreDatabase.formErrorDao()
                        .save(result.errors.map { it.asEntity(entryId) })
                    is FormResult.FormRecordsResult -> coreDatabase.formRecordResultDao()
                        .save(result.records.map { it.asEntity(entryId) })
                }
            }
            is StaticContentFormat.TextFormat -> saveCitationContent(entryId, content.citationContent)
        }
    }

    /**
     * Both watermarks are read once, before the rows, and the same pair is applied to every entry
     * in the result. A null timestamp is replaced by the default for the query direction, and the
     * DAO receives the direction as a descending flag.
     */
    override suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection,
    ): List<ConversationEntry> {
        val outboundHighWatermark = conversationStore.readOutboundHighWatermark(conversationId)
        val inboundHighWatermark = conversationStore.readInboundHighWatermark(conversationId)
        return coreDatabase.conversationEntryDao().readList(
            limit,
            conversationId,
            timestamp ?: direction.getToDefaultTimestamp(),
            direction == QueryDirection.Descending,
        )
            .map { toConversationEntry(it, outboundHighWatermark, inboundHighWatermark) }
    }

    /**
     * combine emits only after all three flows have produced a value. It then re-emits whenever
     * the entry list or either watermark changes, and each emission remaps the whole list.
     */
    override fun readListFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection,
    ): Flow<Result<List<ConversationEntry>>> = combine(
        coreDatabase.conversationEntryDao().readListAsFlow(
            limit,
            conversationId,
            timestamp ?: direction.getToDefaultTimestamp(),
            direction == QueryDirection.Descending,
        ),
        conversationStore.readOutboundWatermarkAsFlow(conversationId),
        conversationStore.readInboundWatermarkAsFlow(conversationId),
    ) { list, outbound, inbound ->
        Result.Success(list.map { toConversationEntry(it, outbound, inbound) })
    }.catch {
        // Errors end the flow quietly.
    }

    /**
     * The flow builder is cold, so no paging work starts until the flow is collected, and each new
     * collector starts its own run. The getConversationEntries callback and the page size are
     * handed on unchanged to emitRemotePagedList.
     */
    override fun readRemotePagedList(
        pageSize: Int,
        conversationId: UUID,
        getConversationEntries: suspend (
            conversationId: UUID,
            limit: Int,
            timestamp: Long?,
            direction: QueryDirection,
        ) -> Result<List<ConversationEntry>>,
    ): Flow<Result<PagingData<ConversationEntry>>> = flow {
        // Pages are read from the local store, and the remote mediator loads further pages from the
        // server into it as the list reaches an edge.
        emitRemotePagedList(this, conversationId, getConversationEntries, pageSize)
    }

    /**
     * Attempts to transact the [ConversationEntry] save inside the database's [withTransaction] block.
     */
    override suspend fun save(entry: ConversationEntry, isDirty: Boolean, transactionBlock: suspend () -> Unit) = try {
        // All writes happen in one transaction in this order: participants, last-activity time,
        // base row and sender link, payload rows, then the caller's block. If any step throws,
        // Room rolls the whole transaction back.
        coreDatabase.withTransaction {
            conversationStore.save(entry.conversationId, buildParticipants(entry))

            (entry as? CoreConversationEntry)?.let {
                // Only a CoreConversationEntry updates the conversation's last-activity timestamp.
                // Other entry types skip this step.
                conversationStore.updateLastActivityTimestamp(it.conversationId, it)
            }

            val savedEntry = saveBaseEntry(entry, isDirty)
            saveRelated(savedEntry.entryId, entry.payload)

            // The caller's block runs inside the same transaction, so its own writes commit or
            // roll back together with the entry.
            transactionBlock()

            // The transaction's result is the entry id of the mapped row, and save returns that
            // id.
            savedEntry.entryId
        }
    } catch (exception: Exception) {
        logger.log(Level.WARNING, "Failed to save entry", exception)
        // On failure the exception is logged and swallowed, and the incoming entry's own id is
        // returned. Callers therefore get an id in both cases and cannot tell from the return
        // value alone that the save was rolled back.
        entry.entryId
    }

    /**
     * Passes straight through to the DAO, with no transaction, and returns the DAO's Int result
     * unchanged.
     */
    override suspend fun updateError(id: String, message: String?, code: Int?): Int {
        return coreDatabase.conversationEntryDao().updateError(id, message, code)
    }

    /**
     * This overload updates the status on its own, without a transaction or a caller block.
     */
    override suspend fun updateStatus(id: String, status: ConversationEntryStatus): Int {
        return coreDatabase.conversationEntryDao().updateStatus(id, status)
    }

    /**
     * Attempts to transact the [ConversationEntry] status update inside the database's [withTransaction] block.
     */
    override suspend fun updateStatus(
        id: String,
        status: ConversationEntryStatus,
        transactionBlock: suspend () -> Unit,
    ) =
        coreDatabase.withTransaction {
            // The status update runs first, and its DAO result is held until the caller's block
            // finishes.
            val result = coreDatabase.conversationEntryDao().updateStatus(id, status)

            // Because no catch surrounds this transaction, an exception from the block rolls back
            // the status update and reaches the caller, unlike in save.
            transactionBlock()
            result
        }
}
