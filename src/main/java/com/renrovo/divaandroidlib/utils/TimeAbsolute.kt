/*
 * Parses timestamps in two formats: a 17-digit GMT pattern through formatter, and ISO strings
 * through Joda DateTime, falling back to a caller-given date on failure.
 */
package com.renrovo.divaandroidlib.utils

import org.joda.time.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeAbsolute {
    @JvmStatic
    fun parse(s: String?, actual : Date? = null): Date? =
            if (s == null) actual else try {
                // "0" maps to the epoch; a null string or a ParseException returns actual.
                if (s == "0") Date(0) else formatter.parse(s)
            } catch (e: ParseException) {
                e.printStackTrace()
                actual
            }

    // Strings without a trailing 'Z' are read as UTC
    @JvmStatic
    fun parseUTCString(string: String, default: Date?): Date? =
            try {
                // An empty string makes last() throw, which returns default.
                DateTime.parse(if (string.last() == 'Z') string else string + "Z").toDate()
            } catch (e: Exception) {
                default
            }

    val formatter = SimpleDateFormat("yyyyMMddHHmmssSSS").apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
}
