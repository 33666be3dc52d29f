package com.dravirel.presentation.watch.originals.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of the originals (playlists) feed: the pages of the sources its factory makes. */
class OriginalsFeedPagingDelegate @Inject constructor(
    dataSourceFactory: OriginalsDataSourceFactory
) : FeedPagingDelegate<OriginalsDataSourceFactory>(dataSourceFactory)
