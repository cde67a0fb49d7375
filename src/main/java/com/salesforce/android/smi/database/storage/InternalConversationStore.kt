/*
 * Stores conversations in the Room-backed CoreDatabase and reads them back, mapping between domain
 * Conversation objects and database rows through the mapper functions. Reads go through
 * conversationDao as one-shot queries, Flows or paging sources. Writes run inside withTransaction
 * so that related rows are written together: deployment, conversation, participants and
 * cross-references, or pre-chat fields and their choice lists. The watermark and activity updates
 * take an optional transactionBlock that runs inside the same transaction, after the DAO update.
 * Paged reads wrap Room paging sources in a Pager, and the remote variant adds a
 * ConversationRemoteMediator that writes fetched pages back through save.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.room.withTransaction
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.ConversationStore
import com.salesforce.android.smi.database.mapper.mapToConversation
import com.salesforce.android.smi.database.mapper.mapToConversationList
import com.salesforce.android.smi.database.mapper.mapToDatabaseConversation
import com.salesforce.android.smi.database.mapper.mapToDatabaseChoiceListValueList
import com.salesforce.android.smi.database.mapper.mapToDatabaseParticipantList
import com.salesforce.android.smi.database.mapper.mapToDatabasePreChatFieldList
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.util.Date
import java.util.UUID

/**
 * Internal store for [Conversation] objects persisted locally in the [CoreDatabase].
 */
