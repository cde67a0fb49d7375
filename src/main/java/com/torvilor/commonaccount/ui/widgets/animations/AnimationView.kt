/*
 * Plays a Lottie animation from a raw resource in an endless loop: the composition is loaded and
 * remembered, a progress value is animated from it, and both feed the drawing call.
 */
package com.torvilor.commonaccount.ui.widgets.animations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun AnimationView(
    rawAnimation: Int,
    modifier: Modifier = Modifier
) {

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(rawAnimation)
    )

    // IterateForever restarts progress each time it reaches the end, so the animation never stops
    // on its own.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )

}
