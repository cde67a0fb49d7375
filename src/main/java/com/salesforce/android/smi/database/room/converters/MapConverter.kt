/*
 * Stores a string-to-string map in one text column as a JSON object. It reads the map back through
 * a single Moshi adapter built once per process.
 */
package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object MapConverter {

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * The parameterized type is passed explicitly because Map's String type arguments are erased
     * at runtime.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
    )

    @TypeConverter
    @JvmStatic
    fun mapToString(map: Map<String, String>): String = mapAdapter.toJson(map)

    /**
     * fromJson returns null for a JSON null literal, which becomes an empty map here. Malformed
     * text still makes Moshi throw.
     */
    @TypeConverter
    @JvmStatic
    fun stringToMap(data: String): Map<String, String> = mapAdapter.fromJson(data) ?: emptyMap()
}
