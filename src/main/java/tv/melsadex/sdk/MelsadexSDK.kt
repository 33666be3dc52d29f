/*
 * Public entry point that creates in-read, native and Prebid placements. Each factory passes the
 * context, the placement id where one is used, and the settings on to MelsadexSDKInternal. Each
 * settings parameter defaults to a freshly built default AdPlacementSettings.
 */
package tv.melsadex.sdk

import android.content.Context

/**
 * The root point of MelsadexSDK.
 */
object MelsadexSDK {

    /**
     * Current running version of MelsadexSDK.
     */
    val sdkVersion = "5.1.4"

    /**
     * Default arguments are evaluated on every call, so each call without settings gets its own
     * default instance.
     */
    fun createInReadPlacement(
        context: Context,
        pid: Int,
        placementSettings: AdPlacementSettings = AdPlacementSettings.Builder().build()
    ): InReadAdPlacement {
        return MelsadexSDKInternal.createInReadAd(context, pid, placementSettings)
    }

    fun createNativePlacement(
        context: Context,
        pid: Int,
        placementSettings: AdPlacementSettings = AdPlacementSettings.Builder().build()
    ): NativeAdPlacement {
        return MelsadexSDKInternal.createNativeAd(context, pid, placementSettings)
    }

    /**
     * Creates a [PrebidAdPlacement].
     */
    fun createPrebidPlacement(
        context: Context,
        placementSettings: AdPlacementSettings = AdPlacementSettings.Builder().build()
    ): PrebidAdPlacement {
        // Unlike the other two factories, this one takes no placement id.
        return MelsadexSDKInternal.createPrebidAd(context, placementSettings)
    }
}
