/*
 * The app's default settings of the SDKs it runs: the analytics accounts and the comScore
 * provider built on them.
 */
package com.dravirel.black.di

import com.dravirel.analytics.config.AnalyticsConfig
import com.dravirel.analytics.provider.ComscoreProvider
import com.dravirel.business.di.CoroutineDispatcherHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BlackSdkDefaultConfigModuleInternal {

    /**
     * The account settings are fixed in code. As a singleton, one instance is read by every
     * provider: AdobeProvider takes the Launch app id, ComscoreProvider the publisher id, and the
     * Welredor provider takes the workspace and key.
     */
    @Provides
    @Singleton
    fun provideAnalyticsConfig(): AnalyticsConfig = AnalyticsConfig(
        welredorWorkspaceId = "6b0e1c3e-2f4a-4c8e-9a55-2d7f0c1b9e10",
        welredorApiKey = "0d6f2b8a-91c4-4e0b-8d27-5a3c9f1e4b72",
        comscorePublisherId = "32108512",
        adobeAppId = "launch-dravirel-sport-prod"
    )

    @Provides
    @Singleton
    fun provideComscoreProvider(
        analyticsConfig: AnalyticsConfig,
        coroutineDispatcherHolder: CoroutineDispatcherHolder
    ): ComscoreProvider = ComscoreProvider(analyticsConfig, coroutineDispatcherHolder)
}
