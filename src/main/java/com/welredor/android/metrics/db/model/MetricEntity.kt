/*
 * Room table of recorded metric values, each tied by contextId to a metric_contexts row; deleting
 * that context row also deletes its metrics through the cascading foreign key.
 */
package com.welredor.android.metrics.db.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import java.util.Date

@Entity(
    tableName = "metrics",
    foreignKeys = [
        ForeignKey(
            entity = MetricContextEntity::class,
            parentColumns = ["id"],
            childColumns = ["contextId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("contextId")]
)
/**
 * Room cannot store a Date or a Map<String, Any> column as is, so time and dimensions go through
 * these converters.
 */
@TypeConverters(MapStringToAnyConverter::class, DateConverter::class)
data class MetricEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val value: Double,
    val time: Date,
    val contextId: Long,
    val dimensions: Map<String, Any>
)
