/*
 * Video player row (view type -22) carrying ids, a VideoType and a parameter map, plus a mutable
 * playback position.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import com.d3.olympiclibrary.domain.entity.VideoType

/**
 * Row of the Video Player with the param for the recyclerView
 */
open class RowVideoPlayer( val idTo: String,
                      val videoId: String,
                      val parameters: HashMap<String, String>,
                      val videoPlayerType : VideoType) : Row {

    /**
     * Starts at 0; both setTime and direct assignment write it, since the var is public.
     */
    var currentPos : Int = 0

    fun setTime(currentPosition: Int) {
        currentPos = currentPosition
    }

    val id : String get() = idTo

    /**
     * Returns the same map instance as parameters, so edits through either are shared.
     */
    val params : HashMap<String, String> get() = parameters

    override fun getItemViewType() : Int {
        return -22
    }
}
