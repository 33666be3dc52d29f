package com.torsano.domain.entities.home

import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.LayoutType
import com.torsano.data.remote.model.home.TileType
import com.torsano.data.remote.model.home.VideoType

/** One section of the home screen: stories of some categories or clips of a collection. */
data class HomeItem(
    val id: String,
    val videoType: VideoType,
    val layout: LayoutType,
    val tileType: TileType,
    val title: String,
    val moreButtonTitle: String,
    val categories: List<String>,
    val displayLimit: Int,
    val collection: String,
    val size: ItemSize,
)
