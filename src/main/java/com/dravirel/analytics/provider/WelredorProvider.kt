/*
 * Keeps a Welredor SDK instance only while consent is granted, building it from the configured
 * workspace ID and API key and closing it on withdrawal. Page tracking maps Welredor track data
 * to page properties for that instance, whose cohorts also become ad request parameters; init,
 * lifecycle and event calls do nothing.
 */
package com.dravirel.analytics.provider

import android.annotation.SuppressLint
import android.content.Context
import com.dravirel.analytics.WelredorSdkProvider
import com.dravirel.analytics.config.AnalyticsConfig
import com.dravirel.analytics.mapper.WelredorDataMapper
import com.dravirel.analytics.model.TrackData
import com.welredor.android.Welredor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class WelredorProvider @Inject constructor(
    private val analyticsConfig: AnalyticsConfig,
    private val welredorDataMapper: WelredorDataMapper,
    @ApplicationContext private val context: Context,
    private val welredorSdkProvider: WelredorSdkProvider
) : AnalyticsProvider {
    /**
     * Null before consent and after withdrawal; only setConsentGranted assigns it.
     */
    var welredorSdk: Welredor? = null
        private set

    /**
     * Cohorts [a, b] give [(welredor, a), (welredor, b)]; with no instance the list is empty.
     */
    fun getAdRequestParams(): List<Pair<String, String>> {
        return welredorSdk?.currentCohorts?.map { Pair("welredor", it) } ?: emptyList()
    }

    override suspend fun init(context: Context) {}

    override fun setConsentGranted(isGranted: Boolean) {
        // A repeated grant keeps the existing instance rather than building another.
        if (isGranted && welredorSdk == null) {
            Timber.i("Creating Welredor instance")

            // fromString throws if the configured string is not a valid UUID.
            val workspaceId = UUID.fromString(analyticsConfig.welredorWorkspaceId)
            val apiKey = UUID.fromString(analyticsConfig.welredorApiKey)

            welredorSdk = welredorSdkProvider.provide(context, workspaceId, apiKey)
        } else if (!isGranted) {
            Timber.i("Closing Welredor instance")

            welredorSdk?.close()
            welredorSdk = null
        }
    }

    override fun startLifecycleTracking(params: Map<String, String>?) {}

    override fun pauseLifecycleTracking() {}

    override fun canHandleTrackData(trackData: TrackData) = trackData is TrackData.WelredorTrackData

    @SuppressLint("CheckResult")
    override fun trackPage(trackData: TrackData) {
        // The cast throws unless canHandleTrackData is true for this data; with no instance
        // nothing is sent, though both values are still logged.
        val pageProperties = welredorDataMapper.map(trackData as TrackData.WelredorTrackData)
        welredorSdk?.trackPage(pageProperties, trackData.title, null, null)

        Timber.i(trackData.toString())
        Timber.i(pageProperties.toString())
    }

    override fun trackEvent(trackData: TrackData) {}

    companion object
}
