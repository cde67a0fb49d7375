/*
 * Loads a carousel with its items and attachments, matching each by parentEntryId, so both lists
 * hold children of the same message.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Relation

data class DatabaseCarouselWithRelated(
    @Embedded val carousel: DatabaseCarousel,
    @Relation(entity = DatabaseItemWithInteractions::class, parentColumn = "parentEntryId", entityColumn = "parentEntryId") val carouselItems: List<DatabaseItemWithInteractionsWithRelated>,
    @Relation(parentColumn = "parentEntryId", entityColumn = "parentEntryId") val attachments: List<DatabaseAttachment>,
)
