/*
 * Describes one ad. Every field is nullable and defaults to null, so AdData() carries no ad
 * details.
 */
package com.veltavo.videoplayer.common.plugin.ads

data class AdData(
    val adId: Int? = null,
    val adName: String? = null,
    val timePositionMs: Long? = null,
    val durationMs: Long? = null,
    val advertiserName: String? = null,
    val campaignId: String? = null,
    val creativeId: String? = null,
    val placementId: String? = null,
    val advertiserId: String? = null,
    val creativeName: String? = null
)
