package com.dravirel.presentation.hubpage.family

import com.dravirel.presentation.common.data.FeedPagingDelegate
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedDataSourceFactory
import javax.inject.Inject

/** The paging of a family hub's videos: the pages of the taxonomy's video feed. */
class FamilyVideoHubFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchSportsDataFeedDataSourceFactory
) : FeedPagingDelegate<WatchSportsDataFeedDataSourceFactory>(dataSourceFactory)
