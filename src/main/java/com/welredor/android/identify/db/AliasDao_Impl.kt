/*
 * Implementation of AliasDao over the Room database (what Room's compiler would generate; Room's
 * RxJava 2 support is not available here, see common/room/DaoSupport.kt). Values are bound as
 * parameters.
 */
package com.welredor.android.identify.db

import androidx.room.RoomDatabase
import com.welredor.android.common.room.flowableQuery
import com.welredor.android.common.room.insert
import com.welredor.android.common.room.longOrNull
import com.welredor.android.common.room.placeholders
import com.welredor.android.common.room.queryList
import com.welredor.android.common.room.string
import com.welredor.android.common.room.update
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable
import java.util.Date

/**
 * Each method runs its SQL directly on the Room database. deleteAliasesExpiringAt only wraps the
 * base-class logic in a single transaction.
 */
internal class AliasDao_Impl(private val db: RoomDatabase) : AliasDao() {

    /**
     * Maps the whole table. A NULL priority or expiry stays null, and expiry is turned from epoch
     * milliseconds into a Date.
     */
    override fun aliases(): Flowable<List<AliasEntity>> = db.flowableQuery(arrayOf("aliases")) {
        db.queryList("SELECT * FROM aliases", arrayOf()) { c ->
            AliasEntity(
                tag = c.string("tag"),
                name = c.string("name"),
                priority = c.longOrNull("priority")?.toInt(),
                expiry = c.longOrNull("expiry")?.let { Date(it) },
            )
        }
    }

    /**
     * Runs the base-class deleteAliasesExpiringAt in one transaction, so the tags it returns and
     * the rows it deletes come from the same state.
     */
    override fun deleteAliasesExpiringAt(time: Long): List<String> =
        db.runInTransaction<List<String>> { super.deleteAliasesExpiringAt(time) }

    /**
     * INSERT OR REPLACE swaps out a row that conflicts on a unique key instead of failing. Expiry
     * is written as epoch milliseconds, or NULL when absent. The row ids come back in input order.
     */
    override fun insertAliases(vararg aliases: AliasEntity): List<Long> = db.runInTransaction<List<Long>> {
        aliases.map { a ->
            db.insert(
                "INSERT OR REPLACE INTO `aliases` (`tag`,`name`,`priority`,`expiry`) VALUES (?,?,?,?)",
                arrayOf(a.tag, a.name, a.priority, a.expiry?.time),
            )
        }
    }

    /**
     * The match is inclusive: with time 1000, an expiry of 1000 matches and 1001 does not. A NULL
     * expiry never matches.
     */
    override fun getAliasTagsExpiringAt(time: Long): List<String> =
        db.queryList("SELECT tag FROM aliases WHERE expiry <= ?", arrayOf(time)) { it.getString(0) }

    override fun deleteAlias(tag: String) {
        db.update("DELETE FROM aliases WHERE tag = ?", arrayOf(tag))
    }

    override fun deleteAliasesWithTags(tags: List<String>) {
        // Builds one placeholder per tag, so each tag is bound separately.
        db.update("DELETE FROM aliases WHERE tag IN(${placeholders(tags.size)})", tags.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
