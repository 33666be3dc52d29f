/*
 * Builds the shared JSON, config-repository and Room database pieces, then uses them to wipe one
 * workspace's stored data. Clearing first reads the workspace's cached configuration to learn its
 * organisation id. That id names both the database file and the repository namespace to empty. The
 * config entry is nulled only at the end, because once it is gone nothing remains to locate the
 * organisation's data.
 */
package com.welredor.android.internal

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.room.Room
import arrow.core.toOption
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.EitherAdapterFactory
import com.welredor.android.common.moshi.ObjectAdapterFactory
import com.welredor.android.common.moshi.OptionAdapterFactory
import com.welredor.android.common.moshi.PairAdapterFactory
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.errorreporting.ErrorReporter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.UUID

/**
 * Configurations live in the "configs" namespace, and this file reads and writes them under the
 * workspace id string.
 */
internal fun createConfigAdapter(
    context: Context,
    moshi: Moshi,
    errorReporter: ErrorReporter,
): RepositoryAdapter<SdkConfiguration> {
    val repository = RepositoryImpl<String>(namespace = "configs", context, moshi)

    return RepositoryAdapterFactory(repository, moshi, errorReporter)
        .adapter(SdkConfiguration::class.java)
}

/**
 * Keeps one database file per organisation, named after its id. Version 1 and any downgrade are
 * rebuilt empty, while versions 2 through 6 migrate step by step.
 */
internal fun createDatabase(
    context: Context,
    organisationId: String,
): WelredorDb =
    Room
        .databaseBuilder(context, WelredorDb::class.java, "$organisationId.db")
        .fallbackToDestructiveMigrationFrom(1)
        .addMigrations(
            WelredorDb.MIGRATION_2_3,
            WelredorDb.MIGRATION_3_4,
            WelredorDb.MIGRATION_4_5,
            WelredorDb.MIGRATION_5_6,
        )
        .fallbackToDestructiveMigrationOnDowngrade()
        .build()

/**
 * Registers the project's own adapters so that Option, Either, Pair, dates, platforms and query
 * state types can be read and written as JSON.
 */
internal fun createMoshi(): Moshi =
    Moshi
        .Builder()
        .add(OptionAdapterFactory)
        .add(EitherAdapterFactory)
        .add(PairAdapterFactory)
        .add(ObjectAdapterFactory)
        .add(DateAdapter)
        .add(PlatformAdapter)
        .add(CRDTStateAdapter)
        .add(QueryStateAdapter)
        .add(QueryStatesAdapter)
        .build()

@WorkerThread
@Throws(IOException::class)
@Deprecated(
    message = "Can cause database issues. Use welredor.clearPersistentData() instance method instead",
    level = DeprecationLevel.WARNING,
)
public fun clearPersistentDataOfWorkspace(
    context: Context,
    workspaceId: UUID,
) {
    val workspaceIdString = workspaceId.toString()
    // This reporter discards every call, so nothing is reported while clearing.
    val errorReporter = object : ErrorReporter {
        override fun report(
            message: String,
            throwable: Throwable?,
        ) = Unit
    }
    val moshi = createMoshi()
    val repositoryAdapter = createConfigAdapter(context, moshi, errorReporter)

    // If no config is stored for this workspace, nothing is cleared, since the organisation id
    // cannot be found.
    repositoryAdapter.get(workspaceIdString).toOption().fold(
        { Unit },
        { config ->
            val organisationId = config.organisationId
            val database = createDatabase(context, organisationId)
            // The finally block closes the database even when clearing throws, so the exception
            // propagates without leaving the handle open.
            try {
                database.clearAllTables()
            } finally {
                database.close()
            }

            // Repository data for the organisation is kept in a namespace equal to its
            // organisation id.
            val clearImplRepository = RepositoryImpl<Any?>(namespace = organisationId, context, moshi)
            clearImplRepository.clear()
            // Overwriting the workspace's config entry with null comes last, after the
            // organisation data it pointed to has been cleared.
            repositoryAdapter.store(workspaceIdString, null)
        },
    )
}
