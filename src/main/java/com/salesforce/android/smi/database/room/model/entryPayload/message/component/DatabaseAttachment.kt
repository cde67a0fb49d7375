/*
 * Stores a file attached to a message, tied by parentEntryId to a DatabaseMessage's entryId, so
 * deleting or re-keying that message deletes or re-keys its attachments.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * The composite key lets one attachment id recur under different messages, and the index speeds
 * lookups by parentEntryId.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )],
    primaryKeys = ["id", "parentEntryId"],
    indices = [Index(value = ["parentEntryId"])]
)
data class DatabaseAttachment(
    val id: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val parentEntryId: String
)
