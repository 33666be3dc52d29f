/*
 * Groups continue-watching and latest videos under a tag. The constructor demands non-null values,
 * but the properties are nullable and can be cleared later.
 */
package com.veltavo.sonicclient.model

class SSpotlightVideoList(continueWatchingVideos: List<SVideo>, latestVideos: List<SVideo>, tag: String) {
    var continueWatchingVideos: List<SVideo>? = continueWatchingVideos
    var latestVideos: List<SVideo>? = latestVideos
    var tag: String? = tag
}
