/*
 * Room entity keyed by choiceListId plus conversationId. Its foreign key points (name,
 * conversationId, choiceListId) at DatabasePreChatField, so deleting or re-keying that prechat
 * field cascades to this row; the unique index on the same three columns backs that reference, and
 * the conversationId index serves lookups by conversation.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import java.util.UUID

/**
 * Room entity linking a [DatabasePreChatField] to its choice list within a conversation.
 */
@Entity(
    primaryKeys = [
        "choiceListId",
        "conversationId"
    ],
    indices = [
        Index(value = [("conversationId")]),
        Index(value = [("name"), ("conversationId"), ("choiceListId")], unique = true),
    ],
    foreignKeys = [
        ForeignKey(
            entity = DatabasePreChatField::class,
            parentColumns = [("name"), ("conversationId"), ("choiceListId")],
            childColumns = [("name"), ("conversationId"), ("choiceListId")],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ]
)
/**
 * conversationId is stored as a blob by the DAO's UUID conversion, so every lookup must bind the
 * same byte form.
 */
internal data class DatabaseChoiceListCrossRef(
    val name: String,

    val choiceListId: String,

    val conversationId: UUID
)
