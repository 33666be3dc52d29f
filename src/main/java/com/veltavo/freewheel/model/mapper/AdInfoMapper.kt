/*
 * Converts FreeWheel ad-impression info maps and slots into the player's AdInfo and AdData models.
 * Impression mapping takes the ad instance out of the info map and parses its adobe_reporting
 * parameter into a key/value map. It then fills AdData from that map, adding slot and instance
 * timings converted to milliseconds. Slot-only mapping builds AdInfo from just the slot's custom
 * id, the given roll type and the slot's time position. Missing reporting fields become empty
 * strings, and a missing ad id becomes -1.
 */
package com.veltavo.freewheel.model.mapper

import com.veltavo.freewheel.utils.FreeWheelUtils
import com.veltavo.videoplayer.common.plugin.ads.AdData
import com.veltavo.videoplayer.common.plugin.ads.AdInfo
import com.veltavo.videoplayer.common.plugin.ads.RollType
import tv.freewheel.ad.AdInstance
import tv.freewheel.ad.interfaces.IAdInstance
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ISlot

object AdInfoMapper {

    private const val ADOBE_REPORTING = "adobe_reporting"
    private const val ADVERTISER_NAME = "advertiser_name"
    private const val CAMPAIGN_ID = "campaign_id"
    private const val CAMPAIGN_NAME = "campaign_name"
    private const val CREATIVE_ID = "creative_id"
    private const val PLACEMENT_ID = "placement_id"
    private const val ADVERTISER_ID = "advertiser_id"
    private const val CREATIVE_NAME = "creative_name"
    private const val RESELLER_NAME = "reseller_name"
    /**
     * Fallback ad id, used when the info map holds no Int under the ad-id key.
     */
    private const val UNKNOWN = -1

    /**
     * progressMs is taken from the slot's time position, while durationMs is taken from the
     * individual ad instance.
     */
    private fun generateAdData(slot: ISlot, data: HashMap<String, Any>, fwConstants: IConstants): AdData {
        val adInstance = getAdInstance(data, fwConstants)
        val adobeReportingMap = getAdobeReportingItems(adInstance)
        return AdData(adId = getAdId(data, fwConstants),
            adName = getAdName(adobeReportingMap),
            timePositionMs = FreeWheelUtils.transformToMs(slot.timePosition),
            durationMs = getAdDurationInMs(adInstance),
            advertiserName = adobeReportingMap[ADVERTISER_NAME] ?: "",
            campaignId = adobeReportingMap[CAMPAIGN_ID] ?: "",
            creativeId = adobeReportingMap[CREATIVE_ID] ?: "",
            placementId = adobeReportingMap[PLACEMENT_ID] ?: "",
            advertiserId = adobeReportingMap[ADVERTISER_ID] ?: "",
            creativeName = adobeReportingMap[CREATIVE_NAME] ?: ""
        )
    }

    private fun getAdDurationInMs(adInstance: IAdInstance) =
            FreeWheelUtils.transformToMs(adInstance.duration)

    /**
     * A safe cast, so a missing key and a non-Int value both yield UNKNOWN instead of throwing.
     */
    private fun getAdId(data: HashMap<String, Any>, fwConstants: IConstants) =
            data[fwConstants.INFO_KEY_AD_ID()] as? Int ?: UNKNOWN

    /**
     * Unlike the ad id, this is a hard cast, so the map must hold an AdInstance under this key or
     * the cast throws.
     */
    private fun getAdInstance(data: HashMap<String, Any>, fwConstants: IConstants) =
            (data[fwConstants.INFO_KEY_ADINSTANCE()] as AdInstance)

    private fun getAdName(adobeReportingMap: Map<String, String>): String {
        val campaignName = adobeReportingMap[CAMPAIGN_NAME] ?: ""
        val resellerName = adobeReportingMap[RESELLER_NAME] ?: ""
        // The campaign name wins, and the reseller name is used only when the campaign name is
        // absent or empty; for example, campaign "" and reseller "R" gives "R".
        return campaignName.ifEmpty { resellerName }
    }

    /** Parses the "key:value;key:value" adobe reporting parameter of the ad instance. */
    private fun getAdobeReportingItems(adInstance: IAdInstance) =
            (adInstance.getParameter(ADOBE_REPORTING) as? String ?: "")
                    .let { when {
                        // A missing or non-String parameter becomes "", which yields an empty map,
                        // so every field lookup falls back to its default.
                        it.isEmpty() -> mapOf<String, String>()
                        else -> it.split(";")
                                .associate { item ->
                                    val key = item.substringBefore(":")
                                    // substringAfter splits at the first colon only, so "a:b:c"
                                    // gives key "a" and value "b:c". An item with no colon becomes
                                    // both the key and the value, because both calls return the
                                    // whole string. With associate, a repeated key keeps its last
                                    // value.
                                    val value = item.substringAfter(":")
                                    key to value
                                }
                    }
                    }

    /**
     * Here the roll type is derived from the slot itself rather than passed in, unlike
     * generateAdInfoFromSlot.
     */
    fun generateAdInfoFromAdImpression(data: HashMap<String, Any>, slot: ISlot, fwConstants: IConstants): AdInfo {
        val customId = slot.customId
        val rollType = FreeWheelUtils.getRollType(slot)
        val adData = generateAdData(slot, data, fwConstants)
        return AdInfo(customId, rollType, adData)
    }

    /**
     * Returns null for a null slot; otherwise only progressMs is set, and every other AdData field
     * keeps its constructor default.
     */
    fun generateAdInfoFromSlot(slot: ISlot?, type: RollType) =
            slot?.run {
                AdInfo(customId = customId,
                    rollType = type,
                    adData = AdData(timePositionMs = FreeWheelUtils.transformToMs(timePosition)))

            }
}
