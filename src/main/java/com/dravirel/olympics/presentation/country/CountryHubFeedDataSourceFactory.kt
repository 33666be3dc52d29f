/*
 * Builds the paging data sources for a country's hub feed. The country taxonomy id is
 * mutable state set through setup. Each data source created afterwards gets the value current at
 * its creation, together with the injected use cases, mappers and error mapper. setup must
 * therefore run before a data source is instantiated, or the new source is given null.
 */
package com.dravirel.olympics.presentation.country

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.olympics.business.usecase.country.GetCountryHubFeedUseCase
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

class CountryHubFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val countryHubFeedUseCase: GetCountryHubFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * Null until setup is called. A later setup call only affects data sources created after it.
     */
    private var countryTaxonomyId: String? = null

    fun setup(countryTaxonomyId: String) {
        this.countryTaxonomyId = countryTaxonomyId
    }

    /**
     * The paging params argument is ignored, and each call builds a new source.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        CountryHubFeedPagingDataSource(
            dispatcherHolder,
            countryTaxonomyId,
            countryHubFeedUseCase,
            getUserUseCase,
            cardComponentMapper,
            marketingCardsHelper,
            getSignPostContentUseCase,
            errorMapper
        )
}
