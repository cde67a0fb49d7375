/*
 * Shows a list of choice cards as a swipeable pager, with a row of dots below that both tracks and
 * changes the current page. CarouselEntry reads any earlier selection from the response message to
 * choose the starting page, then builds each page with CarouselCardItem. CarouselCardItem stacks
 * an image area (CarouselImage) over a text and button area (CarouselTextColumn). One PagerState
 * is shared by the pager and IndicatorDots, so a swipe recolors the dots and a tap on a dot
 * scrolls the pager, using the coroutine scope remembered here. A non-null message disables every
 * card's button, and if it carries a selection, the card holding that option is highlighted.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.getImageLoader
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

@Composable
fun CarouselEntry(
    modifier: Modifier = Modifier,
    carousel: ChoicesFormat.CarouselFormat,
    message: Message?,
    onSelection: (OptionItem) -> Unit,
    activeColor: Color = MaterialTheme.branding.carousel.carouselProgressIndicatorActive,
    inactiveColor: Color = MaterialTheme.branding.carousel.carouselProgressIndicatorInActive,
    dotSize: Dp = 11.dp,
) {

    val cardItems = carousel.items
    // The message counts as a selection response only when its content has the selections format;
    // any other content, or a null message, leaves the selection null.
    val findPreSelectedOption = message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat
    // Only the first selected option is used, both for the starting page and for the highlight in
    // CarouselCardItem.
    val selectedOption = findPreSelectedOption?.selectedOptions?.firstOrNull()?.optionId

    // This scope is tied to the composition and passed to IndicatorDots, because
    // animateScrollToPage is a suspend call and cannot run directly inside a click handler.
    val coroutineScope = rememberCoroutineScope()

    // Opens on the first card that holds the previously selected option. Page 0 is used when no
    // selection was read from the message or no card holds it.
    val preSelectedPage = selectedOption?.let { selectedOption -> cardItems.indexOfFirst { carouselItem -> carouselItem.interactionItems.any { it.optionId == selectedOption } }.takeIf { it != -1 } }
        ?: 0

    // initialPage is used only when the state is first remembered, so a later change in the
    // selection does not move the pager. pageCount is a lambda, so the pager reads the size of the
    // current list.
    val pagerState = rememberPagerState(initialPage = preSelectedPage,
                                        pageCount = { cardItems.size }
    )

    // Only the outer width is set on a fresh Modifier; the caller's modifier is reused on the row,
    // the pager, every page box and the dots row.
    Column(
        modifier = Modifier
            .width(SMIDimens.Size.dp256),
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = modifier
                    .weight(1f)
                    .semantics {
                        // An assertive live region makes accessibility services announce the
                        // content as pages change, and the traversal group keeps each card's
                        // elements together when read.
                        liveRegion = LiveRegionMode.Assertive
                        isTraversalGroup = true
                    },
            ) { page ->
                val mapPage = page

                // This is the distance of this page from the scroll position, in pages. For
                // example, with currentPage 2, fraction 0.4 and page 3, the distance is |2 - 3 +
                // 0.4| = 0.6.
                val pageOffset = (pagerState.currentPage - mapPage + pagerState.currentPageOffsetFraction).absoluteValue
                // Following that example, the scale is 0.75 + 0.25 × 0.4 = 0.85. The page at rest
                // has scale 1.0, a direct neighbour has 0.75, and a page two away has 0.5.
                val pageScale = 0.75f + 0.25f * (1 - pageOffset)

                // The same factor is used for alpha, clamped to 0..1, so pages further from the
                // centre are both smaller and fainter.
                Box(
                    modifier = modifier
                        .graphicsLayer {
                            scaleX = pageScale
                            scaleY = pageScale
                        }
                        .alpha(pageScale.coerceIn(0f, 1f))
                        .clip(RoundedCornerShape(SMIDimens.Radius.dp16))
                    ,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Each card gets the whole message, so it can work out for itself whether it
                    // holds the selected option and whether its button is active.
                    CarouselCardItem(
                        preferredCornerRadius = SMIDimens.Radius.dp16,
                        modifier = modifier,
                        asset = carousel.findImageByInteractionItem(cardItems[mapPage]),
                        interactions = cardItems[mapPage],
                        onSelection = onSelection,
                        message = message
                    )
                }
            }
        }

        IndicatorDots(
            modifier = modifier,
            cardItems = cardItems,
            pagerState = pagerState,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            dotSize = dotSize,
            coroutineScope = coroutineScope
        )
    }
}

/**
 * Represents a single card item in the Carousel
 */
