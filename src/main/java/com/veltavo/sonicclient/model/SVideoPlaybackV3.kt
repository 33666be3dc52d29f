/*
 * Maps a JSON:API videoPlaybackInfo resource onto inherited playback fields plus optional markers
 * and viewing history, and ignores unknown attributes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("videoPlaybackInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
open class SVideoPlaybackV3 : SPlaybackV3() {
    var markers : SMarkers? = null
    var viewingHistory : SViewingHistory? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SMarkers {
        /**
         * Markers default to 0 when the payload omits them, so zero and missing look the same.
         */
        var recapStart: Long = 0
        var recapEnd: Long = 0
        var introStart: Long = 0
        var introEnd: Long = 0
        var videoAboutToEnd: Long = 0
        var ads: List<Long>? = null
    }
}
