package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.FooterEntity
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse

/**
 * Maps a response's footnote map to the footer text: its non-empty values, one a line.
 */
class FooterMapper : EntityMapper<BaseResponse, FooterEntity> {

    override fun fromRemote(remote: BaseResponse): FooterEntity {
        val text = remote.footnote?.values?.filter { it.isNotEmpty() }?.joinToString("\n") ?: ""
        return FooterEntity(text)
    }

    override fun toRemote(entity: FooterEntity): BaseResponse {
        TODO("not implemented")
    }
}
