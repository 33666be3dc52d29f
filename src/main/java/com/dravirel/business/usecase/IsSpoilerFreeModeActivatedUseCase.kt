/*
 * Whether the user switched on spoiler-free mode (results and scores kept out of sight) on this
 * device.
 */
package com.dravirel.business.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IsSpoilerFreeModeActivatedUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    fun execute(): Boolean =
        context.getSharedPreferences(SpoilerFreeModeStore.PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(SpoilerFreeModeStore.KEY, false)
}

internal object SpoilerFreeModeStore {
    const val PREFERENCES = "spoiler_free_mode"
    const val KEY = "activated"
}
