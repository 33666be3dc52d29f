/*
 * Run by the application at its start: starts the ad SDKs through AdsManager.
 */
package com.dravirel.business.usecase

import android.content.Context
import com.dravirel.black.ads.AdConfigHelper
import com.dravirel.black.ads.AdsManager
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository
import com.dravirel.business.usecase.ads.OutbrainConfig

class InitializeAdsUseCase(
    private val adsManager: AdsManager,
    private val adConfigHelper: AdConfigHelper,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val outbrainConfig: OutbrainConfig,
    private val context: Context,
    private val dispatcherHolder: CoroutineDispatcherHolder
) {
    /**
     * Hands the held Context to AdsManager.initialize, which does the SDK start-up; this method
     * adds no checks or threading of its own.
     */
    fun execute() {
        adsManager.initialize(context)
    }
}
