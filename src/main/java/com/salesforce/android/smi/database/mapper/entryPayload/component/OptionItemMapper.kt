/*
 * Converts option items and carousels between Room database rows and the network message-format
 * model. On the write path, mapChoicesToDatabaseOptionItemsList flattens each OptionItem into one
 * DatabaseOptionItem row tied to a parent entry id, storing its list position, format type, title
 * and option value. On the read path, each database-to-domain list function first sorts rows by
 * sortId, then rebuilds one subtype: title options, selections or client menu options.
 * mapToCarouselFormat reuses the title-option read path for each carousel item's interactions and
 * maps attachments separately through mapToCarouselImage. A null carousel yields a format with
 * empty item and image lists.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.mapper.mapListIndexed
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.SelectionsOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.CarouselFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat.FormatType

/**
 * Map from DatabaseCarouselWithRelated to message-format ChoicesFormat#CarouselFormat
 */
internal fun mapToCarouselFormat(
    parentEntryId: String,
    input: DatabaseCarouselWithRelated?
) = CarouselFormat(
    mapCarouselItems(parentEntryId, input?.carouselItems.orEmpty()),
    input?.attachments.orEmpty().map { mapToCarouselImage(it) }
)

/**
 * Map from list of DatabaseItemWithInteractionsWithRelated to list of message-format TitleItem#TitleItemWithInteractions
 */
private fun mapCarouselItems(
    parentEntryId: String,
    input: List<DatabaseItemWithInteractionsWithRelated>
): List<TitleItem.TitleItemWithInteractions> =
    input.mapList { interactionItemsWithRelated ->
        val itemWithInteractions = interactionItemsWithRelated.itemWithInteractions
        // Each stored item becomes a title-image item built from its imageId, title and subTitle.
        // Its interaction rows are rebuilt as TitleOptionItems, ordered by sortId through
        // mapDatabaseToOptionItemsList.
        TitleItem.TitleItemWithInteractions(
            TitleItem.TitleImageItem(
                itemWithInteractions.imageId,
                itemWithInteractions.title,
                itemWithInteractions.subTitle
            ),
            mapDatabaseToOptionItemsList(parentEntryId, interactionItemsWithRelated.interactionItems)
        )
    }

/**
 * Map from message-format OptionItem to DatabaseOptionItem.
 */
private fun toDatabaseOptionItem(
    parentEntryId: String,
    input: OptionItem,
    index: Int,
    formatType: FormatType
): DatabaseOptionItem {
    // TitleOptionItem, ParticipantClientMenuOptionItem and SelectionsOptionItem carry a title here.
    // Any other subtype stores a null title.
    val title = (input as? TitleOptionItem)?.titleItem?.title ?: (input as? ParticipantClientMenuOptionItem)?.title
        ?: (input as? SelectionsOptionItem)?.title
    // The fifth argument uses the option-value title of a TitleOptionItem and otherwise falls back
    // to the display title. For example, a SelectionsOptionItem titled "Yes" stores "Yes" in both
    // fields. A subtype without a title stores null in both.
    return DatabaseOptionItem(
        input.optionId,
        title,
        formatType,
        index,
        (input as? TitleOptionItem)?.optionValue?.title ?: title,
        parentEntryId
    )
}

/**
 * Map from list of message-format OptionItem to list of DatabaseOptionItem.
 */
@JvmName("mapChoicesToDatabaseOptionItemsList")
internal fun mapChoicesToDatabaseOptionItemsList(
    parentEntryId: String,
    input: List<OptionItem>,
    formatType: FormatType
) =
    input.mapListIndexed { item, index ->
        toDatabaseOptionItem(parentEntryId, item, index, formatType)
    }

/**
 * Map from list of DatabaseOptionItem to list of message-format SelectionsOptionItem.
 */
@JvmName("mapDatabaseToSelectionsOptionItemsList")
internal fun mapDatabaseToSelectionsOptionItemsList(parentEntryId: String, input: List<DatabaseOptionItem>) =
    input.sortedBy { it.sortId }.mapList { it.toSelectionsOptionItem(parentEntryId) }

/**
 * Map from DatabaseOptionItem to message-format SelectionsOptionItem.
 */
private fun DatabaseOptionItem.toSelectionsOptionItem(parentEntryId: String) =
    SelectionsOptionItem(optionId, parentEntryId, optionValue ?: title)

/**
 * Rows are sorted by sortId before mapping, so the order in which the database returns them does
 * not affect the result. Each row becomes a TitleOptionItem.
 */
@JvmName("mapDatabaseToOptionItemsList")
internal fun mapDatabaseToOptionItemsList(parentEntryId: String, input: List<DatabaseOptionItem>) =
    input.sortedBy { it.sortId }.mapList { it.toTitleOptionItem(parentEntryId) }

/**
 * A null title becomes an empty string. The option value falls back first to the title and then to
 * an empty string. For example, a row with a null optionValue and the title "Red" yields "Red" for
 * both the display text and the value.
 */
private fun DatabaseOptionItem.toTitleOptionItem(parentEntryId: String) =
    TitleOptionItem(
        optionId,
        parentEntryId,
        TitleItem.DefaultTitleItem(title ?: ""),
        TitleItem.DefaultTitleItem(optionValue ?: title ?: "")
    )

/**
 * Sorts by sortId like the other read paths, but builds participant client menu items instead of
 * title options.
 */
@JvmName("mapDatabaseToClientMenuOptionItemsList")
internal fun mapDatabaseToClientMenuOptionItemsList(parentEntryId: String, input: List<DatabaseOptionItem>) =
    input.sortedBy { it.sortId }.mapList { it.toParticipantClientMenuOptionItem(parentEntryId) }

/**
 * Only the title is read here, with null turned into an empty string. Any stored optionValue is
 * not used for client menu items.
 */
private fun DatabaseOptionItem.toParticipantClientMenuOptionItem(parentEntryId: String) =
    ParticipantClientMenuOptionItem(optionId, parentEntryId, title ?: "")
