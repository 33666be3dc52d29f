package com.dravirel.olympics.presentation.country.video.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of a country hub's videos: the pages of the sources its factory makes. */
class CountryVideoHubFeedPagingDelegate @Inject constructor(
    dataSourceFactory: CountryVideoHubFeedDataSourceFactory
) : FeedPagingDelegate<CountryVideoHubFeedDataSourceFactory>(dataSourceFactory)
