/*
 * Renders one composed chat-feed entry: its message bubble, avatar, footer and any quick-reply
 * options beneath it. ComposedEntryContainer works out whether a click should offer a retry
 * dialog. It then hands the entry to AnimatedEntryContent, which uses the entry's streaming state
 * to choose between nothing, an invalid-stream notice and the full message container. The private
 * ComposedMessageContainer adds accessibility text, focus handling, click and long-click handling,
 * and a copy menu, then delegates layout to the public ComposedMessageContainer. Clicks go through
 * onEntryClick: a supplied retry handler wins, and otherwise handleEntryNavigation picks a
 * destination from the message format.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import android.content.ClipData
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getDisplayName
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getText
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.InboundFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.LocalEntryFocusState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.OutboundFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.StreamingState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.rememberStreamingState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.AttachmentEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.CarouselEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.FormMessageEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.FormResponseEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ListPickerEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.QuickRepliesEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.RichLinkEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageTextEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TextEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.UnknownEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both parts start after a 1000 ms delay and run for 1000 ms, so incoming content grows downward
 * from the top and fades in between 1 s and 2 s. Paired with the 2000 ms exit, the outgoing
 * content is already halfway gone before the new content starts to show.
 */
private val enterTransition = expandVertically(
    animationSpec = tween(delayMillis = 1000, durationMillis = 1000),
    expandFrom = Alignment.Top
) + fadeIn(
    animationSpec = tween(delayMillis = 1000, durationMillis = 1000),
    initialAlpha = 0.0f
)

/**
 * There is no delay, so outgoing content shrinks toward its top edge and fades to fully
 * transparent over 0 to 2000 ms, overlapping the delayed enter transition.
 */
private val exitTransition = shrinkVertically(
    animationSpec = tween(durationMillis = 2000),
    shrinkTowards = Alignment.Top
) + fadeOut(
    animationSpec = tween(durationMillis = 2000),
    targetAlpha = 0.0f
)

/**
 * Entry point for one composed entry. It announces the entry's text, owns the retry dialog state,
 * and passes a click handler down only for outbound entries that failed with a retryable error.
 */
@Composable
internal fun ComposedEntryContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onRetry: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit
) {
    // The hosting View is captured here because announceForAccessibility is a View method and the
    // composable has no other handle to it.
    val view = LocalView.current
    val text = entry.getText()

    // Keyed on the text, so the announcement runs on first composition and again only when the
    // text value changes, not on every recomposition. A null text announces nothing.
    LaunchedEffect(text) {
        text?.let {
            view.announceForAccessibility(it.primaryText)
        }
    }

    // Held with remember, so the flag survives recomposition but resets if the composable leaves
    // the composition.
    val showDialog = remember { mutableStateOf(false) }

    // Confirm calls onRetry with this entry and then closes the dialog. Dismiss only closes it,
    // and the entry stays in its error state.
    if (showDialog.value) {
        ChatFeedAlertDialog(
            title = R.string.smi_alert_title_failed,
            message = R.string.smi_alert_message_failed,
            onDismissRequest = { showDialog.value = false },
            onConfirm = {
                onRetry(entry)
                showDialog.value = false
            },
            dismiss = R.string.smi_action_cancel,
            confirm = R.string.smi_alert_action_retry
        )
    }

    // Only enable dialog for retry actions on 'Error'
    val onClick = if (entry.isOutboundEntry &&
        entry.status == ConversationEntryStatus.Error &&
        entry.error !is NetworkError.ExpectationFailedError
    ) {
        { showDialog.value = true }
    } else {
        // A null handler makes onEntryClick fall back to handleEntryNavigation. For example, an
        // outbound Error entry whose error is ExpectationFailedError gets null here, so tapping it
        // navigates like any other entry instead of offering a retry.
        null
    }

    // The body is rendered first and the payload sub-content, such as quick-reply options, goes
    // directly below it inside the same padded column.
    GroupingEntryContainer(
        entry = entry,
        contentBody = {
            AnimatedEntryContent(
                entry = entry,
                onClick = onClick,
                onNavigate = onNavigate,
                onSelection = onSelection
            )
        },
        entryPayloadSubContent = {
            RenderPayloadTypeSubContent(entry = entry, onSelection = onSelection)
        }
    )
}

