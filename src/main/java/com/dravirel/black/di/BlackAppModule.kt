/*
 * App-wide objects of the app shell: its build facts, the coroutine dispatchers and the remote
 * config client with the app's defaults.
 */
package com.dravirel.black.di

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.dravirel.business.AppConfig
import com.dravirel.business.AppFlavorEnum
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.datasources.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object BlackAppModule {

    /**
     * Reads the app's own package info once, asking for no extra data (flags 0).
     * PackageInfoCompat.getLongVersionCode combines versionCodeMajor with versionCode, so a major
     * part set on API 28 or later is kept in the long value.
     */
    @Provides
    @Singleton
    fun provideAppConfig(context: Context): AppConfig = AppConfig(
        appFlavor = AppFlavorEnum.TNT,
        versionCode = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        )
    )

    @Provides
    @Singleton
    fun provideCoroutineDispatcherHolder(): CoroutineDispatcherHolder =
        CoroutineDispatcherHolder(main = Dispatchers.Main, io = Dispatchers.IO, default = Dispatchers.Default)

    /**
     * FirebaseRemoteConfig.getInstance() returns the default Firebase app's instance. The XML
     * defaults answer for any key that no fetched config has supplied yet, and they are requested
     * once, when this singleton is first built.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(R.xml.remote_config_defaults)
    }
}
