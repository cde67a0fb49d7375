/*
 * Stores the result of routing a conversation entry: record id, failure type and reason, routing
 * type and an optional estimated wait, linked to the entry through parentEntryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType

/**
 * parentEntryId is indexed so the cascading update or delete finds child rows without a full scan.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["parentEntryId"]),
    ]
)
/**
 * Keyed by its own id, so one entry may own several results; estimatedWaitTime's fields are
 * flattened into this row's columns and read back as null when all are empty.
 */
data class DatabaseRoutingResult(
    @PrimaryKey
    val id: String,
    val recordId: String,
    val failureType: RoutingFailureType,
    val routingType: RoutingType,
    val failureReason: String,
    @Embedded
    val estimatedWaitTime: EstimatedWaitTime?,
    val parentEntryId: String
)
