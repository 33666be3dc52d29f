/*
 * Value object describing one piece of consumed content. It derives a clamped percentWatched and a
 * whole-minute minutesWatched at construction, and toString prints only the fields that hold
 * values.
 */
package app.analytics

// event content value object
open class ConsumedContent(
    val genre : String = "",
    val tags : String = "",
    var competition : String = "",
    val type : ContentType = ContentType.None,
    var player: PlayerType = PlayerType.None,
    rawPercentWatched : Int = 0,
    val durationSeconds: Int = 0
) {
    /**
     * Values of 98 or more become 100, so 98 gives 100 and 97 stays 97; negative values pass
     * through unchanged.
     */
    val percentWatched = rawPercentWatched.let { when {
        it >= 98 -> 100
        else -> it
    }}

    /**
     * Whole minutes by integer division, with a floor of 1: 59 seconds gives 0 and then 1, and 150
     * seconds gives 2.
     */
    val minutesWatched = (durationSeconds / 60).let {
        when {
            it <= 0 -> 1
            else -> it
        }
    }

    /**
     * The "| " prefix belongs to genre, so the output starts with " | " when genre is empty;
     * minutesWatched is always appended.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        if (genre.isNotEmpty()) {
            sb.append("| genre: ").append(genre.lowercase().trim())
        }
        if (tags.isNotEmpty()) {
            sb.append(" | tags: ").append(tags.lowercase().trim())
        }
        if (competition.isNotEmpty()) {
            sb.append(" | competition: ").append(competition.lowercase().trim())
        }
        if (type != ContentType.None) {
            sb.append(" | type: ").append(type.value)
        }
        if (player != PlayerType.None) {
            sb.append(" | player: ").append(player.value)
        }
        if (percentWatched > 0) {
            sb.append(" | percentWatched: ").append(percentWatched)
        }
        sb.append(" | minutesWatched: ").append(minutesWatched)
        return sb.toString()
    }

}
