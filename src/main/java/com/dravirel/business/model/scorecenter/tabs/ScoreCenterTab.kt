/*
 * One score-centre tab: its id, its label and the kind of page it shows.
 */
package com.dravirel.business.model.scorecenter.tabs

data class ScoreCenterTab(val id: String, val label: String, val type: ScoreCenterTabType)
