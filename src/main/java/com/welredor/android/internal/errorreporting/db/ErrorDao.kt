/*
 * Room access to the errors table. Recording an error first drops the errors older than the quota
 * period, then stores the new one only while fewer than the quota's limit remain in the period.
 */
package com.welredor.android.internal.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date

@Dao
internal abstract class ErrorDao {

    @Insert
    abstract fun insertError(error: ErrorEntity): Long

    @Query("DELETE FROM errors WHERE timeStamp < :cutoff")
    abstract fun deleteErrorsBefore(cutoff: Date)

    @Query("SELECT COUNT(*) FROM errors WHERE timeStamp >= :cutoff")
    abstract fun countErrorsSince(cutoff: Date): Int

    @Query("SELECT * FROM errors WHERE isPublished = 0 ORDER BY timeStamp ASC")
    abstract fun unpublishedErrors(): List<ErrorEntity>

    @Query("UPDATE errors SET isPublished = 1 WHERE id IN (:ids)")
    abstract fun markPublished(ids: List<Long>)

    /**
     * Returns the new row id, or null when the quota of the period is used up.
     */
    @Transaction
    open fun cullAndAttemptToReportError(error: ErrorEntity, cutoff: Date, quotaLimit: Int): Long? {
        deleteErrorsBefore(cutoff)
        return if (countErrorsSince(cutoff) < quotaLimit) insertError(error) else null
    }
}
