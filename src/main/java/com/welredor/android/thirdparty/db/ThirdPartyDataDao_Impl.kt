/*
 * Implementation of ThirdPartyDataDao over the Room database (what Room's compiler would generate; Room's
 * RxJava 2 support is not available here, see common/room/DaoSupport.kt). Values are bound as
 * parameters.
 */
package com.welredor.android.thirdparty.db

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
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import io.reactivex.Flowable
import java.util.Date

/**
 * Every DAO method is implemented through the common room helpers, with values passed as bind
 * arguments rather than written into the SQL.
 */
internal class ThirdPartyDataDao_Impl(private val db: RoomDatabase) : ThirdPartyDataDao() {

    /**
     * Reads the cursor's current row by column name. time is stored as epoch milliseconds and
     * tpdSegments as a flattened string, the same forms that insertUsage writes.
     */
    private fun usage(c: Cursor) = ThirdPartyDataUsageEntity(
        id = c.long("id"),
        time = Date(c.long("time")),
        userId = c.string("userId"),
        tpdSegments = MapStringToAnyConverter.fromFlattenedMap(c.string("tpdSegments")),
    )

    /**
     * The rows are read inside flowableQuery's block, oldest first; tpd_usage is the table named
     * for it.
     */
    override fun getUsages(): Flowable<List<ThirdPartyDataUsageEntity>> = db.flowableQuery(arrayOf("tpd_usage")) {
        db.queryList("SELECT * FROM tpd_usage ORDER BY time ASC", arrayOf(), ::usage)
    }

    /**
     * id breaks ties between rows with the same time, so the higher id is returned. The list holds
     * at most one row and is empty for an unknown user; insertUsageIfChanged reads it with
     * firstOrNull.
     */
    override fun lastUsageOfUser(userId: String): List<ThirdPartyDataUsageEntity> = db.queryList(
        "SELECT * FROM tpd_usage WHERE userId = ? ORDER BY time DESC, id DESC LIMIT 1",
        arrayOf(userId),
        ::usage,
    )

    override fun countUsages(): Int = db.queryInt("SELECT COUNT(*) FROM tpd_usage")

    /**
     * Removes the oldest rows by time. For example, with 5 rows and maxUsages 5,
     * insertUsageIfChanged computes excess 5 + 1 - 5 = 1 and drops one row before inserting.
     */
    override fun deleteOldest(number: Int): Int = db.update(
        "DELETE FROM tpd_usage WHERE id IN (SELECT id FROM tpd_usage ORDER BY time ASC LIMIT ?)",
        arrayOf(number),
    )

    /**
     * id is left out of the column list so the database assigns it.
     */
    override fun insertUsage(usage: ThirdPartyDataUsageEntity): Long = db.insert(
        "INSERT INTO `tpd_usage` (`time`,`userId`,`tpdSegments`) VALUES (?,?,?)",
        arrayOf(usage.time.time, usage.userId, MapStringToAnyConverter.toFlattenedMap(usage.tpdSegments)),
    )

    /**
     * Matches on id alone, so the entity's other fields play no part.
     */
    override fun deleteUsage(usage: ThirdPartyDataUsageEntity): Int =
        db.update("DELETE FROM `tpd_usage` WHERE `id` = ?", arrayOf(usage.id))

    override fun deleteAllUsages() {
        db.update("DELETE FROM tpd_usage", arrayOf())
    }

    /**
     * Runs the base method's read, count, trim and insert as one transaction, so the last-usage
     * check and the row limit see the same table state.
     */
    override fun insertUsageIfChanged(maxUsages: Int, usage: ThirdPartyDataUsageEntity): Boolean =
        db.runInTransaction<Boolean> { super.insertUsageIfChanged(maxUsages, usage) }

    /**
     * Reports no type converters, since the conversions are done inline in usage and insertUsage.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
