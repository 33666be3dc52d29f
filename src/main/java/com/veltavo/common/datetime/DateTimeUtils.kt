/*
 * Date and time formatting helpers for display. All of them sit in the companion of a class that
 * cannot be instantiated, so they are called statically. Joda DateTime handles pattern formatting
 * and window checks, SimpleDateFormat formats clock times, and Calendar supplies the current time
 * for the relative "ago" labels.
 */
package com.veltavo.common.datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class DateTimeUtils private constructor() {

    companion object {
        private const val TIME_MS = 1000
        private const val SECS_IN_MINS = 60
        private const val MINS_PER_HOUR = 60
        private const val HOURS_PER_DAY = 24

        const val DAY_MONTH_YEAR_FORMAT_1 = "d MMM yyyy"
        const val DAY_MONTH_YEAR_FORMAT_2 = "yyyy-MM-dd"
        const val DAY_MONTH_YEAR_FORMAT_3 = "dd/MM/yyyy"
        const val DAY_MONTH_FORMAT_1 = "dd/MM"

        /**
         * Joda treats a null instant as the current time, so a null date formats "now" in the
         * given pattern.
         */
        fun getDate(date: Date?, format: String): String {
            val dateTime = DateTime(date)
            return dateTime.toString(format)
        }

        /**
         * The argument is in epoch seconds and is scaled to milliseconds. For example, an update
         * 90 minutes ago gives dateBetween 90.0, so the result is "1h ago". An update 30 hours ago
         * gives 1800 minutes, or 30 hours, so the result is "1d ago". Values below 60 minutes,
         * including negative ones for future times, take the minutes branch.
         */
        fun getFormattedDate(lastUpdateEpocTime: Long): String? {
            val calendar: Calendar = Calendar.getInstance()
            var date = Date(lastUpdateEpocTime * TIME_MS)
            val dateBetween: Float =
                (calendar.getTimeInMillis() - date.time) / (SECS_IN_MINS * TIME_MS).toFloat()
            val diffRoundingOrig = dateBetween.toInt()
            val diffRounding = diffRoundingOrig / MINS_PER_HOUR
            val diffRoundingDays = diffRounding / HOURS_PER_DAY
            return when {
                // This compares minutes against SECS_IN_MINS, which is also 60, so it means "less
                // than one hour".
                dateBetween < SECS_IN_MINS -> "${diffRoundingOrig}m ago"
                diffRounding < HOURS_PER_DAY -> "${diffRounding}h ago"
                else -> "${diffRoundingDays}d ago"
            }
        }

        /**
         * Return the start time & end time
         * in a format HH:mm using local default timezone
         */
        fun getScheduleTime(scheduleStart: Date?, scheduleEnd: Date?): String {
            val pattern = "HH:mm"
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            var startTime: String? = null
            var endTime: String? = null

            if (scheduleStart != null) {
                startTime = sdf.format(scheduleStart)
            }

            if (scheduleEnd != null) {
                endTime = sdf.format(scheduleEnd)
            }
            // A missing date shows up as the literal "null" inside the string, for example "09:30
            // - null".
            return "$startTime - $endTime"
        }

        /**
         * converts time (in milliseconds) to human-readable format "00:00:00"
         * @param durationInMilliseconds
         */
        fun getVideoDuration(durationInMilliseconds: Int): String {
            // For example, 3,725,000 ms is 1 h, 2 min and 5 s, so it formats as "01:02:05". Hours
            // are not wrapped at 24, and minutes and seconds are taken modulo 60.
            return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(durationInMilliseconds.toLong()),
                TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds.toLong()) % 60,
                TimeUnit.MILLISECONDS.toSeconds(durationInMilliseconds.toLong()) % 60
            )
        }

        /**
         * The start date must be before now
         * and the optional end date must be null or after now
         */
        fun isCurrentDateInWindow(startDate: Date?, endDate: Date?): Boolean {
            // Both bounds are exclusive. A null start date always returns false, while a null end
            // date leaves the window open-ended.
            if (startDate != null && DateTime(startDate).isBeforeNow) {
                return endDate == null || DateTime(endDate).isAfterNow()
            }
            return false
        }
    }
}
