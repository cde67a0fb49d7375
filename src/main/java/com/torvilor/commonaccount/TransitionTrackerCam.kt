/*
 * Declares begin, end and cancel calls for tracking screen transitions, most of them optionally
 * keyed by a screen name and a TransitionTypeCam.
 */
package com.torvilor.commonaccount

interface TransitionTrackerCam {

    fun begin()
    fun begin(screen: String)
    fun begin(screen: String, type: TransitionTypeCam)

    fun end(screen: String)
    fun end(screen: String, type: TransitionTypeCam)

    fun cancelPendingTransition()
    fun cancelPendingTransition(screen: String?)


    /**
     * asString holds the lowercase label of each type.
     */
    enum class TransitionTypeCam(val asString: String) {
        INITIAL("initial"),
        CACHED("cached"),
        DSYNC("dsync");
    }
}
