/*
 * Tracks the Olympics SDK's set-up as an action, online or offline.
 */
package com.dravirel.olympics.business.usecase.init

import android.app.Application
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.commons.NetworkUtils
import javax.inject.Inject

class OlympicsInitializerTrackerUseCaseImpl @Inject constructor(
    private val application: Application,
    private val trackActionUseCase: TrackActionUseCase,
    private val networkUtils: NetworkUtils
) : OlympicsInitializerTrackerUseCase {
    /**
     * Checks connectivity once, at call time, and tracks exactly one of the two actions.
     */
    override fun execute() {
        // The network check is given the application, so it does not depend on any activity being
        // alive.
        trackActionUseCase.execute(
            if (networkUtils.isNetworkAvailable(application)) ACTION_INITIALIZED else ACTION_INITIALIZED_OFFLINE
        )
    }

    private companion object {
        /**
         * Tracked when the network check reports a connection; the offline name below is tracked
         * otherwise.
         */
        const val ACTION_INITIALIZED = "olympics_sdk_initialized"
        const val ACTION_INITIALIZED_OFFLINE = "olympics_sdk_initialized_offline"
    }
}
