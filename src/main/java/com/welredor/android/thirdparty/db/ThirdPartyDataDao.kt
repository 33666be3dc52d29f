/*
 * Room access to the tpd_usage table. A usage is stored only when it differs from the user's last
 * stored one, and the table keeps at most the configured number of rows (oldest dropped first).
 */
package com.welredor.android.thirdparty.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import io.reactivex.Flowable

@Dao
internal abstract class ThirdPartyDataDao {

    @Query("SELECT * FROM tpd_usage ORDER BY time ASC")
    abstract fun getUsages(): Flowable<List<ThirdPartyDataUsageEntity>>

    @Query("SELECT * FROM tpd_usage WHERE userId = :userId ORDER BY time DESC, id DESC LIMIT 1")
    abstract fun lastUsageOfUser(userId: String): List<ThirdPartyDataUsageEntity>

    @Query("SELECT COUNT(*) FROM tpd_usage")
    abstract fun countUsages(): Int

    @Query("DELETE FROM tpd_usage WHERE id IN (SELECT id FROM tpd_usage ORDER BY time ASC LIMIT :number)")
    abstract fun deleteOldest(number: Int): Int

    @Insert
    abstract fun insertUsage(usage: ThirdPartyDataUsageEntity): Long

    @Delete
    abstract fun deleteUsage(usage: ThirdPartyDataUsageEntity): Int

    @Query("DELETE FROM tpd_usage")
    abstract fun deleteAllUsages()

    /**
     * Returns true when the usage was stored.
     */
    @Transaction
    open fun insertUsageIfChanged(maxUsages: Int, usage: ThirdPartyDataUsageEntity): Boolean {
        if (lastUsageOfUser(usage.userId).firstOrNull()?.tpdSegments == usage.tpdSegments) return false
        val excess = countUsages() + 1 - maxUsages
        if (excess > 0) deleteOldest(excess)
        insertUsage(usage)
        return true
    }
}
