/*
 * Loads a stored message row together with the component rows that point at it, so one Room query
 * yields the whole message. The embedded DatabaseMessage supplies the entryId and identifier
 * columns, and Room runs a separate lookup for each relation that matches one of them against a
 * child column. Nested WithRelated types then pull in each component's own children in the same
 * way, so callers should run such queries inside a transaction to read a consistent snapshot.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated

/**
 * Most relations match this message's entryId against a child's parentEntryId, or parentId for
 * choices. choicesResponse instead matches identifier against choicesMessageId, collecting option
 * rows whose choicesMessageId equals this message's identifier. Where the field type is a
 * WithRelated wrapper and not a table, the entity argument names the table to query. Single-valued
 * fields are null when no child row matches.
 */
data class DatabaseMessageWithRelated(
    @Embedded
    val base: DatabaseMessage,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val attachment: DatabaseAttachment?,
    @Relation(parentColumn = "entryId", entityColumn = "parentId")
    val choices: List<DatabaseOptionItem>?,
    @Relation(parentColumn = "identifier", entityColumn = "choicesMessageId")
    val choicesResponse: List<DatabaseOptionItem>? = null,
    @Relation(entity = DatabaseCarousel::class, parentColumn = "entryId", entityColumn = "parentEntryId")
    val carousel: DatabaseCarouselWithRelated?,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val richLink: DatabaseRichLink?,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val webView: DatabaseWebView?,
    @Relation(
        entity = DatabaseFormInputs::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val form: DatabaseFormInputsWithRelated?,
    @Relation(
        entity = DatabaseFormResponse::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val formResponse: DatabaseFormResponseWithRelated?,
    @Relation(
        entity = DatabaseCitation::class,
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val citations: List<DatabaseCitationWithRelated>? = null
)
