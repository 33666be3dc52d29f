/*
 * A filter value a score-centre request is narrowed by: the filter's type and the chosen item's id.
 */
package com.dravirel.business.model.scorecenter.templating.common

data class ScoreCenterFilterInput(
    val type: String,
    val id: String
)
