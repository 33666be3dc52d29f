/*
 * Converts time strings into millisecond counts. Clock formats are parsed strictly in GMT, so
 * Date.time equals the elapsed time, and a plain number of seconds is the fallback. parseMillis
 * checks the length and the optional sign, then parse chooses formats by whether a dot is present.
 * maybe turns any exception into null.
 */
package com.renrovo.divaandroidlib.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeSpan2 {
    @SuppressLint("SimpleDateFormat")
    val hhmmssSSS = SimpleDateFormat("HH:mm:ss.SSS", Locale.ITALY)

    @SuppressLint("SimpleDateFormat")
    val hhmmss = SimpleDateFormat("HH:mm:ss", Locale.ITALY)

    @SuppressLint("SimpleDateFormat")
    val mmss = SimpleDateFormat("mm:ss", Locale.ITALY)

    init {
        for (fmt in listOf(hhmmssSSS, hhmmss, mmss)) {
            fmt.isLenient = false
            fmt.timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    private fun parse(input: String?): Date? {
        if (input.isNullOrEmpty()) {
            return null
        }

        // Without a dot, "1:05" fails the HH:mm:ss format and matches mm:ss, giving 65000. "90"
        // matches neither and is read as 90 seconds, giving 90000.
        if (input.indexOf('.') == -1) {
            return maybe { hhmmss.parse(input) }
                ?: maybe { mmss.parse(input) }
                ?: maybe { Date((input.toLong() * 1000)) }
        }

        return maybe { hhmmssSSS.parse(input) }
            ?: maybe { Date((input.toDouble() * 1000).toLong()) }
    }

    fun <T: Any> maybe(fn: () -> T): T? {
        return try {
            fn()
        } catch (e: Exception) {
            null
        }
    }

    fun parseMillis(value: String?, signed: Boolean = false, minLength: Int = 3): Long? {
        if (value == null || value.length < minLength) {
            return null
        }

        if (signed) {
            // The first character is always dropped, and only '-' negates. For example, "-1:05"
            // gives -65000.
            val mult = if (value[0] == '-') -1 else 1
            val withoutSign = value.substring(1)
            val d = parse(withoutSign)
            return if (d == null) d else d.time * mult
        }
        else {
            val d = parse(value)
            return if (d == null) d else d.time
        }
    }
}
