/*
 * Describes one ad request setting, whose type string decides which stream kind it matches.
 */
package com.veltavo.pluginconfig.models

data class RequestParameter(
    val type: String,
    val duration: Double,
    val fallbackId: String,
    val siteSections: List<SiteSection>
) {
    val isLive: Boolean get() = type == LIVE
    val isSimulcast: Boolean get() = type == SIMULCAST
    val isVod: Boolean get() = type == VOD

    companion object {
        private const val LIVE = "live"
        /**
         * Matching is exact and case-sensitive, so "live-channels" never counts as live.
         */
        private const val SIMULCAST = "live-channels"
        const val VOD = "vod"
    }
}
