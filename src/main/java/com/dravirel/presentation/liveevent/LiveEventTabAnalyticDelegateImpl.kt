/*
 * The page and action tracking of a live event tab's view models, off the main thread (as every
 * view model's analytics delegate).
 */
package com.dravirel.presentation.liveevent

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl
import javax.inject.Inject

class LiveEventTabAnalyticDelegateImpl<T> @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase
) : ViewModelAnalyticsDelegateImpl<T>(trackPageUseCase, trackActionUseCase, dispatcherHolder)
