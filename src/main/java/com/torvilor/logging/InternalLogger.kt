package com.torvilor.logging

import android.content.Context
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Both lists share one FileOutput, and every construction starts a session that creates a log
 * file and prunes old ones.
 */
class InternalLogger(context: Context) : Logger {
    override val outputs = listOf<Logger.LoggerOutput>(
            FileOutput(context),
            ConsoleOutput(context)
    )

    override fun prepareMsg(msg: String): String {
        return try {
            StringEscapeUtils.unescapeJava(msg)
        } catch (e: IllegalArgumentException) {
            msg
        }
    }

    override val attachments: List<Logger.LoggerOutput> = outputs
}
