/*
 * Each constant carries a sort expression: commas join keys in priority order, and a leading minus
 * sorts that key descending.
 */
package com.veltavo.sonicclient.model

enum class SSortType (val value: String) {
    Name("name"),
    Season("seasonNumber"),
    Episode("episodeNumber,videoType"),
    Earliest("publishStart"),
    Latest("-publishStart"),
    Popular("views.lastMonth"),
    /**
     * Season and episode both descending, with ties broken by videoType and then
     * earliestPlayableStart ascending.
     */
    SeasonDescEpisodeDesc("-seasonNumber,-episodeNumber,videoType,earliestPlayableStart"),
    EarliestPlayableStart("earliestPlayableStart")
}
