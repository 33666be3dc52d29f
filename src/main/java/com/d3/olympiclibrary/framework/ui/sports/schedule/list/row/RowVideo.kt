/*
 * Wraps a VideoEntity as a list row with view type -17, exposing its type, id and parameter map
 * through getters.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import androidx.annotation.Keep
import com.d3.olympiclibrary.domain.entity.VideoEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

@Keep
open class RowVideo(
    val videoEntity: VideoEntity
): Row {


    @Keep
    fun getType(): String{
        return videoEntity.type
    }

    @Keep
    fun getVideoId(): String{
        return videoEntity.id
    }

    @Keep
    fun getParams(): HashMap<String, String>{
        return videoEntity.hashMap
    }

    override fun getItemViewType(): Int = -17
}
