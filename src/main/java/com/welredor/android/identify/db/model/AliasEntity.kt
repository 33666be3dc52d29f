/*
 * Room row of the aliases table, one per tag since tag is the primary key; priority and expiry may
 * be null.
 */
package com.welredor.android.identify.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import java.util.Date

@Entity(tableName = "aliases")
@TypeConverters(MapStringToAnyConverter::class)
internal data class AliasEntity(
    @PrimaryKey val tag: String,
    val name: String,
    val priority: Int?,
    val expiry: Date?,
)
