/*
 * A score-centre tab as a hub shows it: its id, its title and the kind of page it opens.
 */
package com.dravirel.presentation.scorecenter.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabType

data class ScoreCenterTabUi(val id: String, val title: String, val type: ScoreCenterTabType)
