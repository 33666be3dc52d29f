/*
 * Parcelable ad-request settings that can be passed between Android components.
 */
package com.veltavo.freewheel.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code; extraAdRequestParams is a list of pairs, so it keeps order
 * and can repeat a key, unlike properties.
 */
@Parcelize
data class FreeWheelConfig(
    var networkId: Int = 0,
    var adServerUrl: String = "",
    var profile: String = "",
    var siteSection: String? = "",
    var fallbackId: String? = null,
    var videoAssetId: String = "",
    var videoDuration: Double = 0.0,
    var properties: Map<String, String>? = null,
    var extraAdRequestParams: List<Pair<String, String>> = emptyList()
) : Parcelable
