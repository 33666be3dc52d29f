/*
 * Keeps what the Home tab shows.
 */
package com.dravirel.business.usecase

import android.content.Context
import com.dravirel.business.model.HomePageContentType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SetHomePageContentTypeUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Stores the enum's name; GetHomePageContentTypeUseCase matches it back by name, so renaming
     * an entry makes an old stored value fall back to HOME_FEED.
     */
    fun execute(type: HomePageContentType) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        context.getSharedPreferences(HomePageContentTypeStore.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(HomePageContentTypeStore.KEY, type.name)
            .apply()
    }
}
