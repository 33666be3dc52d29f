/*
 * Parcelable ad-request settings that can be passed between Android components.
 */
package com.veltavo.freewheel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel code is written out (fields in declaration order); extraAdRequestParams is a list of pairs, so it keeps order
 * and can repeat a key, unlike properties.
 */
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
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(networkId)
        dest.writeString(adServerUrl)
        dest.writeString(profile)
        dest.writeString(siteSection)
        dest.writeString(fallbackId)
        dest.writeString(videoAssetId)
        dest.writeDouble(videoDuration)
        dest.writeInt(properties?.size ?: -1)
        properties?.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(extraAdRequestParams.size)
        extraAdRequestParams.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<FreeWheelConfig> {
        override fun createFromParcel(source: Parcel): FreeWheelConfig = FreeWheelConfig(
            networkId = source.readInt(),
            adServerUrl = source.readString() ?: "",
            profile = source.readString() ?: "",
            siteSection = source.readString(),
            fallbackId = source.readString(),
            videoAssetId = source.readString() ?: "",
            videoDuration = source.readDouble(),
            properties = source.readInt().takeIf { it >= 0 }?.let { size ->
                (0 until size).associate { (source.readString() ?: "") to (source.readString() ?: "") }
            },
            extraAdRequestParams = (0 until source.readInt()).map {
                (source.readString() ?: "") to (source.readString() ?: "")
            }
        )

        override fun newArray(size: Int): Array<FreeWheelConfig?> = arrayOfNulls(size)
    }
}
