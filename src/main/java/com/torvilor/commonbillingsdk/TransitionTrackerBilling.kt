package com.torvilor.commonbillingsdk

/**
 * Represents a tracker which can be used to track the transition between screens of a UX flow.
 */
interface TransitionTrackerBilling {

    /**
     * asString holds the lowercase label for each type, such as "dsync" for DSYNC.
     */
    enum class TransitionTypeBilling(val asString: String) {
        INITIAL("initial"),
        CACHED("cached"),
        DSYNC("dsync"),
    }

    /**
     * This begins a pending transition without naming a screen.
     */
    fun begin()

    /**
     * Begins a pending transition to a new screen using the provided [screen] name.
     */
    fun begin(screen: String)

    /**
     * Same as [begin] but with the [type] of transition.
     */
    fun begin(screen: String, type: TransitionTypeBilling)

    /**
     * Cancels any pending transition started by [begin].
     */
    fun cancelPendingTransition()

    /**
     * Cancels the pending transition for the given [screen].
     */
    fun cancelPendingTransition(screen: String?)

    /**
     * Completes the pending transition to the given [screen].
     */
    fun end(screen: String)

    /**
     * Same as [end] but allows selection of the [type] of transition for reporting.
     * @see begin
     */
    fun end(screen: String, type: TransitionTypeBilling)
}
