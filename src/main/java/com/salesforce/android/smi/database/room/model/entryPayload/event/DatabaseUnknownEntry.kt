/*
 * Keeps a minimal row, just an id and the owning entry's id, which Room deletes or re-keys along
 * with that DatabaseConversationEntry.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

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
/**
 * parentEntryId carries no unique constraint, so one entry may own several of these rows.
 */
data class DatabaseUnknownEntry(
    @PrimaryKey
    val id: String,
    val parentEntryId: String,
)
