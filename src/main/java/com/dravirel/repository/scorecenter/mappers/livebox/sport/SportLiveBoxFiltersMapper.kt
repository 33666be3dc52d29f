/*
 * Builds the default livebox filters from the taxonomy query result. The picker becomes the list
 * filter and liveNow becomes the switch filter, each through its own fragment mapper.
 */
package com.dravirel.repository.scorecenter.mappers.livebox.sport

import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxDefaultFilters
import com.dravirel.graphql.ScoreCenterLiveboxByTaxonomyIdQuery
import com.dravirel.repository.scorecenter.mappers.ListFilterFragmentMapper
import com.dravirel.repository.scorecenter.mappers.SwitchFilterFragmentMapper
import javax.inject.Inject

class SportLiveBoxFiltersMapper @Inject constructor(
    private val listFilterFragmentMapper: ListFilterFragmentMapper,
    private val switchFilterFragmentMapper: SwitchFilterFragmentMapper
) {
    /**
     * Flat list filters are always empty here, and each other filter is null whenever its source
     * or fragment is missing.
     */
    fun map(filters: ScoreCenterLiveboxByTaxonomyIdQuery.OnScoreCenterLiveboxDefaultFilters) =
        ScoreCenterLiveBoxDefaultFilters(
            flatListFilters = emptyList(),
            listFilter = filters.picker?.scoreCenterListFilterFragment?.let { listFilterFragmentMapper.map(it) },
            switchFilter = filters.liveNow?.scoreCenterSwitchFilterFragment?.let { switchFilterFragmentMapper.map(it) }
        )
}
