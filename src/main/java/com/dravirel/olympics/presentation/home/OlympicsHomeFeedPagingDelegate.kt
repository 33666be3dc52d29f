package com.dravirel.olympics.presentation.home

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of the Olympics home feed: the pages of the sources its factory makes. */
class OlympicsHomeFeedPagingDelegate @Inject constructor(
    dataSourceFactory: OlympicsHomeFeedDataSourceFactory
) : FeedPagingDelegate<OlympicsHomeFeedDataSourceFactory>(dataSourceFactory)
