/*
 * Holds one JSON:API videoPlaybackInfo resource: DASH and HLS stream URLs, the progress-report
 * interval, end markers, protection, viewing history and user info. It also has a
 * RetrofitException field next to the data. Unknown JSON attributes are ignored.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.rx.RetrofitException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("videoPlaybackInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
open class SPlayback : SBaseObject() {
    var streaming: SSTreaming? = null
    var reportProgressInterval: Long = 0
    var markers: SMarkers? = null

    var protection: SProtection? = null
    var viewingHistory: SViewingHistory? = null
    var userInfo: SPlaybackUserInfo? = null

    var exception: RetrofitException? = null



    @JsonIgnoreProperties(ignoreUnknown = true)
    class SSTreaming {
        var dash: SStreamURl? = null
        var hls: SStreamURl? = null
    }

    class SStreamURl {
        var url: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SMarkers {
        var videoAboutToEndMs: Long = 0
            private set
        /**
         * videoAboutToEnd and videoAboutToEndMs share one stored value. Only this name has a
         * public setter, so setting videoAboutToEnd to 5000 also makes videoAboutToEndMs read
         * 5000.
         */
        var videoAboutToEnd: Long
            get() = videoAboutToEndMs
            set(videoAboutToEnd) {
                videoAboutToEndMs = videoAboutToEnd
            }
    }
}
