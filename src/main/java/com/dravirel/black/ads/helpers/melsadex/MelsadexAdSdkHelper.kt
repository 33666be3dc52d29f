/*
 * Melsadex's ad helper: MelsadexSDK (module melsadex) needs no start call of its own; the helper
 * is ready once it knows the SDK version that serves the slots, the ads country and the content
 * language its placements are asked in.
 */
package com.dravirel.black.ads.helpers.melsadex

import android.content.Context
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import tv.melsadex.sdk.MelsadexSDK

class MelsadexAdSdkHelper(
    private val getLocaleUseCase: GetLocaleUseCase,
    private val melsadexAdPlacementIdProvider: MelsadexAdPlacementIdProvider
) : AdSdkProvider {
    var sdkVersion: String? = null
        private set
    var country: String? = null
        private set
    var language: String? = null
        private set

    override val isInitialized: Boolean
        get() = sdkVersion != null

    override fun initialize(context: Context, country: String) {
        this.country = country
        language = getLocaleUseCase.execute().language
        sdkVersion = MelsadexSDK.sdkVersion
    }
}
