package com.torvilor.logging

import android.content.Context
import android.util.Log
import com.torvilor.logging.util.FileUtil
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class FileOutput(context: Context) : Logger.LoggerOutput {

    lateinit var fileName: String

    // Files path.
    private val instaDir = "data/data/${context.packageName}/insta/"
    private val ntgrDir = "data/data/${context.packageName}/ntgr/"

    /**
     * Must stay below the ntgrDir declaration, since startNewSession reads it during construction.
     */
    init {
        startNewSession()
    }

    /**
     * Creates a new empty log file.
     */
    private fun createLogFile() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
        val date = Calendar.getInstance()
        // Zero-padded fields, largest unit first, make lexical sort order equal time order. Two
        // sessions in the same second share one file, because createNewFile keeps an existing
        // file.
        fileName = ntgrDir + dateFormat.format(date.time) + ".log"

        try {
            File(ntgrDir).mkdir()
            File(fileName).createNewFile()
        } catch (e: Exception) {
            // Only logged. Later writes to fileName then fail and are logged as well.
            Log.e("FileOutput", e.message ?: "")
        }
    }

    /**
     * Removes old logs from the device.
     */
    private fun deleteOldLogs() {
        val files: Array<File> = listLogFiles()

        // Return if we don't have old files.
        if (files.size <= 2) {
            return
        }

        // Remove old files (all except newest 2).
        for (i in 0 until files.size - 2) {
            files[i].delete()
        }
    }

    /**
     * Gets all log files from the device.
     */
    private fun listLogFiles() = File(ntgrDir).listFiles()?.apply { sort() } ?: arrayOf<File>()

    /**
     * Create new log file and removes old logs.
     */
    override fun startNewSession() {
        createLogFile()
        deleteOldLogs()
    }

    /**
     * Writes a log statement to file.
     */
    override fun write(priority: Int, tag: String, messages: String) {
        val date = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        // The prefix is repeated on every line of a multi-line message.
        val prefix = "${dateFormat.format(date.time)} ${priorityToChar(priority)}/$tag: "

        try {
            // Opens in append mode on each call. No handle is held between writes.
            FileWriter(fileName, true).use { fos ->
                // Writes the message to the file
                for (msg in messages.split("\n")) {
                    fos.write("$prefix$msg\n")
                }
            }
        } catch (e: Exception) {
            Log.e("FileOutput", e.message ?: "")
        }
    }

    /**
     * Converts priority to char.
     *
     * @param priority log priority to be converted.
     * @return char that corresponds to the provided priority.
     */
    private fun priorityToChar(priority: Int): Char {
        val priorityChar = when (priority) {
            android.util.Log.VERBOSE -> 'V'
            android.util.Log.DEBUG -> 'D'
            android.util.Log.INFO -> 'I'
            android.util.Log.WARN -> 'W'
            android.util.Log.ERROR -> 'E'
            android.util.Log.ASSERT -> 'A'
            else -> '?'
        }

        return priorityChar
    }

    override suspend fun sendLogFile() {
        withContext(Dispatchers.IO) {
            runCatching {
                Log.d("FileOutput", "FileOutput::sendLogFile start")

                val files: Array<File> = listLogFiles()

                if (files.isEmpty()) {
                    // Leaves the whole block, so the end log is skipped.
                    return@withContext
                }

                FileUtil.createDir(instaDir)

                // Copy the newest log files to insta dir.
                for (i in files.size downTo (files.size - 2).coerceAtLeast(1)) {
                    val logFile = files[i - 1]
                    val copyFile = File(instaDir + logFile.name)

                    // Delete existing copy.
                    if (copyFile.exists()) {
                        copyFile.delete()
                    }
                    copyFile.createNewFile()

                    // Copy file contents.
                    FileUtils.copyFile(logFile, copyFile)
                }

                Log.d("FileOutput", "FileOutput::sendLogFile end")
            }
        }
    }

    companion object
}