@Composable
private fun CarouselCardItem(
    preferredCornerRadius: Dp,
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    interactions: TitleItem.TitleItemWithInteractions,
    onSelection: (OptionItem) -> Unit,
    message: Message?,
) {
    // This repeats the selection lookup from CarouselEntry, so the card can be highlighted without
    // CarouselEntry passing that state down.
    val selectedOption = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)?.selectedOptions?.firstOrNull()
    // The card counts as selected if any of its interaction items has the selected option id. For
    // example, with items [a, b] and selection b, the index is 1, so isSelected is true.
    val isSelected = interactions
        .interactionItems
        .let { optionItems -> optionItems.indexOfFirst { it.optionId == selectedOption?.optionId } }
        .takeIf { it != -1 } != null
    val carouselOuterBoxWidth = SMIDimens.Size.dp240
    val carouselOuterBoxHeight = SMIDimens.Size.dp350

    // The card size comes from fixed dimensions, with padding inside it, so every page in the
    // pager has the same footprint.
    val carouselElevatedCardModifier = Modifier
        .width(carouselOuterBoxWidth)
        .height(carouselOuterBoxHeight)
        .padding(SMIDimens.Padding.dp8)

    // When the card is not selected, the border has zero width and a transparent color, and it
    // keeps the same rounded shape as the card in both states.
    ElevatedCard(
        modifier = carouselElevatedCardModifier
            .border(
                width = if (isSelected) SMIDimens.Stroke.dp3 else SMIDimens.zero,
                color = if (isSelected) MaterialTheme.branding.carousel.carouselSelectedHighlight else Color.Transparent,
                shape = RoundedCornerShape(preferredCornerRadius)
            ),
        shape = RoundedCornerShape(preferredCornerRadius),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.branding.carousel.carouselBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = SMIDimens.Elevation.default)
    ) {
        // The card's content is laid out in a column, so the image area is measured first and the
        // text column fills the height that remains.
        CarouselImage(modifier, asset, isSelected)

        CarouselTextColumn(
            interactions = interactions,
            modifier = modifier,
            onSelection = onSelection,
            message = message
        )
    }
}

/**
 * Image Composable for CarouselCardItem
 */
