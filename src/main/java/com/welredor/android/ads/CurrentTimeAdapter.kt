/*
 * Formats the current time as a UTC timestamp with milliseconds and a literal Z suffix. It keeps
 * one SimpleDateFormat per thread because SimpleDateFormat is not thread-safe.
 */
package com.welredor.android.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.getOrSet

object CurrentTimeAdapter {

    private val formatter = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = createFormatter()
    }

    private fun createFormatter(): SimpleDateFormat {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Without the UTC zone, the literal 'Z' would label local time as UTC.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    private fun getFormatter(): SimpleDateFormat = formatter.getOrSet { createFormatter() }

    fun currentTimeAsString(): String = getFormatter().format(Date())
}
