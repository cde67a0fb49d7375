/*
 * Draws the chat feed's progress entry as a full-width lazy row that stays empty unless the model
 * is active. When active, it shows an animated indicator with text if avatars are hidden or no
 * agent takes part. Otherwise it shows up to three participant avatars, one extra avatar when
 * there are more, and the animation. The outer composable works out the accessibility text and
 * padding, replaces all child semantics with a single announcement, and hands its list scope to
 * helpers that add the items.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle

import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.containsAgent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.accessibilityText
import com.salesforce.android.smi.ui.internal.common.domain.extensions.progressIndicatorText
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AnimatedProgressIndicator
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.ChatFeedBranding

/**
 * Test tag set on the Row that holds the animation and its text in ProgressIndicator.
 */
const val PROGRESS_INDICATOR_ANIMATION_ID = "PROGRESS_INDICATOR"
const val TYPING_ANIMATION_ID = "TYPING_ANIMATION"

@Composable
internal fun ProgressIndicatorEntry(
    model: ChatFeedEntry.ProgressIndicatorModel? = null,
    hideAvatars: Boolean = true,
) {
    // A null model, or one with no accessibility text, gives an empty string, so the announcement
    // is blank.
    val accessibilityText = model?.accessibilityText ?: String.EMPTY_STRING
    // An active model gets the 4dp padding, while an inactive or null model uses the 1dp stroke
    // dimension as its vertical padding.
    val padding = if (model?.isActive == true) SMIDimens.Padding.dp4 else SMIDimens.Stroke.dp1
    val chatFeedBranding: ChatFeedBranding = MaterialTheme.branding.chatFeed

    LazyRow(
        modifier = Modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the avatars' and text's own semantics, so screen
                // readers hear only this text.
                applyAccessibilitySemantics(accessibilityText, this)
            }
            .fillMaxWidth()
            .padding(vertical = padding),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The LazyRow receiver is passed on explicitly so the helper functions can add items to
        // it.
        buildProgressItems(
            model = model,
            hideAvatars = hideAvatars,
            chatFeedBranding = chatFeedBranding,
            lazyListScope = this,
        )
    }
}

@Composable
internal fun ProgressIndicator(model: ChatFeedEntry.ProgressIndicatorModel, chatFeedBranding: ChatFeedBranding) {
    val text: String = model.progressIndicatorText

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(PROGRESS_INDICATOR_ANIMATION_ID),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedProgressIndicator()

        Text(
            text = text,
            color = chatFeedBranding.progressIndicatorText,
            style = TextStyle.Default,
        )
    }
}

private fun applyAccessibilitySemantics(accessibilityText: String, semantics: SemanticsPropertyReceiver) {
    with(semantics) {
        // A polite live region announces changes to the text without cutting off speech already in
        // progress.
        liveRegion = LiveRegionMode.Polite
        stateDescription = accessibilityText
        contentDescription = accessibilityText
        // The largest traversal index puts this node after its siblings in screen-reader order.
        traversalIndex = Float.MAX_VALUE
    }
}

private fun buildProgressItems(
    model: ChatFeedEntry.ProgressIndicatorModel?,
    hideAvatars: Boolean,
    chatFeedBranding: ChatFeedBranding,
    lazyListScope: LazyListScope,
) {
    // Nothing is added for a null or inactive model, but the row still exists with its padding and
    // semantics.
    if (model == null || !model.isActive) return

    when {
        // Text form: the animation plus progressIndicatorText, shown when avatars are hidden or
        // the model has no agent.
        hideAvatars || !model.containsAgent -> {
            lazyListScope.item {
                ProgressIndicator(model, chatFeedBranding)
            }
        }
        else -> addParticipantAvatars(lazyListScope, model)
    }
}

@Suppress("MagicNumber")
private fun addParticipantAvatars(lazyListScope: LazyListScope, model: ChatFeedEntry.ProgressIndicatorModel) {
    // Caps the avatar count at three, so 5 participants give 3 items and 2 participants give 2.
    val maxAvatarsIndex = model.participants.size.coerceIn(0, 3)

    lazyListScope.items(maxAvatarsIndex) { index ->
        model.participants.getOrNull(index)?.let { participant ->
            ParticipantAvatar(participant.displayName, participant.roleType)
        }
    }

    // One default avatar marks the overflow, so 5 participants give 3 avatars, this one and the
    // animation, for 5 items in all.
    if (model.participants.size > 3) {
        lazyListScope.item {
            // Indicates that there are more than 3 participants
            ParticipantAvatar()
        }
    }

    // In the avatar form the animation always comes last and has no text beside it.
    lazyListScope.item {
        AnimatedProgressIndicator()
    }
}
