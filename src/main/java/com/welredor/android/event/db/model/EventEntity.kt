/*
 * Defines the Room row for the events table, with converters for the date, segment list and
 * property map columns. welredorId holds either a real id or one of the sentinel strings below.
 */
package com.welredor.android.event.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.ListStringConverter
import com.welredor.android.common.room.converters.MapStringToAnyConverter

import java.util.Date

@Entity(tableName = "events")
@TypeConverters(MapStringToAnyConverter::class, DateConverter::class, ListStringConverter::class)
internal data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: String?,
    val name: String,
    val time: Date,
    val sessionId: String?,
    val visitId: String?,
    val segments: List<String>,
    val properties: Map<String, Any>,
    val welredorId: String
) {

    /**
     * Sentinel welredorId values that the DAO queries match on literally.
     */
    companion object {
        const val UNPUBLISHED = "UNPUBLISHED"
        const val INVALID = "INVALID"
        const val EDGE_ONLY = "EDGE_ONLY"
    }
}