@Composable
private fun CarouselImage(
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    isSelected: Boolean,
) {
    // fillMaxHeight(0.6f) gives the image area 60% of the height it is offered, here the card's
    // inner height.
    Box(
        modifier = modifier
            .background(MaterialTheme.branding.carousel.carouselImageBackground)
            .fillMaxHeight(0.6f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        val context = LocalContext.current
        // If there is no asset or no file, a placeholder icon is shown in the tinted disabled
        // button color instead of the loaded image.
        asset?.file?.let { file ->
            AsyncImage(
                modifier = modifier
                    .fillMaxWidth(),
                model = file,
                contentDescription = stringResource(id = R.string.smi_carousel_image_accessibility),
                contentScale = ContentScale.Crop,
                imageLoader = getImageLoader(context),
                alpha = if (isSelected) 0.2f else 1.0f,
            )
        } ?: Icon(
            modifier = Modifier.size(SMIDimens.Icon.dp72),
            painter = MaterialTheme.icons.placeholderImage,
            contentDescription = stringResource(id = R.string.smi_carousel_image_placeholder_accessibility),
            tint = MaterialTheme.branding.carousel.carouselButtonTextDisabled
                .tintable(MaterialTheme.icons.placeholderImage),
        )

        // The check icon is declared after the image, so it is drawn on top of it and centered by
        // the box's alignment.
        if (isSelected) {
            Icon(
                modifier = Modifier
                    .size(SMIDimens.Icon.dp32)
                    .background(
                        MaterialTheme.branding.carousel.carouselSelectedIconBackground,
                        CircleShape
                    )
                    .padding(SMIDimens.Padding.dp4),
                painter = MaterialTheme.icons.check,
                contentDescription = stringResource(id = R.string.smi_carousel_selected_icon_accessibility),
                tint = MaterialTheme.branding.carousel.carouselSelectedIconForeground
                    .tintable(MaterialTheme.icons.check),
            )
        }
    }
}

/**
 * Column for Texts (title, sub-title and action button) for CarouselCardItem
 */
@Composable
private fun CarouselTextColumn(
    interactions: TitleItem.TitleItemWithInteractions,
    modifier: Modifier,
    onSelection: (OptionItem) -> Unit,
    message: Message?,
) {

    // With bottom arrangement, the button sits at the bottom. The weighted inner column takes all
    // the height left above the button and centers the title and subtitle within it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = SMIDimens.Padding.dp8,
                top = SMIDimens.Padding.dp8,
                end = SMIDimens.Padding.dp8
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is kept to one line with an ellipsis, so long titles cannot push the
            // button out of the fixed-height card.
            Text(
                modifier = modifier.padding(bottom = SMIDimens.Padding.dp2),
                style = MaterialTheme.typography.titleSmall,
                text = interactions.titleItem.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Center,
            )
            // The subtitle is optional, and when present it is limited to three lines.
            val subTitle = interactions.titleItem.subTitle
            if (subTitle != null) {
                Text(
                    modifier = modifier,
                    style = MaterialTheme.typography.bodySmall,
                    text = subTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    textAlign = TextAlign.Center,
                )
            }
        }

        interactions.interactionItems.firstOrNull()?.let { interactionItem ->
            // Only the first interaction item is offered as the action button
            TextButton(
                modifier = modifier,
                onClick = { onSelection(interactionItem) },
                enabled = message == null // disabled once a response message exists
            ) {
                // The text color switches to the disabled color on the same condition as the
                // button's enabled flag, so the two always agree.
                Text(
                    color = if (message == null) {
                        MaterialTheme.branding.carousel.carouselButtonText
                    } else {
                        MaterialTheme.branding.carousel.carouselButtonTextDisabled
                    },
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    text = interactionItem.titleItem.title,
                )
            }
        }
    }
}

/**
 * Display the Indicator dots to display number of options present.
 */
@Composable
private fun IndicatorDots(
    modifier: Modifier,
    cardItems: List<TitleItem.TitleItemWithInteractions>,
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    dotSize: Dp,
    coroutineScope: CoroutineScope,
) {
    // The description is one-based. For example, with currentPage 1 and 4 cards, it is formatted
    // with 2 and 4. It is recomputed as currentPage changes.
    val contentDescription =
        stringResource(R.string.smi_carousel_indicator_accessibility, pagerState.currentPage + 1, cardItems.size)
    // The semantics that merge descendants give the row as a whole the current position as its
    // description, while each dot still sets its own label below.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        // There is one dot per card. Only the dot whose index equals the pager's currentPage gets
        // the active color.
        repeat(cardItems.size) { indicator ->
            val color =
                if (pagerState.currentPage == indicator) {
                    activeColor
                } else {
                    inactiveColor
                }

            // Dot labels are one-based to match the row description. For example, index 0 of 3 is
            // formatted with 1 and 3.
            val semanticsLabelContent = indicator + 1
            val dotContentDescription =
                stringResource(
                    R.string.smi_carousel_indicator_dot_accessibility,
                    semanticsLabelContent,
                    cardItems.size
                )
            // The modifier order matters. Padding comes before the clip, so the spacing stays
            // outside the circle, and the clip comes before the background, so the fill is drawn
            // round.
            Box(
                modifier = modifier
                    .padding(SMIDimens.Padding.dp2)
                    .clip(CircleShape)
                    .size(dotSize)
                    .background(color)
                    .clickable {
                        // Tapping dot i animates the shared pager state to page i, and the dot
                        // colors then follow that state's currentPage.
                        coroutineScope.launch { pagerState.animateScrollToPage(indicator) }
                    }
                    .semantics(mergeDescendants = false) {
                        this.contentDescription = dotContentDescription
                    },
            )
        }
    }
}
