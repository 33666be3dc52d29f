/*
 * One participant's line of a ranking sport's event classification.
 */
package com.dravirel.business.model.matchpage.rankingresults

data class RankingResultModel(
    val rank: Int,
    val name: String,
    val team: String?,
    val result: String?
)
