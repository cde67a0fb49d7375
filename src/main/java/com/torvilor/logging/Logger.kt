package com.torvilor.logging

interface Logger {
    val outputs: List<Logger.LoggerOutput>
    val attachments: List<Logger.LoggerOutput>
    fun prepareMsg(msg: String): String

    /**
     * The shown implementations catch their own I/O failures rather than throwing to the caller.
     */
    interface LoggerOutput {
        /**
         * Starts a new log session.
         */
        fun startNewSession()

        /**
         * Writes a log statement.
         */
        fun write(priority: Int, tag: String, messages: String)

        /**
         * Exports the logs for sending.
         */
        suspend fun sendLogFile()
    }
}
