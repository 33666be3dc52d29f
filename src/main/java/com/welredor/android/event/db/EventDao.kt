/*
 * Stores tracked events in a Room table and reads them back in stages: rows start with a null
 * userId (unprocessed), get a userId via updateEvents, and wait with welredorId UNPUBLISHED until
 * setWelredorIdAndTime overwrites it. Reads return RxJava Single for one-off lists or Flowable
 * for counts that re-emit whenever the table changes. The open @Transaction methods combine a
 * blocking count with deletes, so the size check and the trimming happen atomically.
 */
package com.welredor.android.event.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update

import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.event.db.model.EventEntity

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

@Dao
@TypeConverters(DateConverter::class)
internal abstract class EventDao {

    /**
     * Returns the generated row ids in the same order as the entities passed in.
     */
    @Insert
    @Suppress("SpreadOperator")
    abstract fun trackEvents(vararg event: EventEntity): List<Long>

    /**
     * Events without a userId, oldest first.
     */
    @Query(
        """
        SELECT * FROM events
        WHERE userId is NULL
        ORDER BY time ASC
        """
    )
    @Transaction
    abstract fun unprocessedEvents(): Single<List<EventEntity>>

    /**
     * Rows are matched by primary key id; returns how many rows changed.
     */
    @Update
    abstract fun updateEvents(events: List<EventEntity>): Int

    @Query(
        """
        UPDATE events
        SET welredorId = :welredorId, time = :time
        WHERE id = :eventId
        """
    )
    /**
     * Touches only the row with eventId; an unknown id changes nothing.
     */
    abstract fun setWelredorIdAndTime(
        eventId: Long,
        time: Date,
        welredorId: String
    )

    @Query(
        """
        SELECT * from events
        WHERE welredorId = '${EventEntity.UNPUBLISHED}'
        AND userId is not NULL
        ORDER BY time ASC
        """
    )
    @Transaction
    abstract fun unpublishedEvents(): Single<List<EventEntity>>

    /**
     * Converts the count into a flag, so 3 waiting rows emit true and 0 emit false.
     */
    fun hasUnprocessedEvents(): Flowable<Boolean> {
        return hasUnprocessedEventsAsInt()
            .map { it > 0 }
    }

    @Query(
        """
        SELECT COUNT(*) FROM events
        WHERE userId is NULL
        LIMIT 1
        """
    )
    abstract fun hasUnprocessedEventsAsInt(): Flowable<Int>

    @Query(
        """
        SELECT count(*) from events
        """
    )
    abstract fun countEvents(): Flowable<Int>

    @Query(
        """
        SELECT count(*) from events
        """
    )
    /**
     * Blocking variant used inside the transactions below, where a Flowable cannot be awaited.
     */
    abstract fun countEventsSynchronous(): Int

    @Query(
        """
        SELECT COUNT(*) from events
        WHERE welredorId = '${EventEntity.UNPUBLISHED}'
        AND userId is not NULL
        """
    )
    /**
     * Counts the same rows that unpublishedEvents returns.
     */
    abstract fun countUnpublishedEvents(): Flowable<Int>

    /**
     * Every row for the user except INVALID ones, so UNPUBLISHED and EDGE_ONLY rows are included.
     */
    @Query(
        """
        SELECT * from events
        WHERE userId = :userId
        AND welredorId != '${EventEntity.INVALID}'
        ORDER BY time ASC
        """
    )
    @Transaction
    abstract fun processedEventsForUser(userId: String): Single<List<EventEntity>>

    @Query(
        """
        SELECT id from events
        """
    )
    abstract fun allEventIds(): List<Long>

    // Deletes in chunks of 500 ids so each query's parameter list stays bounded
    @Transaction
    open fun deleteIds(ids: List<Long>): Int {
        // For 1,200 ids this runs three deletes of 500, 500 and 200 and returns their summed row
        // counts; an empty list runs nothing and returns 0.
        return ids.chunked(500).sumBy {
            doDeleteIds(it)
        }
    }

    @Query(
        """
        DELETE FROM events
        WHERE id IN (:ids)
        """
    )
    abstract fun doDeleteIds(ids: List<Long>): Int

    @Query(
        """
        DELETE FROM events
        WHERE id IN ( SELECT id
                      FROM events
                      ORDER BY time ASC
                      LIMIT :number)
    """
    )
    /**
     * Removes the number rows with the earliest time; callers here only pass positive values.
     */
    abstract fun deleteOldest(number: Int): Int

    @Transaction
    open fun limitEvents(maxEvents: Int) {
        // With 120 rows and maxEvents 100, the 20 oldest rows are deleted; at 100 or fewer nothing
        // happens.
        val count = countEventsSynchronous()
        if (count > maxEvents) {
            deleteOldest(count - maxEvents)
        }
    }

    // Drops the oldest events first so the table holds at most maxEvents after inserting
    @Transaction
    open fun insertEvents(maxEvents: Int, vararg event: EventEntity): List<Long> {
        val count = countEventsSynchronous()

        // With 98 stored rows, 5 new events and maxEvents 100, this gives 3, so the 3 oldest go
        // before inserting.
        val eventsToDelete = count + event.size - maxEvents
        if (eventsToDelete > 0) {
            deleteOldest(eventsToDelete)
        }

        return trackEvents(*event)
    }

    @Query(
        """
        DELETE FROM events
        WHERE userId = :userId
        """
    )
    /**
     * Removes every row for that user regardless of publish state.
     */
    abstract fun clearEventsOfUser(userId: String)
}
