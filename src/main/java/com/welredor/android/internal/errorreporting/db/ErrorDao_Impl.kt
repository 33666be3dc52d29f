/*
 * Implementation of ErrorDao over the Room database (what Room's compiler would generate; Room's
 * RxJava 2 support is not available here, see common/room/DaoSupport.kt). Values are bound as
 * parameters.
 */
package com.welredor.android.internal.errorreporting.db

import androidx.room.RoomDatabase
import com.welredor.android.common.room.insert
import com.welredor.android.common.room.long
import com.welredor.android.common.room.placeholders
import com.welredor.android.common.room.queryInt
import com.welredor.android.common.room.queryList
import com.welredor.android.common.room.string
import com.welredor.android.common.room.stringOrNull
import com.welredor.android.common.room.update
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date

/**
 * Each method binds its values to the SQL directly. cullAndAttemptToReportError reuses the
 * base-class logic inside one transaction.
 */
internal class ErrorDao_Impl(private val db: RoomDatabase) : ErrorDao() {

    /**
     * The id is left out so that SQLite assigns it, and the new row id is returned. The timestamp
     * is stored as epoch milliseconds and isPublished as 1 or 0, which the isPublished = 0 query
     * and the != 0 read rely on.
     */
    override fun insertError(error: ErrorEntity): Long = db.insert(
        "INSERT INTO `errors` (`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
        arrayOf(
            error.platform, error.sdkVersion, error.qlRuntimeVersion, error.welredorJavascriptVersion, error.timeStamp.time,
            error.userId, error.errorMessage, error.stackTrace, error.additionDetails, error.hostApp, error.device,
            if (error.isPublished) 1 else 0,
        ),
    )

    override fun deleteErrorsBefore(cutoff: Date) {
        // Deletes strictly before the cutoff, while countErrorsSince uses >=. An error at exactly
        // the cutoff is therefore kept and counted, and the two queries leave no gap.
        db.update("DELETE FROM errors WHERE timeStamp < ?", arrayOf(cutoff.time))
    }

    override fun countErrorsSince(cutoff: Date): Int =
        db.queryInt("SELECT COUNT(*) FROM errors WHERE timeStamp >= ?", arrayOf(cutoff.time))

    /**
     * Returns only the unpublished errors, oldest first. Any nonzero isPublished is read back as
     * true.
     */
    override fun unpublishedErrors(): List<ErrorEntity> =
        db.queryList("SELECT * FROM errors WHERE isPublished = 0 ORDER BY timeStamp ASC", arrayOf()) { c ->
            ErrorEntity(
                id = c.long("id"),
                platform = c.string("platform"),
                sdkVersion = c.string("sdkVersion"),
                qlRuntimeVersion = c.stringOrNull("qlRuntimeVersion"),
                welredorJavascriptVersion = c.stringOrNull("welredorJavascriptVersion"),
                timeStamp = Date(c.long("timeStamp")),
                userId = c.stringOrNull("userId"),
                errorMessage = c.stringOrNull("errorMessage"),
                stackTrace = c.stringOrNull("stackTrace"),
                additionDetails = c.stringOrNull("additionDetails"),
                hostApp = c.stringOrNull("hostApp"),
                device = c.stringOrNull("device"),
                isPublished = c.long("isPublished") != 0L,
            )
        }

    override fun markPublished(ids: List<Long>) {
        // Builds one placeholder per id and flags those rows without deleting them.
        db.update("UPDATE errors SET isPublished = 1 WHERE id IN (${placeholders(ids.size)})", ids.toTypedArray())
    }

    /**
     * Runs delete, count and insert in one transaction so that they see the same rows. For
     * example, with quotaLimit 10, nine remaining errors lets the new one in and returns its row
     * id, while ten remaining returns null.
     */
    override fun cullAndAttemptToReportError(error: ErrorEntity, cutoff: Date, quotaLimit: Int): Long? =
        db.runInTransaction<Long?> { super.cullAndAttemptToReportError(error, cutoff, quotaLimit) }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
