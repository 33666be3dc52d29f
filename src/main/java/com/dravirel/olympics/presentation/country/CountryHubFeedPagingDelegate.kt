package com.dravirel.olympics.presentation.country

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of a country hub's feed: the pages of the sources its factory makes. */
class CountryHubFeedPagingDelegate @Inject constructor(
    dataSourceFactory: CountryHubFeedDataSourceFactory
) : FeedPagingDelegate<CountryHubFeedDataSourceFactory>(dataSourceFactory)
