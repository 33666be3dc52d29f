/*
 * Keeps spoiler-free mode on or off (committed at once: the app restarts right after).
 */
package com.dravirel.business.usecase.userprofile.spoilerfreemode

import android.content.Context
import com.dravirel.business.usecase.SpoilerFreeModeStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SetSpoilerFreeModeActivatedUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    fun execute(activated: Boolean) {
        context.getSharedPreferences(SpoilerFreeModeStore.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(SpoilerFreeModeStore.KEY, activated)
            .commit()
    }
}
