/*
 * A view model's page and action tracking, off the main thread.
 */
package com.dravirel.presentation.hubpage.sport

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Open so subclasses such as ProductAnalyticDelegateImpl can reuse it with their own constructor
 * order.
 */
open class ViewModelAnalyticsDelegateImpl<T> @Inject constructor(
    private val trackPageUseCase: TrackPageUseCase,
    private val trackActionUseCase: TrackActionUseCase,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) {
    /**
     * Suspends the caller until execute finishes on the io dispatcher and returns whatever execute
     * returns.
     */
    suspend fun trackPage(pageType: String) = withContext(coroutineDispatcherHolder.io) {
        trackPageUseCase.execute(pageType)
    }

    /**
     * Same as trackPage, for an action.
     */
    suspend fun trackAction(action: String) = withContext(coroutineDispatcherHolder.io) {
        trackActionUseCase.execute(action)
    }
}
