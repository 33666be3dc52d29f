/*
 * Room row of the tpd_usage table: the third-party segments a user was activated for at a time,
 * kept until the usage publisher has sent it.
 */
package com.welredor.android.thirdparty.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import java.util.Date

@Entity(tableName = "tpd_usage")
@TypeConverters(DateConverter::class, MapStringToAnyConverter::class)
internal data class ThirdPartyDataUsageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val time: Date,
    val userId: String,
    val tpdSegments: Map<String, Any>,
)
