package com.dravirel.presentation.hubpage.competition.video

import com.dravirel.presentation.common.data.FeedPagingDelegate
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedDataSourceFactory
import javax.inject.Inject

/** The paging of a competition hub's videos: the pages of the taxonomy's video feed. */
class CompetitionVideoHubFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchSportsDataFeedDataSourceFactory
) : FeedPagingDelegate<WatchSportsDataFeedDataSourceFactory>(dataSourceFactory)
