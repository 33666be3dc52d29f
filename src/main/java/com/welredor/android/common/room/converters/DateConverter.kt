/*
 * Room type converters that store a Date as its epoch-millisecond Long and restore it, passing
 * null through unchanged.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter
import java.util.Date

internal object DateConverter {
    @TypeConverter
    @JvmStatic
    fun fromTimestamp(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
