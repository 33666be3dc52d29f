/*
 * Turns a regex match of a four-digit time zone offset, such as "+0200", into "+02:00" by joining
 * capture groups one and two with a colon.
 */
package com.torsano.datetime

import java.text.ParseException
import kotlin.text.MatchResult

internal object TimeZoneOffsetFormatter : (MatchResult) -> CharSequence {

    override fun invoke(result: MatchResult): CharSequence {
        val hours = result.groups[1]?.value
        val minutes = result.groups[2]?.value


        // A missing group throws ParseException, which the serializer catches.
        if (hours == null || minutes == null) {
            throw ParseException("Invalid time zone format", 0)
        }

        return "$hours:$minutes"
    }
}
