/*
 * Masks sensitive values in log messages before they are written. prepareMsg unescapes Java
 * escapes, then sanitizeLog finds each blacklisted keyword in the lowercased message. maskKeyword
 * tries five index-paired left/right regexes in order (key=value, key = value, XML element, JSON
 * field, key: value) and keeps the first result that changes the text. maskMatches builds each
 * pattern and chooses the replacement format from the right-hand regex. Messages go to a
 * FileOutput, and constructing it starts a new log session.
 */
package com.torvilor.logging

import android.content.Context
import java.util.Locale
import java.util.regex.Pattern
import org.apache.commons.lang3.StringEscapeUtils

class ExternalLogger(context: Context) : Logger {
    override val outputs = listOf<Logger.LoggerOutput>(
            FileOutput(context)
    )

    /**
     * Attachments reuse the same FileOutput and add a ConsoleOutput, so an export also includes a
     * logcat dump.
     */
    override val attachments: List<Logger.LoggerOutput> = outputs + ConsoleOutput(context)

    private fun maskMatches(
        originalMsg: String,
        rexExpressionLeft: String,
        rexExpressionRight: String,
        blackListKeyword: String
    ): String {

        // Example: "password" with pair 0 gives \.*password=[^&|;|,| ]+, which turns "a
        // password=abc;b" into "a password=***;b".
        val stringPattern = rexExpressionLeft + blackListKeyword + rexExpressionRight
        val p = Pattern.compile(stringPattern, Pattern.CASE_INSENSITIVE)

        val m = p.matcher(originalMsg)
        return if (m.find()) {
            // The keyword is written back exactly as listed, so with case-insensitive matching
            // "Password: x" becomes "password: ***".
            if (rexExpressionRight.equals(RIGHT_REGEXS[4], ignoreCase = true)) {
                m.replaceAll("${blackListKeyword}: ***")
            } else {
                if (rexExpressionRight.equals(
                        RIGHT_REGEXS[3],
                        ignoreCase = true
                    )
                ) {
                    m.replaceAll("\"${blackListKeyword}\": \"***\"")
                } else if (rexExpressionRight.equals(RIGHT_REGEXS[2], ignoreCase = true)) {
                    // case <xml>
                    m.replaceAll("<${blackListKeyword}>***")
                } else if (rexExpressionRight.equals(RIGHT_REGEXS[1], ignoreCase = true)) {
                    m.replaceAll("$blackListKeyword = ***")
                } else {
                    if (originalMsg.length >= m.start() + blackListKeyword.length
                        && originalMsg.length >= m.end()
                    ) {
                        m.replaceAll("$blackListKeyword=***")
                    } else
                        originalMsg
                }
            }
        } else
            originalMsg
    }


    /**
     * Returns the first result that differs from the input, otherwise the unchanged message. For
     * example, "password = x" fails pair 0, which needs '=' right after the keyword, and pair 1
     * turns it into "password = ***".
     */
    private fun maskKeyword(originalMsg: String, blackListKeyword: String): String {
        var modifiedMsg = ""

        for (i in LEFT_REGEXS.indices)
            with(
                maskMatches(
                    originalMsg,
                    LEFT_REGEXS[i],
                    RIGHT_REGEXS[i],
                    blackListKeyword
                )
            ) {
                modifiedMsg = this
                if (this != originalMsg) {
                    return modifiedMsg
                }
            }

        return modifiedMsg

    }

    private fun sanitizeLog(msg: String): String {
        var output = msg

        for (blackListKeyword in blackListKeywords) {
            // Presence is tested on the original message, while masking accumulates on output. A
            // keyword can match inside a longer one, so the "password" pass turns "newpassword=x"
            // into "newpassword=***".
            if (msg.lowercase(Locale.US).contains(blackListKeyword)) {
                output = maskKeyword(output, blackListKeyword)
            }
        }
        return output
    }

    override fun prepareMsg(msg: String): String {
        // Escapes are resolved first, so masking runs on the unescaped text.
        val unescaped = try {
            StringEscapeUtils.unescapeJava(msg)
        } catch (e: IllegalArgumentException) {
            // If unescapeJava throws IllegalArgumentException, the raw text is masked instead.
            msg
        }
        return sanitizeLog(unescaped)
    }

    companion object {
        private val blackListKeywords = arrayOf(
            "passphrase",
            "password",
            "serialnumber",
            "key",
            "newkey",
            "email",
            "newwpapassphrase",
            "newpassword",
            "phone",
            "x-dreamfactory-api-key",
            "token"
        )

        val LEFT_REGEXS = arrayOf(
            "\\.*",
            "\\.*",
            "\\.*<",
            "\"\\.*",
            "\\.*"
        )
        val RIGHT_REGEXS = arrayOf(
            "=[^&|;|,| ]+",
            " += +[^\n|&|;|,| ]+",
            ">[^</]*",
            "\": *\"[^\"]*\"",
            ": [^\n|&|;|,| ]+"
        )
    }

}
