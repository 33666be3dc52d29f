/*
 * Stores the outdated build number for which an update has just been suggested.
 */
package com.dravirel.business.usecase.migration

import android.content.Context
import javax.inject.Inject

class SaveLastOutdatedBuildNumberUseCase @Inject constructor(
    private val context: Context
) {
    fun execute(buildNumber: Long) {
        context.getSharedPreferences(MIGRATION_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(LAST_OUTDATED_BUILD_NUMBER, buildNumber)
            .apply()
    }
}
