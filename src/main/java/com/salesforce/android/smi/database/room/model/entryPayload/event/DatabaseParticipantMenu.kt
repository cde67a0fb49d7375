/*
 * Marks that a conversation entry carries a participant menu; Room removes or re-keys the row
 * along with its entry.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("entryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        ),
    ]
)
/**
 * entryId is both primary key and foreign key, so each entry holds at most one menu.
 */
class DatabaseParticipantMenu(
    @PrimaryKey
    val entryId: String,
)
