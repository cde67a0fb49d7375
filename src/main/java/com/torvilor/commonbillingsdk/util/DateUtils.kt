/*
 * Reformats date strings into month-name forms using the default locale, optionally moving one day
 * ahead. Inputs use either hyphens (yyyy-MM-dd) or slashes (yyyy/MM/dd), depending on the method.
 * The three SimpleDateFormat-based methods return "NA" when parsing fails, while
 * convertDateToLongForm lets the parse error propagate.
 */
package com.torvilor.commonbillingsdk.util

import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.format.DateTimeFormat

class DateUtils {

    companion object {
        private const val NEXT_DAY = 1
        private const val CURRENT_DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
        private const val DATE_NA = "NA"
        private const val DATE_FORMAT_MMMM_DD_YYYY = "MMM dd, yyyy"
        private const val DATE_FORMAT_YYYY_MM_DD = "yyyy/MM/dd"
        private const val DATE_MMMM_DD_YYYY_FORMAT = "MMMM dd, yyyy"
        val TAG = DateUtils::class.qualifiedName

        @JvmStatic
        fun convertDateToLongForm(date: String): String{
            // Uses the Joda parser, which throws IllegalArgumentException on bad input instead of
            // returning "NA". The output spells out the full month name, for example "MMMM dd,
            // yyyy".
            val formatter = DateTimeFormat.forPattern(CURRENT_DATE_FORMAT_YYYY_MM_DD)
            val formattedValue = SimpleDateFormat(DATE_MMMM_DD_YYYY_FORMAT,
                Locale.getDefault()).format(formatter.parseDateTime(date).toDate())
            return formattedValue
        }


        @JvmStatic
        fun getFormattedDate( date: String): String{
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls into the next year instead of raising ParseException.
            return try {
                val sdf = SimpleDateFormat(CURRENT_DATE_FORMAT_YYYY_MM_DD, Locale.getDefault())
                val expiryDate = sdf.parse(date)
                SimpleDateFormat(DATE_FORMAT_MMMM_DD_YYYY, Locale.getDefault()).format(expiryDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                DATE_NA
            }
        }

        @JvmStatic
        fun getNextDateFormatted(dateString: String): String {
            BillingUtils.printLog(TAG, "getNextDateFormatted: dateString = $dateString")
            // Expects slashes, so a hyphenated input fails to parse and the method returns "NA".
            val sdf = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.getDefault())
            val calendar = Calendar.getInstance()
            // Stays "NA" when parsing throws or returns null.
            var nextDate = DATE_NA
            try {
                val parsedDate = sdf.parse(dateString)
                if (parsedDate != null) {
                    calendar.time = parsedDate
                    // Calendar.add carries across month and year ends: day 31 of month 12 plus one
                    // gives day 1 of month 1 of the next year.
                    calendar.add(Calendar.DATE, NEXT_DAY)
                    nextDate = SimpleDateFormat(DATE_FORMAT_MMMM_DD_YYYY, Locale.getDefault()).format(calendar.time)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            BillingUtils.printLog(TAG, "getNextDateFormatted: nextDate = $nextDate")
            return nextDate
        }

        @JvmStatic
        fun getNextDateFormattedForProSupport(dateString: String): String {
            BillingUtils.showLog(TAG, "getNextDateFormattedForProSupport: dateString = $dateString")
            // Same steps as getNextDateFormatted, but expects hyphens and logs the error instead
            // of printing a stack trace.
            val sdf = SimpleDateFormat(CURRENT_DATE_FORMAT_YYYY_MM_DD, Locale.getDefault())
            val calendar = Calendar.getInstance()
            var nextDate = DATE_NA
            try {
                val parsedDate = sdf.parse(dateString)
                if (parsedDate != null) {
                    calendar.time = parsedDate
                    calendar.add(Calendar.DATE, NEXT_DAY)
                    nextDate = SimpleDateFormat(DATE_FORMAT_MMMM_DD_YYYY, Locale.getDefault()).format(calendar.time)
                }
            } catch (e: ParseException) {
                BillingUtils.showLog(TAG, "getNextDateFormattedForProSupport: ParseException :  $e")
            }
            BillingUtils.showLog(TAG, "getNextDateFormattedForProSupport: nextDate = $nextDate")
            return nextDate
        }
    }
}
