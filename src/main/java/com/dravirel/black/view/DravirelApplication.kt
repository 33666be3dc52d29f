/*
 * The app's Application: Hilt_DravirelApplication builds the app-wide component and injects it;
 * the start then initialises the ad SDKs and sets up the D3 Olympic SDK, which it hands out to
 * the Olympic screens (OlympicD3SdkProvider). It sets the analytics providers up and starts and
 * pauses their lifecycle tracking as activities come to the front and leave it.
 */
package com.dravirel.black.view

import android.app.Activity
import com.d3.olympiclibrary.data.D3Configurations
import com.d3.olympiclibrary.data.D3OlympicEnvironment
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.data.repository.OlympicD3SdkProvider
import com.d3.olympiclibrary.domain.repository.D3OlympicsFavouritesProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import com.dravirel.analytics.AnalyticsHelper
import com.dravirel.analytics.BaseLifecycleCallbacks
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.InitializeAdsUseCase
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import com.dravirel.business.usecase.tracking.TrackLifeCycleStartUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.olympics.business.usecase.init.OlympicsInitializerTrackerUseCase
import com.dravirel.olympics.notification.OlympicsReminderReceiver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltAndroidApp
class DravirelApplication : Hilt_DravirelApplication(), OlympicD3SdkProvider {
    @Inject
    lateinit var initializeAdsUseCase: InitializeAdsUseCase

    @Inject
    lateinit var getLocaleUseCase: GetLocaleUseCase

    @Inject
    lateinit var getUserUseCase: Provider<GetUserUseCase>

    @Inject
    lateinit var dispatcherHolder: CoroutineDispatcherHolder

    @Inject
    lateinit var olympicsInitializerTrackerUseCase: OlympicsInitializerTrackerUseCase

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var trackLifeCycleStartUseCase: TrackLifeCycleStartUseCase

    override fun onCreate() {
        super.onCreate()
        initializeAdsUseCase.execute()
        setupD3OlympicSdk()
        olympicsInitializerTrackerUseCase.execute()
        setupAnalytics()
    }

    private fun setupAnalytics() {
        val scope = CoroutineScope(dispatcherHolder.main)
        val init = scope.launch { analyticsHelper.init() }
        registerActivityLifecycleCallbacks(object : BaseLifecycleCallbacks() {
            // each pause closes its activity's start: a start still reading its settings is dropped
            // instead, so the providers never see a start after its pause
            private var lifecycleStart: Job? = null

            override fun onActivityResumed(activity: Activity) {
                lifecycleStart = scope.launch {
                    init.join() // the providers are set up first
                    trackLifeCycleStartUseCase.execute()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                val start = lifecycleStart ?: return
                lifecycleStart = null
                if (start.isActive) start.cancel() else analyticsHelper.pauseLifecycleTracking()
            }
        })
    }

    override fun provideD3OlympicSdk(): D3OlympicSDKImpl = D3OlympicSDKImpl.getInstance(this)

    private fun setupD3OlympicSdk() {
        val locale = getLocaleUseCase.execute()
        val country = locale.country
        provideD3OlympicSdk().setup(
            D3OlympicEnvironment.PROD,
            country,
            D3Configurations(),
            country,
            object : D3OlympicsFavouritesProvider {
                // no favourite sport is chosen: the country of the app's edition
                override fun favourites(completion: (OlympicsFavourites) -> Unit) =
                    completion(OlympicsFavourites(locale.isO3Country, emptyList()))
            },
            object : D3UserAuthenticationProvider {
                override fun userState(closure: (D3UserAuthenticationStatus) -> Unit) {
                    CoroutineScope(dispatcherHolder.main).launch {
                        val user = getUserUseCase.get().execute().first()
                        closure(
                            if (user.isAnonymous) D3UserAuthenticationStatus.NOT_LOGGED
                            else D3UserAuthenticationStatus.LOGGED_IN
                        )
                    }
                }
            },
            OlympicsReminderReceiver::class.java
        )
    }
}
