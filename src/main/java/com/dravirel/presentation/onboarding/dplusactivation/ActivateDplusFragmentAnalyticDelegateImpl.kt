/*
 * The page and action tracking of the D+ activation page (ViewModelAnalyticsDelegateImpl's, off the main thread).
 */
package com.dravirel.presentation.onboarding.dplusactivation

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl
import javax.inject.Inject

class ActivateDplusFragmentAnalyticDelegateImpl<T> @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase
) : ViewModelAnalyticsDelegateImpl<T>(trackPageUseCase, trackActionUseCase, dispatcherHolder)
