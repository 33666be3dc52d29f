package com.torsano.domain.entities.thumbnails

import com.torsano.thumbnails.ThumbnailSize

/** The image of a tile in three sizes. */
data class Thumbnails(val small: String, val medium: String, val large: String) {
    /** The url for a size, falling back to the next one that is set. */
    fun getThumbnail(size: ThumbnailSize): String = when (size) {
        ThumbnailSize.SMALL -> small.ifEmpty { medium.ifEmpty { large } }
        ThumbnailSize.MEDIUM -> medium.ifEmpty { large.ifEmpty { small } }
        ThumbnailSize.LARGE -> large.ifEmpty { medium.ifEmpty { small } }
    }
}
