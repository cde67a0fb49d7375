package com.torvilor.logging.util

/**
 * Splits the index range of this string into consecutive inclusive ranges of at most [size]
 * characters; an empty string gives no range.
 */
fun String.splitStringRanges(size: Int): List<IntRange> {
    require(size > 0) { "size must be positive" }
    val ranges = ArrayList<IntRange>()
    var start = 0
    while (start < length) {
        val end = minOf(start + size, length) - 1
        ranges.add(start..end)
        start = end + 1
    }
    return ranges
}
