package com.torvilor.logging

import android.content.Context
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Each list builds its own FileOutput, and every construction starts a session that creates a log
 * file and prunes old ones.
 */
class InternalLogger(context: Context) : Logger {
    override val outputs = listOf<Logger.LoggerOutput>(
            FileOutput(context),
            ConsoleOutput(context)
    )

    override fun prepareMsg(msg: String): String {
        return StringEscapeUtils.unescapeJava(msg)
    }

    override val attachments: List<Logger.LoggerOutput> = listOf<Logger.LoggerOutput>(
        FileOutput(context),
        ConsoleOutput(context)
    )
}
