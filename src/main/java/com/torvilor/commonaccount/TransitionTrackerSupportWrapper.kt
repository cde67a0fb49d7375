/*
 * Adapts TransitionTrackerCam to the Support SDK's TransitionTrackerSupport interface, so support
 * screens report transitions into the app's tracker. Every call is forwarded unchanged, except the
 * typed begin and end, which convert the transition type by enum name.
 */
package com.torvilor.commonaccount

import netgear.support.com.support_sdk.TransitionTrackerSupport

class TransitionTrackerSupportWrapper(private val transitionTracker: TransitionTrackerCam) :
    TransitionTrackerSupport {
    override fun begin() {
        transitionTracker.begin()
    }

    override fun end(screen: String) {
        transitionTracker.end(screen)
    }

    override fun cancelPendingTransition() {
        transitionTracker.cancelPendingTransition()
    }

    override fun begin(screen: String) {
        transitionTracker.begin(screen)
    }

    override fun cancelPendingTransition(screenName: String?) {
        transitionTracker.cancelPendingTransition(screenName)
    }

    override fun end(screen: String, type: TransitionTrackerSupport.TransitionTypeSupport) {
        // valueOf throws IllegalArgumentException when a support type has no TransitionTypeCam
        // constant of the same name; begin below converts the same way.
        transitionTracker.end(screen, TransitionTrackerCam.TransitionTypeCam.valueOf(type.name))
    }

    override fun begin(screen: String, type: TransitionTrackerSupport.TransitionTypeSupport) {
        transitionTracker.begin(screen, TransitionTrackerCam.TransitionTypeCam.valueOf(type.name))
    }
}
