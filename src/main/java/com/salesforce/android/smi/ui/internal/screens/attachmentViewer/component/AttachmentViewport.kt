/*
 * Shows one attachment full-screen and interactive, filling all the space its parent allows. Both
 * public overloads wrap AttachmentRendering in the private BoxWithConstraints container and use
 * the container's maximum width and height as the render size. They pass clicks, and only the zoom
 * factor of gesture changes, back to the caller. One overload takes a File; the other takes any
 * attachment object, possibly null.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import java.io.File

/**
 * File overload; the file is passed on as the attachment, with no placeholder.
 */
@Composable
fun AttachmentViewport(
    modifier: Modifier = Modifier,
    file: File,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    description: String? = null,
) {
    AttachmentPreviewContainer(modifier) {
        // The size comes from the scope's constraints, so a box bounded at 1080x1920 px renders at
        // IntSize(1080, 1920).
        AttachmentRendering(
            attachment = file,
            placeholder = null,
            description = description,
            fullscreen = true,
            isPreview = false,
            isInteractive = true,
            size = IntSize(constraints.maxWidth, constraints.maxHeight),
            // Only the zoom factor is forwarded; pan and rotation are ignored.
            onZoomChanged = { zoom, _, _ -> onZoomChanged(zoom) },
            onClick = onClick,
        )
    }
}

/**
 * Untyped overload; a null or any other object goes to AttachmentRendering unchanged, which
 * handles each type.
 */
@Composable
fun AttachmentViewport(
    modifier: Modifier = Modifier,
    attachment: Any?,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    description: String? = null,
) {
    AttachmentPreviewContainer(modifier) {
        AttachmentRendering(
            attachment = attachment,
            placeholder = null,
            description = description,
            fullscreen = true,
            isPreview = false,
            isInteractive = true,
            size = IntSize(constraints.maxWidth, constraints.maxHeight),
            // Only the zoom factor is forwarded; pan and rotation are ignored.
            onZoomChanged = { zoom, _, _ -> onZoomChanged(zoom) },
            onClick = onClick,
        )
    }
}

@Composable
private fun AttachmentPreviewContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    // fillMaxSize makes the box's maximum bounds match the parent's, so the render size follows
    // the whole available area.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = content,
    )
}
