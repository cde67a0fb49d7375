/*
 * No-op logger: no outputs or attachments, and prepareMsg turns every message empty.
 */
package com.torvilor.logging

class DefaultExternalLogger : Logger {
    override val outputs: List<Logger.LoggerOutput> = emptyList()
    override val attachments: List<Logger.LoggerOutput> = emptyList()
    override fun prepareMsg(msg: String): String {
        return ""
    }
}
