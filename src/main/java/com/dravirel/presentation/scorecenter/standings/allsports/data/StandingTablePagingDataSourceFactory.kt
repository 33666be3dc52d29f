/*
 * Creates standings-table paging data sources through the shared BasePagingDataSourceFactory.
 * These sources are keyed by String and emit StandingTableUI items.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.data

import com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByEventIdUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingTableUI
import com.dravirel.presentation.common.data.BasePagingDataSource
import com.dravirel.presentation.common.data.BasePagingDataSourceFactory
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingTableMapper
import javax.inject.Inject

class StandingTablePagingDataSourceFactory @Inject constructor(
    private val useCase: GetStandingsTableByEventIdUseCase,
    private val standingTableMapper: StandingTableMapper,
    override val errorMapper: ErrorMapper
) : BasePagingDataSourceFactory<StandingsDataSourceParams, StandingTableUI>(errorMapper) {

    /**
     * The params are passed through as given, even when null. Each call creates a new
     * StandingTablePagingDataSource that shares the injected use case and mapper.
     */
    override fun instantiateDataSource(dataSourceParams: StandingsDataSourceParams?):
        BasePagingDataSource<String, StandingTableUI> =
        StandingTablePagingDataSource(dataSourceParams, useCase, standingTableMapper)
}
