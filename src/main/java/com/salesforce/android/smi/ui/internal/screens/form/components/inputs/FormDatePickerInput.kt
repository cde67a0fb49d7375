/*
 * Renders a form date field as a Material 3 date picker, plus a time picker when the input holds a
 * date-time value. FormDatePickerInput parses the input's stored value or start date, and its
 * minimum and maximum dates, with the input's format string, then passes epoch milliseconds to
 * FormDatePicker. On every recomposition FormDatePicker formats the current selection back into
 * that format and writes it into the input's value, so the input object is the mutable state that
 * carries the answer out. Parsing and formatting both go through withDateFormat, which uses UTC
 * and the current locale and yields null on any failure.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.internal.common.domain.LocaleUtil
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.branding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Composable
internal fun FormDatePickerInput(
    dateInput: Input.DatePickerInput,
    validationError: Input.ValidationError?
) {
    // If the value is missing or fails to parse, the start date is tried instead; if neither
    // parses, the picker opens with nothing selected.
    val selectedDateMillis = dateInput.value?.parseDate(dateInput.dateOrTimeFormat)
        ?: dateInput.startDate?.parseDate(dateInput.dateOrTimeFormat)

    // A bound that is absent or unparseable becomes null, which leaves that side of the range open
    // in isSelectableDate.
    val minDateMillis = dateInput.minimumDate?.parseDate(dateInput.dateOrTimeFormat)
    val maxDateMillis = dateInput.maximumDate?.parseDate(dateInput.dateOrTimeFormat)

    FormDatePicker(
        dateInput,
        selectedDateMillis?.time, minDateMillis?.time, maxDateMillis?.time, validationError
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormDatePicker(
    input: Input.DatePickerInput,
    selectedDateMillis: Long?,
    minDateMillis: Long?,
    maxDateMillis: Long?,
    validationError: Input.ValidationError?,
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis,
        initialDisplayMode = DisplayMode.Picker,
        selectableDates = object : SelectableDates {
            // Both bounds are inclusive and compared as raw UTC milliseconds; a null bound imposes
            // no limit on its side.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return (minDateMillis == null || utcTimeMillis >= minDateMillis) &&
                    (maxDateMillis == null || utcTimeMillis <= maxDateMillis)
            }
        },
    )

    // The time picker state is remembered even when no TimePicker is shown, and its hour and
    // minute are still merged into the result.
    val timePickerState = rememberTimePickerState()

    val selectedDateLong = datePickerState.selectedDateMillis
    val selectedDateString = if (selectedDateLong != null) {
        val time = Calendar.getInstance().apply {
            // The date was parsed in UTC, so the calendar must also be UTC, or setting the hour
            // and minute below could move the result to a different day.
            timeZone = TimeZone.getTimeZone("UTC")
            timeInMillis = selectedDateLong
            set(Calendar.HOUR_OF_DAY, timePickerState.hour)
            set(Calendar.MINUTE, timePickerState.minute)
        }
        // A format without time fields simply drops the hour and minute, and a formatting failure
        // gives null.
        time.time.formatDate(dateOrTimeFormat = input.dateOrTimeFormat)
    } else {
        null
    }

    // This is written on every recomposition, so the input always mirrors the picker; clearing the
    // selection or a format failure stores null.
    input.value = selectedDateString

    DatePicker(
        state = datePickerState,
        title = null,
        headline = null,
        showModeToggle = false,
        colors = DatePickerDefaults.colors(
            titleContentColor = MaterialTheme.branding.form.formDatePickerIcon
        ),
    )

    if (input.isDateTimeValue) {
        TimePicker(state = timePickerState)
    }

    validationError?.mapToString(LocalContext.current)?.let {
        Text(
            text = it,
            color = MaterialTheme.colorScheme.error,
        )
    }
}

/**
 * Any exception becomes null, whether it is thrown by the constructor for a null or invalid
 * pattern or by cb, such as a ParseException.
 */
private fun <T> withDateFormat(dateOrTimeFormat: String?, cb: (SimpleDateFormat) -> T): T? {
    return try {
        SimpleDateFormat(dateOrTimeFormat, LocaleUtil.getCurrentLocale()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.let(cb)
    } catch (e: Exception) {
        null
    }
}

private fun String.parseDate(dateOrTimeFormat: String?): Date? {
    return withDateFormat(dateOrTimeFormat) { it.parse(this) }
}

private fun Date.formatDate(dateOrTimeFormat: String?): String? {
    return withDateFormat(dateOrTimeFormat) { it.format(this) }
}
