/*
 * One section of the home screen as the back end sends it, and the enums that describe it: the
 * kind of video (stories or clips), the layout (row, grid or one large tile) and the size.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeItemDto(
    val id: String,
    val videoType: VideoType,
    val layout: LayoutType,
    val tileType: TileType,
    val title: String? = null,
    val moreButtonTitle: String? = null,
    val categories: List<String>? = null,
    val displayLimit: Int? = null,
    val collection: String? = null,
    val size: ItemSize = ItemSize.REGULAR,
)

@Serializable(with = VideoTypeSerializer::class)
enum class VideoType(val serializedName: String) {
    STORY("stories"),
    CLIP("clips");

    companion object {
        fun deserialize(serialisedName: String): VideoType =
            values().first { it.serializedName.equals(serialisedName, ignoreCase = true) }
    }
}

@Serializable(with = LayoutTypeSerializer::class)
enum class LayoutType(val serializedName: String) {
    ROW("row"),
    GRID("grid"),
    SINGLETON("singleton");

    companion object {
        fun deserialize(serialisedName: String): LayoutType =
            values().first { it.serializedName.equals(serialisedName, ignoreCase = true) }
    }
}

@Serializable
enum class ItemSize { SMALL, REGULAR, MEDIUM, LARGE }
