/*
 * A tennis player's live ranking: the rank and the ranking points.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.model

data class LiveRankUi(
    val rank: Int,
    val points: Int?
)
