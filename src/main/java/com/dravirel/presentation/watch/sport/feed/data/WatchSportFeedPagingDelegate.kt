package com.dravirel.presentation.watch.sport.feed.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedDataSourceFactory
import javax.inject.Inject

/** The paging of a sport's videos: the pages of the taxonomy's video feed. */
class WatchSportFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchSportsDataFeedDataSourceFactory
) : FeedPagingDelegate<WatchSportsDataFeedDataSourceFactory>(dataSourceFactory)
