/*
 * Defines a Room row for one participant change, an operation plus a display name, attached to its
 * conversation entry by entryId so it is deleted or re-keyed along with that entry.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

/**
 * Indexing entryId keeps cascades and lookups by entry from scanning the whole table.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("entryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        ),
    ],
    indices = [Index("entryId")],
)
/**
 * unitId defaults to 0 so Room assigns a fresh key on insert, which lets several rows share one
 * entryId.
 */
class DatabaseEntries(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    @PrimaryKey(autoGenerate = true)
    val unitId: Long = 0
)
