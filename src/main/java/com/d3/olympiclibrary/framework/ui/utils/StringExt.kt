/*
 * Converts backend date strings into threeten values, formats them for display, maps sport codes
 * to drawables, and reads or adjusts URIs. Parsing and formatting helpers catch their exceptions,
 * log them under the "D3OlympicSDK" tag and fall back to today, now, null or "-". Backend
 * timestamps are read as UTC wall-clock values and shown in the device's default zone, so
 * parseFromBackend and LocalDateTime.parseToUi work as a pair. Duration text comes from
 * formatDuration, wrapped by Duration.parseToUi.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.net.Uri
import android.util.Log
import com.d3.olympiclibrary.R
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.util.Locale

const val DAY_FORMATTER_BE = "yyyy-MM-dd"
/**
 * The trailing 'Z' is a quoted literal, not an offset field, so parsing yields a LocalDateTime
 * with no zone attached.
 */
const val TIME_FORMATTER_BE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
/**
 * ZZZZZ reads an offset such as +02:00, or Z for zero, with a three-digit fraction.
 */
const val TIME_FORMATTER_BE_LAST_UPDATE = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
/**
 * Same as the pattern above but with a seven-digit fraction; used as the fallback.
 */
const val TIME_FORMATTER_BE_LAST_UPDATE_EMPTY ="yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZZZZZ"
const val TIME_FORMATTER_UI = "dd/MM/yyyy',' HH:mm"
const val TIME_FORMATTER_DAY = "E dd MMM"
const val TIME_FORMATTER_DURATION_UI = "HH:mm:ss"

/**
 * Builds "h:m:ss" with hours omitted when zero and minutes not padded. For example, 3725 seconds
 * gives "1:2:05", and 65 seconds gives "1:05".
 */
fun formatDuration(d: Duration): String? {
        val strings = mutableListOf<String>()
        var duration = Duration.from(d)
        val hours = duration.toHours()
        if (hours > 0)
            strings.add(hours.toString())
        // Each unit is subtracted after it is read, so the next read gives only the remainder,
        // such as minutes within the hour.
        duration = duration.minusHours(hours)
        val minutes = duration.toMinutes()
        strings.add(minutes.toString())
        duration = duration.minusMinutes(minutes)
        val seconds = duration.seconds
        strings.add(seconds.toString().padStart(2,'0'))
        return strings.joinToString(":")
    }

internal fun String.getImageBySportCode(): Int {
    // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the device locale is.
    // Unknown codes fall back to empty_transp.
    return when (this.lowercase(Locale.ROOT)) {
        "arc" -> R.drawable.archery
        "ath" -> R.drawable.athletics
        "bdm" -> R.drawable.badminton
        "bk3" -> R.drawable.basketball_3x3
        "bkb" -> R.drawable.basketball
        "bkg" -> R.drawable.breaking
        "bmf" -> R.drawable.bmx_freestyle
        "bmx" -> R.drawable.bmx_racing
        "box" -> R.drawable.boxing
        "clb" -> R.drawable.sport_climbing
        "crd" -> R.drawable.cycling_road
        "csl" -> R.drawable.canoe_slalom
        "csp" -> R.drawable.canoe_sprint
        "ctr" -> R.drawable.cycling_track
        "div" -> R.drawable.diving
        "equ" -> R.drawable.equestrian_eventing
        "fbl" -> R.drawable.football
        "fen" -> R.drawable.fencing
        "gar" -> R.drawable.artistic_gymnastics
        "glf" -> R.drawable.golf
        "gry" -> R.drawable.rhythmic_gymnastics
        "gtr" -> R.drawable.trampoline
        "hbl" -> R.drawable.handball
        "hoc" -> R.drawable.hockey
        "jud" -> R.drawable.judo
        "mpn" -> R.drawable.modern_pentathlon
        "mtb" -> R.drawable.mountain_biking
        "ows" -> R.drawable.marathon_swimming
        "row" -> R.drawable.rowing
        "rug" -> R.drawable.rugby
        "sal" -> R.drawable.sailing
        "sho" -> R.drawable.shooting
        "skb" -> R.drawable.skateboarding
        "srf" -> R.drawable.surfing
        "swa" -> R.drawable.artistic_swimming
        "swm" -> R.drawable.swimming
        "ten" -> R.drawable.tennis
        "tkw" -> R.drawable.taekwondo
        "tri" -> R.drawable.triathlon
        "tte" -> R.drawable.table_tennis
        "vbv" -> R.drawable.beach_volleyball
        "vvo" -> R.drawable.volleyball
        "wlf" -> R.drawable.weightlifting
        "wpo" -> R.drawable.water_polo
        "wre" -> R.drawable.wrestling
        else -> R.drawable.empty_transp
    }
}
/**
 * Returns (id, type, all parameters). Keys "id" and "type" are matched ignoring case and are also
 * kept in the map; when case variants of one key repeat, the last one iterated wins. Missing id or
 * type becomes an empty string.
 */
internal fun Uri.getParams(): Triple<String, String, HashMap<String, String>> {
    val params = HashMap<String, String>()
    var id: String = ""
    var type: String = ""
    this.queryParameterNames.forEach { key ->
        val parameter = this.getQueryParameter(key)
        if (key.equals("type", true))
            type = parameter ?: ""
         else if (key.equals("id", true))
            id = parameter ?: ""

        // Keys whose value is null are left out of the map.
        parameter?.let {
            params[key] = it
        }
    }
    return Triple(id, type, params)
}

