/*
 * Room converters that store an Int list as one comma-joined string, so [1, 2, 3] becomes "1,2,3".
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter

internal object ListIntConverter {

    @TypeConverter
    @JvmStatic
    fun fromFlattenedList(flattenedList: String): List<Int> =
        if (flattenedList == "") {
            // Splitting "" would give one empty token, which toInt would reject.
            listOf()
        } else {
            flattenedList.splitToSequence(",").map { it.toInt() }.toList()
        }

    @TypeConverter
    @JvmStatic
    fun toFlattenedList(list: List<Int>): String {
        return list.joinToString(",")
    }
}
