/*
 * Stores metrics in a Room database, each one linked to a shared context row identified by event
 * count, segment count and referrer. insert reuses a matching context or creates one, then adds
 * the metric under that context's id. delete removes published metrics and drops their context
 * once no metric refers to it. unpublishedMetric streams every context oldest first, and
 * getMetricsWithContext streams the metrics that belong to one context.
 */
package com.welredor.android.metrics.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import arrow.core.toOption
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import io.reactivex.Flowable
import java.util.Date

@Dao
abstract class MetricDao {

    @Query(
        """
        SELECT count(*) from metrics
        """
    )
    abstract fun countMetrics(): Int

    @Query(
        """
        SELECT * from metric_contexts
        WHERE segmentCount = :segmentCount
        AND eventCount = :eventCount
        AND referrer = :referrer
        LIMIT 1
    """
    )
    /**
     * Returns a list capped at one row, so no match yields an empty list instead of a null.
     */
    abstract fun getContext(segmentCount: Int, eventCount: Int, referrer: String): List<MetricContextEntity>

    @Query(
        """
        SELECT * from metrics
        WHERE contextId = :contextId
    """
    )
    @Transaction
    abstract fun getMetricsWithContext(contextId: Long): Flowable<List<MetricEntity>>

    @Query(
        """
        SELECT count(*) from metrics
        WHERE contextId = :contextId
    """
    )
    abstract fun getMetricsWithContextCount(contextId: Long): Int

    @Insert
    abstract fun insertMetric(item: MetricEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertContext(item: MetricContextEntity): Long

    @Delete
    abstract fun deleteMetrics(vararg items: MetricEntity): Int

    @Delete
    abstract fun deleteContext(item: MetricContextEntity): Int

    @Transaction
    @Query(
        """
        SELECT * from metric_contexts
        ORDER BY id ASC
        """
    )
    abstract fun unpublishedMetric(): Flowable<List<MetricContextEntity>>

    @Transaction
    open fun insert(
        eventCount: Int,
        segmentCount: Int,
        referrer: String?,
        name: String,
        value: Double,
        dimensions: Map<String, Any>,
        time: Date
    ) {
        // A null referrer becomes the empty string for both the lookup and the new context, so
        // null and "" share one context. If nothing matches, the id returned by insertContext is
        // used.
        val contextId = getContext(segmentCount, eventCount, referrer.orEmpty())
            .firstOrNull().toOption()
            .map { it.id }
            .orNull() ?: insertContext(MetricContextEntity(0, eventCount, segmentCount, referrer.orEmpty()))

        insertMetric(MetricEntity(0, name, value, time, contextId, dimensions))

    }

    @Transaction
    open fun delete(context: MetricContextEntity, metrics: List<MetricEntity>) {

        // Metrics are deleted first so that the count below only sees metrics that are left.
        deleteMetrics(*metrics.toTypedArray())

        // The context is kept while other metrics still point to it. Inside the transaction, the
        // check and the delete happen together.
        if (getMetricsWithContextCount(context.id) == 0) {
            deleteContext(context)
        }
    }

}
