package unnamed

/** The sign-in page's "glassboxEvent" event: the event name and its result and response. */
data class ResponseDataClass(
    val name: String? = null,
    val parameters: Parameters? = null
) {
    data class Parameters(val result: String? = null, val response: Any? = null)
}
