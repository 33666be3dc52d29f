/*
 * The Home page's analytics: the page view (home feed or the user's landing sport) and the
 * content-type switch, recorded off the main thread.
 */
package com.dravirel.presentation.main.home

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.HomePageContentType
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class HomePageAnalyticsDelegateImpl @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val trackPageUseCase: TrackPageUseCase,
    private val trackActionUseCase: TrackActionUseCase
) {
    suspend fun trackPage(contentType: HomePageContentType) = withContext(coroutineDispatcherHolder.io) {
        trackPageUseCase.execute(
            when (contentType) {
                HomePageContentType.HOME_FEED -> "home"
                HomePageContentType.MY_LANDING_PAGE -> "home-my-landing-page"
            }
        )
    }

    suspend fun trackContentTypeReset() = withContext(coroutineDispatcherHolder.io) {
        trackActionUseCase.execute("home-landing-page-reset")
    }
}
