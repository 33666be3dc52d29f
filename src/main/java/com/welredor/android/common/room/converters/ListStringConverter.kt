/*
 * Room converters that join a String list with commas and split it back.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter

internal object ListStringConverter {
    @TypeConverter
    @JvmStatic
    fun fromList(value: List<String>): String {
        return value.joinToString(",")
    }

    @TypeConverter
    @JvmStatic
    fun toList(value: String): List<String> {
        // Empty text gives an empty list rather than a list with one empty element.
        return if (value == "") {
            emptyList()
        } else {
            value.split(',')
        }
    }
}
