/*
 * Pairs an original video id with the next videos and a recommended collection.
 */
package com.veltavo.sonicclient.model

class SRecommendations(var originalVideoId: String?, var nextVideos: List<SVideo>? = null, var recommendedVideos: SCollection? = null)
