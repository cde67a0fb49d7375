package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * Applies a shimmering background effect to the composable.
 * This modifier animates a gradient across the composable to create a shimmering effect.
 *
 * @param color The base color to use for the shimmering effect.
 * @param shape The shape of the composable's background (default is RoundedCornerShape with SMIDimens.Radius.dp16).
 * @param gradientScale The list of alpha values for the gradient stops (default is varying transparency for a shimmer effect).
 * @param repeatMode The mode of animation repetition (default: Restart).
 * @param width The width of the gradient effect (default: 500).
 * @param height The height of the gradient effect (default: 45).
 * @param durationMillis The duration of one shimmer cycle in milliseconds (default: 1000ms).
 * @return A Modifier that applies a shimmering background.
 */
@Suppress("MagicNumber")
fun Modifier.shimmerBackground(
    color: Color,
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.dp16),
    gradientScale: List<Float> = listOf(1f, .5f, .3f, .5f, 1f),
    repeatMode: RepeatMode = RepeatMode.Restart,
    width: Int = 500,
    height: Float = 45f,
    durationMillis: Int = 1000,
): Modifier = composed {
    // Infinite transition for the shimmer animation
    val infiniteTransition = rememberInfiniteTransition(label = "ShimmerEffectAnimation")
    // Animates linearly from 0 to width + durationMillis over one cycle. With the defaults that is
    // 0 to 1500 in 1000 ms, so the band moves fully past a 500-wide gradient.
    val offset = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = (width + durationMillis).toFloat(), // Adjust this for the desired shimmer distance
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
            ),
            repeatMode = repeatMode,
        ),
        label = "ShimmerEffectAnimation",
    )

    // Each gradientScale entry becomes one gradient stop with that alpha on the same color. The
    // defaults give opaque ends and a 0.3 dip in the middle.
    val shimmerColors: List<Color> = gradientScale.map {
        color.copy(alpha = it)
    }

    // The gradient runs from width behind the offset to the offset itself, sloping down over
    // height. For example, at offset 700 it runs from (200, 0) to (700, 45). Outside that span the
    // end colors are used.
    val gradientStart = Offset(x = offset.value - width, y = 0f)
    val gradientEnd = Offset(x = offset.value, y = height)
    this.background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = gradientStart,
            end = gradientEnd,
        ),
        shape = shape,
    )
}
