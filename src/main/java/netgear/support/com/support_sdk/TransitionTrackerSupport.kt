package netgear.support.com.support_sdk

/**
 * Interface for tracking screen transitions.
 */
interface TransitionTrackerSupport {
    /** @param screen Screen name for tracking @param type Transition type */
    fun begin(screen: String, type: TransitionTypeSupport)

    /** @param screen Screen name for tracking */
    fun begin(screen: String)

    /** Start tracking without a screen name */
    fun begin()

    /** @param screen Screen to complete transition */
    fun end(screen: String)

    /** @param screen Screen to complete, @param type Transition type */
    fun end(screen: String, type: TransitionTypeSupport)

    /** @param screen Optional screen name */
    fun cancelPendingTransition(screen: String?)

    /** Cancel transition without screen name */
    fun cancelPendingTransition()

    /** Types of screen transitions */
    enum class TransitionTypeSupport(val asString: String) {
        // asString is kept apart from the constant name, so renaming a constant leaves its
        // reported label unchanged.
        INITIAL("initial"),

        CACHED("cached"),

        DSYNC("dsync")
    }

}
