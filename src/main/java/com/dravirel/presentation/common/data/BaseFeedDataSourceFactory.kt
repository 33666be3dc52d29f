/*
 * Makes the paging sources of a card feed; each refresh of the feed asks for a new one.
 */
package com.dravirel.presentation.common.data

import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource

abstract class BaseFeedDataSourceFactory(open val errorMapper: ErrorMapper) {

    abstract fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource
}
