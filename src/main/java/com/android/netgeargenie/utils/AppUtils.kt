package com.android.netgeargenie.utils

import android.content.Context
import android.util.Log
import java.io.BufferedReader

class AppUtils {
    companion object {
        /**
         * Reads the whole asset as one string, and use() closes the reader even if reading throws.
         * A missing asset throws from open() instead of returning null.
         */
        fun loadJSONFromAsset(jsonFile: String, context: Context): String? {
            val bufferedReader: BufferedReader =
                    context.assets.open(jsonFile).bufferedReader()
            val jsonString = bufferedReader.use { it.readText() }
            return jsonString
        }

        /**
         * Debug log line under tag.
         */
        @JvmStatic
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }
    }
}
