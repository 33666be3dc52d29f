/*
 * Copies a remote video's id, type and parameters into a video entity.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.VideoEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.VideoResponse

open class VideoMapper : EntityMapper<VideoResponse, VideoEntity> {

    override fun fromRemote(remote: VideoResponse): VideoEntity {

        // Starts from a fresh map, so a null params field yields an empty map rather than null.
        val params = HashMap<String,String>().also {
            remote.params?.let { params -> it.putAll(params) }
        }

        return VideoEntity(
                id = remote.id,
                type = remote.type,
                hashMap = params
        )
    }

    override fun toRemote(entity: VideoEntity): VideoResponse {
        TODO("not implemented")
    }
}
