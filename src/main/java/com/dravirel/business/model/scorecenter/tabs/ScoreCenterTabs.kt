/*
 * The score-centre tabs that the back end names for a sport, a family or a recurring event, in order.
 */
package com.dravirel.business.model.scorecenter.tabs

data class ScoreCenterTabs(val tabs: List<ScoreCenterTab>)
