package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * Maps a list of Domain.FileAsset to DatabaseAttachment entities
 * @param entryId The conversation entry ID to which the objects should be associated
 * @param input The domain file assets
 * @return the converted objects
 */
@JvmName("mapToDatabaseAttachmentList")
internal fun mapToDatabaseAttachmentList(entryId: String, input: List<FileAsset>): List<DatabaseAttachment> = mapList(input) {
    mapToDatabaseAttachment(entryId, it)
}

/**
 * Maps a Domain.FileAsset to a DatabaseAttachment entity
 * @param entryId The conversation entry ID to which the object should be associated
 * @param input The domain file asset
 * @return the converted object
 */
@JvmName("mapToDatabaseAttachment")
internal fun mapToDatabaseAttachment(entryId: String, input: FileAsset): DatabaseAttachment {
    // parentEntryId is taken from the entryId argument, not from the asset's own parentEntryId.
    return DatabaseAttachment(
        id = input.id,
        name = input.name,
        mimeType = input.mimeType,
        url = input.url,
        parentEntryId = entryId
    )
}

/**
 * Maps a DatabaseAttachment entity to a Domain.FileAsset
 * @param input The requested database object
 * @return the converted object
 */
@JvmName("mapToAttachment")
internal fun mapToAttachment(input: DatabaseAttachment): FileAsset {
    // The row stores no subtype, so it is recovered from mimeType alone. A carousel or rich link
    // image read back through here comes out as a plain ImageAsset or UnknownAsset.
    return when (mapToAttachmentType(input.mimeType)) {
        AttachmentType.Image -> FileAsset.ImageAsset(
            id = input.id,
            parentEntryId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType
        )

        AttachmentType.Pdf -> FileAsset.PdfAsset(
            id = input.id,
            parentEntryId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType
        )

        AttachmentType.Unknown -> FileAsset.UnknownAsset(
            id = input.id,
            parentEntryId = input.parentEntryId,
            url = input.url,
            name = input.name,
            mimeType = input.mimeType
        )
    }
}

/**
 * Maps a mime type to an attachment type for identifying the attachment
 * @param mimeType the mime type of the attachment
 * @return the converted value for the mime type
 */
@JvmName("mapToAttachmentType")
internal fun mapToAttachmentType(mimeType: String): AttachmentType {
    // Matching is exact string equality against the listed constants. A value that differs in case
    // or carries parameters falls through to Unknown.
    return when {
        mimeType == FileAsset.ImageAsset.ImageMimeType.PNG.value ||
                mimeType == FileAsset.ImageAsset.ImageMimeType.GIF.value ||
                mimeType == FileAsset.ImageAsset.ImageMimeType.BMP.value ||
                mimeType == FileAsset.ImageAsset.ImageMimeType.JPG.value ||
                mimeType == FileAsset.ImageAsset.ImageMimeType.TIFF.value ||
                mimeType == FileAsset.ImageAsset.ImageMimeType.JPEG.value -> AttachmentType.Image
        mimeType == FileAsset.PdfAsset.PdfMimeType.PDF.value -> AttachmentType.Pdf
        else -> AttachmentType.Unknown
    }
}

/**
 * Maps a database attachment object to a carousel image object
 * @param input The requested database object
 * @return the converted object
 */
@JvmName("mapToCarouselImage")
internal fun mapToCarouselImage(input: DatabaseAttachment): FileAsset.ImageAsset.CarouselImage {
    // Builds a CarouselImage whatever mimeType the row holds; no type check is made here.
    return FileAsset.ImageAsset.CarouselImage(
        id = input.id,
        parentEntryId = input.parentEntryId,
        url = input.url,
        name = input.name,
        mimeType = input.mimeType
    )
}

/**
 * Maps a list of carousel images to a database attachment list.
 * @param content The carousel images
 * @param entryId The parent conversation entry ID
 * @return the converted objects
 */
internal fun mapToDatabaseAttachmentList(
    content: List<FileAsset.ImageAsset.CarouselImage>,
    entryId: String
): List<DatabaseAttachment> {
    // Each row takes the entryId argument as parentEntryId, replacing the image's own value. An
    // empty list gives an empty result.
    return content.map {
        DatabaseAttachment(
            id = it.id,
            name = it.name,
            mimeType = it.mimeType,
            url = it.url,
            parentEntryId = entryId
        )
    }
}

/**
 * Maps a image and linkItem to a database representation rich link
 * @param entryId the reference to the parent entry
 * @param image the Image object
 * @param linkItem the LinkItem url and title
 * @return the converted object
 */
@JvmName("mapToDatabaseRichLink")
internal fun mapToDatabaseRichLink(
    entryId: String,
    image: FileAsset.ImageAsset.RichLinkImage,
    linkItem: LinkItem
): DatabaseRichLink {
    // A null image url is stored as an empty assetUrl. It is read back as that empty string rather
    // than null. The image's own parentEntryId is replaced by entryId. Only the title text of the
    // TitleItem is kept.
    return DatabaseRichLink(
        imageId = image.id,
        title = linkItem.titleItem.title,
        url = linkItem.url,
        assetUrl = image.url.orEmpty(),
        mimeType = image.mimeType,
        description = image.description,
        name = image.name,
        parentEntryId = entryId
    )
}

/**
 * Maps a database rich link to a Domain RichLinkFormat
 * @param input the database entry
 * @param text the content string
 */
@JvmName("mapToRichLink")
internal fun mapToRichLink(
    input: DatabaseRichLink,
    text: String
): StaticContentFormat.RichLinkFormat {
    // The title is always rebuilt as a TitleLinkItem, whatever TitleItem subtype was originally
    // mapped in.
    return StaticContentFormat.RichLinkFormat(
        FileAsset.ImageAsset.RichLinkImage(
            id = input.imageId,
            parentEntryId = input.parentEntryId,
            name = input.name,
            mimeType = input.mimeType,
            url = input.assetUrl,
            description = input.description
        ),
        LinkItem(
            url = input.url,
            titleItem = TitleItem.TitleLinkItem(input.title)
        ),
        text
    )
}
