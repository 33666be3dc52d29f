/*
 * Room access layer for the aliases table: it streams all rows, inserts or replaces rows keyed by
 * tag, and purges expired ones. Purging runs as one transaction that reads the tags whose expiry
 * has passed, deletes the rows with those tags, and returns the tags.
 */
package com.welredor.android.identify.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable

@Dao
@TypeConverters(MapStringToAnyConverter::class)
internal abstract class AliasDao {

    @Query("SELECT * FROM aliases")
    @Transaction
    abstract fun aliases(): Flowable<List<AliasEntity>>

    /**
     * For the aliases that have expired. Get their tags. Then delete those aliases that have the same tag as the one that
     * expired.
     */
    @Transaction
    open fun deleteAliasesExpiringAt(time: Long): List<String> = getAliasTagsExpiringAt(time).also { deleteAliasesWithTags(it) }

    /**
     * Tag is the primary key, so inserting an existing tag overwrites that row; returns the row
     * ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAliases(vararg aliases: AliasEntity): List<Long>

    /**
     * Inclusive: an alias expiring exactly at time counts as expired, and rows with a null expiry
     * never match.
     */
    @Query(
        """
            SELECT tag FROM aliases
            WHERE expiry <= :time
        """,
    )
    abstract fun getAliasTagsExpiringAt(time: Long): List<String>

    @Query(
        """
        DELETE FROM aliases
        WHERE tag = :tag
        """,
    )
    abstract fun deleteAlias(tag: String)

    @Query(
        """
        DELETE FROM aliases
        WHERE tag IN(:tags)
        """,
    )
    abstract fun deleteAliasesWithTags(tags: List<String>)
}
