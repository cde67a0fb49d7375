/*
 * Records the work type of a routing work event, keyed by id and attached to its conversation
 * entry through parentEntryId, cascading with that entry.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * The index on parentEntryId serves the foreign key's cascading deletes and updates.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [
        Index(value = ["parentEntryId"]),
    ]
)
data class DatabaseRoutingWorkResult(
    @PrimaryKey
    val id: String,
    val workType: RoutingWorkType,
    val parentEntryId: String = "asd",
)
