/*
 * Creates sport live-box paging data sources for the shared sports events factory. Each source
 * gets the injected live-box use case and match-card helper together with the parameters it is
 * given.
 */
package com.dravirel.presentation.hubpage.sport.livebox.data

import com.dravirel.business.usecase.scorecenter.livebox.sport.GetSportLiveBoxDataUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.scorecenter.common.data.BaseSportEventsPagingDataSource
import com.dravirel.presentation.scorecenter.common.data.SportsEventsDataSourceFactory
import com.dravirel.presentation.scorecenter.common.data.SportsEventsDataSourceParams
import com.dravirel.presentation.scorecenter.livebox.SportLiveBoxSportsMatchCardItemUIHelper
import javax.inject.Inject

class SportLiveBoxDataSourceFactory @Inject constructor(
    private val useCase: GetSportLiveBoxDataUseCase,
    private val sportsMatchCardItemUIHelper: SportLiveBoxSportsMatchCardItemUIHelper,
    errorMapper: ErrorMapper
) : SportsEventsDataSourceFactory(errorMapper = errorMapper) {

    /**
     * The safe cast means parameters of any other SportsEventsDataSourceParams subtype reach the
     * data source as null instead of throwing a ClassCastException.
     */
    override fun instantiateDataSource(dataSourceParams: SportsEventsDataSourceParams): BaseSportEventsPagingDataSource {
        return SportLiveBoxPagingDataSource(
            useCase,
            dataSourceParams as? SportLiveBoxDataSourceParams,
            sportsMatchCardItemUIHelper
        )
    }
}
