/*
 * Small-format counterpart of RowVideoPlayer with identical fields but view type -23.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import com.d3.olympiclibrary.domain.entity.VideoType

open class RowVideoPlayerSmall( val idTo: String,
                           val videoId: String,
                           val parameters: HashMap<String, String>,
                           val videoPlayerType : VideoType) : Row {

    /**
     * Starts at 0; setTime stores whatever position the caller passes, without checks.
     */
    var currentPos : Int = 0

    fun setTime(currentPosition: Int) {
        currentPos = currentPosition
    }

    val id : String get() = idTo

    /**
     * The same map object as parameters, not a copy.
     */
    val params : HashMap<String, String> get() = parameters

    override fun getItemViewType() : Int {
        return -23
    }
}
