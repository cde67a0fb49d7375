/*
 * Logger that resolves Java escape sequences in messages and prints them to standard output, with
 * separate StandoutOutput instances for writing and for attachments.
 */
package com.torvilor.logging

import org.apache.commons.lang3.StringEscapeUtils

class DefaultInternalLogger : Logger {
    override val outputs = listOf<Logger.LoggerOutput>(
        StandoutOutput()
    )

    override fun prepareMsg(msg: String): String {
        return try {
            StringEscapeUtils.unescapeJava(msg)
        } catch (e: IllegalArgumentException) {
            // Input that unescapeJava rejects is passed through unchanged.
            msg
        }
    }

    override val attachments: List<Logger.LoggerOutput> = listOf<Logger.LoggerOutput>(
        StandoutOutput()
    )
}
