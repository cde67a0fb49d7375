/*
 * Joins a menu row with every option item whose entryId matches, giving the menu's choices; an
 * entry with no items yields an empty list.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem

data class DatabaseParticipantMenuWithRelated(
    @Embedded
    val base: DatabaseParticipantMenu,

    @Relation(
        entity = DatabaseOptionItem::class,
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val optionItems: List<DatabaseOptionItem> = listOf(),
)
