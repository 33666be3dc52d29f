package com.torsano.domain.entities.ads

/** An ad the app's delegate hands back: shown as a one-page story. */
data class StorytellerAd(val id: String, val advertiserName: String, val imageUrl: String, val clickUrl: String?)