internal class InternalConversationStore private constructor(
    private val context: Context,
    val organizationId: String,
    val developerName: String
) : ConversationStore {

    /**
     * A getter and not a stored field, so each access calls CoreDatabase.getInstance(context)
     * again and no database reference is held by the store.
     */
    val coreDatabase: CoreDatabase
        get() = CoreDatabase.getInstance(context)

    /**
     * Turns a missing cutoff into Long.MAX_VALUE, so the DAO always gets a number; for example,
     * readList(10, null, null, true) passes Long.MAX_VALUE as the bound.
     */
    private fun timestampOrMax(timestamp: Long?): Long {
        return timestamp.valueOrDefault(Long.MAX_VALUE)
    }

    /**
     * Extension on a nullable Long that returns the receiver when it is non-null and defaultValue
     * otherwise.
     */
    private fun Long?.valueOrDefault(defaultValue: Long): Long {
        return this ?: defaultValue
    }

    /** @see ConversationStore.readList */
    override suspend fun readList(limit: Int, conversationId: UUID?, olderThanTimestamp: Long?, sortedByActivityDescending: Boolean): List<Conversation> {
        // The limit, id filter and sort flag go to the DAO unchanged, and the rows are converted
        // in one pass by mapToConversationList.
        return coreDatabase
            .conversationDao()
            .readList(limit, conversationId, timestampOrMax(olderThanTimestamp), sortedByActivityDescending)
            .let { mapToConversationList(it) }
    }

    /** @see ConversationStore.readListAsFlow */
    override fun readListAsFlow(limit: Int, conversationId: UUID?, olderThanTimestamp: Long?, sortedByActivityDescending: Boolean): Flow<List<Conversation>> {
        // filterNotNull drops null emissions from the DAO flow, so collectors only ever receive
        // mapped lists.
        return coreDatabase
            .conversationDao()
            .readListAsFlow(limit, conversationId, timestampOrMax(olderThanTimestamp), sortedByActivityDescending)
            .filterNotNull()
            .map { mapToConversationList(it) }
    }

    /** @see ConversationStore.read */
    override suspend fun read(id: UUID): Conversation? {
        // Returns null when no row exists for id; otherwise the row is mapped to a domain
        // Conversation.
        return coreDatabase.conversationDao().read(id)?.let { conversation ->
            mapToConversation(conversation)
        }
    }

    /** @see ConversationStore.readInboundWatermarkAsFlow */
    override fun readInboundWatermarkAsFlow(id: UUID): Flow<Long?> {
        // Reuses the list flow with limit 1, this id and no timestamp bound, so it emits again
        // whenever that flow emits. The result is null when the list is empty, the watermark entry
        // is unset or the entry has no transcriptedTimestamp.
        return coreDatabase.conversationDao().readListAsFlow(1, id, Long.MAX_VALUE)
            .map { conversation ->
                conversation.firstOrNull()
                    ?.inboundHighWatermarkEntry
                    ?.conversationEntry
                    ?.transcriptedTimestamp
            }
    }

    /** @see ConversationStore.readInboundHighWatermark */
    override suspend fun readInboundHighWatermark(id: UUID): Long? {
        // One-shot form of the inbound flow: the stored watermark entry is resolved to its
        // transcriptedTimestamp, and the result is null at any missing step.
        return coreDatabase.conversationDao().read(id)?.inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    }

    /** @see ConversationStore.readOutboundWatermarkAsFlow */
    override fun readOutboundWatermarkAsFlow(id: UUID): Flow<Long?> {
        // Same pattern as the inbound flow, but it follows outboundHighWatermarkEntry.
        return coreDatabase.conversationDao().readListAsFlow(1, id, Long.MAX_VALUE)
            .map { conversation ->
                conversation.firstOrNull()?.outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
            }
    }

    /** @see ConversationStore.readOutboundHighWatermark */
    override suspend fun readOutboundHighWatermark(id: UUID): Long? {
        // One-shot form of the outbound flow, returning null when the conversation, entry or
        // timestamp is missing.
        return coreDatabase.conversationDao().read(id)?.outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    }

    /** @see ConversationStore.delete */
    override suspend fun delete(id: UUID): Int {
        // Passes through the DAO's return value.
        return coreDatabase.conversationDao().delete(id)
    }

    /**
     * @see ConversationStore.readLocalPagedList
     */
    override fun readLocalPagedList(pageSize: Int, sortedByActivityDescending: Boolean) = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize * 2,
            enablePlaceholders = true,
            initialLoadSize = pageSize * 3
        ),
        pagingSourceFactory = {
            coreDatabase.conversationDao()
                .readPagedList(
                    sortedByActivityDescending = sortedByActivityDescending
                )
        }
    ).flow.map { pagingData ->
        Result.Success(
            pagingData.map { dbConversation ->
                mapToConversation(dbConversation)
            }
        )
    }

    /**
     * @see ConversationStore.readRemotePagedList
     */
    override fun readRemotePagedList(
        pageSize: Int,
        getConversations: suspend (UUID, Int, Long?) -> Result<List<Conversation>>
    ): Flow<Result.Success<PagingData<Conversation>>>{
        // The mediator gets the caller's fetch function unchanged. Every conversation it fetches
        // is stored through save(Conversation), so each one is written in its own transaction.
        val remoteMediator = ConversationRemoteMediator(
            getConversations = getConversations,
            insertConversationsToDatabase = { newConversations ->
                newConversations.forEach { save(it) }
            }
        )

        // Uses the same sizing as the local pager: with pageSize 20, prefetchDistance is 40 and
        // initialLoadSize is 60, with placeholders enabled. Each item is mapped and wrapped in
        // Result.Success, so this flow never emits a failure value itself.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize * 2,
                enablePlaceholders = true,
                initialLoadSize = pageSize * 3
            ),
            remoteMediator = remoteMediator,
            pagingSourceFactory = { createRemotePagingSource() }
        )
            .flow
            .map { pagingData ->
                Result.Success(
                    pagingData.map { dbConversation ->
                        mapToConversation(dbConversation)
                    }
                )
            }
    }

    /** @see ConversationStore.save */
    override suspend fun save(
        id: UUID,
        participants: List<CoreParticipant>,
        preChatFields: List<PreChatField>?,
        termsAndConditions: TermsAndConditions?
    ): Conversation {
        // The completion timestamp is null only when both pre-chat fields and terms are absent.
        // Passing only termsAndConditions, with preChatFields null, still records the current
        // time.
        val preChatCompletionTimestamp = if (preChatFields == null && termsAndConditions == null) {
            null
        } else {
            // Milliseconds since the epoch at the moment of saving.
            Date().time
        }

        // The conversation row is saved first, and pre-chat fields are written afterwards only
        // when the list is non-null. These are two separate transactions.
        return CoreConversation(
            identifier = id,
            developerName = developerName,
            participants = participants,
            preChatFields = preChatFields,
            preChatCompleteTimestamp = preChatCompletionTimestamp,
            termsAndConditions = termsAndConditions
        ).also { save(it) }.also {
            // Save PreChatFields and ChoiceLists
            it.preChatFields?.also { preChatFields ->
                updatePreChatFields(it.identifier, preChatFields)
            }
        }
    }

    /**
     * Replaces every stored pre-chat field for the conversation, and the choice-list rows that
     * belong to those fields, with the given list.
     */
    private suspend fun updatePreChatFields(
        conversationId: UUID,
        preChatFields: List<PreChatField>
    ) {
        // The delete and the inserts share one transaction, so readers never see the conversation
        // with its old fields removed and the new ones not yet written.
        coreDatabase.withTransaction {
            // Clearing first means a field left out of the new list does not survive from an
            // earlier save.
            coreDatabase.preChatFieldDao().delete(conversationId)
            coreDatabase.preChatFieldDao()
                .save(
                    preChatFields.mapToDatabasePreChatFieldList(
                        conversationId = conversationId
                    )
                )
            // Only ChoiceListField entries get a cross-reference and value rows. Both carry the
            // conversation id, so the same choiceListId used by two conversations is stored
            // separately for each.
            preChatFields.filterIsInstance<ChoiceListField>()
                .forEach {
                    val choiceList = it.choiceList

                    // Create ChoiceListCrossRef between PreChatField and ChoiceList
                    coreDatabase.choiceListCrossRefDao().save(
                        DatabaseChoiceListCrossRef(
                            preChatFieldName = it.name,
                            choiceListDeveloperName = choiceList.choiceListId,
                            conversationIdentifier = conversationId
                        )
                    )

                    // Save ChoiceListValues linked to the ChoiceList
                    coreDatabase.choiceListDao().save(
                        choiceList.choiceListValues.mapToDatabaseChoiceListValueList(
                            choiceListDeveloperName = choiceList.choiceListId,
                            conversationIdentifier = conversationId
                        )
                    )
                }
        }
    }

    /**
     * @see ConversationStore.updateLastActivityTimestamp
     */
    override suspend fun updateLastActivityTimestamp(
        id: UUID,
        conversationEntry: CoreConversationEntry,
        transactionBlock: (suspend () -> Unit)?
    ): Int {
        // An entry with no transcriptedTimestamp returns 0 without touching the database or
        // running transactionBlock.
        val timestamp = conversationEntry.transcriptedTimestamp ?: return 0
        // Only message and participant-changed payloads move the activity timestamp; any other
        // payload falls through to return 0.
        if (
            conversationEntry.payload is EntryPayload.MessagePayload ||
            conversationEntry.payload is EntryPayload.ParticipantChangedPayload
        ) {
            // Update timestamp only for `ConversationEntryMessage` and `ConversationParticipantChanged` event.

            return coreDatabase.withTransaction {
                // The DAO's result is returned after transactionBlock runs in the same
                // transaction, so an exception from the block rolls back the timestamp update as
                // well.
                coreDatabase.conversationDao().updateLastActivityTimestamp(
                    conversationId = id,
                    lastActivityTimestamp = timestamp
                ).also {
                    transactionBlock?.invoke()
                }
            }
        }
        // 0 tells the caller that nothing was updated.
        return 0
    }

    /**
     * Stores the entry id rather than a time. The read methods resolve it through the linked entry
     * to its transcriptedTimestamp.
     */
    override suspend fun updateInboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)?
    ): Int {
        // transactionBlock runs after the partial update inside this transaction, so both commit
        // or roll back together.
        return coreDatabase.withTransaction {
            coreDatabase.conversationDao().updatePartial(
                ConversationInboundHighWatermarkUpdate(
                    id = id,
                    inboundHighWatermarkConversationEntryId = entryId
                )
            ).also {
                transactionBlock?.invoke()
            }
        }
    }

    /**
     * Same as updateInboundWatermark, except that it sets the outbound watermark column.
     */
    override suspend fun updateOutboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)?
    ): Int {
        return coreDatabase.withTransaction {
            coreDatabase.conversationDao().updatePartial(
                ConversationOutboundHighWatermarkUpdate(
                    id = id,
                    outboundHighWatermarkConversationEntryId = entryId
                )
            ).also {
                transactionBlock?.invoke()
            }
        }
    }

    /** @see ConversationStore.save */
    override suspend fun save(result: Conversation): UUID = coreDatabase.withTransaction {
        // The cast means any Conversation that is not a CoreConversation throws
        // ClassCastException, and the transaction is rolled back.
        val savedConversation = result as CoreConversation
        // Reads the existing row before writing, so that the new data can be merged with what is
        // already stored.
        val existingConversation = coreDatabase.conversationDao().read(savedConversation.identifier)?.conversation

        // The deployment row pairs the conversation's developerName with this store's
        // organizationId, and it is inserted before the conversation row.
        coreDatabase.deploymentDao().insert(DatabaseDeployment(savedConversation.developerName, organizationId))
        val databaseConversation = mapToDatabaseConversation(savedConversation)
        // When a row already exists, the new row is merged with it; otherwise the new row is saved
        // as it is.
        coreDatabase.conversationDao().save(
            existingConversation?.let { databaseConversation.merge(it) } ?: databaseConversation
        )

        // Participants are saved first, then a cross-reference links each participant's subject to
        // this conversation's identifier.
        val participants = mapToDatabaseParticipantList(savedConversation.participants)
        coreDatabase.participantDao().save(participants)
        coreDatabase.conversationParticipantCrossRefDao()
            .save(participants.map { DatabaseConversationParticipantCrossRef(savedConversation.identifier, it.subject) })
        // The identifier is the transaction's result, so it is returned only after every write has
        // committed.
        savedConversation.identifier
    }

    /**
     * Calls readPagedList without a sort argument, so the DAO's default ordering applies to the
     * remote pager.
     */
    private fun createRemotePagingSource() = coreDatabase.conversationDao()
        .readPagedList()

    companion object {
        // The only way to build a store, because the constructor is private.
        fun create(
            context: Context,
            organizationId: String,
            developerName: String
        ): InternalConversationStore {
            return InternalConversationStore(
                context = context,
                organizationId = organizationId,
                developerName = developerName
            )
        }
    }
}