@JvmSynthetic
internal fun String.parseDayFromBackend(): LocalDate {
    // A string that does not parse yields today's date instead of throwing.
    return try {
        LocalDate.parse(
            this,
            DateTimeFormatter.ofPattern(DAY_FORMATTER_BE)
        )
    } catch (exception: Exception) {
        Log.e("D3OlympicSDK", "StringExt parseFromBackend", exception)
        LocalDate.now()
    }
}

@JvmSynthetic
internal fun String.parseFromBackend(): LocalDateTime {
    return try {
        // Because 'Z' is literal, the wall-clock time is taken as UTC.
        val parsedFromBackend = LocalDateTime.parse(
            this,
            DateTimeFormatter.ofPattern(TIME_FORMATTER_BE)
        )
        // Formats the UTC value with the same pattern and parses it again, which yields the same
        // fields as the first parse.
        LocalDateTime.parse(
            parsedFromBackend.atZone(ZoneOffset.UTC)
                .format(
                    DateTimeFormatter.ofPattern(
                        TIME_FORMATTER_BE
                    ).withZone(
                        ZoneOffset.UTC
                    )
                ),
            DateTimeFormatter.ofPattern(TIME_FORMATTER_BE)
        )
    } catch (exception: Exception) {
        Log.e("D3OlympicSDK", "StringExt parseFromBackend", exception)
        // Falls back to the current local time when parsing fails.
        LocalDateTime.now()
    }
}
@JvmSynthetic
internal fun String.parseLastUpdateFromBackend(): ZonedDateTime? {
    // A DateTimeParseException leads to a retry with the seven-digit pattern. If that also fails,
    // or any other exception is thrown, the result is null.
    return try {
        ZonedDateTime.parse(
            this,
            DateTimeFormatter.ofPattern(TIME_FORMATTER_BE_LAST_UPDATE)
        )
    } catch (exceptionParseLastUpdate: DateTimeParseException) {
        try {
            ZonedDateTime.parse(
                this,
                DateTimeFormatter.ofPattern(TIME_FORMATTER_BE_LAST_UPDATE_EMPTY)
            )
        } catch (exception: Exception){
            Log.e("D3OlympicSDK", "StringExt parseFromBackend", exception)
            null
        }
    } catch (exception: Exception) {
        Log.e("D3OlympicSDK", "StringExt parseFromBackend", exception)
        null
    }
}

@JvmSynthetic
internal fun LocalDate.parseToDayNameDayMonthName(locale: Locale): String {
    return try {

        // Produces a localized day name, day of month and short month name; "-" on failure.
        format(
            DateTimeFormatter.ofPattern(TIME_FORMATTER_DAY, locale).withZone(
                ZoneId.systemDefault()
            )
        )
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "Ext parseToDayNameDayMonthName parsing $this", e)
        "-"
    }
}
@JvmSynthetic
internal fun LocalDateTime.parseToUi(locale: Locale): String {
    return try {
        // Treats the value as UTC, then shows it in the device zone. For example, 17:30 UTC in a
        // +02:00 zone is shown as 19:30.
        atZone(ZoneOffset.UTC)
            .format(
                DateTimeFormatter.ofPattern(
                    TIME_FORMATTER_UI,
                    locale
                ).withZone(
                    ZoneId.systemDefault()
                )
            )
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "Ext parseToUi parsing $this", e)
        "-"
    }
}
@JvmSynthetic
internal fun ZonedDateTime.parseToUiLastUpdate(locale: Locale) : String {
    return try {
        // The formatter's zone moves the time into the device zone before formatting, whatever
        // offset it was parsed with.
        format(
                DateTimeFormatter.ofPattern(
                    TIME_FORMATTER_UI,
                    locale
                ).withZone(
                    ZoneId.systemDefault()
                )
            )
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "Ext parseToUiLastUpdate parsing $this", e)
        "-"
    }
}
@JvmSynthetic
internal fun String.purgeBaseUrlFromEventUrl(): String {
    return try {
        val uri = Uri.parse(this)
        (uri.scheme + "://" + uri.authority).let { domain ->
            replace(domain, "", false)
        }
    } catch (exception: Exception) {
        Log.e("D3OlympicSDK", "StringExt purgeBaseUrlFromEventUrl", exception)
        ""
    }
}
@JvmSynthetic
internal fun Uri.safeUriForMobile(): Uri {
    // Inside apply, getQueryParameter resolves to the receiver Uri, because Uri.Builder has no
    // such method. ismob=1 is appended when the original has no ismob value or an empty one.
    return buildUpon().apply {
        val mobileOnlyParam = getQueryParameter("ismob")
        if (mobileOnlyParam.isNullOrEmpty()) {
            appendQueryParameter("ismob", "1")
        }
    }.build()
}
@JvmSynthetic
internal fun String.safeUriForMobile(): String? {
    try {
        // Empty strings and parse failures return null.
        if (length > 0) {
            val uri = Uri.parse(this)
            return uri.safeUriForMobile().toString()
        }
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "Ext safeUriForMobile parsing $this", e)
    }
    return null
}
@JvmSynthetic
internal fun Instant.parseToUi(): String {
    return try {
        // Formats in UTC as a time of day, so values past 24 hours wrap around. For example, 3725
        // seconds after the epoch gives "01:02:05".
        atZone(ZoneOffset.UTC)
            .format(
                DateTimeFormatter.ofPattern(
                    TIME_FORMATTER_DURATION_UI
                ).withZone(
                    ZoneOffset.UTC
                )
            )
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "Ext parseToUiLastUpdate parsing $this", e)
        "-"
    }
}
@JvmSynthetic
internal fun Duration.parseToUi(): String? {
    // Gives null instead of "-" when formatting throws.
    return try {
        formatDuration(this)
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "Ext parseToUi parsing $this", e)
        null
    }
}
