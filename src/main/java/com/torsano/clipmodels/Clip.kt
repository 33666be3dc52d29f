package com.torsano.clipmodels

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.thumbnails.Thumbnails

/** A clip of a collection: a short video with its title, thumbnails and categories. */
data class Clip(
    val id: String,
    val externalId: String? = null,
    val title: String,
    val uri: String,
    val posterUri: String,
    val thumbnails: Thumbnails,
    val duration: Int = 0,
    val isLive: Boolean = false,
    val isViewed: Boolean = false,
    val shareUrl: String = "",
    val isSponsored: Boolean = false,
    val categories: List<Category> = emptyList(),
) {
    companion object {
        val EMPTY = Clip(id = "", title = "", uri = "", posterUri = "", thumbnails = Thumbnails("", "", ""))

        /** The grey tiles shown while a collection loads or when it has no clips. */
        fun empty(count: Int = 4): List<Clip> = List(count) { EMPTY.copy(id = "placeholder-$it") }
    }
}
