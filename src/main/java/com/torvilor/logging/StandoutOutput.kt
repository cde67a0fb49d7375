package com.torvilor.logging

class StandoutOutput : Logger.LoggerOutput {

    /**
     * Writes a log statement to standout output.
     */
    override fun write(priority: Int, tag: String, messages: String) {
        // DEBUG, ASSERT and unknown priorities print as D. Unlike FileOutput, there is no
        // timestamp and no space after the colon.
        when (priority) {
            android.util.Log.VERBOSE -> println("V $tag:$messages")
            android.util.Log.INFO -> println("I $tag:$messages")
            android.util.Log.WARN -> println("W $tag:$messages")
            android.util.Log.ERROR -> println("E $tag:$messages")
            else -> println("D $tag:$messages")
        }
    }

    /**
     * Exports the logs for sending.
     */
    override suspend fun sendLogFile() {
        // Nothing to do
    }

    override fun startNewSession() {}
}
