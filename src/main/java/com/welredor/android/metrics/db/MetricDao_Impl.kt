/*
 * Implementation of MetricDao over the Room database (what Room's compiler would generate; Room's
 * RxJava 2 support is not available here, see common/room/DaoSupport.kt). Values are bound as
 * parameters.
 */
package com.welredor.android.metrics.db

import android.database.Cursor
import androidx.room.RoomDatabase
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import com.welredor.android.common.room.flowableQuery
import com.welredor.android.common.room.insert
import com.welredor.android.common.room.long
import com.welredor.android.common.room.queryInt
import com.welredor.android.common.room.queryList
import com.welredor.android.common.room.string
import com.welredor.android.common.room.update
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import io.reactivex.Flowable
import java.util.Date

/**
 * Each method runs its SQL on the Room database. insert and delete only wrap the base-class logic
 * in one transaction.
 */
class MetricDao_Impl(private val db: RoomDatabase) : MetricDao() {

    /**
     * Counts are read as long and narrowed with toInt.
     */
    private fun context(c: Cursor) = MetricContextEntity(
        id = c.long("id"),
        eventCount = c.long("eventCount").toInt(),
        segmentCount = c.long("segmentCount").toInt(),
        referrer = c.string("referrer"),
    )

    /**
     * The value is read as a double, time from epoch milliseconds, and dimensions from the
     * converter's flattened text, the reverse of insertMetric.
     */
    private fun metric(c: Cursor) = MetricEntity(
        id = c.long("id"),
        name = c.string("name"),
        value = c.getDouble(c.getColumnIndexOrThrow("value")),
        time = Date(c.long("time")),
        contextId = c.long("contextId"),
        dimensions = MapStringToAnyConverter.fromFlattenedMap(c.string("dimensions")),
    )

    override fun countMetrics(): Int = db.queryInt("SELECT count(*) from metrics")

    /**
     * All three fields must match exactly, so the list holds at most one context, and an empty
     * list means there is no such context yet.
     */
    override fun getContext(segmentCount: Int, eventCount: Int, referrer: String): List<MetricContextEntity> =
        db.queryList(
            "SELECT * from metric_contexts WHERE segmentCount = ? AND eventCount = ? AND referrer = ? LIMIT 1",
            arrayOf(segmentCount, eventCount, referrer),
            ::context,
        )

    /**
     * MetricPublisher takes only the first emitted list of this flowable.
     */
    override fun getMetricsWithContext(contextId: Long): Flowable<List<MetricEntity>> =
        db.flowableQuery(arrayOf("metrics")) {
            db.queryList("SELECT * from metrics WHERE contextId = ?", arrayOf(contextId), ::metric)
        }

    override fun getMetricsWithContextCount(contextId: Long): Int =
        db.queryInt("SELECT count(*) from metrics WHERE contextId = ?", arrayOf(contextId))

    /**
     * Time is written as epoch milliseconds and dimensions in flattened text form. The id is left
     * to SQLite.
     */
    override fun insertMetric(item: MetricEntity): Long = db.insert(
        "INSERT INTO `metrics` (`name`,`value`,`time`,`contextId`,`dimensions`) VALUES (?,?,?,?,?)",
        arrayOf(item.name, item.value, item.time.time, item.contextId, MapStringToAnyConverter.toFlattenedMap(item.dimensions)),
    )

    /**
     * OR IGNORE keeps the existing row when the new one conflicts on a unique constraint, so a
     * duplicate context adds no row.
     */
    override fun insertContext(item: MetricContextEntity): Long = db.insert(
        "INSERT OR IGNORE INTO `metric_contexts` (`eventCount`,`segmentCount`,`referrer`) VALUES (?,?,?)",
        arrayOf(item.eventCount, item.segmentCount, item.referrer),
    )

    /**
     * Deletes each metric by id in one transaction and returns the total number of rows removed.
     */
    override fun deleteMetrics(vararg items: MetricEntity): Int = db.runInTransaction<Int> {
        items.sumOf { db.update("DELETE FROM `metrics` WHERE `id` = ?", arrayOf(it.id)) }
    }

    override fun deleteContext(item: MetricContextEntity): Int =
        db.update("DELETE FROM `metric_contexts` WHERE `id` = ?", arrayOf(item.id))

    /**
     * Lists every stored context by ascending id. This is the stream that MetricPublisher
     * debounces and walks context by context.
     */
    override fun unpublishedMetric(): Flowable<List<MetricContextEntity>> =
        db.flowableQuery(arrayOf("metric_contexts")) {
            db.queryList("SELECT * from metric_contexts ORDER BY id ASC", arrayOf(), ::context)
        }

    /**
     * Runs the base-class insert in one transaction, so the context and the metric it creates
     * commit together.
     */
    override fun insert(
        eventCount: Int,
        segmentCount: Int,
        referrer: String?,
        name: String,
        value: Double,
        dimensions: Map<String, Any>,
        time: Date,
    ) = db.runInTransaction { super.insert(eventCount, segmentCount, referrer, name, value, dimensions, time) }

    /**
     * Runs the base-class delete in one transaction. MetricPublisher calls it once a batch was
     * sent, or was refused with a client error.
     */
    override fun delete(context: MetricContextEntity, metrics: List<MetricEntity>) =
        db.runInTransaction { super.delete(context, metrics) }

    companion object {
        /**
         * Returns no converters because dimensions are converted directly in this class.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
