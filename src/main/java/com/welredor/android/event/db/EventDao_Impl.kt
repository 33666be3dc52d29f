/*
 * Implementation of EventDao over the Room database (what Room's compiler would generate; Room's
 * RxJava 2 support is not available here, see common/room/DaoSupport.kt). Values are bound as
 * parameters; dates, segment lists and property maps go through the entity's type converters.
 */
package com.welredor.android.event.db

import android.database.Cursor
import androidx.room.RoomDatabase
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.ListStringConverter
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import com.welredor.android.common.room.flowableQuery
import com.welredor.android.common.room.insert
import com.welredor.android.common.room.long
import com.welredor.android.common.room.placeholders
import com.welredor.android.common.room.queryInt
import com.welredor.android.common.room.queryList
import com.welredor.android.common.room.singleQuery
import com.welredor.android.common.room.string
import com.welredor.android.common.room.stringOrNull
import com.welredor.android.common.room.update
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

/**
 * Each method runs its own SQL on the Room database. The methods that override base-class logic
 * only wrap it in runInTransaction, so all of its statements commit together or roll back together
 * on an exception.
 */
internal class EventDao_Impl(private val db: RoomDatabase) : EventDao() {

    /**
     * Maps the current cursor row by column name. Time is stored as epoch milliseconds, and
     * segments and properties are decoded from the converters' text forms, the reverse of what
     * trackEvents and updateEvents write.
     */
    private fun row(c: Cursor) = EventEntity(
        id = c.long("id"),
        userId = c.stringOrNull("userId"),
        name = c.string("name"),
        time = Date(c.long("time")),
        sessionId = c.stringOrNull("sessionId"),
        visitId = c.stringOrNull("visitId"),
        segments = ListStringConverter.toList(c.string("segments")),
        properties = MapStringToAnyConverter.fromFlattenedMap(c.string("properties")),
        welredorId = c.string("welredorId"),
    )

    /**
     * Spreads the vararg into an array for binding, so events(sql, userId) binds userId to the
     * single "?" and events(sql) binds nothing.
     */
    private fun events(sql: String, vararg args: Any?): List<EventEntity> = db.queryList(sql, arrayOf(*args), ::row)

    /**
     * Inserts every event inside one transaction and returns the new row ids in input order. The
     * id column is left out so that SQLite assigns it. If any insert throws, the transaction rolls
     * back and none of the events are kept.
     */
    override fun trackEvents(vararg event: EventEntity): List<Long> = db.runInTransaction<List<Long>> {
        event.map { e ->
            db.insert(
                "INSERT INTO `events` (`userId`,`name`,`time`,`sessionId`,`visitId`,`segments`,`properties`,`welredorId`) VALUES (?,?,?,?,?,?,?,?)",
                arrayOf(
                    e.userId, e.name, DateConverter.dateToTimestamp(e.time), e.sessionId, e.visitId,
                    ListStringConverter.fromList(e.segments), MapStringToAnyConverter.toFlattenedMap(e.properties), e.welredorId,
                ),
            )
        }
    }

    /**
     * An event counts as unprocessed while its userId is NULL, and the oldest come first.
     */
    override fun unprocessedEvents(): Single<List<EventEntity>> =
        singleQuery { events("SELECT * FROM events WHERE userId is NULL ORDER BY time ASC") }

    /**
     * Rewrites every column of each event, matched by its id, in one transaction, and returns the
     * sum of changed rows. For example, if 3 events are passed and one was already deleted, the
     * result is 2.
     */
    override fun updateEvents(events: List<EventEntity>): Int = db.runInTransaction<Int> {
        events.sumOf { e ->
            db.update(
                "UPDATE `events` SET `id` = ?,`userId` = ?,`name` = ?,`time` = ?,`sessionId` = ?,`visitId` = ?,`segments` = ?,`properties` = ?,`welredorId` = ? WHERE `id` = ?",
                arrayOf(
                    e.id, e.userId, e.name, DateConverter.dateToTimestamp(e.time), e.sessionId, e.visitId,
                    ListStringConverter.fromList(e.segments), MapStringToAnyConverter.toFlattenedMap(e.properties), e.welredorId, e.id,
                ),
            )
        }
    }

