/*
 * Records that a message has a carousel, with parentEntryId serving as both primary key and
 * cascading foreign key to DatabaseMessage, so each message has at most one carousel row, removed
 * or re-keyed with the message.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )],
    primaryKeys = ["parentEntryId"],
)
@TypeConverters(FormatTypeConverter::class)
data class DatabaseCarousel(
    val parentEntryId: String,
)
