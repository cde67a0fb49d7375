/*
 * Declares the cancellation callback contract; UserSupplied wraps a plain lambda so it runs with
 * the cancellation cause.
 */
package kotlinx.coroutines

internal interface CancelHandler : NotCompleted {
    fun invoke(cause: Throwable?)

    class UserSupplied(private val handler: (cause: Throwable?) -> Unit) : CancelHandler {
        override fun invoke(cause: Throwable?) = handler(cause)
        override fun toString() = "CancelHandler.UserSupplied[${handler.classSimpleName}@$hexAddress]"
    }
}
