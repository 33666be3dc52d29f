/*
 * Maps the back end's score-centre tabs to the business ScoreCenterTabs (a tab type this version
 * does not know becomes UNKNOWN), and the business navigation context to the query's.
 */
package com.dravirel.repository.scorecenter.mappers.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTab
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabType
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs
import com.dravirel.graphql.fragment.ScoreCenterTabFragment
import javax.inject.Inject
import com.dravirel.graphql.type.ScoreCenterNavigationContext as GraphQLNavigationContext
import com.dravirel.graphql.type.ScoreCenterTabType as GraphQLTabType

class ScoreCenterTabsMapper @Inject constructor() {

    /**
     * The when is exhaustive over the business enum, so a new navigation context does not compile
     * until it is mapped here.
     */
    fun mapNavigationContext(navContext: ScoreCenterNavigationContext): GraphQLNavigationContext? = when (navContext) {
        ScoreCenterNavigationContext.HUB -> GraphQLNavigationContext.HUB
    }

    /**
     * Keeps the fragments' order and builds one ScoreCenterTab per fragment, with id and label
     * unchanged.
     */
    fun map(tabs: List<ScoreCenterTabFragment>): ScoreCenterTabs = ScoreCenterTabs(tabs.map {
        ScoreCenterTab(it.id, it.label, mapType(it.type))
    })

    /**
     * Exhaustive over the generated enum: a tab type added to the schema breaks compilation until
     * it is mapped here.
     */
    private fun mapType(type: GraphQLTabType): ScoreCenterTabType = when (type) {
        GraphQLTabType.LIVEBOX -> ScoreCenterTabType.LIVEBOX
        GraphQLTabType.STANDINGS -> ScoreCenterTabType.STANDINGS
        GraphQLTabType.CALENDAR_RESULTS -> ScoreCenterTabType.CALENDAR_RESULTS
        // UNKNOWN__ is Apollo's value for an enum string the schema the app was built against does
        // not contain.
        GraphQLTabType.UNKNOWN__ -> ScoreCenterTabType.UNKNOWN
    }
}
