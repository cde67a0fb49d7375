package com.torvilor.logging

import android.content.Context
import android.util.Log
import com.torvilor.logging.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsoleOutput(context: Context) : Logger.LoggerOutput {

    // Files path.
    private val instaDir = "data/data/${context.packageName}/insta/"

    /**
     * Writes a log statement to console output.
     */
    override fun write(priority: Int, tag: String, messages: String) {
        // DEBUG, ASSERT and any unknown priority all go to Log.d.
        when (priority) {
            android.util.Log.VERBOSE -> Log.v(tag, messages)
            android.util.Log.INFO -> Log.i(tag, messages)
            android.util.Log.WARN -> Log.w(tag, messages)
            android.util.Log.ERROR -> Log.e(tag, messages)
            else -> Log.d(tag, messages)
        }
    }

    /**
     * Dumps the recent logcat output into a file in the insta dir.
     */
    override suspend fun sendLogFile() {
        withContext(Dispatchers.IO) {
            // Failures in directory creation, file creation or the logcat process are swallowed
            // here, so callers never see an exception.
            runCatching {
                Log.d("ConsoleOutput", "ConsoleOutput::sendLogFile start")

                FileUtil.createDir(instaDir)

                val consoleLogFile = File(instaDir, "/ntgr_console_log.txt")
                consoleLogFile.createNewFile()

                // Logcat command writing the last 10000 lines of all tags at debug level and above
                val command = "logcat *:D -t 10000 -v time -f ${consoleLogFile.absolutePath}"
                // With -t, logcat dumps the buffer and exits. waitFor makes the file complete
                // before this method returns.
                Runtime.getRuntime().exec(command).waitFor()

                Log.d("ConsoleOutput", "ConsoleOutput::sendLogFile end")
            }
        }
    }

    override fun startNewSession() {}

    companion object
}
