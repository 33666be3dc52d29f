/*
 * Formats UTC-based LocalDateTime values for display in the device's time zone, and computes day
 * offsets and epoch seconds for notifications. Every function first pins the receiver to UTC with
 * atZone(ZoneOffset.UTC), so callers must pass times that are stored as UTC.
 */
package com.d3.olympiclibrary.framework.ui.utils

import com.d3.olympiclibrary.domain.entity.DayEntity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * The formatter's withZone shifts the UTC instant into deviceZone before printing, so 23:30 UTC in
 * a +02:00 zone prints the following day's name and number.
 */
internal fun LocalDateTime.toDayNameAndNumberMonth(locale: Locale, deviceZone: ZoneId): String =
    atZone(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("EEE dd MMM", locale).withZone(deviceZone))

internal fun LocalDateTime.toHourAndMinute(locale: Locale, deviceZone: ZoneId): String =
    atZone(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("hh:mm", locale).withZone(deviceZone))


internal fun LocalDateTime.toPMorAM(locale: Locale, deviceZone: ZoneId): String =
    atZone(ZoneOffset.UTC).format(
        DateTimeFormatter.ofPattern("a", locale).withZone(deviceZone)
    ).lowercase()

/**
 * The pattern is "HH:mm", so 13:05 local prints as "13:05" and no am/pm marker is appended.
 */
internal fun LocalDateTime.toHourAndMinuteAndAmPm(locale: Locale, deviceZone: ZoneId): String =
    atZone(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HH:mm", locale).withZone(deviceZone))


/**
 * Returns "" when dayRef is null. Otherwise it compares calendar dates only, so 23:30 UTC
 * shown at +02:00 (01:30 the next day) against a reference on the earlier day gives "+1".
 */
internal fun LocalDateTime.getTextDayOffset(deviceZone: ZoneId, dayRef: DayEntity?): String {
    if (dayRef == null) {
        return ""
    }
    val dateTime = atZone(ZoneOffset.UTC).toInstant().atZone(deviceZone)
    return if (dayRef.dateTime > dateTime.toLocalDate()) {
        "-1"
    } else if (dayRef.dateTime < dateTime.toLocalDate()) {
        "+1"
    } else {
        ""
    }
}

/**
 * Returns epoch seconds of the same instant, because withZoneSameInstant keeps the instant and
 * changes only the zone.
 */
internal fun LocalDateTime.toLocalNotificationTime(zoneId: ZoneId): Long =
    this.atZone(ZoneOffset.UTC)?.withZoneSameInstant(zoneId)?.toEpochSecond()
        ?: 0
