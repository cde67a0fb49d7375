package coil3.gif

import coil3.Extras
import coil3.annotation.ExperimentalCoilApi
import coil3.getExtra
import coil3.request.ImageRequest
import coil3.request.Options

/**
 * Set how many times the animation should repeat.
 *
 * @param repeatCount The number of times the animation should repeat. Must not be less than '-1'.
 */
fun ImageRequest.Builder.repeatCount(repeatCount: Int) = apply {
    // -1 is the lowest value accepted and also the key's default, so an unset request and
    // repeatCount(-1) read back the same. Anything lower throws IllegalArgumentException.
    require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
    extras[Extras.Key.repeatCount] = repeatCount
}

/** Get how many times the animation should repeat. */
val ImageRequest.repeatCount get() = getExtra(Extras.Key.repeatCount)

/** Register a callback for an animation start event. */
fun ImageRequest.Builder.onAnimationStart(callback: ((() -> Unit)?)) = apply {
    // Passing null stores null, which reads back the same as the default when no callback was set.
    extras[Extras.Key.animationStartCallback] = callback
}

/** Register a callback for an animation end event. */
fun ImageRequest.Builder.onAnimationEnd(callback: ((() -> Unit)?)) = apply {
    extras[Extras.Key.animationEndCallback] = callback
}

/** Get the callback invoked when the animation begins. */
val ImageRequest.animationStartCallback get() = getExtra(Extras.Key.animationStartCallback)

/** Get the callback invoked when the animation ends. */
val ImageRequest.animationEndCallback get() = getExtra(Extras.Key.animationEndCallback)

/**
 * Allows the transformation of individual frames.
 *
 * @see AnimatedTransformation
 */
@ExperimentalCoilApi
fun ImageRequest.Builder.animatedTransformation(animatedTransformation: AnimatedTransformation?) = apply {
    // Null is stored as-is and reads back the same as the key's null default.
    extras[Extras.Key.animatedTransformation] = animatedTransformation
}

/** Get the [AnimatedTransformation] that is applied to individual frames. */
val ImageRequest.animatedTransformation get() = getExtra(Extras.Key.animatedTransformation)

/** Get how many times the animation should repeat. */
inline val Options.repeatCount get() = getExtra(Extras.Key.repeatCount)

/** Get the callback invoked when the animation begins. */
inline val Options.animationStartCallback get() = getExtra(Extras.Key.animationStartCallback)

/** Get the callback invoked when the animation ends. */
inline val Options.animationEndCallback get() = getExtra(Extras.Key.animationEndCallback)

/** Get the [AnimatedTransformation] that is applied to individual frames. */
inline val Options.animatedTransformation get() = getExtra(Extras.Key.animatedTransformation)

/** An [Extras.Key] where you can set how many times the animation should repeat. */
val Extras.Key.Companion.repeatCount get(): Extras.Key<Int> = repeatCountKey

/** An [Extras.Key] where you can set the callback invoked when the animation begins. */
val Extras.Key.Companion.animationStartCallback get(): Extras.Key<(() -> Unit)?> {
    return animationStartCallbackKey
}

/** An [Extras.Key] where you can set the callback invoked when the animation ends. */
val Extras.Key.Companion.animationEndCallback get(): Extras.Key<(() -> Unit)?> {
    return animationEndCallbackKey
}

/** An [Extras.Key] where you can set allow the transformation of individual frames. */
val Extras.Key.Companion.animatedTransformation get(): Extras.Key<AnimatedTransformation?> {
    return animatedTransformationKey
}

/**
 * One instance per key. The public companion getters return these, so every setter and getter
 * addresses the same entry.
 */
private val repeatCountKey = Extras.Key(default = -1)

private val animationStartCallbackKey = Extras.Key<(() -> Unit)?>(default = null)

private val animationEndCallbackKey = Extras.Key<(() -> Unit)?>(default = null)

private val animatedTransformationKey = Extras.Key<AnimatedTransformation?>(default = null)
