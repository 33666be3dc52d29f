/*
 * Room table of metric contexts; the unique index on eventCount, segmentCount and referrer allows
 * at most one row for each combination of the three.
 */
package com.welredor.android.metrics.db.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "metric_contexts",
    indices = [Index(value = ["eventCount", "segmentCount", "referrer"], unique = true)]
)
data class MetricContextEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val eventCount: Int,
    val segmentCount: Int,
    val referrer: String
)
