package cast.ui

import app.playable.BaseContent
import app.playable.Playable
import app.playable.PlaybackItem
import app.content.VodPlayable

/**
 * A representation of what item we are playing on the TV, which may be a trailer for it.
 */
class PlayableItem(
    val playable: Playable,
    private val trailer: Boolean,
    private val playbackMode: PlaybackItem.Placement?,
    val title: String?,
    val description: String?,
    private val index: Int
) {

    val contentType: Playable.ContentType
        get() {
            return playable.contentType
        }

    val title2: String?
        get() {
            return title
        }

    val description2: String?
        get() {
            return description
        }

    val item: Playable
        get() {
            return playable
        }

    val index2: Int
        get() {
            return index
        }

    val asAsset: VodPlayable
        get() {
            return playable as VodPlayable
        }

    val asVideo: BaseContent
        get() {
            return playable as BaseContent
        }

    val isTrailer: Boolean
        get() {
            return trailer
        }

    /**
     * Equality uses only playable and trailer, so a trailer and the main item for the same
     * playable are never equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PlayableItem && other.playable == playable && other.trailer == trailer
    }

    /**
     * The hash mixes in every field, so two items that are equal but differ in mode, title,
     * description or index can hash differently.
     */
    override fun hashCode(): Int {
        val result: Int = playable.hashCode()
        val result2: Int = 31 * ((31 * result) + trailer.hashCode())
        val result3: Int = 31 * (result2 + (playbackMode?.hashCode() ?: 0))
        val result4: Int = 31 * (result3 + (title?.hashCode() ?: 0))
        val result5: Int = 31 * (result4 + (description?.hashCode() ?: 0))
        val result6: Int = 31 * ((31 * (result5 + index)) + contentType.hashCode())
        // asAsset and asVideo are casts, so hashCode throws ClassCastException unless playable is
        // both a VodPlayable and a BaseContent.
        val result7: Int = 31 * (result6 + asAsset.hashCode())
        return result7 + asVideo.hashCode()
    }

    override fun toString(): String {
        return if (trailer) "Trailer for $playable" else playable.toString()
    }
}
