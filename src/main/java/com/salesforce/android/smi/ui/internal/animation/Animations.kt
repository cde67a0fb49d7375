/*
 * Builds Compose enter and exit transitions: tween-timed fades, and slides offset by the content's
 * full width or height.
 */
package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween

@Suppress("MagicNumber")
internal object Animations {
    /**
     * The delay defaults to half the duration. With the default of 200, the fade starts after 100
     * ms and ends at 300 ms.
     */
    fun fadeIn(
        duration: Int = 200,
        delayMillis: Int = duration / 2,
    ): EnterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = duration,
            delayMillis = delayMillis,
        ),
    )

    /**
     * With the defaults, this fade finishes at 100 ms, exactly when a default fadeIn starts, so
     * the two do not overlap.
     */
    fun fadeOut(
        duration: Int = 100,
        delayMillis: Int = 0,
    ): ExitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = duration,
            delayMillis = delayMillis,
        ),
    )

    /**
     * The offset lambda receives the full content width, so the content starts one width to the
     * right of its final position.
     */
    fun enterFromRight(duration: Int): EnterTransition = slideInHorizontally(
        animationSpec = tween(duration),
        initialOffsetX = { it }, // Start from the right
    )

    fun exitToRight(duration: Int): ExitTransition = slideOutHorizontally(
        animationSpec = tween(duration),
        targetOffsetX = { it }, // Exit to the right
    )

    /**
     * The content starts one full height below its final position and slides up.
     */
    fun enterBottom(duration: Int): EnterTransition = slideInVertically(
        animationSpec = tween(durationMillis = duration),
        initialOffsetY = { it },
    )
}
