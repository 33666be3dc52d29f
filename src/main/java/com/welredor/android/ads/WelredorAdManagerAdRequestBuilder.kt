/*
 * Wraps an AdManagerAdRequest.Builder so callers configure a request through the familiar fluent
 * setters and get Welredor targeting added when they build. Every setter passes its argument to
 * the private builder and returns this wrapper for chaining. Only build differs: it calls
 * buildWithWelredorTargeting, which appends the Welredor keys and then builds the request.
 */
package com.welredor.android.ads

import android.location.Location
import android.os.Bundle
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.mediation.NetworkExtras
import com.google.android.gms.ads.mediation.customevent.CustomEvent
import com.welredor.android.WelredorSdk

@Keep
class WelredorAdManagerAdRequestBuilder(private val welredor: WelredorSdk) {

    /**
     * The wrapper owns this builder and never exposes it, so all configuration must go through the
     * forwarding methods.
     */
    private val builder = AdManagerAdRequest.Builder()

    fun addCategoryExclusion(categoryExclusion: String): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addCategoryExclusion(categoryExclusion)
        }

    fun addCustomEventExtrasBundle(
        adapterClass: Class<out CustomEvent>,
        customEventExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addCustomEventExtrasBundle(adapterClass, customEventExtras)
        }

    /**
     * This is the single-value overload; the list overload at the end of the class sets several
     * values under one key.
     */
    fun addCustomTargeting(
        key: String,
        value: String
    ): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addCustomTargeting(key, value)
        }

    fun addKeyword(keyword: String): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addKeyword(keyword)
        }

    /**
     * Deprecated by [AdRequest.Builder]
     */
    @Deprecated(message = "Deprecated by AdRequest.Builder")
    fun addNetworkExtras(networkExtras: NetworkExtras): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addNetworkExtras(networkExtras)
        }

    fun addNetworkExtrasBundle(
        adapterClass: Class<out MediationExtrasReceiver>,
        networkExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addNetworkExtrasBundle(adapterClass, networkExtras)
        }

    /**
     * The Welredor keys are added last, after every caller setting. A caller key with the same
     * name as one of them reaches the builder first, and the Welredor value is applied after it.
     */
    fun build(): AdManagerAdRequest = builder.buildWithWelredorTargeting(welredor)

    fun setContentUrl(contentUrl: String): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.setContentUrl(contentUrl)
        }

    /**
     * The value is passed on unchanged and is in milliseconds.
     */
    fun setHttpTimeoutMillis(httpTimeoutMills: Int): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.setHttpTimeoutMillis(httpTimeoutMills)
        }

    fun setLocation(location: Location): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.setLocation(location)
        }

    fun setNeighboringContentUrls(neighboringContentUrls: List<String>): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.setNeighboringContentUrls(neighboringContentUrls)
        }

    fun setPublisherProvidedId(publisherProviderId: String): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.setPublisherProvidedId(publisherProviderId)
        }

    fun setRequestAgent(requestAgent: String): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.setRequestAgent(requestAgent)
        }

    /**
     * Passes all values under one key in a single call.
     */
    fun addCustomTargeting(
        key: String,
        values: List<String>
    ): WelredorAdManagerAdRequestBuilder =
        apply {
            builder.addCustomTargeting(key, values)
        }
}
