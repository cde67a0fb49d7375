/*
 * Shows an attachment menu in a bottom-aligned dialog and turns the picker and camera results into
 * lists of Attachment that go to onAttachmentsUpdated. The composable works out the free slots
 * from the current attachment count, registers one launcher each for documents, photos, the camera
 * and the camera permission, and each menu item checks the limit through launchIfUnderLimit before
 * launching, then dismisses. The camera path has two steps: a granted permission creates a file
 * Uri, stores it in saved state and opens TakePicture, whose result reads that Uri back and clears
 * it. Every result handler builds its attachments in a coroutine on the composition's scope,
 * taking the MIME type from the content resolver.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.createFileUri
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.SupportedFileType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The launchers are registered even while showMenu is false, because every item calls onDismiss
 * right after launching, so results arrive after the dialog is gone.
 */
@Suppress("LongParameterList")
@Composable
internal fun BottomSheetMenu(
    showMenu: Boolean,
    attachmentsCount: Int,
    onDismiss: () -> Unit,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    showSnackBar: (String) -> Unit,
    properties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
    )
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // With 3 attachments this gives 2 slots, so the multi-photo picker is capped at 2; with 7 it
    // clamps to 0, no media launcher exists and every item only shows the limit snackbar.
    val remainingSlots = remainingAttachmentSlots(attachmentsCount)

    // Unlike the photo pickers, this contract takes no item cap, so remainingSlots only decides
    // whether the document picker may open, not how many files come back.
    val multipleFilesPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments(),
    ) {
        onMultipleFilesPicked(scope, onAttachmentsUpdated, context, it)
    }

    // Single or multiple photo picker depending on the remaining slots, none when the limit is reached
    val pickMediaLauncher = when (remainingSlots) {
        1 -> rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            onPhotoPicked(scope, onAttachmentsUpdated, context, it)
        }
        in 2..5 -> rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = remainingSlots),
            onResult = { onMultiplePhotosPicked(scope, onAttachmentsUpdated, context, it) },
        )
        else -> null
    }

    // TakePicture only reports a Boolean, so the target Uri is kept here between launching the
    // camera and handling its result. It is saved with the instance state, so it outlives a
    // recreation of the activity while the camera app is open.
    val cameraImageUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        onCameraResult(
            scope,
            onAttachmentsUpdated,
            cameraImageUri,
            context,
            it
        )
    }
    // This launcher captures cameraLauncher, so it has to be declared after it; a grant chains
    // straight into opening the camera.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            onCameraPermissionResult(
                scope,
                context,
                cameraLauncher,
                cameraImageUri,
                it
            )
        }

    if (showMenu) {
        BottomDialogContainer(properties = properties, onDismiss = onDismiss) {
            CardMenuItem(
                headline = R.string.smi_feed_action_menu_photo_send,
                leadingIcon = { SendImageIcon() },
                leadingIconContentDescription = { SendImageIconContentDescription() },
                onClick = {
                    launchIfUnderLimit(context, remainingSlots, showSnackBar) {
                        // The safe call never skips here, because launchIfUnderLimit only runs
                        // this block for 1 to 5 slots, and every value in that range gives a
                        // non-null launcher above.
                        pickMediaLauncher?.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                    }
                    onDismiss()
                },
            )
            CardMenuItem(
                headline = R.string.smi_feed_action_menu_photo_take,
                leadingIcon = { TakeImageIcon() },
                leadingIconContentDescription = { TakeImageIconContentDescription() },
                onClick = {
                    launchIfUnderLimit(context, remainingSlots, showSnackBar) {
                        // The camera is never launched directly from the menu; it opens only from
                        // onCameraPermissionResult once the permission is granted.
                        cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                    }
                    onDismiss()
                },
            )
            CardMenuItem(
                headline = R.string.smi_feed_action_menu_file_send,
                leadingIcon = { FileIcon() },
                leadingIconContentDescription = { FileIconContentDescription() },
                onClick = {
                    launchIfUnderLimit(context, remainingSlots, showSnackBar) {
                        // The array is passed as the MIME types the document picker accepts.
                        multipleFilesPickerLauncher.launch(SupportedFileType.flatMapValues)
                    }
                    onDismiss()
                },
                topDivider = true,
            )
        }
    }
}

