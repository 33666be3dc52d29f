/*
 * The SDK's Room database (schema version 6): events, aliases, metrics with their contexts,
 * third-party data usage and recorded errors. WelredorDb_Impl builds the schema; the migrations
 * below bring an older file up to version 6 by creating the tables that the older version lacked.
 */
package com.welredor.android.common.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity

/**
 * Room checks this version against the file on disk and, on upgrade, runs the migrations that lead
 * from the file's version up to it.
 */
@Database(
    entities = [
        EventEntity::class,
        AliasEntity::class,
        MetricEntity::class,
        MetricContextEntity::class,
        ThirdPartyDataUsageEntity::class,
        ErrorEntity::class,
    ],
    version = 6,
)
internal abstract class WelredorDb : RoomDatabase() {
    abstract fun eventDao(): EventDao

    abstract fun aliasDao(): AliasDao

    abstract fun metricDao(): MetricDao

    abstract fun errorDao(): ErrorDao

    abstract fun tpdDao(): ThirdPartyDataDao

    companion object {
        /**
         * These statements must match what Room expects for the entity. After a migration, Room
         * compares the table with the entity, and a differing column type, nullability or key
         * makes opening fail.
         */
        private val CREATE_ALIASES =
            "CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))"
        /**
         * The unique index allows one context row per eventCount, segmentCount and referrer
         * combination. Deleting a context cascades to its metrics through the contextId foreign
         * key.
         */
        private val CREATE_METRICS = listOf(
            "CREATE TABLE IF NOT EXISTS `metric_contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `referrer` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_metric_contexts_eventCount_segmentCount_referrer` ON `metric_contexts` (`eventCount`, `segmentCount`, `referrer`)",
            "CREATE TABLE IF NOT EXISTS `metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` REAL NOT NULL, `time` INTEGER NOT NULL, `contextId` INTEGER NOT NULL, `dimensions` TEXT NOT NULL, FOREIGN KEY(`contextId`) REFERENCES `metric_contexts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_metrics_contextId` ON `metrics` (`contextId`)",
        )
        private val CREATE_TPD_USAGE =
            "CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)"
        /**
         * isPublished holds a Boolean as an INTEGER; the version columns, userId and the detail
         * columns may be null.
         */
        private val CREATE_ERRORS =
            "CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)"

        /**
         * Each migration steps exactly one version, from `from` to `from + 1`, and runs its
         * statements in list order. IF NOT EXISTS makes a statement do nothing when the table or
         * index is already there.
         */
        private fun migration(from: Int, statements: List<String>) = object : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {
                statements.forEach { db.execSQL(it) }
            }
        }

        /**
         * When all four are given to the database builder, Room chains them. A version-3 file, for
         * example, runs 3→4, 4→5 and 5→6 in turn.
         */
        val MIGRATION_2_3: Migration = migration(2, listOf(CREATE_ALIASES))
        val MIGRATION_3_4: Migration = migration(3, CREATE_METRICS)
        val MIGRATION_4_5: Migration = migration(4, listOf(CREATE_TPD_USAGE))
        val MIGRATION_5_6: Migration = migration(5, listOf(CREATE_ERRORS))
    }
}