/**
 * Composable for rendering a message with an avatar and a footer.
 *
 * @param modifier A [Modifier] to be applied to the layout.
 * @param hideAvatar A boolean determining whether to show only a space where the avatar would appear.
 * @param avatar A composable function to render the avatar.
 * @param footer A composable function to render the footer.
 * @param content The content to be displayed within this container.
 */
@Composable
internal fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    hideAvatar: Boolean = false,
    avatar: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Lays out a full-width column: the avatar and content share a row, and the footer sits
    // beneath that row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom vertical alignment keeps the avatar level with the last line of a tall bubble,
        // and the 8 dp spacing separates avatar and content.
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            verticalAlignment = Alignment.Bottom
        ) {
            // When the avatar is hidden, a 32 dp spacer keeps its slot, so content stays at the
            // same horizontal offset as bubbles that do show an avatar.
            if (hideAvatar) {
                Spacer(modifier = Modifier.size(SMIDimens.Icon.dp32))
            } else {
                avatar()
            }

            content()
        }

        // Footer
        footer()
    }
}

/**
 * Picks the outbound or inbound footer for the entry. The footer composable itself is always
 * called, with showFooter deciding its visibility.
 */
@Composable
private fun FooterContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    showFooter: Boolean,
    wasRevised: Boolean
) {
    // The 4 dp top gap is added only when the footer is shown, so hidden footers leave no stray
    // space under the bubble.
    Box(
        modifier = if (showFooter) {
            Modifier.padding(top = SMIDimens.Padding.dp4) // apply space between content and footer
        } else {
            Modifier
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Outbound footers receive status and error so they can report delivery state. Inbound
        // footers receive the sender name and the revised flag instead.
        if (entry.isOutboundEntry) {
            OutboundFooter(
                status = entry.status,
                displayTimeStamp = entry.timestamp,
                error = entry.error,
                showFooter = showFooter
            )
        } else {
            InboundFooter(
                displayName = entry.getDisplayName(),
                displayTimeStamp = entry.timestamp,
                showFooter = showFooter,
                wasRevised = wasRevised
            )
        }
    }
}

/**
 * Composable providing a container for the content body and the entry's subcontent.
 * The last entry of a group gets extra spacing below it.
 *
 * @param entry The entry to be displayed in this container.
 * @param contentBody A composable function to render the entry content.
 * @param entryPayloadSubContent A composable function to render the subcontent for the entry if it exists.
 */
@Composable
private fun GroupingEntryContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    contentBody: @Composable () -> Unit,
    entryPayloadSubContent: @Composable () -> Unit
) {
    // Only the last entry of a group gets the 8 dp bottom gap, so consecutive entries in a group
    // sit flush and groups are visually separated.
    val padding = if (entry.isLastInGroup) SMIDimens.Padding.dp8 else SMIDimens.zero // apply space between each entry

    Column(
        modifier = Modifier.padding(bottom = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Order matters here: the sub-content, for example quick replies, must follow the body so
        // the options appear below the message.
        contentBody()
        entryPayloadSubContent()
    }
}

/**
 * A context menu for a message bubble.
 *
 * @param isOutbound A boolean indicating if the message is outbound.
 * @param expanded A boolean indicating if the menu should be expanded.
 * @param messageContent The content of the message to be copied.
 * @param onDismiss A lambda to be called when the menu is dismissed.
 */
@Composable
private fun MessageBubbleContextualMenu(
    isOutbound: Boolean,
    expanded: Boolean,
    messageContent: String?,
    onDismiss: () -> Unit
) {
    // With null content nothing is composed at all, so a long press that sets expanded has no
    // visible effect for entries without text.
    messageContent?.let { content ->
        val scope = rememberCoroutineScope()
        val clipboard: Clipboard = LocalClipboard.current

        // The full-width row pushes the menu's anchor box to the end for outbound messages and to
        // the start for inbound ones, matching the side the bubble sits on.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = if (isOutbound) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = onDismiss,
                    modifier = Modifier.padding(SMIDimens.zero)
                ) {
                    DropdownMenuItem(
                        text = { Text(text = stringResource(android.R.string.copy)) },
                        onClick = {
                            scope.launch {
                                // setClipEntry is a suspend call, which is why it runs inside
                                // scope.launch. The clip has a null label and holds the plain
                                // message text. The menu is dismissed only after the write
                                // returns.
                                clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(null, content)))
                                onDismiss()
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Maps the payload, and for message payloads the message format, to the matching entry composable.
 * Streamed text, when a streaming state exists, replaces the static text.
 */
@Composable
private fun RenderPayloadType(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    streamingState: StreamingState?,
    onSelection: (OptionItem) -> Unit
) {
    when (val payload = entry.payload) {
        is EntryPayload.StreamingTokenPayload -> {
            streamingState?.let { state ->
                TextEntry(
                    false,
                    entry.entryId,
                    state.getStreamedText(),
                    null,
                    state.text
                )
            }
        }

        is EntryPayload.MessagePayload -> {
            when (val messageContent = entry.getMessageContent()) {
                is StaticContentFormat.RichLinkFormat -> {
                    RichLinkEntry(
                        entry.isOutboundEntry,
                        entry.entryId,
                        messageContent.linkItem.titleItem.title,
                        messageContent.linkItem.uri,
                        messageContent.image?.file
                    )
                }

                is StaticContentFormat.TextFormat -> {
                    // The streamed text is preferred whenever a streaming state is present, and
                    // the format's own text is the fallback. The last argument does the same with
                    // state.text.
                    TextEntry(
                        entry.isOutboundEntry,
                        entry.entryId,
                        streamingState?.getStreamedText() ?: messageContent.text,
                        messageContent.citationContent,
                        streamingState?.text ?: messageContent.text
                    )
                }

                is ChoicesFormat.CarouselFormat -> {
                    // Carousel and list picker receive payload.reply so they can reflect an
                    // existing answer to the choices.
                    CarouselEntry(
                        messageContent = messageContent,
                        reply = payload.reply,
                        onSelection = onSelection
                    )
                }

                is ChoicesFormat.DisplayableOptionsFormat -> {
                    ListPickerEntry(
                        entry.entryId,
                        messageContent.text,
                        messageContent.optionItems,
                        payload.reply,
                        onSelection
                    )
                }

                is ChoicesFormat.QuickRepliesFormat -> {
                    // Only the prompt text is shown here. The selectable options are rendered
                    // separately by RenderPayloadTypeSubContent below the body.
                    TextEntry(
                        false,
                        entry.entryId,
                        messageContent.text,
                        null
                    )
                }

                is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                    // Only the first selected option's title is shown. An empty selection list or
                    // a null title renders nothing in the body slot.
                    messageContent.selectedOptions.firstOrNull()?.title?.let { title ->
                        TextEntry(
                            entry.isOutboundEntry,
                            entry.entryId,
                            title,
                            null
                        )
                    }
                }

                is FormFormat.InputsFormat -> {
                    // The flag is true only for inbound forms with no reply, which is the same
                    // condition handleEntryNavigation uses before navigating to the form.
                    FormMessageEntry(
                        entryId = entry.entryId,
                        title = messageContent.message.title,
                        // if there is a reply, the structure message has been responded to
                        clickEnabled = !entry.isOutboundEntry && payload.reply == null
                    )
                }

                is FormResponseFormat.InputsFormResponseFormat,
                is FormResponseFormat.ResultFormResponseFormat -> {
                    // Both form-response formats share one composable, which receives the whole
                    // entry rather than extracted fields.
                    FormResponseEntry(
                        entryId = entry.entryId,
                        entry = entry
                    )
                }

                is StaticContentFormat.AttachmentsFormat -> {
                    AttachmentEntry(
                        entry.isOutboundEntry,
                        entry.entryId,
                        messageContent.attachments,
                        messageContent.text
                    )
                }

                else -> {
                    UnknownEntry(entry.isOutboundEntry)
                }
            }
        }

        is EntryPayload.RoutingWorkResultPayload, is EntryPayload.RoutingResultPayload -> {
            // Currently these do nothing
        }

        else -> {
            UnknownEntry(entry.isOutboundEntry)
        }
    }
}

/**
 * Supplies content that goes below the body. Only quick-reply messages produce anything here, and
 * every other payload leaves this slot empty.
 */
@Composable
private fun RenderPayloadTypeSubContent(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onSelection: (OptionItem) -> Unit
) {
    when (val payload = entry.payload) {
        is EntryPayload.MessagePayload -> {
            when (val messageContent = entry.getMessageContent()) {
                is ChoicesFormat.QuickRepliesFormat -> {
                    QuickRepliesEntry(
                        messageContent.optionItems,
                        payload.reply,
                        onSelection
                    )
                }

                else -> {
                    // Handled by [RenderPayloadType]
                }
            }
        }

        else -> {
            // Handled by [RenderPayloadType]
        }
    }
}

/**
 * Chooses the click action from the message format: open an inbound unanswered form, open the
 * attachment viewer, or open a rich link's URI. Every other payload, and any format not listed,
 * does nothing.
 */
private fun handleEntryNavigation(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onNavigate: ((ChatFeedDestination) -> Unit)?,
    uriHandler: UriHandler?
) {
    when (val payload = entry.payload) {
        is EntryPayload.MessagePayload -> {
            when (val messageContent = entry.getMessageContent()) {
                is FormFormat.InputsFormat -> {
                    if (!entry.isOutboundEntry && payload.reply == null) {
                        onNavigate?.invoke(ChatFeedDestination.Form(entry.entryId))
                    }
                }

                is StaticContentFormat.AttachmentsFormat -> {
                    // The viewer gets the first attachment's id, or null when the attachment list
                    // is empty. This branch navigates regardless of direction.
                    onNavigate?.invoke(ChatFeedDestination.AttachmentViewer(messageContent.attachments.firstOrNull()?.id))
                }

                is StaticContentFormat.RichLinkFormat -> {
                    // Nothing happens if the link has no URI or no UriHandler is supplied.
                    // Otherwise the URI is opened as a string.
                    messageContent.linkItem.uri?.let { uri -> uriHandler?.openUri(uri.toString()) }
                }

                else -> {
                    // Other message types have no click action
                }
            }
        }

        else -> {
            // Currently these do nothing
        }
    }
}

/**
 * Wraps the entry in AnimatedContent keyed on the streaming visibility, so a change of visibility
 * swaps the content using the transitions defined above.
 */
@Composable
private fun AnimatedEntryContent(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onClick: (() -> Unit)?,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit
) {
    // The result may be null. A null target state falls through to the else branch, so entries
    // without a streaming state render as ordinary messages.
    val streamingState = rememberStreamingState(entry)

    // Setting sizeTransform to null turns off AnimatedContent's own size animation, leaving the
    // vertical expand and shrink of the enter and exit transitions to change the height.
    AnimatedContent(
        targetState = streamingState?.visibility,
        transitionSpec = {
            (enterTransition togetherWith exitTransition).using(
                sizeTransform = null
            )
        }
    ) { visibilityState ->
        when (visibilityState) {
            StreamingState.VisibilityState.HIDDEN -> {
                // nothing is rendered while hidden
            }

            StreamingState.VisibilityState.INVALID -> {
                SystemMessageTextEntry(
                    text = stringResource(R.string.smi_streaming_invalid),
                    paddingValues = PaddingValues(
                        horizontal = SMIDimens.Padding.dp16,
                        vertical = SMIDimens.Padding.dp8
                    ),
                    icon = null
                )
            }

            else -> {
                // The else branch covers null and every visibility other than HIDDEN and INVALID,
                // rendering the full message with the same streaming state passed to both the
                // footer and the body.
                ComposedMessageContainer(
                    entry = entry,
                    streamingState = streamingState,
                    onClick = onClick,
                    onNavigate = onNavigate,
                    contentBody = {
                        RenderPayloadType(entry, streamingState, onSelection)
                    }
                )
            }
        }
    }
}

/**
 * Adds accessibility description, focus, click and long-click handling, and a copy menu around the
 * body, then delegates layout to the public overload.
 */
@Composable
private fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    entry: InternalChatFeedEntry.ComposedEntryModel,
    streamingState: StreamingState?,
    onClick: (() -> Unit)?,
    onNavigate: (ChatFeedDestination) -> Unit,
    isLastInBucket: Boolean = entry.isLastInGroup,
    isOutbound: Boolean = entry.isOutboundEntry,
    contentBody: @Composable () -> Unit,
) {
    // Outbound entries are described using their own text, while inbound entries are described
    // using the sender's display name. A null outbound text becomes an empty string.
    val a11yDesc = if (entry.isOutboundEntry) {
        stringResource(
            R.string.smi_local_message_identifier_accessibility,
            entry.getText()?.primaryText.orEmpty()
        )
    } else {
        stringResource(
            R.string.smi_message_received_event_accessibility,
            entry.getDisplayName()
        )
    }
    val uriHandler = LocalUriHandler.current
    val interactionSource = remember { MutableInteractionSource() }

    val expanded = remember { mutableStateOf(value = false) }

    // This text feeds the copy menu. When it is null, the menu composes nothing.
    val messageContent = entry.getText()?.primaryText

    val messageEntryFocusState = LocalEntryFocusState.current
    // Delegated state from the shared focus holder for this entry id. A change in it restarts the
    // focus effect at the end of this function.
    val isMessageFocused by messageEntryFocusState.rememberFocusedState(entry.entryId)
    val focusRequester = remember { FocusRequester() }

    val optionsFormat = entry.getMessageContent()
    // List-picker entries get no container-level click or long click, so their option items handle
    // taps and no copy menu can open. The null indication means the container shows no ripple.
    val entryClickModifier = if (optionsFormat is ChoicesFormat.DisplayableOptionsFormat) {
        Modifier
    } else {
        Modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onLongClick = { expanded.value = true },
            onClick = {
                onEntryClick(
                    onClick = onClick,
                    entry = entry,
                    onNavigate = onNavigate,
                    uriHandler = uriHandler
                )
            }
        )
    }

    // The focusRequester modifier comes before focusable so the request targets this node.
    // Semantics does not merge descendants, so child nodes keep their own accessibility entries
    // alongside this description.
    ComposedMessageContainer(
        modifier = modifier
            .focusRequester(focusRequester)
            .focusable()
            .semantics(mergeDescendants = false) {
                contentDescription = a11yDesc
            }.then(entryClickModifier),
        hideAvatar = isOutbound,
        avatar = { ParticipantAvatar(entry.getDisplayName(), entry.sender.roleType, !isOutbound && isLastInBucket) },
        footer = {
            FooterContainer(
                entry = entry,
                showFooter = isLastInBucket,
                wasRevised = streamingState?.wasRevised ?: false
            )
       },
        content = contentBody
    )

    // The menu is composed after the container as its sibling, not inside the bubble.
    MessageBubbleContextualMenu(
        isOutbound = isOutbound,
        expanded = expanded.value,
        messageContent = messageContent,
        onDismiss = { expanded.value = false }
    )

    // Runs again whenever the focus flag changes. When it turns true, the effect waits 2000 ms,
    // then requests focus and reports focus back to the shared state. If the flag changes during
    // the wait, the effect restarts and the pending request is cancelled.
    LaunchedEffect(isMessageFocused) {
        if (isMessageFocused) {
            delay(2000)
            focusRequester.requestFocus()
            messageEntryFocusState.setFocused(true)
        }
    }
}

private fun onEntryClick(
    onClick: (() -> Unit)?,
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onNavigate: ((ChatFeedDestination) -> Unit)?,
    uriHandler: UriHandler?,
) {
    // invoke returns Unit, which is never null, so the elvis branch runs only when onClick itself
    // is null. A retry handler therefore fully replaces navigation.
    onClick?.invoke() ?: handleEntryNavigation(
        entry = entry,
        onNavigate = onNavigate,
        uriHandler = uriHandler
    )
}
