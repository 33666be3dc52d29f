/*
 * The page and action tracking of the favourites screen (ViewModelAnalyticsDelegateImpl's, off the main thread).
 */
package com.dravirel.presentation.userprofile.favorites.ui

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl
import javax.inject.Inject

class FavoritesAnalyticDelegateImpl<T> @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase
) : ViewModelAnalyticsDelegateImpl<T>(trackPageUseCase, trackActionUseCase, dispatcherHolder)
