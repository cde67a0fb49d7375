/*
 * Stores a selectable option keyed by optionId and parentId, with its format type stored through
 * FormatTypeConverter.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * optionValue defaults to title, so it is null only when title is null or null is passed.
 */
@Entity(primaryKeys = ["optionId", "parentId"])
@TypeConverters(FormatTypeConverter::class)
data class DatabaseOptionItem(
    val optionId: String,
    val title: String?,
    val type: MessageFormat.FormatType,
    val sortId: Int,
    val optionValue: String? = title,
    val parentId: String
)
