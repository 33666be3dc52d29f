/*
 * A single test builds the event database and drives its DAO through insert, update and clear,
 * reading each step back with blocking calls on the Rx results.
 */
package com.welredor.android

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.event.db.model.EventEntity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's event store: events wait unpublished once processed, the store stays within its
 * limit (oldest dropped), and clearing the database empties it. */
@RunWith(RobolectricTestRunner::class)
class WelredorDbTest {

    private fun event(name: String, time: Long, userId: String?) =
        EventEntity(0, userId, name, Date(time), "s1", "v1", listOf("1", "2"), mapOf("url" to "/home"), EventEntity.UNPUBLISHED)

    @Test
    fun storesLimitsAndClearsEvents() {
        // Room rejects queries on the main thread unless allowed, and the DAO is called directly
        // from the test thread.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WelredorDb::class.java, "org.db")
            .allowMainThreadQueries().build()
        val dao = db.eventDao()

        // With a limit of 3, the fourth insert drops a (time 1) and leaves b, c, d. Then only b
        // and c get user u1, and only they are listed as unpublished; d, with no user, stays out.
        dao.insertEvents(3, event("a", 1, null), event("b", 2, null), event("c", 3, null))
        dao.insertEvents(3, event("d", 4, null))
        val unprocessed = dao.unprocessedEvents().blockingGet()
        assertEquals(listOf("b", "c", "d"), unprocessed.map { it.name })
        assertEquals(mapOf("url" to "/home"), unprocessed[0].properties)

        dao.updateEvents(unprocessed.take(2).map { it.copy(userId = "u1") })
        assertEquals(listOf("b", "c"), dao.unpublishedEvents().blockingGet().map { it.name })
        assertEquals(2, dao.countUnpublishedEvents().blockingFirst())

        db.clearAllTables()
        assertEquals(0, dao.countEvents().blockingFirst())
        db.close()
    }
}
