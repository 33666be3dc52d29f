package com.dravirel.presentation.watch.sportsdata

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of the sports-data feed: the pages of the sources its factory makes. */
class WatchSportsDataFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchSportsDataFeedDataSourceFactory
) : FeedPagingDelegate<WatchSportsDataFeedDataSourceFactory>(dataSourceFactory)
