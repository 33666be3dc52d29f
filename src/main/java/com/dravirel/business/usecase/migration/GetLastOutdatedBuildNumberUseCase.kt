/*
 * The outdated build number for which an update was last suggested (0 before the first
 * suggestion), kept on the device so that one remote build number is suggested once.
 */
package com.dravirel.business.usecase.migration

import android.content.Context
import javax.inject.Inject

class GetLastOutdatedBuildNumberUseCase @Inject constructor(
    private val context: Context
) {
    fun execute(): Long = context.getSharedPreferences(MIGRATION_PREFERENCES, Context.MODE_PRIVATE)
        .getLong(LAST_OUTDATED_BUILD_NUMBER, 0L)
}

internal const val MIGRATION_PREFERENCES = "migration"
internal const val LAST_OUTDATED_BUILD_NUMBER = "last_outdated_build_number"
