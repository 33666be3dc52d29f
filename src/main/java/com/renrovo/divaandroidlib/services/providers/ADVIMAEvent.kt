/*
 * Sealed hierarchy of ad playback events; most carry a nullable IMA Ad, AllAdsComplete and Tapped
 * carry nothing, and a when over ADVIMAEvent can be exhaustive.
 */
package com.renrovo.divaandroidlib.services.providers

import com.google.ads.interactivemedia.v3.api.Ad

sealed class ADVIMAEvent {
    data class Error(val ad: Ad?) : ADVIMAEvent()
    data class Start(val ad: Ad?) : ADVIMAEvent()
    data class SingleStart(val ad: Ad?) : ADVIMAEvent()
    data class SingleComplete(val ad: Ad?) : ADVIMAEvent()
    data class SingleSkip(val ad: Ad?) : ADVIMAEvent()
    data class SingleClick(val ad: Ad?) : ADVIMAEvent()
    data class Complete(val ad: Ad?) : ADVIMAEvent()
    data class SkipStateChanged(val ad: Ad?) : ADVIMAEvent()
    class AllAdsComplete : ADVIMAEvent()
    class Tapped : ADVIMAEvent()
}
