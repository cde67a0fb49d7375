package com.torvilor.logging

import android.util.Log
import com.torvilor.logging.util.splitStringRanges
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Custom logging class
 */
class NtgrLog private constructor() {

    init {
        // Blocks instantiation; the companion object is a separate class and is unaffected.
        throw AssertionError()
    }

    abstract class NtgrLogger : CoroutineScope {

        /**
         * MainScope uses a SupervisorJob, so one failed log coroutine does not cancel the others.
         */
        private val scope = MainScope()

        override val coroutineContext: CoroutineContext
            get() = scope.coroutineContext

        protected var logger: Logger = DefaultExternalLogger()

        private fun formatStackTrace(t: Throwable): String {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            // The PrintWriter does not autoflush, so it is flushed before the buffer is read.
            pw.flush()
            return sw.toString()
        }

        private fun writeChunked(priority: Int, tag: String, msg: String) {
            msg.splitStringRanges(5000).forEach {
                // The ranges are inclusive, so the end index is last + 1; a range 0..4999 gives
                // substring(0, 5000).
                val chunk = msg.substring(it.first, it.last + 1) // cannot be null
                val preparedMsg = logger.prepareMsg(chunk)
                logger.outputs.forEach { output ->
                    output.write(priority, tag, preparedMsg)
                }
            }
        }

        protected suspend fun copyFilesToInstaLogFolder() {
            val semaphore = logCopySemaphore

            // One permit lets only one copy run at a time; a second call suspends here until the
            // first finishes.
            semaphore.acquire()
            try {
                // All sends run concurrently and awaitAll rethrows the first failure.
                logger.attachments
                    .map { output -> async { output.sendLogFile() } }
                    .awaitAll()
            } finally {
                // Released in finally so a failed or cancelled send does not leave the permit
                // held.
                semaphore.release()
            }
        }

        protected fun prepareLog(tag: String, msg: String?, priority: Int, t: Throwable?) {
            when {
                // Only a null or empty message falls back to the stack trace alone. A non-empty
                // message is written followed by the stack trace of t, if any.
                msg.isNullOrEmpty() -> {
                    if (t == null) return
                    val exceptionString = formatStackTrace(t)
                    writeChunked(priority, tag, exceptionString)
                }
                else -> writeChunked(priority, tag, if (t == null) msg else msg + "\n" + formatStackTrace(t))
            }
        }

        protected fun startNewSession() {
            logger.outputs.forEach {
                it.startNewSession()
            }
        }

        abstract fun log(tag: String, msg: String? = null, priority: Int? = null, t: Throwable? =null)
        abstract fun prepareInstabugAttachments()
        abstract fun sendInstabugAttachments()
        abstract fun selectLogger(logger: Logger)
        abstract fun log(tag: String, msg: String, priority: Int)
        abstract fun log(tag: String, msg: String)
        abstract fun log(tag: String, msg: String, t: Throwable)
    }

    companion object : NtgrLogger() {

        val logCopySemaphore = Semaphore(1)

        /**
         * General purpose logging method to enable selective message type logging
         *
         * @param tag Prefix to identify the logging area
         * @param msg String message to accompany the log
         * @param priority Integer identifying the priority defined in Log class
         * @param t Throwable object to accompany the msg string:
         *          - If the msg is blank string or null, and t is not, this function will just print
         *             stack trace.
         *          - If msg string is null or blank and t is also null, this function will ignore the call.
         */
        @JvmStatic override fun log(tag: String, msg: String?, priority: Int?, t: Throwable?) {
            // Each call returns at once and writes on the IO pool, so lines from separate calls
            // may be written out of order.
            launch(Dispatchers.IO) {
                // Without an explicit priority, a call with a throwable logs at ERROR and one
                // without logs at DEBUG.
                prepareLog(tag, msg, priority ?: if (t==null) Log.DEBUG else Log.ERROR, t)
            }
        }

        /**
         * Method for logging with the given priority
         *
         * @param tag Prefix to identify the logging area
         * @param msg String message to accompany the log
         * @param priority Integer identifying the priority defined in Log class
         */
        @JvmStatic override fun log(tag: String, msg: String, priority: Int) {
            launch(Dispatchers.IO) { prepareLog(tag, msg, priority, null) }
        }

        /**
         * Method for DEBUG logging
         *
         * @param tag Prefix to identify the logging area
         * @param msg String message to accompany the log
         */
        @JvmStatic override fun log(tag: String, msg: String) {
            launch(Dispatchers.IO) {
                prepareLog(tag, msg, Log.DEBUG, null)
            }
        }

        /**
         * Method for ERROR logging
         *
         * @param tag Prefix to identify the logging area
         * @param msg String message to accompany the log
         * @param t Throwable object to accompany the msg string
         */
        @JvmStatic override fun log(tag: String, msg: String, t: Throwable) {
            launch(Dispatchers.IO) { prepareLog(tag, msg, Log.ERROR, t) }
        }

        /**
         * Method to send the log files of the current logger attachments
         */
        @JvmStatic override fun prepareInstabugAttachments() {
            launch(Dispatchers.IO) {
                copyFilesToInstaLogFolder()
            }
        }

        /**
         * Method to select the correct Logger by client implementation
         */
        @JvmStatic override fun selectLogger(logger: Logger) {
            // Coroutines read logger when they run, so writes already queued may use the new
            // logger.
            this@Companion.logger = logger
        }

        /**
         * Method to start a new session on all logger outputs
         */
        @JvmStatic override fun sendInstabugAttachments() {
            startNewSession()
        }
    }
}
