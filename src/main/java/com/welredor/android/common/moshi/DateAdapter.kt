/*
 * Converts Dates to and from UTC timestamp strings with millisecond precision and a literal
 * trailing Z. Each thread keeps its own SimpleDateFormat, because that class holds mutable state
 * while parsing and formatting.
 */
package com.welredor.android.common.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.getOrSet

object DateAdapter {

    // thread safe formatter per thread
    private val formatter: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return createFormatter()
            }
        }

    private fun createFormatter(): SimpleDateFormat {
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US,
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /**
     * getOrSet only builds a formatter if the thread's slot is empty, which initialValue already
     * prevents, so both paths give the same formatter.
     */
    private fun getFormatter(): SimpleDateFormat = formatter.getOrSet { createFormatter() }

    /**
     * Text that does not match the pattern makes parse throw instead of returning null.
     */
    @FromJson fun fromDateString(dateString: String): Date? = getFormatter().parse(dateString)
    @ToJson fun toDateString(date: Date): String = getFormatter().format(date)
}
