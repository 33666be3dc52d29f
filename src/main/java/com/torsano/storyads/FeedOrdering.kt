package com.torsano.storyads

import com.torsano.clipmodels.Clip

/** The order of a sorted clip feed: live clips first, then unviewed ones, in feed order. */
class FeedOrdering {
    companion object {
        val clipComparator: Comparator<Clip> =
            compareByDescending<Clip> { it.isLive }.thenBy { it.isViewed }
    }
}
