package com.salesforce.android.smi.ui.internal.common.domain

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Utils to manage [Date] and [Calendar] objects.
 */
object DateUtils {

    const val SECONDS_PER_MINUTE = 60

    /**
     * Determines whether the provided UNIX-styled timestamp is same day as current date.
     * 
     * @param timestamp The [Long] UNIX-styled date value.
     * @return Whether the timestamp is from today.
     */
    fun isToday(timestamp: Long): Boolean {
        return android.text.format.DateUtils.isToday(timestamp)
    }

    /**
     * Determines whether the date provided is within 7 days of the current date.
     *
     * @param timestamp A UNIX timestamp.
     * @param currentTimestamp A UNIX timestamp.
     */
    private fun isWithinOneWeek(timestamp: Long, currentTimestamp: Long): Boolean {
        // Compares UTC day numbers, not local dates. A future timestamp gives a negative count and
        // also passes.
        return daysBetween(timestamp, currentTimestamp) <= 7
    }

    /**
     * Determines whether the date provided is yesterday.
     *
     * @param timestamp A UNIX timestamp.
     */
    private fun isYesterday(timestamp: Long): Boolean {
        // Adds one day (86,400,000 ms). If that lands on today in local time, the timestamp was
        // yesterday.
        return android.text.format.DateUtils.isToday(timestamp + 86400000L)
    }

    /**
     * Returns the number of days between two dates.
     *
     * @param before A UNIX timestamp.
     * @param after A UNIX timestamp.
     * @return The integer difference between the two days.
     */
    private fun daysBetween(before: Long, after: Long): Int {
        // Each value is truncated to whole days before subtracting. Example: 23:59 and 00:01 UTC
        // next day differ by 1.
        return (TimeUnit.MILLISECONDS.toDays(after) - TimeUnit.MILLISECONDS.toDays(before)).toInt()
    }

    /**
     * Calculates the difference between two dates in hours.
     *
     * @param before A UNIX timestamp.
     * @param after A UNIX timestamp.
     * @return The hours between the two dates.
     */
    fun differenceInHours(before: Long, after: Long): Int {
        return (TimeUnit.MILLISECONDS.toHours(after) - TimeUnit.MILLISECONDS.toHours(before)).toInt()
    }

    /**
     * Calculates the difference between two UNIX timestamps in seconds.
     *
     * @param before A UNIX timestamp.
     * @param after A UNIX timestamp.
     * @return The seconds between the two timestamps.
     */
    fun differenceInSeconds(before: Long, after: Long): Int {
        // Truncation is per timestamp. Example: 1,999 ms and 2,000 ms differ by 1 second.
        return (TimeUnit.MILLISECONDS.toSeconds(after) - TimeUnit.MILLISECONDS.toSeconds(before)).toInt()
    }

    /**
     * Determines whether two UNIX timestamps fall on different calendar days.
     *
     * @param before A UNIX timestamp.
     * @param after A UNIX timestamp.
     */
    fun isDifferentCalendarDay(before: Long, after: Long): Boolean {
        val beforeCalendar = Calendar.getInstance().apply { timeInMillis = before }
        val afterCalendar = Calendar.getInstance().apply { timeInMillis = after }

        // Calendar.getInstance uses the default time zone, so days are local. YEAR is needed
        // because DAY_OF_YEAR repeats every year.
        return beforeCalendar[Calendar.YEAR] != afterCalendar[Calendar.YEAR] ||
            beforeCalendar[Calendar.DAY_OF_YEAR] != afterCalendar[Calendar.DAY_OF_YEAR]
    }

    /**
     * Determines whether a provided UNIX timestamp is within the last 5 seconds.
     *
     * @param timestamp A UNIX timestamp.
     * @param currentTimestamp A UNIX timestamp.
     * @return Whether the timestamp is within 5 seconds of the current time.
     */
    fun isWithinFiveSeconds(timestamp: Long, currentTimestamp: Long = Date().time): Boolean {
        // A future timestamp gives a negative difference, so it also counts as within five
        // seconds.
        return differenceInSeconds(timestamp, currentTimestamp) < 5
    }

    /**
     * Creates a string representation of a UNIX timestamp for display in a message entry.
     *
     * Example: May 6 - 08:32 PM
     * @param timestamp A UNIX timestamp.
     * @param currentTimestamp A UNIX timestamp.
     * @return A human-readable date string.
     */
    fun timestampToRelativeDateFormat(timestamp: Long, currentTimestamp: Long = Date().time): String {
        // Today and yesterday get relative wording. Older entries get a weekday or a month and
        // day.
        return if (!isToday(timestamp) && !isYesterday(timestamp)) {
            if (isWithinOneWeek(timestamp, currentTimestamp)) {
                // EEE is the abbreviated weekday, e.g. "Tue - 08:32 PM".
                SimpleDateFormat("EEE - hh:mm aa", LocaleUtil.currentLocale).format(Date(timestamp))
            } else {
                SimpleDateFormat("MMM d - hh:mm aa", LocaleUtil.currentLocale).format(Date(timestamp))
            }
        } else {
            // A minimum resolution of one day keeps the text at day granularity, such as
            // "Yesterday", and the clock time is appended after it.
            val relativeTime = android.text.format.DateUtils.getRelativeTimeSpanString(
                timestamp,
                currentTimestamp,
                86400000L
            ).toString()

            "$relativeTime - ${timestampToTimeFormat(timestamp)}"
        }
    }

    /**
     * Creates a string representation of the timestamp containing the time in 12-hour format.
     *
     * E.g. 08:14 PM
     * @param timestamp A UNIX timestamp.
     * @return The string representation of the timestamp.
     */
    fun timestampToTimeFormat(timestamp: Long): String {
        // A new formatter is built on each call, so no SimpleDateFormat state is shared between
        // callers.
        return SimpleDateFormat("hh:mm aa", LocaleUtil.currentLocale).format(Date(timestamp))
    }

    /**
     * Converts a number of seconds to rounded up minutes.
     *
     * @param seconds The number of seconds.
     * @return The number of minutes rounded up.
     */
    fun secondsToMinutes(seconds: Int): Int {
        // Example: 60 s gives 1, 61 s gives 2, and 0 gives 0. Negative input rounds toward zero,
        // so -61 gives -1.
        return ceil(seconds / SECONDS_PER_MINUTE.toDouble()).toInt()
    }
}
