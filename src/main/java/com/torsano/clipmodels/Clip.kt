package com.torsano.clipmodels

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.thumbnails.Thumbnails

/** A clip of a collection: a short video with its title, thumbnails and categories. */
data class Clip(
    val id: String,
    val externalId: String?,
    val title: String,
    val url: String,
    val playcardUrl: String,
    val thumbnails: Thumbnails,
    val duration: Int,
    val live: Boolean,
    val read: Boolean,
    val categories: List<Category>,
)