    /**
     * Changes only welredorId and time of a single row and reports no row count.
     */
    override fun setWelredorIdAndTime(eventId: Long, time: Date, welredorId: String) {
        db.update(
            "UPDATE events SET welredorId = ?, time = ? WHERE id = ?",
            arrayOf(welredorId, DateConverter.dateToTimestamp(time), eventId),
        )
    }

    /**
     * Selects events that have a user but still carry the UNPUBLISHED marker in welredorId, oldest
     * first.
     */
    override fun unpublishedEvents(): Single<List<EventEntity>> = singleQuery {
        events("SELECT * from events WHERE welredorId = '${EventEntity.UNPUBLISHED}' AND userId is not NULL ORDER BY time ASC")
    }

    /**
     * Counts the rows whose userId is NULL. LIMIT 1 applies to the single result row, so the value
     * is the full count, and any nonzero value means unprocessed events exist.
     */
    override fun hasUnprocessedEventsAsInt(): Flowable<Int> = db.flowableQuery(arrayOf("events")) {
        db.queryInt("SELECT COUNT(*) FROM events WHERE userId is NULL LIMIT 1")
    }

    /**
     * Emits the synchronous count again each time the query tied to the events table runs.
     */
    override fun countEvents(): Flowable<Int> = db.flowableQuery(arrayOf("events")) { countEventsSynchronous() }

    override fun countEventsSynchronous(): Int = db.queryInt("SELECT count(*) from events")

    override fun countUnpublishedEvents(): Flowable<Int> = db.flowableQuery(arrayOf("events")) {
        db.queryInt(
            "SELECT COUNT(*) from events WHERE welredorId = '${EventEntity.UNPUBLISHED}' AND userId is not NULL",
        )
    }

    /**
     * Returns all of that user's events except those marked INVALID, both published and
     * unpublished, oldest first.
     */
    override fun processedEventsForUser(userId: String): Single<List<EventEntity>> = singleQuery {
        events("SELECT * from events WHERE userId = ? AND welredorId != '${EventEntity.INVALID}' ORDER BY time ASC", userId)
    }

    /**
     * Reads column 0, the only selected column.
     */
    override fun allEventIds(): List<Long> = db.queryList("SELECT id from events", arrayOf()) { it.getLong(0) }

    override fun deleteIds(ids: List<Long>): Int = db.runInTransaction<Int> { super.deleteIds(ids) }

    /**
     * Builds one placeholder per id and binds the ids in order. The result is the number of rows
     * deleted.
     */
    override fun doDeleteIds(ids: List<Long>): Int =
        db.update("DELETE FROM events WHERE id IN (${placeholders(ids.size)})", ids.toTypedArray())

    /**
     * The subquery picks the `number` earliest events by time. For example, with times 5, 1 and 3
     * and number 2, the events at 1 and 3 are deleted. The result is the count removed.
     */
    override fun deleteOldest(number: Int): Int = db.update(
        "DELETE FROM events WHERE id IN ( SELECT id FROM events ORDER BY time ASC LIMIT ?)",
        arrayOf(number),
    )

    override fun limitEvents(maxEvents: Int) = db.runInTransaction { super.limitEvents(maxEvents) }

    override fun insertEvents(maxEvents: Int, vararg event: EventEntity): List<Long> =
        db.runInTransaction<List<Long>> { super.insertEvents(maxEvents, *event) }

    /**
     * Deletes every row of that user, whatever its welredorId.
     */
    override fun clearEventsOfUser(userId: String) {
        db.update("DELETE FROM events WHERE userId = ?", arrayOf(userId))
    }

    companion object {
        /**
         * Returns no converters because this class calls the converters directly.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