@Composable
private fun BottomDialogContainer(
    properties: DialogProperties,
    onDismiss: () -> Unit,
    content: @Composable() (ColumnScope.() -> Unit),
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // Background shading
        val parentView = LocalView.current.parent as? DialogWindowProvider
        parentView?.window?.setDimAmount(0.2f)

        // Bottom Sheet Dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(SMIDimens.Padding.dp8),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
                horizontalAlignment = Alignment.Start
            ) {
                // The caller's items sit in one card and Cancel sits in a separate card below it,
                // spaced 8 apart and anchored to the bottom of the full-size box.
                CardMenu(content = content)
                CardMenu {
                    CardMenuItem(
                        headline = stringResource(R.string.smi_action_cancel),
                        onClick = onDismiss,
                        topDivider = true,
                        headlineStyle = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }
}

/**
 * The single photo picker returns null when the user backs out, and an empty list is still passed
 * to onAttachmentsUpdated in that case.
 */
private fun onPhotoPicked(
    scope: CoroutineScope,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    context: Context,
    uri: Uri?
) {
    scope.launch {
        // getType can return null, so an Attachment may carry no MIME type.
        val photo = listOfNotNull(
            uri?.let { Attachment(it, context.contentResolver.getType(it)) },
        )
        onAttachmentsUpdated(photo)
    }
}

/**
 * A cancelled multi-photo pick yields an empty list, and that list is forwarded unchanged.
 */
private fun onMultiplePhotosPicked(
    scope: CoroutineScope,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    context: Context,
    uris: List<Uri>
) {
    scope.launch {
        val photos = uris.map { uri ->
            Attachment(uri, context.contentResolver.getType(uri))
        }
        onAttachmentsUpdated(photos)
    }
}

private fun onMultipleFilesPicked(
    scope: CoroutineScope,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    context: Context,
    uris: List<Uri>
) {
    scope.launch {
        val files = uris.map { uri ->
            Attachment(uri, context.contentResolver.getType(uri))
        }
        onAttachmentsUpdated(files)
    }
}

/**
 * When the capture fails or is cancelled, nothing is reported and the stored Uri is left in place
 * until the next permission grant overwrites it.
 */
private fun onCameraResult(
    scope: CoroutineScope,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    cameraImageUri: MutableState<Uri?>,
    context: Context,
    it: Boolean
) {
    if (it) {
        scope.launch {
            val files = listOfNotNull(
                getCameraImageUri(cameraImageUri)?.let { uri ->
                    Attachment(uri, context.contentResolver.getType(uri))
                },
            )
            onAttachmentsUpdated(files)
            // The Uri is cleared only after the update, so a second result for the same capture
            // would produce an empty list.
            setCameraImageUri(cameraImageUri, null)
        }
    }
}

/**
 * A denied permission does nothing and shows no message.
 */
private fun onCameraPermissionResult(
    scope: CoroutineScope,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraImageUri: MutableState<Uri?>,
    it: Boolean
) {
    if (it) {
        scope.launch {
            // If createFileUri gives null, the camera is not opened. The Uri is stored before the
            // launch because the TakePicture result reports only a Boolean and reads the target
            // back from this state.
            createFileUri(context)?.let { uri ->
                setCameraImageUri(cameraImageUri, uri)
                cameraLauncher.launch(uri)
            }
        }
    }
}

private fun getCameraImageUri(cameraImageUri: MutableState<Uri?>): Uri? = cameraImageUri.value

private fun setCameraImageUri(cameraImageUri: MutableState<Uri?>, uri: Uri?) {
    cameraImageUri.value = uri
}

/**
 * Returns how many more attachments can be added before reaching the [max] limit.
 * The result is clamped between 0 and [max].
 */
private fun remainingAttachmentSlots(currentAttachmentsSize: Int, max: Int = 5): Int {
    // A count of 7 gives 5 - 7 = -2 and is clamped to 0, and a count of -1 gives 6 and is clamped
    // to 5, so the photo branches above only ever see values from 0 to 5.
    return (max - currentAttachmentsSize).coerceIn(0, max)
}

private fun launchIfUnderLimit(
    context: Context,
    availableItems: Int,
    showSnackBar: (String) -> Unit,
    launchBlock: () -> Unit,
) {
    // The upper bound of 5 is written here separately from the default max in
    // remainingAttachmentSlots. In practice only a value of 0 reaches the snackbar branch.
    if (availableItems in 1..5) {
        launchBlock()
    } else {
        showSnackBar(context.getString(R.string.smi_alert_attachment_limit_reached))
    }
}
