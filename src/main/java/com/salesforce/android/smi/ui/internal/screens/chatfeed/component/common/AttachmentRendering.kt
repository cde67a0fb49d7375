/*
 * Renders a chat attachment image through Coil's AsyncImage and tints whatever is drawn with the
 * branding placeholder colour until a load succeeds. The first overload only displays the image.
 * The second adds double-tap zoom toggling plus multi-pointer pinch, rotate and pan. It keeps
 * scale, rotation and offset in remembered state, applies them through a graphics layer and
 * reports each change to an optional callback. Gesture deltas pass through three private helpers
 * that clamp the scale and bound the offset.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.salesforce.android.smi.ui.internal.common.domain.extensions.detectMultiplePointerTransformGestures
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.getImageLoader
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun AttachmentRendering(
    modifier: Modifier = Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.FillWidth,
    placeholder: Painter? = MaterialTheme.icons.placeholderImage,
    error: Painter? = placeholder,
    contentDescription: String? = null,
) {
    // Starts false and turns true only in onSuccess, so after a failed load the error painter
    // stays tinted.
    var isImageLoaded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val imageLoader = getImageLoader(context)
    // A null model gives a null request instead of building one.
    val imageRequest = model?.let { url ->
        ImageRequest.Builder(context).data(url).crossfade(true).build()
    }

    // While this is non-null, the tint recolours the placeholder or error painter. Once loading
    // succeeds it drops to null and the image draws in its own colours.
    val colorFilter = if (!isImageLoaded) {
        ColorFilter.tint(MaterialTheme.branding.chatFeed.placeholderBackground)
    } else {
        null
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onSuccess = { isImageLoaded = true },
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

@Composable
internal fun AttachmentRendering(
    modifier: Modifier = Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = MaterialTheme.icons.placeholderImage,
    error: Painter? = placeholder,
    contentDescription: String? = null,
    enableZoom: Boolean,
    enableRotate: Boolean,
    enablePan: Boolean,
    containerSize: IntSize,
    onTransformChanged: ((scale: Float, offset: Offset, rotation: Float) -> Unit)? = null,
    onClick: () -> Unit = {},
    maxZoom: Float = 4f,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // This flag belongs to this overload; the delegated overload keeps its own copy.
    var isImageLoaded by remember { mutableStateOf(false) }

    // Zoom, rotate and pan all disabled - render the image as-is
    if (!enableZoom && !enableRotate && !enablePan) {
        // Only the display parameters are passed on, so onClick, maxZoom and onTransformChanged
        // have no effect in this path.
        AttachmentRendering(
            modifier = modifier,
            model = model,
            contentScale = contentScale,
            placeholder = placeholder,
            error = error,
            contentDescription = contentDescription
        )
        return
    }

    val context = LocalContext.current
    // Read during composition. The pointerInput key on containerSize restarts the gesture
    // detector, so its lambda sees fresh values.
    val containerWidth = containerSize.width
    val containerHeight = containerSize.height
    // Scale 1 means the image is shown at its laid-out size. Both gesture paths keep scale within
    // 1..maxZoom.
    var scale by remember { mutableFloatStateOf(1f) }
    var rotation by remember { mutableFloatStateOf(0f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Set by onSizeChanged at the end of the modifier chain and stays zero until the first layout.
    var viewportSize by remember { mutableStateOf(IntSize.Zero) }

    // Keyed on all three values, so it fires once with 1, Zero and 0 on first composition and
    // again after each change.
    LaunchedEffect(scale, rotation, offset) {
        onTransformChanged?.invoke(scale, offset, rotation)
    }

    val imageLoader = getImageLoader(context)
    val imageRequest = model?.let { url ->
        ImageRequest.Builder(context).data(url).crossfade(true).build()
    }

    val colorFilter = if (!isImageLoaded) {
        ColorFilter.tint(MaterialTheme.branding.chatFeed.placeholderBackground)
    } else {
        null
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .combinedClickable(interactionSource = interactionSource,
                indication = null,
                onDoubleClick = {
                    if (scale > 1f) {
                        // Reset to default size
                        rotation = 0f
                        // A double tap when scale > 1 resets every transform. Otherwise the scale
                        // doubles and is clamped, so 1 becomes 2, or 1.5 if maxZoom is 1.5.
                        offset = Offset.Zero
                        scale = 1f
                    } else {
                        // Double-tap zoom 2x
                        scale = (scale * 2).coerceIn(1f, maxZoom)
                    }
                },
                onClick = onClick
            )
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y,
                rotationZ = rotation
            )
            .pointerInput(enableZoom, enableRotate, enablePan, containerSize, maxZoom) {
                // Events are consumed only when zoomed or when two pointers are down, which leaves
                // single-pointer drags at scale 1 to other handlers. Scale is updated before
                // offset, so the pan bounds use the new scale.
                detectMultiplePointerTransformGestures(
                    // only consume gestures when image is zoomed or two pointers are down
                    consume = { event -> scale > 1f || event.changes.size == 2 },
                    requireUnconsumed = true,
                    onGesture = { _, pan, zoom, rotationW ->
                        scale = calculateZoomedScale(enableZoom, scale, zoom, maxZoom)
                        rotation = calculateRotation(enableRotate, rotation, rotationW)
                        offset = calculatePannedOffset(
                            enablePan,
                            offset,
                            pan,
                            scale,
                            viewportSize,
                            containerWidth,
                            containerHeight
                        )
                    }
                )
            }
            .onSizeChanged { viewportSize = it },
        placeholder = placeholder,
        error = error,
        onSuccess = { isImageLoaded = true },
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

private fun calculateZoomedScale(enableZoom: Boolean, scale: Float, zoom: Float, maxZoom: Float): Float {
    // For example, with scale 2 and maxZoom 4, a zoom of 3 gives 6, clamped to 4, while a zoom of
    // 0.3 gives 0.6, clamped to 1.
    return if (enableZoom) (scale * zoom).coerceIn(1f, maxZoom) else scale
}

/**
 * Rotation accumulates the gesture's rotation delta with no wrap or bound.
 */
private fun calculateRotation(enableRotate: Boolean, rotation: Float, rotationW: Float): Float =
    if (enableRotate) rotation + rotationW else rotation

private fun calculatePannedOffset(
    enablePan: Boolean,
    offset: Offset,
    pan: Offset,
    scale: Float,
    viewportSize: IntSize,
    containerWidth: Int,
    containerHeight: Int,
): Offset {
    if (!enablePan) return offset
    // The pan delta is multiplied by the current scale, so a drag moves the offset further at
    // higher zoom.
    val newOffset = offset + pan * scale
    // For example, with viewport and container both 400 wide at scale 2, maxX = 400 × 1 / 2 = 200,
    // giving a range of -200..200. At scale 1 the bound is 0, which pins the offset at zero. The
    // clamps on -maxX and maxX below keep the minimum no greater than the maximum when the bound
    // goes negative, which coerceIn requires.
    val maxX = (viewportSize.width - (containerWidth - viewportSize.width) / 2f) * (scale - 1) / 2
    val maxY = (viewportSize.height - (containerHeight - viewportSize.height) / 2f) * (scale - 1) / 2
    return Offset(
        newOffset.x.coerceIn((-maxX).coerceAtMost(0f), maxX.coerceAtLeast(0f)),
        newOffset.y.coerceIn((-maxY).coerceAtMost(0f), maxY.coerceAtLeast(0f))
    )
}
