package com.torvilor.logging.util

import java.io.File

object FileUtil {

    /** Makes the folder at [path] (and its parents) when it does not exist yet. */
    @JvmStatic
    fun createDir(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }
}
