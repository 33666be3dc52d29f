/*
 * Supplies the paging data source that feeds global live box match cards. The injected use case,
 * match card UI helper and error mapper are held for the factory's lifetime and are reused for
 * every data source it creates.
 */
package com.dravirel.presentation.main.result.data

import com.dravirel.business.usecase.scorecenter.livebox.global.GetGlobalLiveBoxDataUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.scorecenter.common.data.BaseSportEventsPagingDataSource
import com.dravirel.presentation.scorecenter.common.data.SportsEventsDataSourceFactory
import com.dravirel.presentation.scorecenter.common.data.SportsEventsDataSourceParams
import com.dravirel.presentation.scorecenter.livebox.GlobalLiveBoxScoreCenterMatchCardItemUIHelper
import javax.inject.Inject

class GlobalLiveBoxDataSourceFactory @Inject constructor(
    val useCase: GetGlobalLiveBoxDataUseCase,
    val matchCardItemUiHelper: GlobalLiveBoxScoreCenterMatchCardItemUIHelper,
    errorMapper: ErrorMapper
) : SportsEventsDataSourceFactory(errorMapper) {

    override fun instantiateDataSource(
        dataSourceParams: SportsEventsDataSourceParams?
    ): BaseSportEventsPagingDataSource {
        // A safe cast is used, so a null params value or a params object of another subtype
        // reaches the data source as null instead of throwing.
        return GlobalLiveBoxPagingDataSource(useCase, dataSourceParams as? GlobalLiveBoxDataSourceParams, matchCardItemUiHelper)
    }
}
