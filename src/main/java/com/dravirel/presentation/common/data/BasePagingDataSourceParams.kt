package com.dravirel.presentation.common.data

/** Parameters a feed's data source factory may be given for a new source. */
interface BasePagingDataSourceParams
