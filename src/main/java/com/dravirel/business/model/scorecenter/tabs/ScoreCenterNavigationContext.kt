/*
 * Where the score-centre tabs are asked for from.
 */
package com.dravirel.business.model.scorecenter.tabs

enum class ScoreCenterNavigationContext {
    HUB
}
