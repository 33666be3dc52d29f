/*
 * Room row of the errors table: one recorded SDK error, kept until the error publisher has sent it.
 * The stack trace is stored one frame a line.
 */
package com.welredor.android.internal.errorreporting.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.DateConverter
import java.util.Date

@Entity(tableName = "errors")
@TypeConverters(DateConverter::class)
internal data class ErrorEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val platform: String,
    val sdkVersion: String,
    val qlRuntimeVersion: String?,
    val welredorJavascriptVersion: String?,
    val timeStamp: Date,
    val userId: String?,
    val errorMessage: String?,
    val stackTrace: String?,
    val additionDetails: String?,
    val hostApp: String?,
    val device: String?,
    val isPublished: Boolean = false,
)
