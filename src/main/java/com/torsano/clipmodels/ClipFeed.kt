package com.torsano.clipmodels

/** The clips of one collection (or search) in the back end's order; sorted asks for FeedOrdering's. */
data class ClipFeed(
    val collectionId: String,
    val title: String,
    val clips: List<Clip>,
    val sorted: Boolean = false,
)
