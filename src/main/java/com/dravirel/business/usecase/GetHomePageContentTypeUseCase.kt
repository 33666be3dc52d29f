/*
 * What the Home tab shows, as the user last set it (the home feed until they choose a sport).
 */
package com.dravirel.business.usecase

import android.content.Context
import com.dravirel.business.model.HomePageContentType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetHomePageContentTypeUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    fun execute(): HomePageContentType =
        context.getSharedPreferences(HomePageContentTypeStore.PREFERENCES, Context.MODE_PRIVATE)
            .getString(HomePageContentTypeStore.KEY, null)
            ?.let { stored -> HomePageContentType.entries.firstOrNull { it.name == stored } }
            ?: HomePageContentType.HOME_FEED
}

internal object HomePageContentTypeStore {
    const val PREFERENCES = "home_page"
    const val KEY = "home_page_content_type"
}
