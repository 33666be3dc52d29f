package com.torsano.clipmodels

/** The clips of one collection, in the back end's order. */
data class ClipFeed(val collectionId: String, val title: String, val clips: List<Clip>)
