/*
 * The ads' app-wide objects: the two ad SDK helpers, AdsManager over them and the use case that
 * starts them.
 */
package com.dravirel.black.di.ads

import android.content.Context
import com.dravirel.black.ads.AdConfigHelper
import com.dravirel.black.ads.AdsManager
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.black.ads.helpers.google.GoogleAdSdkHelper
import com.dravirel.black.ads.helpers.google.GoogleAdUnitDomainProvider
import com.dravirel.black.ads.helpers.melsadex.MelsadexAdPlacementIdProvider
import com.dravirel.black.ads.helpers.melsadex.MelsadexAdSdkHelper
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.locale.usecases.GetCountryForAdsUseCase
import com.dravirel.business.locale.usecases.GetDomainForCurrentLocaleUseCase
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository
import com.dravirel.business.usecase.InitializeAdsUseCase
import com.dravirel.business.usecase.ads.OutbrainConfig
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AdsModule {
    @Provides
    @Singleton
    @Named("google")
    fun provideGoogleAdSdkHelper(
        context: Context,
        googleAdUnitDomain: GoogleAdUnitDomainProvider,
        getDomainForCurrentLocaleUseCase: GetDomainForCurrentLocaleUseCase
    ): AdSdkProvider = GoogleAdSdkHelper(context, googleAdUnitDomain, getDomainForCurrentLocaleUseCase)

    /**
     * A singleton for the same reason. initialize stores the country, language and SDK version on
     * this instance, and AdsManager's isReady and getMPUAd read them back from it.
     */
    @Provides
    @Singleton
    @Named("melsadex")
    fun provideMelsadexAdSdkHelper(
        getLocaleUseCase: GetLocaleUseCase,
        melsadexAdPlacementIdProvider: MelsadexAdPlacementIdProvider
    ): AdSdkProvider = MelsadexAdSdkHelper(getLocaleUseCase, melsadexAdPlacementIdProvider)

    /**
     * One AdsManager for the app. The use case that calls initialize and the feeds that ask for
     * ads must share its two helpers; otherwise a feed would hold helpers whose isInitialized is
     * false and get null ads.
     */
    @Provides
    @Singleton
    fun provideAdsManager(
        @Named("google") googleAdSdk: AdSdkProvider,
        @Named("melsadex") melsadexAdSdk: AdSdkProvider,
        getCountryForAdsUseCase: GetCountryForAdsUseCase
    ): AdsManager = AdsManager(googleAdSdk, melsadexAdSdk, getCountryForAdsUseCase)

    /**
     * Unscoped: each injection builds a new use case. The AdsManager it starts is still the shared
     * singleton, and the AdConfigHelper, remote config repository and Outbrain config come from
     * the graph as built at that moment.
     */
    @Provides
    fun provideInitializeAdsUseCase(
        adsManager: AdsManager,
        adConfigHelper: AdConfigHelper,
        remoteConfigRepository: RemoteConfigRepository,
        outbrainConfig: OutbrainConfig,
        context: Context,
        dispatcherHolder: CoroutineDispatcherHolder
    ): InitializeAdsUseCase = InitializeAdsUseCase(
        adsManager, adConfigHelper, remoteConfigRepository, outbrainConfig, context, dispatcherHolder
    )
}
