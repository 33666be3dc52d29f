/*
 * The page and action tracking of the live and schedule screen (ViewModelAnalyticsDelegateImpl's, off the main thread).
 */
package com.dravirel.presentation.watch.schedule

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl
import javax.inject.Inject

class LiveAndScheduleAnalyticDelegateImpl<T> @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase
) : ViewModelAnalyticsDelegateImpl<T>(trackPageUseCase, trackActionUseCase, dispatcherHolder)
