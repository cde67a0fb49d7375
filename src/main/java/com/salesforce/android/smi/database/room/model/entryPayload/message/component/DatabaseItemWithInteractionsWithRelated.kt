/*
 * Pairs a carousel item with option rows whose parentId equals the item's parentEntryId, so items
 * of one carousel share the same options.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Relation

data class DatabaseItemWithInteractionsWithRelated(
    @Embedded val itemWithInteractions: DatabaseItemWithInteractions,
    @Relation(entity = DatabaseOptionItem::class, parentColumn = "parentEntryId", entityColumn = "parentId")
    val interactionItems: List<DatabaseOptionItem> = listOf()
)
