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
     * The hash uses playable and trailer as equals does, so equal items hash alike.
     */
    override fun hashCode(): Int {
        val result: Int = playable.hashCode()
        return 31 * result + trailer.hashCode()
    }

    override fun toString(): String {
        return if (trailer) "Trailer for $playable" else playable.toString()
    }
}
